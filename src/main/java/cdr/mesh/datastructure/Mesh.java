package cdr.mesh.datastructure;

import cdr.geometry.primitives.Geometry;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Polygon;
import cdr.geometry.primitives.Vector;
import cdr.mesh.datastructure.faceData.FaceData;

import java.util.Collection;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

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
 * 
 * @param P
 *           the two dimensional type used, this could be a point defined for 2d coordinates as even
 *           though our mesh will be small, casting from a {@link Vector3D} to a {@link Vector2D} may be
 *           required.
 * @param L
 *           the line type that could be returned
 * @param T
 *           the polygon or triangle type that could be returned (polygon is superclass to triangle)
 */
public interface Mesh<P extends Point, L extends LineSegment<P>, T extends Polygon<P,L>> extends Geometry {

   /*#################*/
   /* Geometry Method */
   /*#################*/

   /**
    * Will get the first vertex position if one exists, or null.
    * 
    * @return the vertex position
    */
   @Override
   default public Point getAnchor() {
      // The emptiness check has to come first, because getVertex throws IllegalArgumentException
      // when no valid vertex exists. An empty mesh therefore gives a null anchor.
      return this.isEmpty() ? null : this.getPosition(this.getVertex(0));
   }

   /**
    * Translates all positions on vertices by the given vector
    * 
    * @param translate
    *           the translation vector
    */
   @Override
   default public void translate(final @NonNull Vector translate) {
      // pos starts null, and each addVector result is passed back in as the store for the next
      // call. Reusing it relies on moveVertex not keeping a reference to the point it is given.
      Point pos = null;
      // If moveVertex throws, for example because a new position is too close to another vertex,
      // the vertices already visited stay translated.
      for (final Vertex vertex : this.iterableVertices()) {
         pos = this.getPosition(vertex).addVector(translate, pos);
         this.moveVertex(vertex, pos);
      }
   }

   /*###################*/
   /* Additional Method */
   /*###################*/

   /*
    * Quick Query Methods
    */

   /**
    * Determines if the data structure is empty, if it contains no vertices, faces or edges (it is
    * impossible for the data structure to create these in isolation).
    * 
    * @return true if empty, false otherwise.
    */
   public abstract boolean isEmpty();

   /**
    * Gets the number of vertices in the data structure.
    *
    * @return the number of vertices in the data structure.
    */
   public abstract int vertexCount();

   /**
    * Gets the number of edges in the data structure.
    *
    * @return the number of edges in the data structure.
    */
   public abstract int edgeCount();

   /**
    * Gets the number of faces in the data structure.
    *
    * @return the number of faces in the data structure.
    */
   public abstract int faceCount();

   /*
    * Getting Individual Elements Methods
    */

   /**
    * Gets a specific vertex reference from an index. This will throw and exception if there is no vertex.
    * In the case where the data structures are sparse and a vertex with a given index does not exist it
    * will scan for the next vertex and return that one instead.
    * 
    * @param vertexIndex
    *           the index of the vertex to get
    * @return the index'th vertex, or the next nearest non-null vertex if that cannot be found
    * @throws IllegalArgumentException
    *            If no valid vertex exists
    */
   public abstract Vertex getVertex(int vertexIndex);

   /**
    * Gets the position associated with a vertex. This <b>must</b> return a position
    * <p>
    * If the vertex given is not a valid vertex the {@code IllegalArgumentException } will be thrown.
    * 
    * @param vertex
    *           the vertex for which a position wants to be retrieved.
    * @return Point which is the position, the returned point should not be altered as it may be a direct
    *         reference to the stored point.
    * @throws IllegalArgumentException
    *            If the given vertex does not represent a valid vertex in this mesh data structure (or one
    *            that tries to represent something else).
    
    *Is this method broken? If Point3D is returned not a clone, moving the position wont do anything but amend the point. Returned point should not be changed.
    *Should this return null if the vertex does not exist? Also decide if we want to throw the exception and how it will work
    
    */
   public abstract P getPosition(final Vertex vertex);

   /**
    * Gets a face reference from an index. This will throw an exception if no face exists.
    * 
    * @param faceIndex
    *           the index of the face to get
    * @return the index'th face
    * @throws IllegalArgumentException
    *            if the face does not exist
    */
   public abstract Face getFace(final int faceIndex);

   /*
    * Getting Iterators.
    */

   /**
    * Gets an iterator over the references of the vertices in the data structure.
    * 
    * @return iterable over references in the vertices
    */
   public abstract Iterable<Vertex> iterableVertices(); // Might not need this as should use iterableEdges

   /**
    * Gets an iterator over the references of the edges in the data structure.
    * 
    * @return iterable over references in the edges of the data structure.
    */
   public abstract Iterable<Edge> iterableEdges();

