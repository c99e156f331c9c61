package cdr.fileIO.obj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An information chunk within an OBJDocument which marks group, object and material changes, as well as a list of faces.
 * A real, OBJ file will produce several of these.
 *
 */
public class OBJMeshSegment
{
	/**
	 * Fixed at construction; any of the three may be null when the document had no such name set.
	 */
	private final String groupName;
	private final String objectName;
	private final String materialName;

	/**
	 * getFaceList returns a read-only view that reflects faces added later.
	 */
	private final List<OBJFace> faceList;

	public OBJMeshSegment(String groupName, String objectName, String materialName)
	{
		this.groupName = groupName;
		this.objectName = objectName;
		this.materialName = materialName;
		faceList = new ArrayList<OBJFace>();
	}

	/**
	 * The name of the group, or null if no group is specified
	 * @return
	 */
	public String getGroupName()
	{
		return groupName;
	}

	/**
	 * The name of the object, or null if no object is specified
	 * @return
	 */
	public String getObjectName()
	{
		return objectName;
	}

	/**
	 * The name of the material, or null if no material is specified
	 * @return
	 */
	public String getMaterialName()
	{
		return materialName;
	}

	/**
	 * Adds a face to this segment
	 * @param face
	 */
	public void addFace(OBJFace face)
	{
		faceList.add(face);
	}

	/**
	 * Returns an immutable list of the faces in this segment
	 * @return
	 */
	public List<OBJFace> getFaceList()
	{
		return Collections.unmodifiableList(faceList);
	}
}
