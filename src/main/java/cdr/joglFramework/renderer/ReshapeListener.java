package cdr.joglFramework.renderer;

/**
 * An {@link ReshapeListener} is executed by the {@link GLFramework} whenever
 * the window receives a reshape event.
 */
public interface ReshapeListener
{
    /**
     * Parameters follow the GL reshape order: origin x and y, then width and height.
     */
    void reshape(int x, int y, int width, int height);
}
