/*
 * Collects the vertices and faces that OBJDocument's getMesh or submesh methods hand to it, and
 * drops every UV and normal, so uvCount and normalCount report zero and getUV and getNormal return
 * null. Faces are stored as given, so any UV or normal indices inside them refer to data this mesh
 * does not hold.
 */
package cdr.fileIO.obj;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lightweight implementation of OBJBuildableMesh.  Only bare-bones, no extra baggage.
 *
 */
public class OBJMesh implements OBJBuildableMesh
{
	private final ArrayList<Point3D> vertexList;
	private final ArrayList<OBJFace> faceList;

	public OBJMesh()
	{
		vertexList = new ArrayList<Point3D>();
		faceList = new ArrayList<OBJFace>();
	}

	@Override
	public void addFace(OBJFace f)
	{
		faceList.add(f);
	}

	@Override
	public void addVertex(Point3D v)
	{
		vertexList.add(v);
	}

	@Override
	public void addUV(Point2D uv)
	{
		//UVs are not stored by this mesh
	}

	@Override
	public void addNormal(Vector3D normal)
	{
		//Normals are not stored by this mesh
	}

	public int vertexCount()
	{
		return vertexList.size();
	}

	public int faceCount()
	{
		return faceList.size();
	}

	public int uvCount()
	{
		return 0;
	}

	public int normalCount()
	{
		return 0;
	}

	public OBJFace getFace(int f)
	{
		return faceList.get(f);
	}

	public Iterable<OBJFace> iterableFaces()
	{
		// Read-only view, so callers cannot add faces through it and bypass addFace.
		return Collections.unmodifiableList(faceList);
	}

	public Point3D getVertex(int v)
	{
		return vertexList.get(v);
	}

	public Iterable<Point3D> iterableVertices()
	{
		return Collections.unmodifiableList(vertexList);
	}

	public Point2D getUV(int uv)
	{
		return null;
	}

	public Vector3D getNormal(int n)
	{
		return null;
	}
}
