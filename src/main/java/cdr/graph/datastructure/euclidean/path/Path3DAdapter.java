/*
 * Adapts a plain path over a 3D graph, using the shared 3D geometry factory to create the
 * polylines returned by getPolyline.
 */
package cdr.graph.datastructure.euclidean.path;

import cdr.geometry.primitives.GeometryFactory3D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polyline3D;
import cdr.graph.datastructure.Path;
import cdr.graph.datastructure.euclidean.Graph3D;

public class Path3DAdapter extends EuclideanPathAdapter<Point3D, LineSegment3D, Polyline3D> implements Path3D{

	public Path3DAdapter(Graph3D graph, Path path) {
		super(GeometryFactory3D.getInstance(), graph, path);
	}
	
	
}
