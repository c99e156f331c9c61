/*
 * The three mouse buttons onto which the adapters map toolkit buttons.
 */
package cdr.joglFramework.event;

public enum MouseButton {

	LEFT,
	MIDDLE,
	RIGHT;
}
