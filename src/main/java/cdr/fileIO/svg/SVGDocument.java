/*
 * Builds an SVG DOM tree in memory and writes it to a file. The constructor creates a document
 * whose root is an svg element in the SVG namespace with the SVG 1.1 doctype. The create methods
 * build detached elements from geometry primitives or raw floats. Callers attach them with append
 * or appendToDocument, and tag them with setStyle and setID. Size and view box are attributes on
 * the root, and save serialises the whole tree. If the parser factory cannot be set up, the
 * constructor only prints a message and leaves document null, so later calls that use it throw
 * NullPointerException.
 */
package cdr.fileIO.svg;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Rectangle2D;
import cdr.geometry.primitives.Vector2D;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public class SVGDocument
{
	/**
	 * The single DOM tree that owns every element created here, so elements from this class must
	 * be attached within this document.
	 */
	private Document		document;
	/**
	 * Unit suffix added only to the root width and height; for example "mm" with width 210 gives
	 * "210.0mm".
	 */
	private String			documentUnit;
	private String			svgNS	= "http://www.w3.org/2000/svg";

	public SVGDocument(String documentUnit)
	{
		this.documentUnit = documentUnit;
		// Set explicitly so the field is left null if either lookup below fails.
		document = null;

		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			DOMImplementation impl = builder.getDOMImplementation();

			DocumentType svgDOCTYPE = impl.createDocumentType("svg", "-//W3C//DTD SVG 1.1//EN",
					"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd");
			// The root element is created here in the SVG namespace, and everything appended later
			// ends up under it.
			document = impl.createDocument("http://www.w3.org/2000/svg", "svg", svgDOCTYPE);
		}
		catch (FactoryConfigurationError e)
		{
			System.out.println("Could not locate a JAXP DocumentBuilderFactory class");
		}
		catch (ParserConfigurationException e)
		{
			System.out.println("Could not locate a JAXP DocumentBuilder class");
		}
	}

	/**
	 * Sets the rendered size with the unit suffix; coordinates inside the drawing stay unitless
	 * and are mapped through the view box.
	 */
	public void setDocumentDimensions(float width, float height)
	{
		Element root = document.getDocumentElement();
		root.setAttributeNS(null, "width", Float.toString(width) + documentUnit);
		root.setAttributeNS(null, "height", Float.toString(height) + documentUnit);
	}

	public void setDocumentViewBox(Rectangle2D viewBox)
	{
		setDocumentViewBox(viewBox.minX(), viewBox.minY(), viewBox.width(), viewBox.height());
	}

	/**
	 * Writes the four values space separated in the order SVG expects, for example 0, 0, 100, 50
	 * gives "0.0 0.0 100.0 50.0".
	 */
	public void setDocumentViewBox(float minX, float minY, float width, float height)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(minX).append(' ');
		sb.append(minY).append(' ');
		sb.append(width).append(' ');
		sb.append(height);

		document.getDocumentElement().setAttributeNS(null, "viewBox", sb.toString());
	}

	public Element createCircle(Circle2D circle)
	{
		return createCircle(circle.center(), circle.radius());
	}

	public Element createCircle(Point2D c, float r)
	{
		return createCircle(c.x(), c.y(), r);
	}

	/**
	 * Attributes are plain decimal strings without a unit, so they are user coordinates
	 * interpreted through the view box.
	 */
	public Element createCircle(float cx, float cy, float r)
	{
		Element e = document.createElementNS(svgNS, "circle");
		e.setAttributeNS(null, "cx", Float.toString(cx));
		e.setAttributeNS(null, "cy", Float.toString(cy));
		e.setAttributeNS(null, "r", Float.toString(r));

		return e;
	}

	public Element createPolygon(Polygon2D polygon)
	{
		return createPolygon(polygon.iterablePoints());
	}

	/**
	 * Emits each vertex as an "x, y " pair, for example two vertices give "0.0, 0.0 1.0, 2.0 "; an
	 * empty iterable gives an empty points list.
	 */
	public Element createPolygon(Iterable<Point2D> polygon)
	{
		Element e = document.createElementNS(svgNS, "polygon");
		StringBuilder sb = new StringBuilder();
		for (Point2D vertex : polygon)
			sb.append(vertex.x()).append(", ").append(vertex.y()).append(' ');

		e.setAttributeNS(null, "points", sb.toString());

		return e;
	}

	/**
	 * Picks the curve type from the list size: 3 points give a quadratic curve and 4 give a cubic;
	 * any other size throws.
	 */
	public Element createBezier(List<Point2D> controlPoints)
	{
		if (controlPoints.size() == 3) return createBezier(controlPoints.get(0), controlPoints.get(1), controlPoints.get(2));
		if (controlPoints.size() == 4) return createBezier(controlPoints.get(0), controlPoints.get(1), controlPoints.get(2), controlPoints.get(3));

		throw new IllegalArgumentException("Must be 3 or 4 points");
	}

	/**
	 * Uses an absolute move to A followed by a lowercase, relative q command, so the control and
	 * end points are written as the offsets of B and C from A that subtractPoint returns.
	 */
	public Element createBezier(Point2D vertexA, Point2D vertexB, Point2D vertexC)
	{
		Element e = document.createElementNS(svgNS, "path");
		StringBuilder d = new StringBuilder();

		Vector2D subtractBA = vertexB.subtractPoint(vertexA, null);
		Vector2D subtractCA = vertexC.subtractPoint(vertexA, null);

		d.append("M ").append(vertexA.x()).append(' ').append(vertexA.y()).append(' ');
		d.append("q ");
		d.append(subtractBA.dx()).append(' ').append(subtractBA.dy()).append(' ');
		d.append(subtractCA.dx()).append(' ').append(subtractCA.dy()).append(' ');
		e.setAttributeNS(null, "d", d.toString());

		return e;
	}

	/**
	 * All three offsets are taken from A because every coordinate of a relative c segment is
	 * measured from the segment's start point, which is A after the move.
	 */
	public Element createBezier(Point2D vertexA, Point2D vertexB, Point2D vertexC, Point2D vertexD)
	{
		Element e = document.createElementNS(svgNS, "path");
		StringBuilder d = new StringBuilder();

		Vector2D subtractBA = vertexB.subtractPoint(vertexA, null);
		Vector2D subtractCA = vertexC.subtractPoint(vertexA, null);
		Vector2D subtractDA = vertexD.subtractPoint(vertexA, null);

		d.append("M ").append(vertexA.x()).append(' ').append(vertexA.y()).append(' ');
		d.append("c ");
		d.append(subtractBA.dx()).append(' ').append(subtractBA.dy()).append(' ');
		d.append(subtractCA.dx()).append(' ').append(subtractCA.dy()).append(' ');
		d.append(subtractDA.dx()).append(' ').append(subtractDA.dy()).append(' ');
		e.setAttributeNS(null, "d", d.toString());

		return e;
	}

	/**
	 * Puts every contour of the polygon into one path as its own closed subpath. Whether the inner
	 * contours show as holes depends on the fill-rule, which is nonzero by default, and on the
	 * contours' winding.
	 */
	public Element createPath(Polygon2DWithHoles polygon)
	{
		Element e = document.createElementNS(svgNS, "path");
		StringBuilder sb = new StringBuilder();

		for (Polygon2D contour : polygon.iterableContours())
		{
			buildContourString(contour.iterablePoints(), sb);
		}

		e.setAttribute("d", sb.toString());

		return e;
	}

	/**
	 * Same output as the polygon overload, built from plain lists, with one closed subpath per
	 * inner list.
	 */
	public Element createPath(List<? extends List<Point2D>> contours)
	{
		Element e = document.createElementNS(svgNS, "path");
		StringBuilder sb = new StringBuilder();

		for (List<Point2D> contour : contours)
		{
			buildContourString(contour, sb);
		}

		e.setAttribute("d", sb.toString());

		return e;
	}

	/**
	 * Appends to the shared builder so that subpaths concatenate. For example, three vertices give
	 * "M x0 y0 L x1 y1 L x2 y2 Z ", while an empty contour adds only "Z ".
	 */
	private void buildContourString(Iterable<Point2D> contourVertices, StringBuilder sb)
	{
		boolean first = true;
		for (Point2D vertex : contourVertices)
		{
			if (first)
			{
				sb.append("M ");
				first = false;
			}
			else
			{
				sb.append("L ");
			}
			sb.append(vertex.x()).append(' ').append(vertex.y()).append(' ');
		}

		sb.append("Z ");
	}

	public Element createLine(LineSegment2D lineSegment)
	{
		return createLine(lineSegment.getStartPoint(), lineSegment.getEndPoint());
	}

	public Element createLine(Point2D p0, Point2D p1)
	{
		return createLine(p0.x(), p0.y(), p1.x(), p1.y());
	}

	/**
	 * Coordinates are written without units, like the other shape builders.
	 */
	public Element createLine(float x1, float y1, float x2, float y2)
	{
		Element e = document.createElementNS(svgNS, "line");
		e.setAttributeNS(null, "x1", Float.toString(x1));
		e.setAttributeNS(null, "y1", Float.toString(y1));
		e.setAttributeNS(null, "x2", Float.toString(x2));
		e.setAttributeNS(null, "y2", Float.toString(y2));

		return e;
	}

	public Element createRectangle(Rectangle2D rectangle)
	{
		return createRectangle(rectangle.minX(), rectangle.minY(), rectangle.width(), rectangle.height());
	}

	public Element createRectangle(Point2D corner, Vector2D dimensions)
	{
		return createRectangle(corner.x(), corner.y(), dimensions.dx(), dimensions.dy());
	}

	/**
	 * Expects the top-left corner plus width and height, not two corners, which matches the
	 * Rectangle2D overload passing minX, minY, width and height.
	 */
	public Element createRectangle(float x, float y, float width, float height)
	{
		Element e = document.createElementNS(svgNS, "rect");
		e.setAttributeNS(null, "x", Float.toString(x));
		e.setAttributeNS(null, "y", Float.toString(y));
		e.setAttributeNS(null, "width", Float.toString(width));
		e.setAttributeNS(null, "height", Float.toString(height));

		return e;
	}

	public Element createText(String text, Point2D position, String fontFamily, int fontSize)
	{
		return createText(text, position.x(), position.y(), fontFamily, fontSize);
	}

	/**
	 * Font size is written as a bare integer, and the string becomes a text node, so the
	 * serialiser escapes any markup characters in it.
	 */
	public Element createText(String text, float x, float y, String fontFamily, int fontSize)
	{
		Element e = document.createElementNS(svgNS, "text");
		e.setAttributeNS(null, "x", Float.toString(x));
		e.setAttributeNS(null, "y", Float.toString(y));
		e.setAttributeNS(null, "font-family", fontFamily);
		e.setAttributeNS(null, "font-size", Integer.toString(fontSize));

		e.setTextContent(text);

		return e;
	}

	public Element createText(String text, Point2D position, String fontFamily, int fontSize, boolean bold)
	{
		return createText(text, position.x(), position.y(), fontFamily, fontSize, bold);
	}

	/**
	 * The font-weight attribute is only added when bold is true; false leaves it absent rather
	 * than writing "normal".
	 */
	public Element createText(String text, float x, float y, String fontFamily, int fontSize, boolean bold)
	{
		Element e = document.createElementNS(svgNS, "text");
		e.setAttributeNS(null, "x", Float.toString(x));
		e.setAttributeNS(null, "y", Float.toString(y));
		e.setAttributeNS(null, "font-family", fontFamily);
		e.setAttributeNS(null, "font-size", Integer.toString(fontSize));
		if (bold) e.setAttributeNS(null, "font-weight", "bold");

		e.setTextContent(text);

		return e;
	}

	/**
	 * Returns an empty, detached group; children are added with append and the group itself with
	 * appendToDocument.
	 */
	public Element createGroup()
	{
		Element e = document.createElementNS(svgNS, "g");

		return e;
	}

	/**
	 * A DOM appendChild first removes the child from any current parent, so appending an attached
	 * element moves it.
	 */
	public void append(Element parent, Element child)
	{
		parent.appendChild(child);
	}

	/**
	 * Only elements reachable from the root are written by save; created but unattached elements
	 * are dropped.
	 */
	public void appendToDocument(Element e)
	{
		document.getDocumentElement().appendChild(e);
	}

	/**
	 * Replaces any existing style attribute with the declaration string built by
	 * SVGStyle.toString.
	 */
	public void setStyle(Element e, SVGStyle style)
	{
		e.setAttributeNS(null, "style", style.toString());
	}

	public void setID(Element e, String id)
	{
		e.setAttributeNS(null, "id", id);
	}

	/**
	 * An identity transformer copies the DOM to the file unchanged. No output properties are set,
	 * so the transformer's defaults decide encoding, indentation and whether the DOCTYPE is
	 * written.
	 */
	public void save(File file) throws TransformerException
	{
		TransformerFactory tranFactory = TransformerFactory.newInstance();
		Transformer aTransformer = tranFactory.newTransformer();
		Source src = new DOMSource(document);
		Result dest = new StreamResult(file);
		aTransformer.transform(src, dest);

	}
}
