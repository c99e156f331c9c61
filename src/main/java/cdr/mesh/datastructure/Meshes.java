package cdr.mesh.datastructure;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Vector;
import cdr.mesh.toolkit.tests.MeshTester;

import org.eclipse.jdt.annotation.NonNull;

/**
 * Provides static utility methods to facilitate instances of the {@link Mesh} interface.
 */
public class Meshes {

   /**
    * Gets a planar region representation of the Mesh
    * @param mesh the mesh to use
    * 
    * @return a {@link PlanarRegion} representation for the given mesh
    */
   public static PlanarRegion getPlanarRegion(Mesh2D mesh) {
      // The one-argument form places the mesh on the xy plane.
      return getPlanarRegion(mesh, Entities.xyPlane());
   }

   /**
    * Gets a planar region representation of the Mesh placed at the given plane
    * 
    * @param mesh the mesh to use
    * @param plane the place that the mesh will lie
    *
    * @return a {@link PlanarRegion} representation for the given mesh 
    */
   public static PlanarRegion getPlanarRegion(Mesh2D mesh, Plane3D plane) {
      return new PRMesh(mesh, plane);
   }   
   
   /**
    * A class to convert a mesh into a plane region. 
    * <p>
    * The algorithm which is used can be and probably should be changed.
    */
   private static class PRMesh implements PlanarRegion {
      /**
       * One tester is shared by every PRMesh and is created on the first isInside call.
       */
      private static MeshTester mt;
      
      private final Mesh2D mesh;
      private final Plane3D plane;
      
      public PRMesh(Mesh2D mesh, Plane3D plane) {
         this.mesh = mesh;
         this.plane = plane;
      }
      
      @Override
      public Plane3D getPlane3D() {
         return plane;
      }

      @Override
      public boolean isInside(Point point) {
         if (mt == null) {
            mt = new MeshTester();
         }
         return mt.pointInMesh(point, mesh, plane);
      }
      
      @Override
      public Point getAnchor() {
         // An empty mesh anchors at the origin here, whereas Mesh.getAnchor returns null for an
         // empty mesh.
         if (mesh.vertexCount() == 0) {
            return Entities.origin3D();
         } else {
            return mesh.getPosition(mesh.getVertex(0));
         }
      }
      
      @Override
      public void translate(final @NonNull Vector translate) {
         // temp is reused as the store for every addVector result. This relies on moveVertex not
         // keeping a reference to the point it is given.
         Point2D temp = new ArrayPoint2D();
         for (Vertex v : mesh.iterableVertices()) {
            mesh.moveVertex(v, mesh.getPosition(v).addVector(translate, temp));
         }
         
      }
   }

    
   
}
