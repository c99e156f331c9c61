/*
 * Checks shortest-path trees, path measures and flow and distance-flow models on small hand-built
 * graphs whose distances can be worked out by hand. Each test builds its own graph, most through
 * chain, which turns a list of coordinates into connected segments with GraphBuilder, so no state
 * is shared between tests. A tree comes from a Dijkstra, single-sink or nearest-sink search with a
 * chosen cost evaluator. Its paths are then measured, collected or fed into flow models, and the
 * asserted numbers follow from the geometry traced in the comments below.
 */
package cdr.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.graph.create.GraphBuilder;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.path.Path2D;
import cdr.graph.datastructure.euclidean.path.Path3D;
import cdr.graph.datastructure.euclidean.path.Paths2D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph2D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph3D;
import cdr.graph.measures.Path2DMeasures;
import cdr.graph.measures.Path3DMeasures;
import cdr.graph.measures.walkingTime.WalkingSpeed;
import cdr.graph.methods.paths.NearestSinkShortestPaths2D;
import cdr.graph.methods.paths.SingleSinkShortestPaths;
import cdr.graph.methods.paths.SingleSinkShortestPaths2D;
import cdr.graph.methods.paths.dijkstra.DijkstraSingleSource;
import cdr.graph.methods.paths.evaluateCost.CompositeCostEvaluator;
import cdr.graph.methods.paths.evaluateCost.CostEvaluatorDepth;
import cdr.graph.methods.paths.evaluateCost.euclidean.CostEvaluatorAngular;
import cdr.graph.methods.paths.evaluateCost.euclidean.CostEvaluatorMetric;
import cdr.graph.model.distance.MapDistanceModel;
import cdr.graph.model.distanceFlow.DistanceFlowEdge;
import cdr.graph.model.distanceFlow.MapDistanceFlowModel;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowVertex;
import cdr.graph.model.flow.euclidean.FlowModel2D;
import cdr.graph.model.flow.mapFlowModel.MapFlowModel;
import cdr.graph.model.path.ShortestPathTree;
import cdr.graph.model.path.ShortestPathTree2D;
import cdr.graph.model.path.ShortestPathTree3D;

/** Shortest paths and path measures, and flow and distance-flow models. */
class GraphPathsTest {

	/**
	 * A right-angle turn costs this much under the angular measures, so turn counts become
	 * multiples of it, e.g. three turns give 3 * HALF_PI.
	 */
	private static final float HALF_PI = (float) (Math.PI / 2);

	/** a graph of the segments between consecutive points (x, y), each segment once */
	private static Graph2D chain(float... xy) {
		// The loop stops while a full next point remains, so n points give n - 1 segments and an
		// odd trailing value is ignored.
		List<LineSegment2D> segments = new ArrayList<>();
		for (int i = 0; i + 3 < xy.length; i += 2)
			segments.add(GraphTest.seg(xy[i], xy[i + 1], xy[i + 2], xy[i + 3]));
		// false keeps a repeated segment as a single edge; with null as target the builder returns
		// a graph of its own.
		return new GraphBuilder().createGraphFromLineSegments(segments, false, null);
	}

	/**
	 * From S (0,0) to T (2,2): a staircase of 4 unit edges with three turns,
	 * (0,0) (1,0) (1,1) (2,1) (2,2), and a detour of length 6 with two turns,
	 * (0,0) (0,3) (2,3) (2,2).
	 */
	private static Graph2D routes() {
		// The final (0,0) repeats the start, so the seven segments close into a loop and the
		// builder joins the shared ends into seven vertices.
		return chain(0, 0, 1, 0, 1, 1, 2, 1, 2, 2, 2, 3, 0, 3, 0, 0);
	}

	/**
	 * Looks up a vertex by its exact coordinates, which must match a segment end used to build the
	 * graph.
	 */
	private static GraphVertex at(Graph2D graph, float x, float y) {
		return graph.getVertex(new ArrayPoint2D(x, y));
	}

	/**
	 * Copies each position in path order into an ArrayPoint2D, so a whole path compares against an
	 * expected list in one assertEquals.
	 */
	private static List<Point2D> points(Path2D path) {
		List<Point2D> points = new ArrayList<>();
		for (GraphVertex v : path.iterableVertices())
			points.add(new ArrayPoint2D(path.getPosition(v)));
		return points;
	}

