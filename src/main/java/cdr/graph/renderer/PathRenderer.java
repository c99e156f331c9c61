/*
 * Draws paths and flow results. Paths are drawn as polylines by the geometry renderer. Flow and
 * distance-flow models go through the flow and distance-flow renderers, with fresh maps built on
 * every call. Width maps always span minWidth to maxWidth, so a setter change applies from the
 * next draw. Overloads without bounds take flow from 1 to the model's maximum edge flow and
 * distance from 0 to its maximum distance.
 */
package cdr.graph.renderer;

import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.primitives.Polyline3D;
import cdr.geometry.renderer.GeometryRenderer;
import cdr.graph.datastructure.euclidean.path.Path2D;
import cdr.graph.datastructure.euclidean.path.Path3D;
import cdr.graph.model.distanceFlow.DistanceFlowEdge;
import cdr.graph.model.distanceFlow.DistanceFlowModel2D;
import cdr.graph.model.distanceFlow.DistanceFlowModel3D;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.euclidean.FlowModel2D;
import cdr.graph.model.flow.euclidean.FlowModel3D;

import javax.media.opengl.GL2;

public class PathRenderer {
    private final GeometryRenderer      gr = new GeometryRenderer();
    private final FlowRenderer          fr = new FlowRenderer();
    private final DistanceFlowRenderer dfr = new DistanceFlowRenderer();
    /**
     * These set the width range used by every width map, from minWidth at minFlow to maxWidth at
     * maxFlow; the defaults are 0.5 and 6.
     */
    private       float          minWidth  = .5f;
    private       float          maxWidth  = 6f;

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void renderPath3D(GL2 gl, Path3D path) {
        // The path's polyline is drawn as line segments.
        final Polyline3D polyline = path.getPolyline();
        gr.renderPolyline3DLines(gl, polyline);
    }

    public void renderPath2D(GL2 gl, Path2D path) {
        final Polyline2D polyline = path.getPolyline();
        gr.renderPolyline2DLines(gl, polyline);
    }

    /**
     * Uses the gradient distance-flow method: width follows flow, and colour follows distance
     * along each edge, with hue from 0 at minDistance to 2/3 at maxDistance.
     */
    public void renderFlowWidthsAndDistanceHues(GL2 gl, DistanceFlowModel2D model, Iterable<DistanceFlowEdge> edges,
                                   float minFlow, float maxFlow, float minDistance, float maxDistance) {
        dfr.renderGradientDistanceFlowEdges(gl, model, edges,
                                    dfr.createEdgeFlowLineWidthMap(minFlow, maxFlow, minWidth, maxWidth),
                                    dfr.createVertexDistanceHueMap(minDistance, maxDistance));
    }

    public void renderFlowWidthsAndDistanceHues(GL2 gl, DistanceFlowModel2D model, Iterable<DistanceFlowEdge> edges) {
        // Flow bounds start at 1, not 0. For example, with a model maximum flow of 9, flow 1 maps
        // to minWidth and flow 9 to maxWidth.
        this.renderFlowWidthsAndDistanceHues(gl, model, edges, 1f, model.getMaxEdgeFlow(), 0f, model.getMaxDistance());
    }

    public void renderFlowWidthsAndGradientDistanceHues(GL2 gl, DistanceFlowModel3D model, Iterable<DistanceFlowEdge> edges,
                                                        float minFlow, float maxFlow, float minDistance, float maxDistance) {
        // The 3D model is drawn through the same gradient method and maps as the 2D one.
        dfr.renderGradientDistanceFlowEdges(gl, model, edges,
                                            dfr.createEdgeFlowLineWidthMap(minFlow, maxFlow, minWidth, maxWidth),
                                            dfr.createVertexDistanceHueMap(minDistance, maxDistance));
    }

    public void renderFlowWidthsAndGradientDistanceHues(GL2 gl, DistanceFlowModel3D model, Iterable<DistanceFlowEdge> edges) {
        this.renderFlowWidthsAndGradientDistanceHues(gl, model, edges, 1f, model.getMaxEdgeFlow(), 0f, model.getMaxDistance());
    }

    public void renderFlowWidths(GL2 gl, FlowModel2D model, Iterable<FlowEdge> edges, float minFlow, float maxFlow) {
        // Width only: no colour map is passed, so colours are not set here.
        fr.renderFlowEdges(gl, model, edges, fr.createEdgeFlowLineWidthMap(minFlow, maxFlow, minWidth, maxWidth));
    }

    public void renderFlowWidths(GL2 gl, FlowModel2D model, Iterable<FlowEdge> edges) {
        this.renderFlowWidths(gl, model, edges, 1f, model.getMaxEdgeFlow());
    }

    public void renderFlowWidths(GL2 gl, FlowModel3D model, Iterable<FlowEdge> edges, float minFlow, float maxFlow) {
        fr.renderFlowEdges(gl, model, edges, fr.createEdgeFlowLineWidthMap(minFlow, maxFlow, minWidth, maxWidth));
    }

    public void renderFlowWidths(GL2 gl, FlowModel3D model, Iterable<FlowEdge> edges) {
        this.renderFlowWidths(gl, model, edges, 1f, model.getMaxEdgeFlow());
    }

    public void renderFlowWidthsAndHues(GL2 gl, FlowModel2D model, Iterable<FlowEdge> edges, float minFlow, float maxFlow) {
        // The same flow bounds drive both width and hue, so an edge at maxFlow is the widest and
        // has hue 0.
        fr.renderFlowEdges(gl, model, edges,
                           fr.createEdgeFlowLineWidthMap(minFlow, maxFlow, minWidth, maxWidth),
                           fr.createEdgeFlowHueMap(minFlow, maxFlow)
                           );
    }

    public void renderFlowWidthsAndHues(GL2 gl, FlowModel2D model, Iterable<FlowEdge> edges) {
        this.renderFlowWidthsAndHues(gl, model, edges, 1f, model.getMaxEdgeFlow());
    }

    public void renderFlowWidthsAndHues(GL2 gl, FlowModel3D model, Iterable<FlowEdge> edges, float minFlow, float maxFlow) {
        fr.renderFlowEdges(gl, model, edges,
                           fr.createEdgeFlowLineWidthMap(minFlow, maxFlow, minWidth, maxWidth),
                           fr.createEdgeFlowHueMap(minFlow, maxFlow)
        );
    }

    public void renderFlowWidthsAndHues(GL2 gl, FlowModel3D model, Iterable<FlowEdge> edges) {
        // Default bounds here are flow 1 to the model's maximum edge flow, as in the 2D overload.
        this.renderFlowWidthsAndHues(gl, model, edges, 1f, model.getMaxEdgeFlow());
    }
}
