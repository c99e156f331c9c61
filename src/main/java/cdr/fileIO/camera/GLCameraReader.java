/*
 * Applies camera settings from lines of whitespace-separated words: pan sets three floats, and
 * camera_distance, horizontal_rotation and vertical_rotation each set one double. Lines are
 * applied to the model in file order, and other first words are skipped. The File and InputStream
 * overloads both feed the BufferedReader one.
 */
package cdr.fileIO.camera;

import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.camera.GLCameraModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GLCameraReader
{
	
	public static void readCameraModel(File f, GLCameraModel camera) throws IOException
	{
		BufferedReader in = new BufferedReader(new FileReader(f));
		GLCameraReader.readCameraModel(in, camera);
	}
	
	public static void readCameraModel(InputStream in, GLCameraModel camera) throws IOException
	{
		GLCameraReader.readCameraModel(new BufferedReader(new InputStreamReader(in)), camera);
	}
	
	public static void readCameraModel(BufferedReader br, GLCameraModel camera) throws IOException
	{
		try
		{
			String line;
			while((line = br.readLine()) != null)
			{
				String[] words = line.split("\\s+");
				// An empty line splits to one empty word rather than none, and leading whitespace
				// gives an empty first word, so such lines match no keyword.
				if(words.length == 0)
				{
					continue;
				}
				if(words[0].equals("pan"))
				{
					// A keyword with too few values stops reading; settings applied before it
					// stay.
					if(words.length >= 4)
					{
						Vector3D pan = new ArrayVector3D();
						pan.setDX(Float.parseFloat(words[1]));
						pan.setDY(Float.parseFloat(words[2]));
						pan.setDZ(Float.parseFloat(words[3]));
						camera.setPan(pan);
					}
					else break;
				}
				else if(words[0].equals("camera_distance"))
				{
					if(words.length >= 2)
					{
						camera.setCameraDistance(Double.parseDouble(words[1]));
					}
					else break;
				}
				else if(words[0].equals("horizontal_rotation"))
				{
					if(words.length >= 2)
					{
						camera.setHorizontalRotation(Double.parseDouble(words[1]));
					}
					else break;
				}
				else if(words[0].equals("vertical_rotation"))
				{
					if(words.length >= 2)
					{
						camera.setVerticalRotation(Double.parseDouble(words[1]));
					}
					else break;
				}
			}
		}
		finally
		{
			// Runs on every exit, including a parse exception, and closing the reader also closes
			// a caller's InputStream.
			br.close();
		}
	}
	
}
