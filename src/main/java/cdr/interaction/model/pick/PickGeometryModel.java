package cdr.interaction.model.pick;

import cdr.interaction.data.pick.PickData;

/**
 * PickGeometryModel is a basic interface for testing interactable objects
 * against PickData.
 */
public interface PickGeometryModel {

	/**
	 * Tests interactable objects with an interaction event
	 *
	 * @param data
	 *            - PickData describing an interaction
	 */
	void test(PickData data);

}
