package cdr.mesh.datastructure;

import java.util.List;

/**
 * Interface used to provide information about a single edge and perform basic queries.
 */
public interface Edge {

   /**
    * Gets the number of faces that this edge is connected to.
    * 
    * @return the number of faces this edge is connected to, this is usually 0, 1 or 2
    
    Could probably do this more efficiently inside each implementation so use this as a generic method?
    
    */
   public abstract int faceCount();

   /**
    * Provides an Iterable over the edges faces.
    * 
    * @return an {@code Iterable} over this edges {@link Face} (s)
    */
   public abstract Iterable<Face> iterableFaces();

   /**
    * Makes a list for the edges faces.
    * 
    * @param store
    *           The list where the {@link Face}(s) that make up this edge will be returned.
    * @return the given list with the Faces that make up the edge added to it.
    * 
    */
   public abstract List<Face> getFaceList(final List<Face> store);

   /**
    * Gets the face on the edge that isn't the same as the one given (note that if the given face is not
    * on the edge, this will return a face on the edge).
    * 
    * @param face
    *           the face you are not interested in
    * @return a face that isn't the same as the given face (if the given face isn't on the edge then it
    *         will return any face on the edge)
    * 
    
    Should this throw an exception if the edge doesn't contain the given face? Should it return null?
    
    */
   public abstract Face getOtherFace(Face face);

   /**
    * Gets the start vertex on the face that this edge is connected to (i.e. the first vertex the face
    * comes across when preforming an anti-clockwise walk around the face, see javadoc for Face as I will
    * be using the face definition of clockwise and anti-clockwise there). (note that if the given face is
    * not on the edge, this will return a vertex on the edge).
    *
    * @param face
    *           the face you require the start vertex of
    * @return a vertex on that face that is the start vertex of the edge, with reference to the given face
    *         (if the given face isn't on the edge then it will return any vertex on the edge)
    * 
    */
   public abstract Vertex getStartVertex(Face face);

   /**
    * Gets the end vertex on that face that this edge is connected to. (note that if the given face is not
    * on the edge, this will return a vertex on the edge).
    * 
    * @param face
    *           the face you require the ending vertex of
    * @return a vertex on that face that is the end vertex of the edge, with reference to the given face
    *         (if the given face isn't on the edge then it will return any vertex on the edge)
    * 
    */
   public abstract Vertex getEndVertex(Face face);

   /**
    * Gets the vertex that is the start of this edge (note that if the given edge is connected to another
    * face then you may use {@link #getStartVertex(Face)} with a reference to any of the faces this edge is
    * connect to to get the same vertex)
    * 
    * @return the vertex that is the start vertex of the edge
    * 
    */
   public abstract Vertex getStartVertex();

   /**
    * Gets the vertex that is the end of this edge (note that if the given edge is connected to another
    * face then you may use {@link #getEndVertex(Face)} with a reference to any of the faces this edge is
    * connect to to get the same vertex)
    * 
    * @return the vertex that is the end vertex of the edge
    * 
    */
   public abstract Vertex getEndVertex();

   /**
    * Gets the vertex on this edge that isn't the same as the one given (/(note that if the given vertex is
    * not on the edge, this will return a vertex on the edge).
    * 
    * @param vertex
    *           the vertex that is not to be returned
    * @return a vertex on that edge that is not the same as the given (if the given vertex is not on the
    *         edge then this will return any vertex on the edge)
    * 
    
    Should this throw an exception if the edge doesn't contain the given vertex? Should it return null?
    
    */
   public abstract Vertex getOtherVertex(Vertex vertex);

}
