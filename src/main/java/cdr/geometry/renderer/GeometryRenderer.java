/*
 * Draws geometry primitives with OpenGL immediate-mode calls on a caller-supplied GL2. Most public
 * methods open a glBegin block with a primitive mode, pass vertices through the private put*
 * helpers and close it with glEnd, so they must be called outside any other glBegin/glEnd pair.
 * Filled polygons take one of two paths: convex ones go straight to GL_POLYGON, while concave ones
 * and ones with holes are passed contour by contour to TessellRenderer2D or TessellRenderer3D.
 * Circles go to a CircleRenderer that is built on first use and kept, and infinite lines reuse two
 * scratch point fields, so one instance holds mutable state between calls.
 */
package cdr.geometry.renderer;

import cdr.colour.Colour;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Circle3D;
import cdr.geometry.primitives.Line2D;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.primitives.Polyline3D;
import cdr.geometry.primitives.Rectangle2D;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.renderer.tessellator.TessellRenderer2D;
import cdr.geometry.renderer.tessellator.TessellRenderer3D;
import cdr.geometry.toolkit.discretisation.circle.UnitCircleDiscretisation;

import java.util.HashMap;
import java.util.Map;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

/**
 * Holds no GL state of its own: colour, width and point size live in the GL context and carry over
 * to every later draw until changed.
 */
public class GeometryRenderer {
	/**
	 * Stays null until the first circle call, then createCircleRenderer fills it once and every
	 * later circle call reuses it along with any cache it keeps.
	 */
	private CircleRenderer circleRenderer;
	/**
	 * Scratch output for Line3D.project in renderLine3D, overwritten by each projection, so its
	 * value only means something between a project call and the glVertex4f after it.
	 */
	private Point3D point3D;
	/**
	 * Same scratch role as point3D, but for renderLine2D.
	 */
	private Point2D point2D;

	/**
	 * OpenGL does not allow glLineWidth between glBegin and glEnd, so call this before a render
	 * method rather than inside a batch.
	 */
	public void setLineWidth(GL2 gl, float width) {
		gl.glLineWidth(width);
	}

	public void setPointSize(GL2 gl, float pointSize) {
		gl.glPointSize(pointSize);
	}

	/**
	 * The colour becomes the current GL colour and applies to every vertex sent after it,
	 * including vertices in later render calls.
	 */
	public void setColour(GL2 gl, Colour colour) {
		gl.glColor4f(colour.red(), colour.green(), colour.blue(), colour.alpha());
	}

	// 2D primitives

	public void renderRectangleLines(GL2 gl, Rectangle2D rectangle) {
		// GL_LINE_LOOP joins the last corner back to the first, so the four corners give four
		// edges with no repeated vertex.
		gl.glBegin(GL2.GL_LINE_LOOP);
		putRectangleVertices(gl, rectangle);
		gl.glEnd();
	}

	public void renderRectangleFill(GL2 gl, Rectangle2D rectangle) {
		// putRectangleVertices sends (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY), which is
		// counter-clockwise when y points up, GL's default front-facing winding.
		gl.glBegin(GL2.GL_QUADS);
		putRectangleVertices(gl, rectangle);
		gl.glEnd();
	}

	public void renderTriangles2DLines(GL2 gl, Iterable<Triangle2D> triangles) {
		// Each triangle needs its own glBegin, because one GL_LINE_LOOP block would join every
		// vertex into a single loop.
		for (Triangle2D triangle : triangles) {
			renderTriangle2DLines(gl, triangle);
		}
	}

	public void renderTriangle2DLines(GL2 gl, Triangle2D triangle) {
		gl.glBegin(GL2.GL_LINE_LOOP);
		putTriangleVertices2D(gl, triangle);
		gl.glEnd();
	}

	public void renderTriangles2DFill(GL2 gl, Iterable<Triangle2D> triangles) {
		// GL_TRIANGLES takes every three vertices as a separate triangle, so one block can hold
		// all of them; an empty iterable produces an empty but valid begin/end pair.
		gl.glBegin(GL2.GL_TRIANGLES);
		for(Triangle2D triangle : triangles) {
			putTriangleVertices2D(gl, triangle);
		}
		gl.glEnd();
	}

	public void renderTriangle2DFill(GL2 gl, Triangle2D triangle) {
		gl.glBegin(GL2.GL_TRIANGLES);
		putTriangleVertices2D(gl, triangle);
		gl.glEnd();
	}

	// 3D primitives

