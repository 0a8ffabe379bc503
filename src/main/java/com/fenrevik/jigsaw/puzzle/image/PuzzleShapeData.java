/*
 * Holds a whole puzzle's layout as Gson fields: one char per grid point in points, and two chars
 * per piece in rightShape and bottomShape for its right and bottom edges. getShape rebuilds a
 * piece's eight-char shape in top, right, bottom, left order. It takes the top from the piece
 * above and the left from the piece to its left, and uses "00" on the outer top and left borders.
 * getPoint picks a piece's four corner chars.
 */
package com.fenrevik.jigsaw.puzzle.image;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PuzzleShapeData
{
	@Expose @SerializedName("p") String points;
    @Expose @SerializedName("r") String rightShape;
    @Expose @SerializedName("b") String bottomShape;

    private String getBottomShape(int px) {
        return bottomShape.substring(2 * px, 2 * (px + 1));
    }

    /**
     * px is a flat piece index, and px % columns == 0 marks the first column.
     */
    private String getLeftShape(int px, int columns) {
        if (px % columns == 0)
            return "00";
        else
            return rightShape.substring(2 * (px - 1), 2 * px);
    }

    private String getRightShape(int px) {
        return rightShape.substring(2 * px, 2 * (px + 1));
    }

    private String getTopShape(int px, int row) {
        if ((px / row) == 0)
            return "00";
        else
            return bottomShape.substring(2 * (px - row), 2 * (px - row + 1));
    }

    /**
     * Points form a grid with row + 1 entries per line, returned as top-left, top-right,
     * bottom-right, bottom-left. Example: row 3, x 1, y 2 gives zb 9, sy 13 and ky 14, so chars 9,
     * 10, 14 and 13.
     */
    public String getPoint(int x, int y, int row) {
        int zb, sy, ky;
        zb = x + y * (row + 1);
        sy = x + (y + 1) * (row + 1);
        ky = sy + 1;
        return points.substring(zb, zb + 2) + points.substring(ky, ky + 1) + points.substring(sy, sy + 1);
    }

    /**
     * Here row is used as the flat piece index and column as the number of columns.
     */
    public String getShape(int row, int column) {
        return getTopShape(row, column) + getRightShape(row) + getBottomShape(row) + getLeftShape(row, column);
    }
}
