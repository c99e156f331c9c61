package cdr.mesh.datastructure.faceData;

import cdr.mesh.datastructure.Vertex;

import java.util.List;

/**
 * Implementación que entrega la información de las vértices que forman una cara
 * por medio de una lista inyectada
 *
 *@see FaceData
 */
public class ListFaceData implements FaceData{

	private final List<Vertex> vertexList;
	
	/**
	 * Constructor de FaceData
	 * @param vertexList lista con las vertices de una cara
	 */
	public ListFaceData(List<Vertex> vertexList) {
		// The list is stored as given, so later changes to it change vertexCount and
		// getVertexList.
		this.vertexList = vertexList;
	}
	
	@Override
	public int vertexCount() {
		return vertexList.size();
	}

	@Override
	public List<Vertex> getVertexList() {
		return vertexList;
	}

}
