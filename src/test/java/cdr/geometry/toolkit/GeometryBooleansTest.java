package cdr.geometry.toolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.toolkit.glu.booleans.GLUPolygonsIntersectionArea;
import cdr.geometry.toolkit.glu.booleans.GLUPolygonsSubtraction;
import cdr.geometry.toolkit.glu.booleans.GLUPolygonsUnion;
import cdr.geometry.toolkit.glu.booleans.GLUPolygonsUnionAsEdges;
import cdr.geometry.toolkit.glu.booleans.GLUPolygonsUnionAsMesh;
import cdr.geometry.toolkit.glu.buffer.GLUBufferLineSegments;
import cdr.geometry.toolkit.glu.tessellator.callback.TessellCallbackPolygonsDoubles;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfaceDouble;
import cdr.geometry.toolkit.jts.adapter.JTSAdapter;
import cdr.geometry.toolkit.jts.booleans.IntersectionAreaJTS;
import cdr.geometry.toolkit.jts.booleans.PolygonIntersectionJTS;
import cdr.geometry.toolkit.jts.booleans.PolygonSubtractionJTS;
import cdr.geometry.toolkit.jts.booleans.PolygonWithHolesSubtractionJTS;
import cdr.geometry.toolkit.jts.booleans.PolygonsIntersectionJTS;
import cdr.geometry.toolkit.sort.PolygonTreeBuilder2D;
import cdr.mesh.datastructure.Mesh2D;

import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Polygon booleans through GLU and JTS, segment buffers
 * and the nesting of polygons into polygons with holes.
 */
public class GeometryBooleansTest {

    /**
     * Looser than the other tests, since results pass through tessellation or JTS in double and
     * back to float.
     */
    private static final float EPS = 1e-4f;

    // A = [0,2]x[0,2] and B = [1,3]x[1,3] overlap in [1,2]x[1,2]
    private static final Polygon2D A = square(0, 0, 2);
    private static final Polygon2D B = square(1, 1, 2);

    /**
     * Counter-clockwise from (x, y). The JTS tests rely on this to get positive signed areas.
     */
    static Polygon2D square(float x, float y, float size) {
        Polygon2D square = new Polygon2D();
        square.appendVertex(new ArrayPoint2D(x, y));
        square.appendVertex(new ArrayPoint2D(x + size, y));
        square.appendVertex(new ArrayPoint2D(x + size, y + size));
        square.appendVertex(new ArrayPoint2D(x, y + size));
        return square;
    }

    static Polygon2DWithHoles withHole(Polygon2D outer, Polygon2D hole) {
        Polygon2DWithHoles polygon = new Polygon2DWithHoles();
        polygon.setOuterContour(outer);
        polygon.addInnerContour(hole);
        return polygon;
    }

    @Test
    public void gluBooleansOfTwoOverlappingSquares() {
        Collection<Polygon2DWithHoles> union = new GLUPolygonsUnion().unionPolygons(Arrays.asList(A, B), null);
        assertEquals(1, union.size());
        Polygon2DWithHoles outline = union.iterator().next();
        assertEquals(0, outline.getNumberOfInnerContours());
        // The L-shaped outline has the six outer square corners plus the crossings (2, 1) and (1,
        // 2). Its area is 4 + 4 - 1 = 7.
        assertEquals(8, outline.getOuterContour().vertexCount());
        assertEquals(7, outline.area(), EPS);

        assertEquals(1, new GLUPolygonsIntersectionArea().intersectionArea(A, B), EPS);

        Collection<Polygon2DWithHoles> difference = new GLUPolygonsSubtraction().subtractPolygon(square(0, 0, 2),
                Arrays.asList(square(1, 1, 2)));
        assertEquals(1, difference.size());
        assertEquals(3, difference.iterator().next().area(), EPS);

        Collection<LineSegment2D> edges = new GLUPolygonsUnionAsEdges().unionPolygons(Arrays.asList(A, B), null);
        float perimeter = 0;
        for (LineSegment2D edge : edges) {
            perimeter += edge.getLength();
        }
        assertEquals(8, edges.size());
        // The outline edges are 2 + 1 + 1 + 2 + 2 + 1 + 1 + 2 = 12.
        assertEquals(12, perimeter, EPS);

        // 8 outline vertices and the 2 corners (1,1), (2,2) inside: 2 * 10 - 8 - 2 = 10 triangles
        Mesh2D mesh = new GLUPolygonsUnionAsMesh().unionPolygons(Arrays.asList(A, B), null);
        assertEquals(10, mesh.vertexCount());
        assertEquals(10, mesh.faceCount());
    }

