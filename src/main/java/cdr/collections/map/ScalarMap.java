/*
 * A read-only map whose values are floats, such as interpolated scalars.
 */
package cdr.collections.map;

public interface ScalarMap<T> extends UnmodifiableMap<T, Float> {
}
