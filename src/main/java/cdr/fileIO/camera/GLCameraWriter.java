package cdr.fileIO.camera;

import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.camera.GLCameraModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;

/**
 * Writes the camera in the keyword format GLCameraReader parses, one setting per line.
 */
public class GLCameraWriter
{

	private String ls = null; // line separator
	private PrintStream ps = null;
	private FileOutputStream os = null;

	private URL url = null; // output location resolved against the user directory

	public GLCameraWriter()
	{

	}

	// Open a file and print to it
	public void openOutput(File file) throws FileNotFoundException
	{
		// Get the line.separator to signify new line
		this.ls = System.getProperty("line.separator");

		this.os = new FileOutputStream(file);

		this.ps = new PrintStream(this.os);
		// Anything an override writes here must not start with a camera keyword, or the reader
		// would take it as a setting.
		this.writeHeaders();
	}

	public void openOutput(String filename) throws IOException
	{

		// Get the line.separator to signify new line
		this.ls = System.getProperty("line.separator");

		// resolve the file name against the current user directory
		URL codeBase = new URL("file:" + System.getProperty("user.dir") + "/");

		// An absolute filename replaces the user directory, and a relative one is resolved against
		// it.
		this.url = new URL(codeBase, filename);

		this.os = new FileOutputStream(this.url.getFile());

		this.ps = new PrintStream(this.os);
		this.writeHeaders();
	}

	public void closeOutput()
	{
		this.ps.close();
		try
		{
			this.os.close();
		}
		catch(IOException e)
		{
			System.out.println("could not close output stream");
		}
	}

	/**
	 * Hook for writing headers to the file; writes nothing here.
	 */
	public void writeHeaders()
	{

	}

	/**
	 * openOutput must be called first, because ps and ls stay null until then.
	 */
	public void outputCameraModel(GLCameraModel camera)
	{
		Vector3D pan = camera.getPan();
		this.ps.print("pan");
		// All three pan values go on one space-separated line, matching the four-word pan line the
		// reader needs.
		for(int i = 0; i < 3; ++i)
		{
			this.ps.print(" ");
			this.ps.print(pan.getComponent(i));
		}
		this.ps.print(this.ls);
		this.ps.print("camera_distance " + camera.getCameraDistance());
		this.ps.print(this.ls);
		this.ps.print("horizontal_rotation " + camera.getHorizontalRotation());
		this.ps.print(this.ls);
		this.ps.print("vertical_rotation " + camera.getVerticalRotation());
		this.ps.print(this.ls);
	}

}
