/*
 * Adds xyz accessors over Vector's indexed components, with 0, 1 and 2 as x, y and z.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A vector in xyz space.
 */
public interface Vector3D extends Vector {

	default void setComponents(float dx, float dy, float dz) {
		setComponent(0, dx);
		setComponent(1, dy);
		setComponent(2, dz);
	}

	default void setDX(float dx) {
		setComponent(0, dx);
	}

	default void setDY(float dy) {
		setComponent(1, dy);
	}

	default void setDZ(float dz) {
		setComponent(2, dz);
	}

	default float dx() {
		return getComponent(0);
	}

	default float dy() {
		return getComponent(1);
	}

	default float dz() {
		return getComponent(2);
	}

	/**
	 * Both arguments are component indices, as in Triangle3D's use of a plane's xAxis and yAxis.
	 */
	Vector2D getVector2D(int xAxis, int yAxis);

	/**
	 * Triangle3D.getNormal discards the return value and relies on result being filled.
	 */
	Vector3D crossProduct(@NonNull Vector3D vector, Vector3D result);
}
