/*
 * Keeps a flow total for each graph vertex and each graph edge in two hash maps, filled by addPath
 * and trimmed by removeVertex. Flows are read straight from the maps, while element lists and
 * maxima are built lazily and cached. Every write clears all four caches, so the next read
 * rebuilds them. Returned views are MapFlowEdge and MapFlowVertex wrappers that read back through
 * this model. The static factories wrap a new model in EuclideanFlowModel for 2D or 3D access.
 */
package cdr.graph.model.flow.mapFlowModel;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowModel;
import cdr.graph.model.flow.FlowVertex;
import cdr.graph.model.flow.euclidean.EuclideanFlowModel;
import cdr.graph.model.flow.euclidean.FlowModel2D;
import cdr.graph.model.flow.euclidean.FlowModel3D;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @param <V> The type of vertices in the underlying graph.
 * @param <E> The type of edges in the underlying graph.
 */
public class MapFlowModel<V, E> implements FlowModel<V, E>{

	/**
	 * Source of vertex and edge data only; flow updates never change it.
	 */
	private final Graph<? extends V, ? extends E> graph;

	
	//Data Structure
	private Map<GraphEdge, Float> edgeFlows;
	/**
	 * A vertex or edge never passed through addPath has no entry and reads as zero flow.
	 */
	private Map<GraphVertex, Float> vertexFlows;
	
	
	//Caches
	private List<FlowEdge> edgeList;
	/**
	 * These caches are rebuilt on demand; null means stale or not yet computed.
	 */
	private List<FlowVertex> vertexList;
	private Float maxVertexFlow;
	private Float maxEdgeFlow;
	
	
	public MapFlowModel(Graph<? extends V, ? extends E> graph)
	{
		this.graph = graph;
		
		// Initial map capacity is three quarters of the element count; for example, 100 vertices
		// give 75.
		vertexFlows = new HashMap<GraphVertex, Float>((int)(graph.vertexCount()*0.75f));
		edgeFlows = new HashMap<GraphEdge, Float>((int)(graph.edgeCount()*0.75f));
	}
	
	
	@Override
	public float getFlow(GraphVertex vertex) {
		Float flow = vertexFlows.get(vertex);
		if(flow == null)
			return 0f;
		return flow;
	}
	
	@Override
	public float getMaxVertexFlow() {
		if(maxVertexFlow == null)
		{
			
			// When the map is empty, 0 is returned without caching, so the maximum is computed
			// again on the next call.
			if(vertexFlows.isEmpty())
				return 0f;
			
			maxVertexFlow = Collections.max(vertexFlows.values());
		}
		return maxVertexFlow;
	}
	
	@Override
	public float getFlow(GraphEdge edge) {
		Float flow = edgeFlows.get(edge);
		if(flow == null)
			return 0f;
		return flow;
	}
	
	@Override
	public float getMaxEdgeFlow() {
		
		if(maxEdgeFlow == null)
		{
			
			if(edgeFlows.isEmpty())
				return 0f;
			
			maxEdgeFlow = Collections.max(edgeFlows.values());
		}
		return maxEdgeFlow;
	}
	
	/**
	 * Walks the path's vertices in order, adding load to each vertex and to the edge joining it to
	 * the previous vertex. For a path A, B, C with load 2, A, B and C each gain 2, as do edges A-B
	 * and B-C. A vertex that appears twice in the path gains the load on each visit.
	 */
	@Override
	public void addPath(Path path, float load) {
		
		GraphVertex parent = null;
		
		for(GraphVertex vertex : path.iterableVertices())
		{
			incrementVertex(vertex, load);
			
			if(parent != null)
			{
				// The edge is looked up from the current vertex back to its predecessor.
				GraphEdge edge = vertex.getEdge(parent);
				incrementEdge(edge, load);
			}
			
			parent = vertex;
		}
		
		// Flows have changed, so the cached lists and maxima must be rebuilt.
		vertexList = null;
		edgeList = null;
		maxVertexFlow = null;
		maxEdgeFlow = null;
		
		
	}
	
