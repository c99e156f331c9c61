/*
 * Converts between the cdr geometry and mesh types and the array-based calls of a wrapped
 * fileIO.dxf.DxfDocument, in both directions. The add methods turn points into three-element
 * coordinate arrays, colours into int RGB triples and meshes into a vertex coordinate list plus
 * face index arrays, then pass them to the wrapped document with a layer name. The get methods ask
 * the wrapped document for one layer's arrays and rebuild primitives from them, appending to the
 * caller's collection or to a new ArrayList. The doc field is the only state, and save hands it to
 * the wrapped document's save.
 */
package cdr.fileIO.dxf2;

import cdr.colour.Colour;
import cdr.colour.RGBColour;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Circle3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.primitives.Polyline3D;
import cdr.geometry.primitives.Text2D;
import cdr.geometry.primitives.Text3D;
import cdr.geometry.primitives.Vector;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.MeshFactory;
import cdr.mesh.datastructure.Vertex;

import fileIO.dxf.DxfDocument;
import fileIO.dxf.MeshData;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A wrapper for fileIO.dxf.DxfDocument
 */
public class DXFDocument2 {

    /**
     * Every add, get and save call goes through this one wrapped document; a constructor sets it
     * and nothing replaces it.
     */
    private final DxfDocument doc;

    public DXFDocument2(File file) {
        doc = new DxfDocument(file);
    }

    public DXFDocument2(InputStream inputStream) {
        doc = new DxfDocument(inputStream);
    }

    /**
     * Wraps a DxfDocument built with no source, for use with the add methods followed by save.
     */
    public DXFDocument2() {
        doc = new DxfDocument();
    }

    public void addCircle(Circle2D circle, Colour colour, String layer) {
        addCircle(circle.center(), circle.radius(), colour, layer);
    }

    public void addCircle(Circle3D circle, Colour colour, String layer) {
        addCircle(circle.center(), circle.radius(), colour, layer);
    }

    public void addCircles2D(Iterable<Circle2D> circles, Colour colour, String layer) {
        for (Circle2D circle : circles) {
            addCircle(circle, colour, layer);
        }
    }

    public void addCircles3D(Iterable<Circle3D> circles, Colour colour, String layer) {
        for (Circle3D circle : circles) {
            addCircle(circle, colour, layer);
        }
    }

    /**
     * The 2D centre is lifted with getPoint3D(0), so 2D and 3D circles share the one write call
     * below.
     */
    public void addCircle(Point2D center, float radius, Colour colour, String layer) {
        addCircle(center.getPoint3D(0), radius, colour, layer);
    }

    public void addCircle(Point3D center, float radius, Colour colour, String layer) {
        // A null colour reaches the wrapped document as a null RGB array, because getRGBiv passes
        // null through.
        doc.addCircleD(center.x(), center.y(), center.z(), radius, layer, getRGBiv(colour));
    }

    public void addLayer(String layer, Colour colour) {
        doc.addLayer(layer, getRGBiv(colour));
    }

    public void addLineSegment(LineSegment2D lineSegment, Colour colour, String layer) {
        addLineSegment(lineSegment.getStartPoint(), lineSegment.getEndPoint(), colour, layer);
    }

    public void addLineSegments2D(Iterable<LineSegment2D> lineSegments, Colour colour, String layer) {
        for (LineSegment2D lineSegment : lineSegments) {
            addLineSegment(lineSegment, colour, layer);
        }
    }

    public void addLineSegment(LineSegment3D lineSegment, Colour colour, String layer) {
        addLineSegment(lineSegment.getStartPoint(), lineSegment.getEndPoint(), colour, layer);
    }

    public void addLineSegments3D(Iterable<LineSegment3D> lineSegments, Colour colour, String layer) {
        for (LineSegment3D lineSegment : lineSegments) {
            addLineSegment(lineSegment, colour, layer);
        }
    }

    public void addLineSegment(Point2D startPoint, Point2D endPoint, Colour colour, String layer) {
        addLineSegment(startPoint.getPoint3D(0), endPoint.getPoint3D(0), colour, layer);
    }

