/*
 * Gives each graph vertex the Point position that the wrapped EuclideanGraph holds for it,
 * whatever that graph's type parameters are, so vertices can be used wherever a PointAdapter is
 * expected.
 */
package cdr.graph.datastructure.geometryAdapter;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.PointAdapter;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.EuclideanGraph;

public class GraphVertexPointAdapter implements PointAdapter<GraphVertex> {
    
    private final EuclideanGraph<?,?> graph;

    public GraphVertexPointAdapter(EuclideanGraph<?,?> graph) {
        this.graph = graph;
    }
    
    @Override
    public Point getGeometry(GraphVertex interactable) {
        return graph.getPosition(interactable);
    }

}
