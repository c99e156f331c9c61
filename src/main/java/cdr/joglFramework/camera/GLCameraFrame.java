package cdr.joglFramework.camera;

/**
 * Size and aspect source that cameras read from.
 */
public interface GLCameraFrame {

    int getWidth();

    int getHeight();

    double getAspect();

}
