/*
 * Keeps one mesh per puzzle piece and packs every piece's quad into three groups by piece state
 * (normal, scrolling, selected), each with a puzzle-textured buffer and an overlay-textured
 * buffer. Construction builds the meshes, loads both textures and uploads the first arrays with
 * one shared index list. Game changes arrive through updatePiece, which clones the pieces and, on
 * a serial background executor, refreshes the meshes, repacks the CPU-side arrays and marks the
 * state NEED_UPDATE_BUFFER. The next draw call copies those arrays into the GL buffers and then
 * draws, overlay first and puzzle texture second. Repacking and the copy into GL buffers run under
 * the same lock.
 */
package com.fenrevik.jigsaw.puzzle.glview;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.jigsaw.puzzle.game.GamePiece;

import app.cache.ImageCacheFiles;
import graphics.gl.RenderObject;
import graphics.gl.Texture;
import graphics.gl.VertexBuffer;
import graphics.gl.ViewProjection;
import shader.BufferUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * 游戏碎片渲染类
 * <p>
 * 持有各碎片的网格 {@link PieceMesh}，按碎片状态（普通、滚动、选中）把各网格的顶点、重影顶点和纹理坐标合并到
 * {@link #normalVertices}、{@link #scrollVertices}、{@link #selectedVertices}、
 * {@link #normalOverlayVertices}、{@link #scrollOverlayVertices}、{@link #selectedOverlayVertices} 等数组，
 * 再分别存入 {@link #normalBuffer}、{@link #scrollBuffer}、{@link #selectedBuffer}、
 * {@link #normalOverlayBuffer}、{@link #scrollOverlayBuffer}、{@link #selectedOverlayBuffer} 缓冲区；
 * 绘制时碎片缓冲区使用拼图纹理，重影缓冲区使用重影纹理
 */
public class PiecesRenderer extends RenderObject implements Game.PieceUpdateCallback {

    /**
     * Lifecycle of a repack: updateVertexAll2 moves NONE to UPDATING to NEED_UPDATE_BUFFER, and
     * updateBufferIfNeeded moves NEED_UPDATE_BUFFER to BUFFERING to NONE; only NEED_UPDATE_BUFFER
     * triggers a GL upload.
     */
    private enum BufferState {
        NONE,// 空
        UPDATING,// 正在更新碎片渲染数据
        NEED_UPDATE_BUFFER,// 需要更新顶点缓冲区
        BUFFERING // 正在更新顶点缓冲区
    }

    /**
     * Told after reattach whether the puzzle texture failed to load, meaning its texture id is 0;
     * the constructor stores the activity as this listener.
     */
    public interface StateListener {
        void onStateChanged(boolean bitmapFailed);
    }

    private Game game;

    /**
     * Meshes keyed by GamePiece.getIndex(); lookups go by that index, while array order follows
     * game.getOrderedPieces().
     */
    private SparseArray<PieceMesh> pieceRenderers = new SparseArray<>();
    private Texture puzzleTexture = new Texture();
    private Texture overlayTexture = new Texture();
    private VertexBuffer normalBuffer = new VertexBuffer();
    private VertexBuffer scrollBuffer = new VertexBuffer();
    private VertexBuffer selectedBuffer = new VertexBuffer();
    private VertexBuffer normalOverlayBuffer = new VertexBuffer();
    private VertexBuffer scrollOverlayBuffer = new VertexBuffer();
    private VertexBuffer selectedOverlayBuffer = new VertexBuffer();
    private StateListener listener;

    /**
     * CPU-side copies, one per state, each sized for every piece so any piece fits in any group;
     * slots a group does not use stay zero.
     */
    private float[] normalVertices;
    private float[] scrollVertices;
    private float[] selectedVertices;
    private float[] normalOverlayVertices;
    private float[] scrollOverlayVertices;
    private float[] selectedOverlayVertices;
    /**
     * A group's puzzle buffer and overlay buffer share these texture coordinates.
     */
    private float[] normalTexCoords;
    private float[] scrollTexCoords;
    private float[] selectedTexCoords;

    private PiecesRenderer.BufferState state = PiecesRenderer.BufferState.NONE;

    private boolean overlayVisible = true;
    /**
     * Set once by release; the long loops check it to stop working on freed data.
     */
    private boolean released2 = false;

    /**
     * 构造一个碎片管理器
     * @param context PuzzleActivity
     * @param renderer 绘图器
     * @param game 游戏
     */
    PiecesRenderer(PuzzleActivity context, PuzzleRenderer renderer, Game game) {
        this.game = game;
        this.game.setPieceUpdateNavigator(this);
        listener = context;

        // Visits every grid cell, with getPiece taking column then row; one mesh per piece, so the
        // buffers below hold rows times columns pieces.
        for(int i=0;i < this.game.getRowSize();i++){
            for (int j=0;j < this.game.getColSize();j++){
                GamePiece piece = this.game.getPiece(j, i);
                PieceMesh pieceRenderer = new PieceMesh(renderer,this.game, piece);
                pieceRenderers.put(piece.getIndex(), pieceRenderer);
            }
        }

        //以下加载拼图纹理和重影纹理，然后创建缓冲区
        String puzzlePath = ImageCacheFiles.getTilePath(this.game.getPuzzleId(), this.game.getBlockId());
        puzzleTexture.loadFromAssets(context, puzzlePath);

        String overlayPath = ImageCacheFiles.getThumbnailPath(this.game.getPuzzleId(), this.game.getBlockId());
        overlayTexture.loadFromAssets(context, overlayPath);

        // Must come after the meshes are built, because it reads their vertex data.
        createBuffers();
    }

    /**
     * 按碎片顺序创建各状态的顶点、纹理坐标和索引数组，并上传到对应的缓冲区
     */
    private void createBuffers(){
        // Worked example: a 4 by 4 puzzle has 16 pieces, giving 16 * 4 * 7 = 448 vertex floats, 16
        // * 4 * 2 = 128 texture floats and 16 * 6 = 96 indices; the sizes assume every mesh has
        // four vertices and six indices.
        long start = System.nanoTime();
        //每个碎片4个顶点，每个顶点7个数值
        int vv = pieceRenderers.size() * 4 * 7;
        int tv = pieceRenderers.size() * 4 * 2; //一个碎片的纹理顶点数*碎片数
        int ti = pieceRenderers.size() * 6; //一个碎片的顶点索引数*碎片数
        normalVertices = new float[vv];
        scrollVertices = new float[vv];
        selectedVertices = new float[vv];
        normalOverlayVertices = new float[vv];
        scrollOverlayVertices = new float[vv];
        selectedOverlayVertices = new float[vv];
        normalTexCoords = new float[tv];
        scrollTexCoords = new float[tv];
        selectedTexCoords = new float[tv];

        //缓冲区置空
        Arrays.fill(normalVertices, 0);
        Arrays.fill(scrollVertices, 0);
        Arrays.fill(selectedVertices, 0);
        Arrays.fill(normalOverlayVertices, 0);
        Arrays.fill(scrollOverlayVertices, 0);
        Arrays.fill(selectedOverlayVertices, 0);
        Arrays.fill(normalTexCoords, 0);
        Arrays.fill(scrollTexCoords, 0);
        Arrays.fill(selectedTexCoords, 0);

        // One index array serves all six buffers: each piece keeps the same slot in every group,
        // and the groups differ only in which slots hold data.
        short[] drawOrder = new short[ti];
        List<GamePiece> pieces = game.getOrderedPieces();

        //开始填充
        int verticeIndex = 0;
        int texcoordIndex = 0;
        int indiceIndex = 0;
        for(GamePiece piece : pieces){
            // Leaving here skips every upload below, so the buffers stay empty.
            if(released2){
                return;
            }
            PieceMesh pieceMesh = pieceRenderers.get(piece.getIndex());
            short[] indices = pieceMesh.getIndices();
            short[] gIndice = new short[indices.length];

            //将碎片自身的顶点索引加上之前已写入的顶点数，得到在整体顶点数组中的索引
            for(int i = 0; i < indices.length; i++){
                // Dividing by 7 turns the float offset into a vertex count: the third piece starts
                // at float 56, so its local index 0 becomes 8. The short cast limits addressable
                // vertices to 32767.
                gIndice[i] = (short) (indices[i] + (short)(verticeIndex / 7));
            }

            // Only the group matching the piece's state gets its data; the same slot in the other
            // two groups keeps all-zero vertices.
            if(piece.getState() == GamePiece.State.SCROLL){
                System.arraycopy(pieceMesh.getVertices(), 0, scrollVertices, verticeIndex, pieceMesh.getVertices().length);
                System.arraycopy(pieceMesh.getVertices2(), 0, scrollOverlayVertices, verticeIndex, pieceMesh.getVertices2().length);
                System.arraycopy(pieceMesh.getTexCoords(), 0, scrollTexCoords, texcoordIndex, pieceMesh.getTexCoords().length);
            } else if(piece.getState() == GamePiece.State.SELECTED){
                System.arraycopy(pieceMesh.getVertices(), 0, selectedVertices, verticeIndex, pieceMesh.getVertices().length);
                System.arraycopy(pieceMesh.getVertices2(), 0, selectedOverlayVertices, verticeIndex, pieceMesh.getVertices2().length);
                System.arraycopy(pieceMesh.getTexCoords(), 0, selectedTexCoords, texcoordIndex, pieceMesh.getTexCoords().length);
            } else{
                // 将片渲染顶点数据放入
                System.arraycopy(pieceMesh.getVertices(), 0, normalVertices, verticeIndex, pieceMesh.getVertices().length);
                // 将片重影顶点数据放入
                System.arraycopy(pieceMesh.getVertices2(), 0, normalOverlayVertices, verticeIndex, pieceMesh.getVertices2().length);
                // 将片纹理坐标放入
                System.arraycopy(pieceMesh.getTexCoords(), 0, normalTexCoords, texcoordIndex, pieceMesh.getTexCoords().length);
            }
            // 将当前片的顶点索引放入整体索引数组
            System.arraycopy(gIndice, 0, drawOrder, indiceIndex, gIndice.length);
            // Offsets advance for every piece whatever its group, so slot positions line up across
            // all groups.
            verticeIndex += pieceMesh.getVertices().length;
            texcoordIndex += pieceMesh.getTexCoords().length;
            indiceIndex += pieceMesh.getIndices().length;
        }

        normalBuffer.uploadWithSecondary(normalVertices, drawOrder, normalTexCoords);
        scrollBuffer.uploadWithSecondary(scrollVertices, drawOrder, scrollTexCoords);
        selectedBuffer.uploadWithSecondary(selectedVertices, drawOrder, selectedTexCoords);

        //重影
        if(overlayVisible) {
            // Overlay buffers pair the overlay vertices with the group's own texture coordinates.
            normalOverlayBuffer.uploadWithSecondary(normalOverlayVertices, drawOrder, normalTexCoords);
            scrollOverlayBuffer.uploadWithSecondary(scrollOverlayVertices, drawOrder, scrollTexCoords);
            selectedOverlayBuffer.uploadWithSecondary(selectedOverlayVertices, drawOrder, selectedTexCoords);
        }

        Timber.d("createBuffers() - total time:%d", (System.nanoTime() - start) / 1000);
    }

    /**
     * Runs on the serial executor: feeds each cloned piece to its mesh, skipping indexes with no
     * mesh, then repacks all groups. The clones only refresh the meshes; the repack reads the
     * game's current ordered list.
     */
    private synchronized void updateVertexes(List pieces, long start) {
        List<GamePiece> gamePiece = (List<GamePiece>)pieces;
        for (GamePiece piece : gamePiece) {
            if (released2) {
                return;
            }
            PieceMesh pieceMesh = pieceRenderers.get(piece.getIndex());
            if (pieceMesh == null) {
                continue;
            }
            pieceMesh.updatePiece(piece);
        }

        Timber.d("updateVertex() time:%d", (System.nanoTime() - start) / 1000);
        updateVertexAll2();
    }

    /**
     * Copies the CPU arrays into the existing GL buffers without re-sending indices, so the index
     * layout set by createBuffers stays. Overlay buffers are skipped while hidden, which is why
     * setOverlayVisible forces a repack when they reappear.
     */
    private void updateBufferAll2() {
        if (released2) {
            return;
        }
        long start = System.nanoTime();

        scrollBuffer.updateVertexBuffer(scrollVertices);
        normalBuffer.updateVertexBuffer(normalVertices);
        selectedBuffer.updateVertexBuffer(selectedVertices);

        scrollBuffer.updateSecondaryBuffer(scrollTexCoords);
        normalBuffer.updateSecondaryBuffer(normalTexCoords);
        selectedBuffer.updateSecondaryBuffer(selectedTexCoords);

        if (overlayVisible) {
            scrollOverlayBuffer.updateVertexBuffer(scrollOverlayVertices);
            normalOverlayBuffer.updateVertexBuffer(normalOverlayVertices);
            selectedOverlayBuffer.updateVertexBuffer(selectedOverlayVertices);

            scrollOverlayBuffer.updateSecondaryBuffer(scrollTexCoords);
            normalOverlayBuffer.updateSecondaryBuffer(normalTexCoords);
            selectedOverlayBuffer.updateSecondaryBuffer(selectedTexCoords);
        }

        Timber.d("updateBufferAll() - total time:%d", (System.nanoTime() - start) / 1000);
    }

    /**
     * Each draw method calls this, so the first of the three draws after a repack uploads
     * everything and the other two find state NONE.
     */
    private synchronized void updateBufferIfNeeded() {
        if (state == PiecesRenderer.BufferState.NEED_UPDATE_BUFFER) {
            state = PiecesRenderer.BufferState.BUFFERING;
            updateBufferAll2();
            state = PiecesRenderer.BufferState.NONE;
        }
    }

    /**
     * Unlike createBuffers, packs each group densely with its own write offsets. Example: if
     * pieces 0 and 2 scroll and piece 1 is normal, scroll slots 0 and 1 hold pieces 0 and 2, and
     * normal slot 0 holds piece 1.
     */
    private synchronized void updateVertexAll2() {

        if (released2 || scrollVertices == null || normalVertices == null || selectedVertices == null) {
            return;
        }

        List<GamePiece> pieces = game.getOrderedPieces();
        if(pieces == null){
            return;
        }
        long start = System.nanoTime();
        state = PiecesRenderer.BufferState.UPDATING;

        int verticeIndexS = 0;
        int texcoordIndexS = 0;
        int verticeIndexN = 0;
        int texcoordIndexN = 0;
        int verticeIndexL = 0;
        int texcoordIndexL = 0;

        // 按碎片状态把各片数据依次写入对应数组
        for(GamePiece piece : pieces){
            // These fields are rechecked every iteration. Returning here leaves state at UPDATING.
            if(released2 || scrollVertices == null || normalVertices == null || selectedVertices == null
                    || scrollOverlayVertices == null || normalOverlayVertices == null || selectedOverlayVertices == null
                    || scrollTexCoords == null || normalTexCoords == null || selectedTexCoords == null){
                return;
            }
            PieceMesh pieceMesh = pieceRenderers.get(piece.getIndex());
            // A piece without a mesh or vertex data is skipped and takes no slot.
            if(pieceMesh == null || pieceMesh.getVertices() == null){
                continue;
            }
            if(piece.getState() == GamePiece.State.SCROLL){
                System.arraycopy(pieceMesh.getVertices(), 0, scrollVertices, verticeIndexS, pieceMesh.getVertices().length);
                System.arraycopy(pieceMesh.getVertices2(), 0, scrollOverlayVertices, verticeIndexS, pieceMesh.getVertices2().length);
                System.arraycopy(pieceMesh.getTexCoords(), 0, scrollTexCoords, texcoordIndexS, pieceMesh.getTexCoords().length);
                verticeIndexS += pieceMesh.getVertices().length;
                texcoordIndexS += pieceMesh.getTexCoords().length;
                continue;
            } else if(piece.getState() == GamePiece.State.SELECTED){
                System.arraycopy(pieceMesh.getVertices(), 0, selectedVertices, verticeIndexL, pieceMesh.getVertices().length);
                System.arraycopy(pieceMesh.getVertices2(), 0, selectedOverlayVertices, verticeIndexL, pieceMesh.getVertices2().length);
                System.arraycopy(pieceMesh.getTexCoords(), 0, selectedTexCoords, texcoordIndexL, pieceMesh.getTexCoords().length);
                verticeIndexL += pieceMesh.getVertices().length;
                texcoordIndexL += pieceMesh.getTexCoords().length;
                continue;
            }

            System.arraycopy(pieceMesh.getVertices(), 0, normalVertices, verticeIndexN, pieceMesh.getVertices().length);
            System.arraycopy(pieceMesh.getVertices2(), 0, normalOverlayVertices, verticeIndexN, pieceMesh.getVertices2().length);
            System.arraycopy(pieceMesh.getTexCoords(), 0, normalTexCoords, texcoordIndexN, pieceMesh.getTexCoords().length);
            verticeIndexN += pieceMesh.getVertices().length;
            texcoordIndexN += pieceMesh.getTexCoords().length;
        }

        // Zeroing the tail past the last written slot clears data left by pieces that have since
        // moved to another group.
        if(verticeIndexS < scrollVertices.length){
            Arrays.fill(scrollVertices, verticeIndexS, scrollVertices.length-1, 0);
            Arrays.fill(scrollOverlayVertices, verticeIndexS, scrollOverlayVertices.length-1, 0);
        }
        if(texcoordIndexS < scrollTexCoords.length){
            Arrays.fill(scrollTexCoords, texcoordIndexS, scrollTexCoords.length-1, 0);
        }
        if(verticeIndexN < normalVertices.length){
            Arrays.fill(normalVertices, verticeIndexN, normalVertices.length-1, 0);
            Arrays.fill(normalOverlayVertices, verticeIndexN, normalOverlayVertices.length-1, 0);
        }
        if(texcoordIndexN < normalTexCoords.length){
            Arrays.fill(normalTexCoords, texcoordIndexN, normalTexCoords.length-1, 0);
        }
        if(verticeIndexL < selectedVertices.length){
            Arrays.fill(selectedVertices, verticeIndexL, selectedVertices.length-1, 0);
            Arrays.fill(selectedOverlayVertices, verticeIndexL, selectedOverlayVertices.length-1, 0);
        }
        if(texcoordIndexL < selectedTexCoords.length){
            Arrays.fill(selectedTexCoords, texcoordIndexL, selectedTexCoords.length-1, 0);
        }

        // Only now will the next draw call upload the new arrays.
        state = PiecesRenderer.BufferState.NEED_UPDATE_BUFFER;
        Timber.d("updateVertexAll() time:%d", (System.nanoTime() - start) / 1000);
    }


    /**
     * super.release runs on every call, but the guard makes this class's cleanup happen once.
     * Setting released2 under the same lock as the repack stops queued background work, and later
     * updatePiece calls return at once.
     */
    @Override
    protected synchronized void release() {
        super.release();
        if (released2) {
            return;
        }
        released2 = true;

        for(int i=0;i < pieceRenderers.size();i++){
            PieceMesh pieceRenderer = pieceRenderers.valueAt(i);
            pieceRenderer.clear();
        }
        pieceRenderers.clear();

        puzzleTexture.release();
        overlayTexture.release();
        normalBuffer.delete();
        scrollBuffer.delete();
        selectedBuffer.delete();
        normalOverlayBuffer.delete();
        scrollOverlayBuffer.delete();
        selectedOverlayBuffer.delete();

        game = null;
        listener = null;

        pieceRenderers = null;
        puzzleTexture = null;
        overlayTexture = null;
        normalBuffer = null;
        scrollBuffer = null;
        selectedBuffer = null;
        normalOverlayBuffer = null;
        scrollOverlayBuffer = null;
        selectedOverlayBuffer = null;

        normalVertices = null;
        scrollVertices = null;
        selectedVertices = null;
        normalOverlayVertices = null;
        scrollOverlayVertices = null;
        selectedOverlayVertices = null;
        normalTexCoords = null;
        scrollTexCoords = null;
        selectedTexCoords = null;
    }

    /**
     * Reloads both textures from the cached tile and thumbnail paths and reports to the listener,
     * passing true when the puzzle texture id is 0. Must run before release, since it reads game
     * and both textures.
     */
    void reattach(Activity context) {
        if(puzzleTexture != null){
            puzzleTexture.release();
        }
        if(overlayTexture != null){
            overlayTexture.release();
        }

        String puzzlePath = ImageCacheFiles.getTilePath(game.getPuzzleId(), game.getBlockId());
        puzzleTexture.loadFromAssets(context, puzzlePath);

        String overlayPath = ImageCacheFiles.getThumbnailPath(game.getPuzzleId(), game.getBlockId());
        overlayTexture.loadFromAssets(context, overlayPath);
        if(listener != null) {
            listener.onStateChanged(puzzleTexture.getTextureId() == 0);
        }
    }
    /**
     * Forces an upload of the current arrays whatever the state.
     */
    public synchronized void refreshBuffers() {
        updateBufferAll2();
    }

    /**
     * Uploads pending data, sets the puzzle texture transform, then draws the overlay before the
     * pieces so the puzzle texture is drawn last. Does nothing after release, when the textures
     * are null.
     */
    void drawNormal(ViewProjection viewProjection, float[] puzzleTextureTransform) {
        if (puzzleTexture != null && overlayTexture != null) {
            updateBufferIfNeeded();
            viewProjection.setMatrix(puzzleTextureTransform);
            if(overlayVisible) {
                BufferUtils.draw(viewProjection, overlayTexture.getTextureId(), normalOverlayBuffer);
            }
            BufferUtils.draw(viewProjection, puzzleTexture.getTextureId(), normalBuffer);
        }
    }

    /**
     * Same sequence as drawNormal for scrolling pieces, using the caller's transform.
     */
    void drawScroll(ViewProjection viewProjection, float[] textureTransform) {
        if (puzzleTexture != null && overlayTexture != null) {
            updateBufferIfNeeded();
            viewProjection.setMatrix(textureTransform);
            if(overlayVisible) {
                BufferUtils.draw(viewProjection, overlayTexture.getTextureId(), scrollOverlayBuffer);
            }
            BufferUtils.draw(viewProjection, puzzleTexture.getTextureId(), scrollBuffer);
        }
    }

    /**
     * Same sequence for selected pieces.
     */
    void drawSelected(ViewProjection viewProjection, float[] textureTransform) {
        if (puzzleTexture != null && overlayTexture != null) {
            updateBufferIfNeeded();
            viewProjection.setMatrix(textureTransform);
            if(overlayVisible) {
                BufferUtils.draw(viewProjection, overlayTexture.getTextureId(), selectedOverlayBuffer);
            }
            BufferUtils.draw(viewProjection, puzzleTexture.getTextureId(), selectedBuffer);
        }
    }

    /**
     * Going from hidden to shown queues a full repack because the overlay buffers were not updated
     * while hidden; hiding only stops their drawing and uploading.
     */
    void setOverlayVisible(boolean visible) {
        if(!overlayVisible && visible) {
            updatePiece(game.getOrderedPieces());
        }
        overlayVisible = visible;
    }

    /**
     * Game callback: the queued work uses clones made here rather than the game's own objects, and
     * AsyncTask.SERIAL_EXECUTOR runs these updates one at a time in order.
     */
    @Override
    public void updatePiece(List<GamePiece> pieces) {
        if (released2){
            return;
        }
        if(pieces == null){
            return;
        }
        long start = System.nanoTime();
        //复制碎片后在串行线程中更新顶点数据
        final List<GamePiece> piecesClone = new ArrayList<>();
        for(GamePiece piece : pieces){
            piecesClone.add(piece.clone());
        }
        AsyncTask.SERIAL_EXECUTOR.execute(() -> updateVertexes(piecesClone, start));
    }
}
