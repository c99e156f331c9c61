package cdr.graph.model.flow;

import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;

import java.util.Collection;

/**
 * V and E are the data types the underlying graph attaches to vertices and to edges.
 */
public interface FlowModel<V,E> 
{

	//getting the flow for elements
	public float getFlow(GraphVertex vertex);
	
	public float getFlow(GraphEdge edge);
	
	public float getMaxVertexFlow();
	
	public float getMaxEdgeFlow();
	
	//getting FlowElements
	public Iterable<FlowEdge> iterableFlowEdges();
	
	/**
	 * Adds the flow edges to result and returns it, so callers can reuse one collection.
	 */
	public Collection<FlowEdge> getFlowEdges(Collection<FlowEdge> result);
	
	public Iterable<FlowVertex> iterableFlowVertices();
	
	public Collection<FlowVertex> getFlowVertices(Collection<FlowVertex> result);
	
	public V getVertexData(FlowVertex vertex);
	
	public E getEdgeData(FlowEdge edge);
	
	/**
	 * Add a path to the model.  Increase the flow for each edge and vertex in the path.
	 * @param path A path to add.
	 * @param load The amount of flow to add.
	 */
	public void addPath(Path path, float load);
	public void removeVertex(GraphVertex vertex);
	
	
	
}
