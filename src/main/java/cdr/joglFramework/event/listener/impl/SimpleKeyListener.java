package cdr.joglFramework.event.listener.impl;

import cdr.joglFramework.event.KeyEvent;
import cdr.joglFramework.event.listener.KeyListener;

/**
 * A key listener that does nothing and consumes nothing: subclasses override
 * the events they handle.
 */
public class SimpleKeyListener extends SimpleEventListener implements KeyListener {

    public SimpleKeyListener() {
        super();
    }

    @Override
    public void keyPressed(KeyEvent k) {
    }

    @Override
    public void keyReleased(KeyEvent k) {
    }

    @Override
    public void keyTyped(KeyEvent k) {
    }
}
