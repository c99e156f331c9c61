package cdr.spacepartition.boundingObjects;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Circle3D;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon;
import cdr.geometry.primitives.PolygonWithHoles;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Vertex;

/** Axis-aligned bounding box over points of type P */
public abstract class BoundingBox<P extends Point> {

    /** Minimum position point */
    private final P pMin;
    /** Maximum position point */
    private final P pMax;
    
    /** Constructs an empty BoundingBox */
    public BoundingBox() {
    	// pMin and pMax are separate points so that adds can move each bound on its own.
    	pMin = createPoint();
    	pMax = createPoint();
        // Starts empty: any later add sets both bounds to that value on the first call.
        reset();
    }

    /** Constructs a BoundingBox to a single point
     * @param point A Point */
    public BoundingBox(final Point point) {
        // Both corners start at the given point, so the box has zero span until something else is
        // added.
        pMin = createPoint(point);
        pMax = createPoint(point);
    }

    /** Constructs a BoundingBox with the points
     * @param pointA One corner of the boundingBox
     * @param pointB The opposite corner **/
    public BoundingBox(final Point pointA, final Point pointB) {       	
    	pMin = createPoint();
    	pMax = createPoint();
        // The corners are ordered per axis, so the arguments may be any two opposite corners. For
        // example, (4,1) and (2,3) give min (2,1) and max (4,3).
        for (int i = 0; i < getDimensions(); i++) {
            if (pointA.getCoordinate(i) < pointB.getCoordinate(i)) {
                pMin.setCoordinate(i, pointA.getCoordinate(i));
                pMax.setCoordinate(i, pointB.getCoordinate(i));
            } else {
                pMin.setCoordinate(i, pointB.getCoordinate(i));
                pMax.setCoordinate(i, pointA.getCoordinate(i));
            }
        }
    }

    /** Constructs a bounding box with the given points
     * @param points the points to include
     **/
    public BoundingBox(final Iterable<? extends Point> points) {
        // Starting empty means an empty iterable leaves the box empty and not at the origin.
        this();
        addAll(points);
    }

    /** Gets the minimum Point of this Box
     * @return minimum position of the bounding Box */
    public P getMin() {
        return createUnmodifiablePoint(pMin);
    }

  
    /** Gets the maximum Point of this Box
     * @return maximum position of the bounding Box */
    public P getMax() {
        return createUnmodifiablePoint(pMax);
    }
    
    /**
     * Gets point in the center of this BoundingBox absolute coordinates
     * @param result where the result is stored, if it is null a new Point is created 
     * @return the result
     */
    public P getCenter(P result) {
    	// A non-null result is overwritten in place, so a caller can reuse one point across calls.
    	if (result == null) result = createPoint();
    	for (int i = 0; i < getDimensions() ; i++) result.setCoordinate(i, getCenter(i));
    	return result;
    }

    /** resets the BoundingBox */
    public void reset() {
    	for (int i = 0; i < getDimensions() ; i++) {
        	 // -Float.MAX_VALUE is used because Float.MIN_VALUE is the smallest positive float,
        	 // not the most negative. With min above max, inside() is false for every value until
        	 // something is added.
        	 pMin.setCoordinate(i, Float.MAX_VALUE);
             pMax.setCoordinate(i, -Float.MAX_VALUE);
        }
    }
    
    /** Checks if a point is inside the bounding box
     * @param point you want to check **/
    public boolean inside(final Point point) {
        for (int i = 0; i < getDimensions(); i++) {
            if (!inside(i, point.getCoordinate(i))) return false;
        }
        return true;
    }

    /** Checks if a value is inside the range of one of the boxes axis 
     * @param i the axis
     * @param e the value you want to check
     * @returns true if it the value is between the axis max and minimum 
     **/
    protected boolean inside(final int i,final float e){
    	// Closed interval: values on a face count as inside. NaN fails both comparisons and so
    	// returns false.
    	if ( pMin.getCoordinate(i) <= e && pMax.getCoordinate(i) >= e) return true;
        return false;
    }

    /** Adds a point to the bounding box
     * @param p Point that is going to be added to the bounding box */
    public void add(final Point p) {
    	for (int i = 0; i < getDimensions() ; i++) add(i,p.getCoordinate(i));
    }

    /** Adds a lineSegment to the bounding box
     * @param lineSegment the line segment to add**/
    public void add(final LineSegment<?> lineSegment) {
    	add(lineSegment.getStartPoint());
    	add(lineSegment.getEndPoint());
    }

    /** Adds a polygon to the bounding box
     * @param polygon the polygon to add **/
    public void add(final Polygon<?,?> polygon) {
    	addAll(polygon.iterablePoints());
    }

    /** Adds a polygon with holes to the bounding box
    * @param polygon the polygon with holes to add**/
    public void add(final PolygonWithHoles<?> polygon) {
    	// Only the outer contour is added. Holes never change the box.
    	add(polygon.getOuterContour());
    }
    
    /** Adds a mesh to the bounding box
     * @param mesh the mesh to add**/
    public void add(final Mesh<?,?,?> mesh) {
    	for (Vertex v : mesh.iterableVertices()) add(mesh.getPosition(v));
    }
    
   public void add(final Circle2D circle) {
    	Point2D center = circle.center();
    	float r = circle.radius();
    	for (int i = 0;i < 2;i++){
    		add(i,center.getCoordinate(i) - r);
    		add(i,center.getCoordinate(i) + r);
    	}
    }
   
