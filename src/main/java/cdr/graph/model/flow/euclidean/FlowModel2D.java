/*
 * Flow model whose vertex data are 2D points and whose edge data are 2D line segments, read
 * through getPosition and getLineSegment.
 */
package cdr.graph.model.flow.euclidean;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowModel;
import cdr.graph.model.flow.FlowVertex;

public interface FlowModel2D extends FlowModel<Point2D, LineSegment2D> 
{

	
	public Point2D getPosition(FlowVertex vertex);
	
	public LineSegment2D getLineSegment(FlowEdge edge);
	
}
