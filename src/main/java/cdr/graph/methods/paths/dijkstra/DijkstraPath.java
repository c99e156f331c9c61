package cdr.graph.methods.paths.dijkstra;

import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;

import java.util.Iterator;

/**
 * Concrete implementation of shortest path. By Dijkstra's Algorithm. 
 * 
 */
@SuppressWarnings("javadoc")
public class DijkstraPath implements Path {
  /**
   * Vertices run from start up through parents to the tree's root, so the first vertex is the
   * target and the last is the source.
   */
  private final DijkstraShortestPathNode start;
  /**
   * Cached by getLastVertex; stays null for an empty path.
   */
  private GraphVertex last;
  
  private static class IterableEdges implements Iterable<GraphEdge> {
    private final DijkstraShortestPathNode start;
    
    private static class EdgeIterator implements Iterator<GraphEdge> {
      private DijkstraShortestPathNode current;
      
      public EdgeIterator(final DijkstraShortestPathNode start) {
        current = start;
      }
      
      @Override
      public boolean hasNext() {
        // A node without a parent has no edge to give, so a path of n vertices yields n - 1 edges
        // and a lone source yields none.
        if (current != null && current.getParent() != null) {
          return true;
        }
        
        return false;
      }
      
      @Override
      public GraphEdge next() {
        // Returns null instead of throwing once exhausted.
        if (!hasNext()) {
          return null;
        }
        
        // This will return the edge between the current node and its parent, then move to its parent
        final GraphEdge returnEdge = current.getGraphVertex().getEdge(current.getParent().getGraphVertex());
        
        current = current.getParent();
        return returnEdge;
      }
    }
    
    public IterableEdges(final DijkstraShortestPathNode start) {
      this.start = start;
    }

    @Override
    public Iterator<GraphEdge> iterator() {
      return new EdgeIterator(start);
    }
  }
  
  private static class IterableVertices implements Iterable<GraphVertex> {
    private final DijkstraShortestPathNode start;
    
    private static class VertexIterator implements Iterator<GraphVertex> {
      private DijkstraShortestPathNode current;
      
      public VertexIterator(final DijkstraShortestPathNode start) {
        current = start;
      }
      
      @Override
      public boolean hasNext() {
        // The current will eventually reach null
        if (current != null) {
          return true;
        }
        
        return false;
      }
      
      @Override
      public GraphVertex next() {
        if (current == null) {
          return null;
        }
        
        // This will return the current node, then move to its parent
        final GraphVertex returnVertex = current.getGraphVertex();
        
        current = current.getParent();
        return returnVertex;
      }
    }
    
    public IterableVertices(final DijkstraShortestPathNode start) {
      this.start = start;
    }

    @Override
    public Iterator<GraphVertex> iterator() {
      return new VertexIterator(start);
    }
  }
  
  /**
   * Constructor
   * @param start The node the path starts at; the path follows its parents
   */
  public DijkstraPath(final DijkstraShortestPathNode start) {
    this.start = start;
  }
  
  @Override
  public boolean isEmpty() {
    // If start is null, then there were no paths to the specified vertex in the shortestpathtree
    if (start == null) {
      return true;
    }
    
    return false;
  }
  
  @Override
  public int length() {
    // Counts vertices, not edges: a source-only path has length 1 and an empty path has length 0.
    int length = 0;
    final Iterator<GraphVertex> it = iterableVertices().iterator();
    
    while (it.hasNext()) {
      it.next();
      length++;
    }
    
    return length;
  }

  @Override
  public Iterable<GraphVertex> iterableVertices() {
   return new IterableVertices(start); 
  }

  @Override
  public Iterable<GraphEdge> iterableEdges() {
    return new IterableEdges(start);
  }

  @Override
  public GraphVertex getFirstVertex() {
    return start == null ? null : start.getGraphVertex();
  }
  
  @Override
  public GraphVertex getLastVertex() {
    // Walks the whole chain once and caches the root. An empty path leaves it null, so the walk
    // repeats on each call and finds nothing.
    if (last == null) {
      final Iterator<GraphVertex> it = iterableVertices().iterator();
      
      while (it.hasNext()) {
        last = it.next();
      }
    }
    
    return last;
  }
}
