/*
 * Draws an opaque scene in a single pass. The camera is applied, fills are drawn with polygon
 * offset on and blending off, and then both line hooks draw blended with depth writes off.
 * initialiseRenderer must be called before render, since it installs the setup from
 * createRenderSetup and registers the camera from createCamera. The three drawing hooks are empty
 * by default.
 */
package cdr.joglFramework.renderer;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.setup.RenderSetup;
import cdr.joglFramework.renderer.setup.RenderSetups;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

public abstract class OpaqueRenderer implements Renderer
{
    private GLCamera camera;

    @Override
    public void initialiseRenderer(GLFramework framework)
    {
        framework.setRenderSetup(createRenderSetup());
        camera = createCamera(framework);
        framework.addCamera(camera);
    }
    
    /**
     * This can be overridden to choose another setup; it is called once, from initialiseRenderer,
     * before the camera is created.
     */
    public RenderSetup createRenderSetup()
    {
        return RenderSetups.antialiasedOpaqueRenderSetup();
    }

    @Override
    public void render(GL2 gl, int width, int height, float strokeWidthScale)
    {
        camera.setCamera(gl);
        gl.glEnable(GL.GL_POLYGON_OFFSET_FILL);
        gl.glDisable(GL.GL_BLEND);
        renderFill(gl);
        gl.glDisable(GL.GL_POLYGON_OFFSET_FILL);
        gl.glEnable(GL.GL_BLEND);
        gl.glDepthMask(false);
        // The second line hook receives strokeWidthScale, which the Renderer contract defines as
        // 1/camera scale: at a camera scale of 4 it is 0.25, and a stroke that wide in model units
        // covers one pixel.
        renderLines(gl);
        renderLines(gl, strokeWidthScale);
        gl.glDepthMask(true);
    }

    @Override
    public GLCamera getCamera()
    {
        return camera;
    }

    protected abstract GLCamera createCamera(GLFramework framework);

    protected void renderFill(GL2 gl)
    {

    }

    protected void renderLines(GL2 gl)
    {

    }

    protected void renderLines(GL2 gl, float lineWidthScale)
    {

    }
}
