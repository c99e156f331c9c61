/*
 * Vertex view that keeps a model and a graph vertex and reads its flow from the model on demand.
 * It lists the vertex's graph edges as MapFlowEdge objects through an iterator built from a
 * selection and an adapter. Equality and hashing follow the underlying graph vertex, so separate
 * wrappers for the same vertex compare equal.
 */
package cdr.graph.model.flow.mapFlowModel;

import cdr.collections.adapter.Adapter;
import cdr.collections.iterator.SubsetIteratorAdapter;
import cdr.collections.selection.Selection;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowModel;
import cdr.graph.model.flow.FlowVertex;

import java.util.Iterator;

public class MapFlowVertex implements FlowVertex {

	private final FlowModel<?,?> model;
	private final GraphVertex vertex;

	public MapFlowVertex(FlowModel<?,?> model, GraphVertex vertex) {
		this.model = model;
		this.vertex = vertex;
	}


	@Override
	public float getFlow() {
		return model.getFlow(vertex);
	}

	@Override
	public GraphVertex getGraphVertex() {
		return vertex;
	}

	/**
	 * Returns a new Iterable on each call, and each iterator starts over the vertex's current
	 * edges.
	 */
	@Override
	public Iterable<FlowEdge> iterableFlowEdges() {
		return new IterableFlowEdge();
	}
	
	@Override
	public int hashCode() {
		return vertex.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof FlowVertex)
		{
			return vertex.equals(((FlowVertex)o).getGraphVertex());
		}
		return super.equals(o);
	}

	private class IterableFlowEdge implements Iterable<FlowEdge>
	{
		@Override
		public Iterator<FlowEdge> iterator() {
			return new FlowEdgeIterator(vertex.iterableEdges().iterator());
		}
		
	}
	
	private class FlowEdgeIterator extends SubsetIteratorAdapter<GraphEdge, FlowEdge>
	{
		
		public FlowEdgeIterator(Iterator<GraphEdge> iterator)
		{
			super(iterator, new FlowEdgeSelection(), new FlowEdgeAdapter());
		}
		
	}
	
	private class FlowEdgeAdapter implements Adapter<GraphEdge, FlowEdge>
	{
		@Override
		public FlowEdge adapt(GraphEdge object) {
			return new MapFlowEdge(model, object);
		}
	}
	
	/**
	 * Accepts an edge whenever its model flow is non-zero, so negative flows pass, unlike
	 * MapFlowModel's lists, which keep only positive flows.
	 */
	private class FlowEdgeSelection implements Selection<GraphEdge>
	{
		@Override
		public boolean contains(GraphEdge object) {
			if(model.getFlow(object) != 0f)
				return true;
			return false;
		}
		
	}

	

}
