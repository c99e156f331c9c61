/*
 * Binds the general adapter to 2D, using the shared 2D geometry factory, which makes the
 * unmodifiable points returned by getPosition.
 */
package cdr.graph.datastructure.euclidean.adapter;

import cdr.geometry.primitives.GeometryFactory2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.datastructure.euclidean.Graph2D;

public abstract class Graph2DAdapter<V, E> extends EuclideanGraphAdapter<V, E, Point2D, LineSegment2D> implements Graph2D {

	protected Graph2DAdapter() {
		super(GeometryFactory2D.getInstance());
	}

	
}
