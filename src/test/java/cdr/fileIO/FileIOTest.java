/*
 * Checks three file helpers. The first is SVGDocument output, parsed back with a namespace-aware
 * DOM parser. The second is a GLCameraWriter and GLCameraReader round trip of a camera model on an
 * off-screen GL drawable. The third is the file and filename filters from FileTypes. The SVG test
 * compares exact attribute strings, so it pins formatting such as "100.0mm" and the order of the
 * style properties. The camera test is skipped through an assumption when os.arch reports aarch64,
 * and it destroys its drawable in finally even when an assertion fails.
 */
package cdr.fileIO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.fileIO.camera.GLCameraReader;
import cdr.fileIO.camera.GLCameraWriter;

import cdr.fileIO.svg.SVGDocument;
import cdr.fileIO.svg.SVGStyle;
import cdr.fileIO.types.FileFilters;
import cdr.fileIO.types.FileTypes;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Rectangle2D;
import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraModel;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.OpaqueRenderer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collections;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLProfile;
import javax.swing.filechooser.FileFilter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FileIOTest
{
	@TempDir
	File dir;

	@Test
	public void savesElementsWithTheirStyles() throws Exception
	{
		// The unit string given here is appended to the width, giving "100.0mm".
		SVGDocument svg = new SVGDocument("mm");
		svg.setDocumentDimensions(100, 50);
		svg.setDocumentViewBox(new Rectangle2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(100, 50)));
		SVGStyle red = new SVGStyle();
		// red sets only a fill, so its stroke is written as none; thin sets only a stroke, so its
		// fill is written as none.
		red.setFillColour(255, 0, 0);
		SVGStyle thin = new SVGStyle();
		thin.setStrokeColour(0, 0, 255);
		thin.setStrokeWidth(0.25);
		thin.setOpacity(0.5);

		// Elements are created by the document and then placed, either inside a group with append
		// or at the root with appendToDocument.
		Element group = svg.createGroup();
		svg.setID(group, "plan");
		svg.appendToDocument(group);
		Element circle = svg.createCircle(new Circle2D(new ArrayPoint2D(10, 20), 5));
		svg.setStyle(circle, red);
		svg.append(group, circle);
		Polygon2D triangle = new Polygon2D(Arrays.asList(new ArrayPoint2D(0, 0), new ArrayPoint2D(4, 0), new ArrayPoint2D(0, 3)));
		svg.append(group, svg.createPolygon(triangle));
		Polygon2DWithHoles frame = new Polygon2DWithHoles();
		frame.setOuterContour(triangle);
		// The inner triangle lies inside the outer one and is written as a second subpath of the
		// same path, as "M … Z M … Z".
		frame.addInnerContour(new Polygon2D(Arrays.asList(new ArrayPoint2D(1, 1), new ArrayPoint2D(1, 0.5f), new ArrayPoint2D(0.5f, 0.5f))));
		svg.append(group, svg.createPath(frame));
		// The quadratic Bézier is written with a relative "q". Control (2,3) and end (4,1), minus
		// the start (1,1), give 1 2 and 3 0.
		svg.append(group, svg.createBezier(new ArrayPoint2D(1, 1), new ArrayPoint2D(2, 3), new ArrayPoint2D(4, 1)));
		Element line = svg.createLine(new LineSegment2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(30, 40)));
		svg.setStyle(line, thin);
		svg.append(group, line);
		// The rectangle from (5,6) to (15,26) is written as x = 5 and height 26 − 6 = 20.
		svg.appendToDocument(svg.createRectangle(new Rectangle2D(new ArrayPoint2D(5, 6), new ArrayPoint2D(15, 26))));
		// The final true asks for bold, which is written as font-weight bold.
		svg.appendToDocument(svg.createText("hall", new ArrayPoint2D(7, 8), "Arial", 12, true));
		File file = new File(dir, "plan.svg");
		svg.save(file);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the DOM leaves getLocalName and getNamespaceURI null, and
		// the two root assertions would fail.
		factory.setNamespaceAware(true);
		Document read = factory.newDocumentBuilder().parse(file);
		Element root = read.getDocumentElement();
		assertEquals("svg", root.getLocalName());
		assertEquals("http://www.w3.org/2000/svg", root.getNamespaceURI());
		assertEquals("100.0mm", root.getAttribute("width"));
		assertEquals("0.0 0.0 100.0 50.0", root.getAttribute("viewBox"));

		// getElementsByTagName searches all descendants. So the group's children are looked up
		// from g, and rect and text, which sit on the root, are looked up from root.
		Element g = (Element) root.getElementsByTagName("g").item(0);
		assertEquals("plan", g.getAttribute("id"));
		Element c = (Element) g.getElementsByTagName("circle").item(0);
		assertEquals("20.0", c.getAttribute("cy"));
		assertEquals("5.0", c.getAttribute("r"));
		assertEquals("stroke: none; fill: rgb(255, 0, 0); opacity: 1.0; text-antialised: true", c.getAttribute("style"));
		// trim() allows leading or trailing whitespace, so only the inner format of the attribute
		// is pinned.
		assertEquals("0.0, 0.0 4.0, 0.0 0.0, 3.0", ((Element) g.getElementsByTagName("polygon").item(0)).getAttribute("points").trim());
		assertEquals("M 0.0 0.0 L 4.0 0.0 L 0.0 3.0 Z M 1.0 1.0 L 1.0 0.5 L 0.5 0.5 Z",
				((Element) g.getElementsByTagName("path").item(0)).getAttribute("d").trim());
		// The path from createPath was appended first, so in document order item(1) is the Bézier.
		assertEquals("M 1.0 1.0 q 1.0 2.0 3.0 0.0", ((Element) g.getElementsByTagName("path").item(1)).getAttribute("d").trim());
		Element l = (Element) g.getElementsByTagName("line").item(0);
		assertEquals("40.0", l.getAttribute("y2"));
		assertEquals("stroke: rgb(0, 0, 255); stroke-width: 0.25; fill: none; opacity: 0.5; text-antialised: true",
				l.getAttribute("style"));
		Element rect = (Element) root.getElementsByTagName("rect").item(0);
		assertEquals("5.0", rect.getAttribute("x"));
		assertEquals("20.0", rect.getAttribute("height"));
		Element text = (Element) root.getElementsByTagName("text").item(0);
		assertEquals("hall", text.getTextContent());
		assertEquals("8.0", text.getAttribute("y"));
		assertEquals("bold", text.getAttribute("font-weight"));
	}

	@Test
	public void savesAndLoadsACamera() throws Exception
	{
		// Opening a file whose parent directory does not exist throws FileNotFoundException. This
		// check runs before the assumption, so it runs on every platform.
		assertThrows(FileNotFoundException.class, () -> new GLCameraWriter().openOutput(new File(dir, "missing/view.cam")));
		Assumptions.assumeFalse("aarch64".equals(System.getProperty("os.arch")));
		GLProfile profile = GLProfile.getDefault();
		GLAutoDrawable drawable = GLDrawableFactory.getFactory(profile).createOffscreenAutoDrawable(null,
				new GLCapabilities(profile), null, 64, 64);
		try
		{
			// The anonymous subclass makes the framework build a GLCameraModel, which the cast
			// after getCamera depends on.
			OpaqueRenderer renderer = new OpaqueRenderer()
			{
				@Override
				protected GLCamera createCamera(GLFramework framework)
				{
					return new GLCameraModel(framework);
				}
			};
			GLFramework framework = new GLFramework(renderer, drawable);
			GLCameraModel camera = (GLCameraModel) framework.getCamera();
			camera.setPan(new ArrayVector3D(1.5f, -2, 3));
			// A negative distance checks that the sign survives the write and the read.
			camera.setCameraDistance(-40);
			camera.setHorizontalRotation(30);
			camera.setVerticalRotation(45.5);
			File file = new File(dir, "view.cam");
			GLCameraWriter writer = new GLCameraWriter();
			// openOutput has to come before outputCameraModel, and closeOutput after it; the file
			// is read only once it is closed.
			writer.openOutput(file);
			writer.outputCameraModel(camera);
			writer.closeOutput();

			GLCameraModel loaded = new GLCameraModel(framework);
			// The reader fills the model it is given rather than returning a new one.
			GLCameraReader.readCameraModel(file, loaded);
			assertEquals(1.5f, loaded.getPan().dx());
			assertEquals(-2f, loaded.getPan().dy());
			assertEquals(3f, loaded.getPan().dz());
			// These values are compared without a tolerance, so they must round-trip exactly; 45.5
			// is exact in binary.
			assertEquals(-40, loaded.getCameraDistance());
			assertEquals(30, loaded.getHorizontalRotation());
			assertEquals(45.5, loaded.getVerticalRotation());
		}
		finally
		{
			drawable.destroy();
		}
	}

	@Test
	public void filtersAcceptAndRefuseNames() throws Exception
	{
		// A directory named like a DXF file checks that the DXF filter refuses directories
		// whatever their name.
		File sub = new File(dir, "drawings.dxf");
		assertTrue(sub.mkdir());
		// The files have to exist, since the filter refuses "missing.dxf" even though its
		// extension matches.
		for (String name : new String[] { "plan.dxf", "SECTION.DXF", "logo.svg", "sheet.xls", "notes.txt", "dxf", ".svg" })
			assertTrue(new File(dir, name).createNewFile());

		FileFilter dxf = FileTypes.getDXFFileFilter();
		assertTrue(dxf.accept(new File(dir, "plan.dxf")));
		assertTrue(dxf.accept(new File(dir, "SECTION.DXF")));
		assertFalse(dxf.accept(new File(dir, "logo.svg")));
		// "dxf" has no dot, and ".svg" below has nothing before its extension; both are refused.
		assertFalse(dxf.accept(new File(dir, "dxf")));
		assertFalse(dxf.accept(sub));
		assertFalse(dxf.accept(new File(dir, "missing.dxf")));
		assertFalse(FileTypes.getSVGFileFilter().accept(new File(dir, ".svg")));
		assertTrue(FileTypes.getXLSFileFilter().accept(new File(dir, "sheet.xls")));

		// The directory "drawings.dxf" is missing from the result, so the filename filter also
		// skips directories. File.list gives no set order, hence the sort.
		String[] names = dir.list(FileTypes.getDXFFilenameFilter());
		Arrays.sort(names);
		assertEquals(Arrays.asList("SECTION.DXF", "plan.dxf"), Arrays.asList(names));
		assertEquals(Arrays.asList("logo.svg"), Arrays.asList(dir.list(FileTypes.getSVGFilenameFilter())));
		assertEquals(Arrays.asList("sheet.xls"), Arrays.asList(dir.list(FileTypes.getXLSFilenameFilter())));

		FileFilter directories = FileTypes.getDirectoryFileFilter();
		assertTrue(directories.accept(sub));
		assertFalse(directories.accept(new File(dir, "plan.dxf")));

		// filesOnly takes the first filter given as the default, and with an empty list the
		// default is null.
		FileFilters files = FileTypes.filesOnly(dxf, FileTypes.getSVGFileFilter());
		assertTrue(files.acceptFiles());
		assertFalse(files.acceptDirectories());
		assertSame(dxf, files.getDefaultFilter());
		FileFilters folders = FileTypes.directoriesOnly(Collections.singletonList(directories));
		assertTrue(folders.acceptDirectories());
		assertFalse(folders.acceptFiles());
		assertSame(directories, folders.getDefaultFilter());
		assertNull(FileTypes.filesOnly(Collections.<FileFilter>emptyList()).getDefaultFilter());
	}
}
