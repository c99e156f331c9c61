/*
 * Supplies the 2D Euclidean adapter with a VEGraph backend whose edge data is a LineSegment2D,
 * built at edge creation from the positions that getPosition reports for the edge's two end
 * vertices.
 */
package cdr.graph.datastructure.vertexEdgeGraph.euclidean;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.datastructure.EdgeDataFactory;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.adapter.Graph2DSimpleAdapter;
import cdr.graph.datastructure.vertexEdgeGraph.VEGraph;

/**
 * Euclidean graph in 2D based on a VertexEdgeGraph
 */
public class VEGraph2D extends Graph2DSimpleAdapter {
    /**
     * Creates the underlying VEGraph, whose edges store the line segment between their vertices
     */
    @Override
    protected Graph<Point2D, LineSegment2D> createGraph() {
        return new VEGraph<>(new EdgeDataFactory<Point2D, LineSegment2D>() {
            @Override
            public LineSegment2D createEdgeData(Graph<Point2D, LineSegment2D> graph, GraphVertex start, GraphVertex end) {
                Point2D startPos = getPosition(start);
                Point2D endPos = getPosition(end);
                // If either end vertex has no position yet, the edge gets null data instead of a
                // segment.
                if (startPos == null || endPos == null) {
                    return null;
                }
                // The segment runs from start to end position, so its direction follows the edge's
                // start/end order.
                return new LineSegment2D(startPos, endPos);
            }
        });
    }
}
