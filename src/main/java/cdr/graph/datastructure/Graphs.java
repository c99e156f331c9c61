package cdr.graph.datastructure;

import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.euclidean.EuclideanGraph;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.datastructure.tree.Tree;
import cdr.graph.datastructure.tree.TreeNode;

import java.util.ArrayList;
import java.util.Collection;

/** utility class which provides factories for working with graph related data 
 * structures like weighted vertices etc
 */
public class Graphs {
	
	/** create and return a non-modifiable {@link WeightedVertex} for the 
	 * given node which has a weight of 1. 
	 * @param vertex the vertex to wrap
	 * @return the unmodifiable version
	 */
	public static WeightedVertex unitWeightedVertex(GraphVertex vertex) {
		// Each call makes a new wrapper. The weight is fixed at 1 and cannot be set.
		return new UnitWeightedVertex(vertex);
	}

	/** create and return unit weighted vertices for a set of nodes 
	 * @param vertices the vertices to wrap 
	 * @param result the collection to populate
	 * @return the collection passed in, or newly created if it was null
	 */
	public static Collection<WeightedVertex> unitWeightedVertices(
			Iterable<GraphVertex> vertices, Collection<WeightedVertex> result) {
		// A null result gets a new ArrayList. Otherwise the wrappers are appended to what the
		// caller passed in.
		if(result==null) {
			result = new ArrayList<WeightedVertex>();
		}
		for(GraphVertex vertex : vertices) {
			result.add(unitWeightedVertex(vertex));
		}
		return result;
	}

	/** implementation of a {@link WeightedVertex} that always returns 1 
	 * for weight 
	 */
	private static class UnitWeightedVertex implements WeightedVertex {
		
		/** reference to the vertex */
		private final GraphVertex vertex;
		
		/** constructor 
		 * @param vertex the vertex to wrap 
		 */
		public UnitWeightedVertex(GraphVertex vertex) {
			this.vertex = vertex;
		}

		/** {@inheritDoc} */
		@Override
		public GraphVertex getGraphVertex() {
			return vertex;
		}

		/** {@inheritDoc} */
		@Override
		public int getWeight() {
			return 1;
		}
	}

	/** get a non-modifiable view over the given graph 
	 * @param graph the graph to wrap
	 * @return an unmodifiable view over the graph 
	 */
	public static <V,E> Graph<V,E> unmodifiableGraph(Graph<V,E> graph) {
		// This is a view, not a copy. Changes made to the wrapped graph show through it, and its
		// mutating methods throw UnsupportedOperationException.
		return new UnmodifiableGraph<V,E>(graph);
	}

	/** get a non-modifiable view over the given tree
	 * @param tree the tree to wrap
	 * @return an unmodifiable view over the tree 
	 */
	public static <N> Tree<N> unmodifiableTree(Tree<N> tree) {
		return new UnmodifiableTree<N>(tree);
	}

	/**
	 * Returns a Graph2D so callers keep the Euclidean accessors. moveVertex and addVertex(Point)
	 * also throw.
	 */
	public static Graph2D unmodifiableGraph2D(Graph2D graph) {
		return new UnmodifiableEuclideanGraph.D2(graph);
	}

	public static Graph3D unmodifiableGraph3D(Graph3D graph) {
		return new UnmodifiableEuclideanGraph.D3(graph);
	}

	/** unmodifiable wrapper around a {@link Tree} 
	 */
	private static class UnmodifiableTree<N> implements Tree<N> {
		
		/** reference to the tree being wrapped */
		private final Tree<N> tree;
		
		/** constructor */
		public UnmodifiableTree(Tree<N> tree) {
			this.tree = tree;
		}

		/** {@inheritDoc} */
		@Override
		public int nodeCount() {
			// Read-only queries delegate straight to the wrapped tree.
			return tree.nodeCount();
		}

		/** {@inheritDoc} */
		@Override
		public int leafCount() {
			return tree.leafCount();
		}

		/** {@inheritDoc} */
		@Override
		public int edgeCount() {
			return tree.edgeCount();
		}

		/** {@inheritDoc} */
		@Override
		public int getHeight() {
			return tree.getHeight();
		}

		/** {@inheritDoc} */
		@Override
		public TreeNode getRoot() {
			return tree.getRoot();
		}

		/** {@inheritDoc} */
		@Override
		public Iterable<TreeNode> iterableNodes() {
			return tree.iterableNodes();
		}

		/** {@inheritDoc} */
		@Override
		public Iterable<TreeNode> iterableLeaves() {
			return tree.iterableLeaves();
		}

		/** {@inheritDoc} */
		@Override
		public Iterable<TreeNode> preOrderWalk() {
			return tree.preOrderWalk();
		}

		/** {@inheritDoc} */
		@Override
		public Iterable<TreeNode> levelOrderWalk() {
			return tree.levelOrderWalk();
		}

		/** {@inheritDoc} */
		@Override
		public N getNodeData(TreeNode node) {
			return tree.getNodeData(node);
		}

		/** {@inheritDoc} */
		@Override
		public TreeNode getNode(N nodeData) {
			return tree.getNode(nodeData);
		}

