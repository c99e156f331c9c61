/*
 * Stores a rooted tree as linked ListTreeNode objects reachable from a single root field, with
 * each node's data held in the node as an Object and cast to N when read. Counts and searches are
 * not cached: nodeCount, leafCount and getNode each walk the tree in pre-order, so their cost
 * grows with tree size. Edits cast nodes to ListTreeNode and keep the parent's child list and the
 * child's parent field in step. An empty tree is a null root, for which walks yield an empty list
 * and height is -1.
 */
package cdr.graph.datastructure.tree;

import cdr.collections.iterable.SubsetIterable;
import cdr.collections.selection.Selection;

import java.util.Collections;
import java.util.Iterator;

public class ListTree<N> implements Tree<N> {
	
	private TreeNode root;
	/**
	 * Stateless, so one instance is shared by all trees; iterableLeaves uses it to filter the
	 * pre-order walk down to nodes with no children.
	 */
	private static final Selection<TreeNode> leafSelection = new Selection<TreeNode>() {
			@Override
            public boolean contains(TreeNode object) {return object.isLeaf();}
		};

	@Override
    public int nodeCount() {
	   return count(iterableNodes().iterator()); 
    }
	
	@Override
    public int leafCount() {
	    return count(iterableLeaves().iterator());
    }
	
	/**
	 * Consumes the iterator to its end and returns how many elements it gave, 0 for an empty walk.
	 */
	private int count(Iterator<TreeNode> iterator) {
		int nodeCount = 0;
		while(iterator.hasNext()) {iterator.next();nodeCount++;}
		return nodeCount;
	}
	
	@Override
    public int edgeCount() {
	    // A tree with n nodes has n-1 edges, e.g. 5 nodes give 4; the max keeps an empty tree at 0
	    // instead of -1.
	    return Math.max(0, nodeCount()-1);
    }

	@Override
    public int getHeight() {
	    // A lone root has height 0, so -1 separates the empty tree from it.
	    return root != null ? root.getHeight() : -1;
    }

	@Override
    public TreeNode getRoot() {
	    return root;
    }

	@Override
    public Iterable<TreeNode> iterableNodes() {
	    return preOrderWalk();
    }

	@Override
    public Iterable<TreeNode> iterableLeaves() {
	    return new SubsetIterable<TreeNode>(iterableNodes(), leafSelection);
    }

	@Override
    public Iterable<TreeNode> preOrderWalk() {
	    return root != null ? root.preOrderWalk() : Collections.<TreeNode>emptyList();
    }

	@Override
    public Iterable<TreeNode> levelOrderWalk() {
	    return root != null ? root.levelOrderWalk() : Collections.<TreeNode>emptyList();
    }

	@SuppressWarnings("unchecked")
    @Override
    public N getNodeData(TreeNode node) {
	    // Works only for ListTreeNode instances; the cast to N is unchecked.
	    return (N)((ListTreeNode)node).getData();
    }

	@Override
    public TreeNode getNode(N nodeData) {
	    // Returns the first match in pre-order, so with duplicate data later nodes are never
	    // found; null when nothing matches.
	    for(TreeNode node : iterableNodes())  if(getNodeData(node).equals(nodeData)) return node;
	    return null;
    }

	@Override
    public TreeNode createRoot(N nodeData) {
	    // Replaces any existing root, so earlier nodes are no longer reachable from this tree.
	    root  = new ListTreeNode(nodeData);
	    return root;
    }

	@Override
    public TreeNode addLeaf(TreeNode parent, N nodeData) {
	    // The constructor sets the child's parent link and addChild adds it to the parent's list,
	    // so both directions agree.
	    TreeNode leaf = new ListTreeNode(parent, nodeData);
	    ((ListTreeNode)parent).addChild(leaf);
	    return leaf;
    }

	@Override
    public void moveBranch(TreeNode node, TreeNode newParent) {
		
		((ListTreeNode)node.getParent()).removeChild(node);
	    ((ListTreeNode)newParent).addChild(node);
	    ((ListTreeNode)node).setParent(newParent);
    }

	@Override
    public void swapBranches(TreeNode nodeA, TreeNode nodeB) {
		
	    if(nodeA.isRoot() || nodeB.isRoot()) 
	    		throw new UnsupportedOperationException("Cannot swap the root (not implemented yet)");

		// Only a direct parent and child pair is rejected here.
		if(nodeA.getParent() == nodeB || nodeB.getParent() == nodeA)
			throw new UnsupportedOperationException("Cannot swap a child and parent (not implemented yet)");
	    	
		ListTreeNode parentA = ((ListTreeNode)nodeA.getParent());
		ListTreeNode parentB = ((ListTreeNode)nodeB.getParent());

		// Both nodes are removed before either is added, and addChild appends, so sibling order is
		// not kept; with a shared parent, children [A, X, B] become [X, B, A].
		parentA.removeChild(nodeA);
		parentB.removeChild(nodeB);
		
		parentA.addChild(nodeB);
		parentB.addChild(nodeA);
		
        ((ListTreeNode)nodeA).setParent(parentB);
        ((ListTreeNode)nodeB).setParent(parentA);
    }

	@Override
    public void setRoot(TreeNode node) {
	    ((ListTreeNode)node).setParent(null);
	    // Clearing the parent link makes isRoot report true for the new root.
	    root = node;
    }

	@Override
    public void setNodeData(TreeNode node, N nodeData) {
	    ((ListTreeNode)node).setData(nodeData);
    }

	@Override
    public void remove(TreeNode node) {
	    // The root has no parent to receive its children, so it cannot be spliced out.
	    if(node.isRoot()) throw new IllegalArgumentException("The root node cannot be removed: use prune or clear instead");
	    TreeNode parent = node.getParent();
	    ((ListTreeNode)parent).removeChild(node);
	    // The removed node's children are appended after the parent's remaining children, keeping
	    // their own subtrees.
	    for(TreeNode child : node.iterableChildren()) {
	    		((ListTreeNode)child).setParent(parent);
	    		((ListTreeNode)parent).addChild(child);
	    }
    }

	@Override
    public void prune(TreeNode node) {
	    // Pruning the root empties the tree; otherwise the whole subtree is detached from its
	    // parent's list in one step.
	    if(node.isRoot()) root = null;
	    else ((ListTreeNode)node.getParent()).removeChild(node);
    }

	@Override
    public void clear() {
	    root = null;
    }

    @Override
    public boolean equals(Object obj) {
	    if(obj instanceof Tree<?>) {
	    		Tree<?> tree = (Tree<?>)obj;
	    		
	    		// Node count and height are compared first, then node data pairwise in pre-order;
	    		// shape is compared only through those two numbers and the walk order.
	    		if(nodeCount() == tree.nodeCount() && getHeight() == tree.getHeight()) {
	    		
		    		Iterator<TreeNode> itA = iterableNodes().iterator();
		    		Iterator<TreeNode> itB = tree.iterableNodes().iterator();
		    		
		    		while(itA.hasNext()) if(!getNodeData(itA.next()).equals(tree.getNodeData(itB.next()))) return false;
		    		
		    		return true;
	    		}
	    		return false;
	    }
	    // Objects that are not trees fall back to identity comparison.
	    return super.equals(obj);
    }
	
	
}
