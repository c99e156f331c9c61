/*
 * Gives every mouse callback, wheel included, an empty body, so a subclass overrides only the
 * events it handles and ignores the rest.
 */
package cdr.joglFramework.event.listener.impl;

import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.MouseListener;

/**
 * A mouse listener that does nothing and consumes nothing: subclasses override
 * the events they handle.
 */
public class SimpleMouseListener extends SimpleEventListener implements MouseListener {

    /**
     * Passes the priority on to SimpleEventListener; the no-argument constructor leaves that base
     * class's default in place.
     */
    public SimpleMouseListener(int priority) {
        super(priority);
    }

    public SimpleMouseListener() {
        super();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
    }
}