   /**
    * Gets an iterator over the references of the faces in the data structure.
    * 
    * @return iterable over references in the faces of the data structure.
    */
   public abstract Iterable<Face> iterableFaces();// Note there is no way of referencing the face except by walking

   /*
    * Adding Elements
    */

   /**
    * Adds a vertex to the data structure.
    * 
    * @param point
    *           the reference from which the position of the vertex is copied.
    * @return reference to a vertex in the data structure, or null if the vertex cannot be added, e.g. if
    *         it lies in the same position as another
    * @throws NullPointerException
    *            if {@code point || copyPoint} are null (the {@code setPosition} method in
    *            {@code GeometricPoint} can throw a {@code NullPointerException} if they have this
    *            behaviour so should those side effects.)
    * @throws IllegalArgumentException
    *            if could either not copy or convert the value between two types, the previous reference
    *            type and the new reference type
    */
   public abstract Vertex addVertex(final Point point);

   /**
    * Adds a face to the mesh using a collection of vertices that are already in the data structure. This
    * will add the edges and any missing vertices that will be required.
    * <p>
    * If not all the vertices are present it wont add the face and return true to indicate this. If the
    * data structure is empty then it will add the face without checking.
    * <p>
    * Note, this uses the face data object which is the same class used internally to create a face.
    * 
    * @param vertices
    *           ordered list of vertex references
    * @return Face object, possibly null if the mesh data structure could not or would not add the face
    * @throws IllegalArgumentException
    *            if length == 1 or 2 or the face all ready exists
    * @throws NullPointerException
    *            if {@code vertices} is null
    * 
    */
   public abstract Face addFace(List<Vertex> vertices);

   /**
    * Adds a face to the mesh using a collection of vertices that are already in the data structure. This
    * will add the edges and any missing vertices that will be required.
    * <p>
    * If not all the vertices are present it wont add the face and return true to indicate this. If the
    * data structure is empty then it will add the face without checking.
    * 
    * @param faceData
    *           the data describing the face to add
    * @return Face object, possibly null if the mesh data structure could not or would not add the face
    * @throws IllegalArgumentException
    *            if length == 1 or 2 or the face all ready exists
    * @throws NullPointerException
    *            if {@code faceData} is null
    * 
    */
   public abstract Face addFace(FaceData faceData);

   /*
    * Removing or Editing Elements
    */

   /**
    * Moves a vertex to a new position defined by the point given.
    * 
    * @param vertex
    *           the reference to the vertex to be moved.
    * @param newPosition
    *           The new position of the vertex (this point will not be altered)
    * @throws IllegalArgumentException
    *            if vertex given was either null or invalid, if the new position is to close to another
    *            vertex or there was a problem copying the position from the given point to the new point
    *            (e.g. an implementation specific issue)
    * 
    * @throws NullPointerException
    *            if {@code newPosition} is null
    * 
    */
   public abstract void moveVertex(final Vertex vertex, final Point newPosition);

   /**
    * Removes a vertex (note if the vertex was on a face then the face it was removed from will no longer
    * exist [not certain it should work like this, maybe it should just lose that vertex so automatically
    * become a triangle/line/point?])
    * 
    * @param vertex
    *           the reference used to delete the vertex
    * @throws IllegalArgumentException
    *            if vertex given was either null, invalid, or does not exist in the mesh
    * @throws NullPointerException
    *            if {@code vertex} is null
    */
   public abstract void removeVertex(final Vertex vertex);

   /**
    * Removes the face from the mesh data structure (note if any/all edges have no faces which are then
    * <b>all</b> the edges are removed (i.e. have nothing attached to them), as are the {@link Vertex}
    * (if they have no edges attached to them). Possibly there should be a separate method for deleting
    * all unwanted components along with a face.
    * 
    * @param face
    *           reference to the face that should be removed
    * @throws IllegalArgumentException
    *            If the face does not match a valid face (null or appropriate type), or face does not
    *            exist in this mesh data structure (Could be any type)
    * @throws NullPointerException
    *            if {@code face} is null
    */
   public abstract void removeFace(final Face face);

   /*
    * Advanced Adding or Altering of the Data
    */

   /**
    * This will add a vertex in an edge. This vertex will be at the exact point given.
    * <p>
    * Note, any vertices that are created will be automatically added to the data structure. To remove them
    * one must delete the faces that use them.
    * 
    * @param edge
    *           the edge which we want to add a vertex to
    * @param newVertexPosition
    *           the reference of the point that the new vertices position will be copied from
    * @throws IllegalArgumentException
    *            if the edge given was either null, not valid or not in the mesh, or if the position does
    *            not lie on the edge, its vertices or two new edges, or if there was a problem copying
    *            the position from the given point to the new point (e.g. an implementation specific
    *            issue)
    * 
    * @throws NullPointerException
    *            if {@code newVertexPosition} or {@code edge} is null
    * 
    *            Have this check if the position lies on the edge?
    * @return the reference to the new Vertex
    */
   public abstract Vertex splitEdge(Edge edge, final Point newVertexPosition);

