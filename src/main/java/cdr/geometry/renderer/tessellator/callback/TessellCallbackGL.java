package cdr.geometry.renderer.tessellator.callback;

import cdr.geometry.toolkit.glu.tessellator.callback.TessellCallback;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

/**
 * A tessellator callback that draws the tessellation into GL.
 */
public class TessellCallbackGL extends TessellCallback {

	private final GL2 gl;

	public TessellCallbackGL(GL2 gl) {
		super();
		this.gl = gl;
	}

	@Override
	public void begin(int type) {
		gl.glBegin(type);
	}

	@Override
	public void end() {
		gl.glEnd();
	}

	@Override
	public void vertex(Object vertexData) {
		gl.glVertex3dv((double[]) vertexData, 0);
	}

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
