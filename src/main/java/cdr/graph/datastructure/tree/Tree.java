/*
 * Declares the operations of a rooted tree whose nodes are TreeNode handles and whose per-node
 * data has type N: counts, height, walks, lookups between nodes and data, and edits that add,
 * move, swap, remove or prune branches.
 */
package cdr.graph.datastructure.tree;

public interface Tree<N> {
	
	int nodeCount();
	
	int leafCount();
	
	int edgeCount();

	int getHeight();
	
	TreeNode getRoot();

	Iterable<TreeNode> iterableNodes();
	
	Iterable<TreeNode> iterableLeaves();
	
	Iterable<TreeNode> preOrderWalk();
	
	Iterable<TreeNode> levelOrderWalk();
	
	N getNodeData(TreeNode node);

	TreeNode getNode(N nodeData);
	
	TreeNode createRoot(N nodeData);
		
	TreeNode addLeaf(TreeNode parent, N nodeData);
	
	void moveBranch(TreeNode node, TreeNode newParent);
	
	void swapBranches(TreeNode nodeA,  TreeNode nodeB);
	
	void setRoot(TreeNode node);
	
	void setNodeData(TreeNode n, N nodeData);
		
	void remove(TreeNode node);
	
	void prune(TreeNode node);
	
	void clear();
	
}
