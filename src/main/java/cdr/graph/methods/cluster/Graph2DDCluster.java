package cdr.graph.methods.cluster;

import cdr.clustering.dendrogram.euclidean.DendrogramCluster2D;
import cdr.clustering.distances.ClusterDistanceFunction;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.geometryAdapter.GraphVertexPoint2DAdapter;

/**
 * Dendrogram clustering for Graph2D
 */
public class Graph2DDCluster extends DendrogramCluster2D<GraphVertex> {

    /**
     * Creates a new Graph2DDCluster
     *
     * @param graph    Input graph whose vertices are clustered
     * @param distance A distance function between the vertices
     */
    public Graph2DDCluster(Graph2D graph, final ClusterDistanceFunction<GraphVertex> distance) {
        // Vertices are clustered by the given distance, with their points read from the graph
        // through the adapter.
        super(graph.iterableVertices(), distance, new GraphVertexPoint2DAdapter(graph));
    }

}
