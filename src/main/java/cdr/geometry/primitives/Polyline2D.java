/*
 * Fixes the polyline to 2D points and segments through the 2D factory, and can lift the chain to a
 * given z while keeping its closed flag.
 */
package cdr.geometry.primitives;

public class Polyline2D extends Polyline<Point2D, LineSegment2D> {

    public Polyline2D(final boolean closed) {
        super(GeometryFactory2D.getInstance(), closed);
    }

    public Polyline2D(final int initialCapacity, final boolean closed) {
        super(GeometryFactory2D.getInstance(), initialCapacity, closed);
    }

    public Polyline2D(final EdgeChain2D chain) {
        super(GeometryFactory2D.getInstance(), chain);
    }

    public Polyline3D getPolyline3D(final float z) {
        final Polyline3D polyline = new Polyline3D(isClosed());
        for (final Point2D point : iterablePoints()) {
            polyline.appendVertex(point.getPoint3D(z));
        }
        return polyline;
    }
}
