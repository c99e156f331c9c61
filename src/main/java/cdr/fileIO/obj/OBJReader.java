/*
 * Parses OBJ text line by line into an OBJDocument, turning v, vn and vt lines into coordinates, f
 * lines into faces of zero-based indices, and g, o and usemtl into document state that decides
 * which segment later faces join. The reader is closed in the finally block even when parsing
 * throws.
 */
package cdr.fileIO.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts OBJ files from a buffered reader into an OBJDocument object
 *
 */
public class OBJReader
{
	public static void readOBJIO(BufferedReader br, OBJDocument doc) throws IOException
	{
		try
		{
			String line;
			String[] words;
			String[] elements;

			List<Integer> faceVertexList = new ArrayList<Integer>();
			List<Integer> faceUVList= new ArrayList<Integer>();
			List<Integer> faceNormalList = new ArrayList<Integer>();

			int vIndex, vtIndex, vnIndex;
			int[] vertices, uvs, normals;
			while ((line = br.readLine()) != null)
			{
				// An empty or indented line yields an empty first word, which matches no keyword
				// and is skipped.
				words = line.split("\\s+");
				if (words.length == 0)
					continue;

				if (words[0].equals("v"))
				{
					// A vertex line with fewer than three coordinates stops parsing of the whole
					// rest of the file, not just this line.
					if (words.length >= 4)
						doc.addVertex(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]));
					else
						break;
				}

				else if (words[0].equals("vn"))
				{
					if (words.length >= 4)
						doc.addNormal(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]));
					else
						break;
				}

				else if (words[0].equals("vt"))
				{
					if (words.length >= 3)
						doc.addUV(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					else
						break;
				}

				else if (words[0].equals("f"))
				{
					faceVertexList.clear();
					faceUVList.clear();
					faceNormalList.clear();

					for (int i = 1; i < words.length; i++)
					{
						// each element is v, v/vt, v//vn or v/vt/vn; negative indices count from the end
						elements = words[i].split("/");
						if (elements[0].length() > 0)
						{
							vIndex = Integer.parseInt(elements[0]);
							// OBJ indices are one-based, and negative ones count back from the
							// elements read so far, e.g. with 10 vertices, -1 becomes 9.
							if (vIndex > 0)
								vIndex--;
							else if (vIndex < 0)
								vIndex = doc.vertexCount() + vIndex;

							// -1 marks an absent uv or normal; such corners add nothing to those
							// lists, so they can end up shorter than the vertex list.
							vtIndex = -1;
							vnIndex = -1;

							if (elements.length > 1 && elements[1].length() > 0)
							{
								vtIndex = Integer.parseInt(elements[1]);
								if (vtIndex > 0)
									vtIndex--;
								else if (vtIndex < 0)
									vtIndex = doc.uvCount() + vtIndex;
							}

							if (elements.length > 2 && elements[2].length() > 0)
							{
								vnIndex = Integer.parseInt(elements[2]);
								if (vnIndex > 0)
									vnIndex--;
								else if (vnIndex < 0)
									vnIndex = doc.normalCount() + vnIndex;
							}

							faceVertexList.add(vIndex);
							if (vtIndex != -1)
								faceUVList.add(vtIndex);
							if (vnIndex != -1)
								faceNormalList.add(vnIndex);
						}
					}

					vertices = toArray(faceVertexList);
					uvs = toArray(faceUVList);
					normals = toArray(faceNormalList);

					doc.addFace(new OBJFace(vertices, uvs, normals));
				}

				else if (words[0].equals("g") && words.length > 1)
				{
					doc.setGroup(words[1]);
				}

				else if (words[0].equals("usemtl") && words.length > 1)
				{
					doc.setMaterial(words[1]);
				}

				else if (words[0].equals("o") && words.length > 1)
				{
					doc.setObject(words[1]);
				}

				else if (words[0].equals("mtllib"))
				{
					for (int i = 1; i < words.length; i++)
						doc.addMaterialLibrary(words[i]);
				}
			}
		}
		finally
		{
			br.close();
		}
	}

	/**
	 * Returns null for an empty list, so faces with no uvs or normals carry null arrays, which
	 * OBJDocument and OBJWriter test for.
	 */
	private static int[] toArray(List<Integer> integerList)
	{
		int[] array = null;
		if (integerList != null && integerList.size() != 0)
		{
			array = new int[integerList.size()];
			for (int i = 0; i < integerList.size(); i++)
				array[i] = integerList.get(i);
		}
		return array;
	}
}