   public void add(final Circle3D circle) {
    	Point3D center = circle.center();
    	float r = circle.radius();
    	// Only x and y are widened by the radius. z takes the center alone.
    	for (int i = 0;i < 2;i++){
    		add(i,center.getCoordinate(i) - r);
    		add(i,center.getCoordinate(i) + r);
    	}
    	add(2,center.z());
    }
    
    /**
     * Extends one axis of the bounding box to include a value
     * @param i the axis
     * @param e the value to include
     */
    protected void add(final int i,final float e){
    	// A NaN coordinate turns this axis into NaN, because Math.min and Math.max return NaN for
    	// a NaN argument.
    	pMin.setCoordinate(i,Math.min(e,pMin.getCoordinate(i)));
	    pMax.setCoordinate(i,Math.max(e,pMax.getCoordinate(i)));
	}
    
    /** Adds an iterable of Points to the bounding box
     * @param points the iterable of points to add**/
    public void addAll(final Iterable<? extends Point> points) {
    	for (Point p : points) add(p);
    }

    /** Adds an iterable of line segments to the bounding box
     * @param lineSegments the iterable of line segments to add**/
    public void addAllLineSegments(final Iterable<? extends LineSegment<?>> lineSegments) {
    	for (LineSegment<?> ls : lineSegments) add(ls);
    }

    /** Adds an iterable of polygons to the bounding box
     * @param polygons the iterable of polygons to add**/
    public void addAllPolygons(final Iterable<? extends Polygon<?,?>> polygons) {
    	for (Polygon<?,?> polygon : polygons) add(polygon);
    }

    /** Adds an iterable of polygons with holes to the bounding box 
     * @param polygons the polygons with holes to add**/
    public void addAllPolygonsWithHoles(final Iterable<? extends PolygonWithHoles<?>> polygons) {
    	for (PolygonWithHoles<?> polygon : polygons)add(polygon);
    }

    
    
    
    
    
    /** Unions the boundingBox with another BoundingBox
     * @param other bounding box to union with **/
    protected void union(final BoundingBox<P> other) {
    	for (int i = 0; i < getDimensions() ; i++) {
    		// A union with an empty box leaves this box unchanged, since its min is
    		// Float.MAX_VALUE and its max is -Float.MAX_VALUE.
    		pMin.setCoordinate(i, Math.min(this.pMin.getCoordinate(i),other.getMin(i)));
    		pMax.setCoordinate(i, Math.max(this.pMax.getCoordinate(i),other.getMax(i)));
    	}
      
    }

    /** Checks if this box intersects another bounding box
     * @returns true if they intersect
     **/
    protected boolean intersects(final BoundingBox<P> boundingBox) {
    	
        for (int i = 0; i < getDimensions() ; i++) {
            // The boxes are disjoint only if they are separated on some axis. Boxes that share
            // only a face or an edge count as intersecting.
            if (boundingBox.getMin(i) > this.getMax(i) || boundingBox.getMax(i) < this.getMin(i)) return false;
        }
        return true;
    }
    
    /** Checks if bounding box is inside this box
     * @returns true if the other box is inside this one
     **/
    protected boolean inside(final BoundingBox<P> boundingBox) {
    	for (int i = 0; i < getDimensions() ; i++) {
            // Bounds are inclusive, so equal boxes are inside each other. An empty other box
            // passes on every axis and so counts as inside any box.
            if (boundingBox.getMin(i) < this.getMin(i) || boundingBox.getMax(i) > this.getMax(i)) return false;
        }
    	return true;
    }
  

    /** Gets minimum value for a bounding box axis **/
    
    protected float getMin(final int i){
    	return pMin.getCoordinate(i);
    }
    /** Gets maximum value for a bounding box axis **/
    protected float getMax(final int i){
    	return pMax.getCoordinate(i);
    }
    
    /** Gets size of a bounding box axis **/
    protected float getSpan(final int i){
    	// For min 1 and max 4 the span is 3. For an empty box the subtraction overflows to
    	// negative infinity.
    	return pMax.getCoordinate(i) - pMin.getCoordinate(i);
    }
    
    /** Gets Center of a bounding box axis **/
    protected float getCenter(final int i){
    	// For min 1 and max 4 the center is 2.5. For an empty box it is 0.
    	return (pMin.getCoordinate(i) + pMax.getCoordinate(i))/2f;
    }
       
    
    /** Contracts the bounding box 
     * @param d distance to contract the box by**/
    public void contract(final float d){
    	for (int i = 0; i < getDimensions() ; i++) {
    		// A d larger than half the span leaves min above max, and after that inside() is false
    		// everywhere. A negative d expands the box.
    		pMin.setCoordinate(i,pMin.getCoordinate(i) + d);
            pMax.setCoordinate(i,pMax.getCoordinate(i) - d);
        }
    }

    /** Expands the bounding box
     * @param d distance to expand the box by **/
    public void expand(final float d) {
        for (int i = 0; i < getDimensions() ; i++) {
        	pMin.setCoordinate(i,pMin.getCoordinate(i) - d);
            pMax.setCoordinate(i,pMax.getCoordinate(i) + d);
        }
    }
    
  
    /** Get Dimension of the bounding box**/
    public int getDimensions(){
    	// The dimension count comes from the point type that createPoint builds.
    	return pMin.getDimensions();
    }
    
    protected abstract P createPoint();
    protected abstract P createPoint(final Point p);
    protected abstract P createUnmodifiablePoint(P p);
    

}
