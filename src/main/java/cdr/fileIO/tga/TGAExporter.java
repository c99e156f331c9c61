/*
 * Declares a TGA export entry point that takes a camera, tile size, scale, target file and GL2
 * context; every call throws UnsupportedOperationException.
 */
package cdr.fileIO.tga;

import cdr.joglFramework.camera.GLCamera;

import java.io.File;

import javax.media.opengl.GL2;

public class TGAExporter
{
	public void exportTGA(GLCamera camera, int tileWidth, int tileHeight, int scale, File file, GL2 gl)
	{
		throw new UnsupportedOperationException("this operation is not supported yet");
	}

}
