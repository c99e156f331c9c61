package cdr.fileIO.obj;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;

/**
 * An object which can add vertices, uvs, normals, and faces, for compatibility with OBJDocument
 * 
 */
public interface OBJBuildableMesh
{
	public void addVertex(Point3D v);
	public void addUV(Point2D uv);
	public void addNormal(Vector3D normal);
	/**
	 * Face indices are zero-based and count the vertices, uvs and normals already added.
	 */
	public void addFace(OBJFace face);
}
