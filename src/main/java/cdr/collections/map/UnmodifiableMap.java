/*
 * A read-only lookup that exposes only get, with no way to change entries.
 */
package cdr.collections.map;

public interface UnmodifiableMap<K, V> {

	public V get(K key);

}
