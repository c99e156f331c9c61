/*
 * Treats a closed ring of 2D points as a polygon in the xy plane and computes its signed area,
 * centroid and convexity from the vertices. signedArea is the shared base: area takes its absolute
 * value, getCentroid divides by it, and the with-holes classes use its sign to fix winding. Turn
 * tests classify each vertex against its wrapped neighbours with GeometryTester.
 */
package cdr.geometry.primitives;

import cdr.geometry.toolkit.tests.GeometryTester;
import cdr.geometry.toolkit.tests.LeftRightState;

import org.eclipse.jdt.annotation.NonNull;

public class Polygon2D extends Polygon<Point2D, LineSegment2D> implements EdgeChain2D {

    /**
     * Created on the first isInside call and then shared by every instance.
     */
    private static GeometryTester gt;

    public Polygon2D() {
        super(GeometryFactory2D.getInstance());
    }

    public Polygon2D(final PlanarEdgeRing<?, ?> ring) {
        super(GeometryFactory2D.getInstance(), ring);
    }

    public Polygon2D(final int initialCapacity) {
        super(GeometryFactory2D.getInstance(), initialCapacity);
    }

    public Polygon2D(final Iterable<? extends Point> vertices) {
        super(GeometryFactory2D.getInstance(), vertices);
    }

    @Override
    public Plane3D getPlane3D() {
        return Entities.xyPlane();
    }

    @Override
    public boolean isInside(final @NonNull Point point) {
        if (gt == null) {
            gt = new GeometryTester();
        }
        // Only the point's coordinates on axes 0 and 1 are tested.
        return gt.pointInPolygon(point.getPoint2D(0, 1), this);
    }

    public Point2D getCentroid(Point2D result) {
        if (result == null) {
            result = new ArrayPoint2D();
        }
        float cx = 0;
        float cy = 0;
        for (final LineSegment2D edge : this.iterableEdges()) {
            final Point2D start = edge.getStartPoint();
            final Point2D end = edge.getEndPoint();
            final float xy = start.x() * end.y() - start.y() * end.x();
            cx += (start.x() + end.x()) * xy;
            cy += (start.y() + end.y()) * xy;
        }
        // Six times the signed area is the divisor of the polygon centroid formula. For the unit
        // square (0,0),(1,0),(1,1),(0,1) the sums are cx = 3 and cy = 3, and d = 6, giving (0.5,
        // 0.5). A zero area gives infinite or NaN coordinates.
        final float d = 6 * signedArea();
        result.setCoordinates(cx / d, cy / d);
        return result;
    }

    public float signedArea() {
        float area = 0.0f;

        for (int i = 0; i < this.vertexCount(); i++) {
            final Point2D prev = getVertex((i - 1 + vertexCount()) % vertexCount());
            final Point2D cur = getVertex(i);
            final Point2D next = getVertex((i + 1 + vertexCount()) % vertexCount());

            // Each vertex adds x times the y difference of its neighbours. For the
            // counterclockwise unit square the terms are 0, 1, 1, 0, so the area is 1; a clockwise
            // ring gives a negative value.
            final float term = cur.x() * (next.y() - prev.y());

            area += term;
        }

        area /= 2.0f;

        return area;
    }

    public void removeCollinearPoints() {
        final GeometryTester gt = new GeometryTester();
        int i = 0;
        while (i < vertexCount()) {
            if (gt.leftRightTest(getPreviousVertex(i), getVertex(i), getNextVertex(i)) == LeftRightState.STRAIGHT) {
                // The index is not advanced, because the next vertex has moved into slot i and now
                // has a new predecessor to test.
                removeVertex(i);
            } else {
                i++;
            }
        }
    }

    public boolean isConvex() {
        final GeometryTester gt = new GeometryTester();
        LeftRightState previousResult = null;
        for (int i = 0; i < vertexCount(); i++) {
            final LeftRightState result = gt.leftRightTest(getPreviousVertex(i), getVertex(i), getNextVertex(i));
            // Straight turns are skipped, and any left turn mixed with a right turn means not
            // convex; an empty polygon gives true.
            if (result != LeftRightState.STRAIGHT) {
                if (previousResult == null) {
                    previousResult = result;
                } else if (previousResult != result) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public float area() {
        return Math.abs(signedArea());
    }

    public Polygon3D getPolygon3D(final float z) {
        final Polygon3D polygon = new Polygon3D();
        for (final Point2D point : iterablePoints()) {
            polygon.appendVertex(point.getPoint3D(z));
        }
        return polygon;
    }

    public Polygon3D getPolygon3D(final Plane3D plane) {
        final Polygon3D polygon = new Polygon3D();
        for (final Point2D point : iterablePoints()) {
            polygon.appendVertex(point.getPoint3D(plane));
        }
        return polygon;
    }
}
