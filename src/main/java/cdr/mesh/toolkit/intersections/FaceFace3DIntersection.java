package cdr.mesh.toolkit.intersections;

import cdr.geometry.primitives.Line2D;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Plane3DImpl;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.toolkit.intersect.GeometryIntersectionTester;
import cdr.geometry.toolkit.intersect.results.BoundedLinesIntersection;
import cdr.geometry.toolkit.intersect.results.PlanePlane3DIntersection;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import java.util.Collection;

/**
 * Face-face intersection test.
 * The intersection line has common for both inputs an unique MBR on this line (its a convex and planar object).
 */
public class FaceFace3DIntersection {

	/**
	 * The helper objects below are reused by every call, so one instance must not be used by
	 * several threads at once.
	 */
	private final GeometryIntersectionTester gi = new GeometryIntersectionTester();

	private final Line3D planeIntersectionLine = new Line3D();
	private final Line2D intersectionLine2D = new Line2D();
	private final Line2D faceEdge2D = new Line2D();

	private final BoundedLinesIntersection lineIntersectionResult = new BoundedLinesIntersection();

    private final PlanePlane3DIntersection planeIntersectionResult = new PlanePlane3DIntersection();

	/**
	 * Intersects 3D mesh faces.
	 * Inputs are expected to be the faces from different meshes.
	 * If faces intersect, the intersection line segment is stored in 'result' collection.
	 * @return result collection with the calculated line intersection segment,
	 *         or null if the faces do not intersect.
	 */
	public Collection<LineSegment3D> intersectFaces(Mesh3D meshA, Face faceA, Mesh3D meshB, Face faceB,
			Collection<LineSegment3D> result) {
		
		// The first vertex lies in the face's plane, so it anchors the plane with the face normal.
		// A face with no vertices cannot be handled here.
		Point3D pointA = meshA.getPosition(faceA.iterableVertices().iterator().next());
		Point3D pointB = meshB.getPosition(faceB.iterableVertices().iterator().next());

		Plane3D planeA = new Plane3DImpl(pointA, meshA.getNormal(faceA));
		Plane3D planeB = new Plane3DImpl(pointB, meshB.getNormal(faceB));

        gi.intersect(planeA, planeB, planeIntersectionResult);
		
		// Parallel planes, coplanar ones included, return null, so overlapping coplanar faces
		// report no intersection.
		if (planeIntersectionResult.isParallel()) {
			return null;
		}

        // tA is the range of parameters on the planes' intersection line that lies inside face A.
        // If no edge is crossed, it stays inverted and fails the check.
        float[] tA = new float[2];
        findT(meshA, planeIntersectionResult.getIntersectionLine(), faceA, planeA.xAxis(), planeA.yAxis(), tA);
        if (tA[0] >= tA[1]) {
            return null;
        }

        float[] tB = new float[2];
		findT(meshB, planeIntersectionResult.getIntersectionLine(), faceB, planeB.xAxis(), planeB.yAxis(),
			tB);
        if (tB[0] >= tB[1]) {
            return null;
        }

        // Intersects the two ranges. For example, A [0.2, 0.8] and B [0.5, 1.2] give [0.5, 0.8].
        // Ranges that only touch at one point give null.
        tA[0] = Math.max(tA[0], tB[0]);
        tA[1] = Math.min(tA[1], tB[1]);
        if (tA[0] >= tA[1]) {
            return null;
        }

        LineSegment3D line = new LineSegment3D(planeIntersectionResult.getIntersectionLine().project(tA[0], null),
            planeIntersectionResult.getIntersectionLine().project(tA[1], null));

        // Appends to the caller's collection without clearing it, so result must not be null.
        result.add(line);

		return result;
	}

	// returns the intersection segment coordinates on the 3D line.
	// Intersection segment is tRes[0] / tRes[1]
	private void findT(Mesh3D mesh, Line3D ray, Face face, int xAxis, int yAxis,
			float[] tRes) {

		// The crossing test runs in 2D on the plane's xAxis/yAxis coordinates, and UA is then used
		// as the parameter on the 3D line.
		ray.getLine2D(xAxis, yAxis, intersectionLine2D);

		// Starts as an inverted, empty range, so any edge crossing narrows it. With no crossing,
		// tRes[0] stays greater than tRes[1].
		tRes[0] = Float.MAX_VALUE;
		tRes[1] = -Float.MAX_VALUE;

		for (Edge edge : face.iterableEdges()) {
			Point3D startPoint = mesh.getPosition(edge.getStartVertex());
			Point3D endPoint = mesh.getPosition(edge.getEndVertex());

			faceEdge2D.set2Points(startPoint.getPoint2D(xAxis, yAxis),
					endPoint.getPoint2D(xAxis, yAxis));

			gi.intersect2D(intersectionLine2D, faceEdge2D,
					lineIntersectionResult);

			// Edges parallel to the line are skipped. UB in [0, 1] keeps crossings that fall
			// within the edge segment, endpoints included.
			if (!lineIntersectionResult.isParallel()) {
				if ((lineIntersectionResult.getUB() >= 0)
						&& (lineIntersectionResult.getUB() <= 1)) {

					// For a convex face, the smallest and largest crossings bound the chord of the
					// line inside the face.
					tRes[0] = Math.min(tRes[0], lineIntersectionResult.getUA());
					tRes[1] = Math.max(tRes[1], lineIntersectionResult.getUA());
				}
			}
		}
	}
}
