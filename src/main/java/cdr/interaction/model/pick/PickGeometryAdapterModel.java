package cdr.interaction.model.pick;

import cdr.interaction.data.pick.PickData;
import cdr.interaction.model.pick.adapter.PickGeometryAdapter;

/**
 * PickGeometryAdapterModel is a PickGeometryModel implementation that uses a
 * PickGeometryAdapter to test each of its interactable objects during a Pick
 * test.
 *
 * @param <T>
 *            - Object(s) to test for pick events
 */
public abstract class PickGeometryAdapterModel<T> implements PickGeometryModel {

	private final PickGeometryAdapter<T> adapter;
	/**
	 * Not final, because setInteractables may replace it. test always iterates whatever is set at
	 * call time.
	 */
	private Iterable<? extends T> interactables;

	/**
	 * Creates Model with an Adapter and interactable objects
	 */
	public PickGeometryAdapterModel(PickGeometryAdapter<T> adapter, Iterable<? extends T> interactables) {
		this.adapter = adapter;
		this.interactables = interactables;
	}

	@Override
	public void test(PickData data) {
	    // Objects are tested in iteration order. An empty iterable tests nothing, and a null one
	    // throws NullPointerException.
	    for (T o : interactables) {
			adapter.test(data, o);
		}
	}

	/**
	 * @param interactables
	 *            - objects to search for interaction when picking
	 */
	public void setInteractables(Iterable<? extends T> interactables) {
		// Stored as given, not copied.
		this.interactables = interactables;
	}

}
