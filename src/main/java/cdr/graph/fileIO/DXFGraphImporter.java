package cdr.graph.fileIO;

import cdr.fileIO.dxf2.DXFDocument2;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.EuclideanGraph;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph2D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph3D;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class generates Euclidean graph out of a DXF file using a given window for the coincidence
 */
public class DXFGraphImporter {
    /**
     * Default coincidence tolerance, in the same units as the coordinates, applied to each axis
     * separately.
     */
    private float halfWindow = 0.01f;

    /**
     * Creates a new DXFGraphImporter
     */
    public DXFGraphImporter() {
    }

    /**
     * Sets the half window
     *
     * @param halfWindow Two points are taken as the same vertex only if their x-coordinates differ at most the halfWindow, and the same with y and z
     */
    public void setHalfWindow(final float halfWindow) {
        // Not checked: 0 merges only equal coordinates, and a negative value merges nothing, so
        // every segment end becomes a new vertex.
        this.halfWindow = halfWindow;
    }

    /**
     * Creates and inserts a Euclidean graph from a 2D DXF file using a given window
     * for the coincidence
     *
     * @param dxfFile The DXF file with the shapes
     * @param layer   The layer to extract the Euclidean Graph, or all the layers if it is null
     * @param result  The graph where the polygon lines will be added, or a new VEGraph2D if it is null
     * @return result
     */
    public Graph2D importEuclideanGraph2D(final File dxfFile, final String layer, Graph2D result) {
        return importEuclideanGraph2D(new DXFDocument2(dxfFile), layer, result);
    }

    /**
     * Creates and inserts a Euclidean graph from a 2D DXF file using a given window
     * for the coincidence
     *
     * @param doc    The DXFDocument2 with the shapes
     * @param layer  The layer to extract the Euclidean Graph, or all the layers if it is null
     * @param result The graph where the polygon lines will be added, or a new VEGraph2D if it is null
     * @return result
     */
    public Graph2D importEuclideanGraph2D(final DXFDocument2 doc, final String layer, Graph2D result) {
        if (result == null) {
            result = new VEGraph2D();
        }
        Collection<LineSegment2D> connections = doc.getLineSegments2D(layer, null);
        // With no segments, result is returned unchanged, or empty if it was created here.
        if (connections == null) {
            return result;
        }
        GraphVertex vertex0, vertex1;
        // The retriever also scans vertices already in a passed-in result, so imported endpoints
        // snap onto them.
        VertexRetriever vertexRetriever = new LinearVertexRetriever(result, halfWindow);
        for (LineSegment2D e : connections) {
            // An endpoint within the window of an existing vertex reuses it, which is what joins
            // segments that share an end; the first match wins, not the closest.
            vertex0 = vertexRetriever.retrieveVertex(e.getStartPoint());
            if (vertex0 == null) {
                vertex0 = result.addVertex(e.getStartPoint());
            }
            vertex1 = vertexRetriever.retrieveVertex(e.getEndPoint());
            if (vertex1 == null) {
                vertex1 = result.addVertex(e.getEndPoint());
            }
            // A failed connect is printed and skipped so the remaining segments still load;
            // vertices added for it stay in the graph. If both ends fall in one window, vertex0
            // and vertex1 are the same vertex.
            try {
                result.connect(vertex0, vertex1);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Creates and inserts a Euclidean graph from a 3D DXF file using a given window
     * for the coincidence
     *
     * @param dxfFile The DXF file with the shapes
     * @param layer   The layer to extract the shapes, or all the layers if it is null
     * @param result  The graph where the polygon lines will be added, or a new VEGraph3D if it is null
     * @return result
     */
    public Graph3D importEuclideanGraph3D(final File dxfFile, final String layer, Graph3D result) {
        return importEuclideanGraph3D(new DXFDocument2(dxfFile), layer, result);
    }

    /**
     * Creates and inserts a Euclidean graph from a 3D DXF file using a given window
     * for the coincidence
     *
     * @param doc    The DXFDocument2 with the shapes
     * @param layer  The layer to extract the shapes, or all the layers if it is null
     * @param result The graph where the polygon lines will be added, or a new VEGraph3D if it is null
     * @return result
     */
    public Graph3D importEuclideanGraph3D(final DXFDocument2 doc, final String layer, Graph3D result) {
        if (result == null) {
            result = new VEGraph3D();
        }
        Collection<LineSegment3D> connections = doc.getLineSegments3D(layer, null);
        if (connections == null) {
            return result;
        }
        GraphVertex vertex0, vertex1;
        // Same snapping rules as the 2D import, applied on x, y and z.
        VertexRetriever vertexRetriever = new LinearVertexRetriever(result, halfWindow);
        for (LineSegment3D e : connections) {
            vertex0 = vertexRetriever.retrieveVertex(e.getStartPoint());
            if (vertex0 == null) {
                vertex0 = result.addVertex(e.getStartPoint());
            }
            vertex1 = vertexRetriever.retrieveVertex(e.getEndPoint());
            if (vertex1 == null) {
                vertex1 = result.addVertex(e.getEndPoint());
            }
            try {
                result.connect(vertex0, vertex1);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;
    }

    private interface VertexRetriever {
        /**
         * Retrieves the vertex at the given position, following the conditions
         * of coincidence
         *
         * @param point The position
         * @return The vertex at the position, or null if not exists
         */
        public GraphVertex retrieveVertex(Point point);
    }

    /**
     * Linear scan of every vertex per lookup, so importing n segments into a graph of V vertices
     * costs about n·V coincidence tests.
     */
    private static class LinearVertexRetriever implements VertexRetriever {
        private final EuclideanGraph<?, ?> graph;
        private final float halfWindow;

        /**
         * Creates a new DXFGraphImporter.LinearVertexRetriever
         *
         * @param graph      The graph where one needs to retrieve a vertex given its position
         * @param halfWindow Two points are taken as the same vertex only if their x-coordinates differ at most the halfWindow, and the same with y and z
         */
        public LinearVertexRetriever(final EuclideanGraph<?, ?> graph, final float halfWindow) {
            this.graph = graph;
            this.halfWindow = halfWindow;
        }

        @Override
        public GraphVertex retrieveVertex(final Point point) {
            for (GraphVertex v : graph.iterableVertices()) {
                if (coincides(graph.getPosition(v), point)) {
                    return v;
                }
            }
            return null;
        }

        /**
         * Box test per axis, not Euclidean distance: with halfWindow 0.01, (0, 0) and (0.01, 0.01)
         * coincide although they are about 0.014 apart. The loop runs over pointA's dimensions, so
         * pointB needs at least as many coordinates.
         */
        private boolean coincides(final Point pointA, final Point pointB) {
            for (int i = 0; i < pointA.getDimensions(); i++) {
                // Strict comparison, so a difference exactly equal to halfWindow still counts as
                // coinciding.
                if (Math.abs(pointA.getCoordinate(i) - pointB.getCoordinate(i)) > halfWindow) {
                    return false;
                }
            }
            return true;
        }

    }
}
