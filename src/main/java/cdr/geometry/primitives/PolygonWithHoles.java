/*
 * Holds one outer contour and a list of hole contours of one polygon type, built through a factory
 * so that any Polygon input becomes the subclass's type. Each contour passes through a winding
 * hook on entry, which subclasses override to normalise orientation. Plane and anchor come from
 * the outer contour, area subtracts the holes from it, and perimeter adds every ring. The outer
 * contour is null until setOuterContour runs, so methods that read it need that call first.
 */
package cdr.geometry.primitives;

import cdr.collections.iterable.IterableComposite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

public abstract class PolygonWithHoles<P extends Polygon<?, ?>> implements Geometry, PlanarRegion {

    /**
     * Factory whose createPolygon turns each supplied contour into type P.
     */
    private final GeometryFactory<?, ?, ?, ?, P> gf;
    private P outerContour;
    private final List<P> innerContours;

    public PolygonWithHoles(final GeometryFactory<?, ?, ?, ?, P> gf) {
        this.gf = gf;
        this.innerContours = new ArrayList<>();
    }

    public PolygonWithHoles(final GeometryFactory<?, ?, ?, ?, P> gf, final PolygonWithHoles<P> polygon) {
        this(gf);
        // The source contours pass through the winding hooks again.
        setOuterContour(polygon.getOuterContour());
        for (final P innerContour : polygon.iterableInnerContours()) {
            addInnerContour(innerContour);
        }
    }

    @Override
    public Plane3D getPlane3D() {
        return this.outerContour.getPlane3D();
    }

    @Override
    public Point getAnchor() {
        return this.outerContour.getAnchor();
    }

    @Override
    public void translate(final @NonNull Vector translate) {
        // Visits the outer contour and the holes, so every ring moves by the same vector.
        for (final P polygon : iterableContours()) {
            polygon.translate(translate);
        }
    }

    /** This does take holes into account. */
    public float area() {
        float area = this.outerContour.area();
        for (final P innerContour : iterableInnerContours()) {
            area -= innerContour.area();
        }
        return area;
    }

    public float perimeter() {
        float perimeter = this.outerContour.perimeter();
        for (final P innerContour : iterableInnerContours()) {
            perimeter += innerContour.perimeter();
        }
        return perimeter;
    }

    public int getNumberOfInnerContours() {
        return this.innerContours.size();
    }

    public boolean hasVertex(final @NonNull Point point) {
        // A vertex is matched by each contour's own equality test.
        if (getContour(point) != null) {
            return true;
        }
        return false;
    }

    public P getContour(final @NonNull Point point) {
        for (final P contour : iterableContours()) {
            if (contour.hasVertex(point)) {
                return contour;
            }
        }
        return null;
    }

    public void moveVertex(final @NonNull Point vertex, final @NonNull Point position) {
        // If no contour holds the vertex, getContour returns null and this call throws
        // NullPointerException.
        getContour(vertex).moveVertex(vertex, position);
    }

    public void moveVertex(final @NonNull P contour, final @NonNull Point vertex, final @NonNull Point position) {
        getModifiableContour(contour).moveVertex(vertex, position);
    }

    public void moveVertex(final @NonNull P contour, final int vertex, final @NonNull Point position) {
        getModifiableContour(contour).moveVertex(vertex, position);
    }

    public void setOuterContour(final @NonNull Polygon<?, ?> outerContour) {
        final P contour = this.gf.createPolygon(outerContour);
        outerContourWinding(contour);
        this.outerContour = contour;
    }

    protected void outerContourWinding(final P polygon) {
        // should do nothing, override if needed
    }

    public void addInnerContour(final @NonNull Polygon<?, ?> innerContour) {
        final P contour = this.gf.createPolygon(innerContour);
        innerContourWinding(contour);
        this.innerContours.add(contour);
    }

    protected void innerContourWinding(final P polygon) {
        // should do nothing, override if needed
    }

    /**
     * Removes the first stored hole equal to the argument and reports whether one was found.
     */
    public boolean removeInnerContour(final @NonNull P innerContour) {
        return this.innerContours.remove(innerContour);
    }

    public P getOuterContour() {
        return this.outerContour;
    }

    public Iterable<P> iterableInnerContours() {
        // Read-only view; holes are removed only through removeInnerContour.
        return Collections.unmodifiableCollection(this.innerContours);
    }

    public Iterable<P> iterableContours() {
        return new IterableComposite<>(Arrays.asList(this.outerContour, this.innerContours));
    }

    private P getModifiableContour(final @NonNull P polygon) {
        // Uses equality rather than identity, so a contour equal to a stored one finds the stored
        // instance; no match throws IllegalArgumentException.
        if (polygon.equals(this.outerContour)) {
            return this.outerContour;
        }
        for (final P innerContour : this.innerContours) {
            if (polygon.equals(innerContour)) {
                return innerContour;
            }
        }
        throw new IllegalArgumentException();
    }

}
