/*
 * Shared plumbing for select models: hit tests and changes to the candidate list are forwarded to
 * one pick model held for this object's life. Subclasses decide how selecting and deselecting
 * behave.
 */
package cdr.interaction.model.select;

import cdr.interaction.data.pick.PickData;
import cdr.interaction.model.pick.PickGeometryAdapterModel;

public abstract class SelectGeometryAdapterModel<T> implements SelectGeometryModel<T>
{
	private final PickGeometryAdapterModel<T> pickModel;
	
	public SelectGeometryAdapterModel(PickGeometryAdapterModel<T> pickModel)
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
