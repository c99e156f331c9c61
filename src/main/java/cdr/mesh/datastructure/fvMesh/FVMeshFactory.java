/*
 * Implements MeshFactory by building FVMesh 2D and 3D meshes, either with default sizes or with
 * starting capacities; the sized variants hand the mesh only the vertex and face capacities.
 */
package cdr.mesh.datastructure.fvMesh;

import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.MeshFactory;

public class FVMeshFactory implements MeshFactory {

	@Override
	public Mesh2D createMesh2D() {
		return new FVMesh.D2();
	}

	@Override
	public Mesh2D createMesh2D(int initialVertexCapacity, int initialEdgeCapacity, int initialFaceCapacity) {
		return new FVMesh.D2(initialVertexCapacity, initialFaceCapacity);
	}

	@Override
	public Mesh3D createMesh3D() {
		return new FVMesh.D3();
	}
	
	@Override
	public Mesh3D createMesh3D(int initialVertexCapacity, int initialEdgeCapacity, int initialFaceCapacity) {
		return new FVMesh.D3(initialVertexCapacity, initialFaceCapacity);
	}

}
