/*
 * Shows the jigsaw puzzle through an OpenGL ES 2 renderer and turns touch input into game actions:
 * tapping, long-pressing and dragging pieces, scrolling the strip that the renderer reports
 * through isPointInside, panning and pinch-zooming the board, and flinging both. onTouchEvent
 * drives a small state machine in mActionType, which the scale listener, the delayed checks posted
 * to mHandler and the fling runnables also read and change. Time stamps taken on each down, up and
 * pointer event let a delayed check tell whether the press it was posted for is still the current
 * one. init must run before any touch or public call that uses the renderer, because mRenderer,
 * mGame and mHandler are only set there.
 */
package com.fenrevik.jigsaw.puzzle.glview;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.widget.Scroller;

import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.PuzzleTheme;
import com.fenrevik.jigsaw.puzzle.game.Game;

import graphics.gl.Animator2;
import graphics.gl.EglConfigChooser;

import timber.log.Timber;

import app.imaging.AppUtils;

/// <summary>
/// 퍼즐을 출력하는 View
/// </summary>
public class GLPuzzleView extends GLSurfaceView {
    /**
     * Fed only while two or more pointers are down and no piece is being touched or dragged, so a
     * pinch cannot begin during piece handling.
     */
    private ScaleGestureDetector mScaleDetector;
    /**
     * Gesture phase of the current touch sequence; ACTION_UP and ACTION_CANCEL always put it back
     * to NONE.
     */
    private enum TouchAction {
        NONE,
        TAP_PIECE, // 조각을 터치한 상태
        LONG_TAP_PIECE,
        MOVE_PIECE, // 조각을 이동시키는 상태
        SCROLL_X,  // scrolling
        SCROLL_Y,
        TAP_SCROLL,
        MOVE,
    }

    private Game mGame;
    private PuzzleRenderer mRenderer;
    private GestureDetector mGestureDetector;
    private Scroller mGestureScroller;
    private Scroller mAutoScroller;
    private Handler mHandler;
    private PuzzleActivity mActivity;

    private TouchAction mActionType = TouchAction.NONE;
    /**
     * downX/downY hold the active pointer's position at the start of the gesture or after a second
     * finger lands; lastX/lastY hold the previous move position and give the per-event deltas.
     */
    private float downX, downY, lastX, lastY;
    /**
     * Delayed checks capture the down time and act only if it still equals mActionDownTime (no
     * newer press) and mActionDownTime is later than mActionUpTime (no release since).
     */
    private long mActionDownTime = 0;
    private long mActionUpTime = 0;
    private long mPointerDownTime = 0;
    private long mPointerUpTime = 0;
    private VelocityTracker mVelocityTracker = null;
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    /**
     * The four slop and threshold values are multiplied by scaledDensity in the constructor; with
     * a density of 2 they become 10, 30, 24 and 100 pixels.
     */
    private int mTapSlop = 5;
    private int mScrollSlop = 25;
    private int mTouchSlop = 12;
    private int mScrollThreshold = 50;
    /**
     * -1 means no active pointer; ACTION_POINTER_DOWN ignores events while it holds this value.
     */
    private int mActivePointerId = -1;

