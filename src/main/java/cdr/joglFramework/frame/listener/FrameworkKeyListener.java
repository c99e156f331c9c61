package cdr.joglFramework.frame.listener;

import cdr.joglFramework.event.KeyEvent;
import cdr.joglFramework.event.listener.composite.CompositeKeyListener;
import cdr.joglFramework.frame.GLFramework;

/**
 * The default framework keyListener that is used in the {@link GLFramework}.
 */
public class FrameworkKeyListener extends CompositeKeyListener
{
    private final GLFramework framework;

    /**
     * Constructs a new {@link FrameworkKeyListener}.
     *
     * @param framework The {@link GLFramework} that this listener operates on
     */
    public FrameworkKeyListener(GLFramework framework)
    {
        // Passes the value just above Integer.MIN_VALUE to the composite listener.
        // FrameworkMouseListener passes the same value.
        super(Integer.MIN_VALUE + 1);
        this.framework = framework;
    }

    @Override
    public void keyPressed(KeyEvent event)
    {
        // The child listeners run first. The framework redraws only when one of them consumed the
        // event, so an unhandled key causes no repaint.
        super.keyPressed(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }

    @Override
    public void keyReleased(KeyEvent event)
    {
        // Uses the same consume-then-refresh rule as keyPressed.
        super.keyReleased(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }

    @Override
    public void keyTyped(KeyEvent event)
    {
        // Uses the same consume-then-refresh rule as keyPressed.
        super.keyTyped(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }
}
