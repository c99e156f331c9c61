package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Polygon3DWithHoles;

/**
 * A GeometryAdapter fixed to Polygon3DWithHoles output, taking objects of any type T.
 */
public interface Polygon3DWithHolesAdapter<T> extends GeometryAdapter<Polygon3DWithHoles, T> {

}
