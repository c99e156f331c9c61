package cdr.geometry.toolkit;

import static cdr.geometry.toolkit.GeometryBooleansTest.square;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.geometry.primitives.Arc2D;
import cdr.geometry.primitives.Arc2DDirection;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Line2D;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.primitives.Rectangle2D;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.circleCurve.ClosedCircleCurveBuilder;
import cdr.geometry.primitives.circleCurve.OpenCircleCurveBuilder;
import cdr.geometry.toolkit.discretisation.arc.ArcDiscretisation;
import cdr.geometry.toolkit.discretisation.circle.CircleDiscretisation;
import cdr.geometry.toolkit.discretisation.circle.CircleSampler;
import cdr.geometry.toolkit.discretisation.circle.UnitCircleDiscretisation;
import cdr.geometry.toolkit.hull.GiftWrap;
import cdr.geometry.toolkit.intersect.GeometryIntersectionTester;
import cdr.geometry.toolkit.intersect.results.BoundedLinesIntersection;
import cdr.geometry.toolkit.intersect.results.Circle2DBoundedLineIntersections;
import cdr.geometry.toolkit.intersect.results.PlanePolygon3DIntersection;
import cdr.geometry.toolkit.intersect.results.PlaneTriangle3DIntersection;
import cdr.geometry.toolkit.intersect.results.PolygonPolygon2DIntersection;
import cdr.geometry.toolkit.jts.partitions.PolygoniserJTS;
import cdr.geometry.toolkit.measure.BooleanGeometry;
import cdr.geometry.toolkit.measure.TetraVolume;
import cdr.geometry.toolkit.partitions.GeometryNoder;
import cdr.geometry.toolkit.partitions.GeometryPartitions;
import cdr.geometry.toolkit.project.GeometryProject;
import cdr.geometry.toolkit.tangent.CircleCircleTangent;
import cdr.geometry.toolkit.tangent.PointCircleTangent;
import cdr.geometry.toolkit.tangent.TangentFinder;
import cdr.geometry.toolkit.tangent.TangentOrientation;
import cdr.geometry.toolkit.tests.AboveBelowState;
import cdr.geometry.toolkit.tests.GeometryTester;
import cdr.geometry.toolkit.tests.LeftRightState;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph2D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Circle curves, partitions, hull, intersections and
 * predicates, tangents, discretisation and measures.
 */
public class GeometryToolkitTest {

    /**
     * Tolerance for float coordinates and areas; the stadium area uses a looser 1e-3.
     */
    private static final float EPS = 1e-4f;

    private static Point2D p(float x, float y) {
        return new ArrayPoint2D(x, y);
    }

    private static void assertPoint(float x, float y, Point point) {
        assertEquals(x, point.getCoordinate(0), EPS);
        assertEquals(y, point.getCoordinate(1), EPS);
    }

    private static void assertPoint(float x, float y, float z, Point point) {
        assertPoint(x, y, point);
        assertEquals(z, point.getCoordinate(2), EPS);
    }

    /**
     * Area 3: the 2 x 2 square without its unit top-right corner.
     */
    private static Polygon2D lShape() {
        return new Polygon2D(Arrays.asList(p(0, 0), p(2, 0), p(2, 1), p(1, 1), p(1, 2), p(0, 2)));
    }

