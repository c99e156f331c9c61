/*
 * Fixes the distance flow model to 3D points and segments and joins it with the 3D flow model
 * contract.
 */
package cdr.graph.model.distanceFlow;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.model.flow.euclidean.FlowModel3D;

public interface DistanceFlowModel3D extends DistanceFlowModel<Point3D, LineSegment3D>, FlowModel3D {}
