package cdr.graph.datastructure;

/** GraphVertex is a node in a graph. normally you also store some custom data, 
 * like a name or a point in your structure.
 *
 * GraphVertex's directly know about their edge connections, so they will 
 * tend to be implementation specific.
 */
public interface GraphVertex {
	
	/** 
	 * @return iterator over the collection of edges */
	public Iterable<GraphEdge> iterableEdges();
	
	/** @return number of edges attached to this vertex 
	 * NOTE - DOES NOT COUNT SELF EDGES */
	public int edgeCount();

	/** get the edge connecting this vertex to the other 
	 * @param other vertex to check 
	 * @return edge if exists, null if not 
	 * @throws NullPointerException if other is null */
	public GraphEdge getEdge(GraphVertex other);
	
}
