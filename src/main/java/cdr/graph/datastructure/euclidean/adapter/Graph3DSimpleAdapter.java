/*
 * Binds the point-storing adapter to 3D, with the shared 3D geometry factory making the points
 * stored for new vertices.
 */
package cdr.graph.datastructure.euclidean.adapter;

import cdr.geometry.primitives.GeometryFactory3D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.euclidean.Graph3D;

/**
 * Simple implementation of vertex data
 *
 */
public abstract class Graph3DSimpleAdapter extends EuclideanGraphSimpleAdapter<Point3D, LineSegment3D> implements Graph3D{

	public Graph3DSimpleAdapter() {
		super(GeometryFactory3D.getInstance());
	}

}
