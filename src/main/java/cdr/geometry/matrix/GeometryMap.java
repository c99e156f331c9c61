/*
 * Maps 3D geometry to 2D through two abstract per-point and per-vector transforms that subclasses
 * supply. The polygon, holed-polygon and segment overloads build new 2D objects by sending each
 * vertex through the point transform. The nested Matrix subclass, made by matrixTransform, applies
 * a TransformationMatrix3D and keeps only x and y. It reuses scratch objects held per instance, so
 * one instance should not be called from several threads at once.
 */
package cdr.geometry.matrix;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Vector2D;
import cdr.geometry.primitives.Vector3D;

public abstract class GeometryMap
{
	/**
	 * When result is null, implementations return a new point; otherwise they overwrite result and
	 * return it.
	 */
	public abstract Point2D transform(Point3D point, Point2D result);
	
	public abstract Vector2D transform(Vector3D vector, Vector2D result);
    
	public Polygon2D transform(Polygon3D polygon)
	{
		// The vertex count is passed as the initial size of the new polygon, and vertices are
		// appended in iteration order.
		Polygon2D polygon2D = new Polygon2D(polygon.vertexCount());
		
		for (Point3D v3D : polygon.iterablePoints())
		{
			polygon2D.appendVertex(transform(v3D, null));
		}
		
		return polygon2D;
	}
	
	public Polygon2DWithHoles transform(Polygon3DWithHoles polygon)
	{
		Polygon2DWithHoles polygon2D = new Polygon2DWithHoles();
		// The outer contour and each inner contour go through the polygon overload, so holes keep
		// their order and vertex order.
		polygon2D.setOuterContour(transform(polygon.getOuterContour()));
		
		for (Polygon3D innerContour : polygon.iterableInnerContours())
		{
			polygon2D.addInnerContour(transform(innerContour));
		}
		
		return polygon2D;
	}
	
	public LineSegment2D transform(LineSegment3D boundaryEdge)
	{
		return new LineSegment2D(transform(boundaryEdge.getStartPoint(), null), transform(boundaryEdge.getEndPoint(), null));
	}
	
	private static class Matrix extends GeometryMap
	{
		private final TransformationMatrix3D matrix;
		/**
		 * Scratch 3D point and vector that receive the matrix output before the z part is dropped;
		 * every call overwrites them.
		 */
		private final Point3D tempPoint;
		private final Vector3D tempVector;
		
		public Matrix(TransformationMatrix3D transformationMatrix)
		{
			this.matrix = transformationMatrix;
			
			this.tempPoint = new ArrayPoint3D();
			this.tempVector = new ArrayVector3D();
		}

		@Override
		public Point2D transform(Point3D point, Point2D result)
		{
			// The full 3D transform runs first; the projection to 2D simply ignores z, so (1, 2,
			// 9) maps to (1, 2) under the identity.
			matrix.transformVertex(point, tempPoint);

			if (result == null)
			{
				return new ArrayPoint2D(tempPoint.x(), tempPoint.y());
			}
			else
			{
				result.setCoordinates(tempPoint.x(), tempPoint.y());
				return result;
			}
		}

		@Override
		public Vector2D transform(Vector3D vector, Vector2D result)
		{
			matrix.transformVector(vector, tempVector);
			
			if (result == null)
			{
				// Vectors ignore translation because the matrix treats their homogeneous component
				// as 0.
				return new ArrayVector2D(tempVector.dx(), tempVector.dy());
			}
			else
			{
				result.setComponents(tempVector.dx(), tempVector.dy());
				return result;
			}
		}
	}
	
	public static GeometryMap matrixTransform(TransformationMatrix3D matrix)
	{
		return new Matrix(matrix);
	}
}
