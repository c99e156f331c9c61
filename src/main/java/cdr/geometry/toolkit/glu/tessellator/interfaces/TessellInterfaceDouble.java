/*
 * Passes double arrays unchanged to the tessellator.
 */
package cdr.geometry.toolkit.glu.tessellator.interfaces;

import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUtessellatorCallback;

public class TessellInterfaceDouble<C extends GLUtessellatorCallback> 
extends TessellInterface<double[], C> {

	public TessellInterfaceDouble(C tessCallback) {
		super(tessCallback);
	}
	
	@Override
	public void vertex(double[] v) {
		// The same array is both the coordinates and the data object handed back to the vertex
		// callback.
		GLU.gluTessVertex(tobj, v, 0, v);
	}
}
