/*
 * Declares the outcome of a pick test: whether it hit, and at what distance.
 */
package cdr.interaction.data.pick.test;

public interface PickTestResult {

	boolean isHit();

	float getDistance();

}
