package cdr.mesh.datastructure.iterators;

import cdr.collections.iterable.SubsetIterable;
import cdr.collections.selection.Selection;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh;

/**
 * Views of a mesh's edges by the number of faces they border, and of its
 * faces by their number of vertices.
 */
public class MeshIterators {

	private static final Selection<Edge> BOUNDARY = new EdgeFaceCount(1, 1);
	private static final Selection<Edge> INTERIOR = new EdgeFaceCount(2, 2);
	private static final Selection<Edge> BRANCHING = new EdgeFaceCount(3, Integer.MAX_VALUE);
	private static final Selection<Face> TRIANGLES = new FaceVertexCount(3, 3);
	private static final Selection<Face> QUADS = new FaceVertexCount(4, 4);
	private static final Selection<Face> NGONS = new FaceVertexCount(5, Integer.MAX_VALUE);

	/**
	 * @return the edges that border one face
	 */
	public Iterable<Edge> iterableBoundaryEdges(Mesh<?, ?, ?> mesh) {
		return new SubsetIterable<Edge>(mesh.iterableEdges(), BOUNDARY);
	}

	/**
	 * @return the edges that border two faces
	 */
	public Iterable<Edge> iterableInteriorEdges(Mesh<?, ?, ?> mesh) {
		return new SubsetIterable<Edge>(mesh.iterableEdges(), INTERIOR);
	}

	/**
	 * @return the edges that border more than two faces
	 */
	public Iterable<Edge> iterableBranchingEdges(Mesh<?, ?, ?> mesh) {
		return new SubsetIterable<Edge>(mesh.iterableEdges(), BRANCHING);
	}

	/**
	 * @return the faces with three vertices
	 */
	public Iterable<Face> iterableTriangles(Mesh<?, ?, ?> mesh) {
		return new SubsetIterable<Face>(mesh.iterableFaces(), TRIANGLES);
	}

	/**
	 * @return the faces with four vertices
	 */
	public Iterable<Face> iterableQuads(Mesh<?, ?, ?> mesh) {
		return new SubsetIterable<Face>(mesh.iterableFaces(), QUADS);
	}

	/**
	 * @return the faces with more than four vertices
	 */
	public Iterable<Face> iterableNGons(Mesh<?, ?, ?> mesh) {
		return new SubsetIterable<Face>(mesh.iterableFaces(), NGONS);
	}

	private static class EdgeFaceCount implements Selection<Edge> {
		private final int min;
		private final int max;

		EdgeFaceCount(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public boolean contains(Edge edge) {
			int count = edge.faceCount();
			return count >= min && count <= max;
		}
	}

	private static class FaceVertexCount implements Selection<Face> {
		private final int min;
		private final int max;

		FaceVertexCount(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public boolean contains(Face face) {
			int count = face.vertexCount();
			return count >= min && count <= max;
		}
	}
}
