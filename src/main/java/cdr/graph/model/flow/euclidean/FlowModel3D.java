/*
 * Flow model whose vertex data are 3D points and whose edge data are 3D line segments, read
 * through getPosition and getLineSegment.
 */
package cdr.graph.model.flow.euclidean;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.model.flow.FlowEdge;
import cdr.graph.model.flow.FlowModel;
import cdr.graph.model.flow.FlowVertex;

public interface FlowModel3D extends FlowModel<Point3D, LineSegment3D>{
	
	public LineSegment3D getLineSegment(FlowEdge edge);
	
	public Point3D getPosition(FlowVertex vertex);
	
}
