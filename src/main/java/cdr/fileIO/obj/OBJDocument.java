package cdr.fileIO.obj;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * This class enapsulates all the fields, methods and Objects that make up an OBJ file.  
 * OBJ files can be written to a stream, or re-created from a stream by OBJWriter/OBJReader.
 * 
 * @see OBJWriter
 * @see OBJReader
 * 
 */
public class OBJDocument
{
	private final List<String> materialLibrary;
	private final List<Point3D> vertexList;
	private final List<Vector3D> normalList;
	private final List<Point2D> uvList;

	/**
	 * Each segment holds consecutive faces that share one group, object and material; those names
	 * are fixed when the segment is created.
	 */
	private final List<OBJMeshSegment> segmentList;

	private String currentGroup;
	private String currentObject;
	private String currentMaterial;

	/**
	 * Starts true so the first addFace creates a segment before the last segment is looked up.
	 */
	private boolean makeNewSegment;

	public OBJDocument()
	{
		materialLibrary = new ArrayList<String>();
		vertexList = new ArrayList<Point3D>();
		normalList = new ArrayList<Vector3D>();
		uvList = new ArrayList<Point2D>();

		segmentList = new ArrayList<OBJMeshSegment>();

		makeNewSegment = true;
	}

	/**
	 * Constructs an OBJDocument from a file
	 */
	public OBJDocument(File f) throws IOException
	{
		this();
		BufferedReader in = new BufferedReader(new FileReader(f));
		// The reader closes the stream when it finishes, including when parsing throws.
		OBJReader.readOBJIO(in, this);
	}

	/**
	 * Constructs an OBJDocument from an InputStream, e.g. from a resource
	 */
	public OBJDocument(InputStream in) throws IOException
	{
		this();
		// InputStreamReader decodes with the platform default charset.
		OBJReader.readOBJIO(new BufferedReader(new InputStreamReader(in)), this);
	}

	/**
	 * Saves this file to an .obj file
	 * @param f
	 */
	public void save(File f) throws IOException
	{
		OBJWriter writer = new OBJWriter();
		writer.openOutput(f);
		writer.outputOBJDocument(this);
		writer.closeOutput();
	}

	/**
	 * Number of normals in the whole document.
	 * Note that not all normals may be used by all segments, e.g. if you remove objects.
	 * @return
	 */
	public int normalCount()
	{
		return normalList.size();
	}

	/**
	 * Number of UVs in the whole document.
	 * Note that not all UVs may be used by all segments, e.g. if you remove objects.
	 * @return
	 */
	public int uvCount()
	{
		return uvList.size();
	}

	/**
	 * Number of vertices in the whole document.
	 * Note that not all vertices may be used by all segments, e.g. if you remove objects.
	 * @return
	 */
	public int vertexCount()
	{
		return vertexList.size();
	}

	/**
	 * The material library for this file, allowing multiple materials.
	 * Materials can be used with usemtl in an OBJMeshSegment.
	 * @return An immutable list of material library names
	 */
	public List<String> getMaterialLibrary()
	{
		return Collections.unmodifiableList(materialLibrary);
	}

	/**
	 * List of all vertices
	 * @return An Immutable List of vertices
	 */
	public List<Point3D> getVertexList()
	{
		return Collections.unmodifiableList(vertexList);
	}

	/**
	 * List of all normals
	 * @return An Immutable List of normals
	 */
	public List<Vector3D> getNormalList()
	{
		return Collections.unmodifiableList(normalList);
	}

	/**
	 * List of all UVs
	 * @return An Immutable List of UVs
	 */
	public List<Point2D> getUVList()
	{
		return Collections.unmodifiableList(uvList);
	}

	/**
	 * List of all mesh segments
	 * @return An immutable List of mesh segments
	 */
	public List<OBJMeshSegment> getSegmentList()
	{
		return Collections.unmodifiableList(segmentList);
	}

