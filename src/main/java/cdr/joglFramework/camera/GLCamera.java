/*
 * Contract for a camera that loads the GL projection and model-view matrices, converts between
 * frame and scene coordinates, fits or steps the zoom, and hands out its own mouse and key
 * listeners. Several conversions write into a res argument, and some report success as a boolean.
 */
package cdr.joglFramework.camera;

import Jama.Matrix;

import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.event.listener.KeyListener;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import javax.media.opengl.GL2;

public interface GLCamera {

    void setCamera(GL2 gl);

    void setCameraChanged();

    void setProjection(GL2 gl);

    void setModelView(GL2 gl);

    int getWidth();

    int getHeight();

    double getAspect();

    boolean unProject2D(GL2 gl, int x, int y, Point3D res);

    void unProject3D(Point3D frame, Point3D res);

    boolean project(Point3D point, Point3D res);

    Point3D getCameraPosition(Point3D res);

    Vector3D getCameraDirection(Vector3D res);

    void zoomExtents(BoundingBox3D boundingBox);

    void zoomOut();

    void zoomIn();

    MouseListener getMouseListener();

    KeyListener getKeyListener();

    Matrix getUnProjectMatrix();

}
