package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Point;

/**
 * A GeometryAdapter fixed to Point output, taking objects of any type T.
 */
public interface PointAdapter<T> extends GeometryAdapter<Point, T> {

}
