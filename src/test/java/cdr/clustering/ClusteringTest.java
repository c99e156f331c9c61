/*
 * Builds hierarchical clusterings (dendrograms) over small point sets and over a graph, then
 * checks member counts, join distances, centres, boundaries and the tree and graph built from
 * them. The linkage functions min, max and mean set the distance at which two clusters join, and a
 * buffered element distance is checked to ask each pair once. Each test builds its own clustering
 * from fresh points, so no state is shared between tests.
 */
package cdr.clustering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import cdr.clustering.dendrogram.DCluster;
import cdr.clustering.dendrogram.DendrogramCluster;
import cdr.clustering.dendrogram.euclidean.DendrogramCluster2D;
import cdr.clustering.dendrogram.euclidean.SquareDistanceFunction2D;
import cdr.clustering.distances.BufferedElementsDistanceFunction;
import cdr.clustering.distances.ClusterDistanceFunction;
import cdr.clustering.distances.ClusterDistanceFunctions;
import cdr.clustering.distances.ElementDistanceFunction;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polyline2D;
import cdr.graph.create.GraphBuilder;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.tree.Tree;
import cdr.graph.methods.cluster.Graph2DDCluster;
import cdr.graph.methods.cluster.GraphDistanceFunction2D;
import cdr.graph.methods.paths.evaluateCost.euclidean.CostEvaluatorMetric;

/** Hierarchical clustering. */
class ClusteringTest {

	/**
	 * Reads the floats as x, y pairs; an odd count fails on the last x, since xy[i + 1] is past
	 * the end.
	 */
	private static List<Point2D> points(float... xy) {
		List<Point2D> points = new ArrayList<>();
		for (int i = 0; i < xy.length; i += 2)
			points.add(new ArrayPoint2D(xy[i], xy[i + 1]));
		return points;
	}

	@Test
	void twoFarGroupsGiveTwoClustersAtACutDistance() {
		// Two right-angled triples, the second offset by 10 on both axes; the far corners (0,0)
		// and (11,10) give the greatest square distance, 121 + 100 = 221.
		List<Point2D> points = points(0, 0, 1, 0, 0, 1, 10, 10, 11, 10, 10, 11);
		DendrogramCluster2D<Point2D> clustering = new DendrogramCluster2D.P2D(points,
				ClusterDistanceFunctions.max(new SquareDistanceFunction2D()));

		// within a group the greatest square distance is 2, between the groups 221
		Set<Point2D> centres = new HashSet<>();
		// A cut at 5 lies between the join distances 2 and 221, so each group comes out as one
		// cluster of three.
		for (DCluster<Point2D> cluster : clustering.iterableClustersSection(5)) {
			assertEquals(3, cluster.getMembers());
			assertEquals(2f, cluster.getDistance());
			// The parent of each cut cluster is the root, which joins both groups.
			assertEquals(221f, cluster.getParent().getDistance());
			assertNull(cluster.getParent().getParent());
			centres.add(clustering.getCenter(cluster));
		}
		// Centres are member means: (0 + 1 + 0) / 3 = 1/3 and (10 + 11 + 10) / 3 = 31/3 on each
		// axis.
		assertEquals(new HashSet<>(Arrays.asList(new ArrayPoint2D(1 / 3f, 1 / 3f), new ArrayPoint2D(31 / 3f, 31 / 3f))), centres);

		// each cut cluster of three has a triangle as its boundary
		for (Polyline2D boundary : clustering.getBoundaries(5))
			assertEquals(3, boundary.vertexCount());
		// Gives one boundary for each of the two cut clusters.
		assertEquals(2, clustering.getBoundaries(5, 0.5f, 8).size());

		// the dendrogram: 6 leaves, 5 joins, the root joins all
		Tree<DCluster<Point2D>> tree = clustering.getTree();
		// Each join merges two clusters, so six leaves take five joins, making 11 nodes.
		assertEquals(11, tree.nodeCount());
		assertEquals(6, tree.leafCount());
		assertEquals(6, tree.getNodeData(tree.getRoot()).getMembers());
		// the graph of cluster centres to their parents' centres is the dendrogram: 11 centres, 10 links
		Graph2D spatial = clustering.getSpatialGraph2D();
		assertEquals(11, spatial.vertexCount());
		assertEquals(10, spatial.edgeCount());
	}

