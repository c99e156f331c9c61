/*
 * Adapts each Point3D by passing it to Entities.unmodifiablePoint3D and returning that call's
 * result, for use wherever an Adapter from Point3D to Point3D is expected.
 */
package cdr.geometry.primitives.adapter.unmodifiables;

import cdr.collections.adapter.Adapter;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point3D;

public class UnmodifiablePoint3DAdapter implements Adapter<Point3D, Point3D> {
	// Adapter
	// --------------------------------------------------------------------------------------------
	@Override public Point3D adapt(Point3D object) {
		return Entities.unmodifiablePoint3D(object);
	}
}
