/*
 * Draws 2D meshes through the inherited outline routines, which satisfy MeshRenderer2D; it only
 * supplies vertex emission, passing each vertex's 2D position to glVertex2f.
 */
package cdr.mesh.renderer;

import cdr.geometry.primitives.Point2D;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Vertex;

import javax.media.opengl.GL2;

public class MeshRenderer2DOutline extends MeshRendererOutline<Mesh2D>
		implements MeshRenderer2D {

	/**
	 * Constructor
	 */
	public MeshRenderer2DOutline() {
	}

	@Override
	protected void setVertex(GL2 gl, Mesh2D mesh, Vertex vertex) {
		setPosition(gl, mesh.getPosition(vertex));
	}

	private void setPosition(GL2 gl, Point2D pos) {
		gl.glVertex2f(pos.x(), pos.y());
	}

}
