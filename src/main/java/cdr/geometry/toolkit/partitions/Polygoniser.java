/*
 * Declares how 2D polygons are extracted from a Graph2D into a result collection.
 */
package cdr.geometry.toolkit.partitions;

import cdr.geometry.primitives.Polygon2D;
import cdr.graph.datastructure.euclidean.Graph2D;

import java.util.Collection;

public interface Polygoniser {
    Collection<Polygon2D> polygonise(Graph2D graph, Collection<Polygon2D> result);
}
