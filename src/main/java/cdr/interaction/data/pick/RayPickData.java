/*
 * Picks the object nearest the start of a model-space ray, checking one candidate at a time.
 * Points count when they lie within a threshold of the ray, regions and meshes when the ray
 * reaches them at t >= 0, and each better hit replaces the current object and rewrites the shared
 * hitPoint and offset read by getResult. Bounded lines end in an exception.
 */
package cdr.interaction.data.pick;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Plane3DImpl;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Ray3D;
import cdr.geometry.primitives.Vector3D;
import cdr.geometry.toolkit.intersect.GeometryIntersectionTester;
import cdr.geometry.toolkit.intersect.results.BoundedLinesIntersection;
import cdr.geometry.toolkit.intersect.results.PlaneBoundedLineIntersection;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.toolkit.intersections.FaceLine3DIntersectionResult;
import cdr.mesh.toolkit.intersections.MeshLine3DIntersection;

import java.util.Collection;

public class RayPickData implements PickData {
	private final Ray3D modelRay;
	/**
	 * Stored squared so it can be compared with squared distances without a root; the default 1
	 * means a radius of 1.
	 */
	private float pickPointThresholdSq = 1;
	private GeometryIntersectionTester git;
	private Point3D planeIntersectionPoint;
	private final Point3D hitPoint;
	private final Vector3D offset;
	private final Plane3D plane;
	private Object object;
	private float smallestDistance;
	public RayPickData(Ray3D modelRay) {
		this.modelRay = modelRay;
		this.modelRay.normalise();
		plane = new Plane3DImpl();
		hitPoint = new ArrayPoint3D();
		offset = new ArrayVector3D();
		smallestDistance = Float.MAX_VALUE;
	}

	@Override
	public PickData getNewPickData() {
		// The new instance starts with the default threshold, not one set through
		// setPickPointThreshold.
		return new RayPickData(modelRay);
	}

	@Override
	public void test(Object object, Point position) {
		// A plane through the point with the reversed ray direction as normal is perpendicular to
		// the ray, so the ray meets it at the ray point closest to the candidate. Example: ray
		// from the origin along +x, point (5, 0.5, 0): plane x = 5, hit (5, 0, 0), squared gap
		// 0.25 is under the default 1, and the score is the distance to the start, about 5.02.
		Vector3D normal = modelRay.getDirection(null);
		normal.reverse();
		plane.setPointNormal(position, normal);

		if (git == null)
			git = new GeometryIntersectionTester();
		PlaneBoundedLineIntersection intersection = git.intersect(plane, modelRay, null);
		planeIntersectionPoint = modelRay.project(intersection.getT(), planeIntersectionPoint);
		// t >= 0 keeps points behind the ray start from being picked.
		if(intersection.getT() >= 0 && planeIntersectionPoint.getSquareDistance(position) < pickPointThresholdSq) {
			float distance = modelRay.getStartPoint().getDistance(position);
			if(distance < smallestDistance) {
				this.object = object;
				smallestDistance = distance;
				offset.setVector(Entities.nullVector3D());
			}
		}
	}

	@Override
	public void test(Object object, BoundedLine line) {
		if (git == null)
			git = new GeometryIntersectionTester();
		BoundedLinesIntersection intersection = git.intersect(modelRay, line, null);
		if (intersection.hasPointIntersection()) {
			intersection.getPointIntersection(hitPoint);
		}
		// Whether or not a point intersection is found, this overload ends by throwing.
		throw new UnsupportedOperationException();
	}

	@Override
	public void test(Object object, PlanarRegion region) {
		if (git == null)
			git = new GeometryIntersectionTester();
		PlaneBoundedLineIntersection intersection = git.intersect(region.getPlane3D(), modelRay, null);
		if (intersection.isParallel() || intersection.getT() < 0.0f)
			return;
		planeIntersectionPoint = modelRay.project(intersection.getT(), planeIntersectionPoint);
		if (region.isInside(planeIntersectionPoint)) {
			if (intersection.getT() < smallestDistance) {
				this.object = object;
				smallestDistance = intersection.getT();
				modelRay.project(intersection.getT(), hitPoint);
				region.getAnchor().subtractPoint(hitPoint, offset);
			}
		}
	}

	@Override
	public void test(Object object, Mesh3D mesh) {
		if(git == null)
			git = new GeometryIntersectionTester();
		MeshLine3DIntersection intersection = new MeshLine3DIntersection();
		Collection<FaceLine3DIntersectionResult> results = intersection.intersectMeshLine3D(modelRay.getLine3D(), mesh);
		if(results == null || results.isEmpty())
			return;
		FaceLine3DIntersectionResult nearest = null;
		for(FaceLine3DIntersectionResult result : results) {
			// Faces behind the start of the infinite line (t < 0) are skipped, and updating
			// smallestDistance here means later faces must beat earlier ones.
			if(result.getT() >= 0 && result.getT() < smallestDistance) {
				nearest = result;
				smallestDistance = result.getT();
			}
		}
		if(nearest != null) {
			this.object = object;
			nearest.getIntersectionPoint(hitPoint);
			mesh.getAnchor().subtractPoint(hitPoint, offset);
		}
	}

	@Override
	public PickResult getResult() {
		if(object == null)
			return EmptyPickResult.getInstance();
		return new SimplePickResult(object, offset);
	}

	public void setPickPointThreshold(float pickPointThreshold) {
		// The argument is squared, so its sign is lost: 0.5 and -0.5 both give 0.25.
		pickPointThresholdSq = pickPointThreshold * pickPointThreshold;
	}

}
