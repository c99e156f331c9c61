/*
 * Replays each tessellated primitive straight into immediate-mode GL. Begin and end bracket it
 * with glBegin and glEnd, and every vertex arrives as a double array whose first three values are
 * x, y and z.
 */
package cdr.geometry.renderer.tessellator.callback;

import cdr.geometry.toolkit.glu.tessellator.callback.TessellCallback;

import javax.media.opengl.GL2;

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
}
