/*
 * Holds a square homogeneous transformation matrix in a Jama Matrix of size getLength(), which
 * subclasses fix, for example 3 for 2D. Points are transformed with an implied last coordinate of
 * 1 and vectors with 0, through a shared scratch array, so the output may be written into the
 * input object. translate, scale and postMultiply right-multiply the stored matrix, so each new
 * operation acts on geometry before the existing transform. Subclasses also supply point and
 * vector factories for null results, plus static builders for rotation and frustum matrices.
 */
package cdr.geometry.matrix;

import Jama.Matrix;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Triangle;
import cdr.geometry.primitives.Vector;

public abstract class TransformationMatrix<P extends Point,V extends Vector> implements Cloneable
{
	private Matrix matrixA;
	/**
	 * Scratch row of length getLength(); all outputs are computed here before any are written
	 * back, which lets transformVertex(v, v) work without corrupting v mid-calculation.
	 */
	private final float[] temp;
	
	/**
	 * getLength() is called here, before subclass fields exist, so overrides must return a
	 * constant.
	 */
	protected TransformationMatrix()
	{
		matrixA = Matrix.identity(getLength(), getLength());
		this.temp = new float[getLength()];
	}
	
	protected TransformationMatrix(float[][] matrixA)
	{
		this.matrixA = new Matrix(getLength(), getLength());
		fillMatrix(matrixA);
		this.temp = new float[getLength()];
	}

	/**
	 * Jama reads the array column by column into getLength() rows.
	 */
	protected TransformationMatrix(double[] columnMajor)
	{
		this.matrixA = new Matrix(columnMajor, getLength());
		this.temp = new float[getLength()];
	}

	/**
	 * The given Matrix is stored as is, not copied, so changes to it elsewhere affect this
	 * transform.
	 */
	protected TransformationMatrix(Matrix matrixA)
	{
		this.matrixA = matrixA;
		this.temp = new float[getLength()];
	}
	
	public abstract int getLength();

	protected void setMatrix(Matrix other)
	{
		if (other.getRowDimension() != getLength() || other.getColumnDimension() != getLength())
			throw new IllegalArgumentException("The float array is of length: " + other.getRowDimension() + ", " + other.getColumnDimension() + ". It must be of same dimensions as the Matrix: " + getLength() + ", " + getLength());

		this.matrixA = other;
	}
	
	public void setToIdentity()
	{
		this.matrixA = Matrix.identity(getLength(), getLength());
	}
	
	public void fillMatrix(float[][] other)
	{
		// Only the row count and the first row's length are checked before copying.
		if (other.length != this.matrixA.getRowDimension() || other[0].length != this.matrixA.getColumnDimension())
			throw new IllegalArgumentException("The float array is of length: " + other.length + ", " + other[0].length + ". It must be of same dimensions as the Matrix: " + getLength() + ", " + getLength());
		
		for (int i = 0; i < getLength(); i++)
		{
			for (int j = 0; j < getLength(); j++)
			{
				this.matrixA.set(i, j, other[i][j]);
			}
		}
	}
	
	/**
	 * Returns a fresh column-ordered copy; changing it does not change this matrix.
	 */
	public double[] getColumnMajor()
	{
		return this.matrixA.getColumnPackedCopy();
	}
	
	public void set(int i, int j, float value)
	{
		this.matrixA.set(i, j, value);
	}

	public void transformVertices(Iterable<P> vertices)
	{
		for (P vertex : vertices)
		{
			transformVertex(vertex, vertex);
		}
	}
	
	public void transformVertex(P vertex)
	{
		transformVertex(vertex, vertex);
	}
	
	/**
	 * For 2D, a matrix with (5, 7) in its last column sends point (1, 2) as (1, 2, 1) to temp =
	 * (6, 9, 1), and result gets (6, 9); the last homogeneous entry is dropped without dividing by
	 * it.
	 */
	public P transformVertex(P vertex, P result)
	{
		if (result == null)
			result = createPoint();
		
		for (int i = 0; i < getLength(); i++)
		{
			temp[i] = 0;
			
			for (int j = 0; j < getLength(); j++)
			{
				temp[i] += matrixA.get(i, j) * (j != getLength()-1 ? vertex.getCoordinate(j) : 1.0f); //get the j'th element of the homogeneous vertex, assume 1
			}
		}
		
		for (int i = 0; i < result.getDimensions(); i++)
			result.setCoordinate(i, temp[i]);
		
		return result;
	}

	public void transformVector(V vector)
	{
		transformVector(vector, vector);
	}
	
