package cdr.interaction.model.pick.adapter;

import cdr.interaction.data.pick.PickData;

/**
 * PickGeometryAdapter is a PickGeometryModel adapter capable of a performing a
 * basic test on a known type of interactable object.
 *
 * @param <T>
 *            - Object containing geometric information
 */
public interface PickGeometryAdapter<T> {

	/**
	 * Tests an interactable object with an interaction event
	 *
	 * @param data
	 *            - PickData describing an interaction
	 */
	void test(PickData data, T interactable);

}
