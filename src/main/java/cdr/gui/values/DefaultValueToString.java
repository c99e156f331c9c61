/*
 * Formats a float as the nearest whole number, so 2.5 gives "3".
 */
package cdr.gui.values;

public class DefaultValueToString implements ValueToString{

	@Override
	public String toString(float value) {
		return Integer.toString(Math.round(value));
	}
	
}
