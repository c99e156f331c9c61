package cdr.mesh.datastructure;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.Vector3D;

/**
 * An interface that makes a two manifold mesh data structure. It is a full edge data structure for an
 * unordered collection of 2d or 3d triangles, quadrilaterals or n-gons defined in 3d, or 2d.
 * <p>
 * Note that a vertex can be declared by its index or by its reference, Note, if you change the indices of
 * a collection of vertices during a subdivision operation it is the users responsibility to update any
 * lists of indexes, further more if you move or add any vertices, the index list may not be the same as
 * the vertex list is, so it is advisable that one stores references for selecting vertices (the solution
 * to this could be selecting vertices based on position but this will require iterating every vertex).
 * <p>
 * If extra data is required, then you could create a class that extends {@link Vertex} {@link Edge} or
 * {@link Face}. Note, if you convert an implementation's abstract types ({@link Vertex} {@link Edge} or
 * {@link Face}) into your own implementation you may break functionality.
 * <p>
 * Note when I refer to clockwise or anti-clockwise I am not referring to the visual representation, I am
 * using the coordinate system of when you have z coming out of the screen or object where up is +y and
 * right is +x. Thus anti-clockwise is equivalent to anticlockwise by y axis, referred to as right hand in
 * the OBJ format and clockwise is equivalent to clockwise by y axis, referred to as left hand in OBJ.
 * <p>
 * <hr>
 * <p>
 * <b>Optimisation notes: </b> The different implementations are designed for different purposes; these
 * benefits and trade offs of these are listed below:
 * <ul>
 * <li><b>DynamicMesh</b>: A fully dynamic implementation but uses a lot of memory and a full copy of the
 * mesh is not easy to generate. Good at doing several operations back to back or a mixture of querying
 * and altering the data.</li>
 * </ul>
 */
public interface Mesh3D extends Mesh<Point3D, LineSegment3D, Polygon3D>{
   
   /**
    * Get the representation of the face as triangle.
    *
    * @param face
    *           the face to get a representation as a triangle
    * @return a triangle representing the given face
    */
   public abstract Triangle3D getTriangle(Face face);
   
   /**
    * This overload and getNormal(Face) are chosen by the argument's static type. A bare null
    * argument does not compile without a cast.
    */
   public abstract Vector3D getNormal(Vertex reference);
   
   public abstract Vector3D getNormal(Face reference);
   
   /**
    * Gets a 2D mesh of this mesh using the given coordinate indices as the x and y axes.
    */
   public abstract Mesh2D getMesh2D(int xIndex, int yIndex);
}
