/*
 * Orbit camera for perspective views of a 3D model. The scene is panned, turned so its Z axis
 * points up, rotated by two angles and pushed back by a distance, then drawn with a 60 degree
 * perspective. All view state lives in the pan vector, the distance and the two angles. Every
 * setter and input handler edits them and calls setCameraChanged, and setModelView and
 * setProjection rebuild the GL matrices from them. Inner listeners map the arrow keys and the
 * wheel to zoom, left drag to rotation and right drag to panning.
 */
package cdr.joglFramework.camera;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector2D;
import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.event.KeyEvent;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.KeyListener;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.joglFramework.event.listener.impl.SimpleKeyListener;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

public class GLCameraModel extends GLSingleCamera {

        private final GLU glu = new GLU();
        private final Vector3D pan = new ArrayVector3D();
        /**
         * Eye-space Z offset of the orbit centre; negative values place the scene in front of the
         * camera, and zoom scales this value rather than adding a fixed step.
         */
        private double cameraDistance = -25;
        private double horizontalRotation = 0;
        private double verticalRotation = 0;

        private double zNear = .5;
        private double zFar = 5000;

        /**
         * Multiplier for right-drag panning; setZNear replaces it with 0.0575 / zNear, which for
         * the default zNear of 0.5 gives this same 0.115.
         */
        protected double panScale = 0.11499999999999999;

        public GLCameraModel(GLCameraFrame frame) {
                super(frame);
        }

        @Override
        public void zoomIn() {
                zoom(.1f);
        }

        @Override
        public void zoomOut() {
                zoom(-.1f);
        }

        /**
         * Moves by a fraction of the current distance, so each step is proportional: from -25,
         * zoom(.1f) gives -25 + 0.1 * 25 = -22.5 (closer) and zoom(-.1f) gives -27.5. For a
         * negative distance the result equals distance * (1 - amount), so any amount below 1 keeps
         * the sign and the camera never passes through the centre.
         */
        public void zoom(float amount) {
                cameraDistance += amount * Math.abs(cameraDistance);
                setCameraChanged();
        }

        public double getZNear() {
                return zNear;
        }

        public void setZNear(double zNear) {
                this.zNear = zNear;
                // Pan sensitivity is tied inversely to the near plane, so halving zNear to 0.25
                // doubles panScale to 0.23; a later setPanScale call overrides this until the next
                // setZNear.
                panScale = 0.057499999999999996 / zNear;
                setCameraChanged();
        }

        public double getZFar() {
                return zFar;
        }

        public void setZFar(double zFar) {
                this.zFar = zFar;
                setCameraChanged();
        }

        public void setPan(Vector3D pan) {
                this.pan.setVector(pan);
                setCameraChanged();
        }

        public Vector3D getPan() {
                return Entities.unmodifiableVector3D(this.pan);
        }

        public void setCameraDistance(double cameraDistance) {
                this.cameraDistance = cameraDistance;
                setCameraChanged();
        }

        public double getCameraDistance() {
                return cameraDistance;
        }

        public void setHorizontalRotation(double horizontalRotation) {
                this.horizontalRotation = horizontalRotation;
                setCameraChanged();
        }

        public double getHorizontalRotation() {
                return horizontalRotation;
        }

        public void setVerticalRotation(double verticalRotation) {
                this.verticalRotation = verticalRotation;
                setCameraChanged();
        }

        public double getVerticalRotation() {
                return verticalRotation;
        }

        public double getPanScale() {
                return panScale;
        }

        public void setPanScale(double panScale) {
                this.panScale = panScale;
                setCameraChanged();
        }
        
        

        @Override
        public void setProjection(GL2 gl) {
                gl.glLoadIdentity();
                // The vertical field of view is fixed at 60 degrees, a 30 degree half angle, which
                // zoomExtents relies on; the horizontal extent follows from getAspect().
                glu.gluPerspective(60, getAspect(), zNear, zFar);
        }

        @Override
        public void setModelView(GL2 gl) {
                gl.glLoadIdentity();
                // OpenGL applies these steps to each vertex in reverse order: pan first, then the
                // -90 degree turn about X that makes world +Z point up on screen, then the spin
                // about Y, the tilt about X, and finally the push along eye Z. So rotations orbit
                // the panned origin, and pan is a world-space offset, the negated orbit centre.
                gl.glTranslated(0, 0, cameraDistance);
                gl.glRotated(verticalRotation, 1, 0, 0);
                gl.glRotated(horizontalRotation, 0, 1, 0);
                gl.glRotatef(-90f, 1f, 0f, 0f);
                gl.glTranslatef(pan.dx(), pan.dy(), pan.dz());
        }

