/*
 * A tree node holding an untyped payload, a parent link and a child list that is only allocated on
 * the first addChild. A null parent marks a root and a null or empty child list marks a leaf.
 * Depth is counted along the root path, height by an explicit stack walk of the subtree, and the
 * walk methods return iterator objects started at this node.
 */
package cdr.graph.datastructure.tree;

import cdr.graph.datastructure.tree.iterators.LevelOrderWalk;
import cdr.graph.datastructure.tree.iterators.PreOrderWalk;
import cdr.graph.datastructure.tree.iterators.RootPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ListTreeNode implements TreeNode {
    
    private Object data;
    private TreeNode parent;
    private List<TreeNode> children;
    
    /**
     * Only sets this node's own parent link; the parent's child list must be updated separately,
     * as ListTree.addLeaf does with addChild.
     */
    public ListTreeNode(TreeNode parent, Object data) {
        this.parent = parent;
        this.data = data;
    }
    
    public ListTreeNode(Object data) {
    	this(null, data);
    }
    
    public Object getData() {return data;}
    public void setData(Object data) {this.data = data;}
    
    public void addChild(TreeNode child) {
    		if(children == null) children = new ArrayList<TreeNode>();
    		children.add(child);
    }
    
    public void removeChild(TreeNode child) { children.remove(child);}
    public void setParent(TreeNode parent) {this.parent = parent;}

	@Override
	public boolean isLeaf() {return (children != null && !children.isEmpty()) ? false : true;}

	@Override
	public boolean isRoot() {return (parent == null) ? true : false;}

	@Override
	public TreeNode getParent() {return parent;}

	@Override
	public int getChildren() {return (children == null) ? 0 : children.size();}

	@Override
	public Iterable<TreeNode> iterableChildren() {return children == null ? Collections.<TreeNode>emptyList() :  children;}

	@Override
	public int getDepth() {
		// Starts at -1 so that a root path of k nodes yields depth k-1.
		int depth = -1;
		Iterator<TreeNode> iterator = getRootPath().iterator();
		while(iterator.hasNext()) {iterator.next();depth++;}
		return depth;
	}

	@Override
    public int getHeight() {
       
		// A leaf has height 0, so no stack is needed.
		if(isLeaf() ) return 0;
		
		// heights runs in parallel with stack: entry i holds how many levels below this node stack
		// entry i lies, and popping both from the end keeps them aligned; e.g. a grandchild is
		// pushed with height 2.
		List<Integer> heights = new ArrayList<Integer>();
        List<TreeNode> stack = new ArrayList<TreeNode>();
        heights.add(0);
        stack.add(this);  
        int maxHeight = 0;
        
        while (!stack.isEmpty()) {
            int index = stack.size()-1;
            TreeNode node  = stack.remove(index); 
            Integer nodeHeight = heights.remove(index);
            maxHeight = Math.max(nodeHeight, maxHeight); 
            
             for(TreeNode child : node.iterableChildren()) {
                stack.add(child); 
                heights.add(nodeHeight+1);
            }
        }        
       return maxHeight;
    }

	@Override
	public Iterable<TreeNode> preOrderWalk() {
		return new PreOrderWalk(this);
	}

	@Override
    public Iterable<TreeNode> levelOrderWalk() {
	   return new LevelOrderWalk(this);
    }

	@Override
    public Iterable<TreeNode> getRootPath() {
	    return new RootPath(this);
    }
}
