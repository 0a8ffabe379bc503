/*
 * Spatial index for finding the pieces at a point without scanning every piece. The board is cut
 * into square cells of gridSize; putPieceOnGrid works out which cells a piece's bounding rectangle
 * touches, mPieceBelongs remembers them per piece index, and mPointContains keeps each cell's
 * pieces ordered by z, highest first. Cells exist only for the range built in the constructor, and
 * cell lists change only inside removeAndAddPiece.
 */
package com.fenrevik.jigsaw.puzzle.game;

import android.graphics.RectF;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * ピースをグリッドに分けて配置し, アクセスを容易にします.
 */
@SuppressWarnings("SpellCheckingInspection")
class GameGrid {

    private final float mGridSize;
    /**
     * Cell to the pieces touching it; all keys are created up front and none are added later.
     */
    private final HashMap<Point, List<GamePiece>> mPointContains;
    /**
     * Piece index to the cells it was last placed in, used to take it out of those cells on the
     * next update.
     */
    private final SparseArray<List<Point>> mPieceBelongs;


    GameGrid(float pieceHeight, float pieceWidth, float gridSize) {
        mGridSize = gridSize;
        mPointContains = new HashMap<>();
        mPieceBelongs = new SparseArray<>();

        // Half the extent in cells, plus one, per axis; e.g. pieceWidth 1000 and gridSize 100 give
        // 5 + 1 = 6, so indices -6..6 (13 cells) on that axis.
        int rows = (int) ((pieceWidth / gridSize / 2f)) + 1;
        int cols = (int) ((pieceHeight / gridSize / 2f)) + 1;

        for (int i = -cols; i <= cols; i++) {
            for (int j = -rows; j <= rows; j++) {
                mPointContains.put(new Point(i, j), new ArrayList<>());
            }
        }
    }


    private void removeAndAddPiece(GamePiece pieceData, List<Point> addPos) {
        // 削除と追加を同期して行う
        synchronized (this) {
            int pieceIndex = pieceData.getIndex();
            List<Point> removePos = mPieceBelongs.get(pieceIndex);
            if (removePos != null) {
                for (Point point : removePos) {
                    List<GamePiece> pieceDataList = mPointContains.get(point);
                    if (pieceDataList == null) {
                        continue;
                    }
                    pieceDataList.remove(pieceData);
                }
            }

            if (addPos != null) {
                for (Point point : addPos) {
                    List<GamePiece> pieceList = mPointContains.get(point);
                    // Cells outside the range built in the constructor are skipped, so a piece
                    // there cannot be found in them.
                    if (pieceList == null) {
                        continue;
                    }
                    // Builds a new sorted list and swaps it in instead of changing the old one in
                    // place.
                    pieceList = new ArrayList<>(mPointContains.get(point));
                    pieceList.add(pieceData);
                    // z の降順に並べる
                    Collections.sort(pieceList, (lhs, rhs) -> {
                        if (lhs == null) {
                            return rhs == null ? 0 : 1;
                        } else if (rhs == null) {
                            return -1;
                        } else {
                            return Float.compare(lhs.getZ(), rhs.getZ());
                        }
                    });
                    // Ascending z reversed gives highest z first, the order getPieceList hands
                    // back.
                    Collections.reverse(pieceList);
                    mPointContains.put(point, pieceList);
                }
            }
        }
    }


    List<GamePiece> getPieceList(float x, float y) {
        // Floor, not truncation, so negative coordinates map correctly: x = -20 with gridSize 100
        // gives cell -1, not 0.
        int i = (int) Math.floor(x / mGridSize);
        int j = (int) Math.floor(y / mGridSize);
        Point point = new Point(i, j);
        List<GamePiece> list = mPointContains.get(point);
        // Returns a copy so callers can iterate while the grid changes; null means the point lies
        // outside the built cells.
        return list == null ? null : new ArrayList<>(list);
    }


    /**
     * チャンク内のピースを配置する.
     *
     * @param nextPieceList ピースリスト
     */
    void putPieceOnGrid(GamePieceChunk nextPieceList) {
        for (int i = 0; i < nextPieceList.size(); i++) {
            putPieceOnGrid(nextPieceList.pieceAt(i));
        }
    }


    /**
     * 1つピースを削除する.
     *
     * @param pieceData ピースデータ
     */
    void removePieceFromGrid(GamePiece pieceData) {
        removeAndAddPiece(pieceData, null);
    }


    /**
     * 配置する.
     *
     * @param pieceData ピースデータ
     */
    void putPieceOnGrid(GamePiece pieceData) {
        // Pieces in SCROLL state are not indexed, and this call leaves any cells from an earlier
        // placement untouched.
        if (pieceData.getState() == GamePiece.State.SCROLL) {
            return;
        }

        int index = pieceData.getIndex();
        List<Point> ps = new ArrayList<>();
        RectF boundingRect = pieceData.getBounds();
        int minIx = (int) Math.floor(boundingRect.left / mGridSize);
        int maxIx = (int) Math.floor(boundingRect.right / mGridSize);
        int minIy = (int) Math.floor(boundingRect.top / mGridSize);
        int maxIy = (int) Math.floor(boundingRect.bottom / mGridSize);
        // Only the corner cells of the bounding rectangle are recorded, deduplicated by comparing
        // indices: one, two or four cells. E.g. gridSize 100 with left 50, right 150, top -20,
        // bottom 80 gives x cells 0..1 and y cells -1..0, so four points.
        ps.add(new Point(minIx, maxIy));

        if (minIx == maxIx) {
            if (maxIy != minIy) {
                ps.add(new Point(minIx, minIy));
            }
        } else {
            ps.add(new Point(maxIx, maxIy));

            if (maxIy != minIy) {
                ps.add(new Point(minIx, minIy));
                ps.add(new Point(maxIx, minIy));
            }
        }

        removeAndAddPiece(pieceData, ps);
        // Stored after removeAndAddPiece so that call still sees the old cells to remove the piece
        // from.
        mPieceBelongs.put(index, ps);
        Timber.d("putPieceOnGrid() index:%d pos:%s", pieceData.getIndex(), ps);
    }


    /**
     * 座標を保持します.
     */
    private static class Point implements Comparable<Point> {

        int row, col;


        private Point(int col, int row) {
            this.col = col;
            this.row = row;
        }


        @Override
        public boolean equals(Object obj) {
            return obj instanceof Point
                    && ((Point) obj).row == this.row
                    && ((Point) obj).col == this.col;
        }


        @Override
        public int hashCode() {
            return row * 1000 + col;
        }


        @NonNull
        @Override
        public String toString() {
            return String.format(Locale.JAPAN, "[%d, %d]", row, col);
        }


        @Override
        public int compareTo(@NonNull Point another) {
            return (row - another.row) * (row - another.row)
                    + (col - another.col) * (col - another.col);
        }

    }

}
