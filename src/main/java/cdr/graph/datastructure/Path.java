package cdr.graph.datastructure;

/** Representation of a path within a graph. A path is described by the 
 * sequence of edges, described by vertices as its endpoints. An empty path 
 * consists of zero vertices and edges.
 */
public interface Path {
	
	/** @return the length of the path, which is the number of vertices 
	 * in it, which is number of edges plus 1, NOT THE TOTAL WEIGHT OF ALL OF THE 
	 * EDGES IN THE PATH */
	public int length();
	
	/** @return true if there are no edges in path, i.e. length is zero */
	public boolean isEmpty();
	
	/** @return the vertices of the path, in order */
	public Iterable<GraphVertex> iterableVertices();
	
	/** @return the edges of the path, in order */
	public Iterable<GraphEdge> iterableEdges();
	
	/** @return the first vertex in the path */
	public GraphVertex getFirstVertex();
	
	/** @return the last vertex in the path */
	public GraphVertex getLastVertex();

}
