/*
 * Keeps one search node per graph vertex, which DijkstraSingleSource fills with distances, parents
 * and states. Queries read those values afterwards. A path is built by walking parent links from a
 * vertex back toward the source. The maximum distance is computed lazily and cached until a vertex
 * is removed. The D2 and D3 subclasses wrap paths in 2D or 3D adapters over their typed graph.
 */
package cdr.graph.methods.paths.dijkstra;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.datastructure.euclidean.path.Path2D;
import cdr.graph.datastructure.euclidean.path.Path2DAdapter;
import cdr.graph.datastructure.euclidean.path.Path3D;
import cdr.graph.datastructure.euclidean.path.Path3DAdapter;
import cdr.graph.model.path.ShortestPathTree;
import cdr.graph.model.path.ShortestPathTree2D;
import cdr.graph.model.path.ShortestPathTree3D;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Concrete implementation of a single source shortest path tree. By Dijkstra's Algorithm. 
 * 
 */
@SuppressWarnings("javadoc")
public class DijkstraShortestPathTree implements ShortestPathTree {
  /**
   * The search writes into these same node objects, so the tree reflects the search that filled
   * it.
   */
  private final Map<GraphVertex, DijkstraShortestPathNode> vertexMap;

  public static class D2 extends DijkstraShortestPathTree implements ShortestPathTree2D {
    private final Graph2D graph;

    public D2(final Graph2D graph) {
      super(graph);
      this.graph = graph;
    }

    @Override
    public Path2D getShortestPath(final GraphVertex vertex) {
      // The base path follows parent links from this vertex, and the adapter pairs it with the
      // typed graph.
      return new Path2DAdapter(graph, super.getShortestPath(vertex));
    }
  }

  public static class D3 extends DijkstraShortestPathTree implements ShortestPathTree3D {
    private final Graph3D graph;

    public D3(final Graph3D graph) {
      super(graph);
      this.graph = graph;
    }

    @Override
    public Path3D getShortestPath(final GraphVertex vertex) {
      return new Path3DAdapter(graph, super.getShortestPath(vertex));
    }
  }

  private static class NodeComparator implements Comparator<DijkstraShortestPathNode> {

    @Override
    public int compare(final DijkstraShortestPathNode o1, final DijkstraShortestPathNode o2) {
      return Float.compare(o1.getDistance(), o2.getDistance());
    }

  }

  /**
   * Cached result of getMaxDistance; null means it has not been computed yet or was cleared by
   * removeVertex.
   */
  private Float max = null;

  /**
   * Constructor
   * @param graph To base dijkstra path on
   */
  public DijkstraShortestPathTree(final Graph<?, ?> graph) {
    // Each vertex starts at distance Float.MAX_VALUE with no parent, and vertices the search never
    // reaches keep those values.
    vertexMap = new HashMap<GraphVertex, DijkstraShortestPathNode>(graph.vertexCount());
    for (final GraphVertex vertex : graph.iterableVertices()) {
      vertexMap.put(vertex, new DijkstraShortestPathNode(vertex));
    }
  }

  @Override
  public float getTotalDistance() {
    float total = 0;
    for (final DijkstraShortestPathNode node : vertexMap.values()) {
      if (node.getDistance() < Float.MAX_VALUE) { // unreachable vertices keep the maximum float
        total += node.getDistance();
      }
    }

    return total;
  }

  public DijkstraShortestPathNode getShortestPathNode(final GraphVertex vertex) {
    return vertexMap.get(vertex);
  }

  @Override
  public float getDistance(final GraphVertex vertex) {
    // An unknown vertex makes get return null, so this call throws NullPointerException.
    return vertexMap.get(vertex).getDistance();
  }

  @Override
  public GraphVertex getParent(final GraphVertex vertex) {
    final DijkstraShortestPathNode parent = vertexMap.get(vertex).getParent();

    if (parent == null) {
      return null;
    }

    return parent.getGraphVertex();
  }

  @Override
  public Path getShortestPath(final GraphVertex vertex) {
    // An unknown vertex yields a null node, which DijkstraPath reports as empty.
    return new DijkstraPath(vertexMap.get(vertex));
  }

  @Override
  public float getMaxDistance() {
    if (max == null) {
      // Unreached vertices take part at Float.MAX_VALUE, so if any exist the result is
      // Float.MAX_VALUE; an empty map makes Collections.max throw NoSuchElementException.
      final DijkstraShortestPathNode maxNode = Collections.max(vertexMap.values(), new NodeComparator());
      max = maxNode.getDistance();
    }

    return max;
  }

  @Override
  public void removeVertex(final GraphVertex vertex) {
    // Disassociate this vertex from all others
    for (final DijkstraShortestPathNode node : vertexMap.values()) {
      if (node.getParent() != null) {
        // Compared by identity; children of the removed vertex become roots but keep their
        // distances.
        if (node.getParent().getGraphVertex() == vertex) {
          node.setParent(null); // Set the parent to null
        }
      }
    }

    vertexMap.remove(vertex);
    max = null;
  }

  @Override
  public void setDistance(final GraphVertex vertex, final float distance) {
    throw new UnsupportedOperationException("This is an unmodifiable distance model");
  }
}