    @Test
    public void circleCurveGoesRoundItsCircles() {
        // from (0,0) over the top of the unit circle at (5,0) to (10,0)
        OpenCircleCurveBuilder open = new OpenCircleCurveBuilder();
        open.addStartNode(p(0, 0));
        open.addIntermediateNode(new Circle2D(p(5, 0), 1), TangentOrientation.LEFT);
        open.addEndNode(p(10, 0));
        Polyline2D line = open.getResult().getPolyline(64);
        assertPoint(0, 0, line.getFirstVertex());
        assertPoint(10, 0, line.getLastVertex());
        boolean top = false;
        for (int i = 1; i < line.vertexCount() - 1; i++) {
            assertEquals(1, line.getVertex(i).getDistance(p(5, 0)), EPS);
            top |= line.getVertex(i).getDistance(p(5, 1)) < EPS;
        }
        assertTrue(top);

        // a stadium round two unit circles 4 apart: 4 x 2 and a 64-gon, 32 sin(pi/32)
        ClosedCircleCurveBuilder closed = new ClosedCircleCurveBuilder();
        closed.addNode(p(0, 0), 1, TangentOrientation.LEFT);
        closed.addNode(p(4, 0), 1, TangentOrientation.LEFT);
        // A regular n-gon of circumradius 1 has area (n/2)·sin(2π/n). With n = 64 that is
        // 32·sin(π/32), just under π, added to the 4 x 2 band between the circles.
        assertEquals(8 + 32 * Math.sin(Math.PI / 32), closed.getResult().getPolygon(64).area(), 1e-3);

        // Must fail with IllegalStateException. Reaching the throw means the node order was not
        // checked.
        try {
            new OpenCircleCurveBuilder().addEndNode(p(0, 0));
            throw new AssertionError("an end before a start");
        } catch (IllegalStateException expected) {
            // nodes come start, intermediates, end
        }
    }

    @Test
    public void partitionsOfConvexConcaveHoledPolygonsAndPoints() {
        GeometryPartitions partitions = new GeometryPartitions();
        // The cast picks the overload. With null as the output collection, the result is read from
        // the returned one.
        Collection<Triangle2D> fan = partitions.triangulate(square(0, 0, 2), (Collection<Triangle2D>) null);
        assertEquals(2, fan.size());
        assertEquals(4, area(fan), EPS);

        Collection<Triangle2D> concave = partitions.triangulate(lShape(), (Collection<Triangle2D>) null);
        // Six vertices give 6 − 2 = 4 triangles. The 2 x 2 square minus the unit notch leaves area
        // 3.
        assertEquals(4, concave.size());
        assertEquals(3, area(concave), EPS);

        Polygon2DWithHoles frame = GeometryBooleansTest.withHole(square(0, 0, 4), square(1, 1, 2));
        Collection<Triangle2D> holed = partitions.triangulate(frame, (Collection<Triangle2D>) null);
        // The frame has 8 vertices and one hole, and a triangulation of n vertices with h holes
        // has n + 2h − 2 triangles: 8 + 2 − 2 = 8, covering 16 − 4 = 12.
        assertEquals(8, holed.size());
        assertEquals(12, area(holed), EPS);

        // the L shape standing in the plane y = 5
        Polygon3D wall = new Polygon3D();
        for (Point2D point : lShape().iterablePoints()) {
            // (x, y) becomes (x, 5, y), so the polygon stands upright in the plane y = 5.
            wall.appendVertex(new ArrayPoint3D(point.x(), 5, point.y()));
        }
        float wallArea = 0;
        for (Triangle3D triangle : partitions.triangulate(wall, (Collection<Triangle3D>) null)) {
            wallArea += triangle.getArea();
            assertEquals(5, triangle.pointA().y(), EPS);
        }
        assertEquals(3, wallArea, EPS);

        // Four corners of a unit square give two triangles of area 0.5. The 2D input comes out
        // with z = 0.
        Collection<Triangle3D> delaunay = partitions.triangulate(Arrays.asList(p(0, 0), p(1, 0), p(0, 1), p(1, 1)),
                (Collection<Triangle3D>) null);
        assertEquals(2, delaunay.size());
        for (Triangle3D triangle : delaunay) {
            assertEquals(0.5f, triangle.getArea(), EPS);
            assertEquals(0, triangle.pointB().z(), EPS);
        }
    }

    private static float area(Collection<Triangle2D> triangles) {
        float area = 0;
        for (Triangle2D triangle : triangles) {
            area += triangle.getArea();
        }
        return area;
    }

