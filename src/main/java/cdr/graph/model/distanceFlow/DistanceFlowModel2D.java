/*
 * Fixes the distance flow model to 2D points and segments and joins it with the 2D flow model
 * contract.
 */
package cdr.graph.model.distanceFlow;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.model.flow.euclidean.FlowModel2D;

public interface DistanceFlowModel2D extends DistanceFlowModel<Point2D, LineSegment2D>, FlowModel2D {}
