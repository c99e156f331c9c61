/*
 * Builds a 2D mesh from the triangles of a GLU tessellation through a MeshBuilder. Vertices are
 * gathered in threes. A full batch becomes a mesh polygon when the next vertex arrives, and end
 * builds whatever is left and empties the list for the next primitive.
 */
package cdr.geometry.toolkit.glu.tessellator.callback;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Point2D;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.fvMesh.FVMesh;
import cdr.mesh.toolkit.MeshBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class TessellCallbackMesh2D extends TessellCallback {
	private int type = -1;
	
	private final MeshBuilder.D2 mb;
	private final List<Point2D> pointList;

	public TessellCallbackMesh2D(Mesh2D result) {
		super();
		// Without a given mesh, faces go into a new FVMesh.D2.
		mb = new MeshBuilder.D2( result!=null?result:new FVMesh.D2() );
		pointList = new ArrayList<>();
	}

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
		mb.buildPolygon(pointList);
		pointList.clear();
	}

	@Override
	public void vertex(Object vertexData) {
        switch (type) {
		case GL.GL_TRIANGLES:
			{
	        	// Flushes a complete triangle before the fourth vertex begins the next; six
	        	// vertices give one face here and one in end.
	        	if(pointList.size()==3) {
	        		mb.buildPolygon(pointList);
	        		pointList.clear();
	        	}
	        	double[] dv = (double[])vertexData;
				pointList.add( new ArrayPoint2D((float)dv[0], (float)dv[1]) );
			}
			break;
		default:
			// other types ignored
		}
	}

	@Override
	public void combine(double[] coords, Object[] data, float[] weight,
			Object[] outData) {
		// Intersection vertices keep just their coordinates; the weights are not used.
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
	
	public Mesh2D getResult() { return mb.getResult(); }

}
