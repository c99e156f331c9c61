package cdr.clustering;

/**
 * The interface for a data cluster.
 * 
 */
public interface Cluster<T> {

	/**
	 * Returns the number of elements on this cluster.
	 * 
	 * @return The number of elements.
	 */
	public int elements();

	/**
	 * Returns a read-only iterable collection for the members of this cluster.
	 * 
	 * @return The read-only iterable collection.
	 */
	public Iterable<T> iterableElements();
}
