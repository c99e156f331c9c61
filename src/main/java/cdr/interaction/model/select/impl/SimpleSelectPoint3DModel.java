/*
 * Point selection model for plain Point3D values. It binds SelectPointModel to a
 * SimplePoint3DAdapter, so callers only pass the points.
 */
package cdr.interaction.model.select.impl;

import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.adapter.SimplePoint3DAdapter;
import cdr.interaction.model.select.SelectPointModel;

public abstract class SimpleSelectPoint3DModel extends SelectPointModel<Point3D> {

    public SimpleSelectPoint3DModel(Iterable<Point3D> interactables) {
        super(new SimplePoint3DAdapter(), interactables);
    }

}
