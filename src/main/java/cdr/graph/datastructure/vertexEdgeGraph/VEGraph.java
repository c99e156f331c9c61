/*
 * Stores a graph as two array lists, one of vertices and one of edges, with each vertex also
 * keeping a linked list of the edges that touch it. Each vertex and edge records its own position
 * in its list, so removal fills the gap by moving the last element into it instead of shifting the
 * rest. connect appends an edge and registers it with both endpoints, and the removal methods undo
 * all three links. Edge data comes from the caller or from an optional factory, and data is read
 * and written through the graph by casting handles to the private nested types.
 */
package cdr.graph.datastructure.vertexEdgeGraph;

import cdr.graph.datastructure.EdgeDataFactory;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Objects;

/**
 * An implementation of the Graph Interface that keeps a list of vertices and a list of edges.
 *
 * VE stands for VertexEdge.
 * 
 * @param <V> Vertex data type
 * @param <E> Edge data type
 */
public class VEGraph<V, E> implements Graph<V, E> {

    /**
     * Slot i holds the vertex whose stored index is i; addVertex and swap-removal keep the two in
     * step.
     */
    private final ArrayList<GraphVertex> vertexList = new ArrayList<>();
    /**
     * Slot i holds the edge whose stored index is i, kept in step by connect, removeEdge and
     * disconnectVertex.
     */
    private final ArrayList<GraphEdge> edgeList = new ArrayList<>();

    /**
     * May be null, in which case connect without data leaves the edge data null.
     */
    private final EdgeDataFactory<V, E> edgeDataFactory;

    public VEGraph() {
        this(null);
    }

    public VEGraph(EdgeDataFactory<V, E> edgeDataFactory) {
        this.edgeDataFactory = edgeDataFactory;
    }

    @Override
    public int vertexCount() {
        return vertexList.size();
    }

    @Override
    public int edgeCount() {
        return edgeList.size();
    }

    @Override
    public GraphVertex addVertex() {
        return addVertex(null);
    }

    @Override
    public GraphVertex addVertex(V v) {
        // The new vertex's index is the list size before it is appended, so it matches its slot; a
        // graph with 3 vertices gives the next one index 3.
        GraphVertex gv = new VEVertex<>(v, vertexList.size());
        vertexList.add(gv);
        return gv;
    }

    @Override
    public void clear() {
        vertexList.clear();
        edgeList.clear();
    }

    @Override
    public void clearEdges() {
        // Each vertex's incident list is emptied along with the master list, so the vertices stay
        // in the graph with no edges.
        for (GraphVertex v : vertexList)
            ((VEVertex) v).clearEdges();
        edgeList.clear();
    }

    @Override
    public Iterable<GraphEdge> iterableEdges() {
        // Returns the live list, not a copy, so later changes to the graph show through it.
        return edgeList;
    }

    @Override
    public Iterable<GraphVertex> iterableVertices() {
        return vertexList;
    }

    @Override
    public GraphEdge connect(GraphVertex vertexA, GraphVertex vertexB) {
        E edgeData = null;
        // The factory is asked for data before the edge exists, and receives the graph and both
        // endpoints.
        if (edgeDataFactory != null)
            edgeData = edgeDataFactory.createEdgeData(this, vertexA, vertexB);

        return connect(vertexA, vertexB, edgeData);
    }

    @Override
    public GraphEdge connect(GraphVertex vertexA, GraphVertex vertexB, E edgeData) {
        // Compared by identity, so self-loops are rejected; there is no check for an existing
        // edge, so connecting the same pair twice makes two parallel edges.
        if (vertexA == vertexB)
            throw new IllegalArgumentException("Problem connecting vertices: Start and end vertex is the same");
        // The index is the size before appending, matching the slot the edge is about to take.
        VEEdge<E> ne = new VEEdge<>(vertexA, vertexB, edgeData, edgeList.size());
        ((VEVertex) vertexA).addEdge(ne);
        ((VEVertex) vertexB).addEdge(ne);
        edgeList.add(ne);
        return ne;
    }