	@Test
	void linkageDecidesTheJoinDistance() {
		// 0, 1 and 3 on a line: {0, 1} join at 1, then {0, 1} and {3} join at 2 (min), 3 (max) or 2.5 (mean)
		ElementDistanceFunction<Point2D> distance = new ElementDistanceFunction<Point2D>() {
			@Override
			public float getDistance(Point2D a, Point2D b) {
				return a.getDistance(b);
			}
		};
		List<Point2D> points = points(0, 0, 1, 0, 3, 0);
		// Min linkage takes the nearer of 3 and 2, max the farther, and mean their average.
		assertEquals(2f, rootDistance(points, ClusterDistanceFunctions.min(distance)));
		assertEquals(3f, rootDistance(points, ClusterDistanceFunctions.max(distance)));
		assertEquals(2.5f, rootDistance(points, ClusterDistanceFunctions.mean(distance)));
		// a buffered distance asks for each of the three pairs once
		final int[] calls = { 0 };
		ElementDistanceFunction<Point2D> counted = new ElementDistanceFunction<Point2D>() {
			@Override
			public float getDistance(Point2D a, Point2D b) {
				calls[0]++;
				return a.getDistance(b);
			}
		};
		assertEquals(2.5f, rootDistance(points,
				ClusterDistanceFunctions.mean(new BufferedElementsDistanceFunction<>(counted, points.size()))));
		// Three points have 3 * 2 / 2 = 3 pairs, so the later root join reuses the buffered
		// distances and makes no new calls.
		assertEquals(3, calls[0]);

		// a single element is a dendrogram of one leaf
		DendrogramCluster<Point2D> single = new DendrogramCluster<>(points(4, 4), ClusterDistanceFunctions.min(distance));
		// A lone leaf has no joins above it, so the height is 0.
		assertEquals(0, single.getHeight());
		int clusters = 0;
		for (DCluster<Point2D> cluster : single.iterableClusters()) {
			assertEquals(1, cluster.getMembers());
			assertEquals(new ArrayPoint2D(4, 4), cluster.iterableMembers().iterator().next());
			clusters++;
		}
		assertEquals(1, clusters);
	}

	private static float rootDistance(List<Point2D> points, ClusterDistanceFunction<Point2D> function) {
		Tree<DCluster<Point2D>> tree = new DendrogramCluster<>(points, function).getTree();
		return tree.getNodeData(tree.getRoot()).getDistance();
	}

	@Test
	void graphVerticesClusterByDistanceAlongTheGraph() {
		// a U: the two ends are 1 apart in the plane but 21 apart along the graph
		Graph2D graph = new GraphBuilder().createGraphFromLineSegments(Arrays.asList(
				new LineSegment2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(0, 10)),
				new LineSegment2D(new ArrayPoint2D(0, 10), new ArrayPoint2D(1, 10)),
				new LineSegment2D(new ArrayPoint2D(1, 10), new ArrayPoint2D(1, 0))), false, null);
		// Distances come from paths along the graph's edges, so the ends of the U count as 21
		// apart and not 1.
		Graph2DDCluster clustering = new Graph2DDCluster(graph,
				ClusterDistanceFunctions.min(new GraphDistanceFunction2D(graph, new CostEvaluatorMetric.D2())));
		// cut at 1.5 only the top two vertices join
		List<Integer> sizes = new ArrayList<>();
		for (DCluster<GraphVertex> cluster : clustering.iterableClustersSection(1.5f))
			sizes.add(cluster.getMembers());
		sizes.sort(null);
		// Sorted so that the check does not depend on the order in which clusters are visited.
		assertEquals(Arrays.asList(1, 1, 2), sizes);
		Tree<DCluster<GraphVertex>> tree = clustering.getTree();
		// Under min linkage each bottom vertex joins the top pair along its own edge of length 10.
		assertEquals(10f, tree.getNodeData(tree.getRoot()).getDistance());
		// The mean of (0,0), (0,10), (1,10) and (1,0) is (0.5, 5).
		assertEquals(new ArrayPoint2D(0.5f, 5), clustering.getCenter(tree.getNodeData(tree.getRoot())));
	}
}
