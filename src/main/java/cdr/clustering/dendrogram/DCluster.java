/*
 * Presents one node of a dendrogram tree as a cluster. Its merge distance is read from the node's
 * DendrogramNode, and its parent is a new view on the parent tree node. Its members come from a
 * pre-order walk of the subtree, keeping only nodes whose data holds an element. Two views are
 * equal when they wrap the same tree node, whichever object created them.
 */
package cdr.clustering.dendrogram;

import cdr.collections.adapter.Adapter;
import cdr.collections.iterable.SubsetIterableAdapter;
import cdr.collections.selection.Selection;
import cdr.graph.datastructure.tree.Tree;
import cdr.graph.datastructure.tree.TreeNode;

/**
 * A dendrogram cluster that provides access to all the elements that belongs to
 * it and information about its parent cluster.
 * 
 */
public class DCluster<T> {
	private final Tree<DendrogramNode<T>> tree;
	private final TreeNode node;

	private static class TreeNodeAdapter<T> implements Adapter<TreeNode, T> {
		private final Tree<DendrogramNode<T>> tree;

		public TreeNodeAdapter(Tree<DendrogramNode<T>> tree) {
			this.tree = tree;
		}

		@Override
		public T adapt(TreeNode object) {
			return tree.getNodeData(object).getNodeData();
		}
	}

	private static class TreeNodeSelection implements Selection<TreeNode> {
		private final Tree<? extends DendrogramNode<?>> tree;

		public TreeNodeSelection(Tree<? extends DendrogramNode<?>> tree) {
			this.tree = tree;
		}

		@Override
		public boolean contains(TreeNode object) {
			// A node counts as a member only when its DendrogramNode carries a non-null element,
			// not merely when it has no children.
			return tree.getNodeData(object).isLeaf();
		}
	}

	public DCluster(Tree<DendrogramNode<T>> tree, TreeNode node) {
		this.tree = tree;
		this.node = node;
	}

	public float getDistance() {
		return tree.getNodeData(node).getDistance();
	}

	public DCluster<T> getParent() {
		if (node.getParent() == null) {
			// The tree root has no parent, so this gives null.
			return null;
		}
		return new DCluster<T>(tree, node.getParent());
	}

	public Iterable<T> iterableMembers() {
		return new SubsetIterableAdapter<TreeNode, T>(node.preOrderWalk(), new TreeNodeSelection(tree),
				new TreeNodeAdapter<T>(tree));
	}

	public int getMembers() {
		// Unlike iterableMembers, this counts structural leaves of the tree.
		if (this.node.isLeaf()) {
			return 1;
		}
		int members = 0;
		for (TreeNode node : this.node.preOrderWalk()) {
			if (node.isLeaf()) {
				members++;
			}
		}
		return members;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof DCluster) {
			return node.equals(((DCluster<?>) other).node);
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return node.hashCode();
	}
}
