/*
 * A GeometryAdapter fixed to Circle3D output, taking objects of any type T.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.Circle3D;

public interface Circle3DAdapter<T> extends GeometryAdapter<Circle3D, T> {

}