    /**
     * The context is cast to PuzzleActivity, so inflating the view in any other context throws a
     * ClassCastException; in the layout editor construction stops right after the super call.
     */
    public GLPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }

        setEGLContextClientVersion(2);
        setEGLConfigChooser(new EglConfigChooser());

        mActivity = (PuzzleActivity) context;
        mGestureScroller = new Scroller(context);
        mAutoScroller = new Scroller(context);
        // onFling starts a horizontal fling of the strip scroller between minScrollX and 0, with
        // the vertical range fixed at 0. The detector is fed before the switch in onTouchEvent, so
        // on ACTION_UP this runs first, and a SCROLL_X gesture then restarts the same scroller
        // with its own damped velocity.
        mGestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(final MotionEvent downEvent, final MotionEvent upEvent, final float velocityX, final float velocityY) {
                Timber.d("onFling() velocity(%f, %f)", velocityX, velocityY);
                // the velocity parameters tell us how fast the user was moving his finger when it left the screen.
                mGestureScroller.fling((int) mRenderer.getScrollX(), 0, (int) velocityX, 0, (int) mRenderer.minScrollX(), 0, 0, 0);
                return true;
            }
        });

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float scaledDensity = metrics.scaledDensity;
        // Compound assignment casts back to int, so a density of 1.5 turns 5 into 7 rather than
        // 7.5.
        mTapSlop *= scaledDensity;
        mScrollSlop = (int) (15 * scaledDensity);
        mTouchSlop *= scaledDensity;
        mScrollThreshold *= scaledDensity;

        // Scale Detector
        ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Timber.d("onScale");
                zoomBoard(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Timber.d("onScaleBegin");
                // A pinch ends a long press, and MOVE keeps the single-finger piece branches in
                // onTouchEvent from running while the board is being zoomed.
                if (mActionType == TouchAction.LONG_TAP_PIECE) {
                    mGame.releaseLongTapPiece();
                }
                mActionType = TouchAction.MOVE;
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                Timber.d("onScaleEnd");
                mActionType = TouchAction.NONE;
                super.onScaleEnd(detector);
            }
        };
        mScaleDetector = new ScaleGestureDetector(mActivity, scaleListener);

    }

    /**
     * Runs 150 ms after a press inside the strip; if the finger has not moved far enough to choose
     * between scrolling and dragging, a piece found under the press point is picked up, so holding
     * still on a strip piece starts a drag.
     */
    private void checkTapScroll(final long downTime) {
        Timber.d("ACTION_DOWN mActionType:%s start:%d end:%d", mActionType, mActionDownTime, mActionUpTime);
        // Tap scroll으로 조각 활성화
        if (mActionType == TouchAction.TAP_SCROLL && downTime == mActionDownTime && mActionDownTime > mActionUpTime) {
            float glX = mRenderer.toLocalX(downX);
            float glY = mRenderer.toLocalY(downY);
            if (mGame.tapTestScroll(glX, glY)) {
                mActionType = TouchAction.MOVE_PIECE;
                Timber.d("ACTION_DOWN mActionType:%s", mActionType);
            }
        }
    }

    /**
     * Runs 200 ms after a press on a board piece; if the touch is still a plain tap (not yet past
     * the tap slop), it becomes a long press.
     */
    private void checkLongTapPiece(final long downTime) {
        Timber.d("ACTION_DOWN mActionType:%s", mActionType);
        if (mActionType == TouchAction.TAP_PIECE && downTime == mActionDownTime && mActionDownTime > mActionUpTime) {
            mActionType = TouchAction.LONG_TAP_PIECE;
            mGame.longTapPiece();
            Timber.d("ACTION_DOWN mActionType:%s", mActionType);
        }
    }

    private void onPauseRenderer() {
        mRenderer.pauseRendering();
    }

    /**
     * Pauses the whole GL thread, unlike pauseRenderer, which only queues the renderer's own pause
     * onto that thread.
     */
    public void pauseRendering() {
        onPause();
    }

    public void pauseRenderer() {
        queueEvent(this::onPauseRenderer);
    }

    public void resumeRendering() {
        onResume();
    }

    public void fitCenter(final Animator2.Listener listener, final boolean isHighRes) {
        mRenderer.animateScale(listener, isHighRes);
    }

    /**
     * Records the size only when both dimensions are exact; zoomBoard's centre and the pan tooltip
     * threshold use it, so both read 0 until an exact measure arrives.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            if (mViewWidth != width || mViewHeight != height) {
                mViewWidth = width;
                mViewHeight = height;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside the PLAYING state every event is consumed and ignored, so no gesture state is
        // built or reset.
        if (mGame.getGameState() != Game.GameState.PLAYING) {
            return true;
        }


        // 조각 이동중인 상황도 아니고 조각을 터치한 상황도 아닌 경우 스케일을 업데이트한다.
        if (mActionType != TouchAction.MOVE_PIECE && mActionType != TouchAction.TAP_PIECE && event.getPointerCount() >= 2) {
            mScaleDetector.onTouchEvent(event);
        }

        // Exceptions thrown by the gesture detector are logged and dropped so the rest of the
        // event is still handled.
        try {
            mGestureDetector.onTouchEvent(event);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }

        // Get the pointer ID
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Timber.d("ACTION_DOWN pointerId:%d", pointerId);
                // A new press while a gesture state is still set is consumed without resetting
                // anything.
                if (mActionType != TouchAction.NONE) {
                    return true;
                }

                // 유저가 터치한 순간 자동 스크롤링 task를 멈추어 버린다.
                if (!mAutoScroller.isFinished()) {
                    mAutoScroller.forceFinished(true);
                }

                // 속도 추적기를 초기화합니다.
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }

                // 속도 추적기에 새로운 사건을 추가합니다.
                mVelocityTracker.addMovement(event);

                mActivePointerId = pointerId;

                long downTime = System.currentTimeMillis();
                mActionDownTime = downTime;
                downX = event.getX(event.findPointerIndex(mActivePointerId));
                downY = event.getY(event.findPointerIndex(mActivePointerId));

                if (mGame.getGameState() != Game.GameState.PLAYING) {
                    return true;
                }

                Timber.d("ACTION_DOWN POS:(%2f, %2f)", downX, downY);
                // Presses inside the strip are tested in the renderer's local coordinates, while
                // presses elsewhere are tested against board pieces in world coordinates; a press
                // that hits neither leaves the state NONE, so moving pans the board.
                if (mRenderer.isPointInside(downX, downY)) {
                    mActionType = TouchAction.TAP_SCROLL;
                    Timber.d("ACTION_DOWN mActionType:%s", mActionType);
                    mGestureScroller.forceFinished(true);
                    // tap scroll으로 퍼즐조각을 활성화 시키기 위한 코드
                    mHandler.postDelayed(() -> checkTapScroll(downTime), 150);
                } else {
                    float glX = mRenderer.screenToWorldX(downX);
                    float glY = mRenderer.screenToWorldY(downY);
                    Timber.d("ACTION_DOWN GL:(%2f, %2f)", glX, glY);
                    if (mGame.tapTestPiece(glX, glY)) {
                        mActionType = TouchAction.TAP_PIECE;
                        mGame.setIsTapPiece(true);
                        Timber.d("ACTION_DOWN mActionType:%s", mActionType);
                        // long tap piece으로 퍼즐조각을 활성화 시키기 위한 코드
                        mHandler.postDelayed(() -> checkLongTapPiece(downTime), 200);
                    }
                }

                lastX = downX;
                lastY = downY;
                break;

            // Each gesture is finished by its phase: a dragged piece is dropped, a tap is
            // delivered, a long press is released, and a strip scroll is flung and animated.
            case MotionEvent.ACTION_UP:
                mActionUpTime = System.currentTimeMillis();
                Timber.d("ACTION_UP pointerId:%d mActionType:%s time %d", pointerId, mActionType, (mActionUpTime - mActionDownTime));
                if (mActionType == TouchAction.MOVE_PIECE) {
                    lastX = event.getX(event.findPointerIndex(pointerId));
                    lastY = event.getY(event.findPointerIndex(pointerId));
                    mGame.dropPiece();
                } else if (mActionType == TouchAction.TAP_PIECE) {
                    mGame.tapPiece();
                } else if (mActionType == TouchAction.LONG_TAP_PIECE) {
                    mGame.releaseLongTapPiece();
                } else if (mActionType == TouchAction.SCROLL_X) {
                    if (mVelocityTracker != null) {
                        // X축으로만 fling한다.
                        float velocityX = 0.4f * mVelocityTracker.getXVelocity();
                        Timber.d("scroller velocityX:%f", velocityX);
                        mGestureScroller.fling((int) mRenderer.getScrollX(), 0, (int) velocityX, 0, (int) mRenderer.minScrollX(), 0, 0, 0);
                    }

                    // get the control to the UI thread to animate the view
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // stop once the view has been released
                            if (mActivity == null) {
                                return;
                            }

                            mGestureScroller.computeScrollOffset();
                            clampScrollX(mGestureScroller.getCurrX());
                            Timber.d("scroller currX:%d", mGestureScroller.getCurrX());

                            if (!mGestureScroller.isFinished()) {
                                mHandler.postDelayed(this, 10);
                            } else {
                                mRenderer.playHint();
                            }
                        }
                    });
                } else if (mActionType == TouchAction.SCROLL_Y) {
                    if (mVelocityTracker != null) {
                        // Y축으로만 fling한다.
                        float velocityY = -0.4f * mVelocityTracker.getYVelocity();
                        Timber.d("scroller velocityY:%f", velocityY);
                        mGestureScroller.fling(0, (int) mRenderer.getScrollY(), 0, (int) velocityY, 0, 0, 0, (int) mRenderer.maxScrollY());
                    }

                    // get the control to the UI thread to animate the view
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // stop once the view has been released
                            if (mActivity == null) {
                                return;
                            }

                            mGestureScroller.computeScrollOffset();
                            clampScrollY(mGestureScroller.getCurrY());
                            Timber.d("scroller currY:%d", mGestureScroller.getCurrY());

                            if (!mGestureScroller.isFinished()) {
                                mHandler.postDelayed(this, 10);
                            } else {
                                mRenderer.playHint();
                            }
                        }
                    });
                }

                // 보드를 관성 스크롤한다.
                if (mActionType == TouchAction.NONE || mActionType == TouchAction.MOVE) {
                    startFling();
                }

                // 활성 포인터를 초기화한다.
                mActivePointerId = -1;
                mActionType = TouchAction.NONE;

                // 게임 맵에 있는 모든 퍼즐 조각들의 선택상태를 일치시킨다.
                mGame.changeSelectedStatePieces();
                mGame.resetDisableTap();
                mGame.setIsTapPiece(false);

                performClick();
                break;

            case MotionEvent.ACTION_MOVE:
                Timber.d("ACTION_MOVE pointerId:%d mActionType:%s", pointerId, mActionType);
                // Because the action index is 0 for moves, this compares the first pointer's id,
                // so moves are handled only while the active pointer sits at index 0.
                if (pointerId != mActivePointerId) {
                    break;
                }

                // 속도계산을 위한 VelocityTracker instance에 새로운 사건을 인가
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                }
                mVelocityTracker.addMovement(event);

                // 초당 픽셀 단위로 속도를 계산한다.
                mVelocityTracker.computeCurrentVelocity(1000);

                // 활성 포인터의 현재 위치
                final float x = event.getX(event.findPointerIndex(mActivePointerId));
                final float y = event.getY(event.findPointerIndex(mActivePointerId));

                // 조각을 터치한 상태에서 충분히 움직이면 조각 이동으로 바꾼다.
                if (mActionType == TouchAction.TAP_PIECE) {
                    if (mGame.canMoveSelectedPiece()) {
                        float distance = AppUtils.distance(downX, x, downY, y);
                        if (distance > mTapSlop) {
                            mActionType = TouchAction.MOVE_PIECE;
                        }
                    } else {
                        // 선택한 조각을 이동할 수 없으면 mTouchSlop을 넘게 움직였을 때 터치를 취소한다.
                        float dx = Math.abs(downX - x);
                        float dy = Math.abs(downY - y);
                        if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                            mActionType = TouchAction.NONE;
                        }
                    }
                } else if (mActionType == TouchAction.LONG_TAP_PIECE && mGame.canMoveSelectedPiece()) {
                    mActionType = TouchAction.MOVE_PIECE;
                }

                // 조각 이동의 경우
                if (mActionType == TouchAction.MOVE_PIECE) {
                    // Screen-pixel deltas are divided by the board scale and Y is flipped for
                    // world space; at scale 2 a move of 10 px right and 6 px down calls drag(5,
                    // -3).
                    float glDX = (x - lastX) / mRenderer.getScale();
                    float glDY = (lastY - y) / mRenderer.getScale();
                    mGame.drag(glDX, glDY);
                } else if (mActionType == TouchAction.TAP_SCROLL) {
                    // In portrait the strip scrolls horizontally. With minScrollX at 0 there is
                    // nothing to scroll, so any move tries to pull a piece. Otherwise a large
                    // horizontal move scrolls, a vertical move past mScrollSlop pulls a piece, and
                    // a smaller horizontal move past mTouchSlop scrolls. With density 2, dx = -40
                    // and dy = 10 fail the 100 and 30 tests and pass 24, giving SCROLL_X; if no
                    // test passes, the state stays TAP_SCROLL and the next move decides again.
                    if (mRenderer.isPortrait()) {
                        if (mRenderer.minScrollX() == 0) {
                            mActionType = TouchAction.MOVE_PIECE;
                        } else {
                            float distX = downX - x;
                            float distY = Math.abs(downY - y);
                            Timber.d("ACTION_MOVE portrait distance:(%.1f, %.1f)", distX, distY);
                            if (Math.abs(distX) > mScrollThreshold) {
                                mActionType = TouchAction.SCROLL_X;
                            } else if (distY > mScrollSlop) {
                                mActionType = TouchAction.MOVE_PIECE;
                            } else if (Math.abs(distX) > mTouchSlop) {
                                mActionType = TouchAction.SCROLL_X;
                            }
                        }
                        // MOVE_PIECE is only provisional here: it reverts to TAP_SCROLL unless a
                        // strip piece lies under the original press point, so pulling on empty
                        // strip space stays undecided.
                        if (mActionType == TouchAction.MOVE_PIECE) {
                            // test tap scroll pieces
                            mActionType = TouchAction.TAP_SCROLL;
                            float glX = mRenderer.toLocalX(downX);
                            float glY = mRenderer.toLocalY(downY);
                            if (mGame.tapTestScroll(glX, glY)) {
                                mActionType = TouchAction.MOVE_PIECE;
                                Timber.d("ACTION_MOVE tap scroll piece. mActionType:%s", mActionType);
                            }
                        }
                    } else {
                        // Landscape mirrors the portrait rules with the strip scrolling
                        // vertically, bounded by maxScrollY.
                        if (mRenderer.maxScrollY() == 0) {
                            mActionType = TouchAction.MOVE_PIECE;
                        } else {
                            float distX = Math.abs(downX - x);
                            float distY = downY - y;
                            Timber.d("ACTION_MOVE landscape distance:(%.1f, %.1f)", distX, distY);
                            if (Math.abs(distY) > mScrollThreshold) {
                                mActionType = TouchAction.SCROLL_Y;
                            } else if (distX > mScrollSlop) {
                                mActionType = TouchAction.MOVE_PIECE;
                            } else if (Math.abs(distY) > mTouchSlop) {
                                mActionType = TouchAction.SCROLL_Y;
                            }
                        }
                        if (mActionType == TouchAction.MOVE_PIECE) {
                            // test tap scroll pieces
                            mActionType = TouchAction.TAP_SCROLL;
                            float glX = mRenderer.toLocalX(downX);
                            float glY = mRenderer.toLocalY(downY);
                            if (mGame.tapTestScroll(glX, glY)) {
                                mActionType = TouchAction.MOVE_PIECE;
                                Timber.d("ACTION_MOVE tap scroll piece. mActionType:%s", mActionType);
                            }
                        }
                    }
                }

                // The strip scrolls by the per-event delta, with Y taken as lastY - y so an upward
                // drag raises scroll Y, and running renderer animations are stopped.
                if (mActionType == TouchAction.SCROLL_X) {
                    scrollByX(x - lastX);
                    mRenderer.stopAnimations();
                } else if (mActionType == TouchAction.SCROLL_Y) {
                    scrollByY(lastY - y);
                    mRenderer.stopAnimations();
                }

                // 터치한 상태가 아무것도 안했거나 이동상태일때
                if (mActionType == TouchAction.NONE || mActionType == TouchAction.MOVE) {
                    float dx = x - lastX;
                    float dy = lastY - y;
                    float offsetX = mRenderer.getOffsetX() + dx;
                    float offsetY = mRenderer.getOffsetY() + dy;
                    mRenderer.setClampedOffset(offsetX, offsetY);

                    float distance = AppUtils.distance(downX, x, downY, y);
                    if (distance > mViewWidth * 0.022222223f) {
                        if (mActivity != null) mActivity.showLockTooltipIfNeeded();
                    }
                }

                lastX = x;
                lastY = y;
                break;

            // A second finger re-bases the press and last positions on the active pointer so the
            // next delta does not jump. During a piece tap or drag it starts a 300 ms timer that
            // ends piece handling if no finger lifts in the meantime.
            case MotionEvent.ACTION_POINTER_DOWN:
                Timber.d("ACTION_POINTER_DOWN pointerId:%d", pointerId);
                if (event.findPointerIndex(mActivePointerId) == -1) {
                    return true;
                }
                downX = event.getX(event.findPointerIndex(mActivePointerId));
                downY = event.getY(event.findPointerIndex(mActivePointerId));
                if (mActionType == TouchAction.MOVE_PIECE || mActionType == TouchAction.TAP_PIECE) {
                    long pointerDownTime = mPointerDownTime = System.currentTimeMillis();
                    mHandler.postDelayed(() -> handlePieceTapTimeout(pointerDownTime), 300);
                }
                lastX = downX;
                lastY = downY;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                Timber.d("ACTION_POINTER_UP pointerId:%d", pointerId);
                mPointerUpTime = System.currentTimeMillis();
                if (pointerId == mActivePointerId) {
                    // Only two pointers are considered, so the pointer at index 1 takes over when
                    // index 0 lifts, and index 0 takes over otherwise; last position is re-based
                    // to avoid a jump.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            // Same cleanup as ACTION_UP, but with no fling, no tap delivery and no performClick.
            case MotionEvent.ACTION_CANCEL:
                Timber.d("ACTION_CANCEL pointerId:%d mActionType:%s", pointerId, mActionType);
                mActionUpTime = System.currentTimeMillis();
                if (mActionType == TouchAction.MOVE_PIECE) {
                    mGame.dropPiece();
                } else if (mActionType == TouchAction.LONG_TAP_PIECE) {
                    mGame.releaseLongTapPiece();
                }
                mActivePointerId = -1;
                mActionType = TouchAction.NONE;
                mGame.changeSelectedStatePieces();
                mGame.resetDisableTap();
                mGame.setIsTapPiece(false);
                break;
            default:
                break;
        }

        // Runs after every handled event except early returns, passing the renderer's current
        // bounds to the game.
        RectF rect = mRenderer.getBoundsRect();
        mGame.setScrollRect(rect);
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Still-current two-finger press: a dragged piece is dropped, a pending tap is delivered, and
     * the state becomes MOVE. The scale detector and board panning then take over, and the piece
     * branches stop running. Any pointer lift since the timer started updates mPointerUpTime,
     * which cancels this.
     */
    private void handlePieceTapTimeout(final long startTime) {
        Timber.d("ACTION_MOVE mActionType:%s start:%d end:%d", mActionType, mPointerDownTime, mPointerUpTime);
        if (startTime == mPointerDownTime && mPointerDownTime > mPointerUpTime) {
            if (mActionType == TouchAction.MOVE_PIECE) {
                mGame.dropPiece();
            } else {
                if (mActionType == TouchAction.TAP_PIECE) {
                    mGame.tapPiece();
                }
            }

            mActionType = TouchAction.MOVE;
        }
    }

    /**
     * Adds the delta to the current strip scroll; a result outside the range is dropped rather
     * than pinned to the edge.
     */
    private void scrollByX(float dx)
    {
        float newPos = mRenderer.getScrollX() + dx;
        clampScrollX(newPos);
    }

    /**
     * Valid strip X positions run from minScrollX up to 0; with a current X of -10 and dx of +20
     * the result 10 is rejected and X stays -10.
     */
    private void  clampScrollX(float newPos)
    {
        if (0 < newPos || newPos < mRenderer.minScrollX()) {
            return;
        }
        mRenderer.setScrollX(newPos);
    }

    private void scrollByY(float dy)
    {
        float newPos = mRenderer.getScrollY() + dy;
        clampScrollY(newPos);
    }

    /**
     * Valid strip Y positions run from 0 to maxScrollY; out-of-range positions leave the scroll
     * unchanged.
     */
    private void clampScrollY(float newPos)
    {
        if (newPos < 0 || mRenderer.maxScrollY() < newPos) {
            return;
        }
        mRenderer.setScrollY(newPos);
    }

    /**
     * Does nothing while pinch zoom is locked in the game. Otherwise it turns the focus point into
     * board units relative to the view centre, then lets the renderer zoom about it. For a
     * 1000x2000 view, focus (700, 800), offset (50, -100) and scale 2, the point is x = (700 - 500
     * - 50) / 2 = 75 and y = (-800 + 1000 + 100) / 2 = 150.
     */
    private void zoomBoard(float factor, float focusX, float focusY)
    {
        if (mGame.getIsLockPinchInOut()) return;

        if (null != mActivity) mActivity.showLockTooltipIfNeeded();

        float scale = mRenderer.getScale();
        float newScale = scale * factor;
        Timber.d("changeSize scale:%f factor:%f", newScale, factor);

        float centerX = mViewWidth / 2.0f;
        float centerY = mViewHeight / 2.0f;

        // 포커스 지점을 화면 중심 기준의 보드 좌표로 변환한다.
        float x = (focusX - centerX - mRenderer.getOffsetX());
        x /= scale;
        float y = (-focusY + centerY - mRenderer.getOffsetY());
        y /= scale;
        float newCenter = mRenderer.zoomAt(newScale, x, y);

        // A positive result from zoomAt clears the state to NONE unless a two-finger move is in
        // progress.
        if (0 < newCenter && mActionType != TouchAction.MOVE) {
            mActionType = TouchAction.NONE;
        }
    }

    /**
     * Flings the board offset within the renderer's frame rect using damped velocities, Y negated
     * for world space, and then posts the runnable that applies it; without a velocity tracker the
     * runnable is still posted.
     */
    private void startFling()
    {
        RectF rect = mRenderer.getFrameRect();

        if (mVelocityTracker != null) {
            float velocityX = 0.4f * mVelocityTracker.getXVelocity();
            float velocityY = -0.4f * mVelocityTracker.getYVelocity();
            Timber.d("scroller velocityX:%f velocityY:%f", velocityX, velocityY);
            mAutoScroller.fling((int) mRenderer.getOffsetX(), (int) mRenderer.getOffsetY(), (int) velocityX, (int) velocityY, (int) rect.left, (int) rect.right, (int) rect.top, (int) rect.bottom);
        }

        mHandler.post(flingRunnable);
    }

    /**
     * Applies the fling position every 10 ms through the renderer's clamp; it stops when the
     * scroller finishes or when a new gesture changes the state from NONE, and ACTION_DOWN also
     * force-finishes this scroller.
     */
    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGame == null || mRenderer == null) {
                return;
            }

            mAutoScroller.computeScrollOffset();

            int newX = mAutoScroller.getCurrX();
            int newY = mAutoScroller.getCurrY();

            mRenderer.setClampedOffset(newX, newY);
            Timber.d("scroller x:%d y:%d", newX, newY);

            // 사용자가 다시 터치하기 전까지만 계속한다.
            if (!mAutoScroller.isFinished() && mActionType == TouchAction.NONE ) {
                mHandler.postDelayed(this, 10);
            }
        }
    };

    private void setRendererFlag(boolean flag)
    {
        mRenderer.setAlternateColors(flag);
    }

    private void setPuzzle(PuzzleTheme puzzle)
    {
        mRenderer.setPuzzleImage(puzzle);
    }


    /**
     * Queued onto the GL thread so the renderer's colour flag changes between frames rather than
     * from the UI thread.
     */
    public void setPictureVisible(boolean flag)
    {
        queueEvent(() -> setRendererFlag(flag));
    }

    /// 그림자 가시 여부
    public void setShadowVisibility(boolean visible)
    {
        mRenderer.setHighlight(visible);
    }

    /**
     * The new theme image is handed to the renderer on the GL thread through queueEvent.
     */
    public void applyTheme(PuzzleTheme puzzle)
    {
        queueEvent(() -> setPuzzle(puzzle));
    }

    public void onImagesReady()
    {
        mRenderer.markRefresh();
    }

    /**
     * Clearing mActivity stops the strip fling runnables at their next tick. The velocity tracker
     * is recycled and set to null, so the next press obtains a new one.
     */
    public void release() {
        mActivity = null;
        mGestureScroller.forceFinished(true);
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (mRenderer != null) {
            mRenderer.release();
        }
    }

    /**
     * setRenderer may be called only once per GLSurfaceView. The Handler binds to the calling
     * thread's looper, which the delayed tap checks and fling runnables then run on.
     */
    public void init(Game game, PuzzleTheme puzzle, boolean alternate)
    {
        mRenderer = new PuzzleRenderer(mActivity, game, puzzle, alternate);
        setRenderer(mRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mGame = game;
        mHandler = new Handler();
    }
}
