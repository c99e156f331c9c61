/*
 * Wraps another FlowModel and forwards every call to it unchanged. It adds getPosition and
 * getLineSegment, which return the same vertex and edge data as getVertexData and getEdgeData,
 * typed as points and line segments. The nested D2 and D3 classes fix the type parameters so the
 * wrapper satisfies FlowModel2D or FlowModel3D. Its only state is the wrapped model, so flow added
 * through either object is seen through both.
 */
package cdr.graph.model.flow.euclidean;

import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.Path;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowModel;
import cdr.graph.model.flow.FlowVertex;

import java.util.Collection;

public abstract class EuclideanFlowModel <P extends Point, L extends LineSegment<P>>  implements FlowModel<P, L>{
	
	
	
	/**
	 * Planar form; MapFlowModel.createMapFlowModel2D builds one around a MapFlowModel over a
	 * Graph2D.
	 */
	public static class D2 extends EuclideanFlowModel<Point2D, LineSegment2D> implements FlowModel2D
	{

		public D2(FlowModel<Point2D, LineSegment2D> model) {
			super(model);
		}
		
	}

	/**
	 * Spatial form, built the same way by MapFlowModel.createMapFlowModel3D.
	 */
	public static class D3 extends EuclideanFlowModel<Point3D, LineSegment3D> implements FlowModel3D
	{

		public D3(FlowModel<Point3D, LineSegment3D> model) {
			super(model);
		}
		
	}
	
	
	/**
	 * Delegate holding all flow state; set once in the constructor.
	 */
	private final FlowModel<P,L> model;
	
	
	public EuclideanFlowModel(FlowModel<P,L> model)
	{
		this.model = model;
	}
	
	/**
	 * Returns exactly what getVertexData returns; this is the method FlowModel2D and FlowModel3D
	 * declare.
	 */
	public P getPosition(FlowVertex vertex)
	{
		return model.getVertexData(vertex);
	}
	
	public L getLineSegment(FlowEdge edge)
	{
		return model.getEdgeData(edge);
	}
	
	@Override
	public float getFlow(GraphVertex vertex) {
		return model.getFlow(vertex);
	}
	
	@Override
	public float getFlow(GraphEdge edge) {
		return model.getFlow(edge);
	}
	
	@Override
	public float getMaxVertexFlow() {
		return model.getMaxVertexFlow();
	}

	@Override
	public float getMaxEdgeFlow() {
		return model.getMaxEdgeFlow();
	}
	
	@Override
	public Iterable<FlowEdge> iterableFlowEdges() {
		return model.iterableFlowEdges();
	}

	@Override
	public Iterable<FlowVertex> iterableFlowVertices() {
		return model.iterableFlowVertices();
	}
	
	@Override
	public P getVertexData(FlowVertex vertex) {
		return model.getVertexData(vertex);
	}
	
	@Override
	public L getEdgeData(FlowEdge edge) {
		return model.getEdgeData(edge);
	}
	
	@Override
	public void addPath(Path path, float load) {
		model.addPath(path, load);
	}

	@Override
	public void removeVertex(GraphVertex vertex) {
		model.removeVertex(vertex);
	}
	
	@Override
	public Collection<FlowEdge> getFlowEdges(Collection<FlowEdge> result) {
		return model.getFlowEdges(result);
	}
	
	@Override
	public Collection<FlowVertex> getFlowVertices(Collection<FlowVertex> result) {
		return model.getFlowVertices(result);
	}
	
	
}
