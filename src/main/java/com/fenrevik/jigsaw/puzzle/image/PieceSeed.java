/*
 * Loads piece-outline data once from the JSON asset piece_source.json via Gson and serves it
 * through static lookups keyed by single characters. The first call to isConvexSide, getSide or
 * getPoint creates the shared instance. isStraightSide needs no data, since '0' marks a straight
 * side.
 */
package com.fenrevik.jigsaw.puzzle.image;

import com.google.gson.Gson;
import com.fenrevik.jigsaw.FenreVikApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class PieceSeed {
    private static PieceSeed mInstance = null;

    private Source source;

    /**
     * Mirrors the JSON layout: "sides" maps a side char to its convex flag and flat x,y list, and
     * "points" maps a corner char to its coordinates.
     */
    private class Source {
        private class Shape {
            boolean convex;
            List<Integer> points;
        }

        HashMap<String, Shape> sides;
        HashMap<String, List<Integer>> points;
    }

    private PieceSeed() {
        try {
            InputStream is = FenreVikApplication.getInstance().getAssets().open("piece_source.json");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // The raw bytes are decoded as UTF-8 before parsing.
            String jsonTagged = new String(buffer, "UTF-8");

            // On an IOException the stack trace is printed and source stays null.
            source = new Gson().fromJson(jsonTagged, Source.class);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isStraightSide(char type) {
        return type == '0';
    }

    public static boolean isConvexSide (char type, int axis) {
        if (mInstance == null)
            mInstance = new PieceSeed();

        // Straight sides are never convex and are not looked up.
        if (type == '0') return false;

        boolean io = mInstance.source.sides.get(String.valueOf(type)).convex;
        // sides on axis 2 and 3 are mirrored, so their convexity is inverted
        return (axis == 2 || axis == 3) ? !io : io;
    }

    public static List<Integer> getSide(char i) {
        if (mInstance == null)
            mInstance = new PieceSeed();

        // The character must be a key in sides; it is turned into a one-char string for the
        // lookup.
        List<Integer> points = mInstance.source.sides.get(String.valueOf(i)).points;
        return points;
    }

    public static List<Integer> getPoint(char i) {
        if (mInstance == null)
            mInstance = new PieceSeed();

        List<Integer> points = mInstance.source.points.get(String.valueOf(i));
        return points;
    }
}
