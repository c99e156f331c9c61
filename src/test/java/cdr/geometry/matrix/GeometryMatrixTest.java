/*
 * Checks TransformationMatrix2D and TransformationMatrix3D on points, vectors and polygons, and
 * GeometryMap, which applies a 3D matrix and lands in 2D. When rotate or translate is called on an
 * existing matrix, the newly added step acts on the point first, as the worked coordinates show.
 * Passing null as the target makes transformVertex and transformVector return the result, while
 * transform on a polygon changes that polygon's vertices.
 */
package cdr.geometry.matrix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Vector;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Affine transforms of points, vectors and polygons, and maps from 3D
 * geometry to 2D.
 */
public class GeometryMatrixTest {

    /**
     * sin and cos of π/2 are not exactly 1 and 0 in floating point, so comparisons need a
     * tolerance.
     */
    private static final float EPS = 1e-5f;

    private static Polygon2D square(float x, float y, float size) {
        return new Polygon2D(Arrays.asList(new ArrayPoint2D(x, y), new ArrayPoint2D(x + size, y),
                new ArrayPoint2D(x + size, y + size), new ArrayPoint2D(x, y + size)));
    }

    /**
     * Compares axis by axis, so a point can be checked on fewer axes than it has; the message
     * names the failing axis.
     */
    private static void assertCoordinates(Point point, float... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], point.getCoordinate(i), EPS, "axis " + i + " of " + point);
        }
    }

    private static void assertComponents(Vector vector, float... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], vector.getComponent(i), EPS, "axis " + i + " of " + vector);
        }
    }

    @Test
    public void polygonIsRotatedThenTranslated() {
        // translate by (1,2) after a quarter turn
        TransformationMatrix2D matrix = TransformationMatrix2D.getTranslateInstance(new ArrayVector2D(1, 2));
        // The rotation is added after the translation, yet it acts first: (2,0) turns to (0,2),
        // then moves by (1,2) to (1,4).
        matrix.rotate(Math.PI / 2);
        Polygon2D square = square(0, 0, 2);
        matrix.transform(square);
        assertCoordinates(square.getVertex(0), 1, 2);
        assertCoordinates(square.getVertex(1), 1, 4);
        assertCoordinates(square.getVertex(2), -1, 4);
        assertCoordinates(square.getVertex(3), -1, 2);
        // Rotation and translation keep the area at 2 × 2 = 4.
        assertEquals(4, square.area(), EPS);

        // both contours move; the hole stays a hole
        Polygon2DWithHoles frame = new Polygon2DWithHoles();
        frame.setOuterContour(square(0, 0, 4));
        frame.addInnerContour(square(1, 1, 2));
        // Scaling by 2 and 3 multiplies areas by 6: the outer 16 becomes 96, the hole 4 becomes
        // 24, leaving 72.
        TransformationMatrix2D.getScaleInstance(new ArrayVector2D(2, 3)).transform(frame);
        assertCoordinates(frame.getOuterContour().getVertex(2), 8, 12);
        assertEquals(96 - 24, frame.area(), EPS);
    }

    @Test
    public void vectorsIgnoreTranslationAndInverseUndoes() {
        TransformationMatrix2D matrix = TransformationMatrix2D.getRotateInstance(Math.PI / 2);
        matrix.translate(new ArrayVector2D(5, 0));
        // Here the translation acts first: (1,0) moves to (6,0), then the quarter turn gives
        // (0,6).
        assertCoordinates(matrix.transformVertex(new ArrayPoint2D(1, 0), null), 0, 6);
        // A vector gets only the rotation, so (1,0) becomes (0,1) with no shift.
        assertComponents(matrix.transformVector(new ArrayVector2D(1, 0), null), 0, 1);

        // invert changes the matrix in place; without the clone, matrix itself would be inverted
        // and the postMultiply check below would lose its meaning.
        TransformationMatrix2D inverse = matrix.clone();
        inverse.invert();
        assertCoordinates(inverse.transformVertex(new ArrayPoint2D(0, 6), null), 1, 0);
        // The inverse times the matrix is the identity, so any point, here (3,7), maps to itself.
        inverse.postMultiply(matrix);
        assertCoordinates(inverse.transformVertex(new ArrayPoint2D(3, 7), null), 3, 7);
    }

    @Test
    public void transforms3D() {
        TransformationMatrix3D matrix = new TransformationMatrix3D();
        matrix.translate(new ArrayVector3D(0, 0, 1));
        matrix.rotateZ(Math.PI / 2);
        // (1,0,0) turns to (0,1,0), then rises by 1; the vector below gets the turn but not the
        // rise.
        assertCoordinates(matrix.transformVertex(new ArrayPoint3D(1, 0, 0), null), 0, 1, 1);
        assertComponents(matrix.transformVector(new ArrayVector3D(1, 0, 0), null), 0, 1, 0);

        TransformationMatrix3D aboutX = new TransformationMatrix3D();
        aboutX.rotateX(Math.PI / 2);
        // The quarter turns follow the right-hand rule: about x, y goes to z; about y, z goes to
        // x; about the z axis, x goes to y, the same as rotateZ.
        assertCoordinates(aboutX.transformVertex(new ArrayPoint3D(0, 1, 0), null), 0, 0, 1);
        TransformationMatrix3D aboutY = new TransformationMatrix3D();
        aboutY.rotateY(Math.PI / 2);
        assertCoordinates(aboutY.transformVertex(new ArrayPoint3D(0, 0, 1), null), 1, 0, 0);
        TransformationMatrix3D aboutZ = new TransformationMatrix3D();
        aboutZ.rotate(new ArrayVector3D(0, 0, 1), Math.PI / 2);
        assertCoordinates(aboutZ.transformVertex(new ArrayPoint3D(1, 0, 0), null), 0, 1, 0);

        // column-major values, as GL hands them over: a translation by (4,5,6)
        TransformationMatrix3D gl = new TransformationMatrix3D(new double[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 4, 5, 6, 1 });
        assertCoordinates(gl.transformVertex(new ArrayPoint3D(1, 1, 1), null), 5, 6, 7);

        // as glFrustum(-1, 1, -1, 1, 1, 3): depth row (0, 0, -2, -3), w row (0, 0, -1, 0)
        double[][] frustum = TransformationMatrix.createFrustumMatrixInstance3D(-1, 1, -1, 1, 1, 3).getArray();
        // With near 1 and far 3 the depth row holds −(f + n)/(f − n) = −2 and −2fn/(f − n) = −3,
        // and the w row copies −z.
        assertArrayEquals(new double[] { 0, 0, -2, -3 }, frustum[2], EPS);
        assertArrayEquals(new double[] { 0, 0, -1, 0 }, frustum[3], EPS);
    }

    @Test
    public void geometryMapTakes3DShapesTo2D() {
        // turning a quarter about x lays the wall y = 5 flat: (x, y, z) goes to (x, -z, y)
        TransformationMatrix3D matrix = new TransformationMatrix3D();
        matrix.rotateX(Math.PI / 2);
        GeometryMap map = GeometryMap.matrixTransform(matrix);

        Polygon3D wall = new Polygon3D(Arrays.asList(new ArrayPoint3D(0, 5, 0), new ArrayPoint3D(2, 5, 0),
                new ArrayPoint3D(2, 5, 2), new ArrayPoint3D(0, 5, 2)));
        // (2,5,2) goes to (2,−2,5), and dropping z leaves (2,−2).
        Polygon2D plan = map.transform(wall);
        assertCoordinates(plan.getVertex(2), 2, -2);
        assertEquals(4, plan.area(), EPS);

        Polygon3DWithHoles holed = new Polygon3DWithHoles();
        holed.setOuterContour(new Polygon3D(Arrays.asList(new ArrayPoint3D(0, 5, 0), new ArrayPoint3D(4, 5, 0),
                new ArrayPoint3D(4, 5, 4), new ArrayPoint3D(0, 5, 4))));
        holed.addInnerContour(wall);
        Polygon2DWithHoles planWithHole = map.transform(holed);
        assertEquals(1, planWithHole.getNumberOfInnerContours());
        // The outer 4 × 4 = 16 minus the 2 × 2 wall hole leaves 12.
        assertEquals(12, planWithHole.area(), EPS);

        LineSegment2D edge = map.transform(new LineSegment3D(new ArrayPoint3D(0, 0, 0), new ArrayPoint3D(0, 0, 3)));
        // (0,0,3) goes to (0,−3,0), so the 2D end point is (0,−3).
        assertCoordinates(edge.getEndPoint(), 0, -3);
        // (0,1,0) turns to (0,0,1), which has no x or y left, so its 2D image is zero.
        assertComponents(map.transform(new ArrayVector3D(0, 1, 0), null), 0, 0);
    }
}
