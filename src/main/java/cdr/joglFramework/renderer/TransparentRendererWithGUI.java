/*
 * Draws a GUI overlay after the transparent scene by switching to a second GLGUICamera and calling
 * renderGUI; both cameras are registered with the framework at initialisation. No depth test or
 * mask is changed here, so the overlay is drawn under whatever depth state the scene pass left.
 */
package cdr.joglFramework.renderer;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLGUICamera;
import cdr.joglFramework.frame.GLFramework;

import javax.media.opengl.GL2;

public abstract class TransparentRendererWithGUI extends TransparentRenderer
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
    public void render(GL2 gl, int width, int height, float lineWidthScale)
    {
        super.render(gl, width, height, lineWidthScale);
        // The GUI camera stays applied after this frame, but the next render call applies the
        // scene camera again before drawing.
        guiCamera.setCamera(gl);
        renderGUI(gl, width, height);
    }
    protected abstract void renderGUI(GL2 gl, int width, int height);
}