    @Test
    public void gluBooleansOfSeparateAndNestedPolygons() {
        // Squares that do not touch stay separate polygons.
        assertEquals(2, new GLUPolygonsUnion().unionPolygons(Arrays.asList(A, square(5, 5, 1)), null).size());
        // pairs A-B (1), A-C (0.25), B-C (0)
        assertEquals(1.25f, new GLUPolygonsIntersectionArea().intersectionAreas(
                Arrays.asList(A, B, square(-1, -1, 1.5f))), EPS);

        // a hole cut right through: one polygon with one hole
        Collection<Polygon2DWithHoles> holed = new GLUPolygonsSubtraction().subtractPolygon(square(0, 0, 4),
                Arrays.asList(square(1, 1, 2)));
        // The cut lies wholly inside, so it becomes a hole: 16 - 4 = 12.
        assertEquals(1, holed.size());
        assertEquals(1, holed.iterator().next().getNumberOfInnerContours());
        assertEquals(12, holed.iterator().next().area(), EPS);

        // a 16-gon of radius 1 around the outer corner: a quarter of it, 2 sin(pi/8)
        Polygon2DWithHoles frame = withHole(square(0, 0, 4), square(1, 1, 2));
        // The quarter lies within [0, 1] x [0, 1], clear of the hole. GLU and JTS must both turn
        // the circle into the same 16-gon for the two results to agree.
        Circle2D corner = new Circle2D(new ArrayPoint2D(0, 0), 1);
        assertEquals(2 * Math.sin(Math.PI / 8), new GLUPolygonsIntersectionArea().intersectionArea(frame, corner), EPS);
        assertEquals(2 * Math.sin(Math.PI / 8), new IntersectionAreaJTS().intersectionArea(frame, corner), EPS);
    }

