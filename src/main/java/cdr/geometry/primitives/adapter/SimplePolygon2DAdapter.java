/*
 * An identity Polygon2D adapter: the inherited getGeometry returns its argument unchanged.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Polygon2D;

public class SimplePolygon2DAdapter extends SimpleGeometryAdapter<Polygon2D> implements Polygon2DAdapter<Polygon2D> {

}
