/*
 * Wraps an AWT key event as the framework's KeyEvent. Consumption, modifier flags and the key
 * character go straight through to the wrapped event.
 */
package cdr.joglFramework.event.adapter;

import cdr.joglFramework.event.KeyEvent;

public class AWTKeyEventAdapter implements KeyEvent {

	private final java.awt.event.KeyEvent event;

	public AWTKeyEventAdapter(java.awt.event.KeyEvent event) {
		this.event = event;
	}

	@Override
	public void consume() {
		this.event.consume();
	}

	@Override
	public boolean isConsumed() {
		return this.event.isConsumed();
	}

	@Override
	public boolean isAltPressed() {
		return this.event.isAltDown();
	}

	@Override
	public boolean isShiftPressed() {
		return this.event.isShiftDown();
	}

	@Override
	public boolean isControlPressed() {
		return this.event.isControlDown();
	}

	@Override
	public char getKeyChar() {
		return this.event.getKeyChar();
	}

	@Override
	public boolean isArrowDownPressed() {
		// The arrow checks compare the key code, not the character, because arrow keys have no
		// printable character. Both checks return false for every other key.
		if (this.event.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN)
			return true;
		return false;
	}

	@Override
	public boolean isArrowUpPressed() {
		if (this.event.getKeyCode() == java.awt.event.KeyEvent.VK_UP)
			return true;
		return false;
	}
}
