/*
 * Runs one block of a jigsaw puzzle. It builds a GamePiece for each cell of the block's share of
 * the parent grid, restores saved positions and tray order, and groups loose board pieces into
 * GamePieceChunk objects keyed by chunk index. Input flows from tapTestPiece or tapTestScroll
 * (pick up) through drag into dropPiece, tapPiece or releaseLongTapPiece. These animate through
 * AnimationManager and mostly end in checkPiece, where neighbours connect or a chunk becomes
 * fixed. Every visible change goes out through the updatePiece helpers; z values, mOrderedPieces
 * and mGrid are shared under mLockObjectOrderPieces. setBound and setScrollInfo must run before
 * tap tests, because mGrid and the tray piece size are set only there.
 */
package com.fenrevik.jigsaw.puzzle.game;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.animation.AnimationManager;
import com.fenrevik.R;
import graphics.gl.Animator2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenrevik.ad.ReloadCallback;
import com.fenrevik.jigsaw.FenreVikApplication;
import com.fenrevik.jigsaw.database.CampaignPuzzle;
import com.fenrevik.jigsaw.database.PuzzleBlock;
import com.fenrevik.jigsaw.database.source.AbstractPuzzleSource;
import com.fenrevik.jigsaw.database.source.CampaignPuzzleSource;
import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.puzzle.image.PuzzleShapeData;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import app.imaging.PrefStore;
import app.jigsaw.schema.PuzzleModel;
import app.progress.FractionResolver;
import timber.log.Timber;

public class Game implements Serializable {

    /**
     * The constructor picks FINISHED for a completed block and PLAYING otherwise; pause only
     * leaves PLAYING, play never leaves FINISHED, and both tap tests accept input only in PLAYING.
     */
    public enum GameState {
        NOT_PLAY, PLAYING, PAUSE, CLEAR_ANIMATION, FINISHED
    }

    /**
     * Receives the tray length computed by setScrollPiecePosition: in portrait the width carries
     * it, in landscape the height; isAnimation repeats that call's animate flag.
     */
    public interface ScrollSizeChangeListener {
        void onChangeScrollSize(float scrollWidth, float scrollHeight, boolean isAnimation);
    }

    /**
     * Screen callbacks. onCompleteFixHint gets the number of pieces a hint run targeted,
     * onNoRemainPiece is posted on the game thread once every piece is fixed, and playSe receives
     * sound cues, several of them posted with a delay through mHandler.
     */
    public interface GameListener {

        void onCompleteFixHint(int totalCompleteFixCount);

        void onNoRemainPiece();

        void playSe(FenreVikApplication.ButtonType type);
    }

    /**
     * Gets each batch of pieces whose position, scale, alpha or state changed; every updatePiece
     * helper hands over a new list, so the receiver can keep it without seeing later edits to the
     * game's own lists.
     */
    public interface PieceUpdateCallback {

        void updatePiece(List<GamePiece> pieces);
    }

    /**
     * Invoked from the serial background executor after the block and its parent have been
     * written.
     */
    public interface SaveCallback {

        void onComplete();
    }

    private final Context mContext;

    /**
     * The whole picture; mPuzzle is the child whose blockId matched the constructor's puzzleId,
     * and its start row/column and sizes pick which of the parent's cells belong to this game.
     */
    private final PuzzleModel mParent;
    private PuzzleBlock mPuzzle;

    /**
     * Piece count of this block (columns times rows); bounds getPiece(int) and sets the size
     * threshold used in canFix.
     */
    private final int mRange;

    /**
     * All pieces in row-major order of the block, so a piece's list index equals row * colSize +
     * col; getPiece(ox, oy) and the saved edit array both depend on that order.
     */
    private final List<GamePiece> mPieces;
    /**
     * Loose board pieces, neither in the tray nor fixed, grouped by chunk index. Entries leave
     * when a chunk is fixed, merged into another chunk or broken back into the tray.
     */
    private final SparseArray<GamePieceChunk> mChunks = new SparseArray<>();
    /**
     * Same pieces as mPieces sorted by ascending z in sortPieces; the field is swapped for a new
     * list rather than reordered in place.
     */
    private List<GamePiece> mOrderedPieces;
    /**
     * Tray pieces in display order; this order is what savePuzzle stores and what
     * setScrollPiecePosition lays out.
     */
    private final List<GamePiece> mScrollPieces = new ArrayList<>();
    /**
     * Fixed board pieces that longTapPiece fades and restorePieceAlpha brings back;
     * setFadeAlphaPiece only ever adds to it.
     */
    private final List<GamePiece> mFadeAlphaTargetPieces = new ArrayList<>();

    /**
     * Only fields carrying Gson's Expose annotation are read or written, so the saved edit JSON
     * holds just those GamePiece fields.
     */
    private final Gson mGson;
    private final AnimationManager mAnimationManager;
    private final PrefStore pref;
    private boolean mIsUpdatedPlaytime = false;
    /**
     * Bound to a HandlerThread started in the constructor; used for delayed sounds, follow-up
     * checkPiece calls and hint steps, and stopped by destroy.
     */
    private final Handler mHandler;

    private ScrollSizeChangeListener mScrollNavigator;
    private GameListener mGameNavigator;
    private PieceUpdateCallback mPieceNavigator;
    /**
     * One-shot: loadInterstitialIfSuitable calls it once and then clears it.
     */
    private ReloadCallback mInterstitial;

    private TextView tooltipPinchInOutLock;

    /**
     * How the parent picture is split into blocks; with blockId it decides which outer edges this
     * block draws and which edge runs canFix accepts.
     */
    private final FractionResolver.Fraction mSplitType;
    private final boolean mNeedToDrawBorderLeft;
    private final boolean mNeedToDrawBorderTop;
    private final boolean mNeedToDrawBorderRight;
    private final boolean mNeedToDrawBorderBottom;

    /**
     * Board size of one piece; mScrollPieceSize is the tray size set in setScrollInfo, and their
     * ratio is the tray scale applied to tray pieces.
     */
    private final float mPieceSize;
    private final float mScrollMargin;
    private float mScrollPieceSize;
    private float mScrollWidth = 0f;
    private float mScrollHeight = 0f;
    private boolean mIsPortrait = true;

    /**
     * Next z for single pieces and for connected chunks. After resetZOrder, chunks use the range
     * just above 0 and singles the range just above 1, checkZOrders renumbers before either band
     * reaches the next, and a picked-up chunk is lifted to 2, so singles sort after chunks and a
     * selected chunk after both.
     */
    private float mZMax = 0f;
    private float mZMaxConnected = 0f;

    /**
     * Unfixed pieces as last counted by countRemainPiece; finishGame proceeds only when this is 0.
     */
    private int mRemainCount = 0;

    /**
     * Board bounds in whole cells, set by setBound; getChunkPosition shifts chunks back inside it.
     * mScrollRect is the tray area in board coordinates, used for every board/tray conversion.
     */
    private Rect mBound = new Rect();
    private RectF mScrollRect = new RectF();
    private GameGrid mGrid;

    /**
     * -1 means the block is not part of a campaign; isCampaignPuzzle tests for a value above -1.
     */
    private int mCampaignPuzzleId = -1;
    private String mCampaignName = "";

    private GameState mGameState;

    /**
     * mIsReadyToDraw turns true after the first setScrollInfo. mIsCalculatingScrollPos is held
     * during a tray layout and blocks another animated layout, drag reordering and tray taps.
     */
    private boolean mIsReadyToDraw = false;
    private boolean mIsCalculatingScrollPos = false;
    private boolean mIsTutorialStartable = false;
    /**
     * -99 marks that the dragged piece has no tray slot yet; otherwise it is the piece's tray
     * index, and the bounds below hold the positions of its two tray neighbours. drag reorders
     * only once the piece passes one of them; Integer.MIN_VALUE and MAX_VALUE mean there is no
     * neighbour on that side.
     */
    private int mCurrentScrollIndex = -99;
    private float mScrollCurrentMinX;
    private float mScrollCurrentMaxX;
    private float mScrollCurrentMinY;
    private float mScrollCurrentMaxY;

    /**
     * When set, a cancelled drop animation leaves the chunk selected instead of deselecting it.
     */
    private boolean mIsTapPiece = false;
    private boolean mIsChunkPiece = false; // detect if move piece animation continues connecting → fixing
    /**
     * Set when a piece is picked up so no further tap test succeeds until resetDisableTap, which
     * the deselect and drop paths call.
     */
    private boolean mDisableTap = false;
    private boolean mIsRotate = false;

    /**
     * Chunk under the finger, set by tapTestPiece or tapTestScroll; dropOnScroll is the path that
     * sets it back to null.
     */
    private GamePieceChunk mSelectedChunk = null;
    /**
     * Guards z values, the sort of mOrderedPieces and changes to the tap grid.
     */
    private final Object mLockObjectOrderPieces = new Object();

