package cdr.graph.datastructure;

/** representation of a weighted graph vertex, used by algorithms that need 
 * a weight for each vertex.
 */
public interface WeightedVertex {
	
	/** @return the graph vertex this weighted view represents */
	public GraphVertex getGraphVertex();
	
	/** @return the current effective weight - i.e. the actual walking weight 
	 * the path would incur by passing through this vertex.
	 */
	public int getWeight();

}
