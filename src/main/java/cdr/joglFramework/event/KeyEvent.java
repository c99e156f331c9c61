/*
 * Toolkit-neutral keyboard event that reports the modifier keys, the typed character and whether
 * the key is an up or down arrow.
 */
package cdr.joglFramework.event;

public interface KeyEvent extends Event {

	public boolean isAltPressed();

	public boolean isShiftPressed();

	public boolean isControlPressed();

	public boolean isArrowDownPressed();

	public boolean isArrowUpPressed();

	public char getKeyChar();
}
