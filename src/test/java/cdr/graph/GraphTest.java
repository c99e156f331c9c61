/*
 * Checks graph construction from line segments, graph editing, read-only views, connected
 * components and tree operations. GraphBuilder joins segment ends that lie within its window into
 * one vertex and can drop repeated or collapsed segments. VEGraph and VEGraph2D are edited
 * directly, and the edits are checked through vertex and edge counts. ListTree checks cover walk
 * orders, counts, height and structural edits down to an empty tree. Each test builds its own
 * objects, and the seg helper is also used by GraphPathsTest.
 */
package cdr.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.graph.create.GraphBuilder;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Graphs;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.datastructure.tree.ListTree;
import cdr.graph.datastructure.tree.Tree;
import cdr.graph.datastructure.tree.TreeNode;
import cdr.graph.datastructure.vertexEdgeGraph.VEGraph;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph2D;
import cdr.graph.methods.components.ConnectedComponents;

/** Build and edit graphs, connected components and trees. */
class GraphTest {

	/**
	 * Package-private, so GraphPathsTest can build its chains from the same segments.
	 */
	static LineSegment2D seg(float x0, float y0, float x1, float y1) {
		return new LineSegment2D(new ArrayPoint2D(x0, y0), new ArrayPoint2D(x1, y1));
	}

	@Test
	void segmentsSharingEndsBuildOneVertexPerEndAndNearEndsSnap() {
		// a unit square whose last corner is 0.0005 off, within the default window of 0.001
		List<LineSegment2D> square = Arrays.asList(seg(0, 0, 1, 0), seg(1, 0, 1, 1), seg(1, 1, 0, 1),
				seg(0, 1, 0.0005f, 0));
		// The corner at (0.0005, 0) joins (0,0), so the square closes with each vertex on exactly
		// two edges.
		Graph2D graph = new GraphBuilder().createGraphFromLineSegments(square, false, null);
		assertEquals(4, graph.vertexCount());
		assertEquals(4, graph.edgeCount());
		for (GraphVertex v : graph.iterableVertices())
			assertEquals(2, v.edgeCount());
		GraphVertex corner = graph.getVertex(new ArrayPoint2D(1, 1));
		assertEquals(1f, graph.getLineSegment(corner.getEdge(graph.getVertex(new ArrayPoint2D(1, 0)))).getLength(), 1e-6f);

		// in 3D: two segments at z = 2 meeting at (1, 0, 2) within the window
		Graph3D graph3D = new GraphBuilder().createGraphFromLineSegments(Arrays.asList(
				new LineSegment3D(new ArrayPoint3D(0, 0, 2), new ArrayPoint3D(1, 0, 2)),
				new LineSegment3D(new ArrayPoint3D(1, 0, 2.0005f), new ArrayPoint3D(1, 1, 2))), false, null);
		// The ends differ by 0.0005 in z, within the window, so (1,0,2) is a single vertex shared
		// by both segments.
		assertEquals(3, graph3D.vertexCount());
		assertEquals(2, graph3D.edgeCount());
	}

	@Test
	void builderWindowDoubleEdgesAndCollapsedSegments() {
		GraphBuilder builder = new GraphBuilder();
		// The window stays set on this builder for both builds below.
		builder.setWindow(0.0001f);
		// 0.0005 apart is now outside the window: two vertices
		Graph2D apart = builder.createGraphFromLineSegments(Arrays.asList(seg(0, 0, 1, 0), seg(1.0005f, 0, 2, 0)), false, null);
		assertEquals(4, apart.vertexCount());
		assertEquals(2, apart.edgeCount());

		List<LineSegment2D> twice = Arrays.asList(seg(0, 0, 1, 0), seg(1, 0, 0, 0), seg(3, 3, 3.00001f, 3));
		// the repeated segment is one edge unless double edges are allowed; a segment within the window is no edge
		Graph2D single = builder.createGraphFromLineSegments(twice, false, null);
		// The segment from (3,3) to (3.00001,3) is shorter than the window, so it collapses: its
		// ends become one vertex and it adds no edge.
		assertEquals(3, single.vertexCount());
		assertEquals(1, single.edgeCount());
		VEGraph2D target = new VEGraph2D();
		// A supplied target is filled and returned as the same object.
		assertSame(target, builder.createGraphFromLineSegments(twice, true, target));
		assertEquals(2, target.edgeCount());
	}

