/*
 * Marks an edge chain that is also a planar region, with the segment type tied to the point type.
 */
package cdr.geometry.primitives;

public interface PlanarEdgeRing<P extends Point, L extends LineSegment<P>> 
                  extends EdgeChain<P, L>, PlanarRegion {

}
