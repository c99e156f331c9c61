/*
 * Base for remove models over meshes: a PickMesh3DModel built from the given adapter and
 * candidates does the hit testing.
 */
package cdr.interaction.model.remove;

import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickMesh3DModel;
import cdr.mesh.datastructure.Mesh3D;

public abstract class RemoveMesh3DModel<T> extends RemoveGeometryAdapterModel<T>
{
	public RemoveMesh3DModel(GeometryAdapter<? extends Mesh3D,T> mesh3DAdapter,Iterable<? extends T> interactables)
	{
		super(new PickMesh3DModel<T>(mesh3DAdapter,interactables));
	}
}
