package cdr.mesh.renderer;

import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import java.util.Iterator;

import javax.media.opengl.GL2;

public class MeshRenderer3DOutline extends MeshRendererOutline<Mesh3D> implements
		MeshRenderer3D {

	/**
	 * Constructor
	 */
	public MeshRenderer3DOutline() {
		super();
	}

	/**
	 * Renders the edges found between non-coplanar polygons.
	 * 
	 * @param gl
	 *            The GL2 instance that will be used to render the renderList
	 * @param renderList
	 *            Meshes that will be rendered
	 * @param dpThreshold
	 *            Greater values will result in less edges being rendered
	 */
	public void renderCornerEdges(GL2 gl, Iterable<Mesh3D> renderList,
			float dpThreshold) {
		for (Mesh3D mesh : renderList) {
			renderCornerEdges(gl, mesh, dpThreshold);
		}
	}

	/**
	 * Renders the edges found between non-coplanar polygons.
	 * 
	 * @param gl
	 *            The GL2 instance that will be used to render the meshe(s)
	 * @param mesh
	 *            Mesh that will be rendered
	 * @param dpThreshold
	 *            Greater values will result in less edges being rendered
	 */
	public void renderCornerEdges(GL2 gl, Mesh3D mesh, float dpThreshold) {
		// All selected edges go into one GL_LINES batch, two vertices per edge.
		gl.glBegin(GL2.GL_LINES);
		for (Edge edge : mi.iterableInteriorEdges(mesh)) {
			// Takes the first two faces of the edge; an edge with fewer than two would make next()
			// throw.
			Iterator<Face> it = edge.iterableFaces().iterator();
			Face face0 = it.next();
			Face face1 = it.next();
			Vector3D n0 = mesh.getNormal(face0);
			Vector3D n1 = mesh.getNormal(face1);
			float dp = n0.dotProduct(n1);

			// Render edge if dot product falls outside threshold
			if (Math.abs(1 - dp) > dpThreshold) {
				setPosition(gl, mesh.getPosition(edge.getStartVertex()));
				setPosition(gl, mesh.getPosition(edge.getEndVertex()));
			}
		}
		gl.glEnd();
	}

	@Override
	protected void setVertex(GL2 gl, Mesh3D mesh, Vertex vertex) {
		setPosition(gl, mesh.getPosition(vertex));
	}

	private void setPosition(GL2 gl, Point3D pos) {
		gl.glVertex3f(pos.x(), pos.y(), pos.z());
	}

}
