/*
 * Fans each of the six mouse callbacks out to child mouse listeners, highest priority first, and
 * halts once the event reports consumed. Every method has the same shape, so a new callback needs
 * the same consumed check for a higher-priority listener to be able to stop lower ones.
 */
package cdr.joglFramework.event.listener.composite;

import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.MouseListener;

public class CompositeMouseListener extends CompositeListener<MouseListener> implements MouseListener {

    public CompositeMouseListener(int priority) {
        super(priority);
    }

    public void mouseClicked(MouseEvent e) {
        for (MouseListener m : this) {
            // Tested before each call: with children at priorities 10 and 5, if the 10 listener
            // consumes the event, the 5 listener is skipped.
            if (e.isConsumed()) {
                break;
            }
            m.mouseClicked(e);
        }
    }

    public void mousePressed(MouseEvent e) {
        for (MouseListener m : this) {
            if (e.isConsumed()) {
                break;
            }
            m.mousePressed(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        for (MouseListener m : this) {
            if (e.isConsumed()) {
                break;
            }
            m.mouseReleased(e);
        }
    }

    public void mouseDragged(MouseEvent e) {
        for (MouseListener m : this) {
            if (e.isConsumed()) {
                break;
            }
            m.mouseDragged(e);
        }
    }

    public void mouseMoved(MouseEvent e) {
        for (MouseListener m : this) {
            if (e.isConsumed()) {
                break;
            }
            m.mouseMoved(e);
        }
    }

    /**
     * Wheel events follow the same consumed rule as the other mouse events.
     */
    public void mouseWheelMoved(MouseWheelEvent e) {
        for (MouseListener m : this) {
            if (e.isConsumed()) {
                break;
            }
            m.mouseWheelMoved(e);
        }
    }
}
