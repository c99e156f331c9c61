package cdr.geometry.toolkit.partitions;

import cdr.geometry.primitives.Line2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.toolkit.intersect.GeometryIntersectionTester;
import cdr.geometry.toolkit.intersect.results.BoundedLinesIntersection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The tester, result holder, lines and comparators are kept in fields and reused, so concurrent
 * calls on one instance overwrite each other's state.
 */
public class GeometryNoder {
    /**
     * Orders by x, then by y; used to sort points along segments that are wider than they are
     * tall.
     */
    private static class HorisontalComparator implements Comparator<Point2D> {
        public int compare(Point2D p0, Point2D p1) {
            int result = Float.compare(p0.x(), p1.x());
            if (result == 0) return Float.compare(p0.y(), p1.y());
            return result;
        }
    }

    private static class VerticalComparator implements Comparator<Point2D> {
        public int compare(Point2D p0, Point2D p1) {
            int result = Float.compare(p0.y(), p1.y());
            if (result == 0) return Float.compare(p0.x(), p1.x());
            return result;
        }
    }

    private Comparator<Point2D>      horisontalComparator;
    private Comparator<Point2D>      verticalComparator;
    private GeometryIntersectionTester gi;
    private BoundedLinesIntersection result;
    private Line2D                   lineA;
    private Line2D                   lineB;

    /**
     * The tolerance is applied to the parameters ua and ub, so it is a fraction of segment length,
     * not a distance.
     */
    private float                    tolerance           = 1.0e-4F;

    public void setTolerance(float value) {
        this.tolerance = value;
    }

    /**
     * Calculates a new set of <code>LineSegment2D</code> elements that are
     * noded. This means that all <code>LineSegment2D</code> elements
     * intersecting each other are split into single <code>LineSegment2D</code>
     * elements that in this way get a common end point.
     * 
     * @param lineSegments
     *            The line segments to node. ATTENTION: This list must not
     *            change while the calculation is in progress.
     * @param results
     *            The collection to add the split segments to, or
     *            <code>null</code> to create a new one
     * @return The collection holding the split line segments
     */
    public Collection<LineSegment2D> calculateNodedLines(List<LineSegment2D> lineSegments, Collection<LineSegment2D> results) {
        // Initialize
        if (gi == null) {
            // Created once on the first call and reused afterwards.
            gi = new GeometryIntersectionTester();
            result = new BoundedLinesIntersection();
            lineA = new Line2D();
            lineB = new Line2D();
            horisontalComparator = new HorisontalComparator();
            verticalComparator = new VerticalComparator();
        }

        if (results == null) results = new ArrayList<LineSegment2D>();

        // Create a list with arrays of intersection points for each LineSegment2D
        List<List<Point2D>> lineSegmentIntersectionPoints = new ArrayList<List<Point2D>>();
        // Index i of this list holds the split points of segment i.
        for (int i = 0; i < lineSegments.size(); ++i) {
            lineSegmentIntersectionPoints.add(new ArrayList<Point2D>());
        }

        // Calculate intersection points between all LineSegment2D elements
        for (int i = 0; i < lineSegments.size(); ++i) {
            lineA.set2Points(lineSegments.get(i).getStartPoint(), lineSegments.get(i).getEndPoint());
            
            // Starting at i + 1 tests each pair once. A hit is added to either or both lists, so
            // the work is quadratic in the number of segments.
            for (int j = i + 1; j < lineSegments.size(); ++j) {
                lineB.set2Points(lineSegments.get(j).getStartPoint(), lineSegments.get(j).getEndPoint());

                gi.intersect2D(lineA, lineB, result);
                // Note: We have to use an epsilon factor as the values ua and ub can deviate
                // slightly from 0.0 to 1.0 range (outside the real range).
                if (!result.isParallel() && result.getUA() >= -tolerance && result.getUA() <= 1.0F + tolerance && result.getUB() >= -tolerance && result.getUB() <= 1.0F + tolerance) {

                    // Make sure 0.0 <= ua <= 1.0
                    float ua = Math.max(result.getUA(), 0.0F);
                    ua = Math.min(ua, 1.0F);

                    // Clamping pulls a near-end hit onto the segment, e.g. ua = -0.00005 projects
                    // to the start point of lineA.
                    Point2D p = lineA.project(ua, null);

                    // Add the intersection point to each of the LineSegment2D it does not end
                    if (result.getUA() > tolerance && result.getUA() < 1.0F - tolerance) lineSegmentIntersectionPoints.get(i).add(p);
                    if (result.getUB() > tolerance && result.getUB() < 1.0F - tolerance) lineSegmentIntersectionPoints.get(j).add(p);
                }
            }
        }

        // For each LineSegment2D
        for (int i = 0; i < lineSegmentIntersectionPoints.size(); ++i) {
            Point2D startPoint = lineSegments.get(i).getStartPoint();
            Point2D endPoint = lineSegments.get(i).getEndPoint();

            List<Point2D> intersections = lineSegmentIntersectionPoints.get(i);

            // Add start point and end point to intersection list (sorting later)
            intersections.add(startPoint);
            intersections.add(endPoint);

            // Sorting runs along the dominant axis, so a vertical segment is ordered by y. Pieces
            // run from the lower coordinate upward, which may reverse the original start-to-end
            // direction.
            if (Math.abs(startPoint.x() - endPoint.x()) > Math.abs(startPoint.y() - endPoint.y())) {
                Collections.sort(intersections, horisontalComparator);
            } else {
                Collections.sort(intersections, verticalComparator);
            }

            // k sorted points yield k - 1 segments, and an unsplit segment is re-emitted whole.
            // Duplicate points, e.g. where three segments cross at one spot, are kept and produce
            // zero-length segments.
            for (int j = 1; j < intersections.size(); ++j) {

                results.add(new LineSegment2D(intersections.get(j - 1), intersections.get(j)));
            }
        }

        return results;
    }
}
