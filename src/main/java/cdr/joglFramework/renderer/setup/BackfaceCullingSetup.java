package cdr.joglFramework.renderer.setup;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

/**
 * Implementation of a RenderSetup that turns on backface culling.
 */
public class BackfaceCullingSetup implements RenderSetup {

   @Override
   public void renderSetup(GL2 gl) {
      // Sets back faces as the ones to cull. Both settings are GL state, so they stay in force
      // until something else changes them.
      gl.glCullFace(GL.GL_BACK);
      gl.glEnable(GL.GL_CULL_FACE);
   }

}
