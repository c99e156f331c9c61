/*
 * Computes the signed volume of the tetrahedron formed by the origin and three points, using a 3x3
 * determinant.
 */
package cdr.geometry.toolkit.measure;

import Jama.Matrix;

import cdr.geometry.primitives.Point3D;

public class TetraVolume {
    /**
     * Scratch matrix that every call overwrites, so a single instance must not serve concurrent
     * calls.
     */
    private final Matrix m;

    {
        m = new Matrix(3, 3);
    }

    public float tetraVolumeX6(Point3D a, Point3D b, Point3D c) {
        for (int j = 0; j < 3; ++j) {
            m.set(0, j, a.getCoordinate(j));
            m.set(1, j, b.getCoordinate(j));
            m.set(2, j, c.getCoordinate(j));
        }

        // The rows are a, b and c, so the determinant is their scalar triple product, which is six
        // times the tetrahedron's signed volume.
        return (float) m.det();
    }

    public float tetraVolume(Point3D a, Point3D b, Point3D c) {
        return tetraVolumeX6(a, b, c) / 6.0F;
    }
}
