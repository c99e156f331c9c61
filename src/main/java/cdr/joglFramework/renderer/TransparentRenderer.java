/*
 * Renders a transparent scene with the antialiased transparent setup. After the camera is applied,
 * it calls two back-to-front hooks, the second of which receives the line-width scale. It changes
 * no blend, depth or polygon state itself.
 */
package cdr.joglFramework.renderer;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.setup.RenderSetups;

import javax.media.opengl.GL2;

public abstract class TransparentRenderer implements Renderer
{
    private GLCamera camera;

    @Override
    public void initialiseRenderer(GLFramework framework)
    {
        framework.setRenderSetup(RenderSetups.antialiasedTransparentRenderSetup());
        camera = createCamera(framework);
        framework.addCamera(camera);
    }

    @Override
    public void render(GL2 gl, int width, int height, float lineWidthScale)
    {
        camera.setCamera(gl);
        // Nothing here sorts geometry, so the back-to-front order is entirely up to what the
        // subclass draws in these hooks.
        renderBackToFront(gl);
        renderBackToFront(gl, lineWidthScale);
    }

    @Override
    public GLCamera getCamera()
    {
        return camera;
    }

    protected void renderBackToFront(GL2 gl)
    {

    }

    protected void renderBackToFront(GL2 gl, float lineWidthScale)
    {

    }

    protected abstract GLCamera createCamera(GLFramework framework);
}
