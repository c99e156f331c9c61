/*
 * Builds the buffered area around line segments. Each segment yields a polygonal circle cap at
 * both endpoints plus a rectangle over its body. The GLU polygon processor then merges all the
 * pieces, and its TessellPolygons2D appends each outline loop to the returned collection.
 */
package cdr.geometry.toolkit.glu.buffer;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Vector2D;
import cdr.geometry.toolkit.buffer.BufferLineSegments;
import cdr.geometry.toolkit.glu.booleans.GLUPolygonProcessor;
import cdr.geometry.toolkit.glu.tessellator.TessellPolygons2D;

import java.util.ArrayList;
import java.util.Collection;

public class GLUBufferLineSegments implements BufferLineSegments {

	/**
	 * Vertex count of each cap; 32 places one vertex every 11.25 degrees.
	 */
	private int circleResolution = 32;
	public int getCircleResolution() { return circleResolution; }
	public void setCircleResolution(int val) { circleResolution = val; }
	
	@Override
	public Collection<Polygon2D> buffer(Iterable<LineSegment2D> lineSegments,
			float buffer) {
		// Built once per call around the origin, counter-clockwise from (buffer, 0); every cap
		// starts from this template and is then moved onto an endpoint.
		Polygon2D circle = new Polygon2D();
		for (int i = 0; i < circleResolution; i++) {
			double theta = 2 * Math.PI * i / circleResolution;
			float x = (float)(buffer * Math.cos( theta ));
			float y = (float)(buffer * Math.sin( theta ));
			circle.appendVertex(new ArrayPoint2D(x, y));
		}
		
		Point2D origin = new ArrayPoint2D();
		Vector2D translate = new ArrayVector2D();
		
		Collection<Polygon2D> polygons = new ArrayList<>();
		for (LineSegment2D line : lineSegments) {
			Polygon2D startPolygon = new Polygon2D(circle);
			startPolygon.translate(line.getStartPoint().subtractPoint(origin, translate));
			polygons.add(startPolygon);
			
			Polygon2D endPolygon = new Polygon2D(circle);
			endPolygon.translate(line.getEndPoint().subtractPoint(origin, translate));
			polygons.add(endPolygon);
			
			// the segment's body: a rectangle reaching the buffer to each side, counter-clockwise
			Vector2D side = line.getEndPoint().subtractPoint(line.getStartPoint(), new ArrayVector2D());
			// Turns direction (dx, dy) into (dy, -dx), a clockwise quarter turn; for a segment
			// from (0,0) to (2,0) with buffer 1 the corners become (0,-1), (2,-1), (2,1), (0,1).
			side.setComponents(side.dy(), -side.dx());
			side.setMagnitude(buffer);
			Polygon2D body = new Polygon2D();
			body.appendVertex(line.getStartPoint().addVector(side, (Point2D) null));
			body.appendVertex(line.getEndPoint().addVector(side, (Point2D) null));
			side.reverse();
			body.appendVertex(line.getEndPoint().addVector(side, (Point2D) null));
			body.appendVertex(line.getStartPoint().addVector(side, (Point2D) null));
			polygons.add(body);
		}
		
		// merge the caps and bodies into their boundary polygons
		Collection<Polygon2D> result = new ArrayList<>();
		TessellPolygons2D tr = new TessellPolygons2D(result);
		// Boundary-only output yields outline loops, the only primitive type the boundary callback
		// records.
		tr.setBoundaryOnly(true);
		new GLUPolygonProcessor().gluWindingPositive(tr, polygons);
		return result;
	}

}
