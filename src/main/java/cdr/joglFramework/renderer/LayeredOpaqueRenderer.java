/*
 * Draws an opaque scene in one pass per layer, from layer 0 up to getLayers() - 1, and runs the
 * same fill-then-lines sequence for each layer. initialiseRenderer must run before render, because
 * it installs the antialiased opaque setup and creates and registers the camera that every layer
 * uses. Subclasses supply the camera and the layer count, and override whichever of the empty fill
 * and line hooks they need.
 */
package cdr.joglFramework.renderer;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.setup.RenderSetups;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

public abstract class LayeredOpaqueRenderer implements Renderer
{
    private GLCamera camera;

    @Override
    public void initialiseRenderer(GLFramework framework)
    {
        framework.setRenderSetup(RenderSetups.antialiasedOpaqueRenderSetup());
        camera = createCamera(framework);
        framework.addCamera(camera);
    }

    @Override
    public void render(GL2 gl, int width, int height, float strokeWidthScale)
    {
        // getLayers() is called again on every iteration, and a count of zero or less draws
        // nothing.
        for (int layer = 0; layer < getLayers(); layer++)
        {
            renderLayer(gl, width, height, strokeWidthScale, layer);
        }
    }

    protected void renderLayer(GL2 gl, int width, int height, float strokeWidthScale, int layer)
    {
        // The scene camera is applied again for each layer, so a subclass that switches cameras
        // after a layer (as the GUI variant does) gets it restored before the next layer.
        camera.setCamera(gl);
        // Polygon offset is on only while fills are drawn, so filled faces sit apart in depth from
        // the lines drawn over the same geometry afterwards; blending is off for the opaque fills.
        gl.glEnable(GL.GL_POLYGON_OFFSET_FILL);
        gl.glDisable(GL.GL_BLEND);
        renderFill(gl, layer);
        gl.glDisable(GL.GL_POLYGON_OFFSET_FILL);
        gl.glEnable(GL.GL_BLEND);
        // Lines are blended without writing depth, so antialiased line edges do not hide one
        // another; depth writing is restored before the next layer starts.
        gl.glDepthMask(false);
        renderLines(gl, layer);
        renderLines(gl, layer, strokeWidthScale);
        gl.glDepthMask(true);
    }

    @Override
    public GLCamera getCamera()
    {
        return camera;
    }
    
    protected void renderFill(GL2 gl, int layer)
    {
        
    }
    
    protected void renderLines(GL2 gl, int layer)
    {
        
    }
    
    protected void renderLines(GL2 gl, int layer, float strokeWidthScale)
    {
        
    }

    protected abstract GLCamera createCamera(GLFramework framework);

    protected abstract int getLayers();
}
