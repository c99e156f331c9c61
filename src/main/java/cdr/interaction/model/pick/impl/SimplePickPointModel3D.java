/*
 * Picks among Point2D objects by passing them, together with a SimplePoint2DAdapter, to the
 * generic PickPointModel, which runs the tests.
 */
package cdr.interaction.model.pick.impl;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.adapter.SimplePoint2DAdapter;
import cdr.interaction.model.pick.PickPointModel;

public class SimplePickPointModel3D extends PickPointModel<Point2D>
{
	public SimplePickPointModel3D(Iterable<Point2D> interactables)
	{
		super(new SimplePoint2DAdapter(),interactables);
	}
}
