/*
 * Represents a mesh vertex that stores its own position, an index and a list of the faces that
 * touch it. Its edges are not stored but are collected from those faces on demand. The generic
 * base does the face bookkeeping and position access, while D2 and D3 supply how a point is built
 * from the argument and wrapped as read-only. D3 also keeps a vertex normal averaged from its
 * faces' normals, recomputed lazily after the face list changes.
 */
package cdr.mesh.datastructure.fvMesh;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FVVertex<P extends Point> implements Vertex {

	private int index;

	private final P position;
	/**
	 * Incident faces in insertion order; addFace does not reject duplicates, so adding the same
	 * face twice lists it twice.
	 */
	private final List<Face> faces;

	public static class D2 extends FVVertex<Point2D> {

		public D2(Point position, int index) {
			super(position, index);
		}

		@Override
		protected Point2D unmodifiablePoint(Point2D point) {
			return Entities.unmodifiablePoint2D(point);
		}

		@Override
		protected Point2D clonePoint(Point point) {
			return new ArrayPoint2D(point);
		}
	}

	public static class D3 extends FVVertex<Point3D> {

		/**
		 * Cached vertex normal, valid only while normalChanged is false; it starts dirty so the
		 * first getNormal computes it.
		 */
		private final Vector3D normal = new ArrayVector3D();
		private boolean normalChanged = true;

		public D3(Point position, int index) {
			super(position, index);
		}

		public void resetNormal() {
			this.normalChanged = true;
		}

		@Override
		public void addFace(Face f) {
			super.addFace(f);
			resetNormal();
		}

		@Override
		public boolean removeFace(Face f) {
			// Marked dirty even when f is not in the list and nothing is removed.
			resetNormal();
			return super.removeFace(f);
		}

		/**
		 * Only face add or remove and resetNormal mark the cache dirty here, so after a vertex or
		 * face moves, resetNormal must be called or the old normal is returned.
		 */
		public Vector3D getNormal() {
			if (this.normalChanged) {
				calculateNormal(this.iterableFaces(), this.normal);
				this.normalChanged = false;
			}
			return Entities.unmodifiableVector3D(this.normal);
		}

		@Override
		protected Point3D unmodifiablePoint(Point3D point) {
			return Entities.unmodifiablePoint3D(point);
		}

		@Override
		protected Point3D clonePoint(Point point) {
			return new ArrayPoint3D(point);
		}

		/**
		 * Plain average of the face normals, for example (0,0,1) and (1,0,0) give (0.5,0,0.5); the
		 * result is not renormalised, and with no faces it stays (0,0,0). Each face must be an
		 * FVFace.D3 or the cast throws.
		 */
		private void calculateNormal(Iterable<Face> faces, Vector3D result) {
			result.setComponents(0.0F, 0.0F, 0.0F);
			int count = 0;
			for (Face face : faces) {
				count++;
				result.addVector(((FVFace.D3) face).getNormal());
			}
			if (count > 0) {
				result.inverseScale(count);
			}
		}

	}

	// PRIVATE
	private boolean sortedFaces = false;

	public FVVertex(Point position, int index) {
		// clonePoint is a subclass hook called from this constructor, so an implementation must
		// not rely on its own subclass fields, which are not yet initialised at this point.
		this.position = clonePoint(position);
		this.index = index;
		this.faces = new ArrayList<Face>();
	}

	@Override
	public int getIndex() {
		return this.index;
	}

	@Override
	public Iterable<Edge> iterableEdges() {
		return getEdgeList(null);
	}

	/**
	 * Keeps only edges that have this vertex as an endpoint and skips any equal to an entry
	 * already in result, including entries the caller passed in; the linear search makes this
	 * quadratic in the number of edges.
	 */
	@Override
	public List<Edge> getEdgeList(List<Edge> result) {
		if (result == null) {
			result = new ArrayList<Edge>();
		}
		for (Face face : this.iterableFaces()) {
			for (Edge edge : face.iterableEdges()) {
				if (edge.getStartVertex() != this && edge.getEndVertex() != this) {
					continue;
				}
				boolean found = false;
				for (Edge e : result) {
					if (e.equals(edge)) {
						found = true;
						break;
					}
				}
				if (!found) {
					result.add(edge);
				}
			}
		}
		return result;
	}

	@Override
	public Iterable<Face> iterableFaces() {
		return Collections.unmodifiableCollection(this.faces);
	}

	@Override
	public List<Face> getFaceList(List<Face> result) {
		if (result == null) {
			result = new ArrayList<Face>(this.faces.size());
		}
		// Appends to the caller's list without clearing it first.
		result.addAll(this.faces);
		return result;
	}

	@Override
	public boolean hasFace(Face face) {
		return this.faces.contains(face);
	}

	public P getPosition() {
		return unmodifiablePoint(this.position);
	}

	public void setPosition(Point nPosition) {
		// Writes the new coordinates into the held point in place; this does not mark any D3
		// normal dirty.
		this.position.setPoint(nPosition);
	}

	public void clearFaces() {
		this.sortedFaces = true;
		this.faces.clear();
	}

	public void addFace(Face f) {
		this.faces.add(f);
	}

	protected void sortFaces() {
		throw new UnsupportedOperationException("Sorting is not supported yet");
	}

	public boolean removeFace(Face f) {
		return this.faces.remove(f);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int faceCount() {
		return this.faces.size();
	}

	protected abstract P unmodifiablePoint(P point);

	protected abstract P clonePoint(Point point);
}
