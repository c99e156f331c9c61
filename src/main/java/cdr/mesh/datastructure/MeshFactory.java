package cdr.mesh.datastructure;

/**
 * Interface which is used by {@code Polygon2D} and Polygon3D to construct a new mesh from scratch. If
 * anyone, including geometry, want to be able to work with a future or alternate version of mesh they
 * need to implement this interface.
 *
 */
public interface MeshFactory {
   
   /**
    * Makes an empty mesh2D.
    * @return an empty mesh2D
    */
   public Mesh2D createMesh2D();

   /**
    * Makes an empty mesh2D.
    * @return an empty mesh2D
    */
   public Mesh2D createMesh2D(int vertexCapacity, int edgeCapacity, int faceCapacity);

   /**
    * Makes an empty mesh3D.
    * @return an empty mesh3D
    */
   public Mesh3D createMesh3D();

   /**
    * Makes an empty mesh3D.
    * @return an empty mesh3D
    */
   public Mesh3D createMesh3D(int vertexCapacity, int edgeCapacity, int faceCapacity);

   
}
