/*
 * Describes a path through a Euclidean graph that can report vertex positions and edge segments,
 * and can return the whole route as a polyline.
 */
package cdr.graph.datastructure.euclidean.path;

import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Polyline;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;

public interface EuclideanPath<P extends Point, L extends LineSegment<P>, N extends Polyline<P, L>> extends Path {

	public P getPosition(GraphVertex vertex);
	public L getLineSegment(GraphEdge edge);
	public N getPolyline();
}
