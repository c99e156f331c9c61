/*
 * Orthographic top-down camera. The projection maps one eye unit to one pixel, centred on the
 * canvas, and the model view scales the scene by scale and then offsets it by pan, so a world
 * point p lands scale * (p + pan) pixels from the centre. scale and pan are the whole view state;
 * the zoom methods, zoomDirectly and the input listeners change them and call setCameraChanged.
 * Arrow keys and the wheel zoom, right drag pans, and zoomExtents fits a box through a deferred
 * zoomDirectly call.
 */
package cdr.joglFramework.camera;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.event.KeyEvent;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.KeyListener;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.joglFramework.event.listener.impl.SimpleKeyListener;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.joglFramework.frame.GLFramework;
import cdr.spacepartition.boundingObjects.BoundingBox2D;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import javax.media.opengl.GL2;

/**
 * A camera suitable to look at a scene in a plan from top. Vertical axis is
 * like as Y-axis in canvas, and vertical axis is like Z-axis aiming in you
 * camera
 *
 */
public class GLCameraPlan extends GLSingleCamera {

        /**
         * Pixels per world unit; the default shows one world unit as 100 px.
         */
        private float scale = 100f;
        private final Vector3D pan = new ArrayVector3D();
        /**
         * glOrtho keeps eye-space Z from -zFar to -zNear, here -1000 to 10000, so the negative
         * default near value admits geometry on both sides of the view plane.
         */
        private float zNear = -10000;
        private float zFar = 1000;

        public GLCameraPlan(GLCameraFrame frame) {
                super(frame);
        }

        @Override
        public void zoomOut() {
                // Zoom steps are not inverses of each other: zooming in then out leaves 1.1 * 0.9
                // = 0.99 of the scale.
                scale *= .9f;
                setCameraChanged();
        }

        @Override
        public void zoomIn() {
                scale *= 1.1f;
                setCameraChanged();
        }

        public float getScale() {
                return scale;
        }

        public void setScale(float scale) {
                this.scale = scale;
                setCameraChanged();
        }

        public Vector3D getPan() {
                return Entities.unmodifiableVector3D(pan);
        }

        public void setPan(Vector3D pan) {
                this.pan.setVector(pan);
                setCameraChanged();
        }

        public void setNearZ(float zNear) {
                this.zNear = zNear;
                setCameraChanged();
        }

        public float getNearZ() {
                return zNear;
        }

        public void setFarZ(float zFar) {
                this.zFar = zFar;
                setCameraChanged();
        }

        public float getFarZ() {
                return zFar;
        }

        @Override
        public void setModelView(GL2 gl) {
                gl.glLoadIdentity();
                gl.glScaled(scale, scale, scale);
                gl.glTranslated(pan.dx(), pan.dy(), pan.dz());
        }

        @Override
        public void zoomExtents(BoundingBox3D boundingBox) {
                // Only the box's XY extent is used, so its Z span has no effect on the fit.
                zoomExtents(boundingBox.xy());
        }

        public void zoomExtents(final BoundingBox2D boundingBox) {
                GLFramework.runLater(new Runnable() {
                        @Override
                        public void run() {
                                zoomDirectly(boundingBox);
                        }
                });
        }

        protected void zoomDirectly(BoundingBox2D boundingBox) {
                // Fits whichever side is tighter. A 200 x 50 box in an 800 x 600 canvas has an
                // aspect of 4, above 1.33, so scale = 800 / 200 = 4 and its height becomes 200 px;
                // a 50 x 200 box instead gets 600 / 200 = 3.
                if (boundingBox.spanX() / boundingBox.spanY() > (float) getWidth() / getHeight()) {
                        scale = getWidth() / boundingBox.spanX();
                } else {
                        scale = getHeight() / boundingBox.spanY();
                }
                // Centres the box in X and Y; the Z pan keeps its previous value.
                pan.setDX(-boundingBox.centerX());
                pan.setDY(-boundingBox.centerY());

                setCameraChanged();
        }

        @Override
        public void setProjection(GL2 gl) {
                gl.glLoadIdentity();
                // One eye unit per pixel with the origin at the canvas centre, so all zooming
                // happens in the model-view scale.
                gl.glOrtho(-getWidth() / 2d, getWidth() / 2d, -getHeight() / 2d, getHeight() / 2d, zNear, zFar);
        }

        private class KListener extends SimpleKeyListener {

                @Override
                public void keyPressed(KeyEvent e) {
                        if (e.isArrowDownPressed()) {
                                zoomOut();
                                e.consume();
                                setCameraChanged();
                        } else if (e.isArrowUpPressed()) {
                                zoomIn();
                                e.consume();
                                setCameraChanged();
                        }

                }

        }

        private class MListener extends SimpleMouseListener {

                private Point2D prevPos;
                private MouseButton button;

                @Override
                public void mouseWheelMoved(MouseWheelEvent e) {
                        // Each wheel unit changes scale by 5%: an amount of 1 multiplies it by
                        // 0.95 and -1 by 1.05, while an amount of 20 would make it zero.
                        scale *= (1 - e.getAmount() / 20d);
                        e.consume();
                        setCameraChanged();
                }

                @Override
                public void mousePressed(MouseEvent e) {
                        button = e.getButton();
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
                                // Only the right button pans; drags with other buttons still
                                // update prevPos.
                                if (button == MouseButton.RIGHT) {
                                        Point3D newPoint = new ArrayPoint3D();
                                        Point3D oldPoint = new ArrayPoint3D();
                                        // Both positions are unprojected at window depth 0 with
                                        // the current matrices, so their difference is the
                                        // world-space move under the cursor; adding it to pan
                                        // makes the scene follow the mouse.
                                        unProject3D(prevPos.getPoint3D(0f), oldPoint);
                                        unProject3D(pos.getPoint3D(0f), newPoint);
                                        Vector3D panningVector = newPoint.subtractPoint(oldPoint, null);
                                        pan.addVector(panningVector);
                                        e.consume();
                                        setCameraChanged();
                                }
                        } else {
                                // A drag with no recorded press only stores its position, and
                                // panning starts from the next event.
                                prevPos = new ArrayPoint2D();
                        }
                        prevPos.setPoint(pos);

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
