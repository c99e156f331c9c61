package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * An N-dimensional vector.
 *
 * Vector is defined in terms of its {@link #getComponent(int)}
 * and {@link #setComponent(int, float)} methods so implementations can
 * leave out vector components that are implicitly zero.
 */
public interface Vector {

	/**
	 * Components an implementation leaves out read as zero.
	 */
	float getComponent(int index);

	void setComponent(int index, float value);

	/**
	 * @return number of dimensions. Must be greater than or equal to 0.
	 */
	int getDimensions();

	/**
	 * Sets this vector to be a copy of the given vector.
	 */
	default void setVector(@NonNull Vector other) {
		// Loops over this vector's dimensions only, so other must have at least as many
		// components.
		for (int i = 0; i < getDimensions(); i++) {
			setComponent(i, other.getComponent(i));
		}
	}

	default float getMagnitude() {
		// Any vector within the unit tolerance reports exactly 1.
		if (isNormalised()) {
			return 1f;
		}
		return (float) Math.sqrt(getSquareMagnitude());
	}

	default float getSquareMagnitude() {
		float squareMagnitude = 0;
		for (int i = 0; i < getDimensions(); i++) {
			squareMagnitude += (getComponent(i) * getComponent(i));
		}
		return squareMagnitude;
	}

	default void setMagnitude(float magnitude) {
		// Scales by target / current. (3,4) with a magnitude of 10 gives a scale of 2 and becomes
		// (6,8).
		scale(magnitude / getMagnitude());
	}

	default void reverse() {
		for (int i = 0; i < getDimensions(); i++) {
			setComponent(i, -getComponent(i));
		}
	}

	default void normalise() {
		// A zero vector gives m = 0, and 0 / 0 makes every component NaN.
		float m = getMagnitude();
		for (int i = 0; i < getDimensions(); i++) {
			setComponent(i, getComponent(i) / m);
		}
	}

	default boolean isNormalised() {
		// A squared magnitude within 1e-4 of 1 counts as unit length.
		if (Math.abs(getSquareMagnitude() - 1) < 1e-4f) {
			return true;
		}
		return false;
	}

	default void addVector(@NonNull Vector vector) {
		for (int i = 0; i < getDimensions(); i++) {
			setComponent(i, getComponent(i) + vector.getComponent(i));
		}
	}

	default void subtractVector(@NonNull Vector vector) {
		for (int i = 0; i < getDimensions(); i++) {
			setComponent(i, getComponent(i) - vector.getComponent(i));
		}
	}

	default void scale(float scale) {
		for (int i = 0; i < getDimensions(); i++) {
			setComponent(i, getComponent(i) * scale);
		}
	}

	default void inverseScale(float inverseScale) {
		for (int i = 0; i < getDimensions(); i++) {
			setComponent(i, getComponent(i) / inverseScale);
		}
	}

	default boolean isZeroVector() {
		for (int i = 0; i < getDimensions(); i++) {
			if (getComponent(i) != 0) {
				return false;
			}
		}
		return true;
	}

	default float dotProduct(@NonNull Vector vector) {
		float dp = 0;
		for (int i = 0; i < getDimensions(); i++) {
			dp += getComponent(i) * vector.getComponent(i);
		}
		return dp;
	}

	default float absoluteAngle(@NonNull Vector vector) {
		if (isNormalised() && vector.isNormalised()) {
			// The dot product is clamped to [-1, 1] because rounding can push it just outside,
			// where acos returns NaN. The result is in radians, from 0 to π.
			return (float) Math.acos(Math.max(-1, Math.min(1, dotProduct(vector))));
		}
		return (float) Math.acos(Math.max(-1, Math.min(1, dotProduct(vector) / (getMagnitude() * vector.getMagnitude()))));
	}

	/**
	 * Scales the vector down so its magnitude does not exceed the given limit.
	 */
	default void limit(float limit) {
		// Comparing squares avoids a square root unless scaling is needed. (6,8) with a limit of 5
		// has sqM 100 > 25, m = 10, scale 0.5, and becomes (3,4).
		float sqM = getSquareMagnitude();
		if (sqM > limit * limit) {
			float m = (float) Math.sqrt(sqM);
			scale(limit / m);
		}
	}
}
