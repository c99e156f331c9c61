/*
 * Collects a tessellation's primitives as lists of raw double[] vertices. A GL_LINE_LOOP becomes
 * one list, and GL_TRIANGLES output is split into three-vertex lists. Each vertexData array is
 * stored as received, not converted.
 */
package cdr.geometry.toolkit.glu.tessellator.callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class TessellCallbackPolygonsDoubles extends TessellCallback {
	
	private int type = -1;
	
	private final Collection<List<double[]>> polygons;
	private List<double[]> currentPolygon;

	public TessellCallbackPolygonsDoubles(Collection<List<double[]>> polygons) {
		super();
		this.polygons = (polygons==null)?new ArrayList<>():polygons;
	}

	@Override
	public void begin(int type) {
		this.type = type;
		switch (type) {
		case GL.GL_LINE_LOOP:
			currentPolygon = new ArrayList<>();
			break;
		case GL.GL_TRIANGLES:
			// A capacity of three matches one triangle per list.
			currentPolygon = new ArrayList<>(3);
			break;
		default:
			// other types ignored
		}
	}

	@Override
	public void end() {
		polygons.add(currentPolygon);
	}

	@Override
	public void vertex(Object vertexData) {
        switch (type) {
		case GL.GL_LINE_LOOP:
			{
				currentPolygon.add((double[])vertexData);
			}
			break;
		case GL.GL_TRIANGLES:
			{
				// With six triangle vertices, the first list is added here when the fourth vertex
				// arrives and the second is added by end.
				if(currentPolygon.size()==3) {
					polygons.add(currentPolygon);
					currentPolygon = new ArrayList<double[]>(3);
				}
				currentPolygon.add((double[])vertexData);
			}
			break;
		default:
			// other types ignored
		}
	}

	@Override
	public void combine(double[] coords, Object[] data, float[] weight,
			Object[] outData) {
		// Intersection vertices become new three-element arrays of the intersection's coordinates.
		double[] vertex = new double[3];
	    System.arraycopy(coords, 0, vertex, 0, 3);
	    outData[0] = vertex;
	}

	@Override
	public void error(int errnum) {
		String estring;
		estring = new GLU().gluErrorString(errnum);
		throw new RuntimeException("Tessellation Error: " + estring);
	}

}
