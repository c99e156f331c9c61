/*
 * Fixes the ring to 3D points and segments and adds no behaviour.
 */
package cdr.geometry.primitives;

public interface PlanarEdgeRing3D extends PlanarEdgeRing<Point3D, LineSegment3D>, 
                                                            EdgeChain3D {

}
