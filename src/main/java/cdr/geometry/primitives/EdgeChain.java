/*
 * Declares a chain of vertices joined by edges of type L over points of type P, which may be open
 * or closed.
 */
package cdr.geometry.primitives;

public interface EdgeChain<P extends Point, L extends LineSegment<P>> extends Geometry, Points {

	public int vertexCount();
	
	public int edgeCount();

	public Iterable<P> iterablePoints();
	
	public Iterable<L> iterableEdges();
	
	public boolean isClosed();	
	
}
