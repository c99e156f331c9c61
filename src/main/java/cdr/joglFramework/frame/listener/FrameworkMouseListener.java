/*
 * Extends the composite mouse listener so that click, press, release, drag, move and wheel events
 * each go first to the composite's own handling. The owning framework is asked to refresh only
 * when that handling marked the event consumed, so unconsumed events never cause a redraw. The
 * constructor passes Integer.MIN_VALUE + 1 to the composite, whose constructor decides what that
 * value means.
 */
package cdr.joglFramework.frame.listener;

import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.composite.CompositeMouseListener;
import cdr.joglFramework.frame.GLFramework;

public class FrameworkMouseListener extends CompositeMouseListener
{
    private final GLFramework framework;

    public FrameworkMouseListener(GLFramework framework)
    {
        super(Integer.MIN_VALUE + 1);
        this.framework = framework;
    }


    @Override
    public void mouseClicked(MouseEvent event)
    {
        // The super call has to run first, because the consumed flag checked next is only
        // meaningful after the composite has dispatched the event.
        super.mouseClicked(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }

    @Override
    public void mousePressed(MouseEvent event)
    {
        super.mousePressed(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }

    @Override
    public void mouseReleased(MouseEvent event)
    {
        super.mouseReleased(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }

    @Override
    public void mouseDragged(MouseEvent event)
    {
        super.mouseDragged(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }

    @Override
    public void mouseMoved(MouseEvent event)
    {
        super.mouseMoved(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent event)
    {
        super.mouseWheelMoved(event);
        if (event.isConsumed())
        {
            framework.refresh();
        }
    }
}
