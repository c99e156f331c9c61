package cdr.joglFramework.renderer;

/**
 * An {@link Animation} object is a component that changes over time.
 */
public interface Animation
{
    /**
     * Updates the internal state of the animation.
     */
    void update();
}
