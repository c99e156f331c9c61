package cdr.spacepartition.boundingObjects;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point3D;

/** Three-dimensional bounding box */
public class BoundingBox3D extends BoundingBox<Point3D> {

    /** Default constructor */
    public BoundingBox3D() {
    	super();
    }

    /** Copy constructor
     * @param copyBoundingBox Bounding Box to copy **/
    public BoundingBox3D(final BoundingBox3D copyBoundingBox) {
        // Goes through the corner constructor, so copying an empty box yields one spanning the
        // full float range on every axis.
        super(copyBoundingBox.getMin(), copyBoundingBox.getMax());
    }
    
    /** Constructs a BoundingBox to a single point
     * @param point A Point3D **/
    public BoundingBox3D(final Point3D point) {
        super(point);
    }


    /** Constructs a BoundingBox with the points
     * @param pointA One corner of the boundingBox
     * @param pointB The opposite corner **/
    public BoundingBox3D(final Point3D pointA, final Point3D pointB) {
       super(pointA, pointB);
    }

    /** Constructs a bounding box with the given points
     * @param points the points to include
     **/
    public BoundingBox3D(final Iterable<Point3D> points) {
        super(points);
    }

    /** Gets the minimum X value of this 3D Box
     * @return minimum X position of the bounding Box */
    public float minX() {
        return getMin(0);
    }

    /** Gets the minimum Y value of this 3D Box
     * @return minimum Y position of the bounding Box */
    public float minY() {
        return getMin(1);
    }
    
    public float minZ(){
    	return getMin(2);
    }
    /** Gets the Maximum X value of this 3D Box
     * @return maximum X position of the bounding Box */
    public float maxX() {
        return getMax(0);
    }
    /** Gets the Maximum Y value of this 3D Box
     * @return maximum Y position of the bounding Box */
    public float maxY() {
        return getMax(1);
    }
    
    public float maxZ(){
    	return getMax(2);
    }
    public float spanX() {
        return getSpan(0);
    }
    public float spanY() {
        return getSpan(1);
    }
    public float spanZ() {
        return getSpan(2);
    }
    public float centerX() {
        return getCenter(0);
    }
    public float centerY() {
        return getCenter(1);
    }
    
    public float centerZ() {
        return getCenter(2);
    }
    
    protected void addX(final float x) {
    	add(0,x);
    }
    
    protected void addY(final float y) {
    	add(1,y);
    }
    
    protected void addZ(final float z) {
    	add(2,z);
    }
    
    /** Extends the bounding box to include the specified point
     * @param x X-coordinate
     * @param y Y-coordinate
     * @param z Z-coordinate**/
    public void add(final float x,final float y,final float z) {
        addX(x);
        addY(y);
        addZ(z);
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
    
    protected boolean insideZ(final float z) {
         return inside(2,z);
     }

    /** Checks if a point is inside the bounding box
     * @param x X-coordinate
     * @param y Y-coordinate
     * @param z Z-coordinate
     * @returns  true if the point is inside the bounding box
     */
    public boolean inside(final float x,final float y,final float z)  {
        // All three axes use inclusive bounds, so points on a face are inside.
        if (insideX(x) && insideY(y) && insideZ(z)) return true;
        return false;
    }
    
    
    /** Checks if boundingBox3D is inside this box
     * @returns true if the other box is inside this one
     **/
    public boolean inside(final BoundingBox3D boundingBox) {
    	return super.inside(boundingBox);
    }

    /** Checks if this box intersects another bounding box
     * @returns true if they intersect
     **/
    public boolean intersects(final BoundingBox3D boundingBox) {
    	return super.intersects(boundingBox);
    }

    
    /** Unions the boundingBox with another BoundingBox
     * @param other bounding box to union with **/
    public void union(final BoundingBox3D other) {
    	super.union(other);
    }

    
	@Override
	protected Point3D createPoint() {
		return new ArrayPoint3D();
	}

	@Override
	protected Point3D createPoint(final Point p) {
		return new ArrayPoint3D(p);
	}

	@Override
	protected Point3D createUnmodifiablePoint(final Point3D p) {
		return Entities.unmodifiablePoint3D(p);
	}
	
	/**
	 * x and y are axis indices into this box, not coordinates. For an empty 3D box, adding
	 * Float.MAX_VALUE and then -Float.MAX_VALUE makes the result span the full float range.
	 */
	public BoundingBox2D getBoundingBox2D(final int x,final int y) {
	   BoundingBox2D b = new BoundingBox2D();
	   b.add(getMin(x),getMin(y));
	   b.add(getMax(x),getMax(y));
	   return b;
    }
	
	/**
	 * Drops z (axis 2).
	 */
	public BoundingBox2D xy() {
		return getBoundingBox2D(0,1);
	}
	
	/**
	 * Drops y (axis 1).
	 */
	public BoundingBox2D xz() {
		return getBoundingBox2D(0,2);
	}
	
	/**
	 * Drops x (axis 0).
	 */
	public BoundingBox2D yz() {
		return getBoundingBox2D(1,2);
	}
	    
}
