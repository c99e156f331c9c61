package cdr.mesh.datastructure;

import java.util.Collection;
import java.util.List;

/**
 * An interface to perform queries about a mesh face and its properties.
 */
public interface Face {

   /**
    * Gets the number of vertices in the face.
    * 
    * @return the number of vertices in the face.
    */
   public abstract int vertexCount();

   /**
    * Gets the number of edges in the face.
    * 
    * @return the number of edges in the face
    */
   public abstract int edgeCount();

   /**
    * Gets the number of faces next to this face.
    * 
    * @return the number of faces connected to the face
    */
   public abstract int faceCount();

   /**
    * Gets the first vertex of the face. This is the starting point for preforming a walk around the face.
    * 
    * @return the first vertex of the face
    */
   public abstract Vertex getFirstVertex();

   /**
    * Gets the next vertex of the face. This preforms an anti-clockwise around the face as far as this
    * class is concerned, but it is flipped on the z-axis so it will appear clockwise on a screen where z
    * points into the screen.
    * 
    * @param vertex
    *           the vertex you are moving to the next vertex from
    * @return the next vertex after the vertex given, using the anti-clockwise (see javadoc
    *         {@link cdr.mesh.datastructure.Face#getNextVertex(Vertex)}) method, returns null if vertex
    *         doesn't exist on face.
    */
   public abstract Vertex getNextVertex(Vertex vertex);

   /**
    * Gets the previous vertex of the face. This preforms an clockwise around the face as far as this class
    * is concerned, but it is flipped on the z-axis so it will usually appear anti-clockwise on a screen
    * where z points into the screen.
    * 
    * @param vertex
    *           the vertex you are moving to the previous vertex from
    * @return the vertex before the vertex given, using the clockwise (see javadoc
    *         {@link cdr.mesh.datastructure.Face#getNextVertex(Vertex)} method, returns null if vertex
    *         doesn't exist on face.
    */
   public abstract Vertex getPreviousVertex(Vertex vertex);

   /**
    * Provides an Iterable<Vertex> over the face's vertices. A start vertex is chosen randomly and then a
    * walk around the face is performed anti-clockwise.
    * 
    * @return a read only iterable over the faces vertices or an empty iterable if the face is empty
    */
   public abstract Iterable<? extends Vertex> iterableVertices();

   /**
    * Generates a list of the faces vertices in a traversal order. You should not modify this list in any
    * way as it cannot maintain the mesh part of this data structure
    * 
    * @param store
    *           the list where the vertices will be stored. WARNING: The list is not cleared first, it will
    *           be put in at the end.
    * @return the given readOnlyList, but with the faces vertices in a traversal order appended to it
    */
   public abstract List<Vertex> getVertexList(List<Vertex> store);

   /**
    * Will iterate over the faces edges (should be equal to the number of vertices) in an anti-clockwise
    * traversal order. In this case anti-clockwise is defined as in if you where walking around the face
    * getting to each edge in succession is equivalent to going anti-clockwise around the face (note, the
    * face is flipped on the z-axis so it will appear clockwise on screen if z points into the screen, so
    * anti-clockwise in this class is equivalent to clock wise on the screen).
    * <p>
    * Every time next is called it may return a null edge if that edge doesn't exist.
    * 
    * @return An iterable object over the face's edges, which are orientated so they will be traversed in a
    *         traversal order if accessed via an iterator. Note that the edges are not ordered from start
    *         to end (so can not guarantee that the start vertex of the edge comes first as there are more
    *         efficient methods for building a collection for a face.) If the face has no edges then it
    *         will return an empty iterable
    */
   public abstract Iterable<? extends Edge> iterableEdges();

   /**
    * Will iterate over the faces edges (should be equal to the number of vertices) in a cyclic traversal
    * order starting at the given edge, the iterable will return objects in an anti-clockwise traversal
    * order. In this case anti-clockwise is defined as in if you where walking around the face getting to
    * each edge in succession is equivalent to going anti-clockwise around the face (note, the face is
    * flipped on the z-axis so it will appear clockwise on screen if z points into the screen, so
    * anti-clockwise in this class is equivalent to clock wise on the screen).
    * <p>
    * Every time next is called it may return a null edge if that edge doesn't exist.
    * 
    * @return An iterable object over the face's edges, which are orientated so they will be traversed in a
    *         traversal order if accessed via an iterator. Note that the edges are not ordered from start
    *         to end (so can not guarantee that the start vertex of the edge comes first as there are more
    *         efficient methods for building a collection for a face.) If the edge isn't on the face it
    *         will be ignored and no exception will be thrown If the face has no edges then it will return
    *         an empty iterable
    */
   public abstract Iterable<? extends Edge> iterableEdges(Edge edge);

   /**
    * Gets the reference edge that is anti-clockwise from the given vertex (note that this method allows
    * for the edge to be null. In this case anti-clockwise is defined as in if you where walking around
    * the face getting to each edge in succession is equivalent to going anti-clockwise around the face
    * (note, the face is flipped on the z-axis so it will appear clockwise on screen if z points into the
    * screen, so anti-clockwise in this class is equivalent to clock wise on the screen)
    * 
    * @param vertex
    *           the vertex to get the next edge from.
    * @return the next edge after the vertex given, based on anti-clockwise orientation, if the edge
    *         doesn't exist it will return null, if the vertex doesn't exist on the face it will throw an
    *         IllegalArgument Exception.
    */
   public abstract Edge getPreviousEdge(Vertex vertex);

   /**
    * Gets the reference edge that is clockwise from the given vertex (note that this method allows for the
    * edge to be null. In this case clockwise is defined as in if you where walking around the face
    * getting to each edge in succession is equivalent to going clockwise around the face (note, the face
    * is flipped on the z-axis so it will appear anti-clockwise on screen if z points into the screen, so
    * clockwise in this class is equivalent to anti-clockwise on the screen)
    * 
    * @param vertex
    *           the vertex to get the next edge from.
    * @return the next edge after the vertex given, based on anti-clockwise orientation, if the edge
    *         doesn't exist it will return null, if the vertex doesn't exist on the face it will throw an
    *         IllegalArgument Exception.
    */
   public abstract Edge getNextEdge(Vertex vertex);

   /**
    * Gets a list of the faces edges with a traversal order.
    * <p>
    * Additionally one must be careful when trying to access the actual edges, as the order the edges are
    * returned may not match the vertex order.
    * <p>
    * Note that each edges orientation may not match the face order, so the beginning edge of the face may
    * have a reference the end vertex. However the edge list is placed in traversal order.
    * <p>
    * The callee must manage the store collection space and clear it when the data is not required.<br />
    * 
    * @param store
    *           The initial collection for the face's edges to be stored in.<br />
    *           Note: This is not cleared before data is added.
    * @return The same {@code store} collection given to this method but with the face's edges added to
    *         it. The edges are added in a traversal order.
    */
   public abstract Collection<Edge> getEdges(Collection<Edge> store);

   /**
    * Will iterate over the faces connected to this face, the order is not defined.
    * 
    * @return An iterable potential empty over a List<Face>.
    */
   public abstract Iterable<? extends Face> iterableFaces();

   /**
    * Copies the face references into a store list. This will be in a traversal order of the vertices.
    * 
    * @param store
    *           The initial collection for the face's faces to be stored in.<br />
    *           Note: This is not cleared before data is added.
    * @return The same {@code store} collection given to this method but with the face's faces added to
    *         it. These will in traversal order of vertices.
    */
   public abstract Collection<Face> getFaces(Collection<Face> store);
}
