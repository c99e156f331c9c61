/*
 * Receives the vertex stream of a GLU tessellation and adds the area of each triangle to a float
 * property. Only GL_TRIANGLES input is used: vertices are buffered in threes, and a full batch is
 * measured either when the next vertex arrives or when the primitive ends.
 */
package cdr.geometry.toolkit.glu.tessellator.callback;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Triangle2D;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.FloatProperty;
import javafx.beans.property.SimpleFloatProperty;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class TessellCallbackArea2D extends TessellCallback {

	public TessellCallbackArea2D(FloatProperty result) {
		super();
		this.result = (result!=null)?result:new SimpleFloatProperty();
		triangle = new Triangle2D();
		vertices = new ArrayList<>();
	}

	/**
	 * Holds -1 until the first begin; vertex ignores its input unless this is GL_TRIANGLES.
	 */
	private int type = -1;
	
	private final Triangle2D triangle;
    private final List<Point2D> vertices;
    private final FloatProperty result;

	@Override
	public void begin(int type) {
		this.type = type;
		switch (type) {
		case GL.GL_TRIANGLES:
			break;
		default:
			// other types ignored
		}
	}

	@Override
	public void end() {
		boolean lastTriangle = (vertices.size()==3);
		if( lastTriangle ) {
        	addArea();
        	vertices.clear();
        }
	}

	@Override
	public void vertex(Object vertexData) {
        switch (type) {
		case GL.GL_TRIANGLES:
			{
	        	// A full batch is measured before the fourth vertex starts a new one; with six
	        	// vertices, the first triangle is added here and the second in end.
	        	if(vertices.size()==3) {
	        		addArea();
	        		vertices.clear();
	        	}
	        	double[] dv = (double[])vertexData;
				vertices.add( new ArrayPoint2D((float)dv[0], (float)dv[1]) );
			}
			break;
		default:
			// other types ignored
		}
	}

	@Override
	public void combine(double[] coords, Object[] data, float[] weight,
			Object[] outData) {
		// The new intersection vertex keeps only its coordinates; the neighbour data and weights
		// are not needed for area.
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
	
	private void addArea() {
		triangle.setTriangle(vertices.get(0), vertices.get(1), vertices.get(2));
    	result.set( result.get() + triangle.getArea() );
    }
	
	public FloatProperty getResult() { return result; }

}
