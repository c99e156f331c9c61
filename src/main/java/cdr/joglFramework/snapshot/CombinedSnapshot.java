package cdr.joglFramework.snapshot;

import cdr.joglFramework.frame.GLFramework;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.util.Callback;

/**
 * Class to get a snapshot with both JavaFX and JOGL objects on screen
 * <p>
 * Note that this will reset the JOGL frame being used to have a new viewport size based on the scaled size.
 * It will return the viewport to the current viewport after the snapshot is generated.
 * <p>
 * For this to work a GL Event needs to be set to occur often or else this
 * will not complete and there will be an IndexOutOfBounds Exception.
 */
public class CombinedSnapshot {
   
   public void createSnapshot(final Node root,GLFramework framework, final float scale, final Callback<BufferedImage, Void> exportImageCallBack) {
      Callback<BufferedImage, Void> exportJOGLImageCallBack = new Callback<BufferedImage, Void>() {
         
         @Override
         public Void call(final BufferedImage joglImage) {
            // JOGL calls back on its own thread, but the JavaFX node snapshot has to be taken on
            // the JavaFX application thread, so the combining is moved there.
            Platform.runLater(new Runnable() {
               
               @Override
               public void run() {
                  if (joglImage == null) {
                     // the framebuffer was not complete: no image, as from JOGLSnapshot
                     exportImageCallBack.call(null);
                     return;
                  }
                  BufferedImage fxlImage = new JFXSnapshot().createSnapshot(root, scale);
                  // The output size comes from the JOGL image. The JavaFX image is drawn over it,
                  // and its transparent fill lets the GL content show through.
                  BufferedImage combinedImage = new BufferedImage(joglImage.getWidth(),joglImage.getHeight(),BufferedImage.TYPE_INT_ARGB);
                  Graphics g = combinedImage.getGraphics();
                  g.drawImage(joglImage, 0, 0, null);
                  // Shifts the JavaFX layer up by the scale rounded up, e.g. 1.5 gives 2 pixels.
                  g.drawImage(fxlImage, 0, -(int)Math.ceil(scale), null);
                  exportImageCallBack.call(combinedImage);
               }
            });
            // The combined image is delivered through exportImageCallBack, not through this return
            // value.
            return null;
         }
      };
      new JOGLSnapshot().getSnapshot(framework, scale, exportJOGLImageCallBack);
   }
}
