/*
 * A distance model that also gives each vertex's parent and the shortest path reaching it.
 */
package cdr.graph.model.path;

import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;
import cdr.graph.model.distance.DistanceModel;

public interface ShortestPathTree extends DistanceModel {
    GraphVertex getParent(GraphVertex vertex);
    Path getShortestPath(GraphVertex vertex);
}
