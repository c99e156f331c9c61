/*
 * Names three cost evaluation kinds: metric, angular and depth.
 */
package cdr.graph.methods.paths.evaluateCost;

public enum EvaluatorType {

    Metric, Angular, Depth;
}