    public void addLineSegment(Point3D startPoint, Point3D endPoint, Colour colour, String layer) {
        // Both endpoints are flattened by getXYZfv into float[3] arrays before being handed over.
        doc.addLineF(getXYZfv(startPoint), getXYZfv(endPoint), layer, getRGBiv(colour));
    }

    public void addMesh(Mesh2D mesh, Colour colour, String layer) {
        // A 2D mesh is converted with getMesh3D(Entities.xyPlane()) and then written through the
        // 3D overload.
        addMesh(mesh.getMesh3D(Entities.xyPlane()), colour, layer);
    }

    public void addMesh(Mesh3D mesh, Colour colour, String layer) {
        // The vertex list is built in iterableVertices order, while faces name their vertices by
        // Vertex.getIndex, so the two orders must agree for each face index to point at the right
        // coordinates.
        List<double[]> vertices = new ArrayList<>(mesh.vertexCount());
        for (Vertex v : mesh.iterableVertices()) {
            vertices.add(getXYZdv(mesh.getPosition(v)));
        }

        Collection<int[]> faces = new ArrayList<>(mesh.faceCount());
        for (Face face : mesh.iterableFaces()) {
            faces.add(getVertexIndices(face));
        }

        doc.addMeshD(vertices, faces, layer, getRGBiv(colour));
    }

    public void addPoint(Point2D point, Colour colour, String layer) {
        addPoint(point.getPoint3D(0), colour, layer);
    }

    public void addPoints2D(Iterable<Point2D> points, Colour colour, String layer) {
        for (Point2D point : points) {
            addPoint(point, colour, layer);
        }
    }

    public void addPoint(Point3D point, Colour colour, String layer) {
        doc.addPointF(getXYZfv(point), layer, getRGBiv(colour));
    }

    public void addPoints3D(Iterable<Point3D> points, Colour colour, String layer) {
        for (Point3D point : points) {
            addPoint(point, colour, layer);
        }
    }

    public void addPolyline(Polyline2D polyline, Colour colour, String layer) {
        // The polyline's own isClosed flag decides whether the written polyline is closed.
        addPolyline(polyline.iterablePoints(), polyline.isClosed(), colour, layer);
    }

    public void addPolylines2D(Iterable<Polyline2D> polylines, Colour colour, String layer) {
        for (Polyline2D polyline : polylines) {
            addPolyline(polyline, colour, layer);
        }
    }

    public void addPolygon(Polygon2D polygon, Colour colour, String layer) {
        // A polygon is written as a polyline with the closed flag set, so the edge from the last
        // vertex back to the first is implied.
        addPolyline(polygon.iterablePoints(), true, colour, layer);
    }

    public void addPolygon(Polygon2DWithHoles polygon, Colour colour, String layer) {
        // Each contour from iterableContours becomes its own closed polyline on the same layer, so
        // nothing in the output marks which ring is a hole.
        addPolygons2D(polygon.iterableContours(), colour, layer);
    }

    public void addPolygons2D(Iterable<Polygon2D> polygons, Colour colour, String layer) {
        for (Polygon2D polygon : polygons) {
            addPolygon(polygon, colour, layer);
        }
    }

    public void addPolygon(Polygon3D polygon, Colour colour, String layer) {
        addPolyline(polygon.iterablePoints(), true, colour, layer);
    }

    public void addPolygon(Polygon3DWithHoles polygon, Colour colour, String layer) {
        addPolygons3D(polygon.iterableContours(), colour, layer);
    }

    public void addPolygons3D(Iterable<Polygon3D> polygons, Colour colour, String layer) {
        for (Polygon3D polygon : polygons) {
            addPolygon(polygon, colour, layer);
        }
    }

    public void addPolyline(Polyline3D polyline, Colour colour, String layer) {
        addPolyline(polyline.iterablePoints(), polyline.isClosed(), colour, layer);
    }

    public void addPolylines3D(Iterable<Polyline3D> polylines, Colour colour, String layer) {
        for (Polyline3D polyline : polylines) {
            addPolyline(polyline, colour, layer);
        }
    }

    public void addText(Text3D text, float height, float angle, Vector3D normal, Colour colour, String layer) {
        // Height and angle pass through unchanged; a null normal reaches the wrapped document as
        // null, because getdXYZfv returns null for it.
        doc.addTextLineF(text.getString(), getXYZfv(text.getPosition()), height, angle, getdXYZfv(normal),
                layer, getRGBiv(colour));
    }

