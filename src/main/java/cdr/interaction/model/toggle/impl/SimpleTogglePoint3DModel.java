/*
 * Point toggle model for plain Point3D values. It fixes the TogglePointModel adapter to
 * SimplePoint3DAdapter, so callers only pass the points.
 */
package cdr.interaction.model.toggle.impl;

import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.adapter.SimplePoint3DAdapter;
import cdr.interaction.model.toggle.TogglePointModel;

public abstract class SimpleTogglePoint3DModel extends TogglePointModel<Point3D> {

    public SimpleTogglePoint3DModel(Iterable<Point3D> interactables) {
        super(new SimplePoint3DAdapter(), interactables);
    }

}
