/*
 * An identity Point2D adapter: the inherited getGeometry returns its argument unchanged.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Point2D;

public class SimplePoint2DAdapter extends SimpleGeometryAdapter<Point2D> implements Point2DAdapter<Point2D> {

}