    @Test
    public void polygoniserAndNoderSplitAtCrossings() {
        // two unit-2 squares side by side, sharing the edge x = 2
        VEGraph2D graph = new VEGraph2D();
        List<GraphVertex> v = new ArrayList<>();
        for (Point2D point : Arrays.asList(p(0, 0), p(2, 0), p(2, 2), p(0, 2), p(4, 0), p(4, 2))) {
            v.add(graph.addVertex(point));
        }
        int[][] edges = { { 0, 1 }, { 1, 2 }, { 2, 3 }, { 3, 0 }, { 1, 4 }, { 4, 5 }, { 5, 2 } };
        for (int[] edge : edges) {
            graph.connect(v.get(edge[0]), v.get(edge[1]));
        }
        Collection<Polygon2D> faces = new PolygoniserJTS().polygonise(graph, null);
        assertEquals(2, faces.size());
        for (Polygon2D face : faces) {
            // Both faces come out with the same orientation, signed area +4, not one of each sign.
            assertEquals(4, face.signedArea(), EPS);
        }

        // an X and a separate segment: the X's arms split at (1,1)
        Collection<LineSegment2D> noded = new GeometryNoder().calculateNodedLines(Arrays.asList(
                new LineSegment2D(p(0, 0), p(2, 2)), new LineSegment2D(p(0, 2), p(2, 0)),
                new LineSegment2D(p(5, 5), p(6, 5))), null);
        // Each diagonal splits at (1,1) into two pieces of length √2, giving 4. The separate
        // segment stays whole as the fifth.
        assertEquals(5, noded.size());
        int atCrossing = 0;
        for (LineSegment2D segment : noded) {
            if (segment.hasVertex(p(1, 1))) {
                atCrossing++;
                assertEquals(Math.sqrt(2), segment.getLength(), EPS);
            }
        }
        assertEquals(4, atCrossing);

        // a polyline's edges meet at their ends, and (1,0) ends the third segment on the first: only the first splits
        noded = new GeometryNoder().calculateNodedLines(Arrays.asList(new LineSegment2D(p(0, 0), p(2, 0)),
                new LineSegment2D(p(2, 0), p(2, 1)), new LineSegment2D(p(1, 0), p(1, 1))), null);
        // Only the first segment splits, at (1,0), into two unit halves. The other two are already
        // length 1, so there are 4 segments, all of length 1.
        assertEquals(4, noded.size());
        for (LineSegment2D segment : noded) {
            assertEquals(1, segment.getLength(), EPS);
        }
    }

    @Test
    public void hullOfSquareWithInnerPoint() {
        // (1,1) is the centre of the square and must not become a hull vertex.
        Polygon2D hull = new GiftWrap().findConvexHull(Arrays.asList(p(0, 0), p(2, 0), p(1, 1), p(2, 2), p(0, 2)));
        assertEquals(4, hull.vertexCount());
        assertFalse(hull.hasVertex(p(1, 1)));

        // points on a hull edge: the hull keeps the corners and starts at the lowest of the leftmost points,
        // whichever order the points come in
        for (float[] rows : new float[][] { { 0, 1, 2 }, { 1, 0, 2 } }) {
            List<Point2D> grid = new ArrayList<Point2D>();
            for (float y : rows) {
                for (int x = 0; x < 3; x++) {
                    grid.add(p(x, y));
                }
            }
            Polygon2D gridHull = new GiftWrap().findConvexHull(grid);
            List<Point2D> corners = new ArrayList<Point2D>();
            for (Point2D corner : gridHull.iterablePoints()) {
                corners.add(corner);
            }
            assertEquals(Arrays.asList(p(0, 0), p(2, 0), p(2, 2), p(0, 2)), corners);
            assertEquals(4, gridHull.area(), EPS);
        }
    }

