/*
 * Combines a per-vertex distance store with a flow store over the same graph and forwards each
 * read to one of the two. Paths enter only through addPath with a distance model: the load goes to
 * the flow store, and each path vertex keeps the smallest distance seen. Distance-aware edge views
 * wrap each flow edge together with this model, so their distances are read at call time. D2 and
 * D3 add position and line-segment lookups from a typed graph.
 */
package cdr.graph.model.distanceFlow;

import cdr.collections.iterator.UnmodifiableIterator;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.model.distance.DistanceModel;
import cdr.graph.model.distance.MapDistanceModel;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowModel;
import cdr.graph.model.flow.FlowVertex;
import cdr.graph.model.flow.mapFlowModel.MapFlowModel;

import java.util.Collection;
import java.util.Iterator;

public class MapDistanceFlowModel<V, E> implements DistanceFlowModel<V, E> {

    /**
     * Holds the smallest distance seen per vertex across added paths; this class writes it only
     * through addPath and removeVertex.
     */
    private DistanceModel distanceModel;
    /**
     * Receives the path loads; every flow query is forwarded to it.
     */
    private FlowModel<V, E> flowModel;

    /**
     * Read-only view pairing a flow edge with a distance model. Distances are looked up on each
     * call rather than copied, so they follow later updates.
     */
    private static class DFlowEdge implements DistanceFlowEdge {

        private final DistanceModel distanceModel;

        private final FlowEdge flowEdge;

        public DFlowEdge(DistanceModel distanceModel, FlowEdge flowEdge) {
            this.distanceModel = distanceModel;
            this.flowEdge = flowEdge;
        }

        @Override
        public GraphEdge getGraphEdge() {
            return flowEdge.getGraphEdge();
        }

        @Override
        public float getFlow() {
            return flowEdge.getFlow();
        }

        @Override
        public float getStartDistance() {
            // Uses the start vertex as stored on the graph edge.
            return distanceModel.getDistance(flowEdge.getGraphEdge().getStartVertex());
        }

        @Override
        public float getEndDistance() {
            return distanceModel.getDistance(flowEdge.getGraphEdge().getEndVertex());
        }

        @Override
        public DistanceFlowVertex getStartVertex() {
            throw new UnsupportedOperationException();
        }

        @Override
        public DistanceFlowVertex getEndVertex() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Wraps each flow edge from the underlying iterator in a new DFlowEdge as it is reached.
     */
    private static class DistanceFlowEdgeIterator extends UnmodifiableIterator<DistanceFlowEdge> {

        private final DistanceModel distanceModel;

        private final Iterator<FlowEdge> flowEdgeIterator;

        public DistanceFlowEdgeIterator(DistanceModel distanceModel, Iterator<FlowEdge> flowEdgeIterator) {
            this.distanceModel = distanceModel;
            this.flowEdgeIterator = flowEdgeIterator;
        }

        @Override
        public boolean hasNext() {
            return flowEdgeIterator.hasNext();
        }

        @Override
        public DistanceFlowEdge next() {
            FlowEdge fe = flowEdgeIterator.next();
            // A null element is passed on as null rather than wrapped.
            if (fe == null) {
                return null;
            }
            return new DFlowEdge(distanceModel, fe);
        }
    }

    /**
     * Both factories run inside this constructor, before any subclass field is assigned, so
     * overrides must not rely on subclass state; in D2 and D3 the graph field is still null at
     * that point.
     */
    public MapDistanceFlowModel(Graph<? extends V, ? extends E> graph) {
        distanceModel = createDistanceModel(graph);
        flowModel = createFlowModel(graph);
    }

    /**
     * Override to supply another distance store; the default treats unknown vertices as
     * Float.MAX_VALUE, which addPath's minimum merge relies on.
     */
    protected DistanceModel createDistanceModel(Graph<? extends V, ? extends E> graph) {
        return new MapDistanceModel(graph);
    }

    protected FlowModel<V, E> createFlowModel(Graph<? extends V, ? extends E> graph) {
        return new MapFlowModel<>(graph);
    }


    @Override
    public float getMaxDistance() {
        return distanceModel.getMaxDistance();
    }

    @Override
    public float getDistance(GraphVertex vertex) {
        return distanceModel.getDistance(vertex);
    }

    @Override
    public float getTotalDistance() {
        return distanceModel.getTotalDistance();
    }

    @Override
    public float getFlow(GraphVertex vertex) {
        return flowModel.getFlow(vertex);
    }

    @Override
    public float getFlow(GraphEdge edge) {
        return flowModel.getFlow(edge);
    }

    @Override
    public float getMaxVertexFlow() {
        return flowModel.getMaxVertexFlow();
    }

