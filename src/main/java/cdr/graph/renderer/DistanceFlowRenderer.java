/*
 * Draws distance-flow edges with OpenGL, taking each edge's line segment from the model and
 * setting its width and colour from maps before drawing. The gradient method instead emits a line
 * strip along the segment and colours each vertex by the distance interpolated between the edge's
 * start and end distances. Factory methods build the maps: flow to width, flow to hue and distance
 * to hue. Callers create the maps first and then pass them to a render method. One
 * GeometryRenderer is shared by every call.
 */
package cdr.graph.renderer;

import cdr.collections.adapter.Adapter;
import cdr.collections.map.LinearInterpolationScalarMap;
import cdr.collections.map.ScalarMap;
import cdr.colour.Colour;
import cdr.colour.HSVColour;
import cdr.colour.scale.ColourMap;
import cdr.colour.scale.LinearInterpolationColourMap;
import cdr.colour.scale.LinearInterpolationHueColourMap;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.geometry.renderer.GeometryRenderer;
import cdr.graph.model.distanceFlow.DistanceFlowEdge;
import cdr.graph.model.distanceFlow.DistanceFlowModel;

import javax.media.opengl.GL2;

public class DistanceFlowRenderer {
    /**
     * Supplies an edge's flow as the interpolation input for the width and hue maps.
     */
    private static class FlowAdapter implements Adapter<DistanceFlowEdge, Float> {
        @Override
        public Float adapt(DistanceFlowEdge object) {
            return object.getFlow();
        }
    }
    private final GeometryRenderer      gr = new GeometryRenderer();

    /**
     * Sets width only: a null colour map leaves colour unset.
     */
    public void renderDistanceFlowEdges(GL2 gl,
                                        DistanceFlowModel<? extends Point, ? extends LineSegment<?>> distanceFlowModel,
                                        Iterable<DistanceFlowEdge> edges,
                                        ScalarMap<DistanceFlowEdge> widthMap
    ) {
        this.renderDistanceFlowEdges(gl, distanceFlowModel, edges, widthMap, null);
    }

    /**
     * Sets colour only: a null width map leaves width unset.
     */
    public void renderDistanceFlowEdges(GL2 gl,
                                        DistanceFlowModel<? extends Point, ? extends LineSegment<?>> distanceFlowModel,
                                        Iterable<DistanceFlowEdge> edges,
                                        ColourMap<DistanceFlowEdge> colourMap
    ) {
        this.renderDistanceFlowEdges(gl, distanceFlowModel, edges, null, colourMap);
    }

    /**
     * Either map may be null, and then that attribute is not set for the edge.
     */
    public void renderDistanceFlowEdges(GL2 gl,
                                        DistanceFlowModel<? extends Point, ? extends LineSegment<?>> distanceFlowModel,
                                        Iterable<DistanceFlowEdge> edges,
                                        ScalarMap<DistanceFlowEdge> widthMap,
                                        ColourMap<DistanceFlowEdge> colourMap) {

        for (DistanceFlowEdge edge : edges) {
            final LineSegment<?> lineSegment   = distanceFlowModel.getEdgeData(edge);
            // Edges for which the model holds no segment are skipped.
            if (lineSegment == null) continue;

            if (widthMap != null) {
                final Float width = widthMap.get(edge);
                gr.setLineWidth(gl, width);
            }
            if (colourMap != null) {
                final Colour colour = colourMap.get(edge);
                gr.setColour(gl, colour);
            }

            gr.renderLineSegment(gl, lineSegment);
        }
    }

