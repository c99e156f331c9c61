package cdr.graph.renderer;

import static cdr.joglFramework.GLTestSupport.assertColours;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.path.Path2D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph2D;
import cdr.graph.methods.paths.dijkstra.DijkstraSingleSource;
import cdr.graph.model.distanceFlow.MapDistanceFlowModel;
import cdr.graph.model.flow.euclidean.EuclideanFlowModel;
import cdr.graph.model.flow.mapFlowModel.MapFlowModel;
import cdr.graph.model.path.ShortestPathTree2D;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.frame.GLFramework;

import javax.media.opengl.GL2;

import org.junit.jupiter.api.Test;

class GraphRendererTest {

	@Test
	void graphPathFlowAndDistanceRenderersColourTheEdges() {
		// a to b to c along y = 0, 40 apart; two paths: a-b-c and a-b
		final VEGraph2D graph = new VEGraph2D();
		GraphVertex a = graph.addVertex(new ArrayPoint2D(-40, 0));
		GraphVertex b = graph.addVertex(new ArrayPoint2D(0, 0));
		GraphVertex c = graph.addVertex(new ArrayPoint2D(40, 0));
		graph.connect(a, b);
		graph.connect(b, c);
		// Distances from a: b at 40, c at 80.
		final ShortestPathTree2D tree = new DijkstraSingleSource.D2().createShortestPathTreeMetric(graph, a);
		final Path2D path = tree.getShortestPath(c);
		final EuclideanFlowModel.D2 flows = new EuclideanFlowModel.D2(new MapFlowModel<Point2D, LineSegment2D>(graph));
		// a-b lies on both paths and carries flow 2; b-c carries 1.
		flows.addPath(path, 1);
		flows.addPath(tree.getShortestPath(b), 1);
		final MapDistanceFlowModel.D2 distanceFlows = new MapDistanceFlowModel.D2(graph);
		distanceFlows.addPath(path, 1, tree);
		// one renderer a band, the bands 25 apart on a 100 x 150 view, the model origin at the pixel (50, 75)
		GLFramework framework = GLTestSupport.open(new GLTestSupport.Drawing() {
			public void draw(GL2 gl) {
				gl.glPushMatrix();
				// Bands at model y 50, 25, 0, -25 and -50, that is pixel rows 125, 100, 75, 50 and
				// 25; model x -40, 0 and 40 fall on pixels 10, 50 and 90.
				gl.glTranslatef(0, 50, 0);
				gl.glColor3f(1, 0, 0);
				gl.glPointSize(9);
				new GraphRenderer().renderVertices(gl, graph);
				gl.glColor3f(0, 0, 0);
				gl.glLineWidth(3);
				new GraphRenderer().renderEdges(gl, graph);
				gl.glTranslatef(0, -25, 0);
				gl.glColor3f(0, 1, 0);
				new PathRenderer().renderPath2D(gl, path);
				// flow 2 on a-b: red and 7 wide; flow 1 on b-c: blue and 3 wide
				gl.glTranslatef(0, -25, 0);
				FlowRenderer fr = new FlowRenderer();
				// Flows 1 to 2 map onto widths 3 to 7 and onto hues from blue to red.
				fr.renderFlowEdges(gl, flows, null, fr.createEdgeFlowLineWidthMap(1, 2, 3, 7),
						fr.createEdgeFlowHueMap(1, 2));
				// hues by the larger distance from a (0 red to 80 blue): a-b 40 green, b-c 80 blue
				gl.glTranslatef(0, -25, 0);
				// Set back to 3, because the flow band drew with widths from its own map.
				gl.glLineWidth(3);
				DistanceRenderer dr = new DistanceRenderer();
				dr.renderDistanceEdges(gl, graph, tree, graph.iterableEdges(), dr.createVertexDistanceHueMap(0, 80));
				// hues along the edges by the distance from a: 20 yellow, 40 green, 60 cyan
				gl.glTranslatef(0, -25, 0);
				DistanceFlowRenderer dfr = new DistanceFlowRenderer();
				dfr.renderGradientDistanceFlowEdges(gl, distanceFlows, distanceFlows.iterableDistanceFlowEdges(), null,
						dfr.createVertexDistanceHueMap(0, 80));
				gl.glPopMatrix();
			}
		}, 100, 150);
		try {
			// Pixel pairs (x, y): the vertex a, then two points per band left and right of b, plus
			// probes just off the edges.
			int[] rgb = GLTestSupport.display(framework, 10, 125, 30, 125, 30, 130, 30, 100, 70, 100, 30, 75, 30, 72,
					70, 75, 70, 72, 30, 50, 70, 50, 30, 25, 50, 25, 70, 25);
			// (30, 130) is 5 above a 3-wide line; at (70, 72) the 3-wide blue edge is missed, but
			// at (30, 72) the 7-wide red one is hit.
			assertColours(rgb, 0xff0000, 0, 0xffffff, 0x00ff00, 0x00ff00, 0xff0000, 0xff0000, 0x0000ff, 0xffffff,
					0x00ff00, 0x0000ff, 0xffff00, 0x00ff00, 0x00ffff);
		} finally {
			// Closed in finally so a failed check does not leave the window open.
			GLTestSupport.close(framework);
		}
	}
}
