/*
 * Reports mesh topology: element totals read directly from the mesh, face and edge categories
 * counted by walking MeshIterators views, and flags plus a connected-component count derived from
 * those. The predicates reuse the counters, so each check walks a whole iterator.
 */
package cdr.mesh.measures;

import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.iterators.MeshIterators;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MeshTopologyMeasures {

	/**
	 * Static and created by the first constructor call, then shared by every instance.
	 */
	private static MeshIterators mi = null;

	public MeshTopologyMeasures() {
		if (mi == null) {
			mi = new MeshIterators();
		}
	}

	public int vertexCount(Mesh<?, ?, ?> mesh) {
		return mesh.vertexCount();
	}

	public int edgeCount(Mesh<?, ?, ?> mesh) {
		return mesh.edgeCount();
	}

	public int faceCount(Mesh<?, ?, ?> mesh) {
		return mesh.faceCount();
	}

	public int triangleCount(Mesh<?, ?, ?> mesh) {
		return count(mi.iterableTriangles(mesh));
	}

	public int quadCount(Mesh<?, ?, ?> mesh) {
		return count(mi.iterableQuads(mesh));
	}

	public int nGonCount(Mesh<?, ?, ?> mesh) {
		return count(mi.iterableNGons(mesh));
	}

	public int interiorEdgeCount(Mesh<?, ?, ?> mesh) {
		return count(mi.iterableInteriorEdges(mesh));
	}

	public int boundaryEdgeCount(Mesh<?, ?, ?> mesh) {
		return count(mi.iterableBoundaryEdges(mesh));
	}

	public int branchingEdgeCount(Mesh<?, ?, ?> mesh) {
		return count(mi.iterableBranchingEdges(mesh));
	}

	/**
	 * Counts by exhausting a fresh iterator, so the cost is linear in the number of items.
	 */
	private int count(Iterable<?> iterable) {
		Iterator<?> iterator = iterable.iterator();
		int count = 0;
		while (iterator.hasNext()) {
			++count;
			iterator.next();
		}
		return count;
	}	

	public boolean isManifold(Mesh<?, ?, ?> mesh) {
		if (branchingEdgeCount(mesh) == 0) {
			return true;
		}
		return false;
	}

	public boolean hasBoundary(Mesh<?, ?, ?> mesh) {
		if (boundaryEdgeCount(mesh) != 0) {
			return true;
		}
		return false;
	}

	public boolean isTriangleMesh(Mesh<?, ?, ?> mesh) {
		// An empty mesh gives 0 == 0 and therefore counts as a triangle mesh.
		if (faceCount(mesh) == triangleCount(mesh)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Depth-first flood fill over face adjacency. The set holds faces not yet visited. A face can
	 * be pushed more than once, so stale stack entries are popped until an unvisited one appears.
	 * When the stack runs dry, an arbitrary unvisited face seeds a new component. Two disjoint
	 * triangles give 2; a mesh with no faces gives 0, even if it has vertices.
	 */
	public int connectedComponents(Mesh<?, ?, ?> mesh) {
		int components = 0;
		if (mesh.faceCount() > 0) {
			Set<Face> faces = new HashSet<Face>(
					Math.round(mesh.faceCount() * 0.75f));
			mesh.getFaces(faces);
			List<Face> stack = new ArrayList<Face>();
			while (!faces.isEmpty()) {
				Face currentFace = null;
				do {
					if (stack.isEmpty()) {
						currentFace = null;
						break;
					}
					currentFace = stack.remove(stack.size() - 1);
				} while (!faces.contains(currentFace));
				if (currentFace == null) {
					currentFace = faces.iterator().next();
					++components;
				}
				faces.remove(currentFace);
				for (Face other : currentFace.iterableFaces()) {
					if (faces.contains(other)) {
						stack.add(other);
					}
				}
			}
		}
		return components;
	}

	/**
	 * Apart from the vertex, face and edge totals, every figure is recomputed by iteration on each
	 * call.
	 */
	public String toString(Mesh<?, ?, ?> mesh) {
		StringBuilder ps = new StringBuilder();
		ps.append("Vertex count: " + vertexCount(mesh) + "\n");
		ps.append("Face count: " + faceCount(mesh) + "\n");
		ps.append("Triangles:" + triangleCount(mesh) + "\n");
		ps.append("Quads:" + quadCount(mesh) + "\n");
		ps.append("NGons:" + nGonCount(mesh) + "\n");
		ps.append("Edge count: " + edgeCount(mesh) + "\n");
		ps.append("Interior edges:" + interiorEdgeCount(mesh) + "\n");
		ps.append("Boundary edges: " + boundaryEdgeCount(mesh) + "\n");
		ps.append("Branching edges: " + branchingEdgeCount(mesh) + "\n");
		return ps.toString();
	}

}
