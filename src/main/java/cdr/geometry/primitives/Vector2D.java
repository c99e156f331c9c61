/*
 * Adds xy accessors over Vector's indexed components, with index 0 as x and 1 as y.
 */
package cdr.geometry.primitives;

/**
 * A vector in the xy plane.
 */
public interface Vector2D extends Vector {

	default void setComponents(float dx, float dy) {
		setComponent(0, dx);
		setComponent(1, dy);
	}

	default void setDX(float dx) {
		setComponent(0, dx);
	}

	default void setDY(float dy) {
		setComponent(1, dy);
	}

	default float dx() {
		return getComponent(0);
	}

	default float dy() {
		return getComponent(1);
	}

	default float r() {
		return getMagnitude();
	}

	/**
	 * theta gives the angle in radians from atan2, so (0,1) gives π/2.
	 */
	default float theta() {
		return (float) Math.atan2(dy(), dx());
	}
}
