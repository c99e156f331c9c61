/*
 * Wraps an inner graph built by a subclass and exposes it as a Euclidean graph. Counts, iteration,
 * connecting and removal pass straight to the inner graph. Vertex data becomes points through the
 * subclass hooks and is handed out as unmodifiable points from the factory. Replacing vertex or
 * edge data is not supported.
 */
package cdr.graph.datastructure.euclidean.adapter;

import cdr.geometry.primitives.GeometryFactory;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.EuclideanGraph;

import java.util.Collection;

public abstract class EuclideanGraphAdapter<V, E, P extends Point, L extends LineSegment<P>> implements EuclideanGraph<P, L> {

	private final GeometryFactory<P, ?, ?, ?, ?> gf;
	private final Graph<V, E> graph;
	
	/**
	 * createGraph runs inside this constructor, before subclass field initializers, so overrides
	 * must not depend on subclass fields.
	 */
	protected EuclideanGraphAdapter(GeometryFactory<P, ?, ?, ?, ?> gf) {
		super();
		this.gf = gf;
		graph = createGraph();
	}
	
	@Override
	public int vertexCount() {
		return graph.vertexCount();
	}

	@Override
	public int edgeCount() {
		return graph.edgeCount();
	}

	@Override
	public Iterable<GraphVertex> iterableVertices() {
		return graph.iterableVertices();
	}
	
	@Override
	public Iterable<GraphEdge> iterableEdges() {
		return graph.iterableEdges();
	}
	
	@Override
	public P getVertexData(GraphVertex vertex) {
		return getPosition(vertex) ;
	}

	@Override
	public L getEdgeData(GraphEdge edge) {
		return getLineSegment(edge);
	}

	@Override
	public GraphVertex addVertex(Point position) {
		return addVertex(graph, position);
	}

	@Override
	public GraphVertex addVertex() {
		return graph.addVertex();
	}

	@Override
	public GraphVertex getVertex(Object vertexData) {
		return getVertex((P)vertexData);
	}

	public GraphVertex getVertex(P vertexData) {
		return getVertex(graph, vertexData);
	}

	@Override
	public GraphVertex findNearestVertex(Point p, float threshold) {
		GraphVertex nearest = null;
		// Squared distances are compared to the squared threshold, so no square roots are taken;
		// with threshold 2 the limit is 4, and a vertex at squared distance exactly 4 is rejected
		// by the strict test.
		float minDistance = threshold*threshold;
		for(GraphVertex v: graph.iterableVertices()) {
			P point = getVertexData(v);
			float d2 = point.getSquareDistance(p);
			// On ties the first vertex met wins; null means no vertex lay within the threshold.
			if(d2<minDistance) {
				minDistance = d2;
				nearest = v;
			}
		}
		return nearest;
	}

	@Override
	public GraphEdge getEdge(L edgeData) {
		// Finds both endpoints by their point data, then asks the start vertex for its edge to the
		// end vertex.
		return getVertex(edgeData.getStartPoint()).getEdge(getVertex(edgeData.getEndPoint()));
	}

	@Override
	public GraphEdge connect(GraphVertex vertexA, GraphVertex vertexB) {
		return graph.connect(vertexA, vertexB);
	}

	@Override
	public boolean removeVertex(GraphVertex v) {
		return graph.removeVertex(v);
	}

	@Override
	public boolean removeEdge(GraphEdge edge) {
		return graph.removeEdge(edge);
	}

	@Override
	public void disconnectVertex(GraphVertex v) {
		graph.disconnectVertex(v);
	}

	@Override
	public void disconnect(GraphVertex vertexA, GraphVertex vertexB) {
		graph.disconnect(vertexA, vertexB);
	}

	@Override
	public void clearEdges() {
		graph.clearEdges();
	}

	@Override
	public void clear() {
		graph.clear();
	}

	@Override
	public Collection<GraphVertex> getVertices(Collection<GraphVertex> result) {
		return graph.getVertices(result);
	}

	@Override
	public Collection<GraphEdge> getEdges(Collection<GraphEdge> result) {
		return graph.getEdges(result);
	}
	
	@Override
	public P getPosition(GraphVertex vertex) {
		// Maps stored vertex data to a point via getPoint; a null point is returned unwrapped.
		P pos = getPoint(graph.getVertexData(vertex));
		if(pos==null)
			return null;
		return gf.unmodifiablePoint(pos);
	}


	@Override
	public GraphEdge connect(GraphVertex vertexA, GraphVertex vertexB, L edgeData) {
		throw new UnsupportedOperationException();
	}


	@Override
	public void setVertexData(GraphVertex vertex, P vertexData) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setEdgeData(GraphEdge edge, L edgeData) {
		throw new UnsupportedOperationException();
	}
	

	protected Graph<V, E> getGraph(){
		return graph;
	}
	
	protected abstract Graph<V, E> createGraph();

	/**
	 * Looks up a vertex from point data; getVertex and getEdge rely on it.
	 */
	protected abstract GraphVertex getVertex(Graph<V, E> graph, P vertexData);
	
	protected abstract GraphVertex addVertex(Graph<V, E> graph, Point position);
	
	/**
	 * Converts inner vertex data to a point; getPosition relies on it, and getVertexData and
	 * findNearestVertex rely on it through getPosition.
	 */
	protected abstract P getPoint(V vertexData);	
}