	/**
	 * List of all faces in all segments
	 * @return A newly generated List of all faces
	 */
	public List<OBJFace> getFaceList()
	{
		List<OBJFace> faceList = new ArrayList<OBJFace>();
		for (OBJMeshSegment segment : segmentList)
			faceList.addAll(segment.getFaceList());
		return faceList;
	}

	/**
	 * Counts the number of mesh segments in this file
	 * @return
	 */
	public int segmentCount()
	{
		return segmentList.size();
	}

	/**
	 * Next added face will be in a new group
	 */
	public void setGroup(String name)
	{
		currentGroup = name;
		// Setting the same name again still starts a new segment on the next face.
		makeNewSegment = true;
	}

	/**
	 * Next added face will be in a new object
	 */
	public void setObject(String name)
	{
		currentObject = name;
		makeNewSegment = true;
	}

	/**
	 * Next added face will be in a new material
	 */
	public void setMaterial(String name)
	{
		currentMaterial = name;
		makeNewSegment = true;
	}

	/**
	 * Adds a reference to an mtl file in this .obj file
	 * @param name Name of library
	 */
	public void addMaterialLibrary(String name)
	{
		materialLibrary.add(name);
	}

	/**
	 * Adds a vertex to this file
	 * @param v
	 */
	public void addVertex(Point3D v)
	{
		vertexList.add(v);
	}

	/**
	 * Adds a vertex to this file
	 * @param x
	 * @param y
	 * @param z
	 */
	public void addVertex(float x, float y, float z)
	{
		addVertex(new ArrayPoint3D(x, y, z));
	}

	/**
	 * Adds a uv to this file
	 */
	public void addUV(Point2D uv)
	{
		uvList.add(uv);
	}

	/**
	 * Adds a uv to this file
	 */
	public void addUV(float u, float v)
	{
		addUV(new ArrayPoint2D(u,v));
	}

	/**
	 * Adds a normal to this file
	 */
	public void addNormal(Vector3D n)
	{
		normalList.add(n);
	}

	/**
	 * Adds a normal to this file
	 */
	public void addNormal(float x, float y, float z)
	{
		addNormal(new ArrayVector3D(x, y, z));
	}

	/**
	 * Prints the normal to a stream
	 * @param n normal number to print
	 * @param ps stream to print to
	 */
	public void printNormal(int n, PrintStream ps)
	{
		// Writes no line separator; the caller adds it. n must be below normalCount().
		ps.print("vn");
		for (int i = 0; i < 3; i++)
		{
			ps.print(" ");
			ps.print(normalList.get(n).getComponent(i));
		}
	}

	/**
	 * Prints the uv to a stream
	 * @param t uv number to print
	 * @param ps stream to print to
	 */
	public void printTexture(int t, PrintStream ps)
	{
		ps.print("vt");
		for (int i = 0; i < 2; i++)
		{
			ps.print(" ");
			ps.print(uvList.get(t).getCoordinate(i));
		}
	}
	/**
	 * Prints the vertex to a stream
	 * @param v vertex number to print
	 * @param ps stream to print to
	 */
	public void printVertex(int v, PrintStream ps)
	{
		ps.print("v");
		for (int i = 0; i < 3; i++)
		{
			ps.print(" ");
			ps.print(vertexList.get(v).getCoordinate(i));
		}
	}

	/**
	 * Adds a face to this file
	 * @param face face to add
	 */
	public void addFace(OBJFace face)
	{
		// Segments are created lazily, so a name change with no faces after it leaves no empty
		// segment.
		if (makeNewSegment)
		{
			segmentList.add(new OBJMeshSegment(currentGroup, currentObject, currentMaterial));
			makeNewSegment = false;
		}
		segmentList.get(segmentList.size() - 1).addFace(face);
	}

