/*
 * A pick test that found nothing: one shared result, created on first request, whose isHit is
 * false and whose distance is the largest float.
 */
package cdr.interaction.data.pick.test;

public class EmptyPickTestResult implements PickTestResult {

	private static EmptyPickTestResult INSTANCE;

	private EmptyPickTestResult() {
	}

	@Override
	public boolean isHit() {
		return false;
	}

	@Override
	public float getDistance() {
		return Float.MAX_VALUE;
	}

	public static PickTestResult getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EmptyPickTestResult();
		}
		return INSTANCE;
	}

}
