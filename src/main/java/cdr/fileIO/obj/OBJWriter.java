package cdr.fileIO.obj;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;

/**
 * Writes OBJ files to streams or files
 *
 */
public class OBJWriter
{
	/**
	 * Fields are set by openOutput, which must run before outputOBJDocument.
	 */
	private String ls = null;
	private PrintStream ps = null;
	private FileOutputStream os = null;
	private URL url = null;

	public void openOutput(File file) throws FileNotFoundException
	{
		ls = System.getProperty("line.separator");
		os = new FileOutputStream(file);
		ps = new PrintStream(os);
		writeHeaders();
	}
/**
 * Set up the output stream and print out initial file information.
 * Should be called only once, at the top of the file, before the
 * output file is printed.
 * 
 * @param  filename The filename of the output file
 */
	public void openOutput(String filename) throws IOException
	{
		ls = System.getProperty("line.separator");
		// The filename is resolved against the working directory, so an absolute path replaces it.
		URL codeBase = new URL("file:" + System.getProperty("user.dir") +"/");
		url = new URL(codeBase, filename);
		os = new FileOutputStream(url.getFile());
		ps = new PrintStream(os);
		writeHeaders();
	}

	/**
	 * Method to close the file once output completed.
	 * 
	 */

	public void closeOutput()
	{
		// Closing the PrintStream also closes os, so the second close has nothing left to do.
		ps.close();
		try
		{
			os.close();
		}
		catch (IOException e)
		{
			System.out.println("could not close output stream");
		}
	}

	/**
	 * Don't use any headers for this .obj file
	 */
	public void writeHeaders() { }

	/**
	 * Outputs the obj into working .obj file.
	 * 
	 */
	public void outputOBJDocument(OBJDocument obj)
	{
		// Everything before the faces is written first, so each face index refers to an element
		// already written.
		if (!obj.getMaterialLibrary().isEmpty())
		{
			ps.print("mtllib");
			for (String materialLibrary : obj.getMaterialLibrary())
			{
				ps.print(" " + materialLibrary);
			}
			ps.print(ls);
		}

		for (int v = 0; v < obj.vertexCount(); v++)
		{
			obj.printVertex(v, ps);
			ps.print(ls);
		}

		for (int t = 0; t < obj.uvCount(); t++)
		{
			obj.printTexture(t, ps);
			ps.print(ls);
		}

		for (int n = 0; n < obj.normalCount(); n++)
		{
			obj.printNormal(n, ps);
			ps.print(ls);
		}

		// Only a change of name is written. A null name writes nothing and the previous name stays
		// in effect, so reading the file back can merge adjacent segments.
		String group = null;
		String object = null;
		String material = null;

		for (OBJMeshSegment segment : obj.getSegmentList())
		{
			if (segment.getGroupName() != null && !segment.getGroupName().equals(group))
			{
				group = segment.getGroupName();
				ps.print("g ");
				ps.print(group);
				ps.print(ls);
			}
			if (segment.getObjectName() != null && !segment.getObjectName().equals(object))
			{
				object = segment.getObjectName();
				ps.print("o ");
				ps.print(object);
				ps.print(ls);
			}
			if (segment.getMaterialName() != null && !segment.getMaterialName().equals(material))
			{
				material = segment.getMaterialName();
				ps.print("usemtl ");
				ps.print(material);
				ps.print(ls);
			}
			for (OBJFace face : segment.getFaceList())
			{
				ps.print("f");
				for (int i = 0; i < face.getVertices().length; i++)
				{
					ps.print(" ");
					// Adds one to turn zero-based indices into one-based ones. Example: vertex 0
					// with normal 2 and no uv prints 1//3.
					ps.print(face.getVertices()[i] + 1);
					if (face.getUVs() != null || face.getNormals() != null)
						ps.print("/");
					if (face.getUVs() != null)
						ps.print(face.getUVs()[i] + 1);
					if (face.getNormals() != null)
						ps.print("/" + (face.getNormals()[i] + 1));
				}
				ps.print(ls);
			}
		}
	}
}
