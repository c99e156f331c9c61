/*
 * Narrows the shortest-path tree so each returned path is a three-dimensional Path3D.
 */
package cdr.graph.model.path;

import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.path.Path3D;

public interface ShortestPathTree3D extends ShortestPathTree {
    @Override
    Path3D getShortestPath(GraphVertex vertex);
}