    @Test
    public void tessellatorErrorReachesTheCaller() {
        // a coordinate past GLU's limit of 1e150 is a tessellation error: the caller gets it, the program goes on
        TessellInterfaceDouble<TessellCallbackPolygonsDoubles> tess = new TessellInterfaceDouble<TessellCallbackPolygonsDoubles>(
                new TessellCallbackPolygonsDoubles(null));
        tess.beginPolygon();
        tess.beginContour();
        try {
            tess.vertex(new double[] { 1e200, 0, 0 });
            // An AssertionError is not a RuntimeException, so the catch below cannot swallow it.
            throw new AssertionError("a coordinate too large");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("Tessellation Error"));
        }
    }

    @Test
    public void jtsBooleansOfTwoOverlappingSquares() {
        List<Polygon2D> intersection = new PolygonIntersectionJTS().intersectPolygons(A, B);
        assertEquals(1, intersection.size());
        // Positive signed areas mean the results come back counter-clockwise.
        assertEquals(1, intersection.get(0).signedArea(), EPS);

        List<Polygon2D> difference = new PolygonSubtractionJTS().subtractPolygon(A, B);
        assertEquals(1, difference.size());
        // A minus B is the L of area 4 - 1 = 3.
        assertEquals(3, difference.get(0).signedArea(), EPS);

        assertEquals(1, new IntersectionAreaJTS().intersectionArea(A, B), EPS);
        assertEquals(1.25f, new IntersectionAreaJTS().intersectionAreas(Arrays.asList(A, B, square(-1, -1, 1.5f))), EPS);

        List<Polygon2D> pieces = new PolygonsIntersectionJTS().intersectPolygons(Arrays.asList(A),
                Arrays.asList(B, square(-1, -1, 1.5f)));
        // Every polygon of the first list is cut with each of the second: A with B gives 1, and A
        // with [-1, 0.5] gives 0.25.
        assertEquals(2, pieces.size());
        assertEquals(1.25f, pieces.get(0).area() + pieces.get(1).area(), EPS);

        // parts of the result with no area, where squares only touch, are not polygons and are left out
        assertTrue(new PolygonIntersectionJTS().intersectPolygons(A, square(2, 0, 1)).isEmpty());
        pieces = new PolygonsIntersectionJTS().intersectPolygons(Arrays.asList(A),
                Arrays.asList(B, square(2, -1, 1)));
        assertEquals(1, pieces.size());
        assertEquals(1, pieces.get(0).area(), EPS);

        Polygon2DWithHoles outer = new Polygon2DWithHoles();
        outer.setOuterContour(square(0, 0, 4));
        // The start has no holes. Cutting a square wholly inside it makes one.
        Collection<Polygon2DWithHoles> holed = new PolygonWithHolesSubtractionJTS().subtract(outer,
                Arrays.asList(square(1, 1, 2)));
        assertEquals(1, holed.size());
        assertEquals(1, holed.iterator().next().getNumberOfInnerContours());
        assertEquals(12, holed.iterator().next().area(), EPS);
    }

    @Test
    public void jtsAdapterConvertsBothWays() {
        JTSAdapter jts = new JTSAdapter();
        Polygon polygon = jts.asJTSPolygon(withHole(square(0, 0, 4), square(1, 1, 2)));
        // 16 - 4 = 12.
        assertEquals(12, polygon.getArea(), EPS);
        assertEquals(1, polygon.getNumInteriorRing());
        Polygon2DWithHoles back = jts.asGeometryPolygonWithHoles(polygon);
        assertEquals(12, back.area(), EPS);

        // 1 + 4 = 5.
        assertEquals(5, jts.asJTSMultiPolygon(Arrays.asList(square(0, 0, 1), square(5, 5, 2))).getArea(), EPS);
        assertEquals(5, jts.asJTSLineString(new LineSegment2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(3, 4))).getLength(), EPS);
        // A 256-gon of radius 1 falls short of PI by about 3e-4, within the 1e-3 allowed.
        assertEquals(Math.PI, jts.asJTSPolygon(new Circle2D(new ArrayPoint2D(7, 7), 1), 256).getArea(), 1e-3);
        try {
            jts.asGeometryTriangle(jts.asJTSPolygon(A));
            // AssertionError is not an IllegalArgumentException, so the catch lets it through.
            throw new AssertionError("a square is no triangle");
        } catch (IllegalArgumentException expected) {
            // a JTS triangle has four coordinates
        }
    }

    @Test
    public void segmentBufferCoversItsSegment() {
        GLUBufferLineSegments buffer = new GLUBufferLineSegments();
        // Every point within 1 of the segment, with round caps at both ends.
        Collection<Polygon2D> single = buffer.buffer(Arrays.asList(segment(0, 0, 4, 0)), 1);
        assertEquals(1, single.size());
        Polygon2D outline = single.iterator().next();
        assertTrue(outline.isInside(new ArrayPoint2D(2, 0)));
        // (4.9, 0) is within the cap of radius 1 around (4, 0).
        assertTrue(outline.isInside(new ArrayPoint2D(4.9f, 0)));
        assertFalse(outline.isInside(new ArrayPoint2D(2, 2)));
        // the 4 x 2 body and the two half caps: a 32-gon, 16 sin(pi/16)
        assertEquals(8 + 16 * Math.sin(Math.PI / 16), outline.area(), 1e-3);
        // segments sharing an end merge
        assertEquals(1, buffer.buffer(Arrays.asList(segment(0, 0, 4, 0), segment(4, 0, 4, 4)), 1).size());
    }

    private static LineSegment2D segment(float x0, float y0, float x1, float y1) {
        return new LineSegment2D(new ArrayPoint2D(x0, y0), new ArrayPoint2D(x1, y1));
    }

    @Test
    public void nestedSquaresBecomeOnePolygonWithHole() {
        // The inner square goes in first, so the order of adding must not matter: 9 - 1 = 8.
        PolygonTreeBuilder2D builder = new PolygonTreeBuilder2D();
        builder.addPolygon(square(1, 1, 1));
        builder.addPolygon(square(0, 0, 3));
        Collection<Polygon2DWithHoles> polygons = builder.getPolygonsWithHoles(null);
        assertEquals(1, polygons.size());
        Polygon2DWithHoles polygon = polygons.iterator().next();
        assertEquals(1, polygon.getNumberOfInnerContours());
        assertEquals(8, polygon.area(), EPS);
    }

    @Test
    public void polygonTreeKeepsIslandsAndRejectsCrossingContours() {
        PolygonTreeBuilder2D builder = new PolygonTreeBuilder2D();
        List<Polygon2D> rings = new ArrayList<>();
        rings.add(square(2, 2, 6));
        rings.add(square(0, 0, 10));
        rings.add(square(3, 3, 4));
        rings.add(square(20, 0, 1));
        // Nesting alternates: [0, 10] is an outer contour, [2, 8] its hole, and [3, 7], inside the
        // hole, starts a new polygon.
        builder.addPolygons(rings);
        // [0,10] with hole [2,8], the island [3,7], and the separate [20,21]
        float area = 0;
        for (Polygon2DWithHoles polygon : builder.getPolygonsWithHoles(null)) {
            area += polygon.area();
        }
        assertEquals(3, builder.getPolygonsWithHoles(null).size());
        assertEquals(100 - 36 + 16 + 1, area, EPS);

        builder.setAcceptIntersectingContours(false);
        // Once crossing contours are rejected, [9, 11] crosses the edge of [0, 10] and is refused.
        // The disjoint [30, 31] is still accepted.
        assertFalse(builder.addPolygon(square(9, 9, 2)));
        assertTrue(builder.addPolygon(square(30, 0, 1)));
    }
}
