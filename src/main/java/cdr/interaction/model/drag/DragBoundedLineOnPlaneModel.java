/*
 * Drags bounded-line objects on a plane through their anchor. It picks with a PickBoundedLineModel
 * and reads anchors through the same adapter, and subclasses apply the translation.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickBoundedLineModel;

public abstract class DragBoundedLineOnPlaneModel<T> extends DragGeometryOnPlaneModel<T> {

	public DragBoundedLineOnPlaneModel(GeometryAdapter<? extends BoundedLine, T> boundedLineAdapter,
			Iterable<? extends T> interactables) {
		super(new PickBoundedLineModel<>(boundedLineAdapter, interactables), boundedLineAdapter);
	}

}
