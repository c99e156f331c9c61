/*
 * Draws a Euclidean graph in OpenGL immediate mode: vertices as points and edges as line pairs,
 * with every position looked up from the graph.
 */
package cdr.graph.renderer;

import cdr.geometry.primitives.Point;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.EuclideanGraph;

import javax.media.opengl.GL2;

public class GraphRenderer {
    public void renderVertices(GL2 gl, EuclideanGraph<?, ?> graph) {
        gl.glBegin(GL2.GL_POINTS);
        for (final GraphVertex v : graph.iterableVertices()) {
            this.putVertex(gl, graph, v);
        }
        gl.glEnd();
    }

    public void renderEdges(GL2 gl, EuclideanGraph<?, ?> graph) {
        // GL_LINES pairs consecutive vertices, so each edge must emit exactly its start vertex and
        // then its end vertex.
        gl.glBegin(GL2.GL_LINES);
        for (final GraphEdge e : graph.iterableEdges()) {
            this.putVertex(gl, graph, e.getStartVertex());
            this.putVertex(gl, graph, e.getEndVertex());
        }
        gl.glEnd();
    }

    private void putVertex(GL2 gl, EuclideanGraph<?, ?> graph, GraphVertex v) {
        final Point pos = graph.getPosition(v);
        // Only the first three coordinates are sent.
        gl.glVertex3f(pos.getCoordinate(0), pos.getCoordinate(1), pos.getCoordinate(2));
    }
}