    @Test
    public void linesCrossMeetOrMiss() {
        GeometryIntersectionTester tester = new GeometryIntersectionTester();
        LineSegment2D ab = new LineSegment2D(p(0, 0), p(2, 2));
        LineSegment2D cd = new LineSegment2D(p(0, 2), p(2, 0));
        assertPoint(1, 1, tester.intersect(ab, cd, null).getPointIntersection(null));
        assertPoint(1, 1, tester.intersect2D(ab, cd, null).getPointIntersection(null));
        assertTrue(tester.intersects(ab, cd));

        LineSegment2D base = new LineSegment2D(p(0, 0), p(2, 0));
        BoundedLinesIntersection parallel = tester.intersect(base, new LineSegment2D(p(0, 1), p(2, 1)), null);
        assertTrue(parallel.isParallel());
        assertFalse(parallel.isCoincident());

        // collinear but apart: coincident lines, whichever comes first
        LineSegment2D further = new LineSegment2D(p(3, 0), p(5, 0));
        assertTrue(tester.intersect(base, further, null).isCoincident());
        assertTrue(tester.intersect(further, base, null).isCoincident());
        assertTrue(tester.intersect2D(base, further, null).isCoincident());

        // the lines cross at (3,0), past the end of the first segment
        LineSegment2D apart = new LineSegment2D(p(3, 1), p(3, -1));
        BoundedLinesIntersection miss = tester.intersect2D(base, apart, null);
        // UA is measured along base: the crossing at x = 3 over a length of 2 gives 1.5. That is
        // past 1, so the segments miss, while the unbounded line below still hits.
        assertEquals(1.5f, miss.getUA(), EPS);
        assertFalse(miss.hasPointIntersection());
        assertFalse(tester.intersects(base, apart));
        assertTrue(tester.intersect2D(base.getLine2D(), apart, null).hasPointIntersection());

        Polyline2D zigzag = new Polyline2D(false);
        zigzag.appendVertices(Arrays.asList(p(0, 0), p(2, 2), p(4, 0)));
        Polyline2D across = new Polyline2D(false);
        across.appendVertices(Arrays.asList(p(0, 1), p(4, 1)));
        assertEquals(2, tester.intersect(zigzag, across, null).getIntersections().size());
    }

    @Test
    public void circlesPolygonsAndPlanesIntersect() {
        GeometryIntersectionTester tester = new GeometryIntersectionTester();
        Circle2D unit = new Circle2D(p(0, 0), 1);
        Circle2DBoundedLineIntersections through = tester.intersect(unit, new Line2D(p(-2, 0), p(2, 0)), null);
        assertEquals(2, through.getIntersectionCount());
        // The line runs from x = −2 to x = 2 over a length of 4, so a hit at x has UA = (x + 2) /
        // 4. That gives 0.75 at x = 1, reported first, and 0.25 at x = −1.
        assertEquals(0.75f, through.getIntersection(0).getUA(), EPS);
        assertEquals(0.25f, through.getIntersection(1).getUA(), EPS);
        Circle2DBoundedLineIntersections touch = tester.intersect(unit, new Line2D(p(-2, 1), p(2, 1)), null);
        assertEquals(1, touch.getIntersectionCount());
        assertTrue(touch.getIntersection(0).isTangent());
        assertEquals(0, tester.intersect(unit, new Line2D(p(-2, 2), p(2, 2)), null).getIntersectionCount());
        // Centres 1.5 apart are closer than the radius sum of 2; centres 3 apart are farther.
        assertTrue(tester.intersects(unit, new Circle2D(p(1.5f, 0), 1)));
        assertFalse(tester.intersects(unit, new Circle2D(p(3, 0), 1)));

        PolygonPolygon2DIntersection inside = tester.intersect(square(0, 0, 4), square(1, 1, 1), null);
        assertTrue(inside.polygonBInA());
        assertTrue(tester.intersect(square(0, 0, 4), square(10, 10, 1), null).isSeparate());
        assertTrue(tester.intersect(square(0, 0, 2), square(1, 1, 2), null).intersectingBoundaries());

        // The segment runs from z = 0 to z = 4, so the plane z = 2 sits at t = 2/4.
        assertEquals(0.5f, tester.intersect(Entities.xyPlane(2), new LineSegment3D(new ArrayPoint3D(0, 0, 0),
                new ArrayPoint3D(0, 0, 4)), null).getT(), EPS);

        PlaneTriangle3DIntersection cut = tester.intersect(Entities.xyPlane(0), new Triangle3D(
                new ArrayPoint3D(0, 0, -1), new ArrayPoint3D(2, 0, -1), new ArrayPoint3D(0, 0, 1)), null);
        assertEquals(PlaneTriangle3DIntersection.PlaneTriangle3DIntersectionType.INTERSECTS, cut.getIntersectionType());
        // The triangle lies in y = 0. The plane z = 0 crosses its edge from (0,0,−1) to (0,0,1) at
        // the origin, and its edge from (2,0,−1) to (0,0,1) halfway, at (1,0,0).
        assertPoint(0, 0, 0, cut.getIntersectionSegment().getStartPoint());
        assertPoint(1, 0, 0, cut.getIntersectionSegment().getEndPoint());

        Polygon3D wall = new Polygon3D(Arrays.asList(new ArrayPoint3D(0, 0, -1), new ArrayPoint3D(2, 0, -1),
                new ArrayPoint3D(2, 0, 1), new ArrayPoint3D(0, 0, 1)));
        PlanePolygon3DIntersection wallCut = tester.intersect(Entities.xyPlane(0), wall, null);
        assertEquals(1, wallCut.getIntersectionSegments().size());
        assertEquals(2, wallCut.getIntersectionSegments().get(0).getLength(), EPS);
        // The wall spans z = −1..1, wholly above z = −5.
        assertEquals(PlanePolygon3DIntersection.PlanePolygon3DIntersectionType.ABOVE,
                tester.intersect(Entities.xyPlane(-5), wall, null).getIntersectionType());
        // a U standing in y = 0, cut across its two arms: two pieces, none across the gap between the arms
        Polygon3D u = new Polygon3D();
        for (Point2D corner : Arrays.asList(p(0, -1), p(3, -1), p(3, 1), p(2, 1), p(2, -0.5f), p(1, -0.5f), p(1, 1), p(0, 1))) {
            u.appendVertex(new ArrayPoint3D(corner.x(), 0, corner.y()));
        }
        // The notch bottom sits at z = −0.5, so the plane z = 0 crosses the gap x = 1..2 outside
        // the U. Each arm gives one piece of length 1.
        List<LineSegment3D> arms = tester.intersect(Entities.xyPlane(0), u, null).getIntersectionSegments();
        assertEquals(2, arms.size());
        assertEquals(1, arms.get(0).getLength(), EPS);
        assertEquals(1, arms.get(1).getLength(), EPS);
    }

