/*
 * Holds a piece's two code strings and extracts per-axis characters from them. The shape text has
 * two chars per axis (left half, then right half), and the point text has one char per corner. x
 * and y are -1 when built without a position.
 */
package com.fenrevik.jigsaw.puzzle.image;

public class PieceShapeData {
    public final int x;
    public final int y;

    private String mShapeText;
    private String mPointText;

    public PieceShapeData(String shape, String point) {
        this.x = -1;
        this.y = -1;
        mShapeText = shape;
        mPointText = point;
    }

    public PieceShapeData(int x, int y, String shape, String point) {
        this.x = x;
        this.y = y;
        mShapeText = shape;
        mPointText = point;
    }

    public char getEndPointType(int axis) {
        return getEndPointType(mPointText, axis);
    }

    public char getLeftSideType(int axis) {
        return getLeftSideType(mShapeText, axis);
    }

    public char getRightSideType(int axis) {
        return getRightSideType(mShapeText, axis);
    }

    public char getStartPointType(int axis) {
        return getStartPointType(mPointText, axis);
    }

    public static char getEndPointType(String points, int axis) {
        // the last axis ends at the first point
        if (axis == 3)
            return points.charAt(0);
        else
            return points.charAt(axis + 1);
    }

    /**
     * For axis 2, shape "abcdefgh" yields left 'e' and right 'f', so axes 0 to 3 need eight
     * characters.
     */
    public static char getLeftSideType(String shape, int axis) {
        return shape.charAt(2 * axis);
    }

    public static char getRightSideType(String shape, int axis) {
        return shape.charAt(2 * axis + 1);
    }

    /**
     * Start is the corner at axis and end is the next corner, so axis 1 runs from corner 1 to
     * corner 2.
     */
    public static char getStartPointType(String points, int axis) {
        return points.charAt(axis);
    }
}
