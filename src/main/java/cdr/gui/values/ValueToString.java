package cdr.gui.values;

/**
 * Strategy for turning a float into display text.
 */
public interface ValueToString {
	
	/**
	 * Convert a float value into a string for display.
	 * @param value
	 * @return string representation of the value
	 */
	String toString(float value);

}
