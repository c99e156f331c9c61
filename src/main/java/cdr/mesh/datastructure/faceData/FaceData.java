package cdr.mesh.datastructure.faceData;

import cdr.mesh.datastructure.Vertex;

import java.util.List;

/**
 * Interface que contiene información de las vértices que forman una cara.
 * 
 */
public interface FaceData {

	/**
	 * 
	 * @return número de vértices que forman esta cara
	 */
	public int vertexCount();
	
	/**
	 * 
	 * @return una lista con los {@link Vertex vertices} que forman esta cara
	 */
	public List<Vertex> getVertexList();
}
