/*
 * Applies a camera's projection and modelview to an OpenGL context, caches the resulting viewport
 * and matrices, and answers projection, unprojection, position and direction queries from that
 * cache. Subclasses supply setProjection and setModelView; setCamera calls them only when the
 * camera is marked changed and otherwise reloads the cached matrices. Queries read the cache, so
 * setCamera must have run at least once, or they work on all-zero arrays.
 */
package cdr.joglFramework.camera;

import Jama.Matrix;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.event.listener.KeyListener;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.joglFramework.event.listener.impl.SimpleKeyListener;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.fixedfunc.GLMatrixFunc;
import javax.media.opengl.glu.GLU;

public abstract class GLSingleCamera implements GLCamera {

	private final GLCameraFrame frame;

	private final GLU glu;
	private final int[] viewport;
	private final double[] modelview;
	private final double[] projection;
	private final FloatBuffer fb;
	private final double[] result;

	private final MouseListener mouseListener;
	private final KeyListener keyListener;

	private boolean cameraChanged;

	/**
	 * Constructor.
	 */
	public GLSingleCamera(GLCameraFrame frame) {

		glu = new GLU();
		// A direct, native-order buffer of one float receives the depth value read back by
		// glReadPixels.
		fb = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		result = new double[4];

		modelview = new double[16];
		projection = new double[16];
		viewport = new int[4];

		// Starting as changed makes the first setCamera compute the matrices instead of loading
		// the empty arrays.
		cameraChanged = true;

		this.frame = frame;
		// These factories run from the constructor, so overrides must not depend on subclass
		// fields, which are not yet initialized.
		mouseListener = createMouseListener();
		keyListener = createKeyListener();

	}


	@Override
	public void setCamera(GL2 gl) {
		if (cameraChanged()) {
			gl.glMatrixMode(GLMatrixFunc.GL_PROJECTION);
			setProjection(gl);
			gl.glMatrixMode(GLMatrixFunc.GL_MODELVIEW);
			setModelView(gl);

			// Reading the state back after setting it keeps the cached viewport and matrices
			// identical to what GL holds.
			updateMatrices(gl);
		} else {
			// Unchanged camera: the cached matrices are loaded directly and the subclass setters
			// are skipped.
			gl.glMatrixMode(GLMatrixFunc.GL_PROJECTION);
			gl.glLoadMatrixd(projection, 0);
			gl.glMatrixMode(GLMatrixFunc.GL_MODELVIEW);
			gl.glLoadMatrixd(modelview, 0);
		}
	}

	@Override
	public void setCameraChanged() {
		cameraChanged = true;
	}

	/**
	 * Read-and-clear, so one setCameraChanged triggers exactly one recomputation.
	 */
	protected boolean cameraChanged() {
		boolean value = cameraChanged;
		cameraChanged = false;
		return value;
	}

	@Override
	public int getWidth() {
		return frame.getWidth();
	}

	@Override
	public int getHeight() {
		return frame.getHeight();
	}

	@Override
	public double getAspect() {
		return frame.getAspect();
	}

	private void updateMatrices(GL2 gl) {
		gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
		gl.glGetDoublev(GLMatrixFunc.GL_PROJECTION_MATRIX, projection, 0);
		gl.glGetDoublev(GLMatrixFunc.GL_MODELVIEW_MATRIX, modelview, 0);
	}


	@Override
	public boolean unProject2D(GL2 gl, int x, int y, Point3D res) {
		// Reads the depth buffer under the pixel, so the result lies on the surface drawn there.
		gl.glReadPixels(x, y, 1, 1, GL2.GL_DEPTH_COMPONENT, GL2.GL_FLOAT, fb);
		fb.rewind();
		glu.gluUnProject(x, y, fb.get(0), modelview, 0, projection, 0, viewport, 0, result, 0);
		for (int i = 0; i < 3; i++) {
			res.setCoordinate(i, (float) result[i]);
		}
		// a depth of 1 means nothing was hit at this pixel
		return (fb.get(0) < 1f);
	}

	@Override
	public void unProject3D(Point3D frame, Point3D res) {
		glu.gluUnProject(frame.x(), frame.y(), frame.z(), modelview, 0, projection, 0, viewport, 0, result, 0);
		for (int i = 0; i < 3; i++) {
			res.setCoordinate(i, (float) result[i]);
		}
	}

	@Override
	public boolean project(Point3D point, Point3D res) {
		boolean projected = glu.gluProject(point.x(), point.y(), point.z(), modelview, 0, projection, 0, viewport, 0, result, 0);
		for (int i = 0; i < 3; i++) {
			res.setCoordinate(i, (float) result[i]);
		}
		return projected;
	}


	@Override
	public Point3D getCameraPosition(Point3D res) {
		if (res == null) {
			res = new ArrayPoint3D();
		}
		// Jama fills this constructor column by column, matching OpenGL's column-major order; the
		// inverse's fourth column divided by its w term gives the eye origin in world coordinates.
		Matrix model = new Matrix(modelview, 4);
		model = model.inverse();
		double[][] m = model.getArray();
		for (int i = 0; i < 3; i++) {
			res.setCoordinate(i, (float) (m[i][3] / m[3][3]));
		}
		return res;
	}

	@Override
	public Vector3D getCameraDirection(Vector3D result) {
		if (result == null) {
			result = new ArrayVector3D();
		}
		int column = 2;
		for (int row = 0; row < 3; row++) {
			// In column-major storage, index row*4+2 picks entries 0 to 2 of the matrix's third
			// row, the eye z axis expressed in world coordinates.
			result.setComponent(row, (float) modelview[row * 4 + column]);
		}
		return result;
	}

	@Override
	public Matrix getUnProjectMatrix() {
		// Inverting projection times modelview maps clip coordinates back to world space.
		return (new Matrix(projection, 4).times(new Matrix(modelview, 4))).inverse();

	}

	@Override
	public MouseListener getMouseListener() {
		return mouseListener;
	}

	@Override
	public KeyListener getKeyListener() {
		return keyListener;
	}

	protected KeyListener createKeyListener() {
		return new SimpleKeyListener();
	}

	protected MouseListener createMouseListener() {
		return new SimpleMouseListener();
	}

}