    public void addText(Text2D text, float height, float angle, Colour colour, String layer) {
        // 2D text uses the z unit vector as its normal, and getXYZfv pads its position to three
        // coordinates.
        doc.addTextLineF(text.getString(), getXYZfv(text.getPosition()), height, angle,
                getdXYZfv(Entities.zVector3D()), layer, getRGBiv(colour));
    }

    public Collection<Circle2D> getCircles2D(String layer, Collection<Circle2D> destination) {
        // Each circle array is read as centre x, y, z and then radius at index 3, and the 2D form
        // drops z; for example {1, 2, 5, 3} becomes a circle at (1, 2) with radius 3. If the layer
        // gives null, destination comes back unchanged, which is null when the caller passed null.
        ArrayList<float[]> cArray = doc.getCirclesAsFloatArrays(layer);
        if (cArray != null) {
            if (destination == null) {
                destination = new ArrayList<>(cArray.size());
            }

            for (float[] c : cArray) {
                destination.add(new Circle2D(new ArrayPoint2D(c[0], c[1]), c[3]));
            }

            return destination;
        }

        return destination;
    }

    public Collection<Circle3D> getCircles3D(String layer, Collection<Circle3D> destination) {
        ArrayList<float[]> cArray = doc.getCirclesAsFloatArrays(layer);
        if (cArray != null) {
            if (destination == null) {
                destination = new ArrayList<>(cArray.size());
            }

            for (float[] c : cArray) {
                // Built with Circle3D.onXYWithZ from (x, y), radius c[3] and height c[2], so {1,
                // 2, 5, 3} gives centre (1, 2) at z 5 with radius 3.
                destination.add(Circle3D.onXYWithZ(new ArrayPoint2D(c[0], c[1]), c[3], c[2]));
            }

            return destination;
        }

        return destination;
    }

    public List<Colour> getLayerColours() {
        // Null from the wrapped document is returned as null; otherwise each int triple becomes an
        // RGBColour, in the same order.
        List<int[]> rgbColours = doc.getLayerColors();
        if (rgbColours == null) {
            return null;
        }

        List<Colour> layerColours = new ArrayList<>(rgbColours.size());
        for (int[] rgb : rgbColours) {
            layerColours.add(new RGBColour(rgb[0], rgb[1], rgb[2]));
        }

        return layerColours;
    }

    public List<String> getLayerNames() {
        return doc.getLayerNames();
    }

    public Collection<LineSegment3D> getLineSegments3D(String layer, Collection<LineSegment3D> destination) {
        Collection<float[][]> arrays = doc.getLinesAsFloatArrays(layer);
        if (arrays != null) {
            if (destination == null) {
                destination = new ArrayList<>(arrays.size());
            }

            for (float[][] array : arrays) {
                // Each entry holds the start coordinates at index 0 and the end coordinates at
                // index 1.
                destination.add(new LineSegment3D(getPoint3D(array[0]), getPoint3D(array[1])));
            }

            return destination;
        }

        return destination;
    }

    public Collection<LineSegment2D> getLineSegments2D(String layer, Collection<LineSegment2D> destination) {
        Collection<float[][]> arrays = doc.getLinesAsFloatArrays(layer);
        if (arrays != null) {
            if (destination == null) {
                destination = new ArrayList<>(arrays.size());
            }

            for (float[][] array : arrays) {
                // Same arrays as the 3D version, but getPoint2D keeps only x and y of each end.
                destination.add(new LineSegment2D(getPoint2D(array[0]), getPoint2D(array[1])));
            }

            return destination;
        }

        return destination;
    }

    /**
     * Gets the {@code Mesh3D}'s in the specified layer. If {@code destination} is {@code null}, then a new
     * collection is created.
     *
     * @return {@code destination} or a pointer to the newly created container if {@code destination} is
     * {@code null}
     */
    public Collection<Mesh3D> getMeshes3D(String layer, MeshFactory meshFactory, Collection<Mesh3D> destination) {
        Collection<MeshData> meshData = doc.getMeshesAsMeshDataList(layer);
        if (meshData != null) {
            if (destination == null) {
                destination = new ArrayList<>(meshData.size());
            }

            for (MeshData md : meshData) {
                // The second size argument is computed as 3V - 6 from the vertex count V, so V =
                // 10 gives 24 and V = 2 gives 0; the third is the face count.
                destination.add(getMesh3D(md, meshFactory.createMesh3D(md.getVertices().size(), md.getVertices().size() *
                        3 - 6, md.getFaces().size())));
            }

            return destination;
        }

        return destination;
    }
    
