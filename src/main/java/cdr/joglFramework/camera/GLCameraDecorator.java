/*
 * Wraps another GLCamera and forwards every interface call to it unchanged, returning its results
 * as they are. Subclasses can override single methods to alter one behaviour, while the wrapped
 * camera keeps doing the rest.
 */
package cdr.joglFramework.camera;

import Jama.Matrix;

import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.event.listener.KeyListener;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import javax.media.opengl.GL2;

public class GLCameraDecorator implements GLCamera {

    /**
     * The wrapped camera, fixed at construction; it holds all the state, since this class has none
     * of its own.
     */
    private final GLCamera camera;

    /**
     * No null check is made, so a null camera only fails with a NullPointerException at the first
     * forwarded call.
     */
    public GLCameraDecorator(GLCamera camera) {
        this.camera = camera;
    }

    @Override
    public void setCamera(GL2 gl) {
        camera.setCamera(gl);
    }

    @Override
    public void setCameraChanged() {
        camera.setCameraChanged();
    }

    @Override
    public void setProjection(GL2 gl) {
        camera.setProjection(gl);
    }

    @Override
    public void setModelView(GL2 gl) {
        camera.setModelView(gl);
    }

    @Override
    public int getWidth() {
        return camera.getWidth();
    }

    @Override
    public int getHeight() {
        return camera.getHeight();
    }

    @Override
    public double getAspect() {
        return camera.getAspect();
    }

    @Override
    public boolean unProject2D(GL2 gl, int x, int y, Point3D res) {
        return camera.unProject2D(gl, x, y, res);
    }

    @Override
    public void unProject3D(Point3D frame, Point3D res) {
        camera.unProject3D(frame, res);
    }

    @Override
    public boolean project(Point3D point, Point3D res) {
        return camera.project(point, res);
    }

    @Override
    public Point3D getCameraPosition(Point3D res) {
        return camera.getCameraPosition(res);
    }

    @Override
    public Vector3D getCameraDirection(Vector3D res) {
        return camera.getCameraDirection(res);
    }

    @Override
    public void zoomExtents(BoundingBox3D boundingBox) {
        camera.zoomExtents(boundingBox);
    }

    @Override
    public void zoomIn() {
        camera.zoomIn();
    }

    @Override
    public void zoomOut() {
        camera.zoomOut();
    }

    /**
     * Listeners come from the wrapped camera, so mouse input keeps acting on that camera even when
     * a subclass overrides drawing methods.
     */
    @Override
    public MouseListener getMouseListener() {
        return camera.getMouseListener();
    }

    @Override
    public Matrix getUnProjectMatrix() {
        return camera.getUnProjectMatrix();
    }

    @Override
    public KeyListener getKeyListener() {
        return camera.getKeyListener();
    }

}
