/*
 * Shared OpenGL drawing for any mesh type: all, boundary, interior or branching edges as line
 * segments, faces grouped by vertex count, and vertices as points. Subclasses supply only
 * setVertex, which turns a mesh vertex into a glVertex call, and all private helpers funnel into
 * it. Each public single-mesh method opens and closes its own glBegin/glEnd block, so the helpers
 * must be called only inside such a block.
 */
package cdr.mesh.renderer;

import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.datastructure.iterators.MeshIterators;

import javax.media.opengl.GL2;

public abstract class MeshRendererOutline<T extends Mesh<?, ?, ?>> {

	/**
	 * Static and created by the first constructor call, then shared by every subclass instance.
	 */
	protected static MeshIterators mi;

	protected abstract void setVertex(GL2 gl, T mesh, Vertex vertex);

	/**
	 * Constructor
	 */
	public MeshRendererOutline() {
		if (mi == null) {
			mi = new MeshIterators();
		}
	}

	public void renderEdges(GL2 gl, Iterable<T> meshList) {
		for (T mesh : meshList) {
			renderEdges(gl, mesh);
		}
	}

	/**
	 * GL_LINES pairs consecutive vertices, and setEdge emits exactly two per edge, so the pairs
	 * stay aligned.
	 */
	public void renderEdges(GL2 gl, T mesh) {		
		gl.glBegin(GL2.GL_LINES);
		setEdges(gl, mesh, mesh.iterableEdges());
		gl.glEnd();
	}

	public void renderBoundaryEdges(GL2 gl, Iterable<T> meshList) {
		for (T mesh : meshList) {
			renderBoundaryEdges(gl, mesh);
		}
	}

	public void renderBoundaryEdges(GL2 gl, T mesh) {		
		gl.glBegin(GL2.GL_LINES);
		setEdges(gl, mesh, mi.iterableBoundaryEdges(mesh));
		gl.glEnd();
	}

	public void renderInteriorEdges(GL2 gl, Iterable<T> meshList) {
		for (T mesh : meshList) {
			renderInteriorEdges(gl, mesh);
		}
	}

	public void renderInteriorEdges(GL2 gl, T mesh) {		
		gl.glBegin(GL2.GL_LINES);
		setEdges(gl, mesh, mi.iterableInteriorEdges(mesh));
		gl.glEnd();
	}

	public void renderBranchingEdges(GL2 gl, Iterable<T> meshList) {
		for (T mesh : meshList) {
			renderBranchingEdges(gl, mesh);
		}
	}

	public void renderBranchingEdges(GL2 gl, T mesh) {		
		gl.glBegin(GL2.GL_LINES);
		setEdges(gl, mesh, mi.iterableBranchingEdges(mesh));
		gl.glEnd();
	}

	public void renderFill(GL2 gl, Iterable<T> meshList) {
		for (T mesh : meshList) {
			renderFill(gl, mesh);
		}
	}

	/**
	 * Triangles and quads are each batched into a single block. N-gons need a block each, because
	 * one GL_POLYGON block draws one polygon.
	 */
	public void renderFill(GL2 gl, T mesh) {
		renderTriangles(gl, mesh);
		renderQuads(gl, mesh);
		renderNGons(gl, mesh);
	}

	/**
	 * Relies on iterableTriangles yielding three-vertex faces; a face with another count would
	 * shift every later triangle in the batch.
	 */
	public void renderTriangles(GL2 gl, T mesh) {		
		gl.glBegin(GL2.GL_TRIANGLES);
		setFaces(gl, mesh, mi.iterableTriangles(mesh));
		gl.glEnd();
	}

	public void renderQuads(GL2 gl, T mesh) {		
		gl.glBegin(GL2.GL_QUADS);
		setFaces(gl, mesh, mi.iterableQuads(mesh));
		gl.glEnd();
	}

	public void renderNGons(GL2 gl, T mesh) {		
		for (Face face : mi.iterableNGons(mesh)) {
			gl.glBegin(GL2.GL_POLYGON);
			setVertices(gl, mesh, face.iterableVertices());
			gl.glEnd();
		}
	}

	public void renderVertices(GL2 gl, Iterable<T> meshList) {
		for (T mesh : meshList) {
			renderVertices(gl, mesh);
		}
	}

	public void renderVertices(GL2 gl, T mesh) {		
		gl.glBegin(GL2.GL_POINTS);
		setVertices(gl, mesh, mesh.iterableVertices());
		gl.glEnd();
	}

	private void setVertices(GL2 gl, T mesh,
			Iterable<? extends Vertex> vertices) {
		for (Vertex v : vertices) {
			setVertex(gl, mesh, v);
		}
	}

	private void setEdges(GL2 gl, T mesh, Iterable<? extends Edge> edges) {
		for (Edge edge : edges) {
			setEdge(gl, mesh, edge);
		}
	}

	private void setFaces(GL2 gl, T mesh, Iterable<? extends Face> faces) {
		for (Face face : faces) {
			setVertices(gl, mesh, face.iterableVertices());
		}
	}

	private void setEdge(GL2 gl, T mesh, Edge edge) {
		setVertex(gl, mesh, edge.getStartVertex());
		setVertex(gl, mesh, edge.getEndVertex());
	}

}
