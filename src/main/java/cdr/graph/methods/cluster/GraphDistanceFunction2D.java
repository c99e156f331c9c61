package cdr.graph.methods.cluster;

import cdr.clustering.distances.ElementDistanceFunction;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.methods.paths.SingleSourceShortestPaths2D;
import cdr.graph.methods.paths.dijkstra.DijkstraSingleSource;
import cdr.graph.methods.paths.evaluateCost.euclidean.CostEvaluator2D;
import cdr.graph.model.path.ShortestPathTree;

/**
 * A distance function in a single source shortest path graph
 */
public class GraphDistanceFunction2D implements ElementDistanceFunction<GraphVertex> {
    private final SingleSourceShortestPaths2D shortestPaths;
    private final CostEvaluator2D evaluator;
    private final Graph2D graph;
    /**
     * Caches one shortest path tree rooted at source; it is reused while successive calls share an
     * endpoint with it.
     */
    private ShortestPathTree tree;
    private GraphVertex source;

    /**
     * Creates a new GraphDistanceFunction2D
     *
     * @param graph     The graph
     * @param evaluator The evaluator that sets the measure of the distances
     */
    public GraphDistanceFunction2D(final Graph2D graph, final CostEvaluator2D evaluator) {
        this.shortestPaths = new DijkstraSingleSource.D2();
        this.evaluator = evaluator;
        this.graph = graph;
    }

    @Override
    public float getDistance(final GraphVertex nodeA, final GraphVertex nodeB) {
        // Reads the distance back from the tree rooted at nodeB, which is only correct when costs
        // are symmetric.
        if (source == nodeB) {
            return tree.getDistance(nodeA);
        } else if (source != nodeA) {
            // Otherwise a new Dijkstra tree is built from nodeA, so calls grouped by first
            // argument avoid recomputation.
            source = nodeA;
            tree = shortestPaths.createShortestPathTree(graph, source, evaluator);
        }
        return tree.getDistance(nodeB);
    }
}