    /**
     * Gets the {@code Mesh2D}'s in the specified layer. If {@code destination} is {@code null}, then a new
     * collection is created.
     *
     * @return {@code destination} or a pointer to the newly created container if {@code destination} is
     * {@code null}
     */
    public Collection<Mesh2D> getMeshes2D(String layer, MeshFactory meshFactory, Collection<Mesh2D> destination) {
        Collection<MeshData> meshData = doc.getMeshesAsMeshDataList(layer);
        if (meshData != null) {
            if (destination == null) {
                destination = new ArrayList<>(meshData.size());
            }

            for (MeshData md : meshData) {
                // Same sizing as the 3D version; getMesh2D keeps only x and y of each vertex.
                destination.add(getMesh2D(md, meshFactory.createMesh2D(md.getVertices().size(), md.getVertices().size() *
                        3 - 6, md.getFaces().size())));
            }

            return destination;
        }

        return destination;
    } 
    
    public Collection<Point2D> getPoints2D(String layer, Collection<Point2D> destination) {
        ArrayList<float[]> array = doc.getPointsAsArrayListOfFloats(layer);
        if (array != null) {
            if (destination == null) {
                destination = new ArrayList<>(array.size());
            }

            for (float[] v : array) {
                // The z coordinate of each stored point is dropped.
                destination.add(getPoint2D(v));
            }

            return destination;
        }

        return destination;
    }

    public Collection<Point3D> getPoints3D(String layer, Collection<Point3D> destination) {
        ArrayList<float[]> array = doc.getPointsAsArrayListOfFloats(layer);
        if (array != null) {
            if (destination == null) {
                destination = new ArrayList<>(array.size());
            }

            for (float[] v : array) {
                destination.add(getPoint3D(v));
            }

            return destination;
        }

        return destination;
    }

    public Collection<Polyline2D> getPolylines2D(String layer, Collection<Polyline2D> destination) {
        ArrayList<ArrayList<float[]>> array = doc.getPolylinesAsArrayListOfFloats(layer);
        if (array != null) {
            if (destination == null) {
                destination = new ArrayList<>(array.size());
            }

            for (ArrayList<float[]> pArray : array) {

                Polyline2D polyline = null;
                // A polyline counts as closed when its first and last stored vertices match within
                // 0.0001 per coordinate; the repeated closing vertex is removed after appending.
                // For example (0,0), (1,0), (1,1), (0,0) becomes a closed polyline of three
                // vertices. An empty vertex list fails at get(0), and a single vertex compares
                // equal to itself, so it is marked closed and then removed.
                if (equals(pArray.get(0), pArray.get(pArray.size() - 1))) {
                    polyline = new Polyline2D(true);
                } else {
                    polyline = new Polyline2D(false);
                }

                for (float[] p : pArray) {
                    polyline.appendVertex(getPoint2D(p));
                }

                if (polyline.isClosed()) {
                    // Dropping the duplicate start point avoids a zero-length last edge, since the
                    // closed flag already implies the edge back to the first vertex.
                    polyline.removeLastVertex();
                }

                destination.add(polyline);
            }

            return destination;
        }

        return destination;
    }

    public Collection<Polyline3D> getPolylines3D(String layer, Collection<Polyline3D> destination) {
        ArrayList<ArrayList<float[]>> array = doc.getPolylinesAsArrayListOfFloats(layer);
        if (array != null) {
            if (destination == null) {
                destination = new ArrayList<>(array.size());
            }

            for (ArrayList<float[]> pArray : array) {

                Polyline3D polyline = null;
                // Same closing test as the 2D version, but z takes part in the comparison, so a
                // ring whose ends differ only in z stays open.
                if (equals(pArray.get(0), pArray.get(pArray.size() - 1))) {
                    polyline = new Polyline3D(true);
                } else {
                    polyline = new Polyline3D(false);
                }

                for (float[] p : pArray) {
                    polyline.appendVertex(getPoint3D(p));
                }

                if (polyline.isClosed()) {
                    polyline.removeLastVertex();
                }

                destination.add(polyline);
            }

            return destination;
        }

        return destination;
    }

