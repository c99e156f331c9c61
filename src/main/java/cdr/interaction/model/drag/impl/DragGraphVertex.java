/*
 * Binds the generic point-drag models to the vertices of a EuclideanGraph. The outer class and its
 * three nested variants (on a line, on the camera plane, on a plane) each wrap the graph in a new
 * GraphVertexPointAdapter. Each passes that adapter, with graph.iterableVertices(), to its
 * superclass, and the camera-plane variant also forwards a GLCamera. All four remain abstract.
 */
package cdr.interaction.model.drag.impl;

import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.EuclideanGraph;
import cdr.graph.datastructure.geometryAdapter.GraphVertexPointAdapter;
import cdr.interaction.model.drag.DragPointModel;
import cdr.interaction.model.drag.DragPointOnCameraPlaneModel;
import cdr.interaction.model.drag.DragPointOnLineModel;
import cdr.interaction.model.drag.DragPointOnPlaneModel;
import cdr.joglFramework.camera.GLCamera;

public abstract class DragGraphVertex extends DragPointModel<GraphVertex>{

	public DragGraphVertex(EuclideanGraph<?, ?> graph) {
		// Arguments are evaluated left to right, so the adapter is built before iterableVertices
		// is called; a null graph fails here at the latest on that call.
		super(new GraphVertexPointAdapter(graph), graph.iterableVertices());
	}
	
	
	
	public static abstract class OnLineModel extends DragPointOnLineModel<GraphVertex>{

		public OnLineModel(EuclideanGraph<?, ?> graph) {
			super(new GraphVertexPointAdapter(graph), graph.iterableVertices());
		}

	}
	
	public static abstract class OnCameraPlaneModel extends DragPointOnCameraPlaneModel<GraphVertex>{

		public OnCameraPlaneModel(EuclideanGraph<?, ?> graph, GLCamera camera) {
			super(new GraphVertexPointAdapter(graph), graph.iterableVertices(), camera);
		}

	}
	
	public static abstract class OnPlaneModel extends DragPointOnPlaneModel<GraphVertex>{

		public OnPlaneModel(EuclideanGraph<?, ?> graph) {
			super(new GraphVertexPointAdapter(graph), graph.iterableVertices());
		}

	}
	
}