    @Test
    public void predicatesAndProjections() {
        GeometryTester tester = new GeometryTester();
        Polygon2D square = square(0, 0, 2);
        assertTrue(tester.pointInPolygon(p(1, 1), square));
        assertFalse(tester.pointInPolygon(p(3, 1), square));
        // on the edges: those at the largest x and y count as in, those at the smallest as out
        assertTrue(tester.pointInPolygon(p(2, 1), square));
        assertTrue(tester.pointInPolygon(p(1, 2), square));
        assertFalse(tester.pointInPolygon(p(0, 1), square));
        assertFalse(tester.pointInPolygon(p(1, 0), square));
        // on a triangle's edge: in
        assertTrue(tester.pointInTriangle(p(1, 0), new Triangle2D(p(0, 0), p(2, 0), p(0, 2))));
        // (1.5, 1.5) lies in the hole, which spans x and y 1..3.
        assertFalse(tester.pointInPolygon(p(1.5f, 1.5f),
                GeometryBooleansTest.withHole(square(0, 0, 4), square(1, 1, 2))));

        assertEquals(LeftRightState.LEFT, tester.leftRightTest(p(0, 0), p(1, 0), p(0, 1)));
        assertEquals(LeftRightState.RIGHT, tester.leftRightTest(p(0, 0), p(1, 0), p(0, -1)));
        assertEquals(LeftRightState.STRAIGHT, tester.leftRightTest(p(0, 0), p(1, 0), p(5, 0)));
        // collinear, the first point between the other two
        assertTrue(new GeometryTester() {
            boolean collinear() {
                setEpsilon(1e-6f);
                return isCollinear(p(1, 1), p(0, 0), p(3, 3));
            }
        }.collinear());
        assertEquals(AboveBelowState.BELOW, tester.aboveBelowTest(Entities.xyPlane(0), new ArrayPoint3D(0, 0, -1)));
        assertEquals(AboveBelowState.IN_PLANE, tester.aboveBelowTest(Entities.xyPlane(0), new ArrayPoint3D(4, 4, 0)));

        GeometryProject project = new GeometryProject();
        assertPoint(3, 4, 1, project.projectPointOnPlane(Entities.xyPlane(1), new ArrayPoint3D(3, 4, 5), null));
        // The direction (2,0,0) has length 2, yet the projection is (3,0,0): its length does not
        // scale the result.
        assertPoint(3, 0, 0, project.projectPointOnLine(new Line3D(new ArrayPoint3D(0, 0, 0), new ArrayVector3D(2, 0, 0)),
                new ArrayPoint3D(3, 4, 5), null));
    }

