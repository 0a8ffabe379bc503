/*
 * Holds one jigsaw piece's solved grid slot, board position, rotation, chunk membership and state,
 * plus the geometry rules for joining pieces. The constructor derives the solved position from row
 * and column and reads side shapes from the attribute string; position and scale setters keep a
 * square hit rectangle in step. canConnect chains state, chunk, rotation, neighbour and distance
 * checks, and getCorrectCoordinatePair turns a neighbour's position into where this piece should
 * sit. Fields marked @Expose with short serialized names are the saved state that setData copies
 * back in.
 */
package com.fenrevik.jigsaw.puzzle.game;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrevik.jigsaw.puzzle.image.PieceSeed;
import com.fenrevik.jigsaw.puzzle.image.PieceShapeData;

import java.io.Serializable;
import java.util.Locale;
import java.util.Random;

import app.imaging.AppUtils;

/**
 * ゲームピースを表します.
 * グラフィック的な data, 状態の2つの情報を保持します.
 */
public class GamePiece implements Serializable, Cloneable {
    /**
     * One bit per side index 0..3, OR-ed into mConnection by connect.
     */
    public static final int[] CONNECTION_FRAG = new int[]{
            1 << 0,
            1 << 1,
            1 << 2,
            1 << 3,
    };

    @Expose
    @SerializedName("f")
    private boolean mFixed;
    @Expose
    @SerializedName("z")
    private float mZ;
    @Expose
    @SerializedName("c")
    private int mConnection;
    @Expose
    @SerializedName("col")
    private float mX;
    @Expose
    @SerializedName("row")
    private float mY;
    @Expose
    @SerializedName("n")
    private int mChunkIndex;
    /**
     * volatile, so a state change made on one thread is seen by others without locking.
     */
    @Expose
    @SerializedName("s")
    private volatile State mState;
    /**
     * Quarter turns, 0..3; indexes Direction.values() and sets the angle as -direction * PI/2.
     */
    @Expose
    @SerializedName("d")
    private int mDirection;

    private float mDefaultX;
    private float mDefaultY;
    /**
     * Side length of one grid slot, used for the solved layout, neighbour offsets and the hit
     * rectangle.
     */
    private float mPieceSize;

    private float mAngle;
    private float mAlpha;
    private float mScale = 1;
    /**
     * Indexed by Direction ordinal in the unrotated orientation; the isConvex methods map
     * on-screen sides onto it.
     */
    private boolean[] mConvexSide = new boolean[]{false, false, false, false};

    /**
     * Empty until the first setBounds call, so tap() returns false for a freshly built piece.
     */
    private RectF mBounds = new RectF();
    private int mIndex, mRow, mCol;
    private boolean mIsCornerPiece = false;
    private boolean mIsEndPiece = false;


