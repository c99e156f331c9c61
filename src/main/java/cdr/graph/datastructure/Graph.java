package cdr.graph.datastructure;

import java.util.Collection;

import org.eclipse.jdt.annotation.NonNull;

/** abstract superclass for all graphs 
 * 
 * @param <V> vertex data
 * @param <E> edge data
 */
public interface Graph<V,E> {
	
	/** @return number of vertices in the graph */
	public int vertexCount();
	
	/** @return number of edges in the graph  */
	public int edgeCount();

	/** @return and iterator over the vertices 
	 * NOTE - only required to support limited immutability (i.e. disconnecting 
	 * a vertex while iterating) */
	public Iterable<GraphVertex> iterableVertices();

	/** @return and iterator over the edges 
	 * NOTE - only required to support limited immutability (i.e. removing edges 
	 * while iterating) */
	public Iterable<GraphEdge> iterableEdges();
	
	//
	// vertex/edge map
	//
	
	/** @param vertex the vertex whose custom data is required
	 * @return the custom data stored on the vertex, with full support for null
	 * @throws IllegalArgumentException if vertex is not in graph */
	public V getVertexData(GraphVertex vertex);
	
	/** @param edge the edge whose custom data is required
	 * @return the custom data stored on the edge, with full support for null
	 * @throws IllegalArgumentException if edge is not in graph */
	public E getEdgeData(GraphEdge edge);
	
	/** get the graph vertex belonging to the given custom data 
	 * @param vertexData custom data belonging to the vertex 
	 * @return vertex whose data matches the argument, null if not found 
	 * @throws NullPointerException if vertexData is null 
	 * @throws IllegalArgumentException if vertexData doesn't match vertex 
	 * data */
	public GraphVertex getVertex(Object vertexData);
	
	/** get the edge belonging to the given edge custom data 
	 * @param edgeData the custom data to search for 
	 * @return the edge instance */
	public GraphEdge getEdge(E edgeData);
	
	
	//
	// node data accessors 
	//
	
	/** set node data of a vertex 
	 * @param vertex a valid vertex 
	 * @param vertexData the data to assign to the vertex 
	 * @throws IllegalArgumentException if vertex is not in graph */
	public void setVertexData(GraphVertex vertex, V vertexData);

	/** set edge data of an edge 
	 * @param edge a valid edge 
	 * @param edgeData the data to assign to the edge 
	 * @throws IllegalArgumentException if edge is not in graph */
	public void setEdgeData(GraphEdge edge, E edgeData);
	
	
	//
	// add/remove structure elements
	//

	/** add an empty vertex 
	 * @return the new vertex */
	public GraphVertex addVertex();
	
	/** add an vertex with specified node data 
	 * NOTE - null is NOT supported as a data value. 
	 * @param vertexData the data to assign
	 * @return the new vertex */
	public GraphVertex addVertex(@NonNull V vertexData);
	
	/** connect two existing vertices in the graph by an edge with specified edge 
	 * data. NOTE - self edges are explicitly prevented
	 * @param vertexA vertex A 
	 * @param vertexB vertex B 
	 * @param edgeData edge custom data 
	 * @return the edge added, null if not added 
	 * @throws IllegalArgumentException if arguments are equal (self edge) 
	 * @throws IllegalArgumentException if either vertex is not in graph */
	public GraphEdge connect(GraphVertex vertexA, GraphVertex vertexB, 
			E edgeData);
	
	/** connect two existing vertices in the graph by an edge without custom 
	 * data
	 * NOTE - self edges are explicitly prevented
	 * @param vertexA vertex A 
	 * @param vertexB vertex B 
	 * @return the edge added, null if not added 
	 * @throws IllegalArgumentException if arguments are equal (self edge) 
	 * @throws IllegalArgumentException if either vertex is not in graph */
	public GraphEdge connect(GraphVertex vertexA, GraphVertex vertexB);
	
	/** remove a vertex from the graph, and all edges attached to it. Safe to 
	 * call even if vertex is not in graph 
	 * @param vertex the vertex to remove
	 * @return true if removed, false if it wasn't present */
	public boolean removeVertex(GraphVertex vertex);
	
	/** remove an edge from the graph. Safe to call even if edge is not in graph 
	 * @param edge the edge to remove 
	 * @return true if removed, false if it wasn't present */
	public boolean removeEdge(GraphEdge edge);
	
	/** disconnect all edges from a given vertex (which will stay in the graph). 
	 * Vertices on the other sides will no longer be marked as connected 
	 * @param vertex vertex to disconnect */
	public void disconnectVertex(GraphVertex vertex);

	/** disconnect two vertices in graph, does nothing if not connected, will 
	 * exception if either vertex not in graph 
	 * @param vertexA vertex A
	 * @param vertexB vertex B
	 * @throws IllegalArgumentException if A or B not in graph */
	public void disconnect(GraphVertex vertexA, GraphVertex vertexB);
	
	/** remove all edges, the vertices will remain */
	public void clearEdges();
	
	/** remove all vertices (and edges) from the graph, equivalent of 
	 * calling removeVertex on every vertex in the graph. */
	public void clear();
	
	/** put all vertices of this graph into the given collection 
	 * @param result if not null will have the vertices added. If null will 
	 * create a new collection
	 * @return collection with the vertices added, either param or newly created */
	public Collection<GraphVertex> getVertices(Collection<GraphVertex> result);
	
	/** put all edges of this graph into the given collection 
	 * @param result if not null will have the edges added. If null will 
	 * create a new collection
	 * @return collection with the edges added, either param or newly created */
	public Collection<GraphEdge> getEdges(Collection<GraphEdge> result);
	
}
