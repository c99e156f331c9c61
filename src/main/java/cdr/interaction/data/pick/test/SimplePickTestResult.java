/*
 * Records a pick test that hit something, holding the distance given at construction. isHit
 * returns true for every instance.
 */
package cdr.interaction.data.pick.test;

public class SimplePickTestResult implements PickTestResult {

	private final float distance;

	public SimplePickTestResult(float distance) {
		this.distance = distance;
	}

	@Override
	public boolean isHit() {
		return true;
	}

	@Override
	public float getDistance() {
		return distance;
	}

}
