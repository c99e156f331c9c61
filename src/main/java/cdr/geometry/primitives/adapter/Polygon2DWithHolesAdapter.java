package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Polygon2DWithHoles;

/**
 * A GeometryAdapter fixed to Polygon2DWithHoles output, taking objects of any type T.
 */
public interface Polygon2DWithHolesAdapter<T> extends GeometryAdapter<Polygon2DWithHoles, T> {

}