   /**
    * Splits a face down two vertices, creating a new edge. The face should be appropriately handled.
    * <p>
    * For example if the following face is given: vertex A is the start and all the others are followed in
    * succession clockwise [As defined in class documentation]: <blockquote> <img
    * src="doc-files/faceVertexEdgeOrder0.png" /> </blockquote> And the two vertices given to the method
    * are A and D. <blockquote> <img src="doc-files/faceVertexEdgeOrder1.png" /> </blockquote> This will
    * return a face on the right of the vertices given, which in this case happens to be {I D C B} going
    * round in a clockwise direction (starting with D if it exists). There are two possible solutions to
    * the case when joining the vertices: Trying to keep the faces that used to exist attached to the
    * edges that existed or always keeping the 1st face is attached to the 1st edge etc. It should be
    * pretty obvious were the joins came from: <blockquote> <img src="doc-files/faceVertexEdgeOrder2.png"
    * /> </blockquote> For both cases the old A vertex should be merged with the old D vertex, creating
    * the new vertex A. In the edge case, the new A vertex should be in the same position as both the
    * originals.
    * <p>
    * Note, this may not handle the case of the edge already being on part of the face.
    * 
    * @param face
    *           given to be split.
    * @param vertexA
    *           Vertex reference to an existing vertex on the face, which will become one of the new
    *           vertices.
    * @param vertexB
    *           Vertex reference to an existing vertex on the face, which will become the other new vertex
    * @return a reference to the edge between the two vertices
    * @throws IllegalArgumentException
    *            if the vertices do not exist or the face contains one of the new edges all ready.
    * @throws NullPointerException
    *            if {@code face} or {@code vertexA} or {@code vertexB} is null
    */
   public abstract Edge splitFace(Face face, Vertex vertexA, Vertex vertexB);

   /**
    * Merges two vertices into a single one.
    * 
    * @param vertexA
    *           a vertex reference
    * @param vertexB
    *           another vertex reference
    * @return a reference to the remaining vertex whose index can be longer that the mesh but should be
    *         returned within the error of the algorithms implementation
    */
   public abstract Vertex mergeVertices(Vertex vertexA, Vertex vertexB);

   /**
    * Joins two faces to make one face. If the faces which then share the same edges will be removed,
    * making a single face, this takes the same index as faceA and faceB is removed. Also if any vertex
    * only has two connecting edges it will be removed.
    * 
    * @param faceA
    *           one face
    * @param faceB
    *           another face
    * @return the face reference which is actually faceA but the face can be altered using properties from
    *         faceB. FaceB is no longer a valid face reference.
    * @throws IllegalArgumentException
    *            if there is a third edge that is shared between the faces, if no edges are actually
    *            shared.
    * @throws NullPointerException
    *            if {@code faceA} or {@code faceB} is null
    */
   public abstract Face joinFaces(Face faceA, Face faceB);

   /**
    * Flips a faces anti-clockwise direction, this is done by replacing every edges reference to this face
    * with one that is stored in reverse order.
    * 
    * @param face
    *           to be flipped
    * @throws NullPointerException
    *            if {@code face} is null
    */
   public abstract void flipFace(Face face);

   /**
    * Flips all the faces in the mesh, this should also produce an inside out mesh. This is achieves by
    * flipping the anti-clockwise orientation.
    */
   public abstract void flipAllFaces();

   /*
    * Resetting the Mesh Methods
    */

   /**
    * Resets the data structure to be equal to a mix of quad and triangular mesh having that has edges and
    * vertices only, i.e. an undirected graph. All faces are deleted, and all of the faceless edges are
    * deleted if there is more than one edge the face shares it with also becomes no face, if there was
    * only one edge then the vertex is removed.
    */
   public abstract void clearFaces();

   /**
    * Resets the data structure to be completely blank.
    */
   public abstract void clear();

   /*
    * Copying a Portion of the Data.
    */

   /**
    * Gets all the vertex references in this mesh data structure. Though the user should not maintain the
    * reference data structure in the same topology as this mesh data structure (which is not guaranteed),
    * it will be easier to manage what has been done to a mesh data structure if the references match
    * every time.
    * <p>
    * This method is NOT OPTIMISED, and should only be used once, or only used if in best case scenarios
    * <p>
    * The callee must manage the store collection space and clear it when the data is not required.
    * 
    * @param store
    *           the store where the reference will be stored to
    * @return the store collection, now with the vertices of the mesh added to it.
    * @throws NullPointerException
    *            if {@code store} is null
    */
   public abstract Collection<Vertex> getVertices(Collection<Vertex> store);

