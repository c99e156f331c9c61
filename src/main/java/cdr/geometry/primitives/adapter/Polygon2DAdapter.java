package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Polygon2D;

/**
 * A GeometryAdapter fixed to Polygon2D output, taking objects of any type T.
 */
public interface Polygon2DAdapter<T> extends GeometryAdapter<Polygon2D, T> {

}