	@Test
	void metricPathIsShortestAndAngularPathTurnsLeast() {
		Graph2D graph = routes();
		GraphVertex s = at(graph, 0, 0);
		GraphVertex t = at(graph, 2, 2);
		DijkstraSingleSource.D2 dijkstra = new DijkstraSingleSource.D2();

		ShortestPathTree2D metric = dijkstra.createShortestPathTreeMetric(graph, s);
		assertEquals(4f, metric.getDistance(t), 1e-5f);
		assertEquals(5f, metric.getMaxDistance(), 1e-5f); // (2,3), by (2,2) or by (0,3)
		Path2D shortest = metric.getShortestPath(t);
		// the path runs from the vertex asked for back to the source
		assertEquals(Arrays.asList(new ArrayPoint2D(2, 2), new ArrayPoint2D(2, 1), new ArrayPoint2D(1, 1),
				new ArrayPoint2D(1, 0), new ArrayPoint2D(0, 0)), points(shortest));
		assertSame(s, shortest.getLastVertex());
		assertEquals(4, shortest.getPolyline().edgeCount());
		Path2DMeasures measures = new Path2DMeasures();
		assertEquals(4f, measures.getMetricLength(shortest), 1e-5f);
		// The staircase turns at (1,0), (1,1) and (2,1), a right angle each time.
		assertEquals(3 * HALF_PI, measures.getAngularLength(shortest), 1e-5f);

		ShortestPathTree2D angular = dijkstra.createShortestPathTreeAngular(graph, s);
		// The detour turns only at (0,3) and (2,3), so angularly it beats the staircase's three
		// turns although it is two units longer.
		assertEquals(2 * HALF_PI, angular.getDistance(t), 1e-5f);
		Path2D straightest = angular.getShortestPath(t);
		assertEquals(Arrays.asList(new ArrayPoint2D(2, 2), new ArrayPoint2D(2, 3), new ArrayPoint2D(0, 3),
				new ArrayPoint2D(0, 0)), points(straightest));
		assertEquals(6f, measures.getMetricLength(straightest), 1e-5f);

		// Relative lengths are measured against the smallest value in the collection: metric 6
		// against 4 gives 6 / 4 - 1 = 0.5, and angular 3 * HALF_PI against 2 * HALF_PI also gives
		// 0.5.
		Paths2D both = new Paths2D(Arrays.asList(shortest, straightest));
		Path2D outside = metric.getShortestPath(at(graph, 2, 3));
		// Measuring a path does not add it to the collection, as the contains checks below show.
		both.getMetricLength(outside);
		assertTrue(both.contains(straightest)); // in the collection, not yet measured
		assertFalse(both.contains(outside)); // measured, not in the collection
		assertEquals(4f, both.getMinMetric(), 1e-5f);
		assertEquals(0.5f, both.getRelativeMetricLength(straightest), 1e-5f);
		assertEquals(0.5f, both.getRelativeAngularLength(shortest), 1e-5f);

		assertEquals(10f, WalkingSpeed.averageWalkingSpeed(14f), 1e-5f);
	}

	@Test
	void depthAndCompositeCosts() {
		Graph2D graph = routes();
		GraphVertex s = at(graph, 0, 0);
		GraphVertex t = at(graph, 2, 2);
		DijkstraSingleSource<Point2D, LineSegment2D> dijkstra = new DijkstraSingleSource<>();
		// Depth counts edges, so the three-edge detour beats the four-edge staircase.
		assertEquals(3f, dijkstra.createShortestPathTreeDepth(graph, s).getDistance(t), 1e-5f);

		// metric plus ten times angular: 4 + 15 pi against 6 + 10 pi, the detour wins
		CompositeCostEvaluator<Point, LineSegment<?>> composite = new CompositeCostEvaluator<>();
		composite.addEvaluateCost(new CostEvaluatorMetric(), 1);
		composite.addEvaluateCost(new CostEvaluatorAngular(), 10);
		ShortestPathTree tree = dijkstra.createShortestPathTree(graph, s, composite);
		assertEquals(6 + 20 * HALF_PI, tree.getDistance(t), 1e-4f);
		// A parent of (2,3) shows the composite tree reached T by the detour's last step rather
		// than from (2,1).
		assertSame(at(graph, 2, 3), tree.getParent(t));

		// a start distance is where the source begins
		assertEquals(12f, dijkstra.createShortestPathTree(graph, s, new CostEvaluatorDepth(9)).getDistance(t), 1e-5f);
		assertEquals(4.5f, dijkstra.createShortestPathTree(graph, s, new CostEvaluatorMetric.D2(0.5f)).getDistance(t), 1e-5f);
	}

