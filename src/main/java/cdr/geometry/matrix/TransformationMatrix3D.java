/*
 * Specialises the generic transformation matrix to 3D points and vectors in homogeneous 4x4 form,
 * where getLength() returning 4 sizes the matrix. The two factory methods hand the base class
 * ArrayPoint3D and ArrayVector3D instances. Each rotation builds a rotation matrix and
 * post-multiplies it onto this one, so it composes with earlier transforms rather than replacing
 * them.
 */
package cdr.geometry.matrix;

import Jama.Matrix;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;

public class TransformationMatrix3D extends TransformationMatrix<Point3D,Vector3D>
{
	public TransformationMatrix3D()
	{
		super();
	}
	
	public TransformationMatrix3D(double[] columnMajor)
	{
		super(columnMajor);
	}
	
	public TransformationMatrix3D(Matrix matrixA)
	{
		super(matrixA);
	}
	
	public void rotateX(double theta)
	{
		postMultiply(getRotateXMatrix3DInstance(theta));
	}
	
	public void rotateY(double theta)
	{
		postMultiply(getRotateYMatrix3DInstance(theta));
	}
	
	public void rotateZ(double theta)
	{
		// There is no 3D-specific Z rotation, so the generic one is used, sized by getLength() to
		// 4.
		postMultiply(getRotateZMatrixInstance(theta, getLength()));
	}
	
	/**
	 * Rotation by theta radians around the unit axis
	 */
	public void rotate(Vector3D axis, double theta)
	{
		postMultiply(getRotateAxisMatrix3DInstance(axis.dx(), axis.dy(), axis.dz(), theta));
	}
	
    @Override
    public TransformationMatrix3D clone()
    {
    	// Jama's copy() gives the clone its own matrix, so later changes to either matrix leave
    	// the other unchanged.
    	return new TransformationMatrix3D(getMatrix().copy());
    }
    
	@Override
	public int getLength()
	{
		return 4;
	}

	@Override
	protected Point3D createPoint()
	{
		return new ArrayPoint3D();
	}

	@Override
	protected Vector3D createVector()
	{
		return new ArrayVector3D();
	}
}
