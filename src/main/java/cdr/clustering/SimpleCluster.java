package cdr.clustering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A simple data cluster.
 * 
 */
public class SimpleCluster<T> implements Cluster<T> {
	/**
	 * Holds an immutable singleton for a one-element cluster; only the merge constructor adds
	 * members, and it adds them to its own list.
	 */
	private final Collection<T> elements;

	/**
	 * Creates a SimpleCluster implementation with one element.
	 * 
	 * @param element
	 *            The cluster member.
	 */
	public SimpleCluster(T element) {
		this.elements = Collections.singleton(element);
	}

	/**
	 * Creates a SimpleCluster implementation containing the merge of two
	 * clusters.
	 * 
	 * @param clusterA
	 *            The first cluster.
	 * @param clusterB
	 *            The second cluster.
	 */
	public SimpleCluster(Cluster<T> clusterA, Cluster<T> clusterB) {
		// The list is sized to both member counts, and members of A come before those of B.
		this.elements = new ArrayList<T>(clusterA.elements() + clusterB.elements());

		for (T element : clusterA.iterableElements()) {
			this.elements.add(element);
		}
		for (T element : clusterB.iterableElements()) {
			this.elements.add(element);
		}
	}

	@Override
	public Iterable<T> iterableElements() {
		// This is a view, not a copy, so callers cannot change members through it.
		return Collections.unmodifiableCollection(this.elements);
	}

	@Override
	public int elements() {
		return elements.size();
	}
}
