package cdr.graph.methods.paths.dijkstra;

import cdr.graph.datastructure.GraphVertex;

/**
 * <p>
 * A lightweight wrapper for GraphVertex that stores additional cost information. Used only with
 * DijkstraSingleSource
 * </p>
 * 
 */
@SuppressWarnings("javadoc")
public class DijkstraShortestPathNode {
  public enum State {
    /** Not yet visited */
    UNVISITED,
    /** Part of the open set */
    OPEN,
    /** Part of the closed set */
    CLOSED
  }

  private final GraphVertex graphVertex;
  /**
   * Null for the source and for vertices never reached.
   */
  private DijkstraShortestPathNode parent;
  /**
   * Float.MAX_VALUE marks a vertex not yet reached; getTotalDistance relies on this to skip
   * unreachable vertices.
   */
  private float distance;
  private State state = State.UNVISITED;

  public DijkstraShortestPathNode(final GraphVertex graphVertex) {
    parent = null;
    distance = Float.MAX_VALUE;
    this.graphVertex = graphVertex;
  }

  public float getDistance() {
    return distance;
  }

  public void setDistance(final float distance) {
    this.distance = distance;
  }

  public DijkstraShortestPathNode getParent() {
    return parent;
  }

  public void setParent(final DijkstraShortestPathNode parent) {
    this.parent = parent;
  }

  public State getState() {
    return state;
  }

  public void setState(final State state) {
    this.state = state;
  }

  public GraphVertex getGraphVertex() {
    return graphVertex;
  }
}
