package cdr.joglFramework.renderer.clear;

import javax.media.opengl.GL2;

/**
 * Class used to set the background colour or clear the viewport before drawing or resizing.
 */
public interface Clear {
   /**
    * Clears the viewport prior to redrawing
    * @param gl The gl object to use for actions.
    */
   public abstract void clear(GL2 gl);
}
