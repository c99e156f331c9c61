/*
 * A flow element tied to one graph vertex, which can list its flow edges.
 */
package cdr.graph.model.flow;

import cdr.graph.datastructure.GraphVertex;

public interface FlowVertex extends FlowElement{

	public GraphVertex getGraphVertex();
	
	public Iterable<FlowEdge> iterableFlowEdges();
	
}
