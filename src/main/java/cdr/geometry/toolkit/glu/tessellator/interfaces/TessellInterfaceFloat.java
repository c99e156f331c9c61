/*
 * Adapts float arrays of two or three coordinates to the tessellator's double interface.
 */
package cdr.geometry.toolkit.glu.tessellator.interfaces;

import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUtessellatorCallback;

public class TessellInterfaceFloat<C extends GLUtessellatorCallback> 
extends TessellInterface<float[], C> {

	public TessellInterfaceFloat(C tessCallback) {
		super(tessCallback);
	}
	
	@Override
	public void vertex(float[] v) {
		// A two-element array gets z = 0, so {1f, 2f} becomes {1.0, 2.0, 0.0}; fewer than two
		// elements throws.
		double[] vd = new double[]{v[0], v[1], v.length > 2 ? v[2] : 0};
		GLU.gluTessVertex(tobj, vd, 0, vd);
	}
}
