/*
 * Supplies the 3D Euclidean adapter with a VEGraph backend whose edge data is a LineSegment3D,
 * built at edge creation from the positions that getPosition reports for the edge's two end
 * vertices.
 */
package cdr.graph.datastructure.vertexEdgeGraph.euclidean;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.EdgeDataFactory;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.adapter.Graph3DSimpleAdapter;
import cdr.graph.datastructure.vertexEdgeGraph.VEGraph;

/**
 * Euclidean graph in 3D based on a VertexEdgeGraph
 */
public class VEGraph3D extends Graph3DSimpleAdapter {
    /**
     * Creates the underlying VEGraph, whose edges store the line segment between their vertices
     */
    @Override
    protected Graph<Point3D, LineSegment3D> createGraph() {
        return new VEGraph<>(new EdgeDataFactory<Point3D, LineSegment3D>() {
            @Override
            public LineSegment3D createEdgeData(final Graph<Point3D, LineSegment3D> graph, final GraphVertex start, final GraphVertex end) {
                final Point3D startPos = getPosition(start);
                final Point3D endPos = getPosition(end);
                // If either end vertex has no position yet, the edge gets null data instead of a
                // segment.
                if (startPos == null || endPos == null) {
                    return null;
                }
                // The segment runs from start to end position, so its direction follows the edge's
                // start/end order.
                return new LineSegment3D(startPos, endPos);
            }
        });
    }
}
