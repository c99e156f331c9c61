/*
 * Measures overlap area by feeding contours to a GLU tessellation. Its area receiver keeps only
 * regions with an absolute winding number of two or more, so only area covered by at least two
 * contours counts. Each polygon pair gets its own tessellation, and the pair areas are summed.
 * Circles become polygons built from a list of unit-circle directions that is made once and reused
 * until the resolution changes.
 */
package cdr.geometry.toolkit.glu.booleans;

import cdr.collections.iterable.IterableComposite;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Vector2D;
import cdr.geometry.toolkit.booleans.IntersectionArea;
import cdr.geometry.toolkit.glu.tessellator.TessellArea2D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.media.opengl.glu.GLU;

/**
 * Calculate the area of the intersection of the given polygons
 * using Glu tessellation.
 * 
 *
 */
public class GLUPolygonsIntersectionArea implements IntersectionArea{

	/**
	 * Number of polygon vertices per circle; the default of 16 gives an angle step of PI/8.
	 */
	private int circleResolution = 16;
	/**
	 * Cached unit-circle directions, null until the first circle is converted.
	 */
	private List<Vector2D> unitCirclePolygon;
	
	/** Default construction. */
	public GLUPolygonsIntersectionArea() {}
	
	/**
	 * Set the resolution used to approximate a circle using
	 * a polygon.
	 * 
	 * @param circleResolution the resolution
	 */
	public void setCircleResolution( int circleResolution ) {
		this.circleResolution = circleResolution;
		// Dropping the cache makes the next circle conversion rebuild it at the new resolution.
		unitCirclePolygon = null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public float intersectionArea(Polygon2D polygonA, Polygon2D polygonB) {
		return gluPolygonsIntersection(Arrays.asList(polygonA,polygonB));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public float intersectionAreas(List<Polygon2D> polygons) {
		
		float overlapArea = 0;
		// Each unordered pair is tessellated once, so an area shared by three polygons is added
		// once per pair; fewer than two polygons gives 0.
		for( int i = 0; i<polygons.size()-1; i++ ) {
			for( int j = i+1; j<polygons.size(); j++ ) {
				overlapArea += intersectionArea(polygons.get(i), polygons.get(j));
			}
		}
		return overlapArea;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public float intersectionArea(Polygon2DWithHoles polygon, Circle2D circle) {
		// The circle's polygon is appended after the contours of the polygon with holes, giving
		// one combined contour set for the tessellator.
		return gluPolygonsIntersection(new IterableComposite<Polygon2D>(Arrays.asList(polygon.iterableContours(),circleAsPolygon(circle))));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public float intersectionArea(Polygon2DWithHoles polygon, Collection<Circle2D> circles) {
		float overlapArea = 0;
		for(Circle2D circle : circles) {
			overlapArea += intersectionArea(polygon, circle);
		}
		return overlapArea;
	}
	
	// approximate the circle using a polygon
	private Polygon2D circleAsPolygon( Circle2D circle ) {
		
		if( unitCirclePolygon == null ) {
			unitCirclePolygon = new ArrayList<Vector2D>();
			double angleStep = 2 * Math.PI / circleResolution;
			double angle = 0;
			for( int i = 0; i < circleResolution; i++ ) {
				// Vertex i lies at angle i*2*PI/resolution, counter-clockwise from the positive x
				// axis.
				Vector2D unitVector = new ArrayVector2D((float)Math.cos(angle),(float)Math.sin(angle));
				unitCirclePolygon.add(unitVector);
				angle += angleStep;
			}
		}
		
		Polygon2D polygon = new Polygon2D();
		Point2D point = new ArrayPoint2D();
		Vector2D scaledVector = new ArrayVector2D();
		
		for( Vector2D unitCircleVector : unitCirclePolygon ) {
			// For a circle of radius 2 centred at (1,1), the first direction (1,0) becomes the
			// vertex (3,1).
			scaledVector.setVector(unitCircleVector);
			scaledVector.scale(circle.radius());
			point.setPoint(circle.center());
			point.translate(scaledVector);
			polygon.appendVertex(point);
		}
		
		return polygon;
	}
	
	
	
	private float gluPolygonsIntersection( Iterable<Polygon2D> polygons ) {
		
		TessellArea2D tr = new TessellArea2D();
		// Where two contours overlap with opposite orientation their windings cancel, so only
		// like-oriented overlap is measured.
		tr.setWindingRule(GLU.GLU_TESS_WINDING_ABS_GEQ_TWO);
		tr.setNormal(Entities.zVector3D());
		tr.beginPolygon();
		
		for( Polygon2D polygon : polygons ) {
			tr.beginContour();
			for( Point2D point : polygon.iterablePoints() ) {
				tr.vertex(point);
			}
			tr.endContour();
		}
		tr.endPolygon();
		return tr.getResult();
	}
}
