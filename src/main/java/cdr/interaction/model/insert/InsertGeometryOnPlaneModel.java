package cdr.interaction.model.insert;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point3D;
import cdr.interaction.data.insert.InsertData;

/**
 * Model used to insert a geometry into a scene based upon 3D and/or 2D events, where the insert position lies on a plane.
 */
public abstract class InsertGeometryOnPlaneModel implements InsertGeometryModel {
	private final Plane3D plane;
	private final Point3D position;

	public InsertGeometryOnPlaneModel(Plane3D plane) {
		this.plane = plane;
		// This one point is kept for the model's lifetime and is passed to getInsertPosition on
		// every call.
		this.position = new ArrayPoint3D();
	}

	/**
	 * Defaults to the XY plane from Entities.
	 */
	public InsertGeometryOnPlaneModel() {
		this(Entities.xyPlane());
	}

	@Override
	public void insert(InsertData data) {
		insert(getPosition(data));
	}

	/**
	 * insert(InsertData) always goes through this, so an override changes how every insert
	 * position is found.
	 */
	protected Point3D getPosition(InsertData data) {
		return data.getInsertPosition(plane, position);
	}

	/**
	 * Inserts a geometry at the insert position found on the plane.
	 */
	protected abstract void insert(Point3D position);
}
