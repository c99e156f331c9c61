/*
 * Specialises the homogeneous matrix to 2D with 3×3 size, ArrayPoint2D and ArrayVector2D
 * factories, and in-place transforms for polygons and holed polygons. Static factories build pure
 * translate, scale or rotate matrices, while rotate composes a rotation onto an existing one.
 * clone deep-copies the Jama matrix, so the copy can change independently.
 */
package cdr.geometry.matrix;

import Jama.Matrix;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Vector2D;

public class TransformationMatrix2D extends TransformationMatrix<Point2D,Vector2D>
{
	public TransformationMatrix2D()
	{
		super();
	}
	
	public TransformationMatrix2D(float[][] matrixA)
	{
		super(matrixA);
	}
	
	public TransformationMatrix2D(Matrix matrixA)
	{
		super(matrixA);
	}
	
	public void transform(Polygon2D polygon)
	{
		// Each vertex is transformed into a new point, which then replaces the old one through
		// moveVertex.
		for (int i = 0; i < polygon.vertexCount(); i++)
			polygon.moveVertex(i, transformVertex(polygon.getVertex(i), null));
	}
	
	public void transform(Polygon2DWithHoles polygon)
	{
		for (Polygon2D contour : polygon.iterableContours())
			transform(contour);
	}
	
	public void rotate(double theta)
	{
		// Post-multiplies, so the rotation acts on points before the transform already stored.
		postMultiply(getRotateZMatrixInstance(theta, getLength()));
	}
	
    @Override
    public TransformationMatrix2D clone()
    {
    	// Copying the Jama matrix keeps later changes to the clone from reaching this instance.
    	return new TransformationMatrix2D(getMatrix().copy());
    }
    
	@Override
	public int getLength()
	{
		return 3;
	}

	@Override
	protected Point2D createPoint()
	{
		return new ArrayPoint2D();
	}

	@Override
	protected Vector2D createVector()
	{
		return new ArrayVector2D();
	}

	public static TransformationMatrix2D getTranslateInstance(Vector2D translate)
	{
        TransformationMatrix2D m = new TransformationMatrix2D();
        
        // Starts from identity and then replaces the matrix with the translation; setMatrix checks
        // that it is 3×3.
        m.setMatrix(m.getTranslateMatrixInstance(translate));
        
        return m;
	}
	
	public static TransformationMatrix2D getScaleInstance(Vector2D scale)
	{
        TransformationMatrix2D m = new TransformationMatrix2D();
        
        m.setMatrix(m.getScaleMatrixInstance(scale));
        
        return m;
	}
	
	public static TransformationMatrix2D getRotateInstance(double theta)
	{
        // Passes 3 so the rotation block sits inside a 3×3 homogeneous matrix.
        return new TransformationMatrix2D(getRotateZMatrixInstance(theta, 3));
	}
}