	public void renderTriangles3DLines(GL2 gl, Iterable<Triangle3D> triangles) {
		// One loop per triangle, for the same reason as the 2D outline version.
		for (Triangle3D triangle : triangles) {
			renderTriangle3DLines(gl, triangle);
		}
	}

	public void renderTriangle3DLines(GL2 gl, Triangle3D triangle) {
		gl.glBegin(GL2.GL_LINE_LOOP);
		putTriangleVertices3D(gl, triangle);
		gl.glEnd();
	}

	public void renderTriangles3DFill(GL2 gl, Iterable<Triangle3D> triangles) {
		// Batched into one GL_TRIANGLES block; each triangle sends exactly three vertices, so the
		// groups of three stay aligned.
		gl.glBegin(GL2.GL_TRIANGLES);
		for(Triangle3D triangle : triangles) {
			putTriangleVertices3D(gl, triangle);
		}
		gl.glEnd();
	}

	public void renderTriangle3DFill(GL2 gl, Triangle3D triangle) {
		gl.glBegin(GL2.GL_TRIANGLES);
		putTriangleVertices3D(gl, triangle);
		gl.glEnd();
	}

	// 3D primitives

	public void renderLineSegments3D(GL2 gl, Iterable<LineSegment3D> lineSegments) {
		// GL_LINES pairs consecutive vertices, and each segment sends exactly two, so segment n
		// becomes line n; vertices come from getCoordinate(0..2), not from x(), y(), z().
		gl.glBegin(GL2.GL_LINES);
		for (LineSegment3D lineSegment : lineSegments) {
			putLineSegmentVertices(gl, lineSegment);
		}
		gl.glEnd();
	}

	/**
	 * Same output as renderLineSegments3D, but the wildcard bound also accepts an Iterable of any
	 * LineSegment3D subtype.
	 */
	public void renderLineSegments(GL2 gl, Iterable<? extends LineSegment3D> lineSegments) {
		gl.glBegin(GL2.GL_LINES);
		for (LineSegment3D lineSegment : lineSegments) {
			putLineSegmentVertices(gl, lineSegment);
		}
		gl.glEnd();
	}

	public void renderLineSegment3D(GL2 gl, LineSegment3D lineSegment) {
		gl.glBegin(GL2.GL_LINES);
		// Unlike renderLineSegment, this uses the Point3D accessors x(), y(), z() through
		// putLineSegment3DVertices.
		putLineSegment3DVertices(gl, lineSegment);
		gl.glEnd();
	}

	public void renderLineSegments3DVertices(GL2 gl, Iterable<LineSegment3D> lineSegments) {
		// GL_POINTS draws each endpoint as a dot, so an endpoint shared by two segments is sent,
		// and drawn, twice.
		gl.glBegin(GL2.GL_POINTS);
		for (LineSegment3D lineSegment : lineSegments) {
			putLineSegment3DVertices(gl, lineSegment);
		}
		gl.glEnd();
	}

	public void renderLineSegment3DVertices(GL2 gl, LineSegment3D lineSegment) {
		gl.glBegin(GL2.GL_POINTS);
		putLineSegment3DVertices(gl, lineSegment);
		gl.glEnd();
	}

	// 2D primitives
	public void renderLineSegments2D(GL2 gl, Iterable<LineSegment2D> lineSegments) {
		// Vertices are sent with glVertex2f, which OpenGL places at z = 0.
		gl.glBegin(GL2.GL_LINES);
		for (LineSegment2D lineSegment : lineSegments) {
			putLineSegment2DVertices(gl, lineSegment);
		}
		gl.glEnd();
	}

	public void renderLineSegment2D(GL2 gl, LineSegment2D lineSegment) {
		gl.glBegin(GL2.GL_LINES);
		putLineSegment2DVertices(gl, lineSegment);
		gl.glEnd();
	}

	/**
	 * Works for any LineSegment type through putVertex, which always sends coordinates 0, 1 and 2
	 * as a 3-float vertex.
	 */
	public void renderLineSegment(GL2 gl, LineSegment<?> lineSegment) {
		gl.glBegin(GL2.GL_LINES);
		putLineSegmentVertices(gl, lineSegment);
		gl.glEnd();
	}

	public void renderLineSegments2DVertices(GL2 gl, Iterable<LineSegment2D> lineSegments) {
		gl.glBegin(GL2.GL_POINTS);
		for (LineSegment2D lineSegment : lineSegments) {
			putLineSegment2DVertices(gl, lineSegment);
		}
		gl.glEnd();
	}