	/**
	 * The homogeneous entry is 0 here, so the same translation matrix sends vector (1, 2) to (1,
	 * 2): translation has no effect on vectors.
	 */
	public V transformVector(V vector, V result)
	{
		if (result == null)
			result = createVector();
		
		for (int i = 0; i < getLength(); i++)
		{
			temp[i] = 0;
			
			for (int j = 0; j < getLength(); j++)
			{
				temp[i] += matrixA.get(i, j) * (j != getLength()-1 ? vector.getComponent(j) : 0.0f);
			}
		}
		
		for (int i = 0; i < result.getDimensions(); i++)
			result.setComponent(i, temp[i]);
		
		return result;
	}

	/**
	 * Works on a full homogeneous array, including its last entry; vertex and result may be the
	 * same array because temp holds the output until the copy.
	 */
	protected void transformHomogeneousVertex(float[] vertex, float[] result)
	{
		if (vertex.length != getLength() || result.length != getLength())
			throw new IllegalArgumentException("The float vertex array has length: " + vertex.length + ", and the result array has length: " + result.length + ". They must be of same dimensions as the Matrix: " + getLength());

		for (int i = 0; i < getLength(); i++)
		{
			temp[i] = 0;
			
			for (int j = 0; j < getLength(); j++)
			{
				temp[i] += matrixA.get(i, j) * vertex[j]; //get the j'th element of the vertex
			}
		}

		System.arraycopy(temp, 0, result, 0, getLength());
	}

	protected abstract P createPoint();

	protected abstract V createVector();
	
	protected void transformHomogeneousVertex(float[] vertex)
	{
		transformHomogeneousVertex(vertex, vertex);
	}

	/**
	 * Computes A times T, so for points the translation happens before the transform already
	 * stored.
	 */
	public void translate(V translate)
	{
		this.matrixA = matrixA.times(getTranslateMatrixInstance(translate));
	}

	/**
	 * Scale components fill the diagonal except for the last entry, which stays 1.
	 */
	public void scale(Vector scale)
	{
		this.matrixA = matrixA.times(getScaleMatrixInstance(scale));
	}

	public void transpose()
	{
		this.matrixA = matrixA.transpose();
	}

	/**
	 * Jama throws a RuntimeException if the matrix is singular.
	 */
	public void invert()
	{
		this.matrixA = matrixA.inverse();
	}
	
	//post multiply the current transformation A by B, to give AB, i.e. the transformation B PRECEDES A
	public void postMultiply(TransformationMatrix<P,V> B)
	{
		this.matrixA = matrixA.times(B.getMatrix());
	}

	protected void postMultiply(Matrix B)
	{
		this.matrixA = matrixA.times(B);
	}
	
	protected Matrix getMatrix()
	{
		return this.matrixA;
	}
	
    /**
     * Identity matrix with the vector's components in the last column, leaving the bottom row as
     * 0…0 1.
     */
    protected Matrix getTranslateMatrixInstance(V translate)
    {
    	Matrix matrix = Matrix.identity(getLength(), getLength());

        for (int i = 0; i < getLength() - 1; i++)
        {
            matrix.set(i, getLength()-1, translate.getComponent(i));
        }

        return matrix;
    }
	
    /**
     * Accepts any Vector and reads components 0 to getLength()-2 from it.
     */
    protected Matrix getScaleMatrixInstance(Vector scale)
    {
    	Matrix matrix = Matrix.identity(getLength(), getLength());

        for (int i = 0; i < getLength() - 1; i++)
        {
            matrix.set(i, i, scale.getComponent(i));
        }

        return matrix;
    }
    
	/**
	 * Finds the 2D affine map x' = a·x + b·y + c, y' = d·x + e·y + f that sends source vertices A,
	 * B, C to target vertices 0, 1, 2, by solving a 6×6 system with two rows per vertex. Example:
	 * source (0,0), (1,0), (0,1) and target (2,3), (4,3), (2,5) give a = 2, b = 0, c = 2, d = 0, e
	 * = 2, f = 3. A collinear source triangle makes the system singular, and Jama's solve then
	 * throws.
	 */
	protected Matrix changeOfRepresentation3DMatrixFrom2DTriangles(Triangle<?,?> sourceTriangle, Triangle<?,?> targetTriangle)
	{
		double[][] bd = new double[6][1];

		for (int i = 0; i < 3; i++)
		{
			Point p = targetTriangle.getVertex(i);
			bd[i*2][0] = p.getCoordinate(0);
			bd[i*2+1][0] = p.getCoordinate(1);
		}

		Point p0 = sourceTriangle.pointA();
		Point p1 = sourceTriangle.pointB();
		Point p2 = sourceTriangle.pointC();

		//'pack' the source triangle coordinates into the big A matrix
		double[][] Ad = {//arrange by rows
				{p0.getCoordinate(0), p0.getCoordinate(1), 1,   0, 0, 0},
				{								0, 0, 0,   p0.getCoordinate(0), p0.getCoordinate(1), 1},
				{p1.getCoordinate(0), p1.getCoordinate(1), 1,   0, 0, 0},
				{								0, 0, 0,   p1.getCoordinate(0), p1.getCoordinate(1), 1},
				{p2.getCoordinate(0), p2.getCoordinate(1), 1,   0, 0, 0},
				{								0, 0, 0,   p2.getCoordinate(0), p2.getCoordinate(1), 1}
		};

		Matrix A = new Matrix(Ad);
		Matrix b = new Matrix(bd);
		Matrix x = A.solve(b);

		//subset x to get M matrix;
		Matrix matrix = Matrix.identity(4,4);
		matrix.set(0,0,x.get(0, 0));
		matrix.set(0,1,x.get(1, 0));
		matrix.set(0,3,x.get(2, 0));

		matrix.set(1,0,x.get(3, 0));
		matrix.set(1,1,x.get(4, 0));
		matrix.set(1,3,x.get(5, 0));

		return matrix;
	}
    
