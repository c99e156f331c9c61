/*
 * Narrows the cost evaluator contract to graphs of 2D points joined by 2D line segments.
 */
package cdr.graph.methods.paths.evaluateCost.euclidean;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;

public interface CostEvaluator2D extends CostEvaluator<Point2D, LineSegment2D> {
}
