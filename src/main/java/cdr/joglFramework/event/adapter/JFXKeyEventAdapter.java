/*
 * Wraps a JavaFX key event as the framework's KeyEvent. Consumption and modifier flags pass
 * straight through to the wrapped event.
 */
package cdr.joglFramework.event.adapter;

import cdr.joglFramework.event.KeyEvent;

import javafx.scene.input.KeyCode;

public class JFXKeyEventAdapter implements KeyEvent {

	private final javafx.scene.input.KeyEvent event;

	public JFXKeyEventAdapter(javafx.scene.input.KeyEvent event) {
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
		// JavaFX gives the typed text as a string, and only its first character is returned.
		return this.event.getCharacter().charAt(0);
	}

	@Override
	public boolean isArrowDownPressed() {
		// Arrows are detected from the key code, and for any other key both checks return false.
		if (this.event.getCode() == KeyCode.DOWN)
			return true;
		return false;
	}

	@Override
	public boolean isArrowUpPressed() {
		if (this.event.getCode() == KeyCode.UP)
			return true;
		return false;
	}
}
