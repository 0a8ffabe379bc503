/*
 * Builds one edge outline of a puzzle piece in unit coordinates from the seed data. Corner offsets
 * come from the start and end point types, and the edge path from the left and right side types.
 * Straight edges become a single segment. Other edges join the left half-profile to a reversed,
 * mirrored right half-profile, with the halves swapped and y flipped on axes 2 and 3.
 */
package com.fenrevik.jigsaw.puzzle.image;

import java.util.List;

public class PieceShape {
    public final float[] startOffset;
    public final float[] endOffset;
    public final float[] points;
    public final boolean convex;
    public final boolean straight;

    public PieceShape(char startType, char endType, char leftType, char rightType, int axis) {
        List<Integer> startIntegers = PieceSeed.getPoint(startType);
        List<Integer> endIntegers = PieceSeed.getPoint(endType);
        // Seed values are in hundredths, so 25 becomes 0.25.
        startOffset = new float[] {startIntegers.get(0) / 100f, startIntegers.get(1) / 100f };
        endOffset = new float[] {endIntegers.get(0) / 100f, endIntegers.get(1) / 100f };

        if (PieceSeed.isStraightSide(leftType)) {
            points = new float[] { 0f, 0f, 1f, 0f };
            convex = false;
            straight = true;
        } else {
            convex = PieceSeed.isConvexSide(leftType, axis);
            straight = false;
            List<Integer> left = PieceSeed.getSide(leftType);
            List<Integer> right = PieceSeed.getSide(rightType);

            // The output holds twice as many values as left, so right needs at least left.size()
            // values.
            int length = left.size() * 2;
            float[] f = new float[length];
            if (axis == 0 || axis == 1) {
                for (int i = 0; i < left.size(); ++i) {
                    f[i] = left.get(i);
                }
                // Right's x,y pairs are appended from last to first, with x mirrored as 100 - x.
                // Example: left [10,0,40,20] and right [10,5,30,15] give [10,0,40,20,70,15,90,5].
                for (int i = 0; i < left.size() / 2; ++i) {
                    f[left.size() + 2 * i] = 100 - right.get(left.size() - 2 - 2 * i);
                    f[left.size() + 2 * i + 1] = right.get(left.size() - 1 - 2 * i);
                }
            } else {
                for (int i = 0; i < left.size(); ++i) {
                    f[i] = right.get(i);
                }
                for (int i = 0; i < left.size() / 2; ++i) {
                    f[left.size() + 2 * i] = 100 - left.get(left.size() - 2 - 2 * i);
                    f[left.size() + 2 * i + 1] = left.get(left.size() - 1 - 2 * i);
                }
            }
            // Negating every y value (odd indices) flips the edge across its baseline for axes 2
            // and 3.
            if (axis != 0 && axis != 1) {
                for (int i = 1; i < f.length; i += 2 )
                    f[i] = -f[i];
            }
            for (int i = 0; i < f.length; ++i) {
                f[i] = f[i] / 100f;
            }

            points = f;
        }
    }
}