    GamePiece(int index, int row, int col, String pieceAttribute, int pieceRows, int pieceCols, float pieceSize) {
        this.mIndex = index;
        mRow = row;
        mCol = col;
        mPieceSize = pieceSize;
        mAngle = 0;
        mAlpha = 1f;
        mZ = 0;
        mFixed = false;
        mConnection = 0;
        mState = State.SCROLL;
        // Centres the solved picture on the origin with row 0 at the largest y; e.g. 4 columns, 3
        // rows, size 100, row 0 col 0 gives x = -200 + 50 = -150 and y = 150 - 50 = 100.
        mDefaultX = -(pieceCols * mPieceSize) * 0.5f + (mCol + 0.5f) * mPieceSize;
        mDefaultY = (pieceRows * mPieceSize) * 0.5f - (mRow + 0.5f) * mPieceSize;
        mX = mDefaultX;
        mY = mDefaultY;
        // Each piece starts as its own chunk.
        mChunkIndex = mIndex;
        mConvexSide[Direction.LEFT.ordinal()] = PieceSeed.isConvexSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.LEFT.ordinal()), Direction.LEFT.ordinal());
        mConvexSide[Direction.TOP.ordinal()] = PieceSeed.isConvexSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.TOP.ordinal()), Direction.TOP.ordinal());
        mConvexSide[Direction.RIGHT.ordinal()] = PieceSeed.isConvexSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.RIGHT.ordinal()), Direction.RIGHT.ordinal());
        mConvexSide[Direction.BOTTOM.ordinal()] = PieceSeed.isConvexSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.BOTTOM.ordinal()), Direction.BOTTOM.ordinal());

        // Any straight side makes an edge piece.
        if (PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.LEFT.ordinal()))
                || PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.TOP.ordinal()))
                || PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.RIGHT.ordinal()))
                || PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.BOTTOM.ordinal()))) {
            mIsEndPiece = true;
        }

        // A corner needs a straight left or right side together with a straight top or bottom
        // side.
        if (PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.LEFT.ordinal()))) {
            if (PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.TOP.ordinal()))) {
                mIsCornerPiece = true;
            } else if (PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.BOTTOM.ordinal()))) {
                mIsCornerPiece = true;
            }
        } else {
            if (PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.RIGHT.ordinal()))) {
                if (PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.TOP.ordinal()))) {
                    mIsCornerPiece = true;
                } else if (PieceSeed.isStraightSide(PieceShapeData.getLeftSideType(pieceAttribute, Direction.BOTTOM.ordinal()))) {
                    mIsCornerPiece = true;
                }
            }
        }
    }


    private boolean isNextPieceWhenCompleted(GamePiece p2) {
        int dx = p2.mCol - mCol;
        int dy = p2.mRow - mRow;
        // True only for the four orthogonal neighbours in the solved grid; diagonals and the piece
        // itself fail.
        return (dx == 0 && Math.abs(dy) == 1) || (dy == 0 && Math.abs(dx) == 1);
    }


    private boolean isSameDirection(GamePiece p2) {
        return mDirection == p2.mDirection;
    }


    private void setBounds() {
        // Square of 1.8 slot sizes times scale centred on the piece, e.g. size 100 and scale 1
        // give a half-width of 90.
        float halfWidth = mPieceSize * 1.8f * 0.5f;
        float halfHeight = halfWidth;
        mBounds.left = mX - halfWidth * mScale;
        mBounds.right = mX + halfWidth * mScale;
        mBounds.top = mY - halfHeight * mScale;
        mBounds.bottom = mY + halfHeight * mScale;
    }


    /**
     * gamePiece を接続が可能かどうか判定します.
     *
     * @param gamePiece ゲームピース
     * @return 可能か否か
     */
    public boolean canConnect(GamePiece gamePiece) {
        if (gamePiece == null) {
            return false;
        }

        // The other piece must be loose on the board: fixed, SCROLL, SELECTED and ANIMATING are
        // rejected, while BOARD and FIXING pass.
        if (gamePiece.isFixed() || gamePiece.getState() == State.SCROLL
                || gamePiece.getState() == State.SELECTED || gamePiece.getState() == State.ANIMATING) {
            return false;
        }

        // Pieces already in the same chunk are already joined.
        if (mChunkIndex == gamePiece.mChunkIndex) {
            return false;
        }

        if (!isSameDirection(gamePiece)) {
            return false;
        }

        if (!isNextPieceWhenCompleted(gamePiece)) {
            return false;
        }

        // Last check: this piece lies within 10 units of where its rotation and the neighbour's
        // position put it.
        return isValidCoordinate(gamePiece);
    }


    public void connect(int direction) {
        // A direction outside 0..3 throws ArrayIndexOutOfBoundsException.
        mConnection |= CONNECTION_FRAG[direction];
    }


    public void endRotate() {
        // Turns one quarter step down, wrapping 0 to 3, e.g. 2 becomes 1 with angle -PI/2; then
        // the piece goes back to BOARD.
        mDirection = mDirection == 0 ? 3 : mDirection - 1;
        mAngle = (float) (-mDirection * (Math.PI / 2));
        mState = State.BOARD;
    }


    @Override
    public boolean equals(Object other) {
        // Identity is the piece index alone, ignoring position and state.
        return other instanceof GamePiece && ((GamePiece) other).mIndex == mIndex;
    }


    public void fix() {
        mFixed = true;
        // Snaps to the solved slot with no rotation and z 0; afterwards setPosition, setScale and
        // setAngle are ignored while fixed.
        mX = mDefaultX;
        mY = mDefaultY;
        mZ = 0;
        mDirection = 0;
        mAngle = 0;
        mState = State.BOARD;
        setBounds();
    }


    public float getAlpha() {
        return mAlpha;
    }


    /**
     * ピースの傾き(ラジアン)を取得します.
     *
     * @return 傾き
     */
    public float getAngle() {
        return mAngle;
    }


    /**
     * タッチ用判定領域を取得します
     *
     * @return 判定領域
     */
    public RectF getBounds() {
        return mBounds;
    }


    public int getChunkIndex() {
        return mChunkIndex;
    }


    public int getColIndex() {
        return mCol;
    }


    public float[] getCorrectCoordinatePair(GamePiece another) {
        int dx = another.mCol - mCol;
        int dy = another.mRow - mRow;
        float x = 0, y = 0;
        // dx and dy run from this piece to another in the solved grid and are turned by this
        // piece's rotation. E.g. direction 0, another one column right (dx 1, dy 0), size 100,
        // another at (300, 0): this piece belongs at (200, 0).
        switch (Direction.values()[mDirection]) {
            case TOP:
                x = another.mX - (dx * mPieceSize);
                y = another.mY + (dy * mPieceSize);
                break;

            case RIGHT:
                x = another.mX + (dy * mPieceSize);
                y = another.mY + (dx * mPieceSize);
                break;

            case BOTTOM:
                x = another.mX + (dx * mPieceSize);
                y = another.mY - (dy * mPieceSize);
                break;

            case LEFT:
                x = another.mX - (dy * mPieceSize);
                y = another.mY - (dx * mPieceSize);
                break;
        }

        return new float[]{x, y};
    }


    public float getDefaultX() {
        return mDefaultX;
    }


    public float getDefaultY() {
        return mDefaultY;
    }


    public int getDirection() {
        return mDirection;
    }


    public int getIndex() {
        return mIndex;
    }


    /**
     * ピースのzオーダー値を取得.
     *
     * @return zオーダー値
     */
    public float getPictureZ() {
        return mZ + 0.0000005f;
    }


    public int getRowIndex() {
        return mRow;
    }


    public float getScale() {
        return mScale;
    }


    public State getState() {
        return mState;
    }


    public float getX() {
        return mX;
    }


    public float getY() {
        return mY;
    }


    public float getZ() {
        return mZ;
    }


    public boolean isConnected() {
        return mConnection != 0;
    }


    public boolean isConvexBottom() {
        // Reports which original side now faces down for the current rotation, e.g. direction 1
        // shows the original RIGHT side at the bottom; any value other than 0..2 falls to LEFT.
        // The other isConvex methods use the same mapping.
        switch (mDirection) {
            case 0:
                return mConvexSide[Direction.BOTTOM.ordinal()];
            case 1:
                return mConvexSide[Direction.RIGHT.ordinal()];
            case 2:
                return mConvexSide[Direction.TOP.ordinal()];
            default:
                return mConvexSide[Direction.LEFT.ordinal()];
        }
    }


    public boolean isConvexLeft() {
        switch (mDirection) {
            case 0:
                return mConvexSide[Direction.LEFT.ordinal()];
            case 1:
                return mConvexSide[Direction.BOTTOM.ordinal()];
            case 2:
                return mConvexSide[Direction.RIGHT.ordinal()];
            default:
                return mConvexSide[Direction.TOP.ordinal()];
        }
    }


    public boolean isConvexRight() {
        switch (mDirection) {
            case 0:
                return mConvexSide[Direction.RIGHT.ordinal()];
            case 1:
                return mConvexSide[Direction.TOP.ordinal()];
            case 2:
                return mConvexSide[Direction.LEFT.ordinal()];
            default:
                return mConvexSide[Direction.BOTTOM.ordinal()];
        }
    }


    public boolean isConvexTop() {
        switch (mDirection) {
            case 0:
                return mConvexSide[Direction.TOP.ordinal()];
            case 1:
                return mConvexSide[Direction.LEFT.ordinal()];
            case 2:
                return mConvexSide[Direction.BOTTOM.ordinal()];
            default:
                return mConvexSide[Direction.RIGHT.ordinal()];
        }
    }


    public boolean isCornerPiece() {
        return mIsCornerPiece;
    }


    public boolean isCorrectPosition() {
        // Correct only when unrotated and under 10 units from the solved position, as
        // AppUtils.distance measures it.
        return mDirection == 0 && AppUtils.distance(mX, mDefaultX, mY, mDefaultY) < 10;
    }


    public boolean isEndPiece() {
        return mIsEndPiece;
    }


    public boolean isFixed() {
        return mFixed;
    }


    /**
     * thisのピースが他のピースの現在のx, y座標に対して正しい位置に配置されているか
     * 判定します.
     *
     * @param another 別ピース
     * @return 正しい位置か否か
     */
    public boolean isValidCoordinate(GamePiece another) {
        float q[] = getCorrectCoordinatePair(another);
        final float MAX_DISTANCE = 10;
        double d = AppUtils.distance(mX, q[0], mY, q[1]);
        return d < MAX_DISTANCE;
    }


    public void move(float dx, float dy, float dz) {
        // x and y move by the deltas, but dz replaces z instead of adding to it; ignored while
        // fixed.
        setPosition(mX + dx, mY + dy, dz);
    }


    public void rotateRandom() {
        // A fresh Random each call; also clears connections and the fixed flag but leaves mState
        // as it was.
        mDirection = new Random().nextInt(4);
        mConnection = 0;
        mFixed = false;
        mAngle = (float) (-mDirection * (Math.PI / 2));
        setBounds();
    }


    public void setAlpha(float alpha) {
        // Alpha changes only on a fixed piece not in SCROLL; other calls are dropped.
        if (mFixed && mState != State.SCROLL) {
            mAlpha = alpha;
        }
    }


    /**
     * ピースの傾き(ラジアン)を上書きします.
     *
     * @param angle 傾き
     */
    public void setAngle(float angle) {
        if (mFixed) {
            return;
        }
        mAngle = angle;
    }


    public void setChunkIndex(int chunkIndex) {
        mChunkIndex = chunkIndex;
    }


    public void setData(GamePiece gamePiece) {
        mX = gamePiece.mX;
        mY = gamePiece.mY;
        mZ = gamePiece.mZ;
        mDirection = gamePiece.mDirection;
        mFixed = gamePiece.mFixed;
        mConnection = gamePiece.mConnection;
        mChunkIndex = gamePiece.mChunkIndex;
        // Any restored state except SCROLL becomes BOARD, so SELECTED, ANIMATING or FIXING never
        // survive a restore.
        mState = gamePiece.mState == GamePiece.State.SCROLL
                ? GamePiece.State.SCROLL : GamePiece.State.BOARD;
        mAngle = (float) (-mDirection * (Math.PI / 2));
        // A fixed piece is snapped back to its solved slot, overriding the copied position and
        // direction.
        if (mFixed) {
            fix();
        }
        // Needed for pieces that are not fixed, whose bounds would otherwise still match the old
        // position.
        setBounds();
    }


    public void setPosition(float x, float y, float z) {
        if (mFixed) {
            return;
        }
        mX = x;
        mY = y;
        mZ = z;
        setBounds();
    }


    public void setScale(float scale) {
        if (mFixed) {
            return;
        }
        mScale = scale;
        setBounds();
    }


    public void setState(State state) {
        mState = state;
    }


    public void setZ(float z) {
        // Unlike setPosition, not blocked when fixed and leaves the bounds alone.
        mZ = z;
    }


    /**
     * タップされたか当たり判定を取る.
     *
     * @param px タップ位置 X 座標
     * @param py タップ位置 Y 座標
     * @return タップされたか否か
     */
    public boolean tap(float px, float py) {
        return mBounds.contains(px, py);
    }


    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.JAPAN, "[%d, %d]:%s", mCol, mRow, mState);
    }


    @Override
    public GamePiece clone() {
        GamePiece clone = null;
        try {
            // Object.clone is shallow, so the clone shares mBounds and mConvexSide with this
            // piece; setBounds on either changes both.
            clone = (GamePiece) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }


    /**
     * Values of mState; the constructor starts every piece in SCROLL, which GameGrid does not
     * index and canConnect rejects.
     */
    public enum State {

        SCROLL,

        /**
         * ボード上で動き回れる.
         */
        BOARD,

        SELECTED,

        ANIMATING,

        FIXING,

    }


    /**
     * Ordinals 0..3 are the values mDirection takes, TOP being unrotated, and index mConvexSide.
     */
    public enum Direction {

        TOP,

        RIGHT,

        BOTTOM,

        LEFT,

    }
}
