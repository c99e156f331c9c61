/*
 * Renders a lit scene with the antialiased lit setup and calls the single renderFill hook twice
 * per frame. The first call draws solid polygons with blending off. The second call runs in line
 * polygon mode, blended and without depth writes, so the same geometry's edges are drawn as an
 * outline over the solid faces.
 */
package cdr.joglFramework.renderer;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.setup.RenderSetups;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

public abstract class LitRenderer implements Renderer
{
    private GLCamera camera;

    @Override
    public void initialiseRenderer(GLFramework framework)
    {
        framework.setRenderSetup(RenderSetups.antialiasedLitRenderSetup());
        camera = createCamera(framework);
        framework.addCamera(camera);
    }

    @Override
    public void render(GL2 gl, int width, int height, float strokeWidth)
    {
        camera.setCamera(gl);
        gl.glDisable(GL.GL_BLEND);
        renderFill(gl);
        gl.glEnable(GL.GL_BLEND);
        gl.glDepthMask(false);
        // Line mode turns the second renderFill call into an edge pass; polygon mode and the depth
        // mask are put back to fill and true afterwards because GL state persists into later
        // drawing.
        gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL2.GL_LINE);
        renderFill(gl);
        gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL2.GL_FILL);
        gl.glDepthMask(true);
    }

    @Override
    public GLCamera getCamera()
    {
        return camera;
    }
    
    protected void renderFill(GL2 gl)
    {
        
    }

    protected abstract GLCamera createCamera(GLFramework framework);
}
