package cdr.graph.datastructure;

/** factory for edge data used for connecting two vertices 
 * 
 * @param <V> datatype stored at vertices 
 * @param <E> datatype stored at edges
 */
public interface EdgeDataFactory<V,E> {
	
	/** create some edge data for connecting the two given vertices. 
	 * NOTE - the {@link Graph} implementations do NOT enforce that this is used
	 * @param graph the graph the vertices belong to 
	 * @param a vertex A
	 * @param b vertex B
	 * @return the new edge data
	 */
	public E createEdgeData(Graph<V,E> graph, GraphVertex a, GraphVertex b);

}
