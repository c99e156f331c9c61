/*
 * Triangulates a polygon with holes by feeding each contour's vertices to the GLU tessellator,
 * oriented by the polygon's plane normal. The tessellator reports its output through an inner
 * callback object, which gathers vertices between begin and end, cuts them into triples and passes
 * each triple to the subclass's createTriangle. The D2 and D3 subclasses turn each triple into
 * float-based 2D or 3D triangles. A fresh tessellator and callback are used for each call, so
 * nothing is shared between calls.
 */
package cdr.geometry.toolkit.partitions;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon;
import cdr.geometry.primitives.PolygonWithHoles;
import cdr.geometry.primitives.Triangle;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.Vector3D;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUtessellator;
import javax.media.opengl.glu.GLUtessellatorCallback;

public abstract class GLUTriangulator<T extends Triangle<?, ?>> implements Triangulator<T> {
    public static class D2 extends GLUTriangulator<Triangle2D> implements Triangulator.D2 {
        @Override
        protected Triangle2D createTriangle(double[] p0, double[] p1, double[] p2) {
            // The z component p0[2] is dropped, and the double coordinates are narrowed to float.
            Point2D point0 = new ArrayPoint2D((float) p0[0], (float) p0[1]);
            Point2D point1 = new ArrayPoint2D((float) p1[0], (float) p1[1]);
            Point2D point2 = new ArrayPoint2D((float) p2[0], (float) p2[1]);
            return new Triangle2D(point0, point1, point2);
        }
    }

    public static class D3 extends GLUTriangulator<Triangle3D> implements Triangulator.D3 {
        @Override
        protected Triangle3D createTriangle(double[] p0, double[] p1, double[] p2) {
            Point3D point0 = new ArrayPoint3D((float) p0[0], (float) p0[1], (float) p0[2]);
            Point3D point1 = new ArrayPoint3D((float) p1[0], (float) p1[1], (float) p1[2]);
            Point3D point2 = new ArrayPoint3D((float) p2[0], (float) p2[1], (float) p2[2]);
            return new Triangle3D(point0, point1, point2);
        }
    }

    @Override
    public Collection<T> triangulate(PolygonWithHoles<?> polygon, Collection<T> result) {
        // A null result gets a new list; otherwise triangles are appended to the caller's
        // collection, and that same collection is returned.
        if (result == null) result = new ArrayList<T>();

        // Create a new tessellation object
        GLUtessellator tobj = GLU.gluNewTess();

        // Set callback functions
        GLUtessellatorCallback aCallback = new TriangulatorCallback(result);
        // One callback object handles every event. Only the non-data methods do work; the *Data
        // variants are left empty.
        GLU.gluTessCallback(tobj, GLU.GLU_TESS_VERTEX, aCallback);
        GLU.gluTessCallback(tobj, GLU.GLU_TESS_BEGIN, aCallback);
        GLU.gluTessCallback(tobj, GLU.GLU_TESS_END, aCallback);
        GLU.gluTessCallback(tobj, GLU.GLU_TESS_ERROR, aCallback);
        // Registering an edge-flag callback makes GLU emit independent triangles instead of fans
        // or strips, which end() depends on.
        GLU.gluTessCallback(tobj, GLU.GLU_TESS_EDGE_FLAG, aCallback);
        GLU.gluTessCallback(tobj, GLU.GLU_TESS_COMBINE, aCallback);

        // Provide normal direction to facilitate the tessellation
        Vector3D n = polygon.getPlane3D().unitNormal();
        // Supplying the normal means GLU does not have to estimate the projection plane from the
        // vertices.
        GLU.gluTessNormal(tobj, n.dx(), n.dy(), n.dz());

        // Tessellate
        GLU.gluTessBeginPolygon(tobj, new Integer(1));
        // Contours are added in the polygon's order. With GLU's default odd winding rule, inner
        // contours become holes.
        for (Iterator<? extends Polygon<?, ?>> contourIterator = polygon.iterableContours().iterator(); contourIterator.hasNext();) {
            Polygon<?, ?> aContour = contourIterator.next();
            GLU.gluTessBeginContour(tobj);

            for (Iterator<? extends Point> pointIterator = aContour.iterablePoints().iterator(); pointIterator.hasNext();) {
                Point aPoint = pointIterator.next();
                // The same array is passed as both the coordinates and the vertex data, so
                // vertex() later receives this coordinate array back.
                double[] v = createDoubleArray(aPoint);
                GLU.gluTessVertex(tobj, v, 0, v);
            }

            GLU.gluTessEndContour(tobj);
        }
        GLU.gluEndPolygon(tobj);

        // Delete the tessellation object
        GLU.gluDeleteTess(tobj);

        return result;
    }

    private double[] createDoubleArray(Point aPoint) {
        // Three coordinates are always read, because GLU vertices are 3D.
        return new double[] { aPoint.getCoordinate(0), aPoint.getCoordinate(1), aPoint.getCoordinate(2) };
    }

    /**
     * Called once per output triangle, with arrays that came either from createDoubleArray or from
     * combine.
     */
    protected abstract T createTriangle(double[] p0, double[] p1, double[] p2);

    private class TriangulatorCallback implements GLUtessellatorCallback {
        private final Collection<T>  result;
        /**
         * Stays -1 until the tessellator calls begin with a primitive type.
         */
        private int                  type     = -1;
        /**
         * Collects the vertex arrays between a begin and the matching end.
         */
        private final List<double[]> vertices = new ArrayList<double[]>();

        public TriangulatorCallback(Collection<T> result) {
            this.result = result;
        }

        public void begin(int which) {
            this.type = which;
        }

        public void beginData(int type, Object polygonData) {
        }

        public void edgeFlag(boolean boundaryEdge) {
        }

        public void edgeFlagData(boolean flag, Object polygonData) {
        }

        public void vertex(Object vertexData) {
            vertices.add((double[]) vertexData);
        }

        public void vertexData(Object vertexData, Object polygonData) {
        }

        public void end() {
            if (type == GL.GL_TRIANGLES) {
                // The loop consumes complete triples: 6 vertices give i=0 and i=3, so two
                // triangles. Any 1 or 2 leftover vertices are skipped.
                for (int i = 0; i < vertices.size() - 2; i += 3) {
                    final double[] v0 = vertices.get(i);
                    final double[] v1 = vertices.get(i + 1);
                    final double[] v2 = vertices.get(i + 2);
                    result.add(createTriangle(v0, v1, v2));
                }
                // Clearing lets the next begin/end batch start from an empty list.
                vertices.clear();
            } else {
                // Any primitive type other than GL_TRIANGLES ends the triangulation with an
                // exception.
                throw new UnsupportedOperationException("only triangles supported");
            }
        }

        public void endData(Object polygonData) {
        }

        /**
         * GLU calls combine where edges cross or vertices must merge. The new vertex keeps only
         * the interpolated coordinates, ignoring neighbour data and weights, and is copied out of
         * the coords buffer into its own array.
         */
        public void combine(double[] coords, Object[] data, float[] weight, Object[] outData) {
            double[] vertex = new double[3];
            System.arraycopy(coords, 0, vertex, 0, 3);
            outData[0] = vertex;
        }

        public void combineData(double[] coords, Object[] data, float[] weight, Object[] outData, Object polygonData) {
        }

        /**
         * Tessellation errors are ignored, so malformed input simply produces whatever triangles
         * GLU managed to emit.
         */
        public void error(int errnum) {
        }

        public void errorData(int errnum, Object polygonData) {
        }
    }
}
