package cdr.geometry.primitives;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PrimitivesTest {

    private static final float E = 1e-5f;

    /**
     * The dimension check stops a 3D result from passing a 2D expectation on its first two axes.
     */
    private static void assertPoint(Point actual, float... expected) {
        assertEquals(expected.length, actual.getDimensions(), "dimensions of " + actual);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actual.getCoordinate(i), E, "coordinate " + i + " of " + actual);
        }
    }

    @Test
    void pointAndVectorArithmetic() {
        Point2D a = new ArrayPoint2D(1, 2);
        assertPoint(a.addVector(new ArrayVector2D(3, 4), null), 4, 6);
        Vector2D ab = new ArrayPoint2D(4, 6).subtractPoint(a, null);
        assertEquals(5, ab.getMagnitude(), E);
        assertEquals(5, a.getDistance(new ArrayPoint2D(4, 6)), E);

        // a 2D and a 3D point mixed: the missing axis reads 0, an extra one is dropped
        Point3D c = new ArrayPoint3D(1, 2, 3);
        // The 2D point's z reads 0, so (1, 2, 3) - (1, 2, 0) = (0, 0, 3).
        assertEquals(new ArrayVector3D(0, 0, 3), c.subtractPoint(a, null));
        assertPoint(a.getPoint3D(0, 1, 2), 1, 2, 0);
        assertPoint(new ArrayPoint2D(c), 1, 2);
        assertPoint(new ArrayPoint3D(a), 1, 2, 0);
        assertPoint(c.xy().getPoint3D(5), 1, 2, 5);

        // factories copy, and copies are equal across implementations
        Point3D copy = GeometryFactory3D.getInstance().createPoint(c);
        // Equal points from different implementations must also hash equally, or they would
        // misbehave as set or map keys.
        assertEquals(c, copy);
        assertEquals(c.hashCode(), copy.hashCode());
        // Same x and y do not make a 3D point equal to a 2D one.
        assertFalse(c.equals(new ArrayPoint2D(1, 2)));

        Vector3D z = Entities.xVector3D().crossProduct(Entities.yVector3D(), null);
        assertEquals(new ArrayVector3D(0, 0, 1), z);
        Vector3D v = new ArrayVector3D(0, 3, 4);
        v.normalise();
        // (0, 3, 4) normalises to (0, 0.6, 0.8).
        assertEquals(0.8f, v.dotProduct(Entities.zVector3D()), E);
        assertEquals((float) Math.PI / 2, Entities.xVector3D().absoluteAngle(Entities.yVector3D()), E);
        // (1, 4) normalised has a float dot product with itself just above 1
        Vector2D nearUnit = new ArrayVector2D(1, 4);
        nearUnit.normalise();
        // acos of a value above 1 is NaN. This passes only if absoluteAngle keeps the cosine
        // within [-1, 1].
        assertEquals(0, nearUnit.absoluteAngle(nearUnit), E);
        // The shared origin is immutable, so moving it throws.
        assertThrows(UnsupportedOperationException.class, () -> Entities.origin3D().translate(z));
    }

    @Test
    void linesRaysSegmentsAndPlanes() {
        Line2D line = new Line2D(new ArrayPoint2D(0, 1), new ArrayPoint2D(2, 3));
        assertEquals(1, line.getSlope(), E);
        assertEquals(1, line.getYIntercept(), E);
        // The parameter scales the full (2, 2) from the first point to the second: (0, 1) - (2, 2)
        // = (-2, -1).
        assertPoint(line.project(-1, null), -2, -1);
        assertTrue(line.inBounds(-100));

        Ray2D ray = new Ray2D(new ArrayPoint2D(1, 1), new ArrayVector2D(1, 0));
        assertPoint(ray.project(3, null), 4, 1);
        assertTrue(ray.inBounds(0));
        // A ray takes only parameters of 0 and above. An unbounded line takes any.
        assertFalse(ray.inBounds(-0.5f));

        LineSegment2D segment = new LineSegment2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(4, 0));
        assertEquals(4, segment.getLength(), E);
        assertPoint(segment.getMidpoint(null), 2, 0);
        assertEquals(3, segment.getDistance(new ArrayPoint2D(2, 3)), E);
        // Past the end, distance is measured to (4, 0): sqrt(9 + 16) = 5. Beside the segment it is
        // the perpendicular 3.
        assertEquals(5, segment.getDistance(new ArrayPoint2D(7, 4)), E);
        // The segment's parameter runs from 0 at the start to 1 at the end.
        assertFalse(segment.inBounds(1.5f));
        assertEquals(segment, new LineSegment2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(4, 0)));

        Line3D line3D = new Line3D(new ArrayPoint3D(1, 2, 3), new ArrayVector3D(0, 0, 2));
        assertPoint(line3D.project(1.5f, null), 1, 2, 6);
        // The 2D line keeps axes 1 and 2: origin (2, 3), direction (0, 2), so parameter 1 gives
        // (2, 5).
        assertPoint(line3D.getLine2D(1, 2).project(1, null), 2, 5);
        LineSegment3D segment3D = new LineSegment3D(new ArrayPoint3D(0, 0, 0), new ArrayPoint3D(1, 2, 2));
        assertEquals(3, segment3D.getLength(), E);

        // the plane x + y + z = 3, through (1, 1, 1)
        Plane3D plane = new Plane3DImpl(new ArrayPoint3D(1, 1, 1), new ArrayVector3D(1, 1, 1));
        assertEquals(3, plane.calculateZ(0, 0), E);
        // The normal (1, 1, 1) is not unit length, yet the distance is (6 - 3) / sqrt(3).
        assertEquals((float) Math.sqrt(3), plane.getSignedDistance(new ArrayPoint3D(2, 2, 2)), E);
        assertEquals(-(float) Math.sqrt(3), plane.getSignedDistance(Entities.origin3D()), E);
        // A point on the plane counts as inside.
        assertTrue(plane.isInside(new ArrayPoint3D(3, 0, 0)));
        assertFalse(plane.isInside(Entities.origin3D()));
        Plane3D wall = new Plane3DImpl(Entities.origin3D(), new ArrayVector3D(0, -2, 0.5f));
        // zAxis is the axis of the largest normal component by absolute value, -2 on axis 1. xAxis
        // and yAxis are the other two in order.
        assertEquals(1, wall.zAxis());
        assertEquals(0, wall.xAxis());
        assertEquals(2, wall.yAxis());
        assertEquals(4, Entities.xyPlane(4).calculateZ(7, 9), E);
        Plane3D floor = new Plane3DImpl(Entities.origin3D(), Entities.zVector3D());
        floor.translate(new ArrayVector3D(0, 0, 2));
        assertEquals(2, floor.calculateZ(7, 9), E);
        assertTrue(floor.isInside(new ArrayPoint3D(7, 9, 2)));
    }

    @Test
    void shapesAndTheirMeasures() {
        Polygon2D square = new Polygon2D(points2D(0, 0, 4, 0, 4, 4, 0, 4));
        assertEquals(16, square.area(), E);
        assertEquals(16, square.perimeter(), E);
        assertPoint(square.getCentroid(null), 2, 2);
        assertTrue(square.isInside(new ArrayPoint2D(1, 3)));
        assertFalse(square.isInside(new ArrayPoint2D(5, 3)));
        assertTrue(square.isConvex());
        // The inward corner (1, 1) makes the shape concave.
        assertFalse(new Polygon2D(points2D(0, 0, 4, 0, 1, 1, 0, 4)).isConvex());

        Polygon2DWithHoles withHole = new Polygon2DWithHoles();
        withHole.setOuterContour(square);
        withHole.addInnerContour(new Polygon2D(points2D(1, 1, 2, 1, 2, 2, 1, 2)));
        assertEquals(15, withHole.area(), E);
        // A point in the hole is outside the polygon.
        assertFalse(withHole.isInside(new ArrayPoint2D(1.5f, 1.5f)));
        assertTrue(withHole.isInside(new ArrayPoint2D(3, 3)));

        Polygon3D upright = square.getPolygon3D(0);
        Polygon3D wall = new Polygon3D();
        for (Point2D p : square.iterablePoints()) {
            wall.appendVertex(new ArrayPoint3D(p.x(), 7, p.y()));
        }
        // Area is measured in the polygon's own plane. The wall stands on y = 7, and its
        // projection onto xy would have no area.
        assertEquals(16, wall.area(), E);
        assertEquals(16, upright.area(), E);
        // an L of area 3 on the tilted plane z = x / 2: its true area is 3 * sqrt(1.25)
        Polygon3D tiltedL = new Polygon3D();
        for (Point2D p : points2D(0, 0, 2, 0, 2, 1, 1, 1, 1, 2, 0, 2)) {
            tiltedL.appendVertex(new ArrayPoint3D(p.x(), p.y(), p.x() / 2));
        }
        // The L covers 3 in projection onto xy. The tilt scales that by sqrt(1 + 0.5 * 0.5).
        assertEquals(3 * (float) Math.sqrt(1.25), tiltedL.area(), E);

        // Open polyline: 3 points make 2 edges, 5 + 3 = 8 long.
        Polyline2D polyline = new Polyline2D(false);
        polyline.appendVertices(points2D(0, 0, 3, 4, 3, 0));
        assertEquals(9, polyline.totalLength(), E);
        assertEquals(2, polyline.edgeCount());

        // Any two opposite corners will do: 2 x 3 = 6, centre (2, 2.5).
        Rectangle2D rectangle = new Rectangle2D(new ArrayPoint2D(3, 1), new ArrayPoint2D(1, 4));
        assertEquals(6, rectangle.area(), E);
        assertPoint(rectangle.centerPoint(), 2, 2.5f);

        Triangle2D triangle = new Triangle2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(4, 0), new ArrayPoint2D(0, 3));
        assertEquals(6, triangle.getArea(), E);
        assertTrue(triangle.isInside(new ArrayPoint2D(1, 1)));
        Triangle3D triangle3D = triangle.getTriangle3D(Entities.xyPlane(2));
        assertEquals(6, triangle3D.getArea(), E);
        // Base area 6 at z = 2 and apex at z = 6: 6 * 4 / 3 = 8.
        assertEquals(8, new Tetrahedron(triangle3D, new ArrayPoint3D(0, 0, 6)).getVolume(), E);
        // all corners at the origin: no area, no volume
        assertEquals(0, new Triangle3D().getArea(), E);
        assertEquals(0, new Tetrahedron(new Triangle3D(), new ArrayPoint3D(0, 0, 6)).getVolume(), E);

        Circle2D circle = new Circle2D(new ArrayPoint2D(1, 1), 2);
        // A 3D point is tested on x and y only: (2.9, 1) is 1.9 from the centre, while (2.5, 2.5)
        // is about 2.12.
        assertTrue(circle.isInside(new ArrayPoint3D(2.9f, 1, 8)));
        assertFalse(circle.isInside(new ArrayPoint2D(2.5f, 2.5f)));
        circle.translate(new ArrayVector2D(1, 0));
        assertPoint(circle.center(), 2, 1);
        Circle3D circle3D = Circle3D.onXYWithZ(new ArrayPoint2D(0, 0), 1, 5);
        assertEquals(5, circle3D.getPlane3D().calculateZ(3, 3), E);
        assertTrue(circle3D.isInside(new ArrayPoint3D(0.5f, 0.5f, 5)));

        Box box = new Box(new ArrayPoint3D(2, 0, 1), new ArrayPoint3D(0, 3, 0));
        // The corners may be given in any order; min and max are taken per axis.
        assertPoint(box.minPoint(), 0, 0, 0);
        assertPoint(box.maxPoint(), 2, 3, 1);
        List<Point3D> corners = new ArrayList<>();
        box.iterablePoints().forEach(corners::add);
        assertEquals(8, corners.size());
        assertTrue(corners.contains(new ArrayPoint3D(2, 0, 1)));

        // a quarter arc counter-clockwise from 0 to PI / 2, and the other three quarters clockwise
        float quarter = (float) Math.PI / 2;
        Arc2D arc = new Arc2D(new ArrayPoint2D(0, 0), 2, 0, quarter, Arc2DDirection.CCW);
        assertPoint(arc.getEndPoint(), 0, 2);
        assertTrue(arc.inBounds(0.5f, false));
        assertFalse(arc.inBounds(-0.5f, false));
        // The boolean decides whether the ends count; with false, the start 0 is out.
        assertFalse(arc.inBounds(0, false));
        assertTrue(arc.inBounds(0, true));
        // The same start and end clockwise cover the other three quarters, so the in and out sides
        // of 0 swap.
        Arc2D rest = new Arc2D(new ArrayPoint2D(0, 0), 2, 0, quarter, Arc2DDirection.CW);
        assertTrue(rest.inBounds(-0.5f, false));
        assertFalse(rest.inBounds(0.5f, false));

        Text3D text = new Text3D(new ArrayPoint3D(1, 2, 3), "label");
        text.translate(new ArrayVector3D(1, 1, 1));
        assertPoint(text.getPosition(), 2, 3, 4);
    }

    /**
     * Takes x, y pairs. An odd count throws on the last pair.
     */
    private static List<Point2D> points2D(float... xy) {
        List<Point2D> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new ArrayPoint2D(xy[i], xy[i + 1]));
        }
        return points;
    }
}
