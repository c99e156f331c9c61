package cdr.joglFramework.camera;

import Jama.Matrix;

import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.event.KeyEvent;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.KeyListener;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.media.opengl.GL2;

/**
 * Forwards every GLCamera call to the current camera. Every method that changes the list leaves
 * current on a listed camera, or null once the list is empty.
 */
public class GLMultiCamera implements GLCamera {

	private final List<GLCamera> cameras = new ArrayList<GLCamera>();
	private GLCamera current;
	private final MouseListener mouseListener;
	private final KeyListener keyListener;

	/**
	 * Constructor.
	 */
	public GLMultiCamera() {
		mouseListener = new MListener();
		keyListener = new KListener();
	}

	@Override
	public void zoomIn() {
		if (current != null) {
			current.zoomIn();
		}
	}

	@Override
	public void zoomOut() {
		if (current != null) {
			current.zoomOut();
		}
	}

	/**
	 * Returns an unmodifiable Iterable of the camera list
	 * 
	 * @return an unmodifiable Iterable of the camera list
	 */
	public Iterable<GLCamera> iterableCameras() {
		// This is a read-only view, not a copy, so later adds and removes show through it.
		return Collections.unmodifiableCollection(cameras);
	}

	/**
	 * Calls zoomIn for all cameras in this multi camera.
	 */
	public void zoomInAll() {
		for (GLCamera camera : cameras) {
			camera.zoomIn();
		}
	}

	/**
	 * Calls zoomOut for all cameras in this multi camera.
	 */
	public void zoomOutAll() {
		for (GLCamera camera : cameras) {
			camera.zoomOut();
		}
	}

	/**
	 * Sets the first cameraPlan to the current Camera. If no cameraPlan can be found
	 * return false.
	 */
	public boolean setCameraPlan() {
		/*
		 * For loop round all cameras Check if current is CameraPlan If true, return
		 * true If current isn't CameraPlan next camera If we reach the last Camera
		 * without finding return false
		 */
		for (int i = 0; i < getCameras(); i++) {
			// Only an exact class match counts, not a subclass. Each miss advances by one, so
			// after size misses current is back where it started. For example, with 3 cameras
			// starting at index 1, it checks 1, 2, 0 and ends on 1. An empty list returns false
			// without touching current.
			if (getCurrent().getClass().equals(GLCameraPlan.class)) {
				return true;
			}
			nextCamera();
		}
		return false;
	}

	/**
	 * @return true if a CameraPerspective exists, false otherwise.
	 */
	public boolean setCameraPerspective() {
		// get a camera Perspective
		for (int i = 0; i < getCameras(); i++) {
			// This matches GLCameraModel exactly, by the same rotate-and-compare scheme as
			// setCameraPlan.
			if (getCurrent().getClass().equals(GLCameraModel.class)) {
				return true;
			}
			nextCamera();
		}
		return false;
	}

	/**
	 * @return true if a CameraOblique exists, false otherwise.
	 */
	public boolean setCameraOblique() {
		for (int i = 0; i < getCameras(); i++) {
			if (getCurrent().getClass().equals(GLCameraOblique.class)) {
				return true;
			}
			nextCamera();
		}
		return false;
	}

	/**
	 * Returns number of cameras associated with this MultiCamera instance
	 * 
	 * @return number of cameras
	 */
	public int getCameras() {
		return cameras.size();
	}

	/**
	 * Returns the current active camera.
	 * 
	 * @return current active camera
	 */
	public GLCamera getCurrent() {
		return current;
	}

	/**
	 * Adds the camera to this multi camera.
	 * 
	 * @param camera
	 *            camera to be added
	 * 
	 * @throws IllegalArgumentException
	 *             if the camera was added before
	 */
	public void addCamera(GLCamera camera) {
		// The duplicate check uses equals and throws before any state changes.
		if (cameras.contains(camera)) {
			throw new IllegalArgumentException("The camera is already added.");
		}
		// The first camera added becomes current.
		if (current == null) {
			current = camera;
		}
		cameras.add(camera);
	}

	/**
	 * Removes the camera from this multi camera.
	 * 
	 * @param camera
	 *            the camera to be removed
	 */
	public void removeCamera(GLCamera camera) {
		cameras.remove(camera);
		// This is a reference comparison. A removed current camera falls back to the first
		// remaining camera, not its neighbour.
		if (current == camera) {
			current = null;
			if (!cameras.isEmpty()) {
				current = cameras.get(0);
			}
		}
	}

	/**
	 * Removes all cameras from this multi camera.
	 */
	public void clearCameras() {
		cameras.clear();
		current = null;
	}

	/**
	 * Sets the current active camera to the next camera in the camera list.
	 */
	public void nextCamera() {

		if (cameras.isEmpty()) {
			return;
		}
		if (current == null) {
			current = cameras.get(0);
			return;
		}

		// indexOf uses equals and takes the first match. The index wraps from the last camera to
		// the first: with size 3, index 2 goes to 0.
		int index = cameras.indexOf(current) + 1;
		if (index == cameras.size()) {
			index = 0;
		}
		current = cameras.get(index);

	}

