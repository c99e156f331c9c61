/*
 * Perspective camera whose far plane lies at infinity. setProjection loads a frustum built from a
 * fixed field of view, the frame's aspect and a near plane of 1.
 */
package cdr.joglFramework.camera;

import Jama.Matrix;

import javax.media.opengl.GL2;

public class GLCameraInfinity extends GLCameraModel {

    public GLCameraInfinity(GLCameraFrame frame) {
        super(frame);
        // Reverses the sign of the inherited pan factor and makes it 25 times larger.
        panScale *= -25d;
    }

    @Override
    public void setProjection(GL2 gl) {
        // fovy of roughly PI / 8 (float precision)
        gl.glLoadMatrixd(infinitePerspective(0.39269909262657166, getAspect(), 1d).getRowPackedCopy(), 0);
    }

    private Matrix infinitePerspective(double fovy, double aspect, double zNear) {
        // Half-height of the near plane; with zNear 1 and the fixed fovy it is about 0.2, and the
        // half-width is aspect times that.
        double tangent = Math.tan(fovy / 2d);
        double y = tangent * zNear;
        double x = aspect * y;
        return infiniteFrustum(-x, x, -y, y, zNear);
    }

    private Matrix infiniteFrustum(double left, double right, double bottom, double top, double zNear) {
        Matrix m = new Matrix(4, 4);
        m.set(0, 0, 2d * zNear / (right - left));
        m.set(0, 2, (right + left) / (right - left));
        m.set(1, 1, 2d * zNear / (top - bottom));
        m.set(1, 2, (top + bottom) / (top - bottom));
        // slightly below 1 so points at infinity stay inside the depth range
        double nudge = 0.9999998807907104;
        m.set(2, 2, -1d * nudge);
        m.set(2, 3, -2d * zNear * nudge);
        // Copies -z into w, which gives the perspective divide.
        m.set(3, 2, -1d);
        m.set(3, 3, 0d);
        // OpenGL expects column-major order
        m = m.transpose();
        return m;
    }
}
