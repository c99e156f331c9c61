package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Rectangle2D;

/**
 * A GeometryAdapter fixed to Rectangle2D output, taking objects of any type T.
 */
public interface Rectangle2DAdapter<T> extends GeometryAdapter<Rectangle2D, T> {

}
