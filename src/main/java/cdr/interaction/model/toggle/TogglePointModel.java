package cdr.interaction.model.toggle;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPointModel;

/**
 * Toggle model whose hit testing runs through a PickPointModel, built from the given point adapter
 * and interactables. Subclasses supply toggle.
 */
public abstract class TogglePointModel<T> extends ToggleGeometryAdapterModel<T> {

    public TogglePointModel(GeometryAdapter<? extends Point, T> pointAdapter, Iterable<? extends T> interactables) {
        super(new PickPointModel<>(pointAdapter, interactables));
    }

}
