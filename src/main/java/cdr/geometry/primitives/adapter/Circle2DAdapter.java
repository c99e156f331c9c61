/*
 * A GeometryAdapter fixed to Circle2D output, taking objects of any type T.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Circle2D;

public interface Circle2DAdapter<T> extends GeometryAdapter<Circle2D, T> {

}