	/**
	 * Returns a mesh with all the vertices, normals, and uvs of this obj file.  Segment information 
	 * will be discarded.  Useful for converting an OBJDocument to a form you can use in your 
	 * 3D engine
	 * @param result the mesh to put this obj data into.
	 * @return result, filled with this obj data
	 */
	public OBJBuildableMesh getMesh(OBJBuildableMesh result)
	{
		// Faces are passed on unchanged, so their indices refer to the whole document. They are
		// correct only if result held no vertices, uvs or normals before this call.
		for (Point3D vertex : vertexList)
			result.addVertex(vertex);

		for (Point2D uv : uvList)
			result.addUV(uv);

		for (Vector3D normal : normalList)
			result.addNormal(normal);

		for (OBJMeshSegment segment : segmentList)
		{
			for (OBJFace face : segment.getFaceList())
			{
				result.addFace(face);
			}
		}
		return result;
	}
	/**
	 * Collects every segment with this material, even non-adjacent ones. A null argument matches
	 * nothing, and segments without a material are never included.
	 */
	public OBJBuildableMesh getSubMeshFromMaterial(String material, OBJBuildableMesh result)
	{
		Collection<OBJMeshSegment> segments = new ArrayList<OBJMeshSegment>();
		for (OBJMeshSegment segment : segmentList)
			if (segment.getMaterialName() != null && segment.getMaterialName().equals(material))
				segments.add(segment);
		return getSubmeshFromSegments(segments, result);
	}

	public OBJBuildableMesh getSubMeshFromObject(String object, OBJBuildableMesh result)
	{
		Collection<OBJMeshSegment> segments = new ArrayList<OBJMeshSegment>();
		for (OBJMeshSegment segment : segmentList)
			if (segment.getObjectName() != null && segment.getObjectName().equals(object))
				segments.add(segment);
		return getSubmeshFromSegments(segments, result);
	}

	public OBJBuildableMesh getSubMeshFromGroup(String group, OBJBuildableMesh result)
	{
		Collection<OBJMeshSegment> segments = new ArrayList<OBJMeshSegment>();
		for (OBJMeshSegment segment : segmentList)
			if (segment.getGroupName() != null && segment.getGroupName().equals(group))
				segments.add(segment);
		return getSubmeshFromSegments(segments, result);
	}

	public OBJBuildableMesh getSubmeshFromSegment(OBJMeshSegment segment, OBJBuildableMesh result)
	{
		return getSubmeshFromSegments(Collections.singletonList(segment), result); 
	}

	/**
	 * Copies only the vertices, uvs and normals the given faces use and renumbers the face indices
	 * to match. Example: five vertices with faces using only 1 and 3 give a mask of false, true,
	 * false, true, false, a map of 1 to 0 and 3 to 1, and a result holding just those two
	 * vertices. The renumbered indices start at 0, so result should be empty beforehand. A null
	 * result gets a new OBJMesh.
	 */
	private OBJBuildableMesh getSubmeshFromSegments(Collection<OBJMeshSegment> segments, OBJBuildableMesh result)
	{
		if (result == null)
			result = new OBJMesh();

		// When the matching document list is empty, mask and map are null; the add loops then run
		// zero times.
		boolean[] vertexMask = getVertexMask(segments);
		int[] vertexMap = getVertexMap(vertexMask);
		// Elements are added before any face so the remapped indices point at them.
		addVertices(vertexMask, result);

		boolean[] uvMask = getUVMask(segments);
		int[] uvMap = getUVMap(uvMask);
		addUVs(uvMask, result);

		boolean[] normalMask = getNormalMask(segments);
		int[] normalMap = getNormalMap(normalMask);
		addNormals(normalMask, result);

		for (OBJMeshSegment segment : segments)
		{
			for (OBJFace face : segment.getFaceList())
			{
				int[] vertices = new int[face.getVertices().length];
				// Only indices that were marked in the mask are looked up, so unmarked map
				// entries, which stay 0, are never read.
				for (int i = 0; i < vertices.length; i++)
					vertices[i] = vertexMap[face.getVertices()[i]];

				int[] uvs = null;
				if (face.getUVs() != null)
				{
					uvs = new int[face.getUVs().length];
					for (int i = 0; i < uvs.length; i++)
						uvs[i] = uvMap[face.getUVs()[i]];
				}

				int[] normals = null;
				if (face.getNormals() != null)
				{
					normals = new int[face.getNormals().length];
					for (int i = 0; i < normals.length; i++)
						normals[i] = normalMap[face.getNormals()[i]];
				}

				result.addFace(new OBJFace(vertices, uvs, normals));
			}
		}

		return result;
	}

