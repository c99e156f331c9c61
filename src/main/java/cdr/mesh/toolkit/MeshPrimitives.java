package cdr.mesh.toolkit;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Box;
import cdr.geometry.primitives.Circle3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Rectangle2D;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.Vector3D;
import cdr.geometry.toolkit.partitions.GeometryPartitions;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.toolkit.operators.MeshOperators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A class for constructing surface mesh definitions of common geometric shapes.  MeshPrimitives will
 * generate quads for rectlinear shapes, and triangulate for more complicated shapes.
 *
 */
public class MeshPrimitives {
	
	/**
	 * Constructs a quad-based Mesh3D representation of the Box geometry
	 * 
	 * @param box
	 * @param result
	 */
	public Mesh3D createBox(Box box, @NonNull Mesh3D result) {
		// Index 0 takes the min coordinate on that axis and 1 the max, so vertices[1][0][1] is
		// (max.x, min.y, max.z). The six quads below share these eight corners.
		Vertex[][][] vertices = new Vertex[2][2][2];
		Point3D points[] = new Point3D[] {box.minPoint(), box.maxPoint()};
		for (int x = 0; x < 2; x++) {
			for (int y = 0; y < 2; y++) {
				for (int z = 0; z < 2; z++) {
					Point3D p = new ArrayPoint3D(points[x].x(), points[y].y(), points[z].z());
					vertices[x][y][z] = result.addVertex(p);
				}
			}
		}
		// Each quad is wound counterclockwise seen from outside, so its right-hand normal points
		// away from the box. This one is the min-z face, with normal -z.
		result.addFace( Arrays.asList( new Vertex[] { vertices[0][0][0], vertices[0][1][0], vertices[1][1][0], vertices[1][0][0] } ) );
		result.addFace( Arrays.asList( new Vertex[] { vertices[0][0][1], vertices[1][0][1], vertices[1][1][1], vertices[0][1][1] } ) );
		result.addFace( Arrays.asList( new Vertex[] { vertices[0][0][0], vertices[1][0][0], vertices[1][0][1], vertices[0][0][1] } ) );
		result.addFace( Arrays.asList( new Vertex[] { vertices[0][1][0], vertices[0][1][1], vertices[1][1][1], vertices[1][1][0] } ) );
		result.addFace( Arrays.asList( new Vertex[] { vertices[1][0][0], vertices[1][1][0], vertices[1][1][1], vertices[1][0][1] } ) );
		result.addFace( Arrays.asList( new Vertex[] { vertices[0][0][0], vertices[0][0][1], vertices[0][1][1], vertices[0][1][0] } ) );

		return result;
	}
	
	/**
	 * Constructs a quad-based Mesh3D representation of the Rectangle geometry
	 * 
	 * @param rectangle
	 * @param result
	 * @return
	 */
	public Mesh3D createRectangle(Rectangle2D rectangle, @NonNull Mesh3D result) {
		return createPolygon(rectangle.getPolygon2D().getPolygon3D(0), false, result);
	}
	
	/**
	 * Constructs a quad-based Mesh2D representation of the Rectangle geometry
	 * 
	 * @param rectangle
	 * @param result
	 * @return
	 */
	public Mesh2D createRecangle(Rectangle2D rectangle, @NonNull Mesh2D result) {
		return createPolygon(rectangle.getPolygon2D(), false, result);
	}
	
	public Mesh2D createPolygon(Polygon2DWithHoles polygon, @NonNull Mesh2D result) {
		GeometryPartitions gp = new GeometryPartitions();
		// Always triangulated. The builder merges vertices at equal positions so triangles share
		// them, and it drops triangles with a repeated point.
		Collection<Triangle2D> triangles = gp.triangulate(polygon, null);
		MeshBuilder.D2 meshBuilder = new MeshBuilder.D2(result);
		meshBuilder.buildTriangles(triangles);
		return meshBuilder.getResult();
	}

	public Mesh3D createPolygon(Polygon3DWithHoles polygon, @NonNull Mesh3D result) {
		GeometryPartitions gp = new GeometryPartitions();
		Collection<Triangle3D> triangles = gp.triangulate(polygon, null);
		MeshBuilder.D3 meshBuilder = new MeshBuilder.D3(result);
		meshBuilder.buildTriangles(triangles);
		return meshBuilder.getResult();
	}
	
