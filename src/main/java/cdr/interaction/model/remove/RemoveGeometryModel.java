/*
 * Pick model contract that adds a remove callback taking one object of type T.
 */
package cdr.interaction.model.remove;

import cdr.interaction.model.pick.PickGeometryModel;

public interface RemoveGeometryModel<T> extends PickGeometryModel
{

	void remove(T removed);

}
