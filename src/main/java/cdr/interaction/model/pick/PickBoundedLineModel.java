package cdr.interaction.model.pick;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.adapter.PickGeometryBoundedLineAdapter;

/**
 * PickBoundedLineModel is wrapper PickGeometryModel around a GeometryAdapter
 * providing the specified type of geometry.
 *
 * @param <T>
 *            - Object type containing a BoundedLine geometry
 */
public class PickBoundedLineModel<T> extends PickGeometryAdapterModel<T> {
	/**
	 * Wraps the BoundedLine adapter, so each pick test reads the line through it at test time.
	 */
	public PickBoundedLineModel(GeometryAdapter<? extends BoundedLine, T> boundedLineAdapter, Iterable<? extends T> interactables) {
		super(new PickGeometryBoundedLineAdapter<T>(boundedLineAdapter), interactables);
	}
}
