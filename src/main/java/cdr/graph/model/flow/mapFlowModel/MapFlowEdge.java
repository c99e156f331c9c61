/*
 * Edge view that stores only a model and a graph edge and asks the model for the flow on every
 * call, so it reflects paths added after it was created.
 */
package cdr.graph.model.flow.mapFlowModel;

import cdr.graph.datastructure.GraphEdge;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowModel;
import cdr.graph.model.flow.FlowVertex;

public class MapFlowEdge implements FlowEdge{

	
	private final FlowModel<?,?> model;
	private final GraphEdge edge;
	
	public MapFlowEdge(FlowModel<?,?> model, GraphEdge edge)
	{
		this.model = model;
		this.edge = edge;
	}
	
	@Override
	public float getFlow() {
		return model.getFlow(edge);
	}

	@Override
	public GraphEdge getGraphEdge() {
		return edge;
	}

	/**
	 * Returns a new vertex wrapper on each call, so compare results with equals rather than ==.
	 */
	@Override
	public FlowVertex getStartVertex() {
		return new MapFlowVertex(model, edge.getStartVertex());
	}

	@Override
	public FlowVertex getEndVertex() {
		return new MapFlowVertex(model, edge.getEndVertex());
	}

	@Override
	public int hashCode() {
		return edge.hashCode();
	}
	
	/**
	 * Matches any FlowEdge over an equal graph edge, which keeps equals consistent with hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof FlowEdge)
		{
			return edge.equals(((FlowEdge)o).getGraphEdge());
		}
		return super.equals(o);
	}
	
	
	
	
	

}
