/*
 * Combines a plain path with the Euclidean graph it runs through. Position and segment lookups go
 * to the graph, and path queries go to the wrapped path. getPolyline walks the path's vertices and
 * builds a polyline from their positions in the graph.
 */
package cdr.graph.datastructure.euclidean.path;

import cdr.geometry.primitives.GeometryFactory;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Polyline;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;
import cdr.graph.datastructure.euclidean.EuclideanGraph;

public class EuclideanPathAdapter<P extends Point, L extends LineSegment<P>, N extends Polyline<P, L>> implements EuclideanPath<P, L, N>{

	private final GeometryFactory<P, ?, L, N, ?> gf;
	private final EuclideanGraph<P, L> graph;
	private final Path path;
	
	protected EuclideanPathAdapter(GeometryFactory<P, ?, L, N, ?> gf, EuclideanGraph<P, L> graph, Path path) {
		super();
		this.gf = gf;
		this.graph = graph;
		this.path = path;
	}


	@Override
	public P getPosition(GraphVertex vertex) {
		return graph.getPosition(vertex);
	}

	@Override
	public L getLineSegment(GraphEdge edge) {
		return graph.getLineSegment(edge);
	}

	@Override
	public N getPolyline() {
		// Vertices are compared by identity; a path that starts and ends on the same vertex
		// becomes a closed polyline.
		boolean closed = path.getFirstVertex() == path.getLastVertex();
		N polyline = gf.createPolyline(closed);
		if(closed){
			//the last vertex repeats the first one, so it is left out
			int length = path.length();
			int i = 0;
			for(GraphVertex vertex: path.iterableVertices()){
				// Only vertices at indices below length()-1 are appended: for length() 4, indices
				// 0, 1 and 2 go in and the loop stops at index 3.
				if(i++ == length-1)
					break;
				polyline.appendVertex(graph.getPosition(vertex));
			}
		}else{
			for(GraphVertex vertex: path.iterableVertices())
				polyline.appendVertex(graph.getPosition(vertex));
		}
		return polyline;
	}



	@Override
	public int length() {
		return path.length();
	}


	@Override
	public boolean isEmpty() {
		return path.isEmpty();
	}


	@Override
	public Iterable<GraphVertex> iterableVertices() {
		return path.iterableVertices();
	}


	@Override
	public Iterable<GraphEdge> iterableEdges() {
		return path.iterableEdges();
	}


	@Override
	public GraphVertex getFirstVertex() {
		return path.getFirstVertex();
	}


	@Override
	public GraphVertex getLastVertex() {
		return path.getLastVertex();
	}
}
