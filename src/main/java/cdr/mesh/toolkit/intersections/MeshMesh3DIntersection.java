/*
 * Finds the segments where faces of two meshes cross by testing every pair of faces. Axis-aligned
 * boxes around each face act as a cheap filter before the exact FaceFace3DIntersection test. That
 * test appends segments straight into the shared result.
 */
package cdr.mesh.toolkit.intersections;

import cdr.geometry.primitives.LineSegment3D;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Mesh-mesh intersection test.
 */
public class MeshMesh3DIntersection {

	private final FaceFace3DIntersection faceFaceIntersection = new FaceFace3DIntersection();

    public Collection<LineSegment3D> intersectMeshes(Mesh3D meshA, Mesh3D meshB) {
        return intersectMeshes(meshA, meshB, new ArrayList<LineSegment3D>());
    }

	public Collection<LineSegment3D> intersectMeshes(Mesh3D meshA, Mesh3D meshB,
            Collection<LineSegment3D> result) {
		
		BoundingBox3D boundsA = new BoundingBox3D();
		BoundingBox3D boundsB = new BoundingBox3D();

		for (Face faceA : meshA.iterableFaces()) {
			boundsA.reset();
			for (Vertex vertex : faceA.iterableVertices()) {
				boundsA.add(meshA.getPosition(vertex));
			}

			for (Face faceB : meshB.iterableFaces()) {

				// boundsB is rebuilt for every pair, so each face of B has its box recomputed once
				// per face of A.
				boundsB.reset();
				for (Vertex vertex : faceB.iterableVertices()) {
					boundsB.add(meshB.getPosition(vertex));
				}

				// Only overlapping boxes reach the exact test; its return value is ignored because
				// segments are already added to result.
				if (boundsA.intersects(boundsB)) {
					faceFaceIntersection.intersectFaces(meshA, faceA, meshB,
                            faceB, result);
				}
			}
		}

		return result;
	}
}
