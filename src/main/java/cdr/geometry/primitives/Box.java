package cdr.geometry.primitives;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

/**
 * An axis-aligned box in xyz space. Represented by a point for its minimum
 * corner and a point for its maximum corner.
 *
 * @see Rectangle2D
 */
public class Box implements Geometry, Points3D {

    private final Point3D minPoint = new ArrayPoint3D();
    private final Point3D maxPoint = new ArrayPoint3D();

    /**
     * Creates a box with the lower coordinates of the points on each axis as
     * its minimum corner and the higher ones as its maximum corner.
     *
     * @param pointA - A corner
     * @param pointB - An opposite corner to point a
     */
    public Box(@NonNull Point3D pointA, @NonNull Point3D pointB) {
        for (int i = 0; i < 3; i++) {
            minPoint.setCoordinate(i, Math.min(pointA.getCoordinate(i), pointB.getCoordinate(i)));
            maxPoint.setCoordinate(i, Math.max(pointA.getCoordinate(i), pointB.getCoordinate(i)));
        }
    }

    public Point3D minPoint() {
        return Entities.unmodifiablePoint3D(minPoint);
    }

    public Point3D maxPoint() {
        return Entities.unmodifiablePoint3D(maxPoint);
    }

    /**
     * @return the eight corners
     */
    @Override
    public Iterable<Point3D> iterablePoints() {
        List<Point3D> corners = new ArrayList<>(8);
        for (Point3D x : new Point3D[] {minPoint, maxPoint}) {
            for (Point3D y : new Point3D[] {minPoint, maxPoint}) {
                for (Point3D z : new Point3D[] {minPoint, maxPoint}) {
                    corners.add(new ArrayPoint3D(x.x(), y.y(), z.z()));
                }
            }
        }
        return corners;
    }

    @Override
    public Point getAnchor() {
        return minPoint();
    }

    @Override
    public void translate(@NonNull Vector translate) {
        minPoint.translate(translate);
        maxPoint.translate(translate);
    }
}
