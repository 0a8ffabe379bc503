/*
 * Groups puzzle pieces that move as one unit, keyed by piece index in a SparseArray and tagged
 * with a shared chunk index. Adding pieces or merging another chunk through connect recomputes two
 * summaries: whether the chunk holds an unfixed corner piece, and how many end pieces it holds.
 * checkChunk and endRotate snap every piece into place relative to a reference piece, using grid
 * offsets turned by the direction and multiplied by the scale. isInvalidChunk checks that all
 * pieces share the first piece's direction and report valid coordinates against it.
 */
package com.fenrevik.jigsaw.puzzle.game;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class GamePieceChunk {
    private SparseArray<GamePiece> mPieces = new SparseArray<>();
    private boolean mContainCornerPiece = false;
    private int mEndCount = 0;
    private int mChunkIndex = 0;
    private int mSelectedIndex = -1;

    /**
     * Resets both summaries, then recounts. Only unfixed pieces set the corner flag, but fixed end
     * pieces still add to mEndCount.
     */
    private void countEndPiece() {
        int i;
        mContainCornerPiece = false;
        mEndCount = 0;
        for (i = 0; i < mPieces.size(); i++) {
            GamePiece gamePiece = mPieces.valueAt(i);
            if (!gamePiece.isFixed() && gamePiece.isCornerPiece()) {
                mContainCornerPiece = true;
            }
            if (gamePiece.isEndPiece()) {
                mEndCount++;
            }
        }
    }

    /**
     * The array is never empty here, because the constructor always stores its piece and no method
     * removes one.
     */
    private boolean isInvalidDirectionPieceContained() {
        GamePiece gamePiece = mPieces.valueAt(0);
        for (int i = 0; i < mPieces.size(); i++) {
            if (gamePiece.getDirection() != mPieces.valueAt(i).getDirection()) {
                return true;
            }
        }
        return false;
    }

    private boolean isInvalidPositionPieceContained() {
        GamePiece gamePiece = mPieces.valueAt(0);
        for (int i = 0; i < mPieces.size(); i++) {
            if (!mPieces.valueAt(i).isValidCoordinate(gamePiece)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Places gamePiece2 at gamePiece's x and y plus the grid offset, turned for direction 0 to 3;
     * z is kept. Example for direction 0 with col 3, row 2 against col 1, row 1 and scale 10: x =
     * 2*10 = 20, y = -(1)*10 = -10.
     */
    private void setPiecePosition(GamePiece gamePiece, GamePiece gamePiece2, float scale) {
        float x;
        float y;
        if (gamePiece2.getDirection() == 0) {
            x = ((float) (gamePiece2.getColIndex() - gamePiece.getColIndex())) * scale;
            y = ((float) (-(gamePiece2.getRowIndex() - gamePiece.getRowIndex()))) * scale;
        } else if (gamePiece2.getDirection() == 1) {
            x = ((float) (-(gamePiece2.getRowIndex() - gamePiece.getRowIndex()))) * scale;
            y = ((float) (-(gamePiece2.getColIndex() - gamePiece.getColIndex()))) * scale;
        } else if (gamePiece2.getDirection() == 2) {
            x = ((float) (-(gamePiece2.getColIndex() - gamePiece.getColIndex()))) * scale;
            y = ((float) (gamePiece2.getRowIndex() - gamePiece.getRowIndex())) * scale;
        } else {
            x = ((float) (gamePiece2.getRowIndex() - gamePiece.getRowIndex())) * scale;
            y = ((float) (gamePiece2.getColIndex() - gamePiece.getColIndex())) * scale;
        }
        gamePiece2.setPosition(gamePiece.getX() + x, gamePiece.getY() + y, gamePiece2.getZ());
    }

    public GamePieceChunk(GamePiece gamePiece) {
        // The chunk index comes from the piece, so the addPiece call below always stores it.
        mChunkIndex = gamePiece.getChunkIndex();
        addPiece(gamePiece);
    }

    public void addPiece(GamePiece gamePiece) {
        // A piece tagged with another chunk index is ignored, though the summaries are still
        // recounted.
        if (gamePiece.getChunkIndex() == mChunkIndex) {
            mPieces.put(gamePiece.getIndex(), gamePiece);
        }
        countEndPiece();
    }

    /**
     * Offsets are measured from the piece with the lowest key, which stays where it is.
     */
    public void checkChunk(float scale) {
        GamePiece gamePiece = mPieces.valueAt(0);
        for (int i = 1; i < mPieces.size(); i++) {
            setPiecePosition(gamePiece, mPieces.valueAt(i), scale);
        }
    }

    public void connect(GamePiece gamePiece, GamePiece gamePiece2, GamePieceChunk chunk) {
        GamePiece cg;
        int i;
        int i2;
        // No merge happens when either piece is fixed.
        if (gamePiece.isFixed() || gamePiece2.isFixed()) {
            return;
        }
        // sides of each piece that are joined to the other
        if (gamePiece.getColIndex() - 1 == gamePiece2.getColIndex()) {
            i = 0;
            i2 = 2;
        } else if (gamePiece.getColIndex() + 1 == gamePiece2.getColIndex()) {
            i = 1;
            i2 = 3;
        } else if (gamePiece.getRowIndex() - 1 != gamePiece2.getRowIndex()) {
            i = 2;
            i2 = 0;
        } else {
            i = 0;
            i2 = 2;
        }
        // The other chunk's pieces are retagged and stored here. A key that is already present is
        // overwritten, so duplicates collapse.
        for (int j = 0; j < chunk.size(); j++) {
            cg = chunk.pieceAt(j);
            cg.setChunkIndex(mChunkIndex);
            mPieces.put(cg.getIndex(), cg);
        }
        gamePiece.connect(i);
        gamePiece2.connect(i2);
        // i is reused as the loop counter once its side value has been passed to connect.
        for (i = 0; i < mPieces.size(); i++) {
            mPieces.valueAt(i).setState(GamePiece.State.BOARD);
        }
        // The merged pieces may bring new end or corner pieces.
        countEndPiece();
    }

    public int size() {
        return mPieces.size();
    }

    public GamePiece pieceAt(int i) {
        return mPieces.valueAt(i);
    }

    public List<GamePiece> getPieces() {
        List<GamePiece> pieces = new ArrayList<>();
        for (int i = 0; i < mPieces.size(); i++) {
            pieces.add(mPieces.valueAt(i));
        }
        return pieces;
    }

    public void select(int i) {
        // The selection only takes hold when the key exists, and then the whole chunk becomes
        // SELECTED.
        GamePiece mSelectedPiece = mPieces.get(i);
        if (mSelectedPiece != null) {
            mSelectedIndex = i;
            for (i = 0; i < mPieces.size(); i++) {
                mPieces.valueAt(i).setState(GamePiece.State.SELECTED);
            }
            return;
        }
        mSelectedIndex = -1;
    }

    public void deselect() {
        // Piece states are left unchanged. Only the stored key is cleared.
        mSelectedIndex = -1;
    }

    public GamePiece getSelectedPiece() {
        // Looks up the stored key, which is -1 after deselect or after select misses.
        return mPieces.get(mSelectedIndex);
    }

    public void setState(GamePiece.State state) {
        for (int i = 0; i < mPieces.size(); i++) {
            mPieces.valueAt(i).setState(state);
        }
    }

    public void move(float lx, float ly, float lz) {
        for (int i = 0; i < mPieces.size(); i++) {
            mPieces.valueAt(i).move(lx, ly, lz);
        }
    }

    public void endRotate(GamePiece gamePiece, float scale) {
        // Any piece of this chunk used as the reference gets a zero offset and keeps its place.
        for (int i = 0; i < mPieces.size(); i++) {
            GamePiece gp = mPieces.valueAt(i);
            gp.endRotate();
            setPiecePosition(gamePiece, gp, scale);
        }
    }

    public boolean containCornerPiece() {
        return mContainCornerPiece;
    }

    public boolean isInvalidChunk() {
        if (mPieces.size() == 1) {
            return false;
        }
        if (isInvalidDirectionPieceContained()) {
            return true;
        }
        return isInvalidPositionPieceContained();
    }

    public int getIndex() {
        return mChunkIndex;
    }

    public int getEndCount() {
        return mEndCount;
    }

    public boolean isFixed() {
        // Returns true as soon as any one piece is fixed.
        for (int i = 0; i < mPieces.size(); i++) {
            if (mPieces.valueAt(i).isFixed()) {
                return true;
            }
        }
        return false;
    }

    public void setScale(float scale) {
        for (int i = 0; i < mPieces.size(); i++) {
            mPieces.valueAt(i).setScale(scale);
        }
    }

    public void setZ(float z) {
        for (int i = 0; i < mPieces.size(); i++) {
            mPieces.valueAt(i).setZ(z);
        }
    }

}
