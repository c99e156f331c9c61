package cdr.graph.model.flow;

import cdr.graph.datastructure.GraphEdge;

public interface FlowEdge extends FlowElement {

	/**
	 * Gets the vertex from which the edge starts.
	 * @return The vertex from which the edge starts.
	 */
	public FlowVertex getStartVertex();
	
	/**
	 * Gets the vertex which the edge ends at.
	 * @return The vertex which the edge ends at.
	 */
	public FlowVertex getEndVertex();
	
	/**
	 * The underlying graph edge; MapFlowEdge equality and hashing rest on it alone.
	 */
	public GraphEdge getGraphEdge();
	
	
}
