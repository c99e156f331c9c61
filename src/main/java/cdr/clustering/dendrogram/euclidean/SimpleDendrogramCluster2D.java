package cdr.clustering.dendrogram.euclidean;

import cdr.clustering.distances.ClusterDistanceFunction;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.adapter.SimplePoint2DAdapter;

/**
 * Clusters plain points, each used as its own position, the same as P2D.
 */
public class SimpleDendrogramCluster2D extends DendrogramCluster2D<Point2D> {
	public SimpleDendrogramCluster2D(Iterable<Point2D> elements, ClusterDistanceFunction<Point2D> distance) {
		super(elements, distance, new SimplePoint2DAdapter());
	}
}
