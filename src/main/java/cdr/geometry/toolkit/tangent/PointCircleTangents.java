package cdr.geometry.toolkit.tangent;

/**
 * An interface to return the correct tangent given guidance on which way it should bend.
 *
 */
public interface PointCircleTangents {

	/**
	 * Returns null when the point lies on or inside the circle.
	 */
	PointCircleTangent getTangent(TangentOrientation orientation);
}
