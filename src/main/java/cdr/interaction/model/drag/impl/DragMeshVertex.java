/*
 * Binds the generic point-drag models to the vertices of a Mesh of any type arguments. The outer
 * class and its three abstract nested variants each wrap the mesh in a new MeshVertexAdapter and
 * pass it, with mesh.iterableVertices(), to their superclass. Only the camera-plane variant takes
 * a GLCamera and forwards it.
 */
package cdr.interaction.model.drag.impl;

import cdr.interaction.model.drag.DragPointModel;
import cdr.interaction.model.drag.DragPointOnCameraPlaneModel;
import cdr.interaction.model.drag.DragPointOnLineModel;
import cdr.interaction.model.drag.DragPointOnPlaneModel;
import cdr.joglFramework.camera.GLCamera;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.datastructure.geometryAdapter.MeshVertexAdapter;

public abstract class DragMeshVertex extends DragPointModel<Vertex>{

	public DragMeshVertex(Mesh<?, ?, ?> mesh) {
		super(new MeshVertexAdapter(mesh), mesh.iterableVertices());
	}
	
	public static abstract class OnLineModel extends DragPointOnLineModel<Vertex>{

		public OnLineModel(Mesh<?, ?, ?> mesh) {
			super(new MeshVertexAdapter(mesh), mesh.iterableVertices());
		}

	}
	
	public static abstract class OnCameraPlaneModel extends DragPointOnCameraPlaneModel<Vertex>{

		public OnCameraPlaneModel(Mesh<?, ?, ?> mesh, GLCamera camera) {
			// The camera goes to the superclass unchanged, after the adapter and the vertex
			// iterable.
			super(new MeshVertexAdapter(mesh), mesh.iterableVertices(), camera);
		}

	}
	
	public static abstract class OnPlaneModel extends DragPointOnPlaneModel<Vertex>{

		public OnPlaneModel(Mesh<?, ?, ?> mesh) {
			super(new MeshVertexAdapter(mesh), mesh.iterableVertices());
		}

	}
	
}
