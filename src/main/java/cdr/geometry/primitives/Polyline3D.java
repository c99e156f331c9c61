/*
 * Fixes the polyline to 3D points and segments through the 3D factory, and can project the chain
 * onto two chosen coordinate axes as a Polyline2D with the same closed flag.
 */
package cdr.geometry.primitives;

public class Polyline3D extends Polyline<Point3D, LineSegment3D> {

    public Polyline3D(final boolean closed) {
        super(GeometryFactory3D.getInstance(), closed);
    }

    public Polyline3D(final int initialCapacity, final boolean closed) {
        super(GeometryFactory3D.getInstance(), initialCapacity, closed);
    }

    public Polyline3D(final EdgeChain3D chain) {
        super(GeometryFactory3D.getInstance(), chain);
    }

    public Polyline2D getPolyline2D(final int xAxis, final int yAxis) {
        final Polyline2D polyline2D = new Polyline2D(isClosed());
        for (final Point3D point : iterablePoints()) {
            polyline2D.appendVertex(point.getPoint2D(xAxis, yAxis));
        }
        return polyline2D;
    }
}
