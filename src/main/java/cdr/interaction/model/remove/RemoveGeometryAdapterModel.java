/*
 * Shared plumbing for remove models: hit tests and changes to the candidate list are forwarded to
 * one pick model held for this object's life. Deciding what remove does is left to subclasses.
 */
package cdr.interaction.model.remove;

import cdr.interaction.data.pick.PickData;
import cdr.interaction.model.pick.PickGeometryAdapterModel;

public abstract class RemoveGeometryAdapterModel<T> implements RemoveGeometryModel<T>
{
	private final PickGeometryAdapterModel<T> pickModel;
	
	public RemoveGeometryAdapterModel(PickGeometryAdapterModel<T> pickModel)
	{
		this.pickModel=pickModel;
	}

	@Override
	public void test(PickData pickData)
	{
		pickModel.test(pickData);
	}
	
	/**
	 * The candidates are kept only in the pick model, so this is the one place to swap them.
	 */
	public void setInteractables(Iterable<? extends T> interactables)
	{
		pickModel.setInteractables(interactables);
	}
}
