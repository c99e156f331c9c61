/*
 * Adapts each Point2D by passing it to Entities.unmodifiablePoint2D and returning that call's
 * result, for use wherever an Adapter from Point2D to Point2D is expected.
 */
package cdr.geometry.primitives.adapter.unmodifiables;

import cdr.collections.adapter.Adapter;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point2D;

public class UnmodifiablePoint2DAdapter implements Adapter<Point2D, Point2D> {
	// Adapter
	// --------------------------------------------------------------------------------------------
	@Override public Point2D adapt(Point2D object) {
		return Entities.unmodifiablePoint2D(object);
	}
}
