/*
 * Adapts 2D points to the tessellator by placing them on the z = 0 plane.
 */
package cdr.geometry.toolkit.glu.tessellator.interfaces;

import cdr.geometry.primitives.Point2D;

import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUtessellatorCallback;

public class TessellInterfacePoint2D<C extends GLUtessellatorCallback> 
extends TessellInterface<Point2D, C> {

	public TessellInterfacePoint2D(C tessCallback) {
		super(tessCallback);
	}
	
	@Override
	public void vertex(Point2D v) {
		// Each call builds a new array, which the vertex callback later receives as its data
		// instead of the Point2D.
		double[] vd = new double[]{v.x(), v.y(), 0};
		GLU.gluTessVertex(tobj, vd, 0, vd);
	}
}
