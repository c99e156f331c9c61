/*
 * Contract for drawing 2D meshes with OpenGL, filled or as edges, one mesh or several at a time.
 */
package cdr.mesh.renderer;

import cdr.mesh.datastructure.Mesh2D;

import javax.media.opengl.GL2;

@SuppressWarnings("javadoc")
public interface MeshRenderer2D {

	public void renderFill(GL2 gl, Iterable<Mesh2D> meshList);

	public void renderFill(GL2 gl, Mesh2D mesh);

	public void renderEdges(GL2 gl, Iterable<Mesh2D> meshList);

	public void renderEdges(GL2 gl, Mesh2D mesh);

}
