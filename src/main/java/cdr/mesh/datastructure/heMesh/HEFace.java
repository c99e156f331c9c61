/*
 * Represents a polygon face of a half-edge mesh by one entry into a circular ring of half-edges
 * linked by getNext. Every query walks that ring afresh, so only the index and the entry half-edge
 * are stored. Private iterables turn the ring into sequences of half-edges, of start vertices, and
 * of the faces across each edge (their right faces), and vertex lookups compare by identity. D2
 * and D3 supply the cast from a generic Edge to a half-edge, and D3 adds a cached unit normal
 * built by fanning triangles from the first vertex.
 */
package cdr.mesh.datastructure.heMesh;

import cdr.collections.iterable.IterableSupertype;
import cdr.collections.iterator.UnmodifiableIterator;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class HEFace<P extends Point> implements Face {

	private int index;
	private HalfEdge<P> halfEdge;

	//=- Iterators -=//
	private static class IterableHEFaces<P extends Point> implements Iterable<HEFace<P>> {
		/**
		 * Yields neighbouring faces found as right faces of the ring's half-edges, skipping null
		 * sides, the face just returned and the first face returned; a neighbour sharing two
		 * non-consecutive edges can still appear twice.
		 */
		private static class HEFaceIterator<P extends Point> extends UnmodifiableIterator<HEFace<P>> {

			private final Iterator<HalfEdge<P>> iterator;
			private HEFace<P> next;
			private HEFace<P> first;

			public HEFaceIterator(Iterator<HalfEdge<P>> iterator) {
				this.iterator = iterator;
				// Prefetches the first result so hasNext only has to test next for null.
				iterate();
			}

			@Override
			public boolean hasNext() {
				if (next != null) {
					return true;
				}
				return false;
			}

			@Override
			public HEFace<P> next() {
				HEFace<P> rFace = next;
				iterate();
				return rFace;
			}

			private void iterate() {
				// prev is the face being handed out, so consecutive edges shared with the same
				// neighbour yield it once.
				Face prev = next;
				next = null;
				while (iterator.hasNext()) {
					HalfEdge<P> nextEdge = iterator.next();
					HEFace<P> right = nextEdge.getRightFace();
					if (right != null && right != prev && right != first) {
						next = right;
						if (first == null) {
							first = next;
						}
						break;
					}
				}
			}
		}

		private final Iterable<HalfEdge<P>> iterableHalfEdges;

		public IterableHEFaces(Iterable<HalfEdge<P>> iterableHalfEdges) {
			this.iterableHalfEdges = iterableHalfEdges;
		}

		@Override
		public Iterator<HEFace<P>> iterator() {
			return new HEFaceIterator<P>(this.iterableHalfEdges.iterator());
		}

	}

	private static class IterableHEVertices<P extends Point> implements Iterable<HEVertex<P>> {

		/**
		 * Maps each half-edge to its start vertex, so vertices come out in ring order starting at
		 * the entry half-edge's start.
		 */
		private static class HEVertexIterator<P extends Point> extends UnmodifiableIterator<HEVertex<P>> {

			private final Iterator<HalfEdge<P>> iterator;

			public HEVertexIterator(Iterator<HalfEdge<P>> iterator) {
				this.iterator = iterator;
			}

			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public HEVertex<P> next() {
				HalfEdge<P> next = iterator.next();
				if (next != null) {
					return next.getStartVertex();
				}
				return null;
			}

		}

		private final Iterable<HalfEdge<P>> iterableEdges;

		public IterableHEVertices(Iterable<HalfEdge<P>> iterableEdges) {
			this.iterableEdges = iterableEdges;
		}

		@Override
		public Iterator<HEVertex<P>> iterator() {
			return new HEVertexIterator<P>(this.iterableEdges.iterator());
		}
	}

	private static class IterableHalfEdges<P extends Point> implements Iterable<HalfEdge<P>> {

		/**
		 * Walks getNext from first until it arrives back at first; current is null before the
		 * first call, which lets hasNext report true at the start.
		 */
		private static class HalfEdgeIterator<P extends Point> extends UnmodifiableIterator<HalfEdge<P>> {

			private final HalfEdge<P> first;
			private HalfEdge<P> current;

			public HalfEdgeIterator(HalfEdge<P> first) {
				this.first = first;
			}

			@Override
			public boolean hasNext() {
				// Also false when first is null, so a face without an entry half-edge iterates as
				// empty; a ring that never returns to first never ends.
				if (this.current != this.first) {
					return true;
				}
				return false;
			}

			@Override
			public HalfEdge<P> next() {
				if (hasNext()) {
					if (this.current == null) {
						this.current = this.first;
					}
					HalfEdge<P> rEdge = this.current;
					this.current = this.current.getNext();
					return rEdge;
				}
				return null;
			}

		}

		private final HalfEdge<P> start;

		public IterableHalfEdges(HalfEdge<P> start) {
			this.start = start;
		}

		@Override
		public Iterator<HalfEdge<P>> iterator() {
			return new HalfEdgeIterator<P>(this.start);
		}

	}

	public HEFace(HalfEdge<P> halfEdge, int index) {
		this.index = index;
		this.halfEdge = halfEdge;
	}

	@Override
	public int vertexCount() {
		// A closed ring has one start vertex per half-edge, so the counts match: a triangle has
		// three of each.
		return edgeCount();
	}

	@Override
	public int edgeCount() {
		int edgeCount = 0;
		for (Iterator<? extends Edge> iterator = this.iterableEdges().iterator(); iterator.hasNext(); ) {
			edgeCount++;
			iterator.next();
		}
		return edgeCount;
	}

	@Override
	public int faceCount() {
		int faceCount = 0;
		// Counts neighbours as the face iterator yields them, with its skipping rules, so it can
		// differ from the edge count at boundaries.
		for (Iterator<?> it = iterableFaces().iterator(); it.hasNext(); ) {
			faceCount++;
			it.next();
		}
		return faceCount;
	}

	@Override
	public HEVertex<P> getFirstVertex() {
		return this.halfEdge.getStartVertex();
	}

	@Override
	public HalfEdge<P> getNextEdge(Vertex vertex) {
		// Identity match on the start vertex; the half-edge ending at the vertex is what
		// getPreviousEdge returns instead.
		for (HalfEdge<P> edge : iterableHalfEdges()) {
			if (edge.getStartVertex() == vertex) {
				return edge;
			}
		}
		throw new IllegalArgumentException("Vertex is not part of the face");
	}

	@Override
	public HalfEdge<P> getPreviousEdge(Vertex vertex) {
		for (HalfEdge<P> edge : iterableHalfEdges()) {
			if (edge.getEndVertex() == vertex) {
				return edge;
			}
		}
		throw new IllegalArgumentException("Vertex is not part of the face");
	}

	@Override
	public HEVertex<P> getNextVertex(Vertex vertex) {
		for (HalfEdge<P> edge : iterableHalfEdges()) {
			if (edge.getStartVertex() == vertex) {
				return edge.getEndVertex();
			}
		}
		throw new IllegalArgumentException("The vertex argument is not part of the face");
	}

	@Override
	public HEVertex<P> getPreviousVertex(Vertex vertex) {
		for (HalfEdge<P> edge : iterableHalfEdges()) {
			if (edge.getEndVertex() == vertex) {
				return edge.getStartVertex();
			}
		}
		throw new IllegalArgumentException("The vertex argument is not part of the face");
	}

	@Override
	public Iterable<? extends Vertex> iterableVertices() {
		return iterableHEVertices();
	}

	@Override
	public List<Vertex> getVertexList(List<Vertex> result) {
		if (result == null) {
			result = new ArrayList<Vertex>();
		}
		for (Vertex vertex : iterableVertices()) {
			result.add(vertex);
		}
		return result;
	}

	@Override
	public Iterable<? extends Edge> iterableEdges() {
		return iterableHalfEdges();
	}

	@Override
	public Iterable<? extends Edge> iterableEdges(Edge start) {
		if (start == null) {
			return iterableEdges();
		}
		// Accepts either half of an edge: if start lies on the neighbouring face's ring, its pair
		// is the half on this ring, and iteration begins there.
		HalfEdge<P> hStart = getHalfEdge(start);
		if (hStart.getLeftFace() != this) {
			hStart = hStart.getPair();
			if (hStart.getLeftFace() != this) {
				throw new IllegalArgumentException("Start edge is not part of the face");
			}
		}
		return iterableHalfEdges(hStart);
	}

	@Override
	public Collection<Edge> getEdges(Collection<Edge> result) {
		if (result == null) {
			result = new ArrayList<Edge>();
		}
		for (Edge edge : iterableEdges()) {
			result.add(edge);
		}
		return result;
	}

	@Override
	public Iterable<? extends Face> iterableFaces() {
		return new IterableFaces<P>(iterableHEFaces());
	}

	@Override
	public Collection<Face> getFaces(Collection<Face> result) {
		if (result == null) {
			result = new ArrayList<Face>();
		}
		for (Face face : iterableFaces()) {
			result.add(face);
		}
		return result;
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void disconnect() {
		// Clears the left-face link on each ring half-edge but keeps this face's entry half-edge,
		// so the face can still walk the ring afterwards.
		for (HalfEdge<P> edge : iterableHalfEdges()) {
			edge.setLeftFace(null);
		}
	}

	public void setHalfEdge(HalfEdge<P> halfEdge) {
		this.halfEdge = halfEdge;
	}

	//=- Iterators -=//
	protected Iterable<HalfEdge<P>> iterableHalfEdges() {
		return new IterableHalfEdges<P>(this.halfEdge);
	}

	private Iterable<HEFace<P>> iterableHEFaces() {
		return new IterableHEFaces<P>(iterableHalfEdges());
	}

	private Iterable<HEVertex<P>> iterableHEVertices() {
		return new IterableHEVertices<P>(iterableHalfEdges());
	}

	private Iterable<HalfEdge<P>> iterableHalfEdges(HalfEdge<P> start) {
		return new IterableHalfEdges<P>(start);
	}

	protected abstract HalfEdge<P> getHalfEdge(Edge edge);

	public static class D2 extends HEFace<Point2D> {

		public D2(HalfEdge<Point2D> halfEdge, int index) {
			super(halfEdge, index);
		}

		@Override
		protected HalfEdge<Point2D> getHalfEdge(Edge e) {
			return (HalfEdge.D2) e;
		}

	}

	public static class D3 extends HEFace<Point3D> {

		/**
		 * Scratch objects shared by every D3 face and overwritten by each normal computation.
		 */
		private static final Triangle3D triangle = new Triangle3D(new ArrayPoint3D(), new ArrayPoint3D(), new ArrayPoint3D());
		private static final Vector3D temp = new ArrayVector3D();

		/**
		 * Cached unit normal, valid only while normalChanged is false; it starts dirty and only
		 * resetNormal marks it dirty again.
		 */
		private final Vector3D normal = new ArrayVector3D();
		private boolean normalChanged = true;

		public D3(HalfEdge<Point3D> halfEdge, int index) {
			super(halfEdge, index);
		}

		public void resetNormal() {
			this.normalChanged = true;
		}
		
		public Vector3D getNormal() {
			if (this.normalChanged) {
				calculateUnitNormal(getFirstVertex(), this.iterableHalfEdges(), this.normal);
				this.normalChanged = false;
			}
			return Entities.unmodifiableVector3D(this.normal);
		}

		@Override
		protected HalfEdge<Point3D> getHalfEdge(Edge e) {
			return (HalfEdge.D3) e;
		}

		/**
		 * Sums triangle normals of a fan from vertex over the edges not touching it, then
		 * normalises: for a quad v0 v1 v2 v3 entered at v0, edges v0v1 and v3v0 are skipped and
		 * triangles (v0,v1,v2) and (v0,v2,v3) are added, while a triangle face adds one triangle.
		 */
		private void calculateUnitNormal(HEVertex<Point3D> vertex, Iterable<HalfEdge<Point3D>> edges, Vector3D result) {
			result.setComponents(0.0F, 0.0F, 0.0F);
			for (HalfEdge<Point3D> edge : edges) {
				if (edge.getStartVertex() == vertex || edge.getEndVertex() == vertex) {
					continue;
				}
				triangle.setTriangle(vertex.getPosition(), edge.getStartVertex().getPosition(), edge.getEndVertex().getPosition());
				triangle.getNormal(temp);
				result.addVector(temp);
			}
			result.normalise();
		}

	}

	/**
	 * Adapts the HEFace sequence to the Face element type that the Face interface's iterableFaces
	 * must return.
	 */
	private static class IterableFaces<P extends Point> extends IterableSupertype<HEFace<P>, Face> {
		public IterableFaces(Iterable<HEFace<P>> iterable) {
			super(iterable);
		}
	}

}
