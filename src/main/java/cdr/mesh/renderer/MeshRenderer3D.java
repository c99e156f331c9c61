/*
 * Contract for drawing 3D meshes with OpenGL, filled or as edges, one mesh or several at a time.
 */
package cdr.mesh.renderer;

import cdr.mesh.datastructure.Mesh3D;

import javax.media.opengl.GL2;

@SuppressWarnings("javadoc")
public interface MeshRenderer3D {

	public void renderFill(GL2 gl, Iterable<Mesh3D> meshList);

	public void renderFill(GL2 gl, Mesh3D mesh);

	public void renderEdges(GL2 gl, Iterable<Mesh3D> meshList);

	public void renderEdges(GL2 gl, Mesh3D mesh);

}
