package cdr.joglFramework.snapshot;

import java.awt.image.BufferedImage;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.transform.Scale;
import javafx.scene.transform.Transform;

/**
 * This class generates a snapshot of a JavaFX node.
 * <p>
 * You can scale this from the original scale but it may cause blurring.
 */
public class JFXSnapshot {
   
   /**
    * Creates a bufferedImage for a given javaFX node
    * @param root the node to create the snapshot of
    * @param scale the scale to change the image to
    * @return a snapshot image of the given node at the given scale
    */
   public BufferedImage createSnapshot(Node root, float scale) {     
      SnapshotParameters param = new SnapshotParameters();
      Transform transform = new Scale(scale,scale);
      param.setTransform(transform);
      // White with alpha 0, so areas the node does not paint stay transparent when this image is
      // layered over another.
      param.setFill(new Color(1,1,1,0));
      WritableImage fxImage = root.snapshot(param, null);
      // Passing null makes SwingFXUtils allocate a new BufferedImage.
      return SwingFXUtils.fromFXImage(fxImage, null);
   }
}
