/*
 * Forwards each key callback to its child key listeners, highest priority first, and stops once
 * the event is marked consumed. Because it is a KeyListener itself, it can be nested inside
 * another composite.
 */
package cdr.joglFramework.event.listener.composite;

import cdr.joglFramework.event.KeyEvent;
import cdr.joglFramework.event.listener.KeyListener;

public class CompositeKeyListener extends CompositeListener<KeyListener> implements KeyListener {

    public CompositeKeyListener(int priority) {
        super(priority);
    }

    public void keyPressed(KeyEvent keyEvent) {
        for (KeyListener k : this) {
            // The check runs before each child, so an event consumed before dispatch reaches no
            // child, and the child that consumes it is the last one called.
            if (keyEvent.isConsumed()) {
                break;
            }
            k.keyPressed(keyEvent);
        }
    }

    public void keyReleased(KeyEvent keyEvent) {
        for (KeyListener k : this) {
            if (keyEvent.isConsumed()) {
                break;
            }
            k.keyReleased(keyEvent);
        }
    }

    public void keyTyped(KeyEvent keyEvent) {
        for (KeyListener k : this) {
            if (keyEvent.isConsumed()) {
                break;
            }
            k.keyTyped(keyEvent);
        }
    }

}
