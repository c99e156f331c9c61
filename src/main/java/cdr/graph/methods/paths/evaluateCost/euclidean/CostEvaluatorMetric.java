/*
 * Costs each edge by the length of its line segment and ignores the previous vertex, so the cost
 * is the same in both directions. D2 wraps a fresh instance in the 2D adapter for use where a 2D
 * evaluator is required.
 */
package cdr.graph.methods.paths.evaluateCost.euclidean;

import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;

public class CostEvaluatorMetric implements CostEvaluator<Point, LineSegment<?>> {

    /**
     * Reported as the cost of the source itself; defaults to 0.
     */
    private float startDistance;

    public CostEvaluatorMetric() {
        startDistance = 0;
    }

    public CostEvaluatorMetric(float startDistance) {
        this.startDistance = startDistance;
    }

    @Override
    public float evaluateCost(Graph<? extends Point, ? extends LineSegment<?>> graph, GraphVertex fromParent, GraphVertex from, GraphEdge e) {
        LineSegment<?> lineSegment = graph.getEdgeData(e);
        // An edge without segment data costs 0 instead of failing.
        if (lineSegment == null) {
            return 0;
        }
        return lineSegment.getLength();
    }

    @Override
    public float getStartDistance() {
        return startDistance;
    }

    public void setStartDistance(float startDistance) {
        this.startDistance = startDistance;
    }

    @Override
    public boolean isSymmetric() {
        return true;
    }

    /**
     * Each constructor builds its own metric evaluator, so D2 instances share no start distance.
     */
    public static class D2 extends CostEvaluator2DAdapter {

        public D2() {
            super(new CostEvaluatorMetric());
        }

        public D2(float startDistance) {
            super(new CostEvaluatorMetric(startDistance));
        }
    }

}
