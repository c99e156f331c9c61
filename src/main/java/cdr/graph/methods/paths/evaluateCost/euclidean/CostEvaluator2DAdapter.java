/*
 * Exposes a cost evaluator over general points and segments as a 2D evaluator by forwarding every
 * call to it unchanged.
 */
package cdr.graph.methods.paths.evaluateCost.euclidean;

import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;

public class CostEvaluator2DAdapter implements CostEvaluator2D {

    /**
     * Any evaluator over general points and segments fits here; a 2D graph is accepted because its
     * vertex and edge types are narrower.
     */
    private CostEvaluator<Point, LineSegment<?>> evaluator;

    public CostEvaluator2DAdapter(CostEvaluator<Point, LineSegment<?>> evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public float getStartDistance() {
        return evaluator.getStartDistance();
    }

    @Override
    public float evaluateCost(Graph<? extends Point2D, ? extends LineSegment2D> graph, GraphVertex fromParent, GraphVertex from, GraphEdge e) {
        // The 2D graph is passed straight through with no conversion, so the wrapped evaluator
        // sees the same vertices and edges.
        return evaluator.evaluateCost(graph, fromParent, from, e);
    }

    @Override
    public boolean isSymmetric() {
        return evaluator.isSymmetric();
    }
}
