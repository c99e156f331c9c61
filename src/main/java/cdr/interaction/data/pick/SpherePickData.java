/*
 * Picks the object nearest a point within a radius, scoring by squared distance: a point's
 * distance to the pick point, a region's distance to its plane when it contains the pick point,
 * and zero for a mesh whose bounding box contains it.
 */
package cdr.interaction.data.pick;

import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

public class SpherePickData implements PickData {
	private final Point pickPoint;
	private final float threshold;
	private final Vector3D offset;
	private Object object;
	private float smallestDistance;
	public SpherePickData(Point pickPoint, float radius) {
		this.pickPoint = pickPoint;
		this.threshold = radius;
		offset = new ArrayVector3D();
		// Starting the best score at radius squared rejects anything outside the sphere; radius 2
		// gives 4, so a point 1.5 away (2.25) is picked and becomes the new bound.
		smallestDistance = radius * radius;
	}

	@Override
	public PickData getNewPickData() {
		return new SpherePickData(pickPoint, threshold);
	}

	@Override
	public void test(Object object, Point position) {
		float squareDistance = pickPoint.getSquareDistance(position);
		// <= lets a later candidate at the same distance replace an earlier one.
		if (squareDistance <= smallestDistance) {
			smallestDistance = squareDistance;
			this.object = object;
			position.getAnchor().subtractPoint(pickPoint, offset);
		}
	}

	@Override
	public void test(Object object, BoundedLine line) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void test(Object object, PlanarRegion region) {
		float distance = region.getPlane3D().getDistance(pickPoint);
		float sqDistance = distance * distance;
		if (sqDistance <= smallestDistance) {
			if (region.isInside(pickPoint)) {
				this.object = object;
				smallestDistance = sqDistance;
				region.getAnchor().subtractPoint(pickPoint, offset);
			}
		}
	}

	@Override
	public void test(Object object, Mesh3D mesh) {
		BoundingBox3D box = new BoundingBox3D();
		box.add(mesh);
		if (box.inside(pickPoint)) {
			this.object = object;
			// A score of 0 leaves later points and regions able to win only at distance 0, while
			// later meshes override without any distance check.
			smallestDistance = 0;// best result
			mesh.getAnchor().subtractPoint(pickPoint, offset);
		}
	}

	@Override
	public PickResult getResult() {
		if (object == null) {
			return EmptyPickResult.getInstance();
		}
		return new SimplePickResult(object, offset);
	}

}