	public void renderLineSegment2DVertices(GL2 gl, LineSegment2D lineSegment) {
		gl.glBegin(GL2.GL_POINTS);
		putLineSegment2DVertices(gl, lineSegment);
		gl.glEnd();
	}

	// 3D shapes

	public void renderPolygonsWithHoles3DLines(GL2 gl, Iterable<Polygon3DWithHoles> polygons) {
		// Each polygon with holes is outlined through the Polygon3DWithHoles overload, which gives
		// every contour its own loop.
		for(Polygon3DWithHoles polygon : polygons) {
			renderPolygon3DLines(gl, polygon);
		}
	}

	public void renderPolygons3DLines(GL2 gl, Iterable<Polygon3D> polygons) {
		for(Polygon3D polygon : polygons) {
			renderPolygon3DLines(gl, polygon);
		}
	}

	public void renderPolygon3DLines(GL2 gl, Polygon3D polygon) {
		// The loop closes itself, so the polygon's point list needs no repeated first point.
		gl.glBegin(GL2.GL_LINE_LOOP);
		putVertices3f(gl, polygon.iterablePoints());
		gl.glEnd();
	}

	public void renderPolygon3DLines(GL2 gl, Polygon3DWithHoles polygon) {
		// The outer boundary and the holes are drawn as separate, unfilled loops, so the order and
		// winding of the contours do not affect the result.
		renderPolygons3DLines(gl, polygon.iterableContours());
	}

	public void renderPolygons3DFill(GL2 gl, Iterable<Polygon3D> polygons) {
		for(Polygon3D polygon : polygons) {
			renderPolygon3DFill(gl, polygon);
		}
	}

	public void renderPolygon3DFill(GL2 gl, Polygon3DWithHoles polygon) {
		// A new TessellRenderer3D per call; every contour goes between one beginPolygon/endPolygon
		// pair, so the outer boundary and holes are given to it as one polygon, with each
		// contour's points between its own beginContour/endContour.
		TessellRenderer3D r = new TessellRenderer3D(gl);
		r.beginPolygon();
		for(Polygon3D contour : polygon.iterableContours()) {
			r.beginContour();
			for(Point3D vertex : contour.iterablePoints()) {
				r.vertex(vertex);
			}
			r.endContour();
		}
		r.endPolygon();
	}

	public void renderPolygon3DFill(GL2 gl, Polygon3D polygon) {
		// OpenGL only defines GL_POLYGON output for convex shapes, so isConvex decides whether the
		// cheap direct path can be used or the tessellator is needed.
		if(polygon.isConvex()) {
			renderConvexPolygon3DFill(gl, polygon);
		} else {
			renderConcavePolygon3DFill(gl, polygon);
		}
	}

	public void renderConvexPolygon3DFill(GL2 gl, Polygon3D polygon) {
		// Vertices go out in the polygon's iteration order as one convex fan-like polygon; only
		// reached when isConvex returned true, or when a caller calls this method directly.
		gl.glBegin(GL2.GL_POLYGON);
		putVertices3f(gl, polygon.iterablePoints());
		gl.glEnd();
	}

	public void renderConcavePolygon3DFill(GL2 gl, Polygon3D polygon) {
		// Same tessellator sequence as the with-holes overload, but with exactly one contour: the
		// polygon's own outline.
		TessellRenderer3D r = new TessellRenderer3D(gl);
		r.beginPolygon();
		r.beginContour();
		for(Point3D vertex : polygon.iterablePoints()) {
			r.vertex(vertex);
		}
		r.endContour();
		r.endPolygon();
	}

	// 2D shapes

	public void renderPolygonsWithHoles2DLines(GL2 gl, Iterable<Polygon2DWithHoles> polygons) {
		// Delegates to the Polygon2DWithHoles overload of renderPolygon2DLines, which outlines
		// every contour.
		for(Polygon2DWithHoles polygon : polygons) {
			renderPolygon2DLines(gl, polygon);
		}
	}

	public void renderPolygons2DLines(GL2 gl, Iterable<Polygon2D> polygons) {
		for(Polygon2D polygon : polygons) {
			renderPolygon2DLines(gl, polygon);
		}
	}

	public void renderPolygon2DLines(GL2 gl, Polygon2D polygon) {
		gl.glBegin(GL2.GL_LINE_LOOP);
		// 2D outline: vertices use glVertex2f, so they lie at z = 0.
		putVertices2f(gl, polygon.iterablePoints());
		gl.glEnd();
	}

