/*
 * Builds cluster distances from an element distance function: mean, min and max linkage. Each one
 * calls the element function on every pair formed by one element from each cluster, so a cluster
 * pair of sizes m and n costs m times n element distances. Each factory returns a new instance
 * that keeps only the given function.
 */
package cdr.clustering.distances;

import cdr.clustering.Cluster;

public class ClusterDistanceFunctions {

    public static <T> ClusterDistanceFunction<T> mean(ElementDistanceFunction<T> distanceFunction) {
        return new Mean<T>(distanceFunction);
    }

    private static class Mean<T> implements ClusterDistanceFunction<T> {

        private final ElementDistanceFunction<T> function;

        public Mean(ElementDistanceFunction<T> function) {
            this.function = function;
        }

        @Override
        public ClusterDistance<T> getDistance(Cluster<T> clusterA, Cluster<T> clusterB) {
            float sum = 0;

            for (T elementA : clusterA.iterableElements()) {
                for (T elementB : clusterB.iterableElements()) {
                    sum += function.getDistance(elementA, elementB);
                }
            }

            // Divides by the number of pairs; for example, clusters of 2 and 3 elements whose
            // distances sum to 12 give 12/6 = 2. A zero count makes this float division give NaN
            // or infinity.
            return new ClusterDistance<T>(clusterA, clusterB, sum / (clusterA.elements() * clusterB.elements()));
        }

    }

    public static <T> ClusterDistanceFunction<T> min(ElementDistanceFunction<T> func) {
        return new Min<T>(func);
    }

    private static class Min<T> implements ClusterDistanceFunction<T> {

        private final ElementDistanceFunction<T> function;

        public Min(ElementDistanceFunction<T> function) {
            this.function = function;
        }

        @Override
        public ClusterDistance<T> getDistance(Cluster<T> clusterA, Cluster<T> clusterB) {
            // An empty cluster leaves this start value, so the result is Float.MAX_VALUE rather
            // than a real distance.
            float min = Float.MAX_VALUE;

            for (T elementA : clusterA.iterableElements()) {
                for (T elementB : clusterB.iterableElements()) {
                    min = Math.min(function.getDistance(elementA, elementB), min);
                }
            }

            return new ClusterDistance<T>(clusterA, clusterB, min);
        }

    }

    public static <T> ClusterDistanceFunction<T> max(ElementDistanceFunction<T> func) {
        return new Max<T>(func);
    }

    private static class Max<T> implements ClusterDistanceFunction<T> {

        private final ElementDistanceFunction<T> function;

        public Max(ElementDistanceFunction<T> function) {
            this.function = function;
        }

        @Override
        public ClusterDistance<T> getDistance(Cluster<T> clusterA, Cluster<T> clusterB) {
            // -Float.MAX_VALUE is the most negative finite float, whereas Float.MIN_VALUE is the
            // smallest positive one; an empty cluster leaves this value as the result.
            float max = -Float.MAX_VALUE;

            for (T elementA : clusterA.iterableElements()) {
                for (T elementB : clusterB.iterableElements()) {
                    max = Math.max(function.getDistance(elementA, elementB), max);
                }
            }

            return new ClusterDistance<T>(clusterA, clusterB, max);
        }

    }

}
