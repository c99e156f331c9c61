/*
 * Builds a picking ray for a window position by unprojecting it at depth 0 and depth 1; the ray
 * starts on the near plane, and its unnormalised direction reaches the far-plane point.
 */
package cdr.joglFramework.camera;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Ray3D;

public class GLCameraUtil {

        public static Ray3D createRay(Point2D frame, GLCamera camera) {
                Point3D origin = new ArrayPoint3D();
                Point3D target = new ArrayPoint3D();
                camera.unProject3D(frame.getPoint3D(0.0f), origin);
                camera.unProject3D(frame.getPoint3D(1f), target);
                return new Ray3D(origin, target.subtractPoint(origin, null));
        }
}
