/*
 * Intersects a line with every face of a mesh by passing each face to one FaceLine3DIntersection
 * and collecting the hits in face-iteration order. No culling is done, so the cost grows linearly
 * with the face count.
 */
package cdr.mesh.toolkit.intersections;

import cdr.geometry.primitives.Line3D;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Mesh-line intersection test.
 */
public class MeshLine3DIntersection {

	private final FaceLine3DIntersection faceLineIntersection = new FaceLine3DIntersection();

    public Collection<FaceLine3DIntersectionResult> intersectMeshLine3D(Line3D line, Mesh3D mesh) {
        return intersectMeshLine3D(line, mesh, new ArrayList<FaceLine3DIntersectionResult>());
    }

	public Collection<FaceLine3DIntersectionResult> intersectMeshLine3D(Line3D line, Mesh3D mesh,
			Collection<FaceLine3DIntersectionResult> result) {
		
		for (Face face : mesh.iterableFaces()) {
			// Null means the line is parallel to the face plane or passes outside the face, so
			// that face adds nothing.
			FaceLine3DIntersectionResult r = faceLineIntersection.intersectFaces(mesh, line, face);
			if (r != null) {
				result.add(r);
			}
		}

		return result;
	}
}
