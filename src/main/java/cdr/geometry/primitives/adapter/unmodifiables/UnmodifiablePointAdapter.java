/*
 * Adapts each Point by passing it to Entities.unmodifiablePoint and returning that call's result,
 * for use wherever an Adapter from Point to Point is expected.
 */
package cdr.geometry.primitives.adapter.unmodifiables;

import cdr.collections.adapter.Adapter;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point;

public class UnmodifiablePointAdapter implements Adapter<Point, Point> {
	// Adapter
	// --------------------------------------------------------------------------------------------
	@Override public Point adapt(Point object) {
		return Entities.unmodifiablePoint(object);
	}
}
