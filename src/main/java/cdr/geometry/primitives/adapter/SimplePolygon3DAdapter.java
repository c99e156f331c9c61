/*
 * An identity Polygon3D adapter: the inherited getGeometry returns its argument unchanged.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Polygon3D;

public class SimplePolygon3DAdapter extends SimpleGeometryAdapter<Polygon3D> implements Polygon3DAdapter<Polygon3D> {

}
