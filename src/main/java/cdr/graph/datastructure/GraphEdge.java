package cdr.graph.datastructure;

/** an edge in a graph */
public interface GraphEdge {
	
	/** @return the first vertex attached to this edge - NOTE direction depends 
	 * on underlying implementation */
	public GraphVertex getStartVertex();
	
	/** @return the second vertex attached to this edge - NOTE order depends 
	 * on underlying implementation */
	public GraphVertex getEndVertex();
	
	/** get the vertex on the other end of the edge to the given one 
	 * @param fromVertex the vertex to find the other for 
	 * @throws IllegalArgumentException if fromVertex is not in this edge 
	 * @return the vertex attached to the given vertex */
	public GraphVertex getOther(GraphVertex fromVertex);
	
}
