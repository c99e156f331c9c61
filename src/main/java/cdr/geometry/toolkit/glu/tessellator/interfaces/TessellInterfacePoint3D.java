/*
 * Adapts 3D points to the tessellator, copying x, y and z into a double array.
 */
package cdr.geometry.toolkit.glu.tessellator.interfaces;

import cdr.geometry.primitives.Point3D;

import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUtessellatorCallback;

public class TessellInterfacePoint3D<C extends GLUtessellatorCallback> 
extends TessellInterface<Point3D, C> {

	public TessellInterfacePoint3D(C tessCallback) {
		super(tessCallback);
	}
	
	@Override
	public void vertex(Point3D v) {
		// Each call builds a new array, which the vertex callback later receives as its data
		// instead of the Point3D.
		double[] vd = new double[]{v.x(), v.y(), v.z()};
		GLU.gluTessVertex(tobj, vd, 0, vd);
	}
}
