/*
 * Bridges an AWT KeyListener to the framework's KeyListener. Each AWT key event is wrapped in a
 * new AWTKeyEventAdapter and forwarded to the matching typed, pressed or released callback.
 */
package cdr.joglFramework.event.adapter.listener;

import cdr.joglFramework.event.adapter.AWTKeyEventAdapter;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class AWTKeyListener implements KeyListener {

	private final cdr.joglFramework.event.listener.KeyListener keyListener;

	public AWTKeyListener(cdr.joglFramework.event.listener.KeyListener keyListener) {
		this.keyListener = keyListener;
	}

	@Override
	public void keyTyped(KeyEvent e) {
		this.keyListener.keyTyped(new AWTKeyEventAdapter(e));
	}

	@Override
	public void keyPressed(KeyEvent e) {
		this.keyListener.keyPressed(new AWTKeyEventAdapter(e));
	}

	@Override
	public void keyReleased(KeyEvent e) {
		this.keyListener.keyReleased(new AWTKeyEventAdapter(e));
	}
}
