/*
 * Picks objects that contain one exact point: equal to a point, lying within a region's plane
 * tolerance and outline, or inside a mesh's bounding box. There is no ranking, so the last
 * matching candidate tested is the one getResult returns.
 */
package cdr.interaction.data.pick;

import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

public class PointPickData implements PickData {
	/**
	 * Largest plane distance at which the pick point still counts as lying on a region.
	 */
	final private static float planeThreshold = 1e-5f;
	private final Point pickPoint;
	private final Vector3D offset;
	private Object object;
	public PointPickData(Point pickPoint) {
		this.pickPoint = pickPoint;
		offset = new ArrayVector3D();
	}
	public PickData getNewPickData() {
		return new PointPickData(pickPoint);
	}

	@Override
	public void test(Object object, Point position) {
		if(pickPoint.equals(position)) {
			this.object = object;
			offset.setVector(Entities.nullVector3D());
		}
	}
	@Override
	public void test(Object object, BoundedLine line) {
		// Bounded lines are rejected with an exception.
		throw new UnsupportedOperationException();
	}
	@Override
	public void test(Object object, PlanarRegion region) {
		float distance = region.getPlane3D().getDistance(pickPoint);
		if(distance <= planeThreshold) {
			if(region.isInside(pickPoint)) {
				this.object = object;
				region.getAnchor().subtractPoint(pickPoint, offset);
			}
		}
	}
	@Override
	public void test(Object object, Mesh3D mesh) {
		// Only the mesh's bounding box is tested, so a point in the box but off the surface still
		// picks the mesh.
		BoundingBox3D box = new BoundingBox3D();
		box.add(mesh);
		if(box.inside(pickPoint)) {
			this.object = object;
			mesh.getAnchor().subtractPoint(pickPoint, offset);
		}
	}
	@Override
	public PickResult getResult() {
		if(object == null)
			return EmptyPickResult.getInstance();
		return new SimplePickResult(object, offset);
	}

}
