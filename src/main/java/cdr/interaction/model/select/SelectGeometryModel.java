/*
 * Pick model contract that adds select for one object of type T and a deSelect call returning a
 * boolean.
 */
package cdr.interaction.model.select;

import cdr.interaction.model.pick.PickGeometryModel;

public interface SelectGeometryModel<T> extends PickGeometryModel
{
	void select(T selected);
	boolean deSelect();
}