    @Test
    public void tangentsTouchTheirCircles() {
        TangentFinder finder = new TangentFinder();
        Circle2D unit = new Circle2D(p(0, 0), 1);
        PointCircleTangent left = finder.findTangents(p(2, 0), unit).getTangent(TangentOrientation.LEFT);
        PointCircleTangent right = finder.findTangents(p(2, 0), unit).getTangent(TangentOrientation.RIGHT);
        // From (2,0) the tangent point satisfies cos θ = r / d = 1/2 against the centre line, so
        // it lies at (0.5, ±√0.75). LEFT takes the lower one, at angle −π/3.
        assertPoint(0.5f, (float) -Math.sqrt(0.75), left.getTangentPoint());
        assertPoint(0.5f, (float) Math.sqrt(0.75), right.getTangentPoint());
        assertEquals(-Math.PI / 3, left.getTangentAngle(), EPS);
        // touching: the radius to the tangent point is square to the tangent
        Point2D touch = left.getTangentPoint();
        // x·(x − 2) + y² = x² + y² − 2x = 1 − 1 = 0 for the tangent point at x = 0.5.
        assertEquals(0, touch.x() * (touch.x() - 2) + touch.y() * touch.y(), EPS);
        // from the circle to the point the tangent runs the other way round
        assertPoint(2, 0, finder.findTangents(unit, p(2, 0)).getTangent(TangentOrientation.LEFT).getTangent().getEndPoint());
        assertNull(finder.findTangents(p(0.5f, 0), unit).getTangent(TangentOrientation.LEFT));

        Circle2D other = new Circle2D(p(4, 0), 1);
        CircleCircleTangent outer = finder.findTangents(unit, other).getTangent(TangentOrientation.LEFT, TangentOrientation.LEFT);
        // Outer tangents of equal circles run parallel to the centre line, here along y = 1.
        assertPoint(0, 1, outer.getStartTangent());
        assertPoint(4, 1, outer.getEndTangent());
        CircleCircleTangent inner = finder.findTangents(unit, other).getTangent(TangentOrientation.LEFT, TangentOrientation.RIGHT);
        // Equal circles 4 apart have their inner tangents cross at the midpoint (2,0), 2 from each
        // centre. That gives the same cosine of 1/2 as the point tangents above.
        assertPoint(0.5f, (float) Math.sqrt(0.75), inner.getStartTangent());
        assertPoint(3.5f, (float) -Math.sqrt(0.75), inner.getEndTangent());
        // a circle inside another has no tangents
        assertNull(finder.findTangents(new Circle2D(p(0, 0), 3), unit).getTangent(TangentOrientation.LEFT, TangentOrientation.LEFT));
    }

