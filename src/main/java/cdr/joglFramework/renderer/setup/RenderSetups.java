package cdr.joglFramework.renderer.setup;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

/**
 * Collection of basic implementations of the RenderSetup interface.
 * 
 * @see RenderSetup
 *
 */
public class RenderSetups {
   
   /**
    * Render setup that will set anti-aliasing for opaque elements. Also sets the smoothing hints
    * to the nicest quality.
    * @return an instance of antialiased opaque element render setup
    */
   public static RenderSetup antialiasedOpaqueRenderSetup() {
      return new AntialiasedOpaqueRenderSetup();
   }
   
   /**
    * Render setup that will set anti-aliasing for lit opaque elements.
    * @return an instance of antialiased opaque lit element render setup
    */
   public static RenderSetup antialiasedLitRenderSetup() {
      return new AntialiasedLitRenderSetup();
   }
   
   /**
    * Render setup that will set anti-aliasing for transparent elements and turns off depth buffer.
    * @return an instance of an antialiased transparent element render setup
    */
   public static RenderSetup antialiasedTransparentRenderSetup() {
      return new AntialiasedTransparentRenderSetup();
   }
   
   /**
    * Enables line, point, and polygon antialiasing. Also sets the smoothing hints to the nicest
    * quality, enables depth testing and backface culling.
    */
   private static class AntialiasedOpaqueRenderSetup implements RenderSetup {


      @Override
      public void renderSetup(GL2 gl) {
         gl.glEnable(GL2.GL_LINE_SMOOTH);
         gl.glEnable(GL2.GL_POINT_SMOOTH);
         gl.glEnable(GL2.GL_POLYGON_SMOOTH);
         // GL state carries over between setups. Anything enabled or disabled here stays that way
         // until another setup or draw call changes it.
         gl.glBlendFunc(GL2.GL_SRC_ALPHA, GL2.GL_ONE_MINUS_SRC_ALPHA);
         gl.glHint(GL2.GL_LINE_SMOOTH_HINT, GL2.GL_NICEST);
         gl.glHint(GL2.GL_POINT_SMOOTH_HINT, GL2.GL_NICEST);
         gl.glHint(GL2.GL_POLYGON_SMOOTH_HINT, GL2.GL_NICEST);
         gl.glHint(GL2.GL_PERSPECTIVE_CORRECTION_HINT, GL2.GL_NICEST);
         gl.glEnable(GL.GL_DEPTH_TEST);
         gl.glEnable(GL.GL_POLYGON_OFFSET_FILL);
         // Pushes filled polygons slightly further away in depth (factor 1 scaled by slope, plus 1
         // unit of depth resolution). Lines and points drawn on the same surface then win the
         // depth test instead of flickering.
         gl.glPolygonOffset(1.0f, 1.0f);
         gl.glEnable(GL.GL_DEPTH_TEST);
         gl.glCullFace(GL.GL_BACK);
         gl.glEnable(GL.GL_CULL_FACE);
      }
   }
   
   /**
    * Enables line and point antialiasing, depth testing, backface culling and a single light.
    */
   private static class AntialiasedLitRenderSetup implements RenderSetup {


