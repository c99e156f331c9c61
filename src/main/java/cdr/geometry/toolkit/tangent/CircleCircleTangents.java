package cdr.geometry.toolkit.tangent;

/**
 * An interface to return the correct Circle Tangent according to the required orientation.
 *
 */
public interface CircleCircleTangents {

	/**
	 * Returns null when no tangent of that pairing exists.
	 */
	CircleCircleTangent getTangent(TangentOrientation startOrientation, TangentOrientation endOrientation);

}
