/*
 * Picks among Point3D objects by passing them, together with a SimplePoint3DAdapter, to the
 * generic PickPointModel, which runs the tests.
 */
package cdr.interaction.model.pick.impl;

import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.adapter.SimplePoint3DAdapter;
import cdr.interaction.model.pick.PickPointModel;

public class SimplePickPointModel2D extends PickPointModel<Point3D>
{
	public SimplePickPointModel2D(Iterable<Point3D> interactables)
	{
		super(new SimplePoint3DAdapter(),interactables);
	}
}