      @Override
      public void renderSetup(GL2 gl) {
         gl.glEnable(GL2.GL_LINE_SMOOTH);
         gl.glEnable(GL2.GL_POINT_SMOOTH);
         gl.glBlendFunc(GL2.GL_SRC_ALPHA, GL2.GL_ONE_MINUS_SRC_ALPHA);
         gl.glHint(GL2.GL_LINE_SMOOTH_HINT, GL2.GL_NICEST);
         gl.glHint(GL2.GL_POINT_SMOOTH_HINT, GL2.GL_NICEST);
         gl.glHint(GL2.GL_PERSPECTIVE_CORRECTION_HINT, GL2.GL_NICEST);
         gl.glEnable(GL.GL_DEPTH_TEST); // sets depth buffer
         gl.glEnable(GL.GL_POLYGON_OFFSET_FILL);
         gl.glPolygonOffset(1.0f, 1.0f);
         gl.glEnable(GL.GL_DEPTH_TEST);
         gl.glCullFace(GL.GL_BACK);
         gl.glEnable(GL.GL_CULL_FACE);
         
         // setup material properties
         float mat_amb_diff[] = {0.5f,0.5f,0.5f,1};
         // Material arrays are RGBA. A zero specular colour with shininess 0 gives lit surfaces no
         // highlights.
         float mat_diff[] = {0.8f,0.8f,0.8f,1};
         float mat_spec[] = {0f,0f,0f,1};
         gl.glMaterialfv(GL2.GL_FRONT, GL2.GL_AMBIENT, mat_amb_diff,0);
         gl.glMaterialfv(GL2.GL_FRONT, GL2.GL_DIFFUSE, mat_diff,0);
         gl.glMaterialfv(GL2.GL_FRONT,GL2.GL_SPECULAR, mat_spec,0);
         gl.glMaterialf(GL2.GL_FRONT,GL2.GL_SHININESS, 0f);
         
         // setup light
         float light_position[] = {50,50,50,1};
         // w = 1 makes this a positional light at (50, 50, 50), not a directional one. The
         // position is transformed by the modelview matrix current at this call, so it stays fixed
         // relative to whatever matrix is loaded when the setup runs.
         gl.glLightfv(GL2.GL_LIGHT0, GL2.GL_POSITION, light_position, 0);


         // Enable a single OpenGL light.
         gl.glEnable(GL2.GL_LIGHT0);


         // Use a white ambient light.
         float global_ambient[] ={ 0.2f, 0.2f, 0.2f, 1.0f };
         // The global ambient is multiplied by the material ambient, so each channel gets 0.2 *
         // 0.5 = 0.1 even where LIGHT0 does not reach.
         gl.glLightModelfv(GL2.GL_LIGHT_MODEL_AMBIENT, global_ambient, 0);

         // Enable OpenGL lighting.
         gl.glEnable(GL2.GL_LIGHTING);
         // Colours are computed per vertex and interpolated across each face.
         gl.glShadeModel(GL2.GL_SMOOTH);
         
         // Normals are rescaled to unit length after the modelview transform, so scaled geometry
         // is not lit too brightly or too dimly.
         gl.glEnable(GL2.GL_NORMALIZE);

      }
   }
   
   /**
    * Enables line, point, and polygon antialiasing. Also sets the smoothing hints to the nicest
    * quality, enables blending and disables culling and the depth buffer.
    */
   private static class AntialiasedTransparentRenderSetup implements RenderSetup {


      @Override
      public void renderSetup(GL2 gl) {
         gl.glEnable(GL2.GL_LINE_SMOOTH);
         gl.glEnable(GL2.GL_POINT_SMOOTH);
         gl.glEnable(GL2.GL_POLYGON_SMOOTH);
         gl.glBlendFunc(GL2.GL_SRC_ALPHA, GL2.GL_ONE_MINUS_SRC_ALPHA);
         gl.glHint(GL2.GL_LINE_SMOOTH_HINT, GL2.GL_NICEST);
         gl.glHint(GL2.GL_POINT_SMOOTH_HINT, GL2.GL_NICEST);
         gl.glHint(GL2.GL_POLYGON_SMOOTH_HINT, GL2.GL_NICEST);
         gl.glHint(GL2.GL_PERSPECTIVE_CORRECTION_HINT, GL2.GL_NICEST);
         // Culling is turned off so both sides of transparent surfaces are drawn.
         gl.glDisable(GL.GL_CULL_FACE);
         gl.glEnable(GL.GL_BLEND); // sets transparency
         // With the depth test off, transparent elements never hide one another; draw order alone
         // decides what ends up on top.
         gl.glDisable(GL.GL_DEPTH_TEST); // sets depth buffer
      }
   }
}
