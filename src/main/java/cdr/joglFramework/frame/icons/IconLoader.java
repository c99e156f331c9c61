/*
 * Loads the bundled "icon.gif" resource, located relative to this class's package, either as an
 * AWT image through ImageIO or as a JavaFX image; a lazily created shared instance gives access to
 * both loaders.
 */
package cdr.joglFramework.frame.icons;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class IconLoader
{
    private static IconLoader INSTANCE;

    public Image loadIcon()
    {
        Image image = null;
        // The stream is buffered and closed by try-with-resources; an IOException is only printed,
        // and the method then returns null.
        try (InputStream is = new BufferedInputStream(this.getClass().getResourceAsStream("icon.gif")))
        {
            image = ImageIO.read(is);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return image;
    }
    
    public javafx.scene.image.Image loadIconFX()
    {
        return new javafx.scene.image.Image(this.getClass().getResourceAsStream("icon.gif"));
    }
    
    public static IconLoader getInstance()
    {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (INSTANCE == null)
        {
            INSTANCE = new IconLoader();
        }
        return INSTANCE;
    }
}
