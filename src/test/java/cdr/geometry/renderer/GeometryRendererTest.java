package cdr.geometry.renderer;

import static cdr.joglFramework.GLTestSupport.assertColours;

import cdr.colour.RGBColour;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Circle3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.frame.GLFramework;

import java.util.Arrays;

import javax.media.opengl.GL2;

import org.junit.jupiter.api.Test;

/**
 * Draws each primitive into its own cell and reads back one pixel on it and one just off it.
 */
class GeometryRendererTest {

	private static Point2D p(float x, float y) {
		return new ArrayPoint2D(x, y);
	}

	// a square about (x, y), counter-clockwise
	private static Polygon2D square(float x, float y, float half) {
		return new Polygon2D(Arrays.asList(p(x - half, y - half), p(x + half, y - half), p(x + half, y + half),
				p(x - half, y + half)));
	}

	// a U about (x, y), 30 wide and high, counter-clockwise, its notch 10 wide above (x, y - 5)
	private static Polygon2D u(float x, float y) {
		return new Polygon2D(Arrays.asList(p(x - 15, y - 15), p(x + 15, y - 15), p(x + 15, y + 15), p(x + 5, y + 15),
				p(x + 5, y - 5), p(x - 5, y - 5), p(x - 5, y + 15), p(x - 15, y + 15)));
	}

	private static Polygon2DWithHoles ring(float x, float y) {
		Polygon2DWithHoles ring = new Polygon2DWithHoles();
		ring.setOuterContour(square(x, y, 15));
		ring.addInnerContour(square(x, y, 7));
		return ring;
	}

	@Test
	void eachGeometryIsDrawnWhereItIsInItsColour() {
		// Model (x, y) lands at pixel (x + 75, y + 75).
		final GeometryRenderer gr = new GeometryRenderer();
		// cells 50 apart on a 150 x 150 view, the model origin at the pixel (75, 75)
		GLFramework framework = GLTestSupport.open(new GLTestSupport.Drawing() {
			public void draw(GL2 gl) {
				gr.setColour(gl, RGBColour.RED());
				gr.setPointSize(gl, 7);
				gr.renderPoints2D(gl, Arrays.asList(p(-60, 50)));
				gr.renderPoint3D(gl, new ArrayPoint3D(-40, 50, 0));
				gr.setColour(gl, RGBColour.GREEN());
				gr.setLineWidth(gl, 5);
				gr.renderLineSegment2D(gl, new LineSegment2D(p(-20, 50), p(20, 50)));
				gr.setColour(gl, RGBColour.BLUE());
				gr.renderPolygon2DFill(gl, square(50, 50, 15));
				gr.setColour(gl, RGBColour.YELLOW());
				gr.renderPolygon2DFill(gl, u(-50, 0));
				gr.setColour(gl, new RGBColour(1f, 0f, 1f));
				gr.renderPolygon2DFill(gl, ring(0, 0));
				gr.setColour(gl, new RGBColour(0f, 1f, 1f));
				gr.renderCircleFill(gl, new Circle2D(p(50, 0), 12), 32);
				gr.setColour(gl, new RGBColour(1f, 0.5f, 0f));
				gr.renderPolygon3DFill(gl, ring(-50, -50).getPolygon3DWithHoles(0));
				gr.setColour(gl, new RGBColour(0.5f, 0f, 0.5f));
				gr.setLineWidth(gl, 3);
				gr.renderCircleLines(gl, Circle3D.onXYWithZ(p(50, -50), 12, 0), 32);
			}
		}, 150, 150);
		try {
			int[] rgb = GLTestSupport.display(framework,
					15, 125, 35, 125, 25, 125, // points: the 2D one, the 3D one, between them
					75, 125, 75, 130, // line segment, beside it
					125, 125, 108, 108, // convex polygon, outside
					15, 85, 25, 85, 25, 65, // concave polygon (tessellated): left arm, notch, base
					64, 75, 75, 75, // polygon with a hole: ring, hole
					125, 75, 136, 86, // circle fill: centre, outside
					14, 25, 25, 25, // 3D polygon with a hole: ring, hole
					136, 25, 125, 25); // circle outline: on it, its centre
			// Pixels no geometry covers must read white.
			int white = 0xffffff;
			// The U's notch must stay white: a fill that ignored the concavity would cover it.
			// Components of 0.5 read back as 0x7f.
			assertColours(rgb, 0xff0000, 0xff0000, white, 0x00ff00, white, 0x0000ff, white, 0xffff00, white,
					0xffff00, 0xff00ff, white, 0x00ffff, white, 0xff7f00, white, 0x7f007f, white);
		} finally {
			// Closing in finally frees the GL window even when an assertion fails.
			GLTestSupport.close(framework);
		}
	}
}
