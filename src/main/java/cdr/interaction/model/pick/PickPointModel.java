package cdr.interaction.model.pick;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.adapter.PickGeometryPointAdapter;

/**
 * PickPointModel is wrapper PickGeometryModel around a GeometryAdapter
 * providing the specified type of geometry.
 *
 * @param <T>
 *            - Object type containing a Point geometry
 */
public class PickPointModel<T> extends PickGeometryAdapterModel<T> {
	/**
	 * Wraps the Point adapter, so each pick test reads the point through it at test time.
	 */
	public PickPointModel(GeometryAdapter<? extends Point, T> pointAdapter, Iterable<? extends T> interactables) {
		super(new PickGeometryPointAdapter<T>(pointAdapter), interactables);
	}
}