	/**
	 * Constructs a quad or polygon-based Mesh2D representation of the Polygon2D geometry.  If boolean value triangulate 
	 * if true, the polygon will be tessellated into triangles.  Otherwise, the resulting mesh will be built
	 * from the outer shell of the polygon.  Polygons with holes are not allowed.
	 * 
	 * @param polygon
	 * @param triangulate
	 * @param result
	 * @return
	 */
	public Mesh2D createPolygon(Polygon2D polygon, boolean triangulate, @NonNull Mesh2D result) {
		// Every point becomes a new vertex without merging, so a repeated or closing point is a
		// separate vertex in the face.
		if (!triangulate) {
			List<Vertex> vertexList = new ArrayList<>();
			for (Point2D p : polygon.iterablePoints()) {
				vertexList.add( result.addVertex(p));
			}
			result.addFace(vertexList);
			return result;
		}
		else {
			GeometryPartitions gp = new GeometryPartitions();
			Collection<Triangle2D> triangles = gp.triangulate(polygon, null);
			MeshBuilder.D2 meshBuilder = new MeshBuilder.D2(result);
			meshBuilder.buildTriangles(triangles);
			return result;
		}
	}

	/**
	 * Constructs a quad or polygon-based Mesh3D representation of the Polygon3D geometry.  If boolean value triangulate 
	 * if true, the polygon will be tessellated into triangles.  Otherwise, the resulting mesh will be built
	 * from the outer shell of the polygon.  Polygons with holes are not allowed.
	 * 
	 * @param polygon
	 * @param triangulate
	 * @param result
	 * @return
	 */
	public Mesh3D createPolygon(Polygon3D polygon, boolean triangulate, @NonNull Mesh3D result) {

		if (!triangulate) {
			List<Vertex> vertexList = new ArrayList<>();
			for (Point3D p : polygon.iterablePoints()) {
				vertexList.add( result.addVertex(p));
			}
			result.addFace(vertexList);
			return result;
		}
		else {
			GeometryPartitions gp = new GeometryPartitions();
			Collection<Triangle3D> triangles = gp.triangulate(polygon, null);
			MeshBuilder.D3 meshBuilder = new MeshBuilder.D3(result);
			meshBuilder.buildTriangles(triangles);
			return result;
		}
	}
	
	/**
	 * Constructs a grid-like quad-based Mesh3D representation of a rectangular patch
	 * 
	 * @param pMin
	 * @param xOffset
	 * @param yOffset
	 * @param cellsX
	 * @param cellsY
	 * @param result
	 * @return
	 */
	public Mesh3D createGrid(Point3D pMin, Vector3D xOffset, Vector3D yOffset, int cellsX, int cellsY, @NonNull Mesh3D result) {
		// Builds (cellsX+1) by (cellsY+1) vertices, with column i at pMin + i*xOffset and row j
		// adding j*yOffset. For example, cellsX=2 and cellsY=1 give 6 vertices and 2 quads.
		ArrayList<ArrayList<Vertex>> vertexGrid = new ArrayList<ArrayList<Vertex>>(cellsX+1);

		Point3D position = new ArrayPoint3D();
		Vector3D xTranslate = new ArrayVector3D();
		Vector3D yTranslate = new ArrayVector3D();
		for (int i = 0; i < cellsX+1; i++) {
			xTranslate.setVector(xOffset);
			xTranslate.scale(i);
			ArrayList<Vertex> vertexColumn = new ArrayList<>(cellsY);
			for (int j = 0; j < cellsY+1; j++) {
				yTranslate.setVector(yOffset);
				yTranslate.scale(j);
				position.setPoint(pMin);
				position.translate(xTranslate);
				position.translate(yTranslate);
				vertexColumn.add(result.addVertex(position));
			}
			vertexGrid.add(vertexColumn);
		}
		for (int i = 0; i < cellsX; i++) {
			for (int j = 0; j < cellsY; j++) {
				List<Vertex> face = new ArrayList<>(4);
				// The winding is counterclockwise when xOffset cross yOffset points at the viewer,
				// so that cross product gives the quad normal direction.
				face.add(vertexGrid.get(i).get(j));
				face.add(vertexGrid.get(i+1).get(j));
				face.add(vertexGrid.get(i+1).get(j+1));
				face.add(vertexGrid.get(i).get(j+1));
				result.addFace(face);
			}
		}
		return result;
	}
	
