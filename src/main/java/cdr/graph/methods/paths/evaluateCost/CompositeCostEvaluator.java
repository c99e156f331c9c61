/*
 * Sums several cost evaluators into one weighted cost. Each added evaluator is paired with a
 * multiplier, and both the start distance and each edge cost are the multiplier-weighted sum of
 * the parts. The combination counts as symmetric only if every part is.
 */
package cdr.graph.methods.paths.evaluateCost;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;

import java.util.ArrayList;

public class CompositeCostEvaluator<V, E> implements CostEvaluator<V, E> {

    /**
     * Kept parallel to multipliers: index i in each list comes from the same addEvaluateCost call.
     */
    private final ArrayList<CostEvaluator<V, E>> evaluators;
    private final ArrayList<Float> multipliers;

    public CompositeCostEvaluator() {
        evaluators = new ArrayList<>();
        multipliers = new ArrayList<>();
    }

    @Override
    public float getStartDistance() {
        // With no evaluators added, the sum stays 0.
        float startDistance = 0;
        for (int i = 0; i < evaluators.size(); i++) {
            startDistance += multipliers.get(i) * evaluators.get(i).getStartDistance();
        }
        return startDistance;
    }

    public void addEvaluateCost(CostEvaluator<V, E> evaluator, float multiplier) {
        evaluators.add(evaluator);
        multipliers.add(multiplier);
    }

    @Override
    public float evaluateCost(Graph<? extends V, ? extends E> graph, GraphVertex fromParent, GraphVertex from, GraphEdge e) {
        float cost = 0;
        for (int i = 0; i < evaluators.size(); i++) {
            // Example: metric cost 4 with multiplier 1 plus angular cost 0.5 with multiplier 2
            // gives 5.
            cost += multipliers.get(i) * evaluators.get(i).evaluateCost(graph, fromParent, from, e);
        }
        return cost;
    }

    @Override
    public boolean isSymmetric() {
        // An empty composite reports symmetric, because no part fails the check.
        for (CostEvaluator<V, E> evaluator : evaluators) {
            if (!evaluator.isSymmetric()) {
                return false;
            }
        }
        return true;
    }
}
