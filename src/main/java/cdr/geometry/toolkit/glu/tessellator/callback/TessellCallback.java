package cdr.geometry.toolkit.glu.tessellator.callback;

import javax.media.opengl.glu.GLU;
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

	/**
	 * Hands a new vertex where edges cross: its coordinates.
	 */
	@Override
	public void combine(double[] coords, Object[] data, float[] weight,
			Object[] outData) {
		double[] vertex = new double[3];
	    System.arraycopy(coords, 0, vertex, 0, 3);
	    outData[0] = vertex;
	}

	@Override
	public void error(int errnum) {
		String estring;
		estring = new GLU().gluErrorString(errnum);
		System.err.println("Tessellation Error: " + estring);
	}
}
