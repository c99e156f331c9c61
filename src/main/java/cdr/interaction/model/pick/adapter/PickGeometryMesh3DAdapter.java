package cdr.interaction.model.pick.adapter;

import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.data.pick.PickData;
import cdr.mesh.datastructure.Mesh3D;

/**
 * PickGeometryMesh3DAdapter is a wrapper implementation of
 * PickGeometryAdapter around a GeometryAdapter providing a Mesh3D.
 *
 * @param <T>
 *            - Object type containing a Mesh3D geometry
 */
public class PickGeometryMesh3DAdapter<T> implements PickGeometryAdapter<T> {

	private final GeometryAdapter<? extends Mesh3D, T> adapter;

    /**
     * Creates PickGeometryMesh3DAdapter wrapping the specified
     * Mesh3D-based GeometryAdapter
     */
	public PickGeometryMesh3DAdapter(GeometryAdapter<? extends Mesh3D, T> adapter) {
        this.adapter = adapter;
    }

	@Override
	public void test(PickData data, T interactable) {
		// The mesh is fetched on every test. Which PickData.test is called is fixed at compile
		// time by the static type Mesh3D.
		data.test(interactable, adapter.getGeometry(interactable));
	}

}
