/*
 * Plan camera with an oblique projection. The orthographic plan projection is followed by a shear
 * that shifts each point in screen X and Y in proportion to its Z, so heights show as a slanted
 * offset. The shear factors live in matrix and are edited by the setters. setProjection multiplies
 * the shear in, and zoomExtents shears the box's points the same way before fitting them with the
 * plan camera's zoomDirectly.
 */
package cdr.joglFramework.camera;

import cdr.geometry.matrix.TransformationMatrix3D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Box;
import cdr.geometry.primitives.Point3D;
import cdr.joglFramework.frame.GLFramework;
import cdr.spacepartition.boundingObjects.BoundingBox2D;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import javax.media.opengl.GL2;

public class GLCameraOblique extends GLCameraPlan {

        /**
         * Written row-major, so it is uploaded with glMultTransposeMatrixd. Entry 2 adds that much
         * X per unit of Z and entry 6 adds that much Y. The default is a 0.5 shear at 45 degrees,
         * about 0.354 in each.
         */
        private final double[] matrix = new double[]{
                1, 0, 0.5 * Math.cos(Math.PI / 4), 0,
                0, 1, 0.5 * Math.sin(Math.PI / 4), 0,
                0, 0, 1, 0,
                0, 0, 0, 1};

        public GLCameraOblique(GLCameraFrame frame) {
                super(frame);
        }

        public void setXZOffsetRatio(double xZOffsetRatio) {
                matrix[2] = xZOffsetRatio;
                setCameraChanged();
        }

        public void setYZOffsetRatio(double yZOffsetRatio) {
                matrix[6] = yZOffsetRatio;
                setCameraChanged();
        }

        /**
         * Applies a half-length shear in the given direction: 0 radians gives an X offset of 0.5
         * and a Y offset of 0 per unit of Z.
         */
        public void setAngle(double radians) {
                matrix[2] = 0.5 * Math.cos(radians);
                matrix[6] = 0.5 * Math.sin(radians);
                setCameraChanged();
        }

        @Override
        public void setProjection(GL2 gl) {
                super.setProjection(gl);
                gl.glMultTransposeMatrixd(matrix, 0);
        }

        @Override
        public void zoomExtents(final BoundingBox3D boundingBox) {
                GLFramework.runLater(new Runnable() {
                        @Override
                        public void run() {
                                Box box = new Box(boundingBox.getMin(), boundingBox.getMax());
                                TransformationMatrix3D m = new TransformationMatrix3D(matrix);
                                m.transpose();

                                BoundingBox2D boundingBox2D = new BoundingBox2D();
                                Point3D proj = new ArrayPoint3D();
                                for (Point3D p : box.iterablePoints()) {
                                        m.transformVertex(p, proj);
                                        boundingBox2D.add(proj.x(), proj.y());
                                }
                                // Fitting the sheared X,Y bounds works because the shear comes
                                // after the model-view scale and pan, so the pan computed from
                                // these bounds centres the sheared box.
                                GLCameraOblique.this.zoomDirectly(boundingBox2D);
                        }
                });
        }
}
