/*
 * Builds a containment tree of polygons under a root node that holds null data. Each added polygon
 * goes under the deepest stored polygon that contains it, and any siblings that it contains are
 * moved beneath it. Every containment and crossing test goes through one shared intersection
 * tester and reuses one result object. The tree can then be read as polygons with holes, or as a
 * read-only view.
 */
package cdr.geometry.toolkit.sort;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.toolkit.intersect.GeometryIntersectionTester;
import cdr.geometry.toolkit.intersect.results.PolygonPolygon2DIntersection;
import cdr.graph.datastructure.Graphs;
import cdr.graph.datastructure.tree.ListTree;
import cdr.graph.datastructure.tree.Tree;
import cdr.graph.datastructure.tree.TreeNode;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Build a Tree of 2D Polygons inside each other.
 */
public class PolygonTreeBuilder2D {
	private final GeometryIntersectionTester gt;
	/**
	 * Passed into each intersect call and replaced by its return value, so it holds only the
	 * outcome of the latest test.
	 */
	private PolygonPolygon2DIntersection result;
	
	private final Tree<Polygon2D> tree;
	
	private boolean acceptIntersectingContours;

	public PolygonTreeBuilder2D() {
		gt = new GeometryIntersectionTester();
		result = null;
		
		tree = new ListTree<>();
		
		// The root has no polygon, so the loops that read node data skip it.
		tree.createRoot(null);
		
		acceptIntersectingContours = true;
	}
	
	public boolean acceptIntersectingContours() {
		return acceptIntersectingContours;
	}
	
	public void setAcceptIntersectingContours(boolean acceptsIntersectingContours) {
		this.acceptIntersectingContours = acceptsIntersectingContours;
	}
	
	public void addPolygons(Iterable<Polygon2D> polygons) {
		for(Polygon2D polygon : polygons) {
			addPolygon(polygon);
		}
	}
	
	/**
	 * Parent and children are found before the new leaf is added, so the new node is never among
	 * the siblings tested against itself.
	 */
	public boolean addPolygon(Polygon2D polygon) {
		if(!acceptIntersectingContours) {
			if(intersectsTree(polygon)) {
				return false;
			}
		}
		
		TreeNode parent = findParent(polygon);
		
		Collection<TreeNode> children = findChildren(parent, polygon);
		
		TreeNode newNode = tree.addLeaf(parent, polygon);

		// Null here means the new polygon contains none of the parent's current children.
		if(children != null) {
			for(TreeNode child : children) {
				tree.moveBranch(child, newNode);
			}
		}
		
		return true;
	}
	
	private boolean intersectsTree(Polygon2D polygon) {
		for(TreeNode node : tree.iterableNodes()) {
			if(node == tree.getRoot()) {
				continue;
			}
			result = gt.intersect(tree.getNodeData(node), polygon, result);
			
			if(result.intersectingBoundaries()) {
				return true;
			}
		}
		
		return false;
	}
	
	private TreeNode findParent(Polygon2D polygon) {
		TreeNode parent = tree.getRoot();

		boolean childFound = true;
		
		// Descends one level for each child that contains the polygon. For example, if A contains
		// B and B contains P, the search goes from root to A to B and returns B.
		while(childFound) {
			childFound = false;

			for(TreeNode child : parent.iterableChildren()) {
				result = gt.intersect(tree.getNodeData(child), polygon, result);

				// The polygon lies inside this child, so descend into it.
				if(result.polygonBInA()) {
					parent = child;
					childFound = true;
					break;
				}
			}
		}

		return parent;
	}
	
	private Collection<TreeNode> findChildren(TreeNode parent, Polygon2D polygon) {
		Collection<TreeNode> children = null;

		for(TreeNode child : parent.iterableChildren()) {
			
			result = gt.intersect(tree.getNodeData(child), polygon, result);
			 
			//The polygon is a parent of the child.
			if(result.polygonAInB()) {
				if(children == null) {
					children = new ArrayList<>();
				}
				children.add(child);
			}
		}

		return children;
	}

	public Collection<Polygon2DWithHoles> getPolygonsWithHoles(Collection<Polygon2DWithHoles> result) {
		if(result == null) {
			result = new ArrayList<>();
		}
		
		for(TreeNode node : tree.iterableNodes()) {
			if(node != tree.getRoot()) {
				//Only use the odd ones.
				if(node.getDepth() %2 == 1) {
					Polygon2DWithHoles polygon = new Polygon2DWithHoles();
					
					polygon.setOuterContour(tree.getNodeData(node));
					
					for(TreeNode child : node.iterableChildren()) {
						polygon.addInnerContour(tree.getNodeData(child));
					}
					result.add(polygon);
				}
			}
		}
		return result;
	}
	
	/**
	 * Callers get a view that cannot change the builder's tree.
	 */
	public Tree<Polygon2D> getTree() {
		return Graphs.unmodifiableTree(tree);
	}
}
