package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Point2D;

/**
 * A GeometryAdapter fixed to Point2D output, taking objects of any type T.
 */
public interface Point2DAdapter<T> extends GeometryAdapter<Point2D, T> {

}
