/*
 * Specialises PolygonWithHoles for Polygon3D contours. The outer contour keeps the winding it
 * arrives with. Each hole is wound against the plane normal, checked in its projection onto the
 * plane's axes.
 */
package cdr.geometry.primitives;

import cdr.geometry.toolkit.tests.GeometryTester;

import org.eclipse.jdt.annotation.NonNull;

public class Polygon3DWithHoles extends PolygonWithHoles<Polygon3D> {

    private static GeometryTester gt;

    public Polygon3DWithHoles() {
        super(GeometryFactory3D.getInstance());
    }

    public Polygon3DWithHoles(final Polygon3DWithHoles polygon) {
        super(GeometryFactory3D.getInstance(), polygon);
    }

    @Override
    public boolean isInside(final @NonNull Point point) {
        if (gt == null) {
            gt = new GeometryTester();
        }
        // Axes 0, 1 and 2 of the point are passed to the tester together with this polygon.
        return gt.pointInPolygon(point.getPoint3D(0, 1, 2), this);
    }

    public Polygon2DWithHoles getPolygon2DWithHoles(final int xAxis, final int yAxis) {
        final Polygon2DWithHoles polygon = new Polygon2DWithHoles();

        polygon.setOuterContour(getOuterContour().getPolygon2D(xAxis, yAxis));

        for (final Polygon3D innerContour : iterableInnerContours()) {
            polygon.addInnerContour(innerContour.getPolygon2D(xAxis, yAxis));
        }

        return polygon;
    }

    @Override
    protected void outerContourWinding(final @NonNull Polygon3D outerContour) {
        // The outer contour keeps its winding
    }

    @Override
    protected void innerContourWinding(final @NonNull Polygon3D innerContour) {
        // Check if the holes' orientation is correct, in case correct it if necessary
        final Plane3D plane = getPlane3D();
        // The plane comes from the outer contour, so setOuterContour must run before any hole is
        // added.
        final int xAxis = plane.xAxis();
        final int yAxis = plane.yAxis();
        final int zAxis = plane.zAxis();

        final boolean zUp = plane.unitNormal().getComponent(zAxis) > 0.0f;

        final Polygon2D innerContour2D = innerContour.getPolygon2D(xAxis, yAxis);
        // The projected winding is compared against the direction of the plane normal
        final boolean counterClockwise = innerContour2D.signedArea() > 0;
        // A hole is reversed if it turns counterclockwise while the normal points up along the z
        // axis, or clockwise while it does not. For a normal with a positive z component and a
        // hole of signed area +1, the hole becomes clockwise.
        if (counterClockwise == zUp) {
            innerContour.reverseWinding();
        }
    }
}
