package cdr.fileIO.obj;

/**
 * A face of an OBJDocument: 0-based indices of its vertices and, where the
 * file gives them, of its texture coordinates and normals (else null).
 */
public class OBJFace
{
	private final int[] vertices;
	private final int[] uvs;
	private final int[] normals;

	public OBJFace(int[] vertices, int[] uvs, int[] normals)
	{
		this.vertices = vertices;
		this.uvs = uvs;
		this.normals = normals;
	}

	public int[] getVertices()
	{
		return vertices;
	}

	/**
	 * @return the texture coordinate indices, or null
	 */
	public int[] getUVs()
	{
		return uvs;
	}

	/**
	 * @return the normal indices, or null
	 */
	public int[] getNormals()
	{
		return normals;
	}
}