    public Game(final Context context, final PuzzleModel block, final int puzzleId, final float pieceSize,
                final float scrollMargin, final boolean isTutorialStartable) {
        mContext = context;
        mParent = block;
        mPieceSize = pieceSize;
        mScrollMargin = scrollMargin;
        mIsTutorialStartable = isTutorialStartable;

        // The calls on mPuzzle below need a child whose blockId equals puzzleId.
        for (final PuzzleBlock shape : block.getChildren()) {
            if (shape.blockId == puzzleId) {
                mPuzzle = shape;
                break;
            }
        }

        mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Each Game starts its own thread; only destroy quits its looper.
        HandlerThread thread = new HandlerThread("GameThread");
        thread.start();
        mHandler = new Handler(thread.getLooper());

        pref = PrefStore.getPuzzlePrefs(mContext);
        mAnimationManager = new AnimationManager();

        mPuzzle.start();
        saveLastOpenDate();

        // A completed block opens straight in FINISHED and skips restoring any saved edit state
        // below.
        if (mPuzzle.isCompleted()) {
            mGameState = GameState.FINISHED;
        } else {
            mGameState = GameState.PLAYING;
        }

        // Resolved from the parent's block columns and rows; the switch then marks which of this
        // block's four edges are outer edges of the whole picture.
        mSplitType = FractionResolver.resolve(mParent.getBlockCol(), mParent.getBlockRow());

        switch (mSplitType) {
            case NONE:
                mNeedToDrawBorderLeft = true;
                mNeedToDrawBorderTop = true;
                mNeedToDrawBorderRight = true;
                mNeedToDrawBorderBottom = true;
                break;
            // Two blocks side by side: block 0 is the left half, any other id the right half.
            case HALF:
                mNeedToDrawBorderTop = true;
                mNeedToDrawBorderBottom = true;

                if (mPuzzle.blockId != 0) {
                    mNeedToDrawBorderLeft = false;
                    mNeedToDrawBorderRight = true;
                } else {
                    mNeedToDrawBorderLeft = true;
                    mNeedToDrawBorderRight = false;
                }
                break;
            // Three columns by two rows: blocks 0 to 2 form the top row left to right, 3, 4 and
            // any higher id the bottom row.
            case SIXTH:
                switch (mPuzzle.blockId) {
                    case 0:
                        mNeedToDrawBorderLeft = true;
                        mNeedToDrawBorderTop = true;
                        mNeedToDrawBorderRight = false;
                        mNeedToDrawBorderBottom = false;
                        break;
                    case 1:
                        mNeedToDrawBorderLeft = false;
                        mNeedToDrawBorderTop = true;
                        mNeedToDrawBorderRight = false;
                        mNeedToDrawBorderBottom = false;
                        break;
                    case 2:
                        mNeedToDrawBorderLeft = false;
                        mNeedToDrawBorderTop = true;
                        mNeedToDrawBorderRight = true;
                        mNeedToDrawBorderBottom = false;
                        break;
                    case 3:
                        mNeedToDrawBorderLeft = true;
                        mNeedToDrawBorderTop = false;
                        mNeedToDrawBorderRight = false;
                        mNeedToDrawBorderBottom = true;
                        break;
                    case 4:
                        mNeedToDrawBorderLeft = false;
                        mNeedToDrawBorderTop = false;
                        mNeedToDrawBorderRight = false;
                        mNeedToDrawBorderBottom = true;
                        break;
                    default:
                        mNeedToDrawBorderLeft = false;
                        mNeedToDrawBorderTop = false;
                        mNeedToDrawBorderRight = true;
                        mNeedToDrawBorderBottom = true;
                        break;
                }
                break;
            // Any other split is four columns by two rows: 0 to 3 on top, 4 to 7 below, with ids
            // above 7 treated as the bottom-right block.
            default:
                switch (mPuzzle.blockId) {
                    case 0:
                        mNeedToDrawBorderLeft = true;
                        mNeedToDrawBorderTop = true;
                        mNeedToDrawBorderRight = false;
                        mNeedToDrawBorderBottom = false;
                        break;
                    case 1:
                    case 2:
                        mNeedToDrawBorderLeft = false;
                        mNeedToDrawBorderTop = true;
                        mNeedToDrawBorderRight = false;
                        mNeedToDrawBorderBottom = false;
                        break;
                    case 3:
                        mNeedToDrawBorderLeft = false;
                        mNeedToDrawBorderTop = true;
                        mNeedToDrawBorderRight = true;
                        mNeedToDrawBorderBottom = false;
                        break;
                    case 4:
                        mNeedToDrawBorderLeft = true;
                        mNeedToDrawBorderTop = false;
                        mNeedToDrawBorderRight = false;
                        mNeedToDrawBorderBottom = true;
                        break;
                    case 5:
                    case 6:
                        mNeedToDrawBorderLeft = false;
                        mNeedToDrawBorderTop = false;
                        mNeedToDrawBorderRight = false;
                        mNeedToDrawBorderBottom = true;
                        break;
                    default:
                        mNeedToDrawBorderLeft = false;
                        mNeedToDrawBorderTop = false;
                        mNeedToDrawBorderRight = true;
                        mNeedToDrawBorderBottom = true;
                        break;
                }
                break;
        }

        // For example a block of 4 columns by 3 rows gives 12.
        mRange = mPuzzle.getColSize() * mPuzzle.getRowSize();
        mPieces = new ArrayList<>();

        // Shape data covers the whole parent, so each shape is looked up by the cell's parent
        // index p while the piece gets local coordinates. Example: parent with 8 columns, block
        // starting at row 2, column 4; the cell at r 3, c 5 has p 29 and becomes row 1, column 1
        // of this block.
        final PuzzleShapeData piece = mGson.fromJson(mParent.getPiece(), PuzzleShapeData.class);
        final int col = mParent.getCol();
        final int startRow = mPuzzle.getStartRow();
        final int endRow = startRow + mPuzzle.getRowSize();
        final int startCol = mPuzzle.getStartCol();
        final int endCol = startCol + mPuzzle.getColSize();

        GamePiece[] edit = null;

        // A completed block ignores saved edits: every piece is built in place, set to BOARD, and
        // no chunk or tray entry is made.
        if (mGameState == GameState.FINISHED) {
            int index = 0;
            for (int r = startRow; r < endRow; r++) {
                for (int c = startCol; c < endCol; c++) {
                    final int p = r * col + c;
                    final String shape = piece.getShape(p, col);
                    final GamePiece peace = new GamePiece(index, r - startRow, c - startCol, shape, mPuzzle.getRowSize(),
                                                          mPuzzle.getColSize(), pieceSize
                    );
                    mPieces.add(peace);
                    peace.setState(GamePiece.State.BOARD);
                    index++;
                }
            }
        } else {
            // An empty edit string means nothing was saved, so pieces keep their constructed
            // state. Saved entries are matched by index, so edit[index] must come from this same
            // block in the same row-major order.
            if (!mPuzzle.getEdit().equals("")) {
                Timber.d("Game edit -> %s", mPuzzle.getEdit());
                edit = mGson.fromJson(mPuzzle.getEdit(), GamePiece[].class);
            }

            int index = 0;
            for (int r = startRow; r < endRow; r++) {
                for (int c = startCol; c < endCol; c++) {
                    final int p = r * col + c;
                    final String shape = piece.getShape(p, col);
                    final GamePiece peace = new GamePiece(index, r - startRow, c - startCol, shape, mPuzzle.getRowSize(),
                                                          mPuzzle.getColSize(), pieceSize
                    );
                    mPieces.add(peace);

                    if (edit != null) {
                        peace.setData(edit[index]);
                    }

                    // Only loose board pieces go into chunks; pieces that share a saved chunk
                    // index end up in one GamePieceChunk, the first of them creating it.
                    if (!(peace.getState() == GamePiece.State.SCROLL || peace.isFixed())) {
                        GamePieceChunk chunk = mChunks.get(peace.getChunkIndex());

                        if (chunk == null) {
                            mChunks.put(peace.getChunkIndex(), new GamePieceChunk(peace));
                        } else {
                            chunk.addPiece(peace);
                        }
                    }

                    index++;
                }
            }

            // The saved tray order is a list of piece indexes; an index is kept only if that piece
            // is still in SCROLL state. Integer.parseInt throws on any entry that is not a number.
            if (!mPuzzle.getScroll().equals("")) {
                Timber.d("Game scroll -> %s", mPuzzle.getScroll());
                String idxs[] = mPuzzle.getScroll().split(",");
                for (String idx : idxs) {
                    final int i = Integer.parseInt(idx);
                    GamePiece scroll = getPiece(i);
                    if (scroll.getState() == GamePiece.State.SCROLL) {
                        mScrollPieces.add(scroll);
                    }
                }
            } else {
                for (GamePiece piece_ : mPieces) {
                    if (piece_.getState() == GamePiece.State.SCROLL) {
                        if (mPuzzle.enableRotation()) {
                            piece_.rotateRandom();
                        }

                        mScrollPieces.add(piece_);
                    }
                }
                Collections.shuffle(mScrollPieces);
                savePuzzle();
            }

            // Chunks are checked only after all pieces are loaded, since a chunk's members may be
            // spread across the whole loop.
            for (int i = 0; i < mChunks.size(); i++) {
                mChunks.valueAt(i).checkChunk(pieceSize);
            }
        }

        if (mPuzzle.isCampaign()) {
            mCampaignPuzzleId = mPuzzle.campaignPuzzleId;
            mCampaignName = mPuzzle.getCampaignName();
        }

        // Starts in build order; sortPieces reorders it once z values exist.
        mOrderedPieces = new ArrayList<>(mPieces);

        setFadeAlphaPiece();
    }

    /**
     * Snaps a dropped or rotated chunk onto whole cells inside mBound with a 150 ms move. Scale 1
     * and state ANIMATING are set first, then the chunk gets a new z. On normal end the picked
     * piece leaves the tray list, the chunk is deselected, optionally checked for neighbours, the
     * tray relaid, faded pieces restored and the game saved. On cancel only deselection happens,
     * and not even that while mIsTapPiece is set.
     */
    private void adjustPieces(final GamePieceChunk chunk, final GamePiece selected, final boolean needCheck) {
        chunk.setScale(1.0f);
        updatePiece(chunk);
        chunk.setState(GamePiece.State.ANIMATING);
        updateZOrders(chunk);

        final Animator2.Listener listener = new Animator2.Listener() {
            @Override
            public void update() {
                updatePiece(chunk);
            }

            @Override
            public void endAnimating(boolean isCanceled) {
                if (isCanceled) {
                    Timber.d("dropOnBoard() animation cancelled. index:%d", selected.getIndex());
                    if (!mIsTapPiece) {
                        deselectChunk(chunk);
                    }
                    updatePiece(chunk);

                } else {
                    Timber.d("dropOnBoard() animation end. index:%d", selected.getIndex());
                    mScrollPieces.remove(selected);
                    deselectChunk(chunk);

                    if (needCheck) {
                        checkPiece(chunk, true);
                    }

                    // Cleared first so the animated relayout is not turned away by its own guard.
                    mIsCalculatingScrollPos = false;
                    setScrollPiecePosition(null, true);
                    updatePiece(chunk);
                    restorePieceAlpha();
                    savePuzzle();
                }
            }
        };

        final float[] beginX = new float[chunk.size()];
        final float[] beginY = new float[chunk.size()];
        final float[] endX = new float[chunk.size()];
        final float[] endY = new float[chunk.size()];
        // Output arrays come in the order endX, endY, beginX, beginY, matching getChunkPosition's
        // parameters.
        getChunkPosition(chunk.getPieces(), endX, endY, beginX, beginY);

        mAnimationManager.animatePositions(chunk.getPieces(), beginX, beginY, endX, endY, listener);
        mAnimationManager.startAnimation(150);

        Timber.d("dropOnBoard() animation start. index:%d", selected.getIndex());
    }