	public void renderPolygonsWithHoles2DFill(GL2 gl, Iterable<Polygon2DWithHoles> polygons) {
		// Each polygon is filled through the with-holes overload, so every polygon here goes
		// through the tessellator, even when it is convex.
		for(Polygon2DWithHoles polygon : polygons) {
			renderPolygon2DFill(gl, polygon);
		}
	}

	public void renderPolygonsWithHoles3DFill(GL2 gl, Iterable<Polygon3DWithHoles> polygons) {
		for(Polygon3DWithHoles polygon : polygons) {
			renderPolygon3DFill(gl, polygon);
		}
	}

	public void renderPolygons2DFill(GL2 gl, Iterable<Polygon2D> polygons) {
		for(Polygon2D polygon : polygons) {
			renderPolygon2DFill(gl, polygon);
		}
	}

	public void renderPolygon2DFill(GL2 gl, Polygon2D polygon) {
		// Same choice as the 3D version: the direct GL_POLYGON path for convex outlines,
		// TessellRenderer2D otherwise.
		if(polygon.isConvex()) {
			renderConvexPolygon2DFill(gl, polygon);
		} else {
			renderConcavePolygon2DFill(gl, polygon);
		}
	}

	public void renderConvexPolygon2DFill(GL2 gl, Polygon2D polygon) {
		gl.glBegin(GL2.GL_POLYGON);
		putVertices2f(gl, polygon.iterablePoints());
		gl.glEnd();
	}

	public void renderConcavePolygon2DFill(GL2 gl, Polygon2D polygon) {
		// Wraps the single outline as one contour of one tessellated polygon.
		TessellRenderer2D r = new TessellRenderer2D(gl);
		r.beginPolygon();
		r.beginContour();
		for(Point2D vertex : polygon.iterablePoints()) {
			r.vertex(vertex);
		}
		r.endContour();
		r.endPolygon();
	}

	public void renderPolygon2DFill(GL2 gl, Polygon2DWithHoles polygon) {
		// All contours of the polygon go into one beginPolygon block, so holes are tessellated
		// together with the outer boundary rather than filled on their own.
		TessellRenderer2D r = new TessellRenderer2D(gl);
		r.beginPolygon();
		for(Polygon2D contour : polygon.iterableContours()) {
			r.beginContour();
			for(Point2D vertex : contour.iterablePoints()) {
				r.vertex(vertex);
			}
			r.endContour();
		}
		r.endPolygon();
	}

	public void renderPolygon2DLines(GL2 gl, Polygon2DWithHoles polygon) {
		// Reuses the plain polygon outline for each contour, giving one closed loop per boundary
		// or hole.
		renderPolygons2DLines(gl, polygon.iterableContours());
	}

	// 3D lines
	public void renderPolylines3DLines(GL2 gl, Iterable<Polyline3D> polylines) {
		for(Polyline3D polyline : polylines) {
			renderPolyline3DLines(gl, polyline);
		}
	}

	public void renderPolyline3DLines(GL2 gl, Polyline3D polyline) {
		// A closed polyline uses GL_LINE_LOOP, which adds the closing edge; an open one uses
		// GL_LINE_STRIP. For three points A, B, C, closed draws AB, BC, CA and open draws only AB,
		// BC.
		if(polyline.isClosed()) {
			gl.glBegin(GL2.GL_LINE_LOOP);
		} else {
			gl.glBegin(GL2.GL_LINE_STRIP);
		}
		putVertices3f(gl, polyline.iterablePoints());
		gl.glEnd();
	}

	// 2D lines
	public void renderPolylines2DLines(GL2 gl, Iterable<Polyline2D> polylines) {
		for(Polyline2D polyline : polylines) {
			renderPolyline2DLines(gl, polyline);
		}
	}

	public void renderPolyline2DLines(GL2 gl, Polyline2D polyline) {
		// Same closed/open choice as the 3D version, with vertices at z = 0.
		if(polyline.isClosed()) {
			gl.glBegin(GL2.GL_LINE_LOOP);
		} else {
			gl.glBegin(GL2.GL_LINE_STRIP);
		}
		putVertices2f(gl, polyline.iterablePoints());
		gl.glEnd();
	}

	// 3D shapes

