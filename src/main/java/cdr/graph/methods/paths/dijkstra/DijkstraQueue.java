/*
 * Orders Dijkstra search nodes so that poll returns the one with the smallest current distance,
 * letting the search settle the nearest open node first.
 */
package cdr.graph.methods.paths.dijkstra;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * <p>
 * A special-purpose priority queue for Dijkstra's Algorithm. Used only internally.
 * </p>
 * 
 */
@SuppressWarnings("javadoc")
public class DijkstraQueue extends PriorityQueue<DijkstraShortestPathNode> {
  
  private static final long serialVersionUID = 6158500603033209936L;
 
  private static class DijkstraComparator implements Comparator<DijkstraShortestPathNode> {

    @Override
    public int compare(final DijkstraShortestPathNode o1, final DijkstraShortestPathNode o2) {
      // Ascending by distance, so unreached nodes at Float.MAX_VALUE sort last.
      return Float.compare(o1.getDistance(), o2.getDistance());
    }
    
  }
  
  /**
   * Capacity is only the initial size and the queue grows as needed, but it must be at least 1.
   */
  public DijkstraQueue(final int capacity) {
    super(capacity, new DijkstraComparator());
  }
  
}
