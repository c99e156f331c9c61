/*
 * Constrains a drag to a plane through the dragged object's anchor, shifted against the place
 * offset, with the z direction as the default normal. For each placeInMotion or placeDrop it
 * rebuilds that plane and lets the place data intersect it to get the insert position. It then
 * hands the object, the position and the vector from the current anchor to that position to the
 * subclass hooks. The plane, its point and the reversed offset are held buffers that each getPlane
 * call overwrites.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Geometry;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Plane3DImpl;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.data.place.PlaceData;
import cdr.interaction.model.pick.PickGeometryAdapterModel;

public abstract class DragGeometryOnPlaneModel<T> extends DragGeometryAdapterModel<T> {

	private final GeometryAdapter<? extends Geometry, T> geometryAdapter;
	private final Plane3D plane;
	private final Vector3D offsetReverse;
	private final Point3D pointOnPlane;

	public DragGeometryOnPlaneModel(PickGeometryAdapterModel<T> pickModel,
			GeometryAdapter<? extends Geometry, T> geometryAdapter) {
		super(pickModel);
		this.geometryAdapter = geometryAdapter;
		plane = new Plane3DImpl();
		pointOnPlane = new ArrayPoint3D();
		offsetReverse = new ArrayVector3D();
	}

	@Override
	public void placeInMotion(PlaceData<T> placeData) {
		// The translation is measured from the object's anchor as it is now, not from where the
		// drag began.
		Point3D position = getPosition(placeData);
		Vector3D translation = getTranslation(position, placeData.getObject());
		placeInMotion(placeData.getObject(), position, translation);
	}

	@Override
	public void placeDrop(PlaceData<T> placeData) {
		Point3D position = getPosition(placeData);
		Vector3D translation = getTranslation(position, placeData.getObject());
		placeDrop(placeData.getObject(), position, translation);
	}

	private Point3D getPosition(PlaceData<T> placeData) {
		Plane3D plane = getPlane(placeData.getObject(), placeData.getOffset());
		return placeData.getInsertPosition(plane, null);
	}

	/**
	 * Vector from the anchor to the position. For example, anchor (1,1,0) and position (4,5,0)
	 * give (3,4,0).
	 */
	private Vector3D getTranslation(Point3D position, T o) {
		return position.subtractPoint(geometryAdapter.getGeometry(o).getAnchor(), null);
	}

	/**
	 * Moves the anchor by minus the offset so that the hit point plus offset lands level with the
	 * anchor. For example, anchor (0,0,0) with offset (0,0,1) gives the plane z = -1, and a hit at
	 * (2,3,-1) becomes (2,3,0).
	 */
	protected final Plane3D getPlane(T interactable, Vector3D offset) {
		Geometry g = geometryAdapter.getGeometry(interactable);
		pointOnPlane.setPoint(g.getAnchor());
		offsetReverse.setVector(offset);
		offsetReverse.reverse();
		pointOnPlane.translate(offsetReverse);
		plane.setPointNormal(pointOnPlane, getPlaneNormal());
		return plane;
	}

	/**
	 * Read on every getPlane call. DragGeometryOnCameraPlaneModel overrides it to follow the
	 * camera.
	 */
	protected Vector3D getPlaneNormal() {
		return Entities.zVector3D();
	}

	/**
	 * Empty by default, so a drop only computes the position and translation unless a subclass
	 * overrides it.
	 */
	protected void placeDrop(T interactable, Point3D position, Vector3D translate) {
	}

	/**
	 * Receives the plane-constrained position and its displacement from the current anchor; the
	 * subclass applies the move.
	 */
	protected abstract void placeInMotion(T interactable, Point3D position, Vector3D translate);

}
