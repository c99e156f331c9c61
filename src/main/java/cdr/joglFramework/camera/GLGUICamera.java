/*
 * Fixed screen-space camera for overlays: an identity model view and an orthographic projection
 * with one unit per pixel and the origin at the canvas's lower-left corner. Zooming does nothing,
 * and zoomExtents throws UnsupportedOperationException.
 */
package cdr.joglFramework.camera;

import cdr.spacepartition.boundingObjects.BoundingBox3D;

import javax.media.opengl.GL2;

public class GLGUICamera extends GLSingleCamera {

        private double zNear, zFar;

        public GLGUICamera(GLCameraFrame frame) {
                super(frame);
                zNear = -1;
                zFar = 1;
        }

        @Override
        public void zoomOut() {
        }

        @Override
        public void zoomIn() {
        }

        public void setZNear(double zNear) {
                this.zNear = zNear;
                setCameraChanged();
        }

        public void setZFar(double zFar) {
                this.zFar = zFar;
                setCameraChanged();
        }

        @Override
        public void setModelView(GL2 gl) {
                gl.glLoadIdentity();
        }

        @Override
        public void setProjection(GL2 gl) {
                // Unlike the other cameras here, it selects the projection matrix itself and
                // always switches back to GL_MODELVIEW, so callers end in model-view mode.
                gl.glMatrixMode(GL2.GL_PROJECTION);
                gl.glLoadIdentity();
                gl.glOrtho(0, getWidth(), 0, getHeight(), zNear, zFar);
                gl.glMatrixMode(GL2.GL_MODELVIEW);
        }

        @Override
        public void zoomExtents(BoundingBox3D boundingBox) {
                throw new UnsupportedOperationException();
        }
}