	@Test
	void editAGraph() {
		VEGraph<String, Integer> graph = new VEGraph<>();
		GraphVertex a = graph.addVertex("a");
		GraphVertex b = graph.addVertex("b");
		GraphVertex c = graph.addVertex("c");
		GraphEdge ab = graph.connect(a, b, 1);
		GraphEdge bc = graph.connect(b, c, 2);
		graph.connect(c, a, 3);
		assertSame(b, ab.getOther(a));
		// Edges can be looked up by their data, here the boxed Integer 2.
		assertSame(bc, graph.getEdge(Integer.valueOf(2)));
		assertSame(c, graph.getVertex("c"));
		try {
			// Connecting a vertex to itself is refused.
			graph.connect(a, a);
			fail();
		} catch (IllegalArgumentException expected) {
		}

		graph.removeEdge(ab);
		assertNull(a.getEdge(b));
		assertEquals(1, b.edgeCount());
		graph.disconnect(b, c);
		assertEquals(1, graph.edgeCount());
		// After ab and bc are gone, only ca is left, and getEdge with the int 0 returns it with
		// its data 3.
		assertEquals(Integer.valueOf(3), graph.getEdgeData(graph.getEdge(0)));

		graph.connect(a, b, 4);
		// Removing a vertex also removes its edges, here ca and the new ab, so b and c end up with
		// none.
		graph.removeVertex(a);
		assertEquals(2, graph.vertexCount());
		assertEquals(0, graph.edgeCount());
		assertEquals(0, b.edgeCount() + c.edgeCount());

		graph.connect(b, c);
		// clearEdges keeps the vertices; clear below removes everything.
		graph.clearEdges();
		assertEquals(0, b.edgeCount());
		graph.clear();
		assertEquals(0, graph.vertexCount());

		// a read-only view reads through and refuses edits
		Graph<String, Integer> view = Graphs.unmodifiableGraph(graph);
		graph.addVertex("d");
		// The view was made before d was added, yet it counts d, so it reads the live graph.
		assertEquals(1, view.vertexCount());
		try {
			view.addVertex("e");
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	void euclideanGraphEdgesFollowMovedVertices() {
		VEGraph2D graph = new VEGraph2D();
		GraphVertex a = graph.addVertex(new ArrayPoint2D(0, 0));
		GraphVertex b = graph.addVertex(new ArrayPoint2D(3, 0));
		GraphEdge ab = graph.connect(a, b);
		assertEquals(3f, graph.getLineSegment(ab).getLength(), 1e-6f);

		graph.moveVertex(b, new ArrayPoint2D(3, 4));
		assertEquals(new ArrayPoint2D(3, 4), graph.getPosition(b));
		assertEquals(new ArrayPoint2D(3, 4), graph.getLineSegment(ab).getEndPoint());
		// Moving b to (3,4) makes a 3-4-5 triangle, and the edge's segment follows the new
		// position.
		assertEquals(5f, graph.getLineSegment(ab).getLength(), 1e-6f);
		// (3,3.5) is 0.5 from b, so b is found within a radius of 1 but not within 0.4.
		assertSame(b, graph.findNearestVertex(new ArrayPoint2D(3, 3.5f), 1));
		assertNull(graph.findNearestVertex(new ArrayPoint2D(3, 3.5f), 0.4f));

		Graph2D view = Graphs.unmodifiableGraph2D(graph);
		// The view returns the graph's own edge objects.
		assertSame(ab, view.iterableEdges().iterator().next());
		try {
			view.moveVertex(a, new ArrayPoint2D(1, 1));
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	void twoSeparatePiecesGiveTwoComponents() {
		// an L of two edges and, apart from it, a single edge
		Graph2D graph = new GraphBuilder().createGraphFromLineSegments(
				Arrays.asList(seg(0, 0, 1, 0), seg(5, 5, 6, 5), seg(1, 0, 1, 1)), false, null);
		Collection<Graph2D> components = new ConnectedComponents().getComponents(graph, null);
		assertEquals(2, components.size());
		int edges = 0;
		int vertices = 0;
		for (Graph2D component : components) {
			edges += component.edgeCount();
			vertices += component.vertexCount();
			// Each component here is a tree, so it has one vertex more than it has edges: the L
			// has 3 and 2, the lone edge 2 and 1.
			assertEquals(component.edgeCount() + 1, component.vertexCount());
		}
		assertEquals(3, edges);
		assertEquals(5, vertices);

		// a graph with a single vertex and no edge has no component
		VEGraph2D lone = new VEGraph2D();
		lone.addVertex(new ArrayPoint2D(0, 0));
		assertTrue(new ConnectedComponents().getComponents(lone, null).isEmpty());
	}

	/**
	 * Collects each node's data in the order the walk visits them.
	 */
	private static List<String> names(Tree<String> tree, Iterable<TreeNode> walk) {
		List<String> names = new ArrayList<>();
		for (TreeNode node : walk)
			names.add(tree.getNodeData(node));
		return names;
	}

	@Test
	void treeWalks() {
		//      a
		//    b   c
		//   d e    f
		Tree<String> tree = new ListTree<>();
		TreeNode a = tree.createRoot("a");
		TreeNode b = tree.addLeaf(a, "b");
		TreeNode c = tree.addLeaf(a, "c");
		TreeNode d = tree.addLeaf(b, "d");
		tree.addLeaf(b, "e");
		TreeNode f = tree.addLeaf(c, "f");
		assertEquals(Arrays.asList("a", "b", "d", "e", "c", "f"), names(tree, tree.preOrderWalk()));
		assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), names(tree, tree.levelOrderWalk()));
		assertEquals(6, tree.nodeCount());
		// The leaves are d, e and f, and the edge count is the node count minus one.
		assertEquals(3, tree.leafCount());
		assertEquals(5, tree.edgeCount());
		// Height counts edges on the longest root path, a-b-d or a-c-f, which is 2.
		assertEquals(2, tree.getHeight());
		assertEquals(2, f.getDepth());
		assertSame(d, tree.getNode("d"));
		// The root path runs from the node up to the root.
		assertEquals(Arrays.asList("d", "b", "a"), names(tree, d.getRootPath()));
	}

	@Test
	void treeEdits() {
		Tree<String> tree = new ListTree<>();
		// an empty tree, then a single node
		assertEquals(-1, tree.getHeight());
		assertEquals(0, tree.nodeCount());
		TreeNode a = tree.createRoot("a");
		assertEquals(0, tree.getHeight());
		assertEquals(1, tree.leafCount());
		assertEquals(0, tree.edgeCount());

		TreeNode b = tree.addLeaf(a, "b");
		TreeNode c = tree.addLeaf(a, "c");
		TreeNode d = tree.addLeaf(b, "d");
		TreeNode e = tree.addLeaf(c, "e");
		try {
			// The root a has two children, and removing it is expected to throw
			// IllegalArgumentException.
			tree.remove(a);
			fail();
		} catch (IllegalArgumentException expected) {
		}

		// Swapping exchanges the places of d and e, so e sits under b and d under c.
		tree.swapBranches(d, e);
		assertEquals(Arrays.asList("a", "b", "e", "c", "d"), names(tree, tree.preOrderWalk()));
		tree.remove(b); // its child moves up to the root
		// e now follows c among a's children, so the pre-order reads a c d e.
		assertEquals(Arrays.asList("a", "c", "d", "e"), names(tree, tree.preOrderWalk()));
		assertSame(a, e.getParent());
		tree.moveBranch(e, d);
		// With e under d, the longest root path a-c-d-e has three edges.
		assertEquals(3, tree.getHeight());
		// Pruning c removes its whole branch, d and e included, leaving only a.
		tree.prune(c);
		assertEquals(Arrays.asList("a"), names(tree, tree.preOrderWalk()));

		Tree<String> view = Graphs.unmodifiableTree(tree);
		assertEquals(1, view.nodeCount());
		try {
			view.addLeaf(a, "x");
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		tree.prune(a);
		// Pruning the root leaves the tree empty with no root.
		assertNull(tree.getRoot());
	}
}
