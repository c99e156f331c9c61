/*
 * Describes a line hitting a mesh face, giving the line, the face and the parameter t.
 */
package cdr.mesh.toolkit.intersections;

import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.Point3D;
import cdr.mesh.datastructure.Face;

public interface FaceLine3DIntersectionResult {

    float getT();

    Line3D getLine();

    Face getFace();

    Point3D getIntersectionPoint(Point3D result);
}
