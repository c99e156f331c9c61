package cdr.geometry.toolkit.tangent;

/**
 * Whether a tangent is bent left or right.
 * See {@link CircleCircleTangents} for more details.
 *
 */
public enum TangentOrientation {LEFT, RIGHT}