    @Override
    public float getMaxEdgeFlow() {
        return flowModel.getMaxEdgeFlow();
    }

    @Override
    public Iterable<FlowEdge> iterableFlowEdges() {
        return flowModel.iterableFlowEdges();
    }

    @Override
    public Iterable<DistanceFlowEdge> iterableDistanceFlowEdges() {
        // Passes this model as the distance source, so edge views read distances through this
        // object's getDistance.
        return new IterableDistanceFlowEdges(this, iterableFlowEdges());
    }

    /**
     * Each iterator() call creates a fresh edge iterator, so the view can be traversed again
     * whenever the underlying flow edges can.
     */
    private static class IterableDistanceFlowEdges implements Iterable<DistanceFlowEdge> {

        private final DistanceModel distanceModel;
        private final Iterable<FlowEdge> iterableFlowEdges;

        public IterableDistanceFlowEdges(DistanceModel distanceModel, Iterable<FlowEdge> iterableFlowEdges) {
            this.distanceModel = distanceModel;
            this.iterableFlowEdges = iterableFlowEdges;
        }

        @Override
        public Iterator<DistanceFlowEdge> iterator() {
            return new DistanceFlowEdgeIterator(distanceModel, iterableFlowEdges.iterator());
        }
    }

    @Override
    public Collection<FlowEdge> getFlowEdges(Collection<FlowEdge> result) {
        return flowModel.getFlowEdges(result);
    }

    @Override
    public Collection<FlowVertex> getFlowVertices(Collection<FlowVertex> result) {
        return flowModel.getFlowVertices(result);
    }

    @Override
    public Iterable<FlowVertex> iterableFlowVertices() {
        return flowModel.iterableFlowVertices();
    }

    @Override
    public Iterable<DistanceFlowVertex> iterableDistanceFlowVertices() {
        throw new UnsupportedOperationException();
    }

    @Override
    public V getVertexData(FlowVertex vertex) {
        return flowModel.getVertexData(vertex);
    }

    @Override
    public E getEdgeData(FlowEdge edge) {
        return flowModel.getEdgeData(edge);
    }

    @Override
    public void addPath(Path path, int load, DistanceModel pathDistanceModel) {
        // Flow is recorded first; distances are then merged vertex by vertex, keeping the minimum.
        flowModel.addPath(path, load);
        for (GraphVertex vertex : path.iterableVertices()) {
            float pDistance = pathDistanceModel.getDistance(vertex);
            // Example: stored 5 and path 3 gives 3, while path 7 leaves 5. With the default store
            // an unseen vertex reads Float.MAX_VALUE, so any path distance below that is taken; a
            // path distance of Float.MAX_VALUE changes nothing.
            if (pDistance < distanceModel.getDistance(vertex)) {
                distanceModel.setDistance(vertex, pDistance);
            }
        }
    }

    @Override
    public void addPath(Path path, float load) {
        // Rejected so that every added path also updates distances; callers use the overload that
        // takes a DistanceModel.
        throw new UnsupportedOperationException("Use Add path with distance model");
    }

    @Override
    public void removeVertex(GraphVertex vertex) {
        // Removes the vertex from both stores so they stay in step.
        flowModel.removeVertex(vertex);
        distanceModel.removeVertex(vertex);
    }

    @Override
    public void setDistance(GraphVertex vertex, float distance) {
        // Distances change only through the minimum merge in addPath.
        throw new UnsupportedOperationException("This is an unmodifiable distance model: use add distance flows instead");
    }

    /**
     * 3D variant that keeps the typed graph to answer position and segment queries from the flow
     * element's underlying graph vertex or edge.
     */
    public static class D3 extends MapDistanceFlowModel<Point3D, LineSegment3D> implements DistanceFlowModel3D {

        private final Graph3D graph;

        public D3(Graph3D graph) {
            super(graph);
            this.graph = graph;
        }

        @Override
        public Point3D getPosition(FlowVertex vertex) {
            return graph.getPosition(vertex.getGraphVertex());
        }

        @Override
        public LineSegment3D getLineSegment(FlowEdge edge) {
            return graph.getLineSegment(edge.getGraphEdge());
        }
    }

    /**
     * 2D counterpart of D3, with the same lookups on a Graph2D.
     */
    public static class D2 extends MapDistanceFlowModel<Point2D, LineSegment2D> implements DistanceFlowModel2D {

        private final Graph2D graph;

        public D2(Graph2D graph) {
            super(graph);
            this.graph = graph;
        }

        @Override
        public Point2D getPosition(FlowVertex vertex) {
            return graph.getPosition(vertex.getGraphVertex());
        }

        @Override
        public LineSegment2D getLineSegment(FlowEdge edge) {
            return graph.getLineSegment(edge.getGraphEdge());
        }
    }
}
