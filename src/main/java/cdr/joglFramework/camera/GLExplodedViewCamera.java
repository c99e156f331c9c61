/*
 * Model camera that stretches scene Z by zScale; because the scale is multiplied in last, it acts
 * on vertices before pan and rotations, scaling heights about the world origin.
 */
package cdr.joglFramework.camera;

import javax.media.opengl.GL2;

public class GLExplodedViewCamera extends GLCameraModel {

        private float zScale = 1;

        public GLExplodedViewCamera(GLCameraFrame frame) {
                super(frame);
        }

        public void setZScale(float zScale) {
                this.zScale = zScale;
                setCameraChanged();
        }

        public float getZScale() {
                return zScale;
        }

        @Override
        public void setModelView(GL2 gl) {
                super.setModelView(gl);
                gl.glScalef(1, 1, zScale);
        }

}