	public void renderPlane3DFill(GL2 gl, Plane3D plane, float span) {
		// Draws a square of half-width span around the plane's pointInPlane in x and y, with each
		// corner's z from calculateZ so the corners lie on the plane. For origin (0,0) and span 1
		// the corners are (-1,-1), (1,-1), (1,1), (-1,1).
		Point3D origin = plane.pointInPlane();
		// The second quad repeats the four corners in reverse order, so one of the two faces is
		// front-facing from either side and the square stays visible when back-face culling is on.
		gl.glBegin(GL2.GL_QUADS);
		gl.glVertex3f(origin.x() - span, origin.y() - span, plane.calculateZ(origin.x() - span, origin.y() - span));
		gl.glVertex3f(origin.x() + span, origin.y() - span, plane.calculateZ(origin.x() + span, origin.y() - span));
		gl.glVertex3f(origin.x() + span, origin.y() + span, plane.calculateZ(origin.x() + span, origin.y() + span));
		gl.glVertex3f(origin.x() - span, origin.y() + span, plane.calculateZ(origin.x() - span, origin.y() + span));
		// back face
		gl.glVertex3f(origin.x() - span, origin.y() + span, plane.calculateZ(origin.x() - span, origin.y() + span));
		gl.glVertex3f(origin.x() + span, origin.y() + span, plane.calculateZ(origin.x() + span, origin.y() + span));
		gl.glVertex3f(origin.x() + span, origin.y() - span, plane.calculateZ(origin.x() + span, origin.y() - span));
		gl.glVertex3f(origin.x() - span, origin.y() - span, plane.calculateZ(origin.x() - span, origin.y() - span));
		gl.glEnd();
	}

	public void renderPlane3DLines(GL2 gl, Plane3D plane, float span) {
		// The same corner square as renderPlane3DFill, drawn as two loops; the second has the
		// reverse order of the first, so the outline is drawn twice over the same edges.
		Point3D origin = plane.pointInPlane();
		gl.glBegin(GL2.GL_LINE_LOOP);
		gl.glVertex3f(origin.x() - span, origin.y() - span, plane.calculateZ(origin.x() - span, origin.y() - span));
		gl.glVertex3f(origin.x() + span, origin.y() - span, plane.calculateZ(origin.x() + span, origin.y() - span));
		gl.glVertex3f(origin.x() + span, origin.y() + span, plane.calculateZ(origin.x() + span, origin.y() + span));
		gl.glVertex3f(origin.x() - span, origin.y() + span, plane.calculateZ(origin.x() - span, origin.y() + span));
		gl.glEnd();
		gl.glBegin(GL2.GL_LINE_LOOP);
		gl.glVertex3f(origin.x() - span, origin.y() + span, plane.calculateZ(origin.x() - span, origin.y() + span));
		gl.glVertex3f(origin.x() + span, origin.y() + span, plane.calculateZ(origin.x() + span, origin.y() + span));
		gl.glVertex3f(origin.x() + span, origin.y() - span, plane.calculateZ(origin.x() + span, origin.y() - span));
		gl.glVertex3f(origin.x() - span, origin.y() - span, plane.calculateZ(origin.x() - span, origin.y() - span));
		gl.glEnd();
	}

	// circles
	public void renderCircles2DFill(GL2 gl, Iterable<Circle2D> circles, int slices) {
		// Each circle is drawn in its own call; see renderCircleFill for how the renderer is
		// obtained.
		for(Circle2D circle : circles) {
			renderCircleFill(gl, circle, slices);
		}	}

	public void renderCircles3DFill(GL2 gl, Iterable<Circle3D> circles, int slices) {
		for(Circle3D circle : circles) {
			renderCircleFill(gl, circle, slices);
		}
	}

	public void renderCircles2DLines(GL2 gl, Iterable<Circle2D> circles, int slices) {
		for(Circle2D circle : circles) {
			renderCircleLines(gl, circle, slices);
		}
	}

	public void renderCircles3DLines(GL2 gl, Iterable<Circle3D> circles, int slices) {
		for(Circle3D circle : circles) {
			renderCircleLines(gl, circle, slices);
		}
	}

	public void renderCircleFill(GL2 gl, Circle2D circle, int slices) {
		// The first circle call of any kind creates the renderer; later calls, whether 2D or 3D,
		// fill or lines, share the same instance.
		if(circleRenderer == null) {
			circleRenderer = createCircleRenderer();
		}
		circleRenderer.renderCircleFill(gl, circle, slices);
	}

	public void renderCircleFill(GL2 gl, Circle3D circle, int slices) {
		if(circleRenderer == null) {
			circleRenderer = createCircleRenderer();
		}
		circleRenderer.renderCircleFill(gl, circle, slices);
	}

	public void renderCircleLines(GL2 gl, Circle2D circle, int slices) {
		if(circleRenderer == null) {
			circleRenderer = createCircleRenderer();
		}
		circleRenderer.renderCircleLines(gl, circle, slices);
	}

