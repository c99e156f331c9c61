/*
 * Pairs two clusters with the distance between them, ordered by that distance alone, so sorting
 * these puts the closest pair first.
 */
package cdr.clustering.distances;

import cdr.clustering.Cluster;

public class ClusterDistance<T> implements Comparable<ClusterDistance<T>> {

    private final Cluster<T> clusterA;
    private final Cluster<T> clusterB;
    private final float distance;

    public ClusterDistance(Cluster<T> clusterA, Cluster<T> clusterB, float distance) {
        this.clusterA = clusterA;
        this.clusterB = clusterB;
        this.distance = distance;
    }

    public Cluster<T> getClusterA() {
        return clusterA;
    }

    public Cluster<T> getClusterB() {
        return clusterB;
    }

    public float getDistance() {
        return this.distance;
    }

    @Override
    public int compareTo(ClusterDistance<T> o) {
        // Ignores the clusters, so two pairs at the same distance compare as equal; Float.compare
        // orders NaN above every other value.
        return Float.compare(distance, o.distance);
    }

}
