/*
 * Binds the point-storing adapter to 2D, with the shared 2D geometry factory making the points
 * stored for new vertices.
 */
package cdr.graph.datastructure.euclidean.adapter;

import cdr.geometry.primitives.GeometryFactory2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.datastructure.euclidean.Graph2D;

/**
 * Simple implementation of vertex data
 *
 */
public abstract class Graph2DSimpleAdapter extends EuclideanGraphSimpleAdapter<Point2D, LineSegment2D> implements Graph2D {

	public Graph2DSimpleAdapter() {
		super(GeometryFactory2D.getInstance());
	}

}
