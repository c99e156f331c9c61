/*
 * Joins flow and per-vertex distance; paths arrive with their own distance model, and edges and
 * vertices are offered as distance-aware views.
 */
package cdr.graph.model.distanceFlow;

import cdr.graph.datastructure.Path;
import cdr.graph.model.distance.DistanceModel;
import cdr.graph.model.flow.FlowModel;

public interface DistanceFlowModel<V, E> extends FlowModel<V, E>, DistanceModel {

    void addPath(Path path, int load, DistanceModel pathDistanceModel);

    Iterable<DistanceFlowEdge> iterableDistanceFlowEdges();

    Iterable<DistanceFlowVertex> iterableDistanceFlowVertices();
}
