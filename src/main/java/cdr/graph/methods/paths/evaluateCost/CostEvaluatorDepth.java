/*
 * Gives every edge the same cost of 1 and ignores the graph, vertices and edge data. It has a
 * settable start distance and is symmetric, since direction never matters.
 */
package cdr.graph.methods.paths.evaluateCost;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;

public class CostEvaluatorDepth implements CostEvaluator<Object, Object> {

    /**
     * Stored as an int, so fractional start distances cannot be set here.
     */
    private int startDistance;

    public CostEvaluatorDepth() {
        startDistance = 0;
    }

    public CostEvaluatorDepth(int startDistance) {
        this.startDistance = startDistance;
    }

    @Override
    public float evaluateCost(Graph<? extends Object, ? extends Object> graph, GraphVertex fromParent, GraphVertex from, GraphEdge to) {
        return 1;
    }

    public void setStartDistance(int startDistance) {
        this.startDistance = startDistance;
    }

    @Override
    public float getStartDistance() {
        return startDistance;
    }

    @Override
    public boolean isSymmetric() {
        return true;
    }
}
