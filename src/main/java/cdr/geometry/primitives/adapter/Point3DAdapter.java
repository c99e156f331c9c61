package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Point3D;

/**
 * A GeometryAdapter fixed to Point3D output, taking objects of any type T.
 */
public interface Point3DAdapter<T> extends GeometryAdapter<Point3D, T> {

}
