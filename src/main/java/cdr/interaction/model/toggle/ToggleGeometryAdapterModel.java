/*
 * Hands hit testing and the set of interactables to a wrapped PickGeometryAdapterModel and leaves
 * toggle(T) to subclasses. The subclass constructors choose which pick model does the testing.
 */
package cdr.interaction.model.toggle;

import cdr.interaction.data.pick.PickData;
import cdr.interaction.model.pick.PickGeometryAdapterModel;

public abstract class ToggleGeometryAdapterModel<T> implements ToggleGeometryModel<T> {

    private final PickGeometryAdapterModel<T> pickModel;

    public ToggleGeometryAdapterModel(PickGeometryAdapterModel<T> pickModel) {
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