    @Test
    public void circleAndArcDiscretisation() {
        CircleDiscretisation quarters = new CircleDiscretisation(4);
        // Sample k sits at angle k·π/2 round the centre. Sample 0 is at (1 + 2, 1) and sample 3 at
        // (1, 1 − 2).
        Polygon2D diamond = quarters.getPolygon(new Circle2D(p(1, 1), 2));
        assertEquals(4, diamond.vertexCount());
        assertPoint(3, 1, diamond.getVertex(0));
        assertPoint(1, -1, diamond.getVertex(3));
        // Negative angles wrap: −π/2 is 3π/2, which is sample 3 of 4.
        assertEquals(3, quarters.getIndex((float) -Math.PI / 2));
        // An angle between samples gives the position of sample 1, at π/2, not the exact angle.
        // CircleSampler below gives the exact one.
        assertPoint(1, 3, quarters.getPosition(p(1, 1), 2, (float) (Math.PI / 2 + 0.1), null));
        assertPoint(-1, 1, new CircleSampler().getPosition(p(1, 1), 2, (float) Math.PI, null));
        assertPoint(0, -1, new UnitCircleDiscretisation(4).getUnitCirclePosition((float) (1.5 * Math.PI + 0.1), null));

        // eighths of the unit circle; a quarter arc from 0.1 takes the samples at 45 and 90 degrees
        ArcDiscretisation eighths = new ArcDiscretisation(8);
        // The samples at π/4 and π/2 fall strictly inside 0.1..π/2 + 0.1. With the two exact ends
        // that makes 4 vertices.
        Polyline2D quarter = eighths.getPolyline(new Arc2D(p(0, 0), 1, 0.1f, (float) Math.PI / 2 + 0.1f, Arc2DDirection.CCW));
        assertEquals(4, quarter.vertexCount());
        assertPoint((float) Math.cos(0.1), (float) Math.sin(0.1), quarter.getVertex(0));
        assertPoint((float) Math.sqrt(0.5), (float) Math.sqrt(0.5), quarter.getVertex(1));
        assertPoint(0, 1, quarter.getVertex(2));
        assertPoint((float) -Math.sin(0.1), (float) Math.cos(0.1), quarter.getVertex(3));

        // clockwise from 0.1 down to -1.7 passes 0, -45 and -90 degrees
        Polyline2D clockwise = eighths.getPolyline(new Arc2D(p(0, 0), 1, 0.1f, -1.7f, Arc2DDirection.CW));
        // −1.7 lies beyond −π/2 ≈ −1.571, so three samples fall strictly inside the arc: 5
        // vertices with the two ends.
        assertEquals(5, clockwise.vertexCount());
        assertPoint(1, 0, clockwise.getVertex(1));
        assertPoint(0, -1, clockwise.getVertex(3));

        // an arc between two samples keeps its two ends only
        Polyline2D shortArc = eighths.getPolyline(new Arc2D(p(0, 0), 1, 0.1f, 0.2f, Arc2DDirection.CCW));
        assertEquals(2, shortArc.vertexCount());
        // With the flags false and true, only one vertex is appended for an arc holding no sample.
        assertEquals(1, eighths.appendToPolyline(new Arc2D(p(0, 0), 1, 0.1f, 0.2f, Arc2DDirection.CCW), false, true, null).vertexCount());
    }

    @Test
    public void rectangleOverlapAndTetraVolume() {
        BooleanGeometry measure = new BooleanGeometry();
        // The overlap [1,2] x [1,2] has area 1. Rectangles touching along x = 2 share no area.
        assertEquals(1, measure.intersectionArea(new Rectangle2D(p(0, 0), p(2, 2)), new Rectangle2D(p(1, 1), p(3, 4))), EPS);
        assertEquals(0, measure.intersectionArea(new Rectangle2D(p(0, 0), p(2, 2)), new Rectangle2D(p(2, 0), p(3, 2))), EPS);

        TetraVolume volume = new TetraVolume();
        Point3D x = new ArrayPoint3D(1, 0, 0);
        Point3D y = new ArrayPoint3D(0, 1, 0);
        Point3D z = new ArrayPoint3D(0, 0, 1);
        assertEquals(1 / 6f, volume.tetraVolume(x, y, z), EPS);
        // Signed volume: swapping two points flips the sign of 1/6.
        assertEquals(-1 / 6f, volume.tetraVolume(y, x, z), EPS);
    }

    @Test
    public void polygon3DCentroidLiesInItsPlane() {
        // a unit-2 square tilted up along x: z = x
        Polygon3D tilted = new Polygon3D(Arrays.asList(new ArrayPoint3D(0, 0, 0), new ArrayPoint3D(2, 0, 2),
                new ArrayPoint3D(2, 2, 2), new ArrayPoint3D(0, 2, 0)));
        // The centroid of the tilted square's corners is (1,1,1), which also lies on z = x.
        assertPoint(1, 1, 1, tilted.getCentroid(null));
        // standing in y = 5: the plane's own third axis is y
        Polygon3D wall = new Polygon3D(Arrays.asList(new ArrayPoint3D(0, 5, 0), new ArrayPoint3D(4, 5, 0),
                new ArrayPoint3D(4, 5, 2), new ArrayPoint3D(0, 5, 2)));
        assertPoint(2, 5, 1, wall.getCentroid(null));
    }
}