	public void renderCircleLines(GL2 gl, Circle3D circle, int slices) {
		if(circleRenderer == null) {
			circleRenderer = createCircleRenderer();
		}
		circleRenderer.renderCircleLines(gl, circle, slices);
	}

	// 3D lines
	public void renderLines3D(GL2 gl, Iterable<Line3D> lines) {
		for(Line3D line : lines) {
			renderLine3D(gl, line);
		}
	}
	public void renderLine3D(GL2 gl, Line3D line) {
		gl.glBegin(GL2.GL_LINES);
		// Allocated once on first use, then reused for every line.
		if(point3D == null) {
			point3D = new ArrayPoint3D();
		}
		// Each GL_LINES pair starts at the point on the line, so the line is drawn as two halves,
		// one for each sign of the projection parameter.
		gl.glVertex3f(line.getPointOnLine().x(), line.getPointOnLine().y(),line.getPointOnLine().z());
		line.project(-10000.0f, point3D);
		// With w = 0 the vertex is a homogeneous point at infinity in the direction of the
		// projected coordinates, so the pair draws a ray from the point on the line toward that
		// direction rather than a finite segment.
		gl.glVertex4f(point3D.x(),point3D.y(), point3D.z(), 0);
		gl.glVertex3f(line.getPointOnLine().x(), line.getPointOnLine().y(),line.getPointOnLine().z());
		// project overwrites point3D, so the previous projection must already have been sent as a
		// vertex before this call.
		line.project(10000.0f, point3D);
		gl.glVertex4f(point3D.x(),point3D.y(), point3D.z(), 0);
		gl.glEnd();
	}

	// 2D lines
	public void renderLines2D(GL2 gl, Iterable<Line2D> lines) {
		for(Line2D line : lines) {
			renderLine2D(gl, line);
		}
	}

	public void renderLine2D(GL2 gl, Line2D line) {
		gl.glBegin(GL2.GL_LINES);
		if(point2D == null) {
			point2D = new ArrayPoint2D();
		}
		// The 2D version sends the point on the line at z = 0 and uses z = 0 with w = 0 for the
		// far vertices.
		putVertex2f(gl, line.getPointOnLine());
		line.project(-10000.0f, point2D);
		gl.glVertex4f(point2D.x(),point2D.y(), 0, 0);
		putVertex2f(gl, line.getPointOnLine());
		line.project(10000.0f, point2D);
		gl.glVertex4f(point2D.x(),point2D.y(), 0, 0);
		gl.glEnd();
	}

	// 2D primitives

	public void renderPoint2D(GL2 gl, Point2D point) {
		gl.glBegin(GL2.GL_POINTS);
		putVertex2f(gl, point);
		gl.glEnd();
	}

	public void renderPoints2D(GL2 gl, Iterable<Point2D> points) {
		gl.glBegin(GL2.GL_POINTS);
		putVertices2f(gl, points);
		gl.glEnd();
	}

	// 3D primitives

	public void renderPoint3D(GL2 gl, Point3D point) {
		gl.glBegin(GL2.GL_POINTS);
		putVertex3f(gl, point);
		gl.glEnd();
	}

	public void renderPoints3D(GL2 gl, Iterable<Point3D> points) {
		gl.glBegin(GL2.GL_POINTS);
		putVertices3f(gl, points);
		gl.glEnd();
	}

	/**
	 * Called only while circleRenderer is null; a subclass can override it to return
	 * GLUQuadricsCircleRenderer or any other CircleRenderer.
	 */
	protected CircleRenderer createCircleRenderer() {
		return new GeometryCircleRenderer();
	}

	private void putTriangleVertices2D(GL2 gl, Triangle2D triangle) {
		// Vertices go out in index order 0, 1, 2, so the drawn winding follows the triangle's own
		// vertex order.
		for(int i = 0; i < 3; i++) {
			putVertex2f(gl, triangle.getVertex(i));
		}
	}

	private void putTriangleVertices3D(GL2 gl, Triangle3D triangle) {
		for(int i = 0; i < 3; i++) {
			putVertex3f(gl, triangle.getVertex(i));
		}
	}

	private void putRectangleVertices(GL2 gl, Rectangle2D rectangle) {
		gl.glVertex2f(rectangle.minX(), rectangle.minY());
		gl.glVertex2f(rectangle.maxX(), rectangle.minY());
		gl.glVertex2f(rectangle.maxX(), rectangle.maxY());
		gl.glVertex2f(rectangle.minX(), rectangle.maxY());
	}

