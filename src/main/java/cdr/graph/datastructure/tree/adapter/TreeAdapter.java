/*
 * Presents an existing tree under a different data type E. Structure queries and edits are passed
 * straight to the wrapped tree, while node data is computed by the adapter from each TreeNode.
 * Because data is derived rather than stored, createRoot, addLeaf and setNodeData throw
 * UnsupportedOperationException, so new nodes must be created through the wrapped tree. Edits made
 * through either object are visible through both, since they share the same nodes.
 */
package cdr.graph.datastructure.tree.adapter;

import cdr.collections.adapter.Adapter;
import cdr.graph.datastructure.tree.Tree;
import cdr.graph.datastructure.tree.TreeNode;

public class TreeAdapter<T, E> implements Tree<E> {
	
	private final Tree<T> tree;
	private final Adapter<TreeNode, E> adapter;
	
	public TreeAdapter(Tree<T> tree, Adapter<TreeNode, E> adapter) {
		this.tree = tree;
		this.adapter = adapter;
	}

	@Override
    public int nodeCount() {return tree.nodeCount();}

	@Override
    public int leafCount() {return tree.leafCount();}

	@Override
    public int edgeCount() {return tree.edgeCount();}

	@Override
    public int getHeight() {return tree.getHeight();}

	@Override
    public TreeNode getRoot() {return tree.getRoot();}

	@Override
    public Iterable<TreeNode> iterableNodes() {return tree.iterableNodes();}

	@Override
    public Iterable<TreeNode> iterableLeaves() {return tree.iterableLeaves();}

	@Override
    public Iterable<TreeNode> preOrderWalk() {return tree.preOrderWalk();}

	@Override
    public Iterable<TreeNode> levelOrderWalk() {return tree.levelOrderWalk();}

	/**
	 * Calls the adapter every time, so the value reflects the node's state at the moment of the
	 * call.
	 */
	@Override
    public E getNodeData(TreeNode node) {return adapter.adapt(node);}

	@Override
    public TreeNode getNode(E nodeData) {
		
		// Costs one adapter call per node visited and returns the first match in the wrapped
		// tree's node order; equals is called on the argument, so adapted values may be null but a
		// null argument throws NullPointerException.
		for(TreeNode node : iterableNodes())  if(nodeData.equals(adapter.adapt(node))) return node;
	    return null;
    }

	@Override
    public TreeNode createRoot(E nodeData) {
		throw new UnsupportedOperationException();
    }

	@Override
    public TreeNode addLeaf(TreeNode parent, E nodeData) {
		throw new UnsupportedOperationException();
    }

	@Override
    public void moveBranch(TreeNode node, TreeNode newParent) {
		tree.moveBranch(node, newParent); 
    }

	@Override
    public void swapBranches(TreeNode nodeA, TreeNode nodeB) {
		tree.swapBranches(nodeA, nodeB);
    }

	@Override
    public void setRoot(TreeNode node) {
		tree.setRoot(node);
    }

	@Override
    public void setNodeData(TreeNode n, E nodeData) {
		throw new UnsupportedOperationException();
    }

	@Override
    public void remove(TreeNode node) {
		tree.remove(node);
    }

	@Override
    public void prune(TreeNode node) {
		tree.prune(node);
    }

	@Override
    public void clear() {
		tree.clear();
    }

}
