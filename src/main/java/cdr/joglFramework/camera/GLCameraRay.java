package cdr.joglFramework.camera;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;

/**
 * This class makes a pick test to check if a certain canvas point is
 * on a specific object vertex.
 *
 */
public class GLCameraRay {

        private GLCamera camera;
        /**
         * Half-width in pixels of a square pick area. Both x and y must be within it, so 5 gives a
         * 10 x 10 square.
         */
        private float pickBox = 0;
        private final Point3D screenCoordinates = new ArrayPoint3D();
        private final Point3D rayOnScreen = new ArrayPoint3D();
        private final Point3D point3D = new ArrayPoint3D();
        private final HitInfo hitInfo = new HitInfo();

        /**
         * Instances are only made through createCameraRay.
         */
        private GLCameraRay() {
        }

        public void setCameraRay(GLCamera camera, Point3D rayOnScreen, float pickBox) {
                this.camera = camera;
                this.rayOnScreen.setPoint(rayOnScreen);
                this.pickBox = pickBox;
        }

        private void test(Point3D v) {
                hitInfo.reset();
                // With no camera the state stays reset, so every test reports no hit.
                if (camera != null) {
                        camera.project(v, screenCoordinates);
                        hitInfo.hit = true;
                        // Subtract the X,Y pixel where the mouse was clicked, with the project coordinates of the pass
                        // coordinate system.
                        // If the distances are less than the select viewport, a hit is returned.
                        for (int i = 0; i < 2; i++) {
                                if (Math.abs(screenCoordinates.getCoordinate(i) - rayOnScreen.getCoordinate(i)) > pickBox) {
                                        // no hit
                                        hitInfo.hit = false;
                                        break;
                                }
                        }

                        if (hitInfo.hit) {
                                // The projected z is kept as the distance, so nearer hits compare
                                // smaller.
                                hitInfo.distance = screenCoordinates.z();
                        }
                }
        }

        /**
         * obtains if the point in frame position is at this point
         *
         * @param point
         */
        public void test(Point point) {
                // copy the coordinates of point into point3D, missing ones become 0
                for (int i = 0; i < 3; i++) {
                        // Points with fewer than three coordinates are padded with 0, so 2D points
                        // are tested at z = 0.
                        if (point.getDimensions() > i) {
                                point3D.setCoordinate(i, point.getCoordinate(i));
                        } else {
                                point3D.setCoordinate(i, 0);
                        }
                }

                test(point3D);
        }

        public boolean isHit() {
                return hitInfo.hit;
        }

        public boolean isHit(float maxDistance) {
                // The bound is strict: a hit at exactly maxDistance does not count.
                if (hitInfo.hit && hitInfo.distance < maxDistance) {
                        return true;
                }
                return false;
        }

        public float getDistance() {
                // This is 0 whenever the last test missed.
                return hitInfo.distance;
        }

        private static class HitInfo {

                private float distance;
                private boolean hit;

                public HitInfo() {
                        reset();
                }

                public void reset() {
                        distance = 0;
                        hit = false;
                }
        }

        public static GLCameraRay createCameraRay(Point2D frame, GLCamera camera) {
                int pickMaxDistance = 5;
                GLCameraRay cameraRay = new GLCameraRay();
                // Only x and y of the ray are compared, so its z of 0 does not matter.
                cameraRay.setCameraRay(camera, frame.getPoint3D(0.0f), pickMaxDistance);
                return cameraRay;
        }
}
