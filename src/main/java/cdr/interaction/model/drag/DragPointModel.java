/*
 * Drags objects whose geometry is a point, picking them through a PickPointModel built from the
 * adapter and the interactables.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPointModel;

public abstract class DragPointModel<T> extends DragGeometryAdapterModel<T> {

	public DragPointModel(GeometryAdapter<? extends Point, T> pointAdapter, Iterable<? extends T> interactables) {
		super(new PickPointModel<>(pointAdapter, interactables));
	}

}
