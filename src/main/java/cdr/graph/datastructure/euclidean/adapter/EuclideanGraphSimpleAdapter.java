/*
 * Specializes the adapter so that the inner graph stores points as vertex data and segments as
 * edge data directly. Positions and segments are read straight from the inner graph. Moving a
 * vertex edits its stored point and the incident segments in place.
 */
package cdr.graph.datastructure.euclidean.adapter;

import cdr.geometry.primitives.GeometryFactory;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;

public abstract class EuclideanGraphSimpleAdapter<P extends Point, L extends LineSegment<P>> extends EuclideanGraphAdapter<P, L, P, L> {

	private final GeometryFactory<P, ?, ?, ?, ?> gf;
	
	public EuclideanGraphSimpleAdapter(GeometryFactory<P, ?, ?, ?, ?> gf) {
		super(gf);
		this.gf = gf;
	}


	@Override
	public P getPosition(GraphVertex vertex) {
		// Returns the stored point itself, not the unmodifiable view the base class builds.
		return getGraph().getVertexData(vertex);
	}


	@Override
	public void moveVertex(GraphVertex vertex, Point p) {
		//the stored point is changed in place, then the incident segments follow it
		getGraph().getVertexData(vertex).setPoint(p);

		// Each incident segment moves the end that belongs to this vertex: the start point when
		// the vertex is the edge's start, otherwise the end point.
		for(GraphEdge e: vertex.iterableEdges()) {
			if(e.getStartVertex() == vertex) {
				getLineSegment(e).moveStartPoint(p);
			}
			else {
				getLineSegment(e).moveEndPoint(p);
			}
		}
	}
	
	

	@Override
	public GraphVertex getVertex(Graph<P, L> graph, P vertexData) {
		return graph.getVertex(vertexData);
	}


	@Override
	public GraphVertex addVertex(Graph<P, L> graph, Point point) {
		// A null position adds a vertex with null data; otherwise a point built by the factory
		// from the argument is stored.
		if(point == null)
			return graph.addVertex(null);
		
		return graph.addVertex(gf.createPoint(point));
	}

	@Override
	public L getLineSegment(GraphEdge edge) {
		return getGraph().getEdgeData(edge);
	}
	
	@Override
	public GraphVertex findNearestVertex(Point p, float threshold) {
		float distance = threshold * threshold;
		GraphVertex min = null;
		for(GraphVertex v: iterableVertices()) {
			float d = p.getSquareDistance( getPosition(v) );
			if(d<distance) {
				distance = d;
				min = v;
			}
		}
		return min;
	}


	@Override
	protected P getPoint(P vertexData) {
		return vertexData;
	}
}