	/**
	 * An index at or beyond vertexCount() throws ArrayIndexOutOfBoundsException here.
	 */
	private boolean[] getVertexMask(Collection<OBJMeshSegment> segments)
	{
		if (vertexCount() == 0)
			return null;

		boolean[] vertexMask = new boolean[vertexCount()];
		for (OBJMeshSegment segment : segments)
		{
			for (OBJFace face : segment.getFaceList())
			{
				for (int v : face.getVertices())
					vertexMask[v] = true;
			}
		}
		return vertexMask;
	}

	private boolean[] getUVMask(Collection<OBJMeshSegment> segments)
	{
		if (uvCount() == 0)
			return null;

		boolean[] uvMask = new boolean[uvCount()];
		for (OBJMeshSegment segment : segments)
		{
			for (OBJFace face : segment.getFaceList())
			{
				// faces without uvs carry a null array
				if (face.getUVs() != null)
					for (int uv : face.getUVs())
						uvMask[uv] = true;
			}
		}
		return uvMask;
	}

	private boolean[] getNormalMask(Collection<OBJMeshSegment> segments)
	{
		if (normalCount() == 0)
			return null;

		boolean[] normalMask = new boolean[normalCount()];
		for (OBJMeshSegment segment : segments)
		{
			for (OBJFace face : segment.getFaceList())
			{
				// faces without normals carry a null array
				if (face.getNormals() != null)
					for (int normal : face.getNormals())
						normalMask[normal] = true;
			}
		}
		return normalMask;
	}

	/**
	 * Each used entry gets the number of used entries before it, keeping the original order.
	 */
	private int[] getVertexMap(boolean[] vertexMask)
	{
		if (vertexCount() == 0)
			return null;

		int[] vertexMap = new int[vertexCount()];
		int index = 0;
		for (int i = 0; i < vertexCount(); i++)
		{
			if (vertexMask[i])
				vertexMap[i] = index++;
		}
		return vertexMap;
	}

	private int[] getUVMap(boolean[] uvMask)
	{
		if (uvCount() == 0)
			return null;

		int[] uvMap = new int[uvCount()];
		int index = 0;
		for (int i = 0; i < uvCount(); i++)
		{
			if (uvMask[i])
				uvMap[i] = index++;
		}
		return uvMap;
	}

	private int[] getNormalMap(boolean[] normalMask)
	{
		if (normalCount() == 0)
			return null;

		int[] normalMap = new int[normalCount()];
		int index = 0;
		for (int i = 0; i < normalCount(); i++)
		{
			if (normalMask[i])
				normalMap[i] = index++;
		}
		return normalMap;
	}

	private void addVertices(boolean[] mask, OBJBuildableMesh result)
	{
		for (int i = 0; i < vertexCount(); i++)
		{
			if (mask[i])
				result.addVertex(vertexList.get(i));
		}
	}

	private void addUVs(boolean[] mask, OBJBuildableMesh result)
	{
		for (int i = 0; i < uvCount(); i++)
		{
			if (mask[i])
				result.addUV(uvList.get(i));
		}
	}

	private void addNormals(boolean[] mask, OBJBuildableMesh result)
	{
		for (int i = 0; i < normalCount(); i++)
		{
			if (mask[i])
				result.addNormal(normalList.get(i));
		}
	}
}
