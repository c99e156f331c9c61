/*
 * An identity Polygon2DWithHoles adapter: the inherited getGeometry returns its argument
 * unchanged, as is.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Polygon2DWithHoles;

public class SimplePolygon2DWithHolesAdapter extends SimpleGeometryAdapter<Polygon2DWithHoles> implements Polygon2DWithHolesAdapter<Polygon2DWithHoles> {

}
