package cdr.graph.methods.paths.dijkstra;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.methods.paths.SingleSourceShortestPaths;
import cdr.graph.methods.paths.SingleSourceShortestPaths2D;
import cdr.graph.methods.paths.SingleSourceShortestPaths3D;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;
import cdr.graph.methods.paths.evaluateCost.CostEvaluatorDepth;
import cdr.graph.methods.paths.evaluateCost.euclidean.CostEvaluatorAngular;
import cdr.graph.methods.paths.evaluateCost.euclidean.CostEvaluatorMetric;
import cdr.graph.model.path.ShortestPathTree;
import cdr.graph.model.path.ShortestPathTree2D;
import cdr.graph.model.path.ShortestPathTree3D;

/**
 * Concrete implementation of a single source shortest path tree. By Dijkstra's Algorithm. 
 * 
 */
@SuppressWarnings("javadoc")
public class DijkstraSingleSource<V, E> implements SingleSourceShortestPaths<V, E> {
  /**
   * Initial queue capacity per vertex. The queue grows past it, so this only tunes allocation.
   */
  private float queueCapacityRatio = 0.25f;
  
  /**
   * Set the ratio of the size of the queue to the number of vertices
   * @param queueCapacityRatio
   */
  public void setQueueCapacityRatio(final float queueCapacityRatio) {
    this.queueCapacityRatio = queueCapacityRatio;
  }
  
  /**
   * <p>
   * Applies Dijkstra's algorithm to find the shortest paths to every node in and undirected graph. This is an
   * implementation that allows for normal (floating point less than infinity) weights.
   * </p>
   * 
   * Start with some given vertex.
   * 
   * Iterate through all adjacent edges.
   * 
   * Mark each adjacent vertex with a distance from source (equal to the edge's weight unless the algorithm has already looped
   * around). Add the distance of its parent node (the current node).
   * 
   * From the \(open\) set of vertexes (those that have yet to be visited to completion), choose the vertex with the least
   * distance and add any of its adjacent edges that are not in the \(closed\) set to the \(open\) set. Repeat
   * 
   * @param graph To find the shortest path tree in
   * @param source Where to start
   * @return Managed {@link ShortestPathTree}
   */
  @Override
  public ShortestPathTree createShortestPathTreeDepth(final Graph<? extends V, ? extends E> graph, final GraphVertex source) {
    return createShortestPathTree(graph, source, new CostEvaluatorDepth());
  }
 
  @Override
  public ShortestPathTree createShortestPathTree(Graph<? extends V, ? extends E> graph, GraphVertex source, CostEvaluator<? super V, ? super E> evaluator) {
    return createShortestPathTree(graph, source, evaluator, null);
  }

  public ShortestPathTree createShortestPathTree(Graph<? extends V, ? extends E> graph, GraphVertex source, CostEvaluator<? super V, ? super E> evaluator, DijkstraShortestPathTree result) {
    // Must precede the loop, which calls evaluateCost for every relaxation.
    evaluator.setSource(source);

    // PriorityQueue rejects capacities below 1, so small graphs are clamped. For example, 3
    // vertices * 0.25 = 0.75 truncates to 0 and is raised to 1, while 100 vertices give 25.
    final DijkstraQueue open = new DijkstraQueue(Math.max(1, (int) (graph.vertexCount() * queueCapacityRatio)));

    // A supplied tree is filled in place and returned, which lets the typed subclasses get their
    // own tree type back.
    if(result == null) {
      result = new DijkstraShortestPathTree(graph);
    }
    
    // The source must be a vertex of the graph, otherwise this node is null.
    final DijkstraShortestPathNode sourceNode = result.getShortestPathNode(source);
    sourceNode.setDistance(evaluator.getStartDistance());
    sourceNode.setState(DijkstraShortestPathNode.State.OPEN);

    open.add(sourceNode);

    while (!open.isEmpty()) {
      final DijkstraShortestPathNode currentNode = open.poll();
      // Closed nodes are never reopened, so the result is shortest only when every cost is
      // non-negative.
      currentNode.setState(DijkstraShortestPathNode.State.CLOSED);
      
      for (final GraphEdge adjacentEdge : currentNode.getGraphVertex().iterableEdges()) {
        final DijkstraShortestPathNode checkNode = result.getShortestPathNode(adjacentEdge.getOther(currentNode.getGraphVertex()));
        if (checkNode.getState() != DijkstraShortestPathNode.State.CLOSED) { // It's not in the closed set
          // The cost of leaving currentNode may depend on how it was reached, so the previous
          // vertex is passed; it is null at the source.
          final DijkstraShortestPathNode parent = currentNode.getParent();
          GraphVertex parentVertex = null;
          
          if(parent != null) {
            parentVertex = currentNode.getParent().getGraphVertex();
          }
          
          final float checkDistance = currentNode.getDistance() + evaluator.evaluateCost(graph, parentVertex, currentNode.getGraphVertex(), adjacentEdge);
          
          // An unvisited node always takes the first distance found, but an open node takes only a
          // strictly shorter one, so on ties the earlier parent stays.
          if(checkNode.getState() != DijkstraShortestPathNode.State.UNVISITED && !(checkDistance < checkNode.getDistance())) {
            continue;
          }

          // The removal must come before setDistance, because the heap does not reorder an element
          // whose key changes in place.
          if (checkNode.getState() == DijkstraShortestPathNode.State.OPEN) {
            open.remove(checkNode); // Remove so it can be added again; the priority changed
          } else {
            checkNode.setState(DijkstraShortestPathNode.State.OPEN);
          }
          checkNode.setParent(currentNode);
          checkNode.setDistance(checkDistance);
          open.add(checkNode);
        }
      }
    }

    return result;
  }

  
  public static class D2 extends DijkstraSingleSource<Point2D, LineSegment2D> implements SingleSourceShortestPaths2D {

    @Override
    public ShortestPathTree2D createShortestPathTreeMetric(Graph2D graph, GraphVertex source) {

      // The cast holds because the returned tree is the D2 tree passed in.
      return (ShortestPathTree2D) super.createShortestPathTree(graph, source, new CostEvaluatorMetric(), new DijkstraShortestPathTree.D2(graph));
    }

    @Override
    public ShortestPathTree2D createShortestPathTreeAngular(Graph2D graph, GraphVertex source) {
      return (ShortestPathTree2D) super.createShortestPathTree(graph, source, new CostEvaluatorAngular(), new DijkstraShortestPathTree.D2(graph));
    }
  }

  public static class D3 extends DijkstraSingleSource<Point3D, LineSegment3D> implements SingleSourceShortestPaths3D {

    @Override
    public ShortestPathTree3D createShortestPathTreeMetric(Graph3D graph, GraphVertex source) {
      // The cast holds because the returned tree is the D3 tree passed in.
      return (ShortestPathTree3D) super.createShortestPathTree(graph, source, new CostEvaluatorMetric(), new DijkstraShortestPathTree.D3(graph));
    }

    @Override
    public ShortestPathTree3D createShortestPathTreeAngular(Graph3D graph, GraphVertex source) {
      return (ShortestPathTree3D) super.createShortestPathTree(graph, source, new CostEvaluatorAngular(), new DijkstraShortestPathTree.D3(graph));
    }
  }

}