    @Override
    public V getVertexData(GraphVertex vertex) {
        return (V) ((VEVertex) vertex).getData();
    }

    @Override
    public E getEdgeData(GraphEdge edge) {
        return (E) ((VEEdge) edge).getData();
    }

    @Override
    public boolean removeEdge(GraphEdge remove) {
        // The edge must belong to this graph, because its stored index is used directly as a slot
        // below; it is first unlinked from both endpoints.
        GraphVertex vertexA = remove.getStartVertex();
        GraphVertex vertexB = remove.getEndVertex();
        ((VEVertex) vertexA).removeEdge(remove);
        ((VEVertex) vertexB).removeEdge(remove);
        VEEdge<?> veRemove = (VEEdge) remove;
        int removeIndex = veRemove.getIndex();
        // Setting -1 marks the removed edge as no longer in the list.
        veRemove.setIndex(-1);
        // Swap-removal: with edges e0, e1, e2, e3, removing e1 moves e3 into slot 1, gives it
        // index 1, then drops the last slot, leaving e0, e3, e2; removing the last edge just drops
        // it.
        if (removeIndex != edgeCount() - 1) {
            VEEdge<?> moveEdge = (VEEdge) edgeList.get(edgeList.size() - 1);
            edgeList.set(removeIndex, moveEdge);
            moveEdge.setIndex(removeIndex);
        }
        edgeList.remove(edgeList.size() - 1);
        return true;
    }

    @Override
    public void disconnect(GraphVertex vertexA, GraphVertex vertexB) {

        GraphEdge edge = vertexA.getEdge(vertexB);

        // Loops because parallel edges may join the pair; each pass finds one through vertexA's
        // list and removes it, ending when getEdge returns null.
        while (edge != null) {
            removeEdge(edge);
            edge = vertexA.getEdge(vertexB);
        }
    }

    @Override
    public void disconnectVertex(GraphVertex v) {
        // Each incident edge is swap-removed from the master list and unlinked from the other
        // endpoint, but not from v's own list, which is being iterated; that list is cleared in
        // one step after the loop.
        for (GraphEdge remove : v.iterableEdges()) {
            int removeIndex = ((VEEdge) remove).getIndex();
            if (removeIndex != edgeCount() - 1) {
                VEEdge<?> moveEdge = (VEEdge) edgeList.get(edgeList.size() - 1);
                edgeList.set(removeIndex, moveEdge);
                moveEdge.setIndex(removeIndex);
            }
            edgeList.remove(edgeList.size() - 1);
            ((VEVertex) remove.getOther(v)).removeEdge(remove);
        }
        ((VEVertex) v).clearEdges();
    }

    @Override
    public void setVertexData(GraphVertex edit, V data) {
        ((VEVertex) edit).setData(data);
    }

    @Override
    public void setEdgeData(GraphEdge edit, E data) {
        ((VEEdge) edit).setData(data);
    }

    @Override
    public boolean removeVertex(GraphVertex remove) {
        // The cast picks the private overload, so the handle must be a vertex created by this
        // class.
        return removeVertex((VEVertex) remove);
    }

    @Override
    public GraphVertex getVertex(Object vertexData) {
        // Linear scan returning the first vertex whose data equals the argument by Objects.equals,
        // so null matches the first vertex with null data; null if none match.
        for (GraphVertex vertex : iterableVertices()) {
            if (Objects.equals(((VEVertex) vertex).getData(), vertexData))
                return vertex;
        }
        return null;
    }

    @Override
    public GraphEdge getEdge(E edgeData) {
        // Same first-match scan, over the edges.
        for (GraphEdge edge : iterableEdges()) {
            if (Objects.equals(((VEEdge) edge).getData(), edgeData))
                return edge;
        }
        return null;
    }

    /**
     * gets the vertex at the given index in the internal list. This may have strange behaviour
     * if elements have been removed, since removal moves the last vertex into the freed slot.
     * 
     * @param vertex index in the internal list
     * @return the vertex at that index
     */
    public GraphVertex getVertex(int vertex) {
        return vertexList.get(vertex);
    }

