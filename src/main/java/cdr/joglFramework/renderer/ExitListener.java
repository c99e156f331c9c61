package cdr.joglFramework.renderer;

/**
 * An {@link ExitListener} is executed when the framework is ready to exit.
 */
public interface ExitListener
{
    /**
     * Takes no arguments. Any state needed to shut down must be held by the implementation.
     */
    void exit();
}
