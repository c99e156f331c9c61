/*
 * Binds the general adapter to 3D, using the shared 3D geometry factory, which makes the
 * unmodifiable points returned by getPosition.
 */
package cdr.graph.datastructure.euclidean.adapter;

import cdr.geometry.primitives.GeometryFactory3D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.euclidean.Graph3D;

public abstract class Graph3DAdapter<V, E> extends EuclideanGraphAdapter<V, E, Point3D, LineSegment3D> implements Graph3D {

	protected Graph3DAdapter() {
		super(GeometryFactory3D.getInstance());
	}
	
	
}
