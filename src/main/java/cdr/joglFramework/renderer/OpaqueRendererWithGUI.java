/*
 * Draws a GUI overlay after the full opaque scene pass. It turns depth testing off, applies a
 * GLGUICamera built over the framework and calls renderGUI, so scene geometry cannot hide the
 * overlay; depth testing is switched back on afterwards.
 */
package cdr.joglFramework.renderer;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLGUICamera;
import cdr.joglFramework.frame.GLFramework;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

public abstract class OpaqueRendererWithGUI extends OpaqueRenderer
{
    private GLCamera guiCamera;

    @Override
    public void initialiseRenderer(GLFramework framework)
    {
        super.initialiseRenderer(framework);
        this.guiCamera = new GLGUICamera(framework);
        framework.addCamera(guiCamera);
    }

    @Override
    public void render(GL2 gl, int width, int height, float strokeWidth)
    {
        super.render(gl, width, height, strokeWidth);
        // This disables the depth test itself, not just depth writes, so every GUI fragment passes
        // regardless of the scene depth already in the buffer.
        gl.glDisable(GL.GL_DEPTH_TEST);
        guiCamera.setCamera(gl);
        renderGUI(gl, width, height);
        gl.glEnable(GL.GL_DEPTH_TEST);
    }

    protected abstract void renderGUI(GL2 gl, int width, int height);
}