    /**
     * A chunk may become fixed only when its first piece is in its correct place and one more test
     * holds: it holds a corner piece, it is a full-width edge run of a middle block, it has an end
     * piece and at least a third of the block's pieces, or any of its pieces touches an already
     * fixed piece.
     */
    private boolean canFix(GamePieceChunk chunk) {

        if (!chunk.pieceAt(0).isCorrectPosition()) {
            return false;
        }

        if (chunk.containCornerPiece()) {
            return true;
        }

        // The middle blocks of a split picture (1 and 4 for sixths; 1, 2, 5 and 6 for eighths)
        // have no picture corner, so a chunk whose end count equals the block's column count
        // qualifies instead. && binds tighter than ||, so the two split cases are separate
        // alternatives.
        if (mSplitType == FractionResolver.Fraction.SIXTH &&
            (mPuzzle.blockId == 1 || mPuzzle.blockId == 4) &&
            chunk.getEndCount() == mPuzzle.getColSize() ||
            mSplitType == FractionResolver.Fraction.EIGHTH &&
            (mPuzzle.blockId == 1 || mPuzzle.blockId == 2 || mPuzzle.blockId == 5 || mPuzzle.blockId == 6) &&
            chunk.getEndCount() == mPuzzle.getColSize()) {
            return true;
        }

        // mRange / 3 is integer division: with 48 pieces a chunk needs 16 or more plus at least
        // one end piece.
        if (chunk.getEndCount() > 0 && chunk.getPieces().size() >= mRange / 3) {
            return true;
        }

        // getPiece returns null outside the block, so pieces on the block's border just skip the
        // missing sides.
        for (int j = 0; j < chunk.size(); j++) {
            final GamePiece selected = chunk.pieceAt(j);
            final GamePiece left = getPiece(selected.getColIndex() - 1, selected.getRowIndex());
            final GamePiece right = getPiece(selected.getColIndex() + 1, selected.getRowIndex());
            final GamePiece top = getPiece(selected.getColIndex(), selected.getRowIndex() - 1);
            final GamePiece bottom = getPiece(selected.getColIndex(), selected.getRowIndex() + 1);

            if (left != null && left.isFixed()) {
                return true;
            } else if (right != null && right.isFixed()) {
                return true;
            } else if (top != null && top.isFixed()) {
                return true;
            } else if (bottom != null && bottom.isFixed()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects every (piece, neighbour) pair that canConnect accepts. If the chunk can be fixed,
     * the pairs merge, a fixing animation runs and each piece ends fixed. Otherwise, when pairs
     * exist, both sides animate, merge, return to BOARD and checkPiece runs again 100 ms later
     * without sound, so a grown chunk can connect further or become fixed. With no pairs only the
     * drop sound plays, and only when playSe is set.
     */
    private void checkPiece(final GamePieceChunk chunk, final boolean playSe) {
        final List<Pair<GamePiece, GamePiece>> pairs = new ArrayList<>();

        for (int j = 0; j < chunk.size(); j++) {
            final GamePiece selected = chunk.pieceAt(j);
            final GamePiece left = getPiece(selected.getColIndex() - 1, selected.getRowIndex());
            final GamePiece right = getPiece(selected.getColIndex() + 1, selected.getRowIndex());
            final GamePiece top = getPiece(selected.getColIndex(), selected.getRowIndex() - 1);
            final GamePiece bottom = getPiece(selected.getColIndex(), selected.getRowIndex() + 1);

            if (selected.canConnect(left)) {
                pairs.add(new Pair<>(selected, left));
            }

            if (selected.canConnect(right)) {
                pairs.add(new Pair<>(selected, right));
            }

            if (selected.canConnect(top)) {
                pairs.add(new Pair<>(selected, top));
            }

            if (selected.canConnect(bottom)) {
                pairs.add(new Pair<>(selected, bottom));
            }
        }

        if (canFix(chunk)) {

            mIsChunkPiece = true;

            connectPair(pairs, chunk);

            chunk.setState(GamePiece.State.FIXING);

            // The sound is posted on the game thread 256 ms after the fixing animation is set up.
            mHandler.postDelayed(() -> {
                if (mGameNavigator != null) {
                    mGameNavigator.playSe(FenreVikApplication.ButtonType.FIXED);
                }
            }, 256);

            final Animator2.Listener listener = new Animator2.Listener() {
                @Override
                public void update() {
                    updatePiece(chunk);
                }

                @Override
                public void endAnimating(boolean isCanceled) {
                    Timber.d("checkPiece() fixing animation ended.");

                    // Pieces already fixed are skipped so fix() runs once per piece.
                    for (int i1 = 0; i1 < chunk.size(); i1++) {
                        final GamePiece selected = chunk.pieceAt(i1);
                        if (!selected.isFixed()) {
                            selected.fix();
                        }
                    }

                    updateZOrders(chunk);
                    updatePiece(chunk);

                    // A fixed chunk leaves mChunks; countRemainPiece may then post
                    // onNoRemainPiece.
                    mChunks.remove(chunk.getIndex());

                    countRemainPiece();
                    setFadeAlphaPiece();
                    savePuzzle();

                    mIsChunkPiece = false;
                }
            };

            // Lifted to z 2 so the fixing chunk sorts above everything else while it animates.
            setMaxZOrder(chunk);
            updatePiece(chunk);
            mAnimationManager.animateTo(chunk.getPieces(), 0.15f, listener);
            mAnimationManager.startAnimateTo(81, 150);
        } else {
            if (pairs.size() > 0) {
                mIsChunkPiece = true;
                // Unique pieces from both sides of all pairs, so each is reported once per frame.
                final List<GamePiece> occupy = new ArrayList<>();
                for (final Pair<GamePiece, GamePiece> pair : pairs) {
                    if (!occupy.contains(pair.first)) {
                        occupy.add(pair.first);
                    }
                    if (!occupy.contains(pair.second)) {
                        occupy.add(pair.second);
                    }

                    // Both chunks are marked FIXING for the connect animation; endAnimating below
                    // sets every occupied piece back to BOARD.
                    GamePieceChunk mLeft = mChunks.get(pair.first.getChunkIndex());
                    GamePieceChunk mRight = mChunks.get(pair.second.getChunkIndex());

                    if (mLeft != null) {
                        mLeft.setState(GamePiece.State.FIXING);
                    }
                    if (mRight != null) {
                        mRight.setState(GamePiece.State.FIXING);
                    }
                }

                mHandler.postDelayed(() -> {
                    if (mGameNavigator != null) {
                        mGameNavigator.playSe(FenreVikApplication.ButtonType.CONNECT);
                    }
                }, 386);

                final Animator2.Listener listener = new Animator2.Listener() {
                    @Override
                    public void update() {
                        updatePiece(occupy);
                    }

                    @Override
                    public void endAnimating(boolean isCanceled) {
                        // Locks on the listener instance itself, not on the Game.
                        synchronized (this) {
                            Timber.d("checkPiece() connecting animation ended.");
                            connectPair(pairs, chunk);
                            for (final GamePiece selected : occupy) {
                                selected.setState(GamePiece.State.BOARD);
                            }
                            chunk.checkChunk(mPieceSize);
                            deselectChunk(chunk);

                            final List<GamePiece> updated = new ArrayList<>(occupy);
                            updated.addAll(chunk.getPieces());
                            updatePiece(updated);

                            // Runs again on the game thread after 100 ms with sound off, so a
                            // merged chunk gets another chance to connect or become fixed.
                            mHandler.postDelayed(() -> checkPiece(chunk, false), 100);
                            savePuzzle();

                            mIsChunkPiece = false;
                        }
                    }
                };
                updatePiece(occupy);
                mAnimationManager.animateTo(occupy, 0.15f, listener);
                mAnimationManager.startAnimateTo(81, 150);
            } else {
                if (playSe) {
                    mHandler.postDelayed(() -> {
                        if (mGameNavigator != null) {
                            mGameNavigator.playSe(FenreVikApplication.ButtonType.DROP);
                        }
                    }, 6);
                }
            }
        }
    }

    /**
     * Renumbers every z once single pieces reach 2 or chunks reach 1, keeping the bands noted on
     * mZMax apart and away from the selection z of 2.
     */
    private void checkZOrders() {
        if (mZMax >= 2 || mZMaxConnected >= 1) {
            resetZOrder();
        }
    }

    /**
     * For each pair the chunk holding the second piece is merged into chunk; that chunk is removed
     * from mChunks unless it is chunk itself. Pairs whose second piece has no chunk entry are
     * skipped. Afterwards the interstitial check runs.
     */
    private void connectPair(final List<Pair<GamePiece, GamePiece>> pairs, final GamePieceChunk chunk) {
        for (final Pair<GamePiece, GamePiece> pair : pairs) {
            final GamePieceChunk right = mChunks.get(pair.second.getChunkIndex());

            if (right != null) {
                chunk.connect(pair.first, pair.second, right);
                if (!right.equals(chunk)) {
                    mChunks.remove(right.getIndex());
                }
            }
        }

        loadInterstitialIfSuitable();
    }

    /**
     * Board to tray x. Portrait: measured from the tray's left edge, multiplied by the board scale
     * and shifted by the tray scroll; example left -300, x -100, scale 2, scroll 50 gives 350.
     * Landscape: measured from the tray's right edge and scaled, without scroll.
     */
    private float convertPositionBoardToScrollX(final GamePiece piece) {
        if (mIsPortrait) {
            return (piece.getX() - mScrollRect.left) * mPuzzle.getScale() - mPuzzle.getScrollValueX();
        } else {
            return (piece.getX() - mScrollRect.right) * mPuzzle.getScale();
        }
    }

    /**
     * Board to tray y. Portrait measures from the tray's bottom edge; landscape from its top edge
     * minus the vertical scroll, both multiplied by the board scale.
     */
    private float convertPositionBoardToScrollY(final GamePiece piece) {
        if (mIsPortrait) {
            return (piece.getY() - mScrollRect.bottom) * mPuzzle.getScale();
        } else {
            return (piece.getY() - mScrollRect.top) * mPuzzle.getScale() - mPuzzle.getScrollValueY();
        }
    }

    /**
     * Inverse of the portrait board-to-tray x for pieces still in the tray; example left -300,
     * scroll 50, tray x 350, scale 2 gives -300 + 400 / 2 = -100. Other pieces already hold board
     * x.
     */
    private float convertPositionScrollToBoardX(final GamePiece piece) {
        if (piece.getState() != GamePiece.State.SCROLL) {
            return piece.getX();
        }

        float x = mScrollRect.left + (mPuzzle.getScrollValueX() + piece.getX()) / mPuzzle.getScale();

        // clamp into the horizontal range of the scroll rect
        if (mScrollRect.left > x) {
            x = mScrollRect.left;
        } else if (mScrollRect.right < x) {
            x = mScrollRect.right;
        }

        Timber.d("convertPositionScrollToBoardX() scrollRect:(%.0f, %.0f) scroll:%.0f x:%.0f scale:%.2f result:%.0f",
                 mScrollRect.left,
                 mScrollRect.right,
                 mPuzzle.getScrollValueX(),
                 piece.getX(),
                 mPuzzle.getScale(),
                 x
        );
        return x;
    }

    private float convertPositionScrollToBoardY(final GamePiece piece) {
        if (piece.getState() != GamePiece.State.SCROLL) {
            return piece.getY();
        }

        // Clamped so y is never above mScrollRect.top nor below mScrollRect.bottom.
        float y = mScrollRect.top + (mPuzzle.getScrollValueY() + piece.getY()) / mPuzzle.getScale();
        if (mScrollRect.top < y) {
            y = mScrollRect.top;
        } else if (mScrollRect.bottom > y) {
            y = mScrollRect.bottom;
        }
        return y;
    }

    /**
     * Tapping is re-enabled even when chunk is null. Otherwise the chunk returns to BOARD and gets
     * a new z and a grid slot through updateZOrders before deselect.
     */
    private void deselectChunk(final GamePieceChunk chunk) {
        Timber.d("deselectChunk() mDisableTap:%b", mDisableTap);
        resetDisableTap();

        if (chunk == null) {
            return;
        }

        chunk.setState(GamePiece.State.BOARD);
        updateZOrders(chunk);

        chunk.deselect();
    }

    /**
     * Drop onto the board: with no picked piece the chunk is just released; otherwise adjustPieces
     * snaps it to cells and checks neighbours afterwards.
     */
    private void dropOnBoard() {
        resetDisableTap();

        if (mSelectedChunk == null) {
            return;
        }

        final GamePiece selected = mSelectedChunk.getSelectedPiece();

        if (selected == null) {
            deselectChunk(mSelectedChunk);
            updatePiece(mSelectedChunk);
            return;
        }

        adjustPieces(mSelectedChunk, selected, true);
    }

    /**
     * Returns false for multi-piece chunks, so dropPiece falls back to a board drop. A single
     * piece is reinserted at the tray index matching its converted position, given tray scale and
     * state, taken off the tap grid, and the tray relaid with animation.
     */
    private boolean dropOnScroll() {
        if (mSelectedChunk == null || mSelectedChunk.getSelectedPiece() == null) {
            return false;
        }

        if (mSelectedChunk.size() > 1) {
            //ピースが複数ある場合はスクロールに並べない仕様
            return false;
        }

        final GamePiece selected = mSelectedChunk.getSelectedPiece();

        resetDisableTap();
        // Removed first so a piece already placed in the tray during drag is not listed twice.
        mScrollPieces.remove(selected);

        final float x = convertPositionBoardToScrollX(selected);
        final float y = convertPositionBoardToScrollY(selected);
        final int addIndex = getAddPosition(x, y);

        mScrollPieces.add(addIndex, selected);

        selected.setPosition(x, y, 0);
        selected.setScale(mPuzzle.getScale());
        selected.setState(GamePiece.State.SCROLL);

        updatePiece(selected);

        Timber.d("dropOnScroll() addIndex:%d pos:(%f, %f)", addIndex, x, y);

        // Cleared so the following animated layout is not refused by its own guard.
        mIsCalculatingScrollPos = false;
        setScrollPiecePosition(null, true);

        mSelectedChunk = null;

        removePieceFromGrid(selected);
        restorePieceAlpha();

        mHandler.postDelayed(() -> {
            if (mGameNavigator != null) {
                mGameNavigator.playSe(FenreVikApplication.ButtonType.DROP);
            }
        }, 200);
        return true;
    }

    /**
     * Portrait: first tray index whose piece lies right of x; landscape: first index whose piece
     * lies above y, since tray y falls along the tray. Past the end it returns the size, which
     * appends. Example portrait tray at x 40, 120, 200 and x 150 gives 2.
     */
    private int getAddPosition(final float x, final float y) {
        for (int i = 0; i < mScrollPieces.size(); i++) {
            final GamePiece piece = mScrollPieces.get(i);
            if (mIsPortrait) {
                if (x < piece.getX()) {
                    return i;
                }
            } else {
                if (y > piece.getY()) {
                    return i;
                }
            }
        }

        return mScrollPieces.size();
    }

    /**
     * Maps each piece centre to a cell on a colSize × rowSize board centred at the origin: column
     * from the left edge minX, row downward from the top edge maxY. Example: 4 columns of 100
     * gives minX -200; x -40 rounds to column 1, whose centre is -50. The chunk's cell range is
     * then moved as a whole by xDiff/yDiff to sit inside mBound, so its shape is kept.
     */
    private void getChunkPosition(final List<GamePiece> pieces, final float[] endX, final float[] endY, final float[] beginX, final float[] beginY) {
        final float pieceWidth = mPieceSize;
        final float pieceHeight = mPieceSize;

        final float minX = -(mPuzzle.getColSize() * pieceWidth) * 0.5f;
        final float maxY = (mPuzzle.getRowSize() * pieceHeight) * 0.5f;

        int minCol = Integer.MAX_VALUE;
        int maxCol = Integer.MIN_VALUE;

        int minRow = Integer.MAX_VALUE;
        int maxRow = Integer.MIN_VALUE;

        int j;
        for (j = 0; j < pieces.size(); j++) {
            final GamePiece selected = pieces.get(j);

            final int col = Math.round((selected.getX() - (minX + pieceWidth * 0.5f)) / pieceWidth);
            final int row = Math.round(((maxY - pieceHeight * 0.5f) - selected.getY()) / pieceHeight);

            maxCol = Math.max(maxCol, col);
            minCol = Math.min(minCol, col);

            maxRow = Math.max(maxRow, row);
            minRow = Math.min(minRow, row);
        }

        final int currentMinCol = mBound.left;
        final int currentMaxCol = mBound.right;

        final int currentMinRow = mBound.top;
        final int currentMaxRow = mBound.bottom;

        // Low side is checked first, so a chunk wider than the bound is only pushed right (or
        // down).
        int xDiff = 0;
        if (minCol < currentMinCol) {
            xDiff = currentMinCol - minCol;
        } else if (maxCol > currentMaxCol) {
            xDiff = currentMaxCol - maxCol;
        }

        int yDiff = 0;
        if (minRow < currentMinRow) {
            yDiff = currentMinRow - minRow;
        } else if (maxRow > currentMaxRow) {
            yDiff = currentMaxRow - maxRow;
        }

        for (j = 0; j < pieces.size(); j++) {
            final GamePiece selected = pieces.get(j);

            final int col = Math.round((selected.getX() - (minX + pieceWidth * 0.5f)) / pieceWidth) + xDiff;
            final int row = Math.round(((maxY - pieceHeight * 0.5f) - selected.getY()) / pieceHeight) + yDiff;

            endX[j] = minX + pieceWidth * (col + 0.5f);
            endY[j] = maxY - pieceHeight * (row + 0.5f);
            beginX[j] = selected.getX();
            beginY[j] = selected.getY();
        }
    }

    /**
     * Campaign puzzles persist through the campaign source, all others through the plain puzzle
     * source.
     */
    private AbstractPuzzleSource getParentDataSource() {
        return mParent instanceof CampaignPuzzle ? CampaignPuzzleSource.getInstance() : PuzzleDataSource.getInstance();
    }

    /**
     * Row-major: with 5 columns, cell (2, 3) is index 17.
     */
    private int getPieceIndex(final int ox, final int oy) {
        return oy * mPuzzle.getColSize() + ox;
    }

    /**
     * Rebuilds the tap grid for the current bound with cells three pieces wide, snaps every chunk
     * to whole cells, then resetZOrder renumbers z and places every piece on the new grid.
     */
    private void initTapGrid() {
        final float span = mPieceSize * 3;

        final float width = mBound.width() * mPieceSize;
        final float height = mBound.height() * mPieceSize;

        mGrid = new GameGrid(width, height, span);
        int i;
        for (i = 0; i < mChunks.size(); i++) {
            final GamePieceChunk chunk = mChunks.valueAt(i);
            final float[] endX = new float[chunk.size()];
            final float[] endY = new float[chunk.size()];
            final float[] beginX = new float[chunk.size()];
            final float[] beginY = new float[chunk.size()];
            getChunkPosition(chunk.getPieces(), endX, endY, beginX, beginY);

            int j;
            for (j = 0; j < beginX.length; j++) {
                final GamePiece selected = chunk.pieceAt(j);
                selected.setPosition(endX[j], endY[j], selected.getZ());
            }

            updatePiece(chunk);
        }

        resetZOrder();
        updatePiece(mPieces);
    }

    /**
     * In portrait the tray lies below the board (lower y); in landscape it lies to the right
     * (higher x).
     */
    private boolean isContainedInScroll(final GamePiece piece) {
        if (piece == null) {
            return false;
        }

        if (mIsPortrait) {
            return piece.getY() < mScrollRect.top;
        } else {
            return piece.getX() > mScrollRect.left;
        }
    }

    /**
     * Counts pieces still to place: tray pieces plus unfixed single-piece chunks outside the tray.
     * Once that total is 50 or fewer the stored callback runs and is dropped.
     */
    private void loadInterstitialIfSuitable() {
        int count = 0;

        for (final GamePiece peace : getOrderedPieces()) {
            if (!peace.isFixed()) {
                final GamePieceChunk piece = mChunks.get(peace.getChunkIndex());
                if (piece != null && piece.size() == 1 && !mScrollPieces.contains(peace)) {
                    count++;
                }
            }
        }

        if (mInterstitial != null && mScrollPieces.size() + count <= 50) {
            mInterstitial.onReload();
            mInterstitial = null;
        }
    }

    /**
     * Breaks a chunk apart: each piece gets its own index as chunk index before going to the tray,
     * then the chunk entry is removed.
     */
    private void moveChunkToScroll(final GamePieceChunk chunk) {
        for (int i = 0; i < chunk.size(); i++) {
            final GamePiece selected = chunk.pieceAt(i);
            selected.setChunkIndex(selected.getIndex());
            movePieceToScroll(selected);
        }

        mChunks.remove(chunk.getIndex());
    }

    private void moveInvalidChunksToScroll() {
        // Walks backwards because moveChunkToScroll removes entries from mChunks during the loop.
        for (int i = mChunks.size() - 1; i >= 0; i--) {
            final GamePieceChunk chunk = mChunks.valueAt(i);
            if (chunk.isInvalidChunk()) {
                moveChunkToScroll(chunk);
            }
        }
    }

    /**
     * Appends to the end of the tray list; callers relay the tray afterwards.
     */
    private void movePieceToScroll(final GamePiece selected) {
        final float x = convertPositionBoardToScrollX(selected);
        final float y = convertPositionBoardToScrollY(selected);

        mScrollPieces.add(selected);
        selected.setPosition(x, y, 0);
        selected.setScale(mPuzzle.getScale());
        selected.setState(GamePiece.State.SCROLL);
        removePieceFromGrid(selected);
    }

    private void removePieceFromGrid(final GamePiece piece) {
        synchronized (mLockObjectOrderPieces) {
            mGrid.removePieceFromGrid(piece);
        }
    }

    /**
     * Renumbers z from scratch in the current z order: chunks of connected pieces from just above
     * 0, loose single pieces from just above 1, tray and fixed pieces at 0. A chunk's z is set
     * once per member, each time with a higher value, so it keeps the last one. Every piece is
     * then put back on the grid.
     */
    private void resetZOrder() {
        synchronized (mLockObjectOrderPieces) {
            Timber.d("resetZOrder() Z:%f Z_CONN:%f", mZMax, mZMaxConnected);
            mZMax = 1 + 1e-6f;
            mZMaxConnected = 1e-6f;

            sortPieces();
            for (final GamePiece piece : getOrderedPieces()) {
                if (!(piece.getState() == GamePiece.State.SCROLL || piece.isFixed())) {
                    if (piece.isConnected()) {
                        final GamePieceChunk chunk = mChunks.get(piece.getChunkIndex());
                        if (chunk != null) {
                            chunk.setZ(mZMaxConnected);
                            mZMaxConnected += 1e-6f;
                        }
                    } else {
                        piece.setZ(mZMax);
                        mZMax += 1e-6f;
                    }
                } else {
                    piece.setZ(0);
                }
            }

            if (mGrid != null) {
                for (final GamePiece piece : mPieces) {
                    mGrid.putPieceOnGrid(piece);
                }
            }

            Timber.d("resetZOrder() complete. Z:%f Z_CONN:%f", mZMax, mZMaxConnected);
        }
    }

    /**
     * Animates a copy of the list to full alpha over 150 ms; with nothing faded it returns at
     * once.
     */
    private void restorePieceAlpha() {
        if (mFadeAlphaTargetPieces.size() == 0) {
            return;
        }

        final Animator2.Listener listener = new Animator2.Listener() {

            @Override
            public void update() {
                updatePiece(mFadeAlphaTargetPieces);
            }

            @Override
            public void endAnimating(boolean isCanceled) {
                updatePiece(mFadeAlphaTargetPieces);
                Timber.d("restorePieceAlpha() animation ended.");
            }
        };

        mAnimationManager.fadeTo(new ArrayList<>(mFadeAlphaTargetPieces), 1f, listener);
        mAnimationManager.startFade(150);
    }

    private void saveLastOpenDate() {
        // AsyncTask's serial executor runs tasks one at a time in submission order, so writes from
        // this class never overlap.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> getParentDataSource().updateLastOpenDate(mParent).dispose());
    }

    private void savePuzzleTime() {
        AsyncTask.SERIAL_EXECUTOR.execute(() -> getParentDataSource().updatePlayTime(mParent).dispose());
    }

    /**
     * Adds fixed board pieces not yet in the fade list; tray pieces are skipped.
     */
    private void setFadeAlphaPiece() {
        for (final GamePiece piece : mPieces) {
            if (!mFadeAlphaTargetPieces.contains(piece)) {
                if (piece.getState() == GamePiece.State.SCROLL) {
                    continue;
                }

                if (piece.isFixed()) {
                    mFadeAlphaTargetPieces.add(piece);
                }
            }
        }
    }

    private void setMaxZOrder(final GamePieceChunk chunk) {
        synchronized (mLockObjectOrderPieces) {
            // Selected and fixing chunks take z 2, above both bands that resetZOrder assigns.
            chunk.setZ(2);
        }
    }

    /**
     * @param excludePiece exclude this piece from calculation of positions.<br> Use this parameter in dragging piece
     *                     scene because this piece is out of scroll range.
     * @param animate      animate movement of pieces.
     */
    private void setScrollPiecePosition(@Nullable final GamePiece excludePiece, final boolean animate) {
        // Only animated layouts yield to a running one; an immediate layout always proceeds.
        if (animate && mIsCalculatingScrollPos) {
            Timber.d("setScrollPiecePosition() other animation is running.");
            return;
        }

        mIsCalculatingScrollPos = true;

        final List<GamePiece> updatedPieces = new ArrayList<>();
        final List<GamePiece> animationTargetPieces = new ArrayList<>();
        final List<Float> startXs = new ArrayList<>();
        final List<Float> startYs = new ArrayList<>();
        final List<Float> startScales = new ArrayList<>();
        final List<Float> endXs = new ArrayList<>();
        final List<Float> endYs = new ArrayList<>();
        // Tray scale; for example a tray size of 100 with a board size of 200 gives 0.5.
        final float scale = mScrollPieceSize / mPieceSize;

        // Gap beside a piece: 10% of the tray size normally, 30% when the piece has a tab on that
        // side. With tray size 100 that is 10 or 30.
        float currentConvexGap = mScrollPieceSize * 0.1f;
        float currentBlurGap = mScrollPieceSize * 0.25f + mScrollPieceSize * 0.05f;

        if (mIsPortrait) {
            mScrollCurrentMinX = Integer.MIN_VALUE;
            mScrollCurrentMaxX = Integer.MAX_VALUE;

            // Visible span in tray coordinates, widened by one piece and one wide gap on each
            // side. Pieces whose target lies outside jump there at once; the rest animate.
            float startPosition = -mPuzzle.getScrollValueX() - (mScrollPieceSize + currentBlurGap);
            float endPosition = -mPuzzle.getScrollValueX() + mScrollWidth + mScrollPieceSize + currentBlurGap;

            float currentX = mScrollPieceSize / 2.0f + currentConvexGap;
            final float currentY = mScrollHeight / 2.0f;

            Timber.d("setScrollPiecePosition() scroll:(%.1f, %.1f)", startPosition, endPosition);

            for (int idx = 0; idx < mScrollPieces.size(); idx++) {
                final GamePiece piece = mScrollPieces.get(idx);

                if (piece.getState() == GamePiece.State.SCROLL) {

                    if (piece.isConvexLeft()) {
                        currentX += currentBlurGap;
                    } else {
                        currentX += currentConvexGap;
                    }

                    if ((piece.getX() != currentX || piece.getY() != currentY || piece.getScale() != scale)
                        && (excludePiece == null || !excludePiece.equals(piece))) {
                        if (currentX < startPosition || endPosition < currentX) {
                            piece.setScale(scale);
                            piece.setPosition(currentX, currentY, 0);
                            updatedPieces.add(piece);
                        } else {
                            animationTargetPieces.add(piece);
                            startXs.add(piece.getX());
                            endXs.add(currentX);

                            startYs.add(piece.getY());
                            endYs.add(currentY);

                            startScales.add(piece.getScale());
                        }
                    }

                    // The positions of the slots next to the dragged piece become the bounds drag
                    // compares against.
                    if (idx == mCurrentScrollIndex - 1) {
                        mScrollCurrentMinX = currentX;
                    } else if (idx == mCurrentScrollIndex + 1) {
                        mScrollCurrentMaxX = currentX;
                    }

                    currentX += mScrollPieceSize;
                    if (piece.isConvexRight()) {
                        currentX += currentBlurGap;
                    } else {
                        currentX += currentConvexGap;
                    }
                }
            }

            // The last x, less half a piece plus one gap, is reported as the tray width. Example:
            // two plain pieces of 100 give centres at 70 and 190, a final x of 300 and a width of
            // 260.
            currentX = currentX - mScrollPieceSize / 2.0f + currentConvexGap;
            if (mScrollNavigator != null) {
                mScrollNavigator.onChangeScrollSize(currentX, mScrollHeight, animate);
            }
        } else {
            // Landscape mirrors portrait along y: the tray runs downward from y 0 in negative
            // values, centred on x = -width / 2, and the reported length is made positive.
            mScrollCurrentMinY = Integer.MIN_VALUE;
            mScrollCurrentMaxY = Integer.MAX_VALUE;

            float startPosition = -mPuzzle.getScrollValueY() + (mScrollPieceSize + currentBlurGap);
            float endPosition = -mPuzzle.getScrollValueY() - mScrollHeight - (mScrollPieceSize + currentBlurGap);

            float currentX = -mScrollWidth / 2.0f;
            float currentY = -(mScrollPieceSize / 2.0f + currentConvexGap);

            Timber.d("setScrollPiecePosition() scroll:(%.1f, %.1f)", endPosition, startPosition);

            for (int idx = 0; idx < mScrollPieces.size(); idx++) {
                final GamePiece piece = mScrollPieces.get(idx);

                if (piece.getState() == GamePiece.State.SCROLL) {
                    if (piece.isConvexTop()) {
                        currentY -= currentBlurGap;
                    } else {
                        currentY -= currentConvexGap;
                    }

                    if ((piece.getX() != currentX || piece.getY() != currentY || piece.getScale() != scale)
                        && (excludePiece == null || !excludePiece.equals(piece))) {
                        if (currentY < endPosition || startPosition < currentY) {
                            piece.setScale(scale);
                            piece.setPosition(currentX, currentY, 0);
                            updatedPieces.add(piece);
                        } else {
                            animationTargetPieces.add(piece);

                            startXs.add(piece.getX());
                            endXs.add(currentX);

                            startYs.add(piece.getY());
                            endYs.add(currentY);

                            startScales.add(piece.getScale());
                        }
                    }

                    if (idx == mCurrentScrollIndex - 1) {
                        mScrollCurrentMaxY = currentY;
                    } else if (idx == mCurrentScrollIndex + 1) {
                        mScrollCurrentMinY = currentY;
                    }

                    currentY -= mScrollPieceSize;
                    if (piece.isConvexBottom()) {
                        currentY -= currentBlurGap;
                    } else {
                        currentY -= currentConvexGap;
                    }
                }
            }

            // Flips the final negative y into a positive tray height.
            currentY = -currentY - mScrollPieceSize / 2.0f + currentConvexGap;
            if (mScrollNavigator != null) {
                mScrollNavigator.onChangeScrollSize(mScrollWidth, currentY, animate);
            }
        }

        Timber.d("setScrollPiecePosition() animationTargetPieces:%d updatedPieces:%d MIN(%.1f, %.1f) MAX(%f, %f)",
                 animationTargetPieces.size(),
                 updatedPieces.size(),
                 mScrollCurrentMinX,
                 mScrollCurrentMinY,
                 mScrollCurrentMaxX,
                 mScrollCurrentMaxY
        );
        // Pieces outside the visible span are reported here, before any animation starts.
        updatePiece(updatedPieces);

        if (animationTargetPieces.size() == 0) {
            mIsCalculatingScrollPos = false;
            return;
        }

        if (animate) {
            Timber.d("setScrollPiecePosition() animation start. piece size:%d scale:%f\n%s",
                     animationTargetPieces.size(),
                     scale,
                     animationTargetPieces
            );

            final Animator2.Listener listener = new Animator2.Listener() {
                @Override
                public void update() {
                    // A piece picked up mid-animation leaves SCROLL state and is dropped from the
                    // list, so it is no longer reported with the tray.
                    for (int i = animationTargetPieces.size() - 1; i >= 0; i--) {
                        GamePiece piece = animationTargetPieces.get(i);
                        if (!(piece.getState() == GamePiece.State.SCROLL)) {
                            animationTargetPieces.remove(piece);
                        }
                    }

                    updatePiece(animationTargetPieces);
                }

                @Override
                public void endAnimating(boolean isCanceled) {
                    updatePiece(animationTargetPieces);
                    mIsCalculatingScrollPos = false;
                    Timber.d("setScrollPiecePosition() animation end.");
                }
            };

            mAnimationManager.moveAll(animationTargetPieces, startXs, startYs, startScales, endXs, endYs, scale, listener);
            mAnimationManager.startMoveAll(150f);
        } else {
            // Without animation the end positions apply at once, skipping pieces that left the
            // tray meanwhile, and the whole tray is reported.
            for (int i = 0; i < animationTargetPieces.size(); i++) {
                final GamePiece piece = animationTargetPieces.get(i);
                if (piece.getState() == GamePiece.State.SCROLL) {
                    piece.setScale(scale);
                    piece.setPosition(endXs.get(i), endYs.get(i), 0);
                }
            }

            updatePiece(mScrollPieces);
            mIsCalculatingScrollPos = false;
        }
    }

    /**
     * Collections.sort is stable, so equal z keeps the previous order; nulls go last. Assigning a
     * new list leaves any earlier getOrderedPieces copy untouched.
     */
    private void sortPieces() {
        final List<GamePiece> pieces = new ArrayList<>(mOrderedPieces);
        Collections.sort(pieces, (lhs, rhs) -> {
            if (lhs == null) {
                if (rhs == null) {
                    return 0;
                }
                return 1;
            }

            if (rhs == null) {
                return -1;
            }

            return Float.compare(lhs.getZ(), rhs.getZ());
        });

        mOrderedPieces = pieces;
    }

    /**
     * Places hint pieces one at a time: the queue's head is brought out of the tray if needed,
     * moved to its place and fixed, and the next step is posted after interval ms. When the queue
     * empties while pieces remain, chunks that can now be fixed are fixed and onCompleteFixHint
     * reports totalCount. A cancel fixes every queued piece at once and does the same finishing
     * work.
     */
    private void startFixHintAnimation(final Deque<GamePiece> piece, final int totalCount, final float duration, final int interval) {
        final GamePiece selected = piece.poll();

        // Runs on every step, including the final call with an empty queue.
        loadInterstitialIfSuitable();

        if (selected == null) {
            return;
        }

        if (selected.getState() == GamePiece.State.SCROLL) {
            // Portrait uses the piece's converted tray x and the tray's vertical middle; landscape
            // uses the tray's horizontal middle and the converted tray y.
            final float centerX = mIsPortrait ? convertPositionScrollToBoardX(selected) : mScrollRect.left + mScrollRect.width() / 2.0f;
            final float centerY = mIsPortrait ? mScrollRect.bottom - mScrollRect.height() / 2.0f : convertPositionScrollToBoardY(selected);

            selected.setState(GamePiece.State.BOARD);
            selected.setPosition(centerX, centerY, 2);
            updatePiece(selected);

            Timber.d("startFixHintAnimation() change pos. pos:(%f, %f) scroll:%s",
                     centerX,
                     centerY,
                     mScrollRect.toShortString()
            );
        }

        final Animator2.Listener listener = new Animator2.Listener() {
            @Override
            public void update() {
                updatePiece(selected);
            }

            @Override
            public void endAnimating(boolean isCanceled) {
                int i;
                if (isCanceled) {
                    while (!piece.isEmpty()) {
                        final GamePiece selected = piece.poll();

                        if (selected != null) {
                            selected.fix();

                            updatePiece(selected);
                        }
                    }

                    setScrollPiecePosition(null, false);

                    for (i = 0; i < mChunks.size(); i++) {
                        final GamePieceChunk chunk = mChunks.valueAt(i);
                        if (canFix(chunk)) {
                            for (final GamePiece p : chunk.getPieces()) {
                                p.fix();
                            }
                        }
                    }

                    savePuzzle();

                    countRemainPiece();
                    setFadeAlphaPiece();

                    if (mGameNavigator != null) {
                        mGameNavigator.onCompleteFixHint(totalCount);
                    }

                    Timber.d("startFixHintAnimation() animation cancelled.");
                } else {
                    if (mGameNavigator != null) {
                        mGameNavigator.playSe(FenreVikApplication.ButtonType.FIXED);
                    }

                    mScrollPieces.remove(selected);
                    selected.fix();
                    updatePiece(selected);

                    countRemainPiece();

                    final GamePieceChunk chunk = mChunks.get(selected.getChunkIndex());

                    if (chunk != null) {
                        mChunks.remove(chunk.getIndex());
                    }

                    // When the last piece was placed, countRemainPiece has already posted
                    // onNoRemainPiece and onCompleteFixHint is not called.
                    if (!piece.isEmpty()) {
                        mHandler.postDelayed(() -> startFixHintAnimation(piece, totalCount, duration, interval), interval);
                    } else if (mRemainCount > 0) {
                        setScrollPiecePosition(null, false);

                        for (i = 0; i < mChunks.size(); i++) {
                            final GamePieceChunk chunk_ = mChunks.valueAt(i);
                            if (canFix(chunk_)) {
                                for (final GamePiece p : chunk_.getPieces()) {
                                    p.fix();
                                }
                            }
                        }

                        countRemainPiece();
                        savePuzzle();
                        setFadeAlphaPiece();

                        if (mGameNavigator != null) {
                            mGameNavigator.onCompleteFixHint(totalCount);
                        }
                    }
                }
            }
        };

        // SELECTED during the move, so tapTestPiece passes over it.
        selected.setState(GamePiece.State.SELECTED);
        updatePiece(selected);
        mAnimationManager.moveTo(selected, 2f, listener);
        mAnimationManager.startMove(duration);
    }

    private void updateAllPuzzle() {
        // Writes the parent, then every child block, in one background task.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            getParentDataSource().updatePuzzle(mParent);
            for (PuzzleBlock puzzle : mParent.getChildren()) {
                PuzzleBlockSource.getInstance().updateBlock(puzzle);
            }
        });
    }

    /**
     * Wraps the piece in a new one-item list; a null piece or missing callback sends nothing.
     */
    private void updatePiece(final GamePiece piece) {
        if (mPieceNavigator != null && piece != null) {
            final List<GamePiece> pieces = new ArrayList<>();
            pieces.add(piece);
            mPieceNavigator.updatePiece(pieces);
        }
    }

    private void updatePiece(final List<GamePiece> pieces) {
        if (pieces != null) {
            if (mPieceNavigator != null) {
                mPieceNavigator.updatePiece(new ArrayList<>(pieces));
            }
        }
    }

    private void updatePiece(final GamePieceChunk chunk) {
        if (chunk != null) {
            if (mPieceNavigator != null) {
                mPieceNavigator.updatePiece(new ArrayList<>(chunk.getPieces()));
            }
        }
    }

    private void updatePuzzleWithParent(final SaveCallback callback) {
        // Block first, then parent, then the callback, all on the serial background thread; the
        // callback never runs on the caller's thread.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            PuzzleBlockSource.getInstance().updateBlock(mPuzzle);
            getParentDataSource().updatePuzzle(mParent);

            if (callback != null) {
                callback.onComplete();
            }
        });
    }

    /**
     * 呼び出し毎にZOrderValueを加算する
     *
     * @param chunk target of piece.
     */
    private void updateZOrders(final GamePieceChunk chunk) {
        synchronized (mLockObjectOrderPieces) {
            Timber.d("updateZOrders() start.");

            // Fixed chunks keep their z; chunks of two or more take the next connected value and
            // single pieces the next single value, each step 1e-6.
            if (!chunk.isFixed()) {
                if (chunk.size() > 1) {
                    chunk.setZ(mZMaxConnected);
                    mZMaxConnected += 1e-6f;
                } else {
                    chunk.setZ(mZMax);
                    mZMax += 1e-6f;
                }
            }

            // A renumber, when triggered, happens before sorting, so the sort sees the new values.
            checkZOrders();
            sortPieces();

            if (mGrid != null) {
                mGrid.putPieceOnGrid(chunk);
            }

            Timber.d("updateZOrders() end. isFixed:%b", chunk.isFixed());
        }
    }

    /**
     * False when nothing is picked up or the picked piece is already fixed.
     */
    public boolean canMoveSelectedPiece() {
        if (!existSelectedPiece()) {
            return false;
        }
        final GamePiece p = mSelectedChunk.getSelectedPiece();
        return !p.isFixed();
    }

    public void changeIsLockPinchInOut() {
        // Toggles the stored flag that getIsLockPinchInOut reads back, false by default.
        pref.putBoolean("is_locked_pinch_in_out", !getIsLockPinchInOut());
    }

    /**
     * Releases pieces left SELECTED. A single piece over the tray goes through dropOnScroll, which
     * acts on mSelectedChunk; one on the board goes back to BOARD; a piece of a larger chunk, or
     * one with no chunk entry, has that chunk deselected.
     */
    public void changeSelectedStatePieces() {
        for (final GamePiece peace : getOrderedPieces()) {
            if (!peace.isFixed()) {
                if (peace.getState() == GamePiece.State.SELECTED) {
                    final GamePieceChunk chunk = mChunks.get(peace.getChunkIndex());
                    if (chunk != null && chunk.size() == 1) {
                        if (isContainedInScroll(peace)) {
                            dropOnScroll();
                        } else {
                            peace.setState(GamePiece.State.BOARD);
                        }
                    } else {
                        deselectChunk(chunk);
                    }
                }
            }
        }
    }

    /**
     * Does nothing once FINISHED. The pinch-lock tooltip is hidden when no piece is fixed in
     * tutorial mode, or when at least three are fixed otherwise. When nothing remains,
     * onNoRemainPiece is posted on the game thread and read through a local, so the check and the
     * call use the same reference.
     */
    public void countRemainPiece() {
        if (mGameState == GameState.FINISHED) {
            return;
        }

        mRemainCount = 0;
        for (GamePiece piece : mPieces) {
            if (!piece.isFixed()) {
                ++mRemainCount;
            }
        }

        int corretPositionCount = mPieces.size() - mRemainCount;

        boolean isCorrectPositionCount = false;

        if (mIsTutorialStartable) {
            isCorrectPositionCount = (corretPositionCount <= 0);
        } else {
            isCorrectPositionCount = (corretPositionCount >= 3);
        }

        if (isCorrectPositionCount) {
            hideLockToolTip();
        }

        Timber.d("countRemainPiece() mRemainCount:%d", mRemainCount);

        if (mRemainCount == 0) {
            mHandler.post(() -> {
                final GameListener navigator = mGameNavigator;
                if (navigator != null) {
                    navigator.onNoRemainPiece();
                }
            });
        }
    }

    /**
     * quitSafely lets messages already due run and drops those still delayed, so pending sounds,
     * rechecks and hint steps are discarded.
     */
    public void destroy() {
        if (mAnimationManager != null) {
            mAnimationManager.cancel();
        }

        mGameNavigator = null;
        mPieceNavigator = null;
        mScrollNavigator = null;

        mHandler.getLooper().quitSafely();
    }

    /**
     * Moves the picked chunk by the delta at z 2. Multi-piece chunks only move. For a single piece
     * over the tray, the slot is found the first time (index -99) by getAddPosition, afterwards
     * only once the piece passes a neighbour bound, walking further to the farthest slot passed.
     * Leaving the tray removes it from the list and clears the index and bounds so the others
     * close up.
     */
    public void drag(final float deltaX, final float deltaY) {
        if (mSelectedChunk == null) {
            return;
        }

        final GamePiece selected = mSelectedChunk.getSelectedPiece();
        if (selected == null || selected.getState() != GamePiece.State.SELECTED) {
            return;
        }

        mSelectedChunk.move(deltaX, deltaY, 2);
        Timber.d("drag() delta(%.1f, %.1f) index:%d", deltaX, deltaY, selected.getIndex());

        if (mSelectedChunk.size() > 1) {
            updatePiece(mSelectedChunk);
            return;
        }

        updatePiece(mSelectedChunk);

        if (mIsCalculatingScrollPos) {
            Timber.d("drag() scroll animation is running.");
            return;
        }

        if (isContainedInScroll(selected)) {
            final float x = convertPositionBoardToScrollX(selected);
            final float y = convertPositionBoardToScrollY(selected);

            int addIndex = -1;
            if (mCurrentScrollIndex == -99) {
                addIndex = getAddPosition(x, y);
            } else {
                if (mIsPortrait) {
                    Timber.d("drag() check pos. x:%.1f mScrollCurrentMinX:%.1f mScrollCurrentMaxX:%.1f",
                             x,
                             mScrollCurrentMinX,
                             mScrollCurrentMaxX
                    );

                    // Example: current index 3, left bound 200, x 90, slots 1 and 0 at 120 and 40:
                    // the walk passes slot 1 and stops at 0, giving 1.
                    if (x < mScrollCurrentMinX) {
                        addIndex = mCurrentScrollIndex - 1;

                        for (int idx = mCurrentScrollIndex - 2; idx >= 0; idx--) {
                            final GamePiece piece = mScrollPieces.get(idx);
                            if (piece.getX() < x) {
                                break;
                            }
                            addIndex = idx;
                        }
                    } else if (mScrollCurrentMaxX < x) {
                        addIndex = mCurrentScrollIndex + 1;

                        for (int idx = mCurrentScrollIndex + 2; idx < mScrollPieces.size(); idx++) {
                            final GamePiece piece = mScrollPieces.get(idx);
                            if (x < piece.getX()) {
                                break;
                            }
                            addIndex = idx;
                        }
                    }
                } else {
                    Timber.d("drag() check pos. y:%.1f mScrollCurrentMinY:%.1f mScrollCurrentMaxY:%.1f",
                             y,
                             mScrollCurrentMinY,
                             mScrollCurrentMaxY
                    );

                    // Landscape y falls along the tray, so moving below the lower bound means a
                    // higher index.
                    if (y < mScrollCurrentMinY) {
                        addIndex = mCurrentScrollIndex + 1;

                        for (int idx = mCurrentScrollIndex + 2; idx < mScrollPieces.size(); idx++) {
                            final GamePiece piece = mScrollPieces.get(idx);
                            if (piece.getY() < y) {
                                break;
                            }
                            addIndex = idx;
                        }
                    } else if (mScrollCurrentMaxY < y) {
                        addIndex = mCurrentScrollIndex - 1;

                        for (int idx = mCurrentScrollIndex - 2; idx >= 0; idx--) {
                            final GamePiece piece = mScrollPieces.get(idx);
                            if (y < piece.getY()) {
                                break;
                            }
                            addIndex = idx;
                        }
                    }
                }
            }

            if (addIndex != -1) {
                Timber
                        .d("drag() start move animation. mCurrentScrollIndex:%d add:%d piece:%d", mCurrentScrollIndex, addIndex, selected.getIndex());

                mScrollPieces.remove(selected);
                // The list is one shorter after removal, so a slot past the end is pulled back to
                // an append.
                if (addIndex > mScrollPieces.size()) {
                    addIndex = mScrollPieces.size();
                }
                mScrollPieces.add(addIndex, selected);
                mCurrentScrollIndex = addIndex;

                setScrollPiecePosition(selected, true);
            }
        } else {
            if (mScrollPieces.remove(selected)) {
                Timber.d("drag() start remove animation. mCurrentScrollIndex:%d piece:%d",
                         mCurrentScrollIndex,
                         selected.getIndex()
                );
                mCurrentScrollIndex = -99;
                mScrollCurrentMinX = Integer.MIN_VALUE;
                mScrollCurrentMaxX = Integer.MAX_VALUE;

                mScrollCurrentMinY = Integer.MIN_VALUE;
                mScrollCurrentMaxY = Integer.MAX_VALUE;

                setScrollPiecePosition(null, true);
            }
        }
    }

    /**
     * A tray drop is tried first only when the picked piece is over the tray; a multi-piece chunk
     * is refused there and lands on the board.
     */
    public void dropPiece() {
        if (mSelectedChunk == null) {
            return;
        }

        if (isContainedInScroll(mSelectedChunk.getSelectedPiece())) {
            if (dropOnScroll()) {
                return;
            }
        }

        dropOnBoard();
    }

    public boolean enableRotation() {
        return mPuzzle.enableRotation();
    }

    public boolean existSelectedPiece() {
        boolean result = false;
        if (mSelectedChunk == null) {
            result = false;
        } else {
            final GamePiece p = mSelectedChunk.getSelectedPiece();
            result = p != null;
        }
        return result;
    }

    /**
     * ゲームをコンプリートにする
     *
     * @param callback 保存時のコールバック
     */
    public void finishGame(final SaveCallback callback) {

        // Only acts when the last count found no unfixed piece.
        if (mRemainCount != 0) {
            return;
        }

        mGameState = GameState.FINISHED;

        mPuzzle.complete();
        // Keeps the result of completing the parent in mIsUpdatedPlaytime, then writes block and
        // parent.
        mIsUpdatedPlaytime = mParent.complete();

        updatePuzzleWithParent(callback);
    }

    // region GETTER

    public int getBlockCol() {
        return mParent.getBlockCol();
    }

    public int getBlockId() {
        return mPuzzle.blockId;
    }

    public int getBlockRow() {
        return mParent.getBlockRow();
    }

    public String getCampaignName() {
        return mCampaignName;
    }

    public int getCampaignPuzzleId() {
        return mCampaignPuzzleId;
    }

    public int getColSize() {
        return mPuzzle.getColSize();
    }

    public int getCompleteCount() {
        return mParent.getCompleteCount();
    }

    public String getDisplayNo() {
        return mPuzzle.getDisplayNo();
    }

    public GameState getGameState() {
        return mGameState;
    }

    public boolean getIsLockPinchInOut() {
        return pref.getBoolean("is_locked_pinch_in_out", false);
    }

    public int getLastPlayTime() {
        return mParent.getLastPlaytime();
    }

    public int getLevel() {
        return mPuzzle.getLevel();
    }

    public int getNextBlockId(final boolean next) {
        return mParent.getNextBlockId(getBlockId(), next);
    }

    public float getOffsetX() {
        return mPuzzle.getPositionX();
    }

    public float getOffsetY() {
        return mPuzzle.getPositionY();
    }

    /**
     * @return copy of the pieces in z-order.
     */
    public List<GamePiece> getOrderedPieces() {
        return new ArrayList<>(mOrderedPieces);
    }

    /**
     * Null outside the block, which lets the neighbour loops treat border pieces without bounds
     * checks.
     */
    public GamePiece getPiece(final int ox, final int oy) {
        if (0 <= oy && mPuzzle.getRowSize() > oy) {
            if (0 <= ox && mPuzzle.getColSize() > ox) {
                return mPieces.get(getPieceIndex(ox, oy));
            }
        }
        return null;
    }

    public int getPieceCount() {
        // Counts the whole parent picture, not just this block.
        return mParent.getCol() * mParent.getRow();
    }

    public int getPlayTime() {
        return mParent.getPlaytime();
    }

    public int getPoint() {
        return mPuzzle.getPoint();
    }

    public int getPuzzleId() {
        return mParent.getPuzzleId(); // a campaign block's own puzzleId is 0: its puzzle's id keys its files
    }

    public PuzzleModel getParent() {
        return mParent;
    }

    public int getRowSize() {
        return mPuzzle.getRowSize();
    }

    public float getScale() {
        return mPuzzle.getScale();
    }

    public float getScrollValueX() {
        return mPuzzle.getScrollValueX();
    }

    public float getScrollValueY() {
        return mPuzzle.getScrollValueY();
    }

    public String getTitle() {
        return mPuzzle.getTitle();
    }

    public int getTopPlaytime() {
        return mParent.getTopPlaytime();
    }

    public String getType() {
        return mPuzzle.getType();
    }

    /**
     * Hide Lock ToolTip.
     */
    public void hideLockToolTip() {
        // The view turns INVISIBLE as soon as the out animation starts. The start is posted to the
        // main looper because countRemainPiece also runs from the game thread and the background
        // executor.
        if (tooltipPinchInOutLock != null && mContext != null && tooltipPinchInOutLock.getVisibility() == View.VISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.puzzle_tooltip_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    tooltipPinchInOutLock.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                }
            });

            new Handler(Looper.getMainLooper()).post(() -> {
                tooltipPinchInOutLock.startAnimation(animation);
            });
        }
    }

    public boolean isCampaignPuzzle() {
        return mCampaignPuzzleId > -1;
    }

    public boolean isCompleteParent() {
        return mParent.isCompleted();
    }

    public boolean isDifficultPuzzle() {
        return mParent.isDifficultPuzzle();
    }

    public boolean isFinished() {
        return getGameState() == GameState.FINISHED;
    }

    public boolean isReadyToDisplay() {
        return mIsReadyToDraw;
    }

    public boolean isRotate() {
        return mIsRotate;
    }

    /**
     * Long TapしたときのPieceのalphaを下げるAnimationのProcess
     */
    public void longTapPiece() {
        if (mFadeAlphaTargetPieces.size() == 0) {
            return;
        }

        final Animator2.Listener listener = new Animator2.Listener() {

            @Override
            public void update() {
                updatePiece(mFadeAlphaTargetPieces);
            }

            @Override
            public void endAnimating(boolean isCanceled) {
                updatePiece(mFadeAlphaTargetPieces);
                Timber.d("longTapPiece() animation end.");
            }
        };

        // Fades a copy of the fixed pieces to 0.2 alpha over 150 ms; restorePieceAlpha brings them
        // back to 1.
        mAnimationManager.fadeTo(new ArrayList<>(mFadeAlphaTargetPieces), 0.2f, listener);
        mAnimationManager.startFade(150);

        Timber.d("longTapPiece() animation start.");
    }

    /**
     * Sends every loose single piece still on the board to the tray, breaks up chunks that
     * isInvalidChunk reports, then lays the tray out without animation.
     */
    public void moveAllPiecesToScroll() {
        if (mGameNavigator != null) {
            mGameNavigator.playSe(FenreVikApplication.ButtonType.PICK);
        }

        for (final GamePiece peace : getOrderedPieces()) {
            if (!peace.isFixed()) {
                final GamePieceChunk piece = mChunks.get(peace.getChunkIndex());
                if (piece != null && piece.size() == 1) {
                    if (!mScrollPieces.contains(peace)) {
                        movePieceToScroll(peace);
                    }
                }
            }
        }

        moveInvalidChunksToScroll();
        updatePiece(mPieces);

        setScrollPiecePosition(null, false);
    }

    public boolean needToDrawBorderBottom() {
        return mNeedToDrawBorderBottom;
    }

    // endregion

    public boolean needToDrawBorderLeft() {
        return mNeedToDrawBorderLeft;
    }

    public boolean needToDrawBorderRight() {
        return mNeedToDrawBorderRight;
    }

    public boolean needToDrawBorderTop() {
        return mNeedToDrawBorderTop;
    }

    /**
     * A piece dragged through the tray is taken out of the tray list and the rest laid out at
     * once; the chunk is then deselected (it stays in mSelectedChunk) and faded pieces restored.
     */
    public void pause() {
        if (mSelectedChunk != null) {
            final GamePiece selected = mSelectedChunk.getSelectedPiece();
            if (selected != null) {
                if (mScrollPieces.remove(selected)) {
                    setScrollPiecePosition(null, false);
                }
            }
        }

        deselectChunk(mSelectedChunk);
        restorePieceAlpha();

        if (mGameState == GameState.PLAYING) {
            mGameState = GameState.PAUSE;
        }
    }

    public void play() {
        if (mGameState != GameState.FINISHED) {
            mGameState = GameState.PLAYING;
        }
    }

    public void releaseLongTapPiece() {
        deselectChunk(mSelectedChunk);
        updatePiece(mSelectedChunk);
        restorePieceAlpha();

        final GamePieceChunk selectedChunk = mSelectedChunk;
        if (selectedChunk != null && !selectedChunk.isFixed()) {
            // The neighbour check runs on the serial background executor, not on the caller's
            // thread.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> checkPiece(selectedChunk, true));
        }

        Timber.d("releaseLongTapPiece()");
    }

    public void resetDisableTap() {
        mDisableTap = false;
    }

    public void resetGame() {
        mParent.reset();
        updateAllPuzzle();
    }

    public void restartGame() {
        mParent.restart();
        updateAllPuzzle();
    }

    public void runFixHint(final int pieceCount) {
        // 300 ms per move and 300 ms between pieces.
        runFixHint(pieceCount, 300, 300);
    }

    public void savePuzzle() {
        savePuzzle(null);
    }

    /**
     * Must run before any tap test, since it creates mGrid and snaps every chunk to the new bound.
     */
    public void setBound(final Rect bound, final RectF scrollRect) {
        mBound = bound;
        mScrollRect = scrollRect;

        initTapGrid();
    }

    public void setClearAnimationStatus() {
        mGameState = GameState.CLEAR_ANIMATION;
    }

    public void setInterstitialLoader(final ReloadCallback callback) {
        mInterstitial = callback;
    }

    public void setIsRotate(final boolean rotate) {
        mIsRotate = rotate;
    }

    public void setIsTapPiece(final boolean isTap) {
        mIsTapPiece = isTap;
    }

    public void setNavigator(final GameListener gameNavigator) {
        mGameNavigator = gameNavigator;
    }

    public void setOffsetX(final float offsetX) {
        mPuzzle.setPositionX(offsetX);
    }

    public void setOffsetY(final float offsetY) {
        mPuzzle.setPositionY(offsetY);
    }

    public void setPieceUpdateNavigator(final PieceUpdateCallback update) {
        mPieceNavigator = update;
    }

    public void setPlayTime(final int playTime) {
        mParent.setPlaytime(playTime);
        savePuzzleTime();
    }

    public void setScale(final float scale) {
        mPuzzle.setScale(scale);
    }

    /**
     * Tray piece size is the tray's cross size less a margin on each side, divided by 1.5: height
     * 200 and margin 25 give 100. The first call also marks the game ready to draw.
     */
    public void setScrollInfo(final ScrollSizeChangeListener scrollNavigator, final float width, final float height,
                              boolean isPortrait) {
        mScrollNavigator = scrollNavigator;
        mIsPortrait = isPortrait;
        mScrollWidth = width;
        mScrollHeight = height;

        if (mIsPortrait) {
            mScrollPieceSize = (mScrollHeight - mScrollMargin * 2.0f) / 1.5f;
        } else {
            mScrollPieceSize = (mScrollWidth - mScrollMargin * 2.0f) / 1.5f;
        }

        setScrollPiecePosition(null, false);

        mIsReadyToDraw = true;
    }

    public void setScrollRect(final RectF scrollRect) {
        mScrollRect = scrollRect;
    }

    public void setScrollValue(final float x, final float y) {
        mPuzzle.setScrollValueX(x);
        mPuzzle.setScrollValueY(y);
        Timber.d("setScrollValue() value:(%f, %f)", x, y);
    }

    public void setTooltipPinchInOutLock(final TextView lock) {
        tooltipPinchInOutLock = lock;
    }

    /**
     * Rotates the picked chunk around the tapped piece. Each refusal (no piece, rotation off,
     * connect animation running, fixed piece) only deselects. After the rotation, endRotate
     * settles the chunk, neighbours are checked without sound, the game is saved and adjustPieces
     * snaps it to cells without a second check.
     */
    public void tapPiece() {
        final GamePieceChunk selectedChunk = mSelectedChunk;
        if (selectedChunk == null) {
            Timber.d("tapPiece() selected chunk is null.");
            return;
        }

        final GamePiece selected = selectedChunk.getSelectedPiece();
        if (selected == null) {
            deselectChunk(selectedChunk);
            updatePiece(selectedChunk);
            return;
        }

        if (!mPuzzle.enableRotation()) {
            deselectChunk(selectedChunk);
            updatePiece(selectedChunk);

            Timber.d("tapPiece() rotation is disabled.");
            return;
        }

        if (mIsChunkPiece) {
            deselectChunk(selectedChunk);
            updatePiece(selectedChunk);

            Timber.d("tapPiece() rotation is disabled. Now, Piece is chunking.");
            return;
        }

        if (selected.isFixed()) {
            deselectChunk(selectedChunk);
            updatePiece(selectedChunk);

            Timber.d("tapTestPiece() tap fixed piece.");
            return;
        }

        if (mGameNavigator != null) {
            mGameNavigator.playSe(FenreVikApplication.ButtonType.ROTATE);
        }

        final Animator2.Listener listener = new Animator2.Listener() {

            @Override
            public void update() {
                updatePiece(selectedChunk);
            }

            @Override
            public void endAnimating(boolean isCanceled) {
                selectedChunk.endRotate(selected, mPieceSize);
                deselectChunk(selectedChunk);

                checkPiece(selectedChunk, false);

                updatePiece(selectedChunk);
                savePuzzle();

                adjustPieces(selectedChunk, selected, false);

                Timber.d("tapPiece() animation end.");
            }
        };

        for (final GamePiece p : selectedChunk.getPieces()) {
            p.setState(GamePiece.State.ANIMATING);
        }

        updatePiece(selectedChunk);

        mAnimationManager.rotateAround(selectedChunk.getPieces(), selected.getX(), selected.getY(), listener);
        mAnimationManager.startRotate(100);

        Timber.d("tapPiece() animation start.");
    }

    /**
     * Hit test through the grid cell at (x, y): the first listed piece hit that is not in the
     * tray, FIXING or SELECTED wins. A fixed piece consumes the tap without selecting. A missing
     * chunk entry is rebuilt from every piece sharing the chunk index, then the chunk is lifted to
     * z 2 and tapping disabled.
     */
    public boolean tapTestPiece(final float x, final float y) {
        if (mDisableTap || mGameState != GameState.PLAYING) {
            Timber.d("tapTestPiece() disable tap.");
            return false;
        }

        final List<GamePiece> pieces = mGrid.getPieceList(x, y);

        if (pieces != null) {
            for (final GamePiece piece : pieces) {
                if (piece != null && piece.tap(x, y) && piece.getState() != GamePiece.State.SCROLL
                    && piece.getState() != GamePiece.State.FIXING && piece.getState() != GamePiece.State.SELECTED) {
                    if (piece.isFixed()) {
                        Timber.d("tapTestPiece() tap fixed piece.");
                        return true;
                    }

                    GamePieceChunk targetChunk = mChunks.get(piece.getChunkIndex());

                    if (targetChunk == null) {
                        targetChunk = new GamePieceChunk(piece);
                        mChunks.put(piece.getChunkIndex(), targetChunk);

                        for (GamePiece other : mPieces) {
                            if (other.getIndex() != piece.getIndex() && other.getChunkIndex() == piece.getChunkIndex()) {
                                targetChunk.addPiece(other);
                            }
                        }
                    }

                    targetChunk.select(piece.getIndex());
                    setMaxZOrder(targetChunk);
                    mCurrentScrollIndex = -99;

                    Timber.d("tapTestPiece() tap board piece. index:%d chunk:%d", piece.getIndex(), targetChunk.getIndex());

                    updatePiece(targetChunk);
                    mSelectedChunk = targetChunk;

                    Timber.d("tapTestPiece() tap board piece. index:%d", piece.getIndex());

                    mDisableTap = true;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Pulls the tapped tray piece onto the board at its converted position and grows it to scale 1
     * over 150 ms. Start scale is tray scale over board scale: tray 100, board piece 200, board
     * scale 2 gives 0.25. It stays in mScrollPieces, and its index becomes mCurrentScrollIndex for
     * drag.
     */
    public boolean tapTestScroll(final float x, final float y) {
        if (mDisableTap || mIsCalculatingScrollPos || mGameState != GameState.PLAYING) {
            Timber.d("tapTestScroll() disable tap.");
            return false;
        }

        for (final GamePiece selected : mScrollPieces) {
            if (selected.getState() == GamePiece.State.SCROLL && selected.tap(x, y)) {
                mDisableTap = true;

                GamePieceChunk targetChunk = mChunks.get(selected.getChunkIndex());

                if (targetChunk == null) {
                    targetChunk = new GamePieceChunk(selected);
                    mChunks.put(selected.getChunkIndex(), targetChunk);
                }

                final float scale = mScrollPieceSize / mPieceSize;
                final float centerX = mIsPortrait ? convertPositionScrollToBoardX(selected) : mScrollRect.left + mScrollRect.width() / 2.0f;
                final float centerY = mIsPortrait ? mScrollRect.bottom - mScrollRect.height() / 2.0f : convertPositionScrollToBoardY(selected);

                Timber.d("tapTestScroll() pos:(%.1f, %.1f)", centerX, centerY);

                selected.setPosition(centerX, centerY, 2);
                selected.setScale(scale / mPuzzle.getScale());
                targetChunk.select(selected.getIndex());
                updatePiece(selected);

                mCurrentScrollIndex = mScrollPieces.indexOf(selected);
                final Animator2.Listener listener = new Animator2.Listener() {

                    @Override
                    public void update() {
                        if (selected.getState() == GamePiece.State.SELECTED) {
                            updatePiece(selected);
                        }
                    }

                    @Override
                    public void endAnimating(boolean isCanceled) {
                        if (selected.getState() == GamePiece.State.SELECTED) {
                            updatePiece(selected);
                        }

                        Timber.d("tapTestScroll() scale animation end. index:%d", selected.getIndex());
                    }
                };

                mAnimationManager.scaleTo(selected, 1f, listener);
                mAnimationManager.startScale(150);

                mSelectedChunk = targetChunk;

                Timber.d("tapTestScroll() scale animation start. index:%d", selected.getIndex());
                return true;
            }
        }

        return false;
    }

    public boolean visiblePicture() {
        return mPuzzle.visiblePicture();
    }

    /**
     * Picks up to pieceCount random pieces that are neither fixed nor connected; with none,
     * onCompleteFixHint(0) is sent. subList is only a view of the shuffled list, so it is copied
     * into the deque.
     */
    public void runFixHint(final int pieceCount, final float duration, final int interval) {
        Timber.d("runFixHint()");

        countRemainPiece();

        if (mRemainCount == 0) {
            return;
        }

        final List<GamePiece> pieces = new ArrayList<>();

        for (final GamePiece piece : mPieces) {
            if (!piece.isFixed() && !piece.isConnected()) {
                pieces.add(piece);
            }
        }

        Collections.shuffle(pieces);

        final List<GamePiece> lottery = pieces.subList(0, Math.min(pieces.size(), pieceCount));
        final Deque<GamePiece> target = new ArrayDeque<>(lottery);

        if (target.size() == 0) {
            if (mGameNavigator != null) {
                mGameNavigator.onCompleteFixHint(0);
            }

            return;
        }

        startFixHintAnimation(target, lottery.size(), duration, interval);
    }

    /**
     * Skipped once FINISHED. Stores tray order as comma-joined indexes and every piece as JSON in
     * mPieces order, the same forms the constructor reads back. The sync status is set to "1"
     * before block and parent are written on the serial executor.
     */
    public void savePuzzle(final SaveCallback callback) {

        if (mGameState != GameState.FINISHED) {
            final String[] scrolls = new String[mScrollPieces.size()];
            for (int i = 0; i < scrolls.length; i++) {
                scrolls[i] = String.valueOf(mScrollPieces.get(i).getIndex());
            }

            mPuzzle.setScroll(TextUtils.join(",", scrolls));
            mPuzzle.setEdit(mGson.toJson(mPieces));

            mParent.setSyncStatus("1");
            updatePuzzleWithParent(callback);
        }
    }

    /**
     * Null outside 0 to mRange - 1.
     */
    public GamePiece getPiece(final int idx) {
        if (0 <= idx && mRange > idx) {
            return mPieces.get(idx);
        }

        return null;
    }
}
