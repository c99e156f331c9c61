package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Circle2D;

/**
 * An identity Circle2D adapter: the inherited getGeometry returns its argument unchanged.
 */
public class SimpleCircle2DAdapter extends SimpleGeometryAdapter<Circle2D> implements Circle2DAdapter<Circle2D> {

}
