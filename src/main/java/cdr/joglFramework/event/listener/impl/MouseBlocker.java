/*
 * A mouse listener that does no handling of its own: on every mouse callback it consumes the event
 * whenever the subclass's block() returns true. Added to a composite dispatcher at a high
 * priority, it stops lower-priority listeners from seeing the event.
 */
package cdr.joglFramework.event.listener.impl;

import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.MouseListener;

public abstract class MouseBlocker implements MouseListener {

    private final int priority;

    public MouseBlocker(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (block()) {
            e.consume();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (block()) {
            e.consume();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (block()) {
            e.consume();
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (block()) {
            e.consume();
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (block()) {
            e.consume();
        }
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        if (block()) {
            e.consume();
        }
    }

    /**
     * Queried afresh for each event, so blocking can change at runtime; returning false lets the
     * event pass through untouched.
     */
    protected abstract boolean block();
}
