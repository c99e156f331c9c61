/*
 * Narrows the shortest-path tree so each returned path is a two-dimensional Path2D.
 */
package cdr.graph.model.path;

import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.path.Path2D;

public interface ShortestPathTree2D extends ShortestPathTree {
    @Override
    Path2D getShortestPath(GraphVertex vertex);
}
