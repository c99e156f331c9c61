/*
 * Writes a rendered image to the given file in PNG format through ImageIO, passing any IOException
 * to the caller.
 */
package cdr.fileIO.png;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class PNGExporter
{
	public void exportPNG(RenderedImage image, File file) throws IOException
	{
		ImageIO.write(image, "PNG", file);
	}
}