    @Override
    public abstract TransformationMatrix<P,V> clone();

	/**
	 * Rotates in the x–y plane; with theta = π/2, (1, 0) maps to (0, 1). The length argument lets
	 * the same block serve 3×3 and 4×4 matrices.
	 */
	protected static Matrix getRotateZMatrixInstance(double theta, int length)
	{
		//get rotation matrix
		Matrix M;

		M = Matrix.identity(length,length);

		double cosT = Math.cos(theta);
		double sinT = Math.sin(theta);

		M.set(0, 0, cosT);
		M.set(0, 1, -sinT);
		M.set(1, 0,  sinT);
		M.set(1, 1, cosT);

		return M;
	}

	protected static Matrix getRotateXMatrix3DInstance(double theta)
	{
		//rotate transformation around x axis by theta radians
		Matrix M = Matrix.identity(4, 4);

		double cosT = Math.cos(theta);
		double sinT = Math.sin(theta);

		M.set(1, 1, cosT);
		M.set(1, 2, -sinT);
		M.set(2, 1, sinT);
		M.set(2, 2, cosT);

		return M;
	}

	protected static Matrix getRotateYMatrix3DInstance(double theta)
	{
		//rotate transformation around y axis by theta radians
		Matrix M = Matrix.identity(4, 4);

		double cosT = Math.cos(theta);
		double sinT = Math.sin(theta);

		M.set(0, 0, cosT);
		M.set(0, 2,  sinT);
		M.set(2, 0, -sinT);
		M.set(2, 2, cosT);

		return M;
	}

	/**
	 * Axis-Angle Matrix: rotation by theta radians around the unit axis (uX, uY, uZ)
	 */
	protected static Matrix getRotateAxisMatrix3DInstance(double uX, double uY, double uZ, double theta)
	{
		double cosT = Math.cos(theta);
		double sinT = Math.sin(theta);

		Matrix M = Matrix.identity(4, 4);

		M.set(0, 0, cosT  			+ uX*uX*(1-cosT));
		M.set(0, 1, uX*uY*(1-cosT)	- uZ*sinT	);
		M.set(0, 2, uX*uZ*(1-cosT)	+ uY*sinT	);

		M.set(1, 0, uY*uX*(1-cosT)	+ uZ*sinT	);
		M.set(1, 1, cosT  			+ uY*uY*(1-cosT));
		M.set(1, 2, uY*uZ*(1-cosT)	- uX*sinT	);

		M.set(2, 0, uZ*uX*(1-cosT)	- uY*sinT	);
		M.set(2, 1, uZ*uY*(1-cosT)	+ uX*sinT	);
		M.set(2, 2, cosT 			+ uZ*uZ*(1-cosT));

		return M;
	}
    
    /**
     * Builds a perspective frustum matrix. Its bottom row (0, 0, -1, 0) puts -z into w, which
     * transformVertex drops without dividing. Equal left and right, equal top and bottom, or equal
     * near and far values cause division by zero.
     */
    protected static Matrix createFrustumMatrixInstance3D(double left, double right, double bottom, double top, double zNear, double zFar)
	{
		//create frustum matrix of size [m=4 x n=4] with a set viewing dimensions
		double A = (right + left) / (right - left);
		double B = (top + bottom) / (top - bottom);
		double C = -(zFar + zNear) / (zFar - zNear);
		double D = -2 * zFar * zNear / (zFar - zNear);

		Matrix M = Matrix.identity(4, 4);

		M.set(0, 0, 2 * zNear / (right - left));
		M.set(1, 1, 2 * zNear / (top - bottom));

		M.set(0, 2, A);
		M.set(1, 2, B);
		M.set(2, 2, C);
		M.set(2, 3, D);
		M.set(3, 2, -1);
		M.set(3, 3, 0);

		return M;
	}
}