	@Test
	void sinkTreesGiveDistancesToTheNearestSink() {
		// a line of five vertices, x = 0..4
		Graph2D line = chain(0, 0, 1, 0, 2, 0, 3, 0, 4, 0);
		// The tree is rooted at the sink, so getDistance gives the distance to (4,0): four unit
		// edges from (0,0).
		ShortestPathTree2D toEnd = new SingleSinkShortestPaths2D().createShortestPathTreeMetric(line, at(line, 4, 0));
		assertEquals(4f, toEnd.getDistance(at(line, 0, 0)), 1e-5f);

		ShortestPathTree2D nearest = new NearestSinkShortestPaths2D().createShortestPathTreeMetric(line,
				Arrays.asList(at(line, 0, 0), at(line, 4, 0)));
		// Each vertex takes the nearer of the two end sinks; the middle vertex (2,0) is 2 from
		// both.
		float[] expected = { 0, 1, 2, 1, 0 };
		for (int x = 0; x < 5; x++)
			assertEquals(expected[x], nearest.getDistance(at(line, x, 0)), 1e-5f);
		// Parents point toward the nearest sink, and a sink itself has none.
		assertSame(at(line, 0, 0), nearest.getParent(at(line, 1, 0)));
		assertNull(nearest.getParent(at(line, 4, 0)));
		// The path from (1,0) holds two vertices, itself and the sink (0,0).
		assertEquals(2, nearest.getShortestPath(at(line, 1, 0)).length());
		// the temporary super sink is gone again
		assertEquals(5, line.vertexCount());
		assertEquals(4, line.edgeCount());

		ShortestPathTree2D nearestAngular = new NearestSinkShortestPaths2D().createShortestPathTreeAngular(line,
				Arrays.asList(at(line, 0, 0)));
		// The line is straight, so reaching (4,0) from the sink takes no turn.
		assertEquals(0f, nearestAngular.getDistance(at(line, 4, 0)), 1e-5f);

		// single-sink trees take symmetric costs only
		CostEvaluatorDepth oneWay = new CostEvaluatorDepth() {
			@Override
			public boolean isSymmetric() {
				return false;
			}
		};
		// fail only runs if no exception is thrown; the expected UnsupportedOperationException is
		// caught and ignored.
		try {
			new SingleSinkShortestPaths<Object, Object>().createShortestPathTree(line, at(line, 0, 0), oneWay);
			fail();
		} catch (UnsupportedOperationException expectedException) {
		}
	}

	@Test
	void unreachableVerticesAndASingleVertexGraph() {
		Graph2D graph = routes();
		// The island has no edges, so the metric search never reaches it.
		GraphVertex island = graph.addVertex(new ArrayPoint2D(9, 9));
		ShortestPathTree2D tree = new DijkstraSingleSource.D2().createShortestPathTreeMetric(graph, at(graph, 0, 0));
		// Unreached vertices report Float.MAX_VALUE and no parent.
		assertEquals(Float.MAX_VALUE, tree.getDistance(island));
		assertNull(tree.getParent(island));

		VEGraph2D lone = new VEGraph2D();
		GraphVertex only = lone.addVertex(new ArrayPoint2D(1, 1));
		// With one vertex and no edges, the tree holds only its source at distance 0.
		ShortestPathTree2D single = new DijkstraSingleSource.D2().createShortestPathTreeAngular(lone, only);
		assertEquals(0f, single.getDistance(only));
		assertEquals(0f, single.getMaxDistance());
		Path2D path = single.getShortestPath(only);
		// A path to the source itself has one vertex and a polyline with no edges.
		assertEquals(1, path.length());
		assertEquals(0, path.getPolyline().edgeCount());
	}

	@Test
	void threeDimensionalPaths() {
		VEGraph3D graph = new VEGraph3D();
		GraphVertex a = graph.addVertex(new ArrayPoint3D(0, 0, 0));
		GraphVertex b = graph.addVertex(new ArrayPoint3D(0, 0, 3));
		GraphVertex c = graph.addVertex(new ArrayPoint3D(4, 0, 3));
		graph.connect(a, b);
		graph.connect(b, c);
		ShortestPathTree3D tree = new DijkstraSingleSource.D3().createShortestPathTreeMetric(graph, a);
		// The path goes up 3 along z to b, then 4 along x to c, so 3 + 4 = 7.
		assertEquals(7f, tree.getDistance(c), 1e-5f);
		Path3D path = tree.getShortestPath(c);
		assertEquals(7f, new Path3DMeasures().getMetricLength(path), 1e-5f);
		// The two edges meet at a right angle at b, which is the path's only turn.
		assertEquals(HALF_PI, new Path3DMeasures().getAngularLength(path), 1e-5f);
		assertEquals(HALF_PI, new DijkstraSingleSource.D3().createShortestPathTreeAngular(graph, a).getDistance(c), 1e-5f);
	}

