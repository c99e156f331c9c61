package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Polygon3D;

/**
 * A GeometryAdapter fixed to Polygon3D output, taking objects of any type T.
 */
public interface Polygon3DAdapter<T> extends GeometryAdapter<Polygon3D, T> {

}
