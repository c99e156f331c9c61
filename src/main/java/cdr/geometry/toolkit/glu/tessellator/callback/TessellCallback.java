package cdr.geometry.toolkit.glu.tessellator.callback;

import javax.media.opengl.glu.GLUtessellatorCallbackAdapter;

/**
 * The base of the GLU tessellator callbacks. The tessellator interfaces also
 * register it as the edge flag callback, which makes GLU hand over the
 * tessellation as separate triangles (GL_TRIANGLES) only.
 */
public abstract class TessellCallback extends GLUtessellatorCallbackAdapter {

	@Override
	public abstract void begin(int type);

	@Override
	public abstract void end();

	@Override
	public abstract void vertex(Object vertexData);

	@Override
	public abstract void combine(double[] coords, Object[] data, float[] weight, Object[] outData);

	@Override
	public abstract void error(int errnum);
}