	/**
	 * Drops the vertex's flow and the flow of every edge incident to it. The graph itself is left
	 * untouched, and neighbouring vertices keep their totals.
	 */
	@Override
	public void removeVertex(GraphVertex vertex)
	{
		vertexFlows.remove(vertex);
		//remove all edges that were connected to that vertex
		for(GraphEdge edge : vertex.iterableEdges())
		{
			edgeFlows.remove(edge);
		}
		vertexList = null;
		edgeList = null;
		maxVertexFlow = null;
		maxEdgeFlow = null;
	}
	
	/**
	 * Adds load to the stored total, starting from load when there is no entry yet.
	 */
	private void incrementVertex(GraphVertex vertex, float load)
	{
		Float vTraversals = vertexFlows.get(vertex);
		
		if(vTraversals != null)
			vTraversals += load;
		else
			vTraversals = load;
		
		vertexFlows.put(vertex, vTraversals);
	}
	
	private void incrementEdge(GraphEdge edge, float load)
	{
		Float eTraversals = edgeFlows.get(edge);
		
		if(eTraversals != null)
			eTraversals += load;
		else
			eTraversals = load;
		
		edgeFlows.put(edge, eTraversals);
	}
	
	@Override
	public Iterable<FlowEdge> iterableFlowEdges() {
		return Collections.unmodifiableCollection(getEdgeList());
	}
	
	@Override
	public Collection<FlowEdge> getFlowEdges(Collection<FlowEdge> result) {
		
		List<FlowEdge> edges  = getEdgeList();
		
		if(result == null)
			result = new ArrayList<FlowEdge>(edgeList.size());
		
		result.addAll(edges);
		
		return result;
	}
	
	
	
	/**
	 * Only entries with flow above zero become MapFlowEdge views. They are sorted by ascending
	 * flow, so the last element carries the largest flow.
	 */
	private List<FlowEdge> getEdgeList()
	{
		if(edgeList == null)
		{
			edgeList = new ArrayList<FlowEdge>();
			for(Map.Entry<GraphEdge, Float> entry : edgeFlows.entrySet())
			{
				if(entry.getValue() > 0f)
					edgeList.add(new MapFlowEdge(this, entry.getKey()));
			}
			Collections.sort(edgeList, new Comparator<FlowEdge>() {
				@Override
				public int compare(FlowEdge edgeA, FlowEdge edgeB) {
					return Float.compare(edgeA.getFlow(), edgeB.getFlow());
				}
			});
		}
		return edgeList;
	}
	
	@Override
	public Collection<FlowVertex> getFlowVertices(
			Collection<FlowVertex> result) {
		
		List<FlowVertex> vertexList = getVertexList();
		
		
		if(result == null)
			result = new ArrayList<FlowVertex>(vertexList.size());
		
		result.addAll(vertexList);
		
		return result;
	}
	
	@Override
	public Iterable<FlowVertex> iterableFlowVertices() {
		return Collections.unmodifiableCollection(getVertexList());
	}
	
	/**
	 * Uses the same positive-flow filter as the edge list, but keeps the hash map's order without
	 * sorting.
	 */
	private List<FlowVertex> getVertexList()
	{
		if(vertexList == null)
		{
			vertexList = new ArrayList<FlowVertex>();
			for(Map.Entry<GraphVertex, Float> entry : vertexFlows.entrySet())
			{
				if(entry.getValue() > 0f)
					vertexList.add(new MapFlowVertex(this, entry.getKey()));
			}
		}
		return vertexList;
	}

	@Override
	public V getVertexData(FlowVertex vertex) {
		return graph.getVertexData(vertex.getGraphVertex());
	}
	
	@Override
	public E getEdgeData(FlowEdge edge) {
		return graph.getEdgeData(edge.getGraphEdge());
	}
	
	
	/**
	 * Factory combining a new MapFlowModel with the 2D Euclidean wrapper.
	 */
	public static FlowModel2D createMapFlowModel2D(Graph2D graph)
	{
		return new EuclideanFlowModel.D2(new MapFlowModel<>(graph));
	}
	
	public static FlowModel3D createMapFlowModel3D(Graph3D graph)
	{
		return new EuclideanFlowModel.D3(new MapFlowModel<>(graph));
	}
	
}
