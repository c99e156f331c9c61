/*
 * Draws flow-model edges with OpenGL, setting each edge's line width and colour from maps keyed on
 * the edge before drawing its segment. The two short overloads pass a null map, so only width or
 * only colour is applied. Factory methods produce linear flow-to-width and flow-to-hue maps. The
 * hue map turns the interpolated value into a fully saturated HSV colour.
 */
package cdr.graph.renderer;

import cdr.collections.adapter.Adapter;
import cdr.collections.map.LinearInterpolationScalarMap;
import cdr.collections.map.ScalarMap;
import cdr.colour.Colour;
import cdr.colour.HSVColour;
import cdr.colour.scale.ColourMap;
import cdr.colour.scale.LinearInterpolationColourMap;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.geometry.renderer.GeometryRenderer;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowModel;

import javax.media.opengl.GL2;

public class FlowRenderer {
    /**
     * Supplies an edge's flow as the interpolation input for both the width map and the hue map.
     */
    private static class FlowEdgeAdapter implements Adapter<FlowEdge, Float> {
        @Override
        public Float adapt(FlowEdge object) {
            return object.getFlow();
        }
    }

    private final GeometryRenderer gr = new GeometryRenderer();
    public void renderFlowEdges(GL2 gl,
                                FlowModel<? extends Point, ? extends LineSegment<?>> flowModel,
                                Iterable<FlowEdge> edges, final ScalarMap<FlowEdge> widthMap,
                                final ColourMap<FlowEdge> colourMap) {
        // A null edge list means every flow edge the model holds is drawn.
        if (edges == null) edges = flowModel.iterableFlowEdges();
        for (FlowEdge edge : edges) {
            LineSegment<?> lineSegment = flowModel.getEdgeData(edge);
            if (lineSegment == null) continue;

            // A null map leaves that attribute unset for the edge.
            if (widthMap != null) {
                final Float width = widthMap.get(edge);
                gr.setLineWidth(gl, width);
            }
            if (colourMap != null) {
                final Colour colour = colourMap.get(edge);
                gr.setColour(gl, colour);
            }
            renderLineSegment(gr, gl, lineSegment);
        }
    }

    public void renderFlowEdges(GL2 gl,
                                FlowModel<? extends Point, ? extends LineSegment<?>> flowModel,
                                Iterable<FlowEdge> edges, final ScalarMap<FlowEdge> widthMap) {
        this.renderFlowEdges(gl, flowModel, edges, widthMap, null);
    }

    public void renderFlowEdges(GL2 gl,
                                FlowModel<? extends Point, ? extends LineSegment<?>> flowModel,
                                Iterable<FlowEdge> edges, final ColourMap<FlowEdge> colourMap) {
        this.renderFlowEdges(gl, flowModel, edges, null, colourMap);
    }

    public ScalarMap<FlowEdge> createEdgeFlowLineWidthMap(float minFlow,
                                                          float maxFlow,
                                                          float minLineWidth,
                                                          float maxLineWidth) {
        return new LinearEdgeFlowMap(minFlow, maxFlow, minLineWidth, maxLineWidth);
    }

    public ColourMap<FlowEdge> createEdgeFlowHueMap(float minFlow, float maxFlow) {
        // By default hue goes from 2/3 at minFlow to 0 at maxFlow.
        return new LinearEdgeFlowHueMap(minFlow, maxFlow, 2f / 3f, 0f);
    }

    public ColourMap<FlowEdge> createEdgeFlowHueMap(float minFlow, float maxFlow, float minHue, float maxHue) {
        return new LinearEdgeFlowHueMap(minFlow, maxFlow, minHue, maxHue);
    }

    /**
     * Draws through the renderer passed in, which every caller supplies as the shared field.
     */
    private void renderLineSegment(GeometryRenderer gr, GL2 gl, LineSegment<?> lineSegment) {

        gr.renderLineSegment(gl, lineSegment);
    }

    private static class LinearEdgeFlowMap extends LinearInterpolationScalarMap<FlowEdge> {
        public LinearEdgeFlowMap(float minFlow, float maxFlow, float minWidth, float maxWidth) {
            super(new FlowEdgeAdapter(), minFlow, maxFlow, minWidth, maxWidth);
        }
    }

    private static class LinearEdgeFlowHueMap extends LinearInterpolationColourMap<FlowEdge> {
        public LinearEdgeFlowHueMap(float minInput, float maxInput, float minHue, float maxHue) {
            super(new FlowEdgeAdapter(), minInput, maxInput, minHue, maxHue);
        }

        @Override
        protected Colour createColour(float value) {
            // The value is used as hue, with saturation and value fixed at 1.
            return new HSVColour(value, 1f, 1f);
        }
    }
}
