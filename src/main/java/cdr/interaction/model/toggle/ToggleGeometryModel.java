package cdr.interaction.model.toggle;

import cdr.interaction.model.pick.PickGeometryModel;

/**
 * Pick model that also offers toggle for a single element.
 */
public interface ToggleGeometryModel<T> extends PickGeometryModel {

    void toggle(T e);

}
