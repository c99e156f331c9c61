package cdr.clustering.dendrogram;

import cdr.clustering.Cluster;
import cdr.clustering.SimpleCluster;
import cdr.clustering.distances.ClusterDistance;
import cdr.clustering.distances.ClusterDistanceFunction;
import cdr.collections.adapter.Adapter;
import cdr.collections.iterable.IterableAdapter;
import cdr.collections.iterable.SubsetIterableAdapter;
import cdr.collections.selection.Selection;
import cdr.graph.datastructure.tree.ListTree;
import cdr.graph.datastructure.tree.Tree;
import cdr.graph.datastructure.tree.TreeNode;
import cdr.graph.datastructure.tree.adapter.TreeAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Implements a hierarchical clustering using the Agglomerative nesting
 * technique (AGNES) and building a Dendrogram representation using a
 * {@link Tree}.
 * 
 * <p>
 * The clustering algorithm requires a {@link ClusterDistanceFunction} to
 * compute the distance between clusters of elements. Clusters distance is a
 * generalization of typical point-to-point distances, in order to consider the
 * evaluation of a a cluster as a whole block of data.
 * <p>
 * This clustering method is O^3 relative to the number of input elements, then
 * it is expected to be only suitable for small number of elements.
 * 
 */
public class DendrogramCluster<T> {
	/**
	 * The adapter reads tree only when adapt runs, so creating it before the constructor assigns
	 * tree is harmless.
	 */
	private final DendrogramCluster<T>.ClusterAdapter adapter = new ClusterAdapter();

	private class ClusterAdapter implements Adapter<TreeNode, DCluster<T>> {
		@Override
		public DCluster<T> adapt(TreeNode object) {
			return new DCluster<T>(tree, object);
		}
	}

	/**
	 * Selects the largest clusters at or below the threshold. A node qualifies if its distance is
	 * <= threshold and its parent is above the threshold or absent. With threshold 2, a node at
	 * 1.5 under a parent at 3 is taken. Its children are not taken, since their parent's 1.5 is <=
	 * 2.
	 */
	private class ClusterSelection implements Selection<TreeNode> {
		private final float threshold;

		public ClusterSelection(float threshold) {
			this.threshold = threshold;
		}

		@Override
		public boolean contains(TreeNode object) {
			TreeNode parent = object.getParent();
			if (parent != null && tree.getNodeData(parent).getDistance() <= threshold) {
				return false;
			}
			if (tree.getNodeData(object).getDistance() <= threshold) {
				return true;
			}
			return false;
		}
	}

	// Tree to store the Dendrogram representation
	private final Tree<DendrogramNode<T>> tree;

	/**
	 * Creates a Dendrogram clustering for the input elements and builds the
	 * internal hierarchy representation.
	 * 
	 * @param elements
	 *            The elements to group.
	 * @param distance
	 *            The distance function to compute clusters distance.
	 */
	public DendrogramCluster(Iterable<T> elements, ClusterDistanceFunction<T> distance) {
		this.tree = DendrogramCluster.cluster(elements, distance);
	}

	/**
	 * Returns a read only hierarchical structure that clusters point together.
	 * The root of the tree is the cluster that joins all elements.
	 * 
	 * @return The read only cluster structure in a Tree.
	 */
	public Tree<DCluster<T>> getTree() {
		return new TreeAdapter<>(this.tree, this.adapter);
	}

