/*
 * Receives key press, release and typed callbacks, and is ordered among other listeners by its
 * priority.
 */
package cdr.joglFramework.event.listener;

import cdr.joglFramework.event.KeyEvent;

public interface KeyListener extends EventListener {

    public void keyPressed(KeyEvent k);

    public void keyReleased(KeyEvent k);

    public void keyTyped(KeyEvent k);
}
