/*
 * Fixes the ring to 2D segments and reports the xy plane as its plane.
 */
package cdr.geometry.primitives;

public interface PlanarEdgeRing2D 
                  extends PlanarEdgeRing<Point2D, LineSegment2D>, EdgeChain2D {
    @Override
    default Plane3D getPlane3D() {
        return Entities.xyPlane();
    }
}
