/*
 * Base for drag models that hand hit testing and the set of interactables to a wrapped pick model.
 * The pick model is fixed at construction, while its interactables can be replaced later through
 * setInteractables.
 */
package cdr.interaction.model.drag;

import cdr.interaction.data.pick.PickData;
import cdr.interaction.model.pick.PickGeometryAdapterModel;

public abstract class DragGeometryAdapterModel<T> implements DragGeometryModel<T> {

	private final PickGeometryAdapterModel<T> pickModel;

	public DragGeometryAdapterModel(PickGeometryAdapterModel<T> pickModel) {
		this.pickModel = pickModel;
	}

	@Override
	public void test(PickData pickData) {
		pickModel.test(pickData);
	}

	public void setInteractables(Iterable<? extends T> interactables) {
		pickModel.setInteractables(interactables);
	}

}
