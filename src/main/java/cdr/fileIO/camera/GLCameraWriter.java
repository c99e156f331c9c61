package cdr.fileIO.camera;

import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.camera.GLCameraModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;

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
	public void openOutput(File file)
	{
		// Get the line.separator to signify new line
		this.ls = System.getProperty("line.separator");

		try
		{
			this.os = new FileOutputStream(file);
		}
		catch(FileNotFoundException e)
		{
			System.out.println("file not found");
			return;
		}

		this.ps = new PrintStream(this.os);
		this.writeHeaders();
	}

	public void openOutput(String filename)
	{

		// Get the line.separator to signify new line
		this.ls = System.getProperty("line.separator");

		// resolve the file name against the current user directory
		try
		{
			URL codeBase = new URL("file:" + System.getProperty("user.dir") + "/");

			this.url = new URL(codeBase, filename);
		}
		catch(MalformedURLException e)
		{
			System.out.println(" bad URL");
			return;
		}

		try
		{
			this.os = new FileOutputStream(this.url.getFile());
		}
		catch(FileNotFoundException e)
		{
			System.out.println("file not found");
			return;
		}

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

	public void outputCameraModel(GLCameraModel camera)
	{
		Vector3D pan = camera.getPan();
		this.ps.print("pan");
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
