/*
 * Remove model for Mesh3D objects used directly, with a SimpleGeometryAdapter mapping each mesh to
 * itself; remove is left to subclasses.
 */
package cdr.interaction.model.remove.impl;

import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.remove.RemoveMesh3DModel;
import cdr.mesh.datastructure.Mesh3D;

public abstract class SimpleRemoveMesh3DModel extends RemoveMesh3DModel<Mesh3D>
{
	public SimpleRemoveMesh3DModel(Iterable<? extends Mesh3D> interactables)
	{
		super(new SimpleGeometryAdapter<>(),interactables);
	}
}
