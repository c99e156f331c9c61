/*
 * Draws 3D meshes as one GL_POLYGON per face, sending a per-vertex normal so lighting is
 * interpolated across each face.
 */
package cdr.mesh.renderer;

import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import javax.media.opengl.GL2;

public class MeshRenderer3DSmoothShaded implements MeshRenderer3D {

	/**
	 * Constructor
	 */
	public MeshRenderer3DSmoothShaded() {
	}

	@Override
	public void renderEdges(GL2 gl, Iterable<Mesh3D> meshList) {
		for (Mesh3D mesh : meshList) {
			renderEdges(gl, mesh);
		}
	}

	/**
	 * The wireframe comes from the fill path in line polygon mode. The mode is then reset to
	 * GL_FILL, not to its earlier value.
	 */
	@Override
	public void renderEdges(GL2 gl, Mesh3D mesh) {				
		gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_LINE);
		renderFill(gl, mesh);		
		gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
	}

	@Override
	public void renderFill(GL2 gl, Iterable<Mesh3D> meshList) {
		for (Mesh3D mesh : meshList) {
			renderFill(gl, mesh);
		}
	}

	@Override
	public void renderFill(GL2 gl, Mesh3D mesh) {		
		for (Face face : mesh.iterableFaces()) {
			gl.glBegin(GL2.GL_POLYGON);
			for (Vertex vertex : face.iterableVertices()) {
				// The normal must come before glVertex, since OpenGL attaches the current normal
				// to the vertex being emitted.
				setNormal(gl, mesh.getNormal(vertex));				
				setVertex(gl, mesh.getPosition(vertex));
			}
			gl.glEnd();
		}
	}

	private void setVertex(GL2 gl, Point3D point) {
		gl.glVertex3f(point.x(), point.y(), point.z());
	}

	private void setNormal(GL2 gl, Vector3D vector) {
		gl.glNormal3f(vector.dx(), vector.dy(), vector.dz());
	}

}
