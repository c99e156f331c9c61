/*
 * Common view of any element in a flow model: reads its current flow.
 */
package cdr.graph.model.flow;

public interface FlowElement {

	public float getFlow();
	
}