		/** {@inheritDoc} */
		@Override
		public TreeNode createRoot(N nodeData) {
			// Every method that changes structure or node data throws.
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public TreeNode addLeaf(TreeNode parent, N nodeData) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void moveBranch(TreeNode node, TreeNode newParent) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void swapBranches(TreeNode nodeA, TreeNode nodeB) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void setRoot(TreeNode node) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void setNodeData(TreeNode n, N nodeData) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void remove(TreeNode node) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void prune(TreeNode node) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void clear() {
			throw new UnsupportedOperationException();
		}
	}

	/** unmodifiable wrapper around a {@link Graph} 
	 */
	private static class UnmodifiableGraph<V,E> implements Graph<V,E> {
		
		/** reference to the graph being wrapped */
		private final Graph<V,E> graph;

		/** constructor */
		public UnmodifiableGraph(Graph<V, E> graph) {
			this.graph = graph;
		}

		/** {@inheritDoc} */
		@Override
		public int vertexCount() {
			// Read-only queries, and filling a caller's collection, pass straight through to the
			// wrapped graph.
			return graph.vertexCount();
		}

		/** {@inheritDoc} */
		@Override
		public int edgeCount() {
			return graph.edgeCount();
		}

		/** {@inheritDoc} */
		@Override
		public Iterable<GraphVertex> iterableVertices() {
			return graph.iterableVertices();
		}

		/** {@inheritDoc} */
		@Override
		public Iterable<GraphEdge> iterableEdges() {
			return graph.iterableEdges();
		}

		/** {@inheritDoc} */
		@Override
		public V getVertexData(GraphVertex vertex) {
			return graph.getVertexData(vertex);
		}

		/** {@inheritDoc} */
		@Override
		public E getEdgeData(GraphEdge edge) {
			return graph.getEdgeData(edge);
		}

		/** {@inheritDoc} */
		@Override
		public GraphVertex getVertex(Object vertexData) {
			return graph.getVertex(vertexData);
		}

		/** {@inheritDoc} */
		@Override
		public GraphEdge getEdge(E edgeData) {
			return graph.getEdge(edgeData);
		}

		/** {@inheritDoc} */
		@Override
		public Collection<GraphVertex> getVertices(Collection<GraphVertex> result) {
			return graph.getVertices(result);
		}

		/** {@inheritDoc} */
		@Override
		public Collection<GraphEdge> getEdges(Collection<GraphEdge> result) {
			return graph.getEdges(result);
		}

		/** {@inheritDoc} */
		@Override
		public GraphVertex addVertex(V vertexData) {
			// Adding, connecting, removing and setting data all throw, whatever the arguments.
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public GraphVertex addVertex() {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void setVertexData(GraphVertex vertex, V vertexData) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void setEdgeData(GraphEdge edge, E edgeData) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public GraphEdge connect(GraphVertex vertexA, GraphVertex vertexB,
				E edgeData) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public GraphEdge connect(GraphVertex vertexA, GraphVertex vertexB) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public boolean removeVertex(GraphVertex vertex) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public boolean removeEdge(GraphEdge edge) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void disconnectVertex(GraphVertex vertex) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void disconnect(GraphVertex vertexA, GraphVertex vertexB) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void clearEdges() {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public void clear() {
			throw new UnsupportedOperationException();
		}
	}

	private static class UnmodifiableEuclideanGraph<P extends Point, 
			L extends LineSegment<P>> extends UnmodifiableGraph<P, L> 
			implements EuclideanGraph<P, L> {
		
		/**
		 * A second reference is kept as EuclideanGraph because the superclass field is private and
		 * typed only as Graph. getPosition and the other Euclidean calls need it.
		 */
		private final EuclideanGraph<P, L> graph;

		public UnmodifiableEuclideanGraph(EuclideanGraph<P, L> graph) {
			super(graph);
			this.graph= graph;
		}

		/** {@inheritDoc} */
		@Override
		public P getPosition(GraphVertex vertex) {
			return graph.getPosition(vertex);
		}

		/** {@inheritDoc} */
		@Override
		public L getLineSegment(GraphEdge edge) {
			return graph.getLineSegment(edge);
		}

		/** {@inheritDoc} */
		@Override
		public void moveVertex(GraphVertex vertex, Point position) {
			// Moving vertices and adding positioned vertices count as mutations and throw.
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public GraphVertex addVertex(Point position) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public GraphVertex findNearestVertex(Point position, float threshold) {
			return graph.findNearestVertex(position, threshold);
		}

		/**
		 * D2 and D3 only add the Graph2D or Graph3D type. All behaviour comes from the enclosing
		 * class.
		 */
		private static class D2 extends UnmodifiableEuclideanGraph<Point2D, LineSegment2D> 
				implements Graph2D {
			
			public D2(Graph2D graph) {
				super(graph);
			}
		}

		private static class D3 extends UnmodifiableEuclideanGraph<Point3D, LineSegment3D> 
				implements Graph3D {
			
			public D3(Graph3D graph) {
				super(graph);
			}
		}

	}

}
