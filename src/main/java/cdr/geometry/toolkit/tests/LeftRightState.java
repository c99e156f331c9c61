package cdr.geometry.toolkit.tests;

/**
 * Result of leftRightTest, taken from the sign of a 2D cross product.
 */
public enum LeftRightState {
	
	/** point is left of a line */
	LEFT,
	/** point is right of a line */
	RIGHT,
	/** point is on the line */
	STRAIGHT

}
