package cdr.spacepartition.boundingObjects;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Rectangle2D;

/** Two-dimensional bounding box */
public class BoundingBox2D extends BoundingBox<Point2D> {

    /** Default constructor */
    public BoundingBox2D() {
    	super();
    }

    /** Copy constructor
     * @param copyBoundingBox Bounding Box to copy **/
    public BoundingBox2D(final BoundingBox2D copyBoundingBox) {
        // This goes through the corner constructor, which orders each axis. Copying an empty box
        // gives one that spans -Float.MAX_VALUE to Float.MAX_VALUE.
        super(copyBoundingBox.getMin(), copyBoundingBox.getMax());
    }
    
    /** Constructs a BoundingBox to a single point
     * @param point A Point2D **/
    public BoundingBox2D(final Point2D point) {
        super(point);
    }


    /** Constructs a BoundingBox with the points
     * @param pointA One corner of the boundingBox
     * @param pointB The opposite corner **/
    public BoundingBox2D(final Point2D pointA, final Point2D pointB) {
       super(pointA,pointB);
    }

    /** Constructs a bounding box with the given points
     * @param points the points to include
     **/
    public BoundingBox2D(final Iterable<Point2D> points) {
         super(points);
    }

    
    
  


    /** Gets the minimum X value of this 2D Box
     * @return minimum X position of the bounding Box */
    public float minX() {
        return getMin(0);
    }

    /** Gets the minimum Y value of this 2D Box
     * @return minimum Y position of the bounding Box */
    public float minY() {
        return getMin(1);
    }
    
    /** Gets the Maximum X value of this 2D Box
     * @return maximum X position of the bounding Box */
    public float maxX() {
       return getMax(0);
    }
    /** Gets the Maximum Y value of this 2D Box
     * @return maximum Y position of the bounding Box */
    public float maxY() {
       return getMax(1);
    }
    
    public float spanX() {
       return getSpan(0);
    }
    public float spanY() {
       return getSpan(1);
    }
    public float centerX() {
       return getCenter(0);
    }
    public float centerY() {
       return getCenter(1);
    }
    
    /**
     * The circle's bounds come from center ± radius on both axes. For example, center (2,3) with
     * radius 1 adds x 1..3 and y 2..4.
     */
    @Override
    public void add(final Circle2D circle) {
    	for (int i = 0;i < 2 ; i++){
    		add(i,circle.center().getCoordinate(i) - circle.radius());
    		add(i,circle.center().getCoordinate(i) + circle.radius());
    	}
    }
    
    public void addAllCircles(final Iterable<Circle2D> circles) {
    	for (Circle2D circle : circles) add(circle);
    }
    
    public void add(final Rectangle2D rectangle) {
    	// Adding the two corners covers the whole rectangle.
    	add(rectangle.minPoint());
    	add(rectangle.maxPoint());
    }
    
    public void addAllRectangles(final Iterable<Rectangle2D> rectangles) {
    	for (Rectangle2D rectangle : rectangles) add(rectangle);
    }
    
   
    protected void addX(final float x) {
    	add(0,x);
    }
    
    protected void addY(final float y) {
    	add(1,y);
    }
    
    
    /** Extends the bounding box to include the specified point
     * @param x X-coordinate
     * @param y Y-coordinate**/
    public void add(final float x,final float y) {
        addX(x);
        addY(y);
    }

    
    protected boolean insideX(final float x){
       return inside(0,x);
    }
    /** Checks if a Y value is inside the bounding box
     * @param y value to be checked
     * @returns  true if y is inside the bounding box
     */
    protected boolean insideY(final float y){
        return inside(1,y);
    }


    /** Checks if a point is inside the bounding box
     * @param x X-coordinate
     * @param y Y-coordinate
     * @returns  true if the point is inside the bounding box
     */
    public boolean inside(final float x,final float y)  {
        // Both axes are tested with inclusive bounds, so points on the edge are inside.
        if (insideX(x) && insideY(y)) return true;
        return false;
    }
    
    /** Checks if boundingBox2D is inside this box
     * @returns true if the other box is inside this one
     **/
    public boolean inside(final BoundingBox2D boundingBox) {
    	return super.inside(boundingBox);
    }

    /** Checks if this box intersects another bounding box
     * @returns true if they intersect
     **/
    public boolean intersects(final BoundingBox2D boundingBox) {
    	return super.intersects(boundingBox);
    }

    
    /** Unions the boundingBox with another BoundingBox
     * @param other bounding box to union with **/
    public void union(final BoundingBox2D other) {
    	super.union(other);
    }

    
  
    public Rectangle2D getRectangle() {
        // Rectangle2D is built from the min corner plus the spans. An empty box produces negative
        // infinite spans.
        return new Rectangle2D(minX(), minY(), spanX(), spanY());
    }
    
    public BoundingBox3D getBoundingBox3D(final float minZ,final float maxZ){
    	// The corner constructor orders z, so passing minZ greater than maxZ still gives a valid
    	// box.
    	return new BoundingBox3D(getMin().getPoint3D(minZ),getMax().getPoint3D(maxZ));
    
    }

	@Override
	protected Point2D createPoint() {
		return new ArrayPoint2D();
	}

	@Override
	protected Point2D createPoint(final Point p) {
		return new ArrayPoint2D(p);
	}

	@Override
	protected Point2D createUnmodifiablePoint(final Point2D p) {
		return Entities.unmodifiablePoint2D(p);
	}


}
