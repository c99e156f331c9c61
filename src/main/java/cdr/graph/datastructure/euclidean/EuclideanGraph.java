/*
 * Defines a graph whose vertices carry points and whose edges carry line segments, adding position
 * lookup, vertex moves and a nearest-vertex search within a distance threshold.
 */
package cdr.graph.datastructure.euclidean;

import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;

public interface EuclideanGraph<P extends Point, L extends LineSegment<P>> extends Graph<P, L>{

	@Override
	public GraphVertex addVertex(Point point);

	
	public P getPosition(GraphVertex vertex);
		
	public L getLineSegment(GraphEdge edge);
	
	public void moveVertex(GraphVertex vertex, Point p);

	public GraphVertex findNearestVertex(Point p, float threshold);

}
