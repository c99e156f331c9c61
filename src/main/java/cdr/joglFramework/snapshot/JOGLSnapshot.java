package cdr.joglFramework.snapshot;

import cdr.joglFramework.frame.GLFramework;

import com.jogamp.common.nio.Buffers;

import java.awt.image.BufferedImage;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javafx.util.Callback;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

/**
 * Class to create a 2D snapshot of a JOGL frame without resizing the frame itself.
 * <p>
 * The frame is rendered into an offscreen framebuffer at the scaled size and read back as an RGB image.
 * <p>
 * Note that this uses previous framebuffer frames and there may be a bit of fringing on the objects.
 * <p>
 * For this to work a GL Event needs to be set to occur often or else this
 * will not complete and there will be an IndexOutOfBounds Exception.
 */
public class JOGLSnapshot {
   
   /**
    * Gets the snapshot image of a frame.
    * <p>
    * This requires a callback because JOGL may need a sec to generate the frame.
    * @param framework the framework to use to get the snapshot
    * @param scale the scale to scale by
    * @param exportImageCallBack the callback used to export the image into a useable object.
    */
   public void getSnapshot(final GLFramework framework, final float scale, final Callback<BufferedImage, Void> exportImageCallBack) {
      
      
      GLFramework.runLater(new Runnable() {
         
         @Override
         public void run() {
            BufferedImage bi = null;
            
            int width = framework.getWidth();
            int height = framework.getHeight();
            // The offscreen size is the frame size times scale, rounded, e.g. 801 x 600 at 1.5
            // gives 1202 x 900.
            int imgw = Math.round(width * scale);
            int imgh = Math.round(height * scale);
            
            GL2 gl = framework.getGLAutoDrawable().getGL().getGL2();
            
            // 1. BIND FBO 
            
            IntBuffer fbobuf = Buffers.newDirectIntBuffer(1);
            gl.glGenFramebuffers(1, fbobuf);
            int fboid = fbobuf.get();
            gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, fboid);
            
            // attach output color renderbuffer
            IntBuffer rbobuf = Buffers.newDirectIntBuffer(1);
            gl.glGenRenderbuffers(1, rbobuf);
            int rboid = rbobuf.get();
            gl.glBindRenderbuffer(GL.GL_RENDERBUFFER, rboid);
            gl.glRenderbufferStorage(GL.GL_RENDERBUFFER, GL.GL_RGB, imgw, imgh);
            gl.glFramebufferRenderbuffer(GL.GL_FRAMEBUFFER, GL.GL_COLOR_ATTACHMENT0,GL.GL_RENDERBUFFER, rboid);

            // attach depth renderbuffer
            IntBuffer depthrbobuf = Buffers.newDirectIntBuffer(1);
            gl.glGenRenderbuffers(1, depthrbobuf);
            int depthrboid = depthrbobuf.get();
            gl.glBindRenderbuffer(GL.GL_RENDERBUFFER, depthrboid);
            // A depth attachment is needed so depth testing still works while rendering into the
            // FBO.
            gl.glRenderbufferStorage(GL.GL_RENDERBUFFER, GL2.GL_DEPTH_COMPONENT, imgw, imgh);
            gl.glFramebufferRenderbuffer(GL.GL_FRAMEBUFFER, GL.GL_DEPTH_ATTACHMENT,	GL.GL_RENDERBUFFER, depthrboid);

            
            int status = gl.glCheckFramebufferStatus(GL.GL_FRAMEBUFFER);
            // If the framebuffer is incomplete, nothing is rendered, bi stays null and the
            // callback receives null.
            if(status == GL.GL_FRAMEBUFFER_COMPLETE) {
               // 2. RENDER
               gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
               gl.glViewport(0, 0, imgw, imgh);
               // The renderer gets the unscaled frame size plus the scale, while the viewport
               // covers the scaled buffer.
               framework.getRenderer().render(gl, width, height, scale);
       
               // 3. READ
               gl.glReadBuffer(GL.GL_COLOR_ATTACHMENT0);
               // Three floats per pixel. GL_FLOAT rows are always a multiple of 4 bytes, so the
               // default pack alignment adds no row padding.
               FloatBuffer imgbuf = FloatBuffer.allocate(imgw * imgh * 3);
               gl.glReadPixels(0, 0, imgw, imgh, GL.GL_RGB, GL.GL_FLOAT, imgbuf);
               int[] imgarray = new int[imgw * imgh];
       
               for(int i = 0; i < imgarray.length; i++) {
                  // Each channel in [0, 1] is scaled to 0-255 with truncation and packed as
                  // 0xRRGGBB, e.g. (1.0, 0.5, 0.0) gives 255, 127, 0, which is 0xFF7F00.
                  imgarray[i] = (int)(imgbuf.get(i * 3) * 255.0f);
                  imgarray[i] = (imgarray[i] << 8) + (int)(imgbuf.get(i * 3 + 1) * 255.0f);
                  imgarray[i] = (imgarray[i] << 8) + (int)(imgbuf.get(i * 3 + 2) * 255.0f);
               }
       
               int[] flippedimgarray = new int[imgarray.length];
               for(int i = 0; i < imgarray.length; i++) {
                  int x = i % imgw;
                  int y = i / imgw;
                  // GL rows run bottom to top and BufferedImage rows run top to bottom, so with
                  // imgh = 900 row 0 goes to row 899.
                  int ny = imgh - 1 - y;
                  flippedimgarray[ny * imgw + x] = imgarray[i];
               }
       
               bi = new BufferedImage(imgw, imgh, BufferedImage.TYPE_INT_RGB);
               
       
               bi.setRGB(0, 0, imgw, imgh, flippedimgarray, 0, imgw);
               
            //4. CLEAN UP
               
               gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

               // reset viewport dimensions
               gl.glViewport(0, 0, width, height);
               // The camera is set again after the viewport is restored so the projection matches
               // the on-screen size.
               framework.getCamera().setCamera(gl);
            }
            // unbind and delete the FBO and its renderbuffers, complete or not
            gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, 0);
            // Deletion happens on both paths, so a failed snapshot still frees the FBO and both
            // renderbuffers.
            gl.glDeleteRenderbuffers(2, new int[] {rboid, depthrboid}, 0);
            gl.glDeleteFramebuffers(1, new int[] {fboid}, 0);
            
            
            // The callback runs on this same thread, after the GL objects are gone.
            exportImageCallBack.call(bi);
         }
      });
   }
}
