/*
 * Supplies half-edge meshes through MeshFactory: the 2D methods return HEMesh.D2 and the 3D
 * methods HEMesh.D3, and the three capacities only presize the vertex, edge and face lists.
 */
package cdr.mesh.datastructure.heMesh;

import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.MeshFactory;

public class HEMeshFactory implements MeshFactory {

    @Override
    public Mesh2D createMesh2D() {
        return new HEMesh.D2();
    }

    @Override
    public Mesh2D createMesh2D(int initialVertexCapacity, int initialEdgeCapacity, int initialFaceCapacity) {
        return new HEMesh.D2(initialVertexCapacity, initialEdgeCapacity, initialFaceCapacity);
    }

    @Override
    public Mesh3D createMesh3D() {
        return new HEMesh.D3();
    }

    @Override
    public Mesh3D createMesh3D(int initialVertexCapacity, int initialEdgeCapacity, int initialFaceCapacity) {
        return new HEMesh.D3(initialVertexCapacity, initialEdgeCapacity, initialFaceCapacity);
    }

}