	/**
	 * Reads coordinates through Point.getCoordinate instead of typed accessors, so it accepts a
	 * LineSegment of any point type.
	 */
	private void putLineSegmentVertices(GL2 gl, LineSegment<?> lineSegment) {
		putVertex(gl, lineSegment.getStartPoint());
		putVertex(gl, lineSegment.getEndPoint());
	}

	private void putLineSegment3DVertices(GL2 gl, LineSegment3D lineSegment) {
		putVertex3f(gl, lineSegment.getStartPoint());
		putVertex3f(gl, lineSegment.getEndPoint());
	}

	private void putLineSegment2DVertices(GL2 gl, LineSegment2D lineSegment) {
		putVertex2f(gl, lineSegment.getStartPoint());
		putVertex2f(gl, lineSegment.getEndPoint());
	}

	private void putVertices3f(GL2 gl, Iterable<Point3D> points) {
		for(Point3D point : points) {
			gl.glVertex3f(point.x(), point.y(), point.z());
		}
	}

	/**
	 * Always sends exactly three coordinates, indices 0, 1 and 2.
	 */
	private void putVertex(GL2 gl, Point point) {
		gl.glVertex3f(
				point.getCoordinate(0),
				point.getCoordinate(1),
				point.getCoordinate(2)
		);
	}

	private void putVertex3f(GL2 gl, Point3D point) {
		gl.glVertex3f(point.x(), point.y(), point.z());
	}

	private void putVertices2f(GL2 gl, Iterable<Point2D> points) {
		for(Point2D point : points) {
			gl.glVertex2f(point.x(), point.y());
		}
	}

	private void putVertex2f(GL2 gl, Point2D point) {
		gl.glVertex2f(point.x(), point.y());
	}

	/**
	 * Builds circles from unit-circle points scaled by the radius and moved to the centre, with no
	 * GL matrix changes.
	 */
	protected static class GeometryCircleRenderer implements CircleRenderer {
		/**
		 * Cache keyed by slice count: each distinct count builds one UnitCircleDiscretisation, and
		 * entries are never removed, so many different counts make the map grow.
		 */
		private Map<Integer, UnitCircleDiscretisation> unitCircles = new HashMap<>();

		public GeometryCircleRenderer() {
		}

		@Override
		public void renderCircleFill(GL2 gl, Circle2D circle, int slices) {
			// The loop bound comes from the discretisation's getSlices(), not from the slices
			// argument directly.
			UnitCircleDiscretisation discretisation = getUnitCircle(slices);
			Point2D c = circle.center();
			float x = c.x();
			float y = c.y();
			gl.glBegin(GL2.GL_POLYGON);
			for (int i = 0; i < discretisation.getSlices(); i++) {
				// A unit point (ux, uy) is placed at (x + r*ux, y + r*uy); with radius 2 and
				// centre (1, 1), the unit point (1, 0) lands at (3, 1).
				gl.glVertex2f(
						x + circle.radius() * discretisation.getUnitCircleX(i),
						y + circle.radius() * discretisation.getUnitCircleY(i)
				);
			}
			gl.glEnd();
		}

		@Override
		public void renderCircleFill(GL2 gl, Circle3D circle, int slices) {
			// Same scaled unit-circle points as the 2D fill, with every vertex at the centre's z.
			UnitCircleDiscretisation discretisation = getUnitCircle(slices);
			Point3D c = circle.center();
			float x = c.x();
			float y = c.y();
			float z = c.z();
			gl.glBegin(GL2.GL_POLYGON);
			for (int i = 0; i < discretisation.getSlices(); i++) {
				// Every vertex shares the centre's z, so the disc is always drawn parallel to the
				// xy plane through the centre.
				gl.glVertex3f(
						x + circle.radius() * discretisation.getUnitCircleX(i),
						y + circle.radius() * discretisation.getUnitCircleY(i),
						z
				);
			}
			gl.glEnd();
		}

		@Override
		public void renderCircleLines(GL2 gl, Circle2D circle, int slices) {
			UnitCircleDiscretisation discretisation = getUnitCircle(slices);
			Point2D c = circle.center();
			float x = c.x();
			float y = c.y();
			// Same vertices as the filled disc, but GL_LINE_LOOP joins the last slice point back
			// to the first to close the outline.
			gl.glBegin(GL2.GL_LINE_LOOP);
			for (int i = 0; i < discretisation.getSlices(); i++) {
				gl.glVertex2f(
						x + circle.radius() * discretisation.getUnitCircleX(i),
						y + circle.radius() * discretisation.getUnitCircleY(i)
				);
			}
			gl.glEnd();
		}

