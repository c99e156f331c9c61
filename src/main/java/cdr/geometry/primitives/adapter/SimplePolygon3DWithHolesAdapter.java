/*
 * An identity Polygon3DWithHoles adapter: the inherited getGeometry returns its argument
 * unchanged, as is.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Polygon3DWithHoles;

public class SimplePolygon3DWithHolesAdapter extends SimpleGeometryAdapter<Polygon3DWithHoles> implements Polygon3DWithHolesAdapter<Polygon3DWithHoles> {

}
