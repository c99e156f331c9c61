/*
 * Point selection model for plain Point2D values. It binds SelectPointModel to a
 * SimplePoint2DAdapter, so callers only pass the points.
 */
package cdr.interaction.model.select.impl;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.adapter.SimplePoint2DAdapter;
import cdr.interaction.model.select.SelectPointModel;

public abstract class SimpleSelectPoint2DModel extends SelectPointModel<Point2D> {

    public SimpleSelectPoint2DModel(Iterable<Point2D> interactables) {
        super(new SimplePoint2DAdapter(), interactables);
    }

}
