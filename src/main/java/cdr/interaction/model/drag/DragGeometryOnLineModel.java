/*
 * Constrains a drag to a line through the dragged object's anchor, by default along the z
 * direction. Each placeInMotion or placeDrop builds that line and asks the place data for the
 * insert position on it. It then passes the object, that position and the position's translation
 * from the current anchor to the subclass hooks. The line, its point and the reversed offset are
 * held buffers, so getLine's result is overwritten by the next call.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Geometry;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.data.place.PlaceData;
import cdr.interaction.model.pick.PickGeometryAdapterModel;

public abstract class DragGeometryOnLineModel<T> extends DragGeometryAdapterModel<T> {

	private final GeometryAdapter<? extends Geometry, T> geometryAdapter;
	private final Line3D line;
	private final Point3D pointOnLine;
	private final Vector3D offsetReverse;

	public DragGeometryOnLineModel(PickGeometryAdapterModel<T> pickModel,
			GeometryAdapter<? extends Geometry, T> geometryAdapter) {
		super(pickModel);
		this.geometryAdapter = geometryAdapter;
		line = new Line3D();
		pointOnLine = new ArrayPoint3D();
		offsetReverse = new ArrayVector3D();
	}

	@Override
	public void placeInMotion(PlaceData<T> placeData) {
		// Position and translation are computed fresh from each event. The translation is measured
		// from the object's anchor as it is now, not from where the drag began.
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
		Line3D line = getLine(placeData.getObject(), placeData.getOffset());
		return placeData.getInsertPosition(line, null);
	}

	/**
	 * Vector from the anchor to the position. For example, anchor (1,2,0) and position (1,2,5)
	 * give (0,0,5).
	 */
	private Vector3D getTranslation(Point3D position, T o) {
		return position.subtractPoint(geometryAdapter.getGeometry(o).getAnchor(), null);
	}

	/**
	 * Shifts the line back by the offset because the place data adds the offset to the hit point.
	 * For example, anchor (0,0,2) with offset (1,0,0) gives a z line through (-1,0,2); a hit at
	 * (-1,0,5) plus the offset becomes (0,0,5), in line with the anchor.
	 */
	protected final Line3D getLine(T interactable, Vector3D offset) {
		Geometry g = geometryAdapter.getGeometry(interactable);
		pointOnLine.setPoint(g.getAnchor());
		offsetReverse.setVector(offset);
		offsetReverse.reverse();
		pointOnLine.translate(offsetReverse);
		line.setPointDirection(pointOnLine, getLineDirection());
		return line;
	}

	/**
	 * Read on every getLine call, so an override may return a different axis for each event.
	 */
	protected Vector3D getLineDirection() {
		return Entities.zVector3D();
	}

	/**
	 * Optional hook. By default a drop does nothing beyond computing the position and translation.
	 */
	protected void placeDrop(T interactable, Point3D position, Vector3D translation) {
	}

	/**
	 * Receives the line-constrained position and its displacement from the current anchor; moving
	 * the object is left to the subclass.
	 */
	protected abstract void placeInMotion(T interactable, Point3D position, Vector3D translation);

}
