package cdr.interaction.model.pick.adapter;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.data.pick.PickData;

/**
 * PickGeometryBoundedLineAdapter is a wrapper implementation of
 * PickGeometryAdapter around a GeometryAdapter providing a BoundedLine.
 *
 * @param <T>
 *            - Object type containing a BoundedLine geometry
 */
public class PickGeometryBoundedLineAdapter<T> implements PickGeometryAdapter<T> {

	private final GeometryAdapter<? extends BoundedLine, T> adapter;

	/**
	 * Creates PickGeometryBoundedLineAdapter wrapping the specified
	 * BoundedLine-based GeometryAdapter
	 */
	public PickGeometryBoundedLineAdapter(GeometryAdapter<? extends BoundedLine, T> adapter) {
        this.adapter = adapter;
    }

	@Override
	public void test(PickData data, T interactable) {
		// The geometry is fetched on every test, so it reflects the object's current state. Which
		// PickData.test is called is fixed at compile time by the static type BoundedLine.
		data.test(interactable, adapter.getGeometry(interactable));
	}

}