	/**
	 * Sets the current active camera to the given camera, if it belongs to this
	 * multi camera.
	 * 
	 * @param camera
	 */
	public void setCamera(GLCamera camera) {

		// A camera that is not in the list is ignored without error.
		if (cameras.contains(camera)) {
			current = camera;
		}

	}

	/**
	 * Sets the current active camera to the previous camera in the camera list.
	 */
	public void previousCamera() {
		if (cameras.isEmpty()) {
			return;
		}
		if (current == null) {
			current = cameras.get(0);
			return;
		}

		// This wraps backwards: index 0 goes to size - 1.
		int index = cameras.indexOf(current) - 1;
		if (index == -1) {
			index = cameras.size() - 1;
		}
		current = cameras.get(index);
	}

	@Override
	public void setCamera(GL2 gl) {
		if (current != null) {
			current.setCamera(gl);
		}
	}

	@Override
	public void setCameraChanged() {
		// Every camera is flagged, not only the current one, so a camera selected later does not
		// reuse state from before the change.
		for (GLCamera camera : cameras) {
			camera.setCameraChanged();
		}
	}

	@Override
	public void setProjection(GL2 gl) {
		if (current != null) {
			current.setProjection(gl);
		}
	}

	@Override
	public void setModelView(GL2 gl) {
		if (current != null) {
			current.setModelView(gl);
		}
	}

	@Override
	public int getWidth() {
		if (current != null) {
			return current.getWidth();
		}
		// -1 means no camera is present; the same sentinel is used for height and aspect.
		return -1;
	}

	@Override
	public int getHeight() {
		if (current != null) {
			return current.getHeight();
		}
		return -1;
	}

	@Override
	public double getAspect() {
		if (current != null) {
			return current.getAspect();
		}
		return -1D;
	}

	@Override
	public boolean unProject2D(GL2 gl, int x, int y, Point3D res) {
		if (current != null) {
			return current.unProject2D(gl, x, y, res);
		}
		return false;
	}

	@Override
	public void unProject3D(Point3D frame, Point3D res) {
		if (current != null) {
			current.unProject3D(frame, res);
		}
	}

	@Override
	public boolean project(Point3D point, Point3D res) {
		if (current != null) {
			return current.project(point, res);
		}
		return false;
	}

	@Override
	public Point3D getCameraPosition(Point3D res) {
		if (current != null) {
			return current.getCameraPosition(res);
		}
		// With no camera this returns null and leaves res untouched.
		return null;
	}

	@Override
	public Vector3D getCameraDirection(Vector3D res) {
		if (current != null) {
			return current.getCameraDirection(res);
		}
		return null;
	}

	@Override
	public Matrix getUnProjectMatrix() {
		if (current != null) {
			return current.getUnProjectMatrix();
		}
		return null;
	}

	@Override
	public void zoomExtents(BoundingBox3D boundingBox) {
		if (current != null) {
			current.zoomExtents(boundingBox);
		}
	}

	@Override
	public MouseListener getMouseListener() {
		return mouseListener;
	}

	@Override
	public KeyListener getKeyListener() {
		return keyListener;
	}

	/**
	 * Sets all cameras to zoom extents in order to display all objects in the scene
	 * at once.
	 * 
	 * @param boundingBox
	 *            Bounding box of all objects displayed in the scene.
	 */
	public void zoomExtentsAll(BoundingBox3D boundingBox) {
		for (GLCamera camera : cameras) {
			camera.zoomExtents(boundingBox);
		}
	}

	/**
	 * The current camera is looked up on each event, so switching cameras redirects input without
	 * registering listeners again.
	 */
	private class MListener implements MouseListener {

		@Override
		public int getPriority() {
			// This is the second-lowest possible int; the key listener uses the same value.
			return Integer.MIN_VALUE + 1;
		}

		@Override
		public void mouseClicked(MouseEvent event) {
			if (current != null) {
				current.getMouseListener().mouseClicked(event);
			}
		}

		@Override
		public void mousePressed(MouseEvent event) {
			if (current != null) {
				current.getMouseListener().mousePressed(event);
			}
		}

		@Override
		public void mouseReleased(MouseEvent event) {
			if (current != null) {
				current.getMouseListener().mouseReleased(event);
			}
		}

		@Override
		public void mouseDragged(MouseEvent event) {
			if (current != null) {
				current.getMouseListener().mouseDragged(event);
			}

		}

		@Override
		public void mouseMoved(MouseEvent event) {
			if (current != null) {
				current.getMouseListener().mouseMoved(event);
			}
		}

		@Override
		public void mouseWheelMoved(MouseWheelEvent event) {
			if (current != null) {
				current.getMouseListener().mouseWheelMoved(event);
			}
		}

	};

	private class KListener implements KeyListener {

		@Override
		public int getPriority() {
			return Integer.MIN_VALUE + 1;
		}

		@Override
		public void keyPressed(KeyEvent event) {
			if (current != null) {
				current.getKeyListener().keyPressed(event);
			}
		}

		@Override
		public void keyReleased(KeyEvent event) {
			if (current != null) {
				current.getKeyListener().keyReleased(event);
			}
		}

		@Override
		public void keyTyped(KeyEvent event) {
			if (current != null) {
				current.getKeyListener().keyTyped(event);
			}
		}

	};

}
