/*
 * An identity Point3D adapter: the inherited getGeometry returns its argument unchanged.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Point3D;

public class SimplePoint3DAdapter extends SimpleGeometryAdapter<Point3D> implements Point3DAdapter<Point3D> {

}
