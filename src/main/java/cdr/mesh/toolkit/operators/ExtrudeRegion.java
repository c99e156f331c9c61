/*
 * Extrudes a set of faces along a vector. One translated copy is made per distinct region vertex,
 * top faces are added in the same vertex order, and a quad wall is added along each boundary edge,
 * meaning an edge with exactly one region face among its faces. The originals are removed, or
 * flipped when keepFaces is set. Every face list is built before the mesh changes, so edge
 * adjacency is read from the unchanged mesh.
 */
package cdr.mesh.toolkit.operators;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extrudes a region of faces along a translation vector.
 */
public class ExtrudeRegion implements Operator {

	private final Mesh3D mesh;
    private final Collection<Face> faces;
	private final Vector3D translate;
	private final boolean keepFaces;

    protected ExtrudeRegion(Mesh3D mesh, Collection<Face> faces, Vector3D translate, boolean keepFaces) {
		this.mesh = mesh;
        this.faces = faces;
		this.translate = translate;
		this.keepFaces = keepFaces;
    }

	@Override
	public void execute() {
		// Capacity assumes about four vertices per face at load factor 0.75; with 10 faces this is
		// round(40 / 0.75) = 53.
		Map<Vertex, Vertex> bottomTopMap = new HashMap<Vertex, Vertex>(Math.round(faces.size() * 4 / 0.75f), 0.75f);

		for (Face face : faces) {
			for (Vertex vertex : face.iterableVertices()) {
				// A vertex shared by several region faces gets one top copy, so neighbouring top
				// faces stay connected.
				if (!bottomTopMap.containsKey(vertex)) {
					Point3D pos = mesh.getPosition(vertex).addVector(translate, new ArrayPoint3D());
					bottomTopMap.put(vertex, mesh.addVertex(pos));
				}
			}
		}

		List<List<Vertex>> topFaces = new ArrayList<List<Vertex>>();
		for (Face face : faces) {
			List<Vertex> topFace = new ArrayList<Vertex>(face.vertexCount());
			for (Vertex vertex : face.iterableVertices()) {
				topFace.add(bottomTopMap.get(vertex));
			}
			topFaces.add(topFace);
		}

		// Detect side faces: edges bordering exactly one face of the region
		List<List<Vertex>> sideFaces = new ArrayList<List<Vertex>>();
		for (Face face : faces) {
			for (Edge edge : face.iterableEdges()) {
				int adjacentFaces = 0;
				for (Face edgeFace : edge.iterableFaces()) {
					// The cost of contains depends on the collection type; for a List it is a
					// linear scan on every edge.
					if (faces.contains(edgeFace)) {
						adjacentFaces++;
					}
				}

				if (adjacentFaces == 1) {
					// The quad runs start, end, top end, top start, so its winding follows the
					// edge direction of the region face.
					List<Vertex> sideFace = new ArrayList<Vertex>(4);
					sideFace.add(edge.getStartVertex());
					sideFace.add(edge.getEndVertex());
					sideFace.add(bottomTopMap.get(edge.getEndVertex()));
					sideFace.add(bottomTopMap.get(edge.getStartVertex()));
					sideFaces.add(sideFace);
				}
			}
		}

		// Removal or flipping comes only after all edge adjacency has been read above.
		if(!keepFaces) {
			for (Face face : faces) {
				mesh.removeFace(face);
			}
		} else {
			for (Face face : faces) {
                mesh.flipFace(face);
            }
		}

		for (List<Vertex> topFace : topFaces) {
			mesh.addFace(topFace);
		}

		for (List<Vertex> sideFace : sideFaces) {
				mesh.addFace(sideFace);
		}
    }
}
