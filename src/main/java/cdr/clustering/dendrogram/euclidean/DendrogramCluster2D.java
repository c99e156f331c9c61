package cdr.clustering.dendrogram.euclidean;

import cdr.clustering.dendrogram.DCluster;
import cdr.clustering.dendrogram.DendrogramCluster;
import cdr.clustering.distances.ClusterDistanceFunction;
import cdr.collections.adapter.Adapter;
import cdr.collections.collection.IterableCollection;
import cdr.collections.iterable.IterableAdapter;
import cdr.collections.iterable.SubsetIterableAdapter;
import cdr.collections.map.ScalarMap;
import cdr.collections.selection.Selection;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.primitives.adapter.SimplePoint2DAdapter;
import cdr.geometry.primitives.circleCurve.ClosedCircleCurveBuilder;
import cdr.geometry.toolkit.hull.GiftWrap;
import cdr.geometry.toolkit.tangent.TangentOrientation;
import cdr.graph.create.GraphBuilder;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph2D;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Implements a hierarchical clustering using the Agglomerative nesting
 * technique (AGNES) and building a Dendrogram representation using a
 * {@link Tree}.
 * 
 * <p>
 * The clustering algorithm requires a {@link ClusterDistanceFunction} to
 * compute the distance between clusters of elements. Clusters distance is a
 * generalization of typical point-to-point distances, in order to consider the
 * evaluation of a a cluster as a whole block of data.
 * <p>
 * This clustering method is O^3 relative to the number of input elements, then
 * it is expected to be only suitable for small number of elements.
 * 
 */
public class DendrogramCluster2D<T> extends DendrogramCluster<T> {
	private final Adapter<T, Point2D> adapter;

	/**
	 * Creates a Dendrogram clustering for the input elements and builds the
	 * internal hierarchy representation.
	 * 
	 * @param elements
	 *            The elements to group.
	 * @param distance
	 *            The distance function to compute clusters distance.
	 * @param adapter
	 *            The adapter that gives the position of each element.
	 */
	public DendrogramCluster2D(Iterable<T> elements, ClusterDistanceFunction<T> distance,
			Adapter<T, Point2D> adapter) {
		super(elements, distance);
		this.adapter = adapter;
	}

	public Collection<Polyline2D> getBoundaries(float cuttingDistance) {
		// Gives one boundary for each of the largest clusters at or below cuttingDistance.
		return this.getBoundaries(this.iterableClustersSection(cuttingDistance));
	}

	public Collection<Polyline2D> getBoundaries() {
		// Includes every node, leaves too, so single elements give empty polylines.
		return this.getBoundaries(this.iterableClusters());
	}

	private Collection<Polyline2D> getBoundaries(Iterable<DCluster<T>> clusters) {
		Collection<Polyline2D> boundaries = new ArrayList<Polyline2D>();
		for (DCluster<T> cluster : clusters) {
			boundaries.add(this.getBoundary(cluster));
		}
		return boundaries;
	}

	public Collection<Polygon2D> getBoundaries(float cuttingDistance, float offset, int slices) {
		return this.getBoundaries(this.iterableClustersSection(cuttingDistance), offset, slices);
	}

	public Collection<Polygon2D> getBoundaries(float offset, int slices) {
		return this.getBoundaries(this.iterableClusters(), offset, slices);
	}

	/**
	 * Each cluster's offset is startOffset plus the map's value for its merge distance, e.g. 1 +
	 * 0.5 = 1.5. Single-element clusters give null and are skipped.
	 */
	public Collection<Polygon2D> getBoundariesDistances(float startOffset, ScalarMap<Float> offset, int slices) {
		Collection<Polygon2D> boundaries = new ArrayList<Polygon2D>();
		for (DCluster<T> cluster : this.iterableClusters()) {
			Polygon2D b = this.getBoundary(cluster,
					startOffset + offset.get(cluster.getDistance()).floatValue(), slices);
			if (b != null) {
				boundaries.add(b);
			}
		}
		return boundaries;
	}

	private Collection<Polygon2D> getBoundaries(Iterable<DCluster<T>> clusters, float offset, int slices) {
		Collection<Polygon2D> boundaries = new ArrayList<Polygon2D>();
		for (DCluster<T> cluster : clusters) {
			Polygon2D b = this.getBoundary(cluster, offset, slices);
			if (b != null) {
				boundaries.add(b);
			}
		}
		return boundaries;
	}

	/**
	 * Gives one segment per non-root cluster, from its center to its parent's center. The root has
	 * no parent and is left out.
	 */
	public Graph2D getSpatialGraph2D() {
		final GraphBuilder builder = new GraphBuilder();

		final Selection<DCluster<T>> selection = new Selection<DCluster<T>>() {
			@Override
			public boolean contains(DCluster<T> object) {
				if (object.getParent() != null) {
					return true;
				}
				return false;
			}
		};
		final Adapter<DCluster<T>, LineSegment2D> adapter = new Adapter<DCluster<T>, LineSegment2D>() {
			@Override
			public LineSegment2D adapt(DCluster<T> object) {
				return new LineSegment2D(DendrogramCluster2D.this.getCenter(object),
						DendrogramCluster2D.this.getCenter(object.getParent()));
			}
		};
		return builder.createGraphFromLineSegments(new IterableCollection<>(
				new SubsetIterableAdapter<DCluster<T>, LineSegment2D>(this.iterableClusters(), selection, adapter)),
				true, new VEGraph2D());
	}

	/**
	 * Mean of member positions: members (0,0) and (2,4) give (1,2).
	 */
	public Point2D getCenter(DCluster<T> cluster) {
		float x = 0;
		float y = 0;
		int points = 0;
		for (T member : cluster.iterableMembers()) {
			Point2D pos = this.getPosition(member);
			x += pos.x();
			y += pos.y();
			points++;
		}
		return new ArrayPoint2D(x / points, y / points);
	}

	public Point2D getPosition(T element) {
		return this.adapter.adapt(element);
	}

	/**
	 * One member gives an empty open polyline, two give the open segment between them in iteration
	 * order, and three or more give the convex hull.
	 */
	public Polyline2D getBoundary(DCluster<T> cluster) {
		final int members = cluster.getMembers();
		if (members == 1) {
			return new Polyline2D(false);
		}
		if (members == 2) {
			final Polyline2D polyline = new Polyline2D(false);
			for (T member : cluster.iterableMembers()) {
				polyline.appendVertex(this.getPosition(member));
			}
			return polyline;
		}
		return new Polyline2D(new GiftWrap().findConvexHull(
				new IterableAdapter<T, Point2D>(cluster.iterableMembers(), this.adapter)));
	}

	/**
	 * Returns null for a single member. The collection methods drop those.
	 */
	public Polygon2D getBoundary(DCluster<T> cluster, float offset, int slices) {
		final int members = cluster.getMembers();
		if (members == 1) {
			// A single element gets no boundary polygon
			return null;
		}
		Polyline2D polyline = this.getBoundary(cluster);
		ClosedCircleCurveBuilder builder = new ClosedCircleCurveBuilder();
		for (Point2D pos : polyline.iterablePoints()) {
			builder.addNode(pos, offset, TangentOrientation.RIGHT);
		}
		return builder.getResult().getPolygon(slices);
	}

	/**
	 * Shorthand for clustering plain points, each used as its own position.
	 */
	public static class P2D extends DendrogramCluster2D<Point2D> {
		public P2D(Iterable<Point2D> elements, ClusterDistanceFunction<Point2D> distance) {
			super(elements, distance, new SimplePoint2DAdapter());
		}
	}
}
