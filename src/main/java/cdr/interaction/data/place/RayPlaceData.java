/*
 * Turns a ray into an insert position by intersecting it with a plane or a line and then adding a
 * fixed offset to the hit point. Both public getInsertPosition overloads return null when the
 * intersection reports parallel geometry. Otherwise they write the point into result and return it
 * through the private helper. One static intersection tester, created on first use, serves all
 * instances. The same ray also yields pick data through getNewPickData.
 */
package cdr.interaction.data.place;

import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Ray3D;
import cdr.geometry.primitives.Vector3D;
import cdr.geometry.toolkit.intersect.GeometryIntersectionTester;
import cdr.geometry.toolkit.intersect.results.BoundedLinesIntersection;
import cdr.geometry.toolkit.intersect.results.PlaneBoundedLineIntersection;
import cdr.interaction.data.pick.PickData;
import cdr.interaction.data.pick.RayPickData;

public class RayPlaceData<T> implements PlaceData<T> {

	/**
	 * Created lazily by either getInsertPosition overload and shared across every instance.
	 */
	private static GeometryIntersectionTester git;
	private final T object;
	private final Ray3D placeRay;
	private final Vector3D offset;

	public RayPlaceData(final T object, final Ray3D placeRay, final Vector3D offset) {
		this.object = object;
		this.placeRay = placeRay;
		this.offset = offset;
	}

	/**
	 * Uses Entities.nullVector3D() as the offset when none is given.
	 */
	public RayPlaceData(final T object, final Ray3D placeRay) {
		this(object, placeRay, Entities.nullVector3D());
	}

	@Override
	public T getObject() {
		return object;
	}

	@Override
	public Vector3D getOffset() {
		// Returns the offset wrapped by Entities.unmodifiableVector3D rather than the stored
		// vector itself.
		return Entities.unmodifiableVector3D(offset);
	}

	@Override
	public Point3D getInsertPosition(Plane3D plane, Point3D result) {
		if (git == null) {
			git = new GeometryIntersectionTester();
		}
		PlaneBoundedLineIntersection intersection = git.intersect(plane, placeRay, null);
		// A ray parallel to the plane has no crossing, so null is returned instead of a point.
		if (intersection.isParallel()) {
			return null;
		}

		// getT is the parameter along the ray, so projecting it gives the hit point. The offset is
		// then added in the same result object.
		result = placeRay.project(intersection.getT(), result);
		return getInsertPosition(result, result);
	}

	@Override
	public Point3D getInsertPosition(Line3D line, Point3D result) {
		if (git == null) {
			git = new GeometryIntersectionTester();
		}
		BoundedLinesIntersection intersection = git.intersect(placeRay.getLine3D(), line, null);

		if (intersection.isParallel()) {
			return null;
		}

		// getUB is the parameter on the second argument, the target line, so the position is taken
		// on that line rather than on the ray.
		result = line.project(intersection.getUB(), result);
		return getInsertPosition(result, result);
	}

	@Override
	public PickData getNewPickData() {
		return new RayPickData(placeRay);
	}

	/**
	 * Adds the offset to modelPosition and writes into result. Both public callers pass the same
	 * object for both arguments.
	 */
	private Point3D getInsertPosition(Point3D modelPosition, Point3D result) {
		return modelPosition.addVector(offset, result);
	}

}
