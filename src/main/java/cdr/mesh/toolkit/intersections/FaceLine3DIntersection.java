/*
 * Tests a line against one mesh face. It builds the face's plane from its first vertex and normal,
 * intersects the line with that plane, and keeps the hit only if the plane point lies inside the
 * face polygon. The containment test is done in 2D, on the two axes the plane selects. The
 * plane-line result holder is a field that every call overwrites, so its values hold only until
 * the next call on the same instance.
 */
package cdr.mesh.toolkit.intersections;

import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Plane3DImpl;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.toolkit.intersect.GeometryIntersectionTester;
import cdr.geometry.toolkit.intersect.results.PlaneBoundedLineIntersection;
import cdr.geometry.toolkit.tests.GeometryTester;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

/**
 * Face-line intersection test.
 */
public class FaceLine3DIntersection {

	private final GeometryIntersectionTester gi = new GeometryIntersectionTester();

	/**
	 * Reused output holder filled by gi.intersect; read only within the same call.
	 */
	private final PlaneBoundedLineIntersection planeIntersectionResult = new PlaneBoundedLineIntersection();

    private final GeometryTester geometryTester = new GeometryTester();

	/**
	 * Intersects 3D mesh face with a 3D line.
	 */
	public FaceLine3DIntersectionResult intersectFaces(Mesh3D mesh, Line3D line,
			Face face) {
		
		// Any point on the face defines its plane, so the first vertex is used; a face with no
		// vertices makes next() throw NoSuchElementException.
		Point3D pointA = mesh.getPosition(face.iterableVertices().iterator().next());
		Plane3D plane = new Plane3DImpl(pointA, mesh.getNormal(face));

        gi.intersect(plane, line, planeIntersectionResult);
		
		// A line parallel to the face plane gives no hit, and null is returned.
		if (planeIntersectionResult.isParallel()) {
			return null;
		}

        // getT is the parameter along the line; project turns it into the 3D point on the plane,
        // and a null holder makes it create the point.
        Point3D pointInPlane = line.project(planeIntersectionResult.getT(), null);

        Polygon3D polygon = polygonFromFace(mesh, face);

        // Point and polygon are both reduced to the plane's xAxis/yAxis pair, so they must use the
        // same two axes for the test to match the face.
        if (geometryTester.pointInPolygon(pointInPlane.getPoint2D(plane.xAxis(), plane.yAxis()),
                polygon.getPolygon2D(plane.xAxis(), plane.yAxis()))) {

            // Only the line, face and parameter are kept; the 3D point is rebuilt on request.
            return new Result(line, face, planeIntersectionResult.getT());
        }

        return null;
	}

    /**
     * Builds a new polygon on each call, with vertex positions in the face's own order.
     */
    private Polygon3D polygonFromFace(Mesh3D mesh, Face face) {

        Polygon3D polygon = new Polygon3D();

        for (Vertex vertex : face.iterableVertices()) {
            polygon.appendVertex(mesh.getPosition(vertex));
        }

        return polygon;
    }

    private static class Result implements FaceLine3DIntersectionResult {

        private final float t;
        private final Line3D line;
        private final Face face;

        public Result(Line3D line, Face face, float t) {
            this.line = line;
            this.face = face;
            this.t = t;
        }

        @Override
        public float getT() {
            return t;
        }

        @Override
        public Line3D getLine() {
            return line;
        }

        @Override
        public Face getFace() {
            return face;
        }

        /**
         * Recomputes the point from t each time, writing into the given holder as project allows.
         */
        @Override
        public Point3D getIntersectionPoint(Point3D result) {
            return line.project(t, result);
        }
    }
}
