package cdr.joglFramework.renderer.clear;

import cdr.colour.Colour;
import cdr.colour.RGBColour;

import javax.media.opengl.GL2;

/**
 * Collection of basic implementations of the clear interface.
 * 
 * @see Clear
 *
 */
public class Clears {
   
   /**
    * Gets a clear that clears the buffers and the z-buffer (draws the new viewport over the top of the old
    * with a white background.
    * @return an instance of a white viewport clear
    */
   public static Clear WHITE() {
      // Clears the colour and depth buffers together, so every frame starts with both the
      // background colour and a reset depth test.
      return new ColourClear(GL2.GL_COLOR_BUFFER_BIT | GL2.GL_DEPTH_BUFFER_BIT, RGBColour.WHITE());
   }
   
   /**
    * A clear that clears the buffers and the z-buffer (draws the new viewport over the top of the old.
    * @param colour the colour to set.
    * @return an instance of a colour clear
    */
   public static Clear Colour(Colour colour) {
      return new ColourClear(GL2.GL_COLOR_BUFFER_BIT | GL2.GL_DEPTH_BUFFER_BIT, colour);
   }
   
   private static class ColourClear implements Clear {
      private final Colour colour;
      private final int clearMask;
      
      public ColourClear(int clearMask, Colour colour) {
         this.clearMask = clearMask;
         this.colour = colour;
      }
      
      @Override
      public void clear(GL2 gl) {
         // glClearColor only sets state; the glClear call after it is what fills the buffers with
         // that colour. If the two were swapped, the new colour would only show on the next clear.
         gl.glClearColor(colour.red(), colour.green(), colour.blue(), colour.alpha());
         gl.glClear(clearMask);
      }
      
   }
}
