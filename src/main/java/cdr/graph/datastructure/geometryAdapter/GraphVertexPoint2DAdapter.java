/*
 * Gives each graph vertex the Point2D position that the wrapped Graph2D holds for it, so vertices
 * can be used wherever a Point2DAdapter is expected; positions are looked up on every call, not
 * cached.
 */
package cdr.graph.datastructure.geometryAdapter;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.adapter.Point2DAdapter;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;

public class GraphVertexPoint2DAdapter implements Point2DAdapter<GraphVertex> {
    
    private final Graph2D graph;

    public GraphVertexPoint2DAdapter(Graph2D graph) {
        this.graph = graph;
    }
    
    @Override
    public Point2D getGeometry(GraphVertex object) {
        return graph.getPosition(object);
    }

}