		@Override
		public void renderCircleLines(GL2 gl, Circle3D circle, int slices) {
			// Outline counterpart of the 3D fill: the same vertices at the centre's z, closed with
			// GL_LINE_LOOP.
			UnitCircleDiscretisation discretisation = getUnitCircle(slices);
			Point3D c = circle.center();
			float x = c.x();
			float y = c.y();
			float z = c.z();
			gl.glBegin(GL2.GL_LINE_LOOP);
			for (int i = 0; i < discretisation.getSlices(); i++) {
				gl.glVertex3f(
						x + circle.radius() * discretisation.getUnitCircleX(i),
						y + circle.radius() * discretisation.getUnitCircleY(i),
						z
				);
			}
			gl.glEnd();
		}

		private UnitCircleDiscretisation getUnitCircle(int slices) {
			// The first request for a given slice count builds and stores the discretisation;
			// later requests with that count return the stored one.
			UnitCircleDiscretisation unitCircle = unitCircles.get(slices);
			if (unitCircle == null) {
				unitCircle = new UnitCircleDiscretisation(slices);
				unitCircles.put(slices, unitCircle);
			}
			return unitCircle;
		}
	}

	/**
	 * Draws circles with GLU disks: it moves the modelview matrix to the centre and asks GLU for a
	 * disk of the given radius there.
	 */
	protected static class GLUQuadricsCircleRenderer implements CircleRenderer {
		private final GLU glu = new GLU();
		/**
		 * Two quadrics are needed because a draw style belongs to the quadric, and the outline and
		 * fill styles are set once in the constructor.
		 */
		private final GLUquadric quadricOutline = glu.gluNewQuadric();
		private final GLUquadric quadricFill = glu.gluNewQuadric();

		public GLUQuadricsCircleRenderer() {
			// GLU_SILHOUETTE draws only the disk's boundary edges; with an inner radius of 0 that
			// leaves just the outer circle.
			glu.gluQuadricDrawStyle(quadricOutline, GLU.GLU_SILHOUETTE);
			glu.gluQuadricDrawStyle(quadricFill, GLU.GLU_FILL);
		}

		@Override
		public void renderCircleFill(GL2 gl, Circle2D circle, int slices) {
			// gluDisk always draws around the origin in the z = 0 plane, so the centre is reached
			// by translating; the push and pop keep that translation out of the caller's modelview
			// matrix.
			gl.glPushMatrix();
			translate(gl, circle.center());
			// Inner radius 0 and a single loop give a solid disk split only into slices wedges.
			glu.gluDisk(quadricFill, 0, circle.radius(), slices, 1);
			gl.glPopMatrix();
		}

		@Override
		public void renderCircleFill(GL2 gl, Circle3D circle, int slices) {
			gl.glPushMatrix();
			translate(gl, circle.center());
			glu.gluDisk(quadricFill, 0, circle.radius(), slices, 1);
			gl.glPopMatrix();
		}

		@Override
		public void renderCircleLines(GL2 gl, Circle2D circle, int slices) {
			gl.glPushMatrix();
			translate(gl, circle.center());
			glu.gluDisk(quadricOutline, 0, circle.radius(), slices, 1);
			gl.glPopMatrix();
		}

		@Override
		public void renderCircleLines(GL2 gl, Circle3D circle, int slices) {
			gl.glPushMatrix();
			translate(gl, circle.center());
			glu.gluDisk(quadricOutline, 0, circle.radius(), slices, 1);
			gl.glPopMatrix();
		}

		private void translate(GL2 gl, Point2D center) {
			// A 2D centre is treated as lying at z = 0.
			gl.glTranslatef(center.x(), center.y(), 0);
		}

		private void translate(GL2 gl, Point3D center) {
			gl.glTranslatef(center.x(), center.y(), center.z());
		}
	}

	/**
	 * Common contract for both circle strategies, so GeometryRenderer can swap strategies through
	 * createCircleRenderer while its own code stays the same.
	 */
	private interface CircleRenderer {
		void renderCircleFill(GL2 gl, Circle2D circle, int slices);

		void renderCircleFill(GL2 gl, Circle3D circle, int segments);

		void renderCircleLines(GL2 gl, Circle2D circle, int slices);

		void renderCircleLines(GL2 gl, Circle3D circle, int slices);
	}
}
