/*
 * Measures two clusters, returning both with their distance.
 */
package cdr.clustering.distances;

import cdr.clustering.Cluster;

public interface ClusterDistanceFunction<T> {

    public ClusterDistance<T> getDistance(Cluster<T> clusterA, Cluster<T> clusterB);

}
