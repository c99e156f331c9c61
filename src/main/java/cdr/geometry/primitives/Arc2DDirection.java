package cdr.geometry.primitives;

/**
 * The way an arc turns from its start to its end: counter-clockwise or
 * clockwise.
 */
public enum Arc2DDirection {
    CCW, CW
}