   /**
    * Gets all the vertex references separated into the edge containers in the mesh data structure. Though
    * user should not maintain the reference data structure in the same topology as this mesh data
    * structure (which is not possible to guarantee that it will), it will be easier to manage when you
    * want to know what edges have been changed.
    * <p>
    * This method is NOT OPTIMISED, and should only be used when absolutely necessary.
    * 
    * 
    * <p>
    * The callee must manage the store collection space and clear it when the data is not required.<br />
    * Note: This is not cleared before data is added.
    * 
    * @param store
    *           The initial collection for the mesh edges to be stored in.
    * @return The same {@code store} collection given to this method but with each edge added to it. The
    *         edges will be stored with attention given to if the edge comes across positively or
    *         negatively on the faces it is connected to. For example:<br />
    *         If there is a face with the order {A B C E_BC}<br />
    *         and another has the order {A E_CB D}<br />
    *         the order they will be stored is the same as the face, i.e. BC. This way the edge will be
    *         positive on both and much more useful to the callee of this method.<br />
    *         This collection will have a size of {@code edgeCount} edges added to it.
    * @throws NullPointerException
    *            if {@code store} is null
    */
   public abstract Collection<Edge> getEdges(Collection<Edge> store);

   /**
    * Contains links to all the faces in the mesh data structure. Though user should not maintain the
    * reference data structure in the same topology as this mesh data structure (which is not possible to
    * guarantee that it will), it will be easier to manage when you want to know what edges have been
    * changed.
    * <p>
    * This method preforms a depth search of the mesh therefore it is NOT OPTIMISED, and should only be
    * used when absolutely necessary.
    * <p>
    * The callee must manage the store collection space and clear it when the data is not required.
    * 
    * @param store
    *           The initial collection for the mesh faces to be stored in.
    * @return The same {@code store} collection given to this method but with each face added to it.
    * @throws NullPointerException
    *            if {@code store} is null
    */
   public abstract Collection<Face> getFaces(Collection<Face> store);

   /**
    * Contains links to all the positions of the vertices in the mesh data structure. Though user should
    * not maintain the reference data structure in the same topology as this mesh data structure (which is
    * not possible to guarantee that it will), it will be easier to manage when you want to know what
    * edges have been changed.
    * <p>
    * This method preforms a depth search of the mesh therefore it is NOT OPTIMISED, and should only be
    * used when absolutely necessary.
    * <p>
    * The callee must manage the store collection space and clear it when the data is not required.
    * 
    * @param store
    *           The initial collection for the vertex positions to be stored in.
    * @return The same {@code store} collection given to this method but with each vertex position added to it.
    * @throws NullPointerException
    *            if {@code store} is null
    * @throws IllegalArgumentException
    *            If there is an issue converting the {@link Point3D} to the type stored in the collection.
    */
   public abstract Collection<P> getVertexPositions(final Collection<P> store);

   /**
    * Gets the line segment from the edge which is made up from the two vertices positions at either end of
    * the edge.
    * 
    * @param edge
    *           to create the line segment
    * @return a line segment representing the given edge
    * @throws IllegalArgumentException
    *            If there is an issue converting the {@link Point3D} to the type stored in the collection.
    * @throws NullPointerException
    *            if {@code edge} is null
    */
   public abstract L getLineSegment(Edge edge);

   /**
    * Gets the line segments of all the edges in the mesh data structure. Though the user should not
    * maintain the reference data structure in the same topology as this mesh data structure (which is not
    * guaranteed), it will be easier to manage what has been done to a mesh data structure if the
    * references match every time.
    * <p>
    * This method preforms a depth search of the mesh therefore it is NOT OPTIMISED, and should only be
    * used when absolutely necessary.
    * <p>
    * The callee must manage the store collection space and clear it when the data is not required.
    * 
    * @param store
    *           The initial collection for the edge segments to be stored into.
    * @return The same {@code store} collection given to this method but with the edge segments added to it.
    * @throws NullPointerException
    *            if {@code store} is null
    */
   public abstract Collection<L> getEdgeSegments(final Collection<L> store);

   /**
    * Gets the polygon representation of the face.
    * 
    * @param face
    *           the face to get a representation of.
    * @return A polygon representation of the face.
    * @throws IllegalArgumentException
    *            If there is an issue converting the {@link Point3D} to the type stored in the collection.
    * @throws NullPointerException
    *            if {@code face} is null
    */
   public abstract T getPolygon(Face face);
  
   /**
    * Gets the polygons that make up the faces of the mesh.
    * 
    * @param store
    *           the initial collection for the polygons to be stored in
    * @return the given collection with the appended polygons
    * @throws NullPointerException
    *            if {@code store} is null or one of the points the polygons consists of is.
    * */
   public abstract Collection<T> getFacePolygons(final Collection<T> store);
}
