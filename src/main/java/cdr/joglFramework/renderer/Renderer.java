package cdr.joglFramework.renderer;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.frame.GLFramework;

import javax.media.opengl.GL2;

/**
 * The implementations shown set a render setup and register their camera in initialiseRenderer,
 * then apply that camera at the start of render.
 */
public interface Renderer
{
    /**
     * This method initialises the {@link Renderer}. The calling code will take
     * care of installing it into the {@link GLFramework}. It is intended as a
     * place to initialise any renderer resources.
     *
     * @param framework The framework this {@link Renderer} will be used in
     */
    void initialiseRenderer(GLFramework framework);

    /**
     * Renders the content of the canvas. The layout length scale of this
     * renderer is <code>1</code> window pixel.
     *
     * @param gl The GL canvas to render on
     * @param width The width of the canvas in window pixels
     * @param height The height of the canvas in window pixels
     * @param strokeWidthScale The width scale of the GL canvas used for
     * scaling stroke widths to get 1 pixel lines. It is equivalent to 1/scale
     * of the camera.
     */
    void render(GL2 gl, int width, int height, float strokeWidthScale);

    /**
     * Returns the camera created in initialiseRenderer. The implementations shown return null
     * before that call.
     */
    GLCamera getCamera();
}
