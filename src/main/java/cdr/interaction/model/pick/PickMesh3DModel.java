package cdr.interaction.model.pick;

import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.adapter.PickGeometryMesh3DAdapter;
import cdr.mesh.datastructure.Mesh3D;

/**
 * PickMesh3DModel is wrapper PickGeometryModel around a GeometryAdapter
 * providing the specified type of geometry.
 *
 * @param <T>
 *            - Object type containing a Mesh3D geometry
 */
public class PickMesh3DModel<T> extends PickGeometryAdapterModel<T> {
	/**
	 * Wraps the Mesh3D adapter, so each pick test reads the mesh through it at test time.
	 */
	public PickMesh3DModel(GeometryAdapter<? extends Mesh3D, T> meshAdapter, Iterable<? extends T> interactables) {
		super(new PickGeometryMesh3DAdapter<T>(meshAdapter), interactables);
	}
}
