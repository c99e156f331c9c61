package cdr.clustering.dendrogram;

/**
 * Leaf nodes carry an element and distance 0. Merge nodes carry no element and hold the merge
 * distance.
 */
public class DendrogramNode<T> {
	// Information stored in the node

	// If null, the node is an internal node, otherwise a leaf
	private T data;
	// The distance where the edges that stem from this node is drawn
	private Float distance;

	public DendrogramNode(T data) {
		this.data = data;
		this.distance = 0.0f;
	}

	public DendrogramNode(Float distance) {
		this.distance = distance;
	}

	public DendrogramNode() {

	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	public Float getDistance() {
		return this.distance;
	}

	public void setData(T data) {
		this.data = data;
	}

	public T getNodeData() {
		return this.data;
	}

	/**
	 * Leaf status comes only from non-null data.
	 */
	public boolean isLeaf() {
		if (this.data != null) {
			return true;
		}
		else {

			return false;
		}
	}
}