    /**
     * gets the edge at the given index in the internal list. This may have strange behaviour
     * if elements have been removed, since removal moves the last edge into the freed slot.
     *
     * @param edge index in the internal list
     * @return the edge at that index
     */
    public GraphEdge getEdge(int edge) {
        return edgeList.get(edge);
    }

    /**
     * used to get all the vertices in this graph.
     *
     * @param result to append to
     * @return the list, if a null ArrayList is submitted, a new list is returned
     */
    @Override
    public Collection<GraphVertex> getVertices(Collection<GraphVertex> result) {
        // With null, a new list copying the vertices is returned; otherwise the vertices are
        // appended to the given collection, which is then returned.
        if (result == null)
            result = new ArrayList<>(vertexList);
        else
            result.addAll(vertexList);
        return result;
    }

    /**
     * used to get all the edges in this graph.
     *
     * @param result to append to
     * @return the list, if a null ArrayList is submitted, a new list is returned
     */
    @Override
    public Collection<GraphEdge> getEdges(Collection<GraphEdge> result) {
        if (result == null)
            result = new ArrayList<>(edgeList);
        else
            result.addAll(edgeList);
        return result;
    }

    private boolean removeVertex(VEVertex<?> remove) {

        // Edges go first, so neither the edge list nor any neighbour's incident list still holds
        // an edge to this vertex.
        disconnectVertex(remove);

        // Same swap-removal as for edges: the last vertex takes the freed slot and its index is
        // updated, so every remaining vertex's index still matches its slot.
        if (remove.getIndex() != vertexList.size() - 1) {
            VEVertex<?> moveVertex = (VEVertex) vertexList.get(vertexList.size() - 1);
            vertexList.set(remove.getIndex(), moveVertex);
            moveVertex.setIndex(remove.getIndex());
        }
        vertexList.remove(vertexList.size() - 1);

        return true;
    }

    /**
     * A vertex handle holding its data, its slot in vertexList and the edges that touch it.
     */
    private static class VEVertex<V> implements GraphVertex {

        private V data;
        private final LinkedList<GraphEdge> edges;
        private int index;

        public VEVertex(V data, int index) {
            this.data = data;
            edges = new LinkedList<>();
            setIndex(index);
        }

        @Override
        public Iterable<GraphEdge> iterableEdges() {
            return edges;
        }

        @Override
        public int edgeCount() {
            return edges.size();
        }

        @Override
        public GraphEdge getEdge(GraphVertex other) {
            for (GraphEdge e : edges) {
                // Matches either endpoint, so the lookup works whichever vertex was the start when
                // connected; the first such edge is returned.
                if (e.getStartVertex().equals(other) || e.getEndVertex().equals(other))
                    return e;
            }
            return null;
        }

        public int getIndex() {
            return index;
        }

        public V getData() {
            return data;
        }

        public boolean addEdge(GraphEdge edge) {
            return edges.add(edge);
        }

        public boolean removeEdge(GraphEdge edge) {
            return edges.remove(edge);
        }

        public void clearEdges() {
            edges.clear();
        }

        public void setData(V nData) {
            data = nData;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * An edge handle holding its two endpoints, its data and its slot in edgeList, which
     * removeEdge sets to -1.
     */
    private static class VEEdge<E> implements GraphEdge {

        private int index;
        private final GraphVertex startVertex;
        private final GraphVertex endVertex;
        private E data;

        protected VEEdge(GraphVertex startVertex, GraphVertex endVertex, E data, int index) {
            this.startVertex = startVertex;
            this.endVertex = endVertex;
            this.data = data;
            setIndex(index);
        }

        @Override
        public GraphVertex getStartVertex() {
            return startVertex;
        }

        @Override
        public GraphVertex getEndVertex() {
            return endVertex;
        }

        @Override
        public GraphVertex getOther(GraphVertex vertex) {
            // Returns the endpoint opposite the given one, or null when the vertex is neither
            // endpoint.
            return startVertex.equals(vertex) ? endVertex : (endVertex.equals(vertex) ? startVertex : null);
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public E getData() {
            return data;
        }

        public void setData(E data) {
            this.data = data;
        }
    }
}
