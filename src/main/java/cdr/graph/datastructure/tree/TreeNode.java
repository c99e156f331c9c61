/*
 * Declares what a tree node exposes: its links, child count, depth and height, and walks that
 * start from it.
 */
package cdr.graph.datastructure.tree;

public interface TreeNode {

	boolean isLeaf();
	boolean isRoot();
	
	TreeNode getParent();
	
	int getChildren();
	
	Iterable<TreeNode> iterableChildren();
	
	int getDepth();
	int getHeight();
		
	Iterable<TreeNode> preOrderWalk();
	
	Iterable<TreeNode> levelOrderWalk();
	
	Iterable<TreeNode> getRootPath();

}
