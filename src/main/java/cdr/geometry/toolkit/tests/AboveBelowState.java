package cdr.geometry.toolkit.tests;

/**  enumeration of the states for above/below test */
public enum AboveBelowState {
    
    /** below */
    BELOW,
    /** above */
    ABOVE,
    /** in the plane */
    IN_PLANE

}
