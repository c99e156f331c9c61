/*
 * Adapts a plain path over a 2D graph, using the shared 2D geometry factory to create the
 * polylines returned by getPolyline.
 */
package cdr.graph.datastructure.euclidean.path;

import cdr.geometry.primitives.GeometryFactory2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polyline2D;
import cdr.graph.datastructure.Path;
import cdr.graph.datastructure.euclidean.Graph2D;

public class Path2DAdapter extends EuclideanPathAdapter<Point2D, LineSegment2D, Polyline2D> implements Path2D{

	public Path2DAdapter(Graph2D graph, Path path) {
		super(GeometryFactory2D.getInstance(), graph, path);
	}

	
}
