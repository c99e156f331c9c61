/*
 * Point toggle model for plain Point2D values. It fixes the TogglePointModel adapter to
 * SimplePoint2DAdapter, so callers only pass the points.
 */
package cdr.interaction.model.toggle.impl;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.adapter.SimplePoint2DAdapter;
import cdr.interaction.model.toggle.TogglePointModel;

public abstract class SimpleTogglePoint2DModel extends TogglePointModel<Point2D> {

    public SimpleTogglePoint2DModel(Iterable<Point2D> interactables) {
        super(new SimplePoint2DAdapter(), interactables);
    }

}