	@Test
	void flowsAlongTwoPathsSumOnTheSharedEdge() {
		// a T: o (0,0) to m (1,0), then on to (2,0) and to (1,1)
		Graph2D line = chain(0, 0, 1, 0, 2, 0, 1, 0, 1, 1);
		GraphVertex o = at(line, 0, 0);
		GraphVertex m = at(line, 1, 0);
		ShortestPathTree2D tree = new DijkstraSingleSource.D2().createShortestPathTreeMetric(line, o);
		FlowModel2D flows = MapFlowModel.createMapFlowModel2D(line);
		// Both paths start at o and cross the o-m edge, so its flow is 1 + 2 = 3.
		flows.addPath(tree.getShortestPath(at(line, 2, 0)), 1);
		flows.addPath(tree.getShortestPath(at(line, 1, 1)), 2);
		GraphEdge shared = o.getEdge(m);
		assertEquals(3f, flows.getFlow(shared));
		assertEquals(3f, flows.getFlow(m));
		assertEquals(3f, flows.getMaxVertexFlow());
		List<Float> edgeFlows = new ArrayList<>();
		for (FlowEdge e : flows.iterableFlowEdges())
			edgeFlows.add(e.getFlow());
		// The test expects iterableFlowEdges to give the flows of the (2,0), (1,1) and shared
		// edges in this order.
		assertEquals(Arrays.asList(1f, 2f, 3f), edgeFlows);
		// With null, all four vertices are returned, each of which carries flow here.
		assertEquals(4, flows.getFlowVertices(null).size());
		for (FlowVertex v : flows.iterableFlowVertices())
			if (v.getGraphVertex() == m) {
				assertEquals(new ArrayPoint2D(1, 0), flows.getPosition(v));
				edgeFlows.clear();
				for (FlowEdge e : v.iterableFlowEdges())
					edgeFlows.add(e.getFlow());
				// All three edges meet at m, so their flows sum to 1 + 2 + 3.
				assertEquals(6f, edgeFlows.get(0) + edgeFlows.get(1) + edgeFlows.get(2));
			}

		// After o is removed, the shared edge reads 0 and the largest edge flow left is the 2 on
		// the (1,1) edge.
		flows.removeVertex(o);
		assertEquals(0f, flows.getFlow(shared));
		assertEquals(2f, flows.getMaxEdgeFlow());

		// distances: a vertex keeps the least distance of the paths through it
		MapDistanceFlowModel.D2 model = new MapDistanceFlowModel.D2(line);
		ShortestPathTree2D fromEnd = new DijkstraSingleSource.D2().createShortestPathTreeMetric(line, at(line, 2, 0));
		// Each path takes its distances from the tree it came from: o 0, m 1, (1,1) 2 from o; and
		// (2,0) 0, m 1, o 2 from (2,0).
		model.addPath(tree.getShortestPath(at(line, 1, 1)), 1, tree);
		model.addPath(fromEnd.getShortestPath(o), 1, fromEnd);
		assertEquals(1f, model.getDistance(m), 1e-5f);
		// o keeps min(0, 2) = 0; the largest distance left is 2 at (1,1).
		assertEquals(0f, model.getDistance(o), 1e-5f);
		assertEquals(2f, model.getMaxDistance(), 1e-5f);
		// Each path adds a flow of 1 to the shared edge, and both cross it.
		assertEquals(2f, model.getFlow(shared));
		for (DistanceFlowEdge e : model.iterableDistanceFlowEdges())
			if (e.getGraphEdge() == shared)
				assertEquals(1f, e.getStartDistance() + e.getEndDistance(), 1e-5f);
		// The total sums the vertex distances: 0 at o, 1 at m, 0 at (2,0) and 2 at (1,1) give 3.
		assertEquals(3f, model.getTotalDistance(), 1e-5f);
		MapDistanceModel empty = new MapDistanceModel(line);
		assertEquals(0f, empty.getMaxDistance());
		// No path was added, so the maximum stays 0 and any vertex reads Float.MAX_VALUE.
		assertEquals(Float.MAX_VALUE, empty.getDistance(o));
	}
}
