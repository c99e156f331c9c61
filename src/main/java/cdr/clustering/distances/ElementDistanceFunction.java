/*
 * Measures the distance between two elements as a float for the cluster distance functions and the
 * buffering cache.
 */
package cdr.clustering.distances;

public interface ElementDistanceFunction<T> {

    public float getDistance(T elementA, T elementB);

}
