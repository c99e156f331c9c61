package cdr.geometry.primitives;

/**
 * The axis numbers that play the x, y and z roles, for example of a plane
 * whose z axis is the one closest to its normal.
 */
public class Axes {

    private final int xAxis;
    private final int yAxis;
    private final int zAxis;

    public Axes(int xAxis, int yAxis, int zAxis) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.zAxis = zAxis;
    }

    public int xAxis() {
        return xAxis;
    }

    public int yAxis() {
        return yAxis;
    }

    public int zAxis() {
        return zAxis;
    }
}
