/*
 * Turns each outline loop of a GLU tessellation into line segments between consecutive vertices,
 * closing the loop from the last vertex back to the first. The prev and first fields carry the
 * open loop from begin through vertex to end.
 */
package cdr.geometry.toolkit.glu.tessellator.callback;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;

import java.util.ArrayList;
import java.util.Collection;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class TessellCallbackLineSegments2D extends TessellCallback {
	private int type = -1;
	
	private final Collection<LineSegment2D> edges;
	private Point2D prev;
	private Point2D first;

	public TessellCallbackLineSegments2D(Collection<LineSegment2D> result) {
		super();
		edges = (result!=null)?result:new ArrayList<>();
	}

	@Override
	public void begin(int type) {
		this.type = type;
		switch (type) {
		case GL.GL_LINE_LOOP:
			first = null;
			prev = null;
			break;
		default:
			// other types ignored
		}
	}

	@Override
	public void end() {
		// Closes the loop: for vertices A, B, C, vertex has added AB and BC, and this adds CA. A
		// loop with no vertices adds nothing.
		if( prev!=null && first!=null )
			edges.add( new LineSegment2D( prev, first ) );
	}

	@Override
	public void vertex(Object vertexData) {
        switch (type) {
		case GL.GL_LINE_LOOP:
			{
				double[] vd = (double[])vertexData;
				// Only the first two coordinates are kept, as floats.
				Point2D v = new ArrayPoint2D( (float)vd[0], (float)vd[1] );
				if( first==null )
					first = v;
				else
					edges.add( new LineSegment2D( prev, v ) );
				prev = v;
			}
			break;
		default:
			// other types ignored
		}
	}

	@Override
	public void combine(double[] coords, Object[] data, float[] weight,
			Object[] outData) {
		// A vertex made at an intersection carries only its coordinates.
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
	
	public Collection<LineSegment2D> getResult() { return edges; }
}
