/*
 * Camera that looks at the scene from a turned and tilted direction, on top of the plan camera's
 * scale and pan. It keeps two angles in degrees, and setModelView applies them between scaling and
 * panning. A private mouse listener edits the angles, scale and pan from drags and wheel moves,
 * and the angle setters mark the camera changed.
 */
package cdr.joglFramework.camera;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector2D;
import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.KeyListener;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import javax.media.opengl.GL2;

public class GLCameraAxonometric extends GLCameraPlan {

    /**
     * Turn about the Z axis and tilt about the X axis, in degrees, since glRotated takes degrees.
     * Both start at the values setAsIsometric restores.
     */
    private float horizontalRotation = -45f;
    private float verticalRotation = -54.8f;

    public GLCameraAxonometric(GLCameraFrame frame) {
        super(frame);
    }

    public void setAsIsometric() {
        horizontalRotation = -45f;
        verticalRotation = -54.8f;
    }

    public float getHorizontalRotation() {
        return horizontalRotation;
    }

    public float getVerticalRotation() {
        return verticalRotation;
    }

    public void setHorizontalRotation(float horizontalRotation) {
        this.horizontalRotation = horizontalRotation;
        setCameraChanged();
    }

    public void setVerticalRotation(float verticalRotation) {
        this.verticalRotation = verticalRotation;
        setCameraChanged();
    }

    /**
     * OpenGL multiplies each call onto the current matrix, so vertices get the pan first, then the
     * Z turn, then the X tilt, then the uniform scale. Swapping the two rotations would tilt
     * before turning and give a different view.
     */
    @Override
    public void setModelView(GL2 gl) {
        Vector3D pan = getPan();
        float scale = getScale();
        gl.glLoadIdentity();
        // Scale
        gl.glScaled(scale, scale, scale);
        // rotate X
        gl.glRotated(verticalRotation, 1.0, 0.0, 0.0);
        // rotate Z
        gl.glRotated(horizontalRotation, 0.0, 0.0, 1.0);
        // Translate
        gl.glTranslatef(pan.dx(), pan.dy(), pan.dz());
    }

    @Override
    public void zoomExtents(BoundingBox3D boundingBox) {
        // Only the XY footprint of the box is passed on, so the box height plays no part in
        // fitting the view.
        super.zoomExtents(boundingBox.xy());
    }

    @Override
    protected KeyListener createKeyListener() {
        return super.createKeyListener();
    }

    @Override
    protected MouseListener createMouseListener() {
        return new MListener(this);
    }

    /**
     * Drag and wheel handler. It keeps the last frame position, so each drag event is measured
     * against the one before it, not against the press point.
     */
    private static class MListener extends SimpleMouseListener {

        private final GLCameraAxonometric camera;
        private Point2D prevPos;
        private MouseButton button;

        public MListener(GLCameraAxonometric camera) {
            this.camera = camera;
        }

        /**
         * Each wheel step multiplies the scale by 1 - amount/20. For example, an amount of 1 gives
         * scale x 0.95, and an amount of -2 gives x 1.1.
         */
        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            // Zoom in / Zoom out
            camera.setScale(camera.getScale() * (1f - e.getAmount() / 20f));
            e.consume();
            camera.setCameraChanged();
        }

        @Override
        public void mousePressed(MouseEvent e) {
            button = e.getButton();
            // Set only when no drag is in progress; mouseReleased clears it again, so the next
            // press starts fresh.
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
                if (button == MouseButton.LEFT) { // Rotate
                    // The vector is previous minus current, so dragging right or down yields
                    // negative components.
                    Vector2D vec = prevPos.subtractPoint(pos, null);
                    // A drag across the full frame height changes the tilt by 180 degrees. For
                    // example, 60 pixels on a 600-pixel-high frame adds 18 degrees.
                    camera.setVerticalRotation(
                            camera.getVerticalRotation()
                            + vec.dy() * (180f / camera.getHeight()));
                    // A drag across the full width turns by 180 degrees. Because the vector is
                    // previous minus current, the minus sign makes dragging right raise the angle.
                    camera.setHorizontalRotation(
                            camera.getHorizontalRotation()
                            - vec.dx() * (180f / camera.getWidth()));
                    camera.setCameraChanged();
                    e.consume();
                }else if(button == MouseButton.RIGHT) { // Pan
                    Point3D newPoint = new ArrayPoint3D();
                    Point3D oldPoint = new ArrayPoint3D();
                    // Both frame positions get a third coordinate of 0 and are mapped back into
                    // the scene. Their difference is the scene-space shift added to the existing
                    // pan.
                    camera.unProject3D(prevPos.getPoint3D(0f), oldPoint);
                    camera.unProject3D(pos.getPoint3D(0f), newPoint);
                    Vector3D pan = newPoint.subtractPoint(oldPoint, null);
                    pan.addVector(camera.getPan());
                    camera.setPan(pan);
                    camera.setCameraChanged();
                    e.consume();
                }
            } else {
                // With no previous position, this event only records where the drag is, so the
                // first step never moves the camera.
                prevPos = new ArrayPoint2D();
            }
            // Updated after every drag, whatever the button, so the next step is measured from
            // here.
            prevPos.setPoint(pos);
        }

    }

}