	/**
	 * Constructs a triangle-based Mesh3D representation of the Circle3D geometry.
	 * 
	 * @param circle
	 * @param slices
	 * @param triangulate
	 * @param result
	 * @return
	 */
	public Mesh3D createCircle(@NonNull Circle3D circle, int slices, boolean triangulate, @NonNull Mesh3D result) {
		List<Vertex> vertices = new ArrayList<Vertex>();
		// Points lie in the plane through the center parallel to x-y, starting on +x and turning
		// counterclockwise seen from +z. Only the center and radius of the circle are used.
		double thetaStep = 2 * Math.PI / slices;
		double theta = 0.0;
		for (int i = 0; i < slices; i++) {
			float x = circle.radius() * (float) Math.cos(theta);
			float y = circle.radius() * (float) Math.sin(theta);
			Point3D p = circle.center().addVector(new ArrayVector3D(x, y, 0), null);
			vertices.add(result.addVertex(p));
			theta += thetaStep;
		}
		
		if (triangulate) {
			// Fan from vertex 0, with each triangle (0, i-1, i); slices=6 gives 4 triangles.
			for (int i = 2; i < vertices.size(); i++) {
				result.addFace(Arrays.asList(vertices.get(0), vertices.get(i-1), vertices.get(i)));
			}
		}
		else {
			result.addFace(vertices);
		}
		
		return result;
	}
	
	/**
	 * Constructs a triangle-based Mesh3D representation of a cylinder geometry.
	 * 
	 * @param circle
	 * @param height
	 * @param slices
	 * @param triangulate
	 * @param result
	 * @return
	 */
	public Mesh3D createCylinder(Circle3D circle, float height, int slices, boolean triangulate, Mesh3D result) {
		createCircle(circle, slices, triangulate, result);
		
		MeshOperators meshOperators = new MeshOperators();
		// Every face in result is extruded, including any present before this call, along +z by
		// height whatever the circle's orientation.
		meshOperators.extrudeRegion(result, result.getFaces(null), new ArrayVector3D(0, 0, height), true);

		return result;
	}
	
	public Mesh3D constructSphere(float radius, int numLat, int numLong,@NonNull Mesh3D result) {
		
		// Ring i sits at polar angle pi*i/numLat from +z, so ring 0 is the +z pole and ring numLat
		// the -z pole. The sphere is centered on the origin.
		Vertex vertices[][] = new Vertex[numLat + 1][numLong];
		
		for (int i = 0; i <= numLat; i++) {
			for (int j = 0; j < numLong; j++) {
				float x = (float) Math.sin(Math.PI * i / numLat) * (float) Math.cos(2*Math.PI * j / numLong) * radius;
				float y = (float) Math.sin(Math.PI * i / numLat) * (float) Math.sin(2*Math.PI * j / numLong) * radius;
				float z = (float) Math.cos(Math.PI * i / numLat) * radius;
				
				Point3D p = new ArrayPoint3D(x, y, z);
				// On both pole rings only column 0 adds a vertex and the other columns reuse it,
				// so each pole is a single vertex.
				vertices[i][j] = (j > 0 && (i == 0 || i == numLat)) ? vertices[i][0] : result.addVertex(p);
			}
		}

		for (int i = 0; i < vertices.length-1; i++) {
			for (int j = 0; j < vertices[i].length; j++) {
				List<Vertex> faceVertices = new ArrayList<Vertex>();
				faceVertices.add(vertices[i][j]);
				faceVertices.add(vertices[i+1][j]);
				// Faces touching a pole skip the second pole vertex and become triangles, and all
				// others are quads. For example, numLat=4 and numLong=8 give 26 vertices and 32
				// faces before triangulation.
				if (i + 1 < numLat) {
					faceVertices.add(vertices[i+1][(j+1) % vertices[i].length]);
				}
				if (i > 0) {
					faceVertices.add(vertices[i][(j+1) % vertices[i].length]);
				}
				result.addFace(faceVertices);
			}
		}
		
		new MeshOperators().triangulateMesh(result);
		
		return result;
	}
}
