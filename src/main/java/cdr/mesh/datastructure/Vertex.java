package cdr.mesh.datastructure;

import java.util.List;

/**
 * An interface used to provide information about a single vertex and perform basic queries.
 */
public interface Vertex {

   /**
    * Gets the index of the reference.
    * 
    * @return the index of the vertex
    */
   public abstract int getIndex();

   /**
    * Gets an iterable over the conceded faces that the vertex is attached to.
    * <p>
    * Note that a vertex can only be attached to one cluster of faces at a time.
    * 
    * @return an iterable over the references of the {@link Face} (s)
    */
   public abstract Iterable<? extends Face> iterableFaces();

   /**
    * Gets the list of faces that are attached to the vertex. This store must be handled appropriately as
    * it will not be cleared when it is given to the Mesh2D and everything stored will be deleted. It is
    * safe to add things to this store but only if they are not with in the faceIterable or the store
    * returned is not returned into the mesh.
    * <p>
    * This method travels around the faces iterating through them which is why it is slow. Try using
    * {@link #iterableFaces()} instead if possible.
    * <p>
    * The callee must manage the store collection space and clear it when the data is not required.<br />
    * Note: This is not cleared before data is added.
    * 
    * @param store
    *           The initial collection for the vertices faces to be stored in.
    * @return A collection of {@link Face} (s) representing the faces that are connected to the vertex.<br />
    *         This collection will have the faces of the vertex added to it plus the faces within the
    *         incoming store.
    */
   public abstract List<Face> getFaceList(final List<Face> store);

   /**
    * Checks if a given face is on the vertex. This note allow faces to be added or removed.
    * 
    * <p>
    * This method uses implementation specific methods, which are sufficiently quicker than searching
    * {@link #getFaceList(List)}.
    * 
    * @param face
    *           to check for
    * @return true if one if the vertices faces is the same reference as the face given
    */
   public abstract boolean hasFace(final Face face);

   /**
    * Gets an iterable over the edges that the vertex is attached to. This should have a list of edges in
    * traversal order.
    * <p>
    * It will get them from the underlying face data.
    * 
    * @return an iterable over the references of the {@link Edge} (s)
    */
   public abstract Iterable<? extends Edge> iterableEdges();

   /**
    * Gets the list of edges that are attached to the vertex. This store must be handled appropriately as
    * it will not be cleared when it is given to the Mesh2D and everything stored will be deleted. It is
    * safe to add things to this store but only if they are not with in the edgeIterable or the store
    * returned is not returned into the mesh.
    * <p>
    * This method travels around the faces iterating through them which is why it is slow. Try using
    * {@link #iterableEdges()} instead if possible.
    * <p>
    * The callee must manage the store collection space and clear it when the data is not required.<br />
    * Note: This is not cleared before data is added.
    * 
    * @param store
    *           The initial collection for the vertices edges to be stored in.
    * @return A collection of {@link Edge} (s) representing the edges that are connected to the vertex.<br />
    *         This collection will have a size of {@code edgeCount} edges added to it plus the number of
    *         edges within the incoming store.
    */
   public abstract List<Edge> getEdgeList(final List<Edge> store);
   
}
