package cdr.joglFramework.renderer.setup;

import javax.media.opengl.GL2;

/**
 * An interface that performs rendering setup prior to drawing elements.
 * <p>
 * The main renderer will call this command the first time it renders and any time a
 * property changes.
 */
public interface RenderSetup {
   /**
    * This is to be used to perform any rendering setup needed for each frame.
    * <p>
    * This will be performed prior to any calls to draw the elements.
    * @param gl
    */
   public abstract void renderSetup(GL2 gl);
   
}