    /**
     * The colour map here is keyed by a float distance, not by the edge. Colour changes along each
     * edge. Without a colour map the segment is drawn as one plain line.
     */
    public void renderGradientDistanceFlowEdges(GL2 gl, DistanceFlowModel<? extends Point,
                                                                          ? extends LineSegment<?>> distanceFlowModel,
                                                Iterable<DistanceFlowEdge> edges,
                                                ScalarMap<DistanceFlowEdge> widthMap,
                                                ColourMap<Float> colourMap
                                                ) {

        for (DistanceFlowEdge edge : edges) {
            final LineSegment<?> lineSegment   = distanceFlowModel.getEdgeData(edge);
            if (lineSegment == null) continue;

            if (widthMap != null) {
                final Float width = widthMap.get(edge);
                gr.setLineWidth(gl, width);
            }
            if (colourMap != null) {
                // One scratch point per edge is overwritten at each strip vertex. Reusing it works
                // because putVertex hands its coordinates by value to glVertex3f.
                final Point point = new ArrayPoint3D();
                final float distanceStart = edge.getStartDistance();
                final float distanceEnd   = edge.getEndDistance();
                // The vertex count grows by about one per unit of distance span, with a minimum of
                // 2 for finite distances. For example, start 3 and end 7.4 give round(2 + 4.4) =
                // 6, and equal distances give 2. With at least 2 points, the divisor points - 1 is
                // never zero.
                final int points = Math.round(2 + Math.abs(distanceStart - distanceEnd) / 1f);

                gl.glBegin(GL2.GL_LINE_STRIP);
                    for (int i = 0; i < points; ++i) {
                        // t runs from 0 at the start point to 1 at the end point; with 6 points it
                        // steps 0, 0.2, 0.4, 0.6, 0.8, 1.
                        final float t        = i / (points - 1f);
                        interpolate(lineSegment, t, point);
                        // The same t drives position and distance, so each vertex's colour matches
                        // its place on the edge. For example, start 3, end 7.4 and t = 0.5 give
                        // 5.2.
                        final float distance = distanceStart + (distanceEnd - distanceStart) * t;
                        final Colour colour  = colourMap.get(distance);

                        // Colour is set before the vertex it is meant for is emitted.
                        gr.setColour(gl, colour);
                        putVertex(gl, point);
                    }
                gl.glEnd();
            } else {
                gr.renderLineSegment(gl, lineSegment);
            }
        }
    }

    /**
     * Builds a LinearInterpolationScalarMap over edge flow, with flow bounds as input and line
     * widths as output.
     */
    public ScalarMap<DistanceFlowEdge> createEdgeFlowLineWidthMap(float minFlow, float maxFlow, float minLineWidth, float maxLineWidth) {
        return new LinearEdgeFlowMap(minFlow, maxFlow, minLineWidth, maxLineWidth);
    }

    /**
     * By default hue goes from 2/3 at minFlow to 0 at maxFlow.
     */
    public ColourMap<DistanceFlowEdge> createEdgeFlowHueMap(float minFlow, float maxFlow) {
        return new LinearEdgeFlowHueMap(minFlow, maxFlow, 2f / 3f, 0f);
    }

    public ColourMap<DistanceFlowEdge> createEdgeFlowHueMap(float minFlow, float maxFlow, float startHue, float endHue) {
        return new LinearEdgeFlowHueMap(minFlow, maxFlow, startHue, endHue);
    }

    public ColourMap<Float> createVertexDistanceHueMap(float minDistance, float maxDistance, float startHue, float endHue) {
        return new LinearInterpolationHueColourMap.SimpleFloat(minDistance, maxDistance, startHue, endHue);
    }

    /**
     * By default hue runs the opposite way to the flow hue map: 0 at minDistance and 2/3 at
     * maxDistance.
     */
    public ColourMap<Float> createVertexDistanceHueMap(float minDistance, float maxDistance) {
        return this.createVertexDistanceHueMap(minDistance, maxDistance, 0f, 2f / 3f);
    }

    /**
     * Interpolates each coordinate as start + (end - start) * t, over as many dimensions as result
     * has. For example, start (0,0,0), end (2,4,0) and t 0.25 give (0.5,1,0).
     */
    protected void interpolate(LineSegment<?> lineSegment, float t, Point result) {
        final Point startPoint = lineSegment.getStartPoint();
        final Point endPoint   = lineSegment.getEndPoint();

        for (int i = 0; i < result.getDimensions(); ++i) {
            result.setCoordinate(i, (startPoint.getCoordinate(i) + (endPoint.getCoordinate(i) - startPoint.getCoordinate(i)) * t));
        }
    }

    protected void putVertex(GL2 gl, Point vertex) {
        gl.glVertex3f(vertex.getCoordinate(0), vertex.getCoordinate(1), vertex.getCoordinate(2));
    }

    private static class LinearEdgeFlowMap extends LinearInterpolationScalarMap<DistanceFlowEdge> {
        public LinearEdgeFlowMap(float minFlow, float maxFlow, float minWidth, float maxWidth) {
            super(new FlowAdapter(), minFlow, maxFlow, minWidth, maxWidth);
        }
    }

    /**
     * The interpolated value becomes the hue of an HSV colour with saturation and value fixed at
     * 1.
     */
    private static class LinearEdgeFlowHueMap extends LinearInterpolationColourMap<DistanceFlowEdge> {
        public LinearEdgeFlowHueMap(float minInput, float maxInput, float startHue, float endHue) {
            super(new FlowAdapter(), minInput, maxInput, startHue, endHue);
        }

        @Override
        protected Colour createColour(float value) {
            return new HSVColour(value, 1f, 1f);
        }
    }
}
