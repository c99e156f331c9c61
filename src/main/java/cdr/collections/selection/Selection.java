/*
 * A membership test reporting whether a given value belongs to the selection.
 */
package cdr.collections.selection;

public interface Selection<T> {

	public boolean contains(T t);

}
