/*
 * Wraps one GLU tessellator object and routes its vertex, begin, end, error, combine and edge-flag
 * events to a single callback object. Subclasses implement vertex to turn their point type into a
 * double coordinate array. Callers set properties, then nest beginPolygon, beginContour, vertex
 * per point, endContour and endPolygon, and call delete once the tessellator is no longer needed.
 */
package cdr.geometry.toolkit.glu.tessellator.interfaces;

import cdr.geometry.primitives.Vector3D;

import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUtessellator;
import javax.media.opengl.glu.GLUtessellatorCallback;

public abstract class TessellInterface<T, C extends GLUtessellatorCallback> {
	protected final GLUtessellator tobj;
	private final C tessCallback;
	
	public TessellInterface(C tessCallback) {
		tobj = GLU.gluNewTess();
		this.tessCallback = tessCallback;
		// Runs during construction, so an override in a subclass executes before that subclass's
		// own fields are assigned.
		registerCallbacks(tessCallback);
	}

	protected C getCallback() {
		return tessCallback;
	}

	protected void registerCallbacks(GLUtessellatorCallback tessCallback) {
		GLU.gluTessCallback(tobj, GLU.GLU_TESS_VERTEX, tessCallback);
		GLU.gluTessCallback(tobj, GLU.GLU_TESS_BEGIN, tessCallback);
		GLU.gluTessCallback(tobj, GLU.GLU_TESS_END, tessCallback);
		GLU.gluTessCallback(tobj, GLU.GLU_TESS_ERROR, tessCallback);
		GLU.gluTessCallback(tobj, GLU.GLU_TESS_COMBINE, tessCallback);
		GLU.gluTessCallback(tobj, GLU.GLU_TESS_EDGE_FLAG, tessCallback);
	}
	
	public void delete() {
		GLU.gluDeleteTess(tobj);
	}
	
	public void setWindingRule(int windingRule) {
		GLU.gluTessProperty(tobj, GLU.GLU_TESS_WINDING_RULE, windingRule);
	}		
	
	public void setNormal(Vector3D normal) {
		setNormal(new double[]{normal.dx(), normal.dy(), normal.dz()});
	}
	
	protected void setNormal(double[] normal) {
		GLU.gluTessNormal(tobj, normal[0], normal[1], normal[2]);		
	}
	
	public void setBoundaryOnly(boolean boundaryOnly) {
		GLU.gluTessProperty(tobj, GLU.GLU_TESS_BOUNDARY_ONLY, boundaryOnly ? 1 : 0);
	}
	
	public void beginPolygon() {
		// With null polygon data, callback variants that take polygon data receive null.
		GLU.gluTessBeginPolygon(tobj, null);	
	}
	
	public void beginContour() {
		GLU.gluTessBeginContour(tobj);	
	}
	
	public void endContour() {
		GLU.gluTessEndContour(tobj);	
	}
	
	public void endPolygon() {
		GLU.gluTessEndPolygon(tobj);
	}
	
	public abstract void vertex(T v);
}
