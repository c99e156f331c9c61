package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Circle3D;

/**
 * An identity Circle3D adapter: the inherited getGeometry returns its argument unchanged.
 */
public class SimpleCircle3DAdapter extends SimpleGeometryAdapter<Circle3D> implements Circle3DAdapter<Circle3D> {

}