    private boolean equals(float[] v0, float[] v1) {
        // The same array compares equal at once; otherwise each coordinate of v0 must be within
        // 0.0001 of v1's, so 1.00005 and 1.0 match but 1.0002 and 1.0 do not. The loop runs over
        // v0.length, so v1 must be at least as long.
        if (v0 == v1) {
            return true;
        }

        for (int i = 0; i < v0.length; i++) {
            if (Math.abs(v0[i] - v1[i]) > 0.0001F) {
                return false;
            }
        }

        return true;
    }

    public Collection<Polygon2D> getPolygons2D(String layer, Collection<Polygon2D> destination) {
        // Every polyline on the layer becomes a polygon whether or not it was closed in the file.
        // With no polylines, getPolylines2D returns null and destination is returned unchanged.
        Collection<Polyline2D> polylines = getPolylines2D(layer, null);

        if (polylines != null) {
            if (destination == null) {
                destination = new ArrayList<>(polylines.size());
            }

            for (Polyline2D polyline : polylines) {
                Polygon2D polygon = new Polygon2D(polyline.iterablePoints());
                destination.add(polygon);
            }

            return destination;
        }

        return destination;
    }

    public Collection<Polygon3D> getPolygons3D(String layer, Collection<Polygon3D> destination) {
        Collection<Polyline3D> polylines = getPolylines3D(layer, null);

        if (polylines != null) {
            if (destination == null) {
                destination = new ArrayList<>(polylines.size());
            }

            for (Polyline3D polyline : polylines) {
                // Vertices are copied one by one in order; as in the 2D version, an open polyline
                // becomes a polygon too.
                Polygon3D polygon = new Polygon3D();

                for (Point3D p : polyline.iterablePoints()) {
                    polygon.appendVertex(p);
                }

                destination.add(polygon);
            }

            return destination;
        }

        return destination;
    }

    public Collection<Text3D> getText3D(String layer, Collection<Text3D> destination) {
        // Positions and strings come from two separate calls and are paired by index, so both
        // lists must have the same length and order; strings are fetched only once positions are
        // known to be non-null.
        List<double[]> positions = doc.getTextPositions(layer);

        if (positions != null) {
            if (destination == null) {
                destination = new ArrayList<>(positions.size());
            }

            List<String> strings = doc.getTextStrings(layer);

            for (int i = 0; i < positions.size(); i++) {
                // Double positions are narrowed to float by getPoint3D.
                destination.add(new Text3D(getPoint3D(positions.get(i)), strings.get(i)));
            }

            return destination;
        }

        return destination;
    }

    public Collection<Text2D> getText2D(String layer, Collection<Text2D> destination) {
        List<double[]> positions = doc.getTextPositions(layer);

        if (positions != null) {
            if (destination == null) {
                destination = new ArrayList<>(positions.size());
            }

            List<String> strings = doc.getTextStrings(layer);

            for (int i = 0; i < positions.size(); i++) {
                // The z of each position is dropped.
                destination.add(new Text2D(getPoint2D(positions.get(i)), strings.get(i)));
            }

            return destination;
        }

        return destination;
    }

    public void save(File file) {
        doc.save(file);
    }

    private void addPolyline(Iterable<? extends Point> vertices, boolean isClosed, Colour colour, String layer) {
        // Shared write path for polylines and polygons; each point becomes a float[3] via
        // getXYZfv, in iteration order.
        List<float[]> vertexList = new ArrayList<>();
        for (Point point : vertices) {
            vertexList.add(getXYZfv(point));
        }

        doc.addPolylineF(vertexList, isClosed, layer, getRGBiv(colour));
    }

    private static Mesh3D getMesh3D(MeshData meshData, Mesh3D destination) {
        // Vertices are added in MeshData order before any face, because addFace looks each face
        // index up with mesh.getVertex and needs all of them present.
        for (float[] vertexPos : meshData.getVertices()) {
            destination.addVertex(getPoint3D(vertexPos));
        }

        addFaces(destination, meshData.getFaces());

        return destination;
    }
    
