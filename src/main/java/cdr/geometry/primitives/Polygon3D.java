/*
 * Treats a closed ring of 3D points as a planar polygon and derives its plane from the vertices.
 * Area, convexity, centroid and containment work by projecting onto two of the plane's axes as a
 * Polygon2D. The plane is cached, and the changed hook clears it after each vertex edit, so the
 * next call recomputes it from the current vertices.
 */
package cdr.geometry.primitives;

import cdr.geometry.toolkit.tests.GeometryTester;

import org.eclipse.jdt.annotation.NonNull;

public class Polygon3D extends Polygon<Point3D, LineSegment3D> implements EdgeChain3D {

    private static GeometryTester gt;

    private Plane3D plane;

    public Polygon3D() {
        super(GeometryFactory3D.getInstance());
    }

    public Polygon3D(final PlanarEdgeRing<?, ?> ring) {
        super(GeometryFactory3D.getInstance(), ring);
    }

    public Polygon3D(final int initialCapacity) {
        super(GeometryFactory3D.getInstance(), initialCapacity);
    }

    public Polygon3D(final Iterable<? extends Point> vertices) {
        super(GeometryFactory3D.getInstance(), vertices);
    }

    @Override
    public Plane3D getPlane3D() {
        if (this.plane == null) {
            float dx = 0;
            float dy = 0;
            float dz = 0;
            // Starting from the last vertex pairs each point with its predecessor, so the ring's
            // closing edge is included in Newell's sums; this needs at least one vertex.
            Point3D current = getLastVertex();

            for (final Point3D next : this.iterablePoints()) {
                dx += (current.y() - next.y()) * (current.z() + next.z());
                dy += (current.z() - next.z()) * (current.x() + next.x());
                dz += (current.x() - next.x()) * (current.y() + next.y());
                current = next;
            }

            final Vector3D normal = new ArrayVector3D(dx, dy, dz);
            normal.normalise();
            // After the loop, current is the last vertex, which serves as the point on the plane.
            this.plane = new Plane3DImpl(current, normal);
        }
        return this.plane;
    }

    @Override
    public boolean isInside(final @NonNull Point point) {
        final Plane3D plane = getPlane3D();
        if (!plane.isInside(point)) {
            return false;
        }
        if (gt == null) {
            gt = new GeometryTester();
        }
        return gt.pointInPolygon(point.getPoint2D(plane.xAxis(), plane.yAxis()),
                getPolygon2D(plane.xAxis(), plane.yAxis()));
    }

    @Override
    public float area() {
        if (this.isConvex()) {
            float area = 0;
            // Fan from vertex 0: n vertices give n - 2 triangles, each sharing that vertex.
            for (int i = 0; i < this.vertexCount() - 2; i++) {
                final Triangle3D triangle = new Triangle3D(this.getVertex(0), this.getVertex(i + 1),
                        this.getVertex(i + 2));
                area += triangle.getArea();
            }
            return area;
        }
        final Plane3D plane = getPlane3D();
        // Projecting onto the plane's x and y axes scales area by the normal's component along its
        // z axis. For a component of 0.5 the projected area is half, so dividing restores it.
        return getPolygon2D(plane.xAxis(), plane.yAxis()).area()
                / Math.abs(plane.unitNormal().getComponent(plane.zAxis()));
    }

    public Point3D getCentroid(Point3D result) {
        final Plane3D plane = getPlane3D();
        final Polygon2D p2D = getPolygon2D(plane.xAxis(), plane.yAxis());
        final Point2D p = p2D.getCentroid(null);
        if (result == null) {
            result = new ArrayPoint3D();
        }
        result.setCoordinate(plane.xAxis(), p.x());
        result.setCoordinate(plane.yAxis(), p.y());
        final Vector3D n = plane.unitNormal();
        // Solves the plane equation n·q + p = 0 for the remaining coordinate, given the two
        // projected ones.
        result.setCoordinate(plane.zAxis(), -(plane.p() + n.getComponent(plane.xAxis()) * p.x()
                + n.getComponent(plane.yAxis()) * p.y()) / n.getComponent(plane.zAxis()));
        return result;
    }

    public boolean isConvex() {
        final Plane3D plane = getPlane3D();
        return getPolygon2D(plane.xAxis(), plane.yAxis()).isConvex();
    }

    public Polygon2D getPolygon2D(final int xAxis, final int yAxis) {
        final Polygon2D polygon2D = new Polygon2D();
        for (final Point3D point : iterablePoints()) {
            polygon2D.appendVertex(point.getPoint2D(xAxis, yAxis));
        }
        return polygon2D;
    }

    @Override
    protected void changed() {
        this.plane = null;
    }
}
