/*
 * Draws four meshes in a 100 by 100 GL view, one per quarter and each in its own colour through a
 * different renderer, then black edges over three of them, and reads back the colour at eight
 * pixels. The drawing runs in the callback given to GLTestSupport.open, and the framework is
 * closed in finally so the window goes away even when an assertion fails.
 */
package cdr.mesh.renderer;

import static cdr.joglFramework.GLTestSupport.assertColours;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Box;
import cdr.geometry.primitives.Rectangle2D;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.frame.GLFramework;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.heMesh.HEMeshFactory;
import cdr.mesh.toolkit.MeshPrimitives;

import javax.media.opengl.GL2;

import org.junit.jupiter.api.Test;

class MeshRendererTest {

	@Test
	void eachMeshRendererDrawsFacesAndEdgesWhereTheMeshIs() {
		MeshPrimitives primitives = new MeshPrimitives();
		HEMeshFactory factory = new HEMeshFactory();
		// one mesh a quarter of the 100 x 100 view, the model origin at its centre
		final Mesh3D flat = primitives.createRectangle(new Rectangle2D(-45, 5, 40, 40), factory.createMesh3D());
		final Mesh3D smooth = primitives.createRectangle(new Rectangle2D(5, 5, 40, 40), factory.createMesh3D());
		final Mesh3D box = primitives.createBox(new Box(new ArrayPoint3D(-45, -45, -5), new ArrayPoint3D(-5, -5, 0)),
				factory.createMesh3D());
		final Mesh2D plane = primitives.createRecangle(new Rectangle2D(5, -45, 40, 40), factory.createMesh2D());
		GLFramework framework = GLTestSupport.open(new GLTestSupport.Drawing() {
			public void draw(GL2 gl) {
				gl.glColor3f(1, 0, 0);
				new MeshRenderer3DFlatShaded().renderFill(gl, flat);
				gl.glColor3f(0, 1, 0);
				new MeshRenderer3DSmoothShaded().renderFill(gl, smooth);
				gl.glColor3f(0, 0, 1);
				new MeshRenderer3DOutline().renderFill(gl, box);
				gl.glColor3f(1, 1, 0);
				new MeshRenderer2DOutline().renderFill(gl, plane);
				gl.glColor3f(0, 0, 0);
				// Edges are drawn three pixels wide so that a sample lying exactly on a mesh
				// boundary falls inside the line.
				gl.glLineWidth(3);
				new MeshRenderer3DFlatShaded().renderEdges(gl, flat);
				new MeshRenderer3DOutline().renderCornerEdges(gl, box, 0.1f);
				new MeshRenderer2DOutline().renderBoundaryEdges(gl, plane);
			}
		}, 100, 100);
		try {
			// inside each mesh, on an edge of it, and between the meshes
			int[] rgb = GLTestSupport.display(framework, 25, 75, 25, 95, 75, 75, 25, 25, 25, 45, 75, 25, 75, 5, 50, 50);
			assertColours(rgb, 0xff0000, 0, 0x00ff00, 0x0000ff, 0, 0xffff00, 0, 0xffffff);
		} finally {
			GLTestSupport.close(framework);
		}
	}
}
