package cdr.graph.methods.components;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.graph.create.GraphBuilder;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph2D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph3D;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tool to obtain the connected components of a graph
 */
public class ConnectedComponents {
    /**
     * Created on first use and reused by later calls.
     */
    private GraphBuilder gb;

    /**
     * Creates a new ConnectedComponents
     */
    public ConnectedComponents() {
    }

    /**
     * Returns the connected components of the graph
     *
     * @param graph      The euclidean graph to evaluate
     * @param components The collection where the new components will be inserted, or
     *                   a new Collection if it is null
     * @return The connected component collection
     */
    public Collection<Graph2D> getComponents(final Graph2D graph, Collection<Graph2D> components) {
        if (components == null) {
            components = new ArrayList<>();
        }
        // Works on edges, not vertices: isolated vertices yield no component, and a graph without
        // edges yields an empty result.
        Set<GraphEdge> unvisited = new HashSet<>();
        graph.getEdges(unvisited);
        if (unvisited.isEmpty()) {
            return components;
        }
        if (gb == null) {
            gb = new GraphBuilder();
        }
        GraphEdge e;
        List<GraphEdge> stack = new ArrayList<>();
        Collection<LineSegment2D> componentLines;
        // Each pass seeds one component from an arbitrary unvisited edge.
        while (!unvisited.isEmpty()) {
            e = unvisited.iterator().next();
            unvisited.remove(e);
            stack.add(e);
            componentLines = new ArrayList<>();
            // Depth-first walk with an explicit stack; edges leave unvisited when pushed, so each
            // edge is pushed once.
            while (!stack.isEmpty()) {
                e = stack.remove(stack.size() - 1);
                componentLines.add(graph.getLineSegment(e));
                // Edges sharing either end vertex belong to the same component.
                for (GraphEdge other : e.getStartVertex().iterableEdges()) {
                    if (other != e && unvisited.contains(other)) {
                        stack.add(other);
                        unvisited.remove(other);
                    }
                }
                for (GraphEdge other : e.getEndVertex().iterableEdges()) {
                    if (other != e && unvisited.contains(other)) {
                        stack.add(other);
                        unvisited.remove(other);
                    }
                }
            }
            // The component is rebuilt from its segments into a new VEGraph2D, so it is a separate
            // graph, not sharing vertices with the input.
            components.add(gb.createGraphFromLineSegments(componentLines, false, new VEGraph2D()));
        }
        return components;
    }

    /**
     * Returns the connected components of the graph
     *
     * @param graph      The euclidean graph to evaluate
     * @param components The collection where the new components will be inserted, or
     *                   a new Collection if it is null
     * @return The connected component collection
     */
    public Collection<Graph3D> getComponents(final Graph3D graph, List<Graph3D> components) {
        // Same traversal as the 2D version; here the components argument is a List.
        if (components == null) {
            components = new ArrayList<>();
        }
        Set<GraphEdge> unvisited = new HashSet<>();
        graph.getEdges(unvisited);
        if (unvisited.isEmpty()) {
            return components;
        }
        if (gb == null) {
            gb = new GraphBuilder();
        }
        GraphEdge e;
        List<GraphEdge> stack = new ArrayList<>();
        Collection<LineSegment3D> componentLines;
        while (!unvisited.isEmpty()) {
            e = unvisited.iterator().next();
            unvisited.remove(e);
            stack.add(e);
            componentLines = new ArrayList<>();
            while (!stack.isEmpty()) {
                e = stack.remove(stack.size() - 1);
                componentLines.add(graph.getLineSegment(e));
                for (GraphEdge other : e.getStartVertex().iterableEdges()) {
                    if (other != e && unvisited.contains(other)) {
                        stack.add(other);
                        unvisited.remove(other);
                    }
                }
                for (GraphEdge other : e.getEndVertex().iterableEdges()) {
                    if (other != e && unvisited.contains(other)) {
                        stack.add(other);
                        unvisited.remove(other);
                    }
                }
            }
            // The component is rebuilt from its segments into a new VEGraph3D, so it is a separate
            // graph, not sharing vertices with the input.
            components.add(gb.createGraphFromLineSegments(componentLines, false, new VEGraph3D()));
        }
        return components;
    }
}
