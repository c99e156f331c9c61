/*
 * Narrows the cost evaluator contract to graphs of 3D points joined by 3D line segments.
 */
package cdr.graph.methods.paths.evaluateCost.euclidean;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;

public interface CostEvaluator3D extends CostEvaluator<Point3D, LineSegment3D> {
}