        @Override
        public void zoomExtents(BoundingBox3D boundingBox) {
                // centre the box, then back off until its bounding sphere fits the narrower half angle of the view
                pan.setComponents(-boundingBox.centerX(), -boundingBox.centerY(), -boundingBox.centerZ());
                // Half the box diagonal is the radius of a sphere enclosing the box; a 2 x 2 x 2
                // box gives sqrt(12) / 2, about 1.732.
                double radius = Math.sqrt(boundingBox.spanX() * boundingBox.spanX() + boundingBox.spanY() * boundingBox.spanY()
                                + boundingBox.spanZ() * boundingBox.spanZ()) / 2;
                // The horizontal half angle is atan(tan 30° * aspect); min(1, aspect) selects it
                // only for tall viewports, since otherwise the 30° vertical half angle is the
                // narrower one.
                double halfAngle = Math.atan(Math.tan(Math.toRadians(30)) * Math.min(1, getAspect()));
                // At radius / sin(halfAngle) the sphere just touches the view cone: for the 2-unit
                // cube at aspect >= 1 this is 1.732 / 0.5, about 3.46, stored negated so the scene
                // lies in front.
                cameraDistance = -radius / Math.sin(halfAngle);
                setCameraChanged();
        }

        /**
         * Down arrow zooms out and up arrow zooms in by 10% of the distance; other keys are left
         * unconsumed.
         */
        private class KListener extends SimpleKeyListener {

                @Override
                public void keyPressed(KeyEvent e) {
                        if (e.isArrowDownPressed()) {
                                zoomOut();
                                e.consume();
                        } else if (e.isArrowUpPressed()) {
                                zoomIn();
                                e.consume();
                        }

                }
        }

        /**
         * prevPos holds the last frame position seen since a press and is null between presses;
         * button is the one reported by the latest press and decides whether a drag rotates or
         * pans.
         */
        private class MListener extends SimpleMouseListener {

                private MouseButton button;
                private Point2D prevPos;

                @Override
                public void mousePressed(MouseEvent e) {
                        button = e.getButton();
                        // Only a fresh press records its start point; a press while prevPos is
                        // already set, such as a second button, keeps the existing anchor.
                        if (prevPos == null) {
                                prevPos = new ArrayPoint2D(e.getFramePosition());
                        }
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                        prevPos = null;
                }

                @Override
                public void mouseDragged(MouseEvent e) {

                        Point2D pos = e.getFramePosition();

                        if (prevPos != null) {
                                if (button == MouseButton.LEFT) {
                                        // vec runs from the current position back to the previous
                                        // one, so it points opposite to the mouse motion.
                                        Vector2D vec = prevPos.subtractPoint(pos, null);
                                        // A drag across the full canvas height or width turns the
                                        // view by 180 degrees; for example, 150 px of vertical
                                        // motion on a 600 px high canvas changes the tilt by 45
                                        // degrees.
                                        verticalRotation += (vec.dy() * (180d / getHeight()));
                                        horizontalRotation -= (vec.dx() * (180d / getWidth()));
                                        e.consume();
                                        setCameraChanged();
                                } else if (button == MouseButton.RIGHT) {
                                        Point3D newPoint = new ArrayPoint3D();
                                        Point3D oldPoint = new ArrayPoint3D();
                                        // Both positions are unprojected at the same window depth
                                        // of 0.9, so their difference is a world-space offset
                                        // parallel to the screen.
                                        unProject3D(prevPos.getPoint3D(0.9f), oldPoint);
                                        unProject3D(pos.getPoint3D(0.9f), newPoint);
                                        Vector3D panningVector = newPoint.subtractPoint(oldPoint, null);

                                        // scale the panning by the camera distance
                                        for (int i = 0; i < 3; i++) {
                                                // cameraDistance is negative, so subtracting
                                                // panScale * cameraDistance * v adds panScale *
                                                // |distance| * v, and a farther camera pans more per
                                                // pixel. Each component is narrowed to float.
                                                pan.setComponent(i, (float) (pan.getComponent(i) - panScale * cameraDistance * panningVector.getComponent(i)));
                                        }
                                        e.consume();
                                        setCameraChanged();
                                }
                        } else {
                                // A drag with no recorded press only stores its position here, so
                                // movement is measured from the next event.
                                prevPos = new ArrayPoint2D();
                        }
                        // Updated after every drag event, so each event measures movement since
                        // the previous event rather than since the press.
                        prevPos.setPoint(pos);
                }

                @Override
                public void mouseWheelMoved(MouseWheelEvent e) {
                        // The wheel amount is negated and divided by 50: an amount of 1 calls
                        // zoom(-0.02) and moves the camera 2% farther away, while -1 brings it 2%
                        // closer.
                        zoom(-e.getAmount() / 50f);
                        e.consume();
                }
        }

        @Override
        protected KeyListener createKeyListener() {
                return new KListener();
        }

        @Override
        protected MouseListener createMouseListener() {
                return new MListener();
        }
}