    private static Mesh2D getMesh2D(MeshData meshData, Mesh2D destination) {
        // Same order as getMesh3D, but each vertex keeps only x and y.
        for (float[] vertexPos : meshData.getVertices()) {
            destination.addVertex(getPoint2D(vertexPos));
        }

        addFaces(destination, meshData.getFaces());

        return destination;
    }    

    private static void addFaces(Mesh<?, ?, ?> mesh, List<int[]> faces) {
        for (int[] face : faces) {
            addFace(mesh, face);
        }
    }

    private static void addFace(Mesh<?, ?, ?> mesh, int[] face) {
        int length = face.length;

        // A repeated last index marks a face with one fewer side
        if (length > 1 && face[face.length - 2] == face[face.length - 1]) {
            length--;
        }

        // A face left with fewer than three sides is reported on stderr but still added. For
        // example {4, 7, 9, 9} becomes the triangle 4, 7, 9, while {2, 2} has length 1, prints the
        // message and is passed on as a one-vertex face.
        if (length < 3) {
            System.err.println(new StringBuilder("Face with less than three sides found. Sides: ").append(length).toString());
        }

        List<Vertex> faceVertices = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            int vertexIndex = face[i];
            // Each index must name a vertex already added to the mesh.
            faceVertices.add(mesh.getVertex(vertexIndex));
        }

        mesh.addFace(faceVertices);
    }

    /**
     * Returns a new {@code Point2D} constructed from a float array. The first two elements of the
     * array are used to construct the Point2D. The rest are ignored.
     */
    private static Point2D getPoint2D(float[] array) {
        return new ArrayPoint2D(array[0], array[1]);
    }

    private static Point2D getPoint2D(double[] array) {
        // Values are narrowed from double to float, and elements after the second are ignored.
        return new ArrayPoint2D((float) array[0], (float) array[1]);
    }

    private static Point3D getPoint3D(float[] array) {
        // The array needs at least three elements, since index 2 is read for z.
        return new ArrayPoint3D(array[0], array[1], array[2]);
    }

    private static Point3D getPoint3D(double[] array) {
        return new ArrayPoint3D((float) array[0], (float) array[1], (float) array[2]);
    }

    private static int[] getVertexIndices(Face face) {
        // The array is sized by vertexCount and filled in iterableVertices order, so those two
        // must agree.
        int[] vertexIndices = new int[face.vertexCount()];
        int i = 0;

        for (Vertex v : face.iterableVertices()) {
            vertexIndices[i++] = v.getIndex();
        }

        return vertexIndices;
    }

    private static float[] getdXYZfv(Vector vector) {
        // Null passes through as null. Missing components stay 0 and any beyond the third are
        // ignored, so a 2D vector (1, 2) gives {1, 2, 0}.
        if (vector == null) {
            return null;
        }

        float[] v = new float[3];

        for (int i = 0; i < vector.getDimensions() && i < 3; i++) {
            v[i] = vector.getComponent(i);
        }

        return v;
    }

    private static float[] getXYZfv(Point point) {
        // Null passes through as null; a 2D point (3, 4) gives {3, 4, 0}, and any coordinate past
        // the third is ignored.
        if (point == null) {
            return null;
        }

        float[] v = new float[3];

        for (int i = 0; i < point.getDimensions() && i < 3; i++) {
            v[i] = point.getCoordinate(i);
        }

        return v;
    }

    private static double[] getXYZdv(Point point) {
        // Same padding and truncation as getXYZfv, but the values stay double, as addMeshD takes
        // them.
        if (point == null) {
            return null;
        }

        double[] v = new double[3];

        for (int i = 0; i < point.getDimensions() && i < 3; i++) {
            v[i] = point.getCoordinate(i);
        }

        return v;
    }

    private static int[] getRGBiv(Colour colour) {
        // Null passes through as null; otherwise the integer red, green and blue channels are
        // packed in that order.
        if (colour == null) {
            return null;
        }

        return new int[]{colour.redInteger(), colour.greenInteger(), colour.blueInteger()};
    }
}