	/**
	 * Computes the Dendrogram cluster representation for the data, by (a)
	 * computing the distance values for all input elements, (b) combining
	 * current clusters of elements at all stages. The returned structure will
	 * contain a representation of a Dendrogram.
	 * <p>
	 * At input, the root of the cluster represents a single cluster containing
	 * all the elements, being a LEAF the original element.
	 * 
	 * @param elements
	 *            The elements to group.
	 * @param distanceFunction
	 *            The distance function to use.
	 * @return A Tree with the Dendrogram representation.
	 */
	private static <T> Tree<DendrogramNode<T>> cluster(Iterable<T> elements,
			ClusterDistanceFunction<T> distanceFunction) {
		final Tree<DendrogramNode<T>> tree = new ListTree<DendrogramNode<T>>();

		// Placeholder root with the largest distance. Every current cluster is kept as a direct
		// child of it.
		final TreeNode root = tree.createRoot(new DendrogramNode<T>(Float.MAX_VALUE));
		// Insert all elements as leaf of the tree
		for (T element : elements) {
			tree.addLeaf(root, new DendrogramNode<T>(element));
		}

		final int clusterCount = root.getChildren();
		// With fewer than two elements nothing can merge, and the capacity below would be 0, which
		// PriorityQueue rejects. For 4 elements the capacity is 4*3/2 = 6 pairs.
		if (clusterCount >= 2) {
			// Use a priority queue to keep all distances in ascending order and
			// extract each time the min
			final PriorityQueue<ClusterDistance<T>> queue = new PriorityQueue<ClusterDistance<T>>(clusterCount
					* (clusterCount - 1) / 2);
			/*
			 * All initial clusters contain one element, each cluster contain only
			 * one node of the tree.
			 */
			final List<TreeNodeCluster<T>> clusters = new ArrayList<>(clusterCount);
			for (TreeNode node : root.iterableChildren()) {
				final TreeNodeCluster<T> cluster = new TreeNodeCluster<T>(node, tree.getNodeData(node).getNodeData());
				clusters.add(cluster);
			}

			// Extract all distances between all clusters (halved matrix) and
			// add the into the priority queue
			for (int i = 0; i < clusters.size(); i++) {
				for (int j = i + 1; j < clusters.size(); j++) {
					// Ordering relies on the natural order of ClusterDistance, so the smallest
					// distance is polled first.
					queue.add(distanceFunction.getDistance(clusters.get(i), clusters.get(j)));
				}
			}

			// All current remaining clusters to be joined to another cluster
			final Set<TreeNodeCluster<T>> remaining = new HashSet<TreeNodeCluster<T>>(clusters);

			// The loop ends once every pair is used. After n-1 merges only the cluster holding all
			// elements remains.
			while (!queue.isEmpty()) {
				ClusterDistance<T> distance = queue.poll();

				// Current minimum distance found
				final TreeNodeCluster<T> clusterA = (TreeNodeCluster<T>) distance.getClusterA();
				// Pairs are not removed from the queue when a cluster merges. Stale pairs are
				// skipped here instead.
				if (!remaining.contains(clusterA)) {
					continue; // Already combined into a new cluster
				}
				final TreeNodeCluster<T> clusterB = (TreeNodeCluster<T>) distance.getClusterB();
				if (!remaining.contains(clusterB)) {
					continue; // Already combined into a new cluster
				}

				final TreeNode nodeA = clusterA.getNode();
				final TreeNode nodeB = clusterB.getNode();
				// Create sub-tree and move both slices into it
				TreeNode clusterNode = tree.addLeaf(root, new DendrogramNode<T>(distance.getDistance()));
				tree.moveBranch(nodeA, clusterNode);
				tree.moveBranch(nodeB, clusterNode);

				// Remove both clusters from remaining
				remaining.remove(clusterA);
				remaining.remove(clusterB);

				// Create new cluster with the two nodes and calculate all
				// distances with all current remaining clusters.
				final TreeNodeCluster<T> nCluster = new TreeNodeCluster<T>(clusterNode, clusterA, clusterB);
				// Distances are computed before nCluster joins remaining, so it is never paired
				// with itself.
				for (TreeNodeCluster<T> other : remaining) {
					queue.add(distanceFunction.getDistance(nCluster, other));
				}

				// Add new cluster to remaining, since still unmerged
				remaining.add(nCluster);
			}
		}
		// With no elements root stays a leaf and the placeholder is returned unchanged. With one
		// element, its single leaf becomes the root.
		if (!root.isLeaf()) {
			/*
			 * If it is not a leaf, the placeholder root with distance MAX_VALUE
			 * has a single child, which is the cluster that joins all elements.
			 */
			tree.setRoot(root.iterableChildren().iterator().next());
		}

		return tree;
	}

	/**
	 * Returns the height of the dendrogram stored in this clustering.
	 * 
	 * @return The dendrogram height.
	 */
	public int getHeight() {
		return this.tree.getHeight();
	}

	/**
	 * Returns an iterable collection with all the clusters of the dendrogram
	 * tree.
	 * 
	 * @return The clusters of the tree.
	 */
	public Iterable<DCluster<T>> iterableClusters() {
		return new IterableClusters();
	}

	public Iterable<DCluster<T>> iterableClustersSection(float distance) {
		return new IterableClustersSection(distance);
	}

	/**
	 * Returns an iterable collection with all the clusters of the dendrogram
	 * tree.
	 * 
	 * @return The clusters of the tree.
	 */
	private class IterableClusters extends IterableAdapter<TreeNode, DCluster<T>> {
		public IterableClusters() {
			super(tree.iterableNodes(), adapter);
		}
	}

	private class IterableClustersSection extends SubsetIterableAdapter<TreeNode, DCluster<T>> {
		public IterableClustersSection(float threshold) {
			super(tree.iterableNodes(), new ClusterSelection(threshold), adapter);
		}
	}

	private static class TreeNodeCluster<T> extends SimpleCluster<T> {
		private final TreeNode node;

		/**
		 * Pairs the tree node with its members, so the distance function sees the members and the
		 * merge knows which branch to move.
		 */
		public TreeNodeCluster(TreeNode node, T element) {
			super(element);
			this.node = node;
		}

		public TreeNodeCluster(TreeNode node, Cluster<T> clusterA, Cluster<T> clusterB) {
			super(clusterA, clusterB);
			this.node = node;
		}

		public TreeNode getNode() {
			return this.node;
		}
	}
}
