/*
 * Adds a GUI overlay to each layer of the layered opaque renderer. After a layer's scene pass, it
 * switches to a second camera built as a GLGUICamera over the framework and calls renderGUI with
 * that layer's index. Both cameras are registered with the framework during initialisation.
 */
package cdr.joglFramework.renderer;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLGUICamera;
import cdr.joglFramework.frame.GLFramework;

import javax.media.opengl.GL2;

public abstract class LayeredOpaqueRendererWithGUI extends LayeredOpaqueRenderer
{
    private GLCamera guiCamera;

    @Override
    public void initialiseRenderer(GLFramework framework)
    {
        super.initialiseRenderer(framework);
        guiCamera = new GLGUICamera(framework);
        framework.addCamera(guiCamera);
    }

    @Override
    protected void renderLayer(GL2 gl, int width, int height, float strokeWidthScale, int layer)
    {
        super.renderLayer(gl, width, height, strokeWidthScale, layer);
        // The GUI is drawn without depth writes, so the overlay leaves the depth buffer as the
        // scene pass set it for the layers that follow.
        gl.glDepthMask(false);
        guiCamera.setCamera(gl);
        renderGUI(gl, width, height, layer);
        gl.glDepthMask(true);
    }

    protected abstract void renderGUI(GL2 gl, int width, int height, int layer);
}
