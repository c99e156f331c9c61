/*
 * Specialises PolygonWithHoles for Polygon2D contours. It keeps the outer contour counterclockwise
 * and each hole clockwise, judged by the sign of signedArea. It also tests points in the xy plane,
 * lifts all contours onto a 3D plane and computes an area-weighted centroid.
 */
package cdr.geometry.primitives;

import cdr.geometry.toolkit.tests.GeometryTester;

import org.eclipse.jdt.annotation.NonNull;

public class Polygon2DWithHoles extends PolygonWithHoles<Polygon2D> {

    private static GeometryTester gt;

    public Polygon2DWithHoles() {
        super(GeometryFactory2D.getInstance());
    }

    public Polygon2DWithHoles(final Polygon2DWithHoles polygon) {
        super(GeometryFactory2D.getInstance(), polygon);
    }

    @Override
    public boolean isInside(final @NonNull Point point) {
        if (gt == null) {
            gt = new GeometryTester();
        }
        return gt.pointInPolygon(point.getPoint2D(0, 1), this);
    }

    public Polygon3DWithHoles getPolygon3DWithHoles(final float z) {
        return getPolygon3DWithHoles(Entities.xyPlane(z));
    }

    public Polygon3DWithHoles getPolygon3DWithHoles(final @NonNull Plane3D plane) {
        final Polygon3DWithHoles polygon = new Polygon3DWithHoles();

        polygon.setOuterContour(getOuterContour().getPolygon3D(plane));

        for (final Polygon2D innerContour : iterableInnerContours()) {
            polygon.addInnerContour(innerContour.getPolygon3D(plane));
        }

        return polygon;
    }

    @Override
    protected void outerContourWinding(final @NonNull Polygon2D outerContour) {
        // A negative signed area means clockwise, so the ring is reversed to make the outer
        // contour counterclockwise.
        if (outerContour.signedArea() < 0.0f) {
            outerContour.reverseWinding();
        }
    }

    @Override
    protected void innerContourWinding(final @NonNull Polygon2D innerContour) {
        if (innerContour.signedArea() > 0.0f) { // hole in counterclockwise order, change it
            innerContour.reverseWinding();
        }
    }

    public Point2D getCentroid(Point2D result) {
        final float aOut = getOuterContour().area();
        result = getOuterContour().getCentroid(result);
        // Weighting by area lets holes be subtracted. For a 2x2 square with centroid (1,1) and a
        // unit-square hole at its corner with centroid (0.5,0.5), x = 4 - 0.5 = 3.5 and aTot = 3,
        // giving about 1.167.
        float x = aOut * result.x();
        float y = aOut * result.y();
        float aTot = aOut;

        for (final Polygon2D ph : this.iterableInnerContours()) {

            final float aIn = ph.area();
            aTot -= aIn;
            // Reuses the result object; its old coordinates are already folded into x and y.
            result = ph.getCentroid(result);
            x -= aIn * result.x();
            y -= aIn * result.y();
        }
        result.setCoordinates(x / aTot, y / aTot);
        return result;
    }
}
