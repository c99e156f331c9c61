package cdr.interaction.model.toggle;

import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickMesh3DModel;
import cdr.mesh.datastructure.Mesh3D;

/**
 * Toggle model whose hit testing runs through a PickMesh3DModel, built from the given mesh adapter
 * and interactables. Subclasses supply toggle.
 */
public abstract class ToggleMesh3DModel<T> extends ToggleGeometryAdapterModel<T> {

    public ToggleMesh3DModel(GeometryAdapter<? extends Mesh3D, T> mesh3DAdapter, Iterable<? extends T> interactables) {
        super(new PickMesh3DModel<>(mesh3DAdapter, interactables));
    }

}
