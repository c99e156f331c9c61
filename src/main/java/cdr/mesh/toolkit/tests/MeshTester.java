/*
 * Tests whether a point lies in a planar mesh. Points farther than the threshold from the plane
 * are rejected. Otherwise the mesh's boundary edges and the point are projected onto the plane's
 * two axes, and a 2D point-in-polygon test decides the result.
 */
package cdr.mesh.toolkit.tests;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.toolkit.tests.GeometryTester;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.iterators.MeshIterators;

import java.util.ArrayList;
import java.util.Collection;

public class MeshTester {
    private GeometryTester gt;
    private MeshIterators mi;
    
    /**
     * Largest plane distance pointInMesh accepts before it rejects the point; defaults to 0.1.
     */
    private float threshold = .1f;
    public float getThreshold() {
       return threshold;
    }
    public void setThreshold(float threshold) {
       this.threshold = threshold;
    }

    
    
    /** Checks if a point lies on the plane and inside the mesh boundary,
     * projected onto the plane's two main axes */
    public boolean pointInMesh(Point p, Mesh2D mesh, Plane3D plane){
        if (plane.getDistance(p) > threshold) return false;
        int xAxis = plane.xAxis();
        int yAxis = plane.yAxis();
        Collection<LineSegment2D> lineSegments = new ArrayList<>(mesh.vertexCount());
        // Helper objects are created on first use and then reused by later calls.
        if (mi == null) mi = new MeshIterators();
        for (Edge e: mi.iterableBoundaryEdges(mesh)){
            LineSegment2D l = mesh.getLineSegment(e);
            LineSegment3D l3 = l.getLineSegment3D(plane);
            // Each segment is lifted onto the plane in 3D, then its endpoints are replaced by
            // their coordinates on the plane's two axes.
            l.set2Points(l3.getStartPoint().getPoint2D(xAxis, yAxis), l3.getEndPoint().getPoint2D(xAxis, yAxis));
            lineSegments.add(l);
        }
        if (gt == null)gt = new GeometryTester();
        // The point is projected onto the same two axes as the edges, so both share one 2D frame.
        Point2D p2D = new ArrayPoint2D(p.getCoordinate(xAxis), p.getCoordinate(yAxis));
        return gt.pointInPolygon(p2D, lineSegments);   
        
    }

}
