/*
 * Places an insert where a model-space ray meets the target: for a plane, the point along the ray
 * at the intersection parameter; for a line, the matching point on that line. A parallel target
 * gives null.
 */
package cdr.interaction.data.insert;

import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Ray3D;
import cdr.geometry.toolkit.intersect.GeometryIntersectionTester;
import cdr.geometry.toolkit.intersect.results.BoundedLinesIntersection;
import cdr.geometry.toolkit.intersect.results.PlaneBoundedLineIntersection;
import cdr.interaction.data.pick.PickData;
import cdr.interaction.data.pick.RayPickData;

public class RayInsertData implements InsertData {
	private final Ray3D modelRay;
	/**
	 * Static, so one lazily created tester is shared by every instance.
	 */
	private static GeometryIntersectionTester git;
	public RayInsertData(Ray3D modelRay) {
		this.modelRay = modelRay;
	}

	@Override
	public Point3D getInsertPosition(Plane3D plane, Point3D result) {
		if(git == null)
			git = new GeometryIntersectionTester();
		PlaneBoundedLineIntersection intersection = git.intersect(plane, modelRay, null);
		if(intersection.isParallel())
			return null;
		return modelRay.project(intersection.getT(), result);
	}

	@Override
	public Point3D getInsertPosition(Line3D line, Point3D result) {
		if (git == null) {
			git = new GeometryIntersectionTester();
		}
		BoundedLinesIntersection intersection = git.intersect(modelRay.getLine3D(), line, null);
		if (intersection.isParallel()) {
			return null;
		}
		// Projecting with the second parameter on the given line puts the result on that line
		// rather than on the ray.
		return line.project(intersection.getUB(), result);
	}

	public PickData getNewPickData() {
		return new RayPickData(modelRay);
	}

}
