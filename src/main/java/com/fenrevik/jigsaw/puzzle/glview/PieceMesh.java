/*
 * Builds and refreshes a textured quad for one puzzle piece, plus an offset copy of it used for a
 * shadow effect. The constructor fixes the texture coordinates to the piece's cell of the picture
 * and sets the index order. It then calls updatePiece, which recomputes the four corner positions
 * from the piece's center, scale, angle and alpha each time the piece changes. Rotation goes
 * through setAngle, which caches the trig values that rotateX and rotateY read, so setAngle must
 * run before either of them. updatePiece holds this object's lock while it writes both vertex
 * arrays.
 */
package com.fenrevik.jigsaw.puzzle.glview;

import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.jigsaw.puzzle.game.GamePiece;

import graphics.gl.MeshData;

import timber.log.Timber;

public class PieceMesh extends MeshData {
    private float[] vertices2;
    private float angle = -1;
    private float sinAngle, cosAngle;
    private PuzzleRenderer renderer;
    private float pieceSize;

    PieceMesh(PuzzleRenderer renderer, Game puzzle, GamePiece piece) {
        super();
        this.renderer = renderer;
        int col = piece.getColIndex();
        int row = piece.getRowIndex();
        int puzzleColSize = puzzle.getColSize();
        int puzzleRowSize = puzzle.getRowSize();
        // Half the drawn side: with a cell size of 100 and scale 1, each corner sits 75 from the
        // center, so the quad is 150 wide.
        pieceSize = renderer.cellSize * 0.75f;
        // Texture splitting
        float texLeft = (1.0f / puzzleColSize) * col;
        float texRight = (1.0f / puzzleColSize) * (col + 1);
        float texTop = (1.0f / puzzleRowSize) * row;
        float texBottom = (1.0f / puzzleRowSize) * (row + 1);
        // Corner order is top-left, bottom-left, bottom-right, top-right, matching the order in
        // which updatePiece writes positions.
        float[] textVertices = {
                texLeft, texTop,
                texLeft, texBottom,
                texRight, texBottom,
                texRight, texTop
        };
        texCoords = textVertices;
        float[] dataVertices = {
                // 7 floats per vertex: position at 0-2, alpha at 6
                0.f, 0.f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                0.f, 0.f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                0.f, 0.f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                0.f, 0.f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f
        };
        vertices = dataVertices;
        // Two triangles, 0-1-2 and 2-3-0, cover the quad.
        short[] dataIndices = {
                0, 1, 2, 2, 3, 0
        };
        indices = dataIndices;

        // vertices with border size for shadow effect
        vertices2 = new float[dataVertices.length];

        updatePiece(piece);
    }

    /**
     * Together with rotateY and the values set in setAngle, this gives x·cos(angle) −
     * y·sin(angle), which rotates the corner offset about the center.
     */
    private float rotateX(float x, float y) {
        return x * sinAngle - y * cosAngle;
    }

    private float rotateY(float x, float y) {
        return x * cosAngle + y * sinAngle;
    }

    private void setAngle(float angle) {
        // Trig is recomputed only when the angle changes; the starting value of -1 forces a first
        // computation for other angles.
        if (this.angle != angle) {
            this.angle = angle;
            sinAngle = (float) Math.cos(angle);
            cosAngle = (float) Math.sin(this.angle);
        }
    }

    float[] getVertices2() {
        return vertices2;
    }

    public void updatePiece(GamePiece piece) {
        synchronized (this) {
            long startTs = System.nanoTime();

            setAngle(piece.getAngle());

            float halfsize = pieceSize * piece.getScale();
            float left = -halfsize;
            float top = halfsize;
            float right = halfsize;
            float bottom = -halfsize;
            float centerX = piece.getX();
            float centerY = piece.getY();
            float centerZ = piece.getPictureZ();
            float alpha = piece.getAlpha();
            // Leaves both arrays unchanged if no vertex array is present.
            if (vertices == null)
                return;
            vertices[0] = centerX + rotateX(left, top);
            vertices[1] = centerY + rotateY(left, top);
            vertices[2] = centerZ;
            vertices[6] = alpha;
            vertices[7] = centerX + rotateX(left, bottom);
            vertices[8] = centerY + rotateY(left, bottom);
            vertices[9] = centerZ;
            vertices[13] = alpha;
            vertices[14] = centerX + rotateX(right, bottom);
            vertices[15] = centerY + rotateY(right, bottom);
            vertices[16] = centerZ;
            vertices[20] = alpha;
            vertices[21] = centerX + rotateX(right, top);
            vertices[22] = centerY + rotateY(right, top);
            vertices[23] = centerZ;
            vertices[27] = alpha;

            // Only positions are shifted below; the color and alpha slots stay identical to the
            // main quad.
            System.arraycopy(vertices, 0, vertices2, 0, vertices.length);

            // border with boundary, for shadow/desaturation effect
            float border;
            // Scrolling pieces use the small border as it is; other states divide by the renderer
            // scale, so a border of 4 at scale 2 becomes 2.
            if (piece.getState() == GamePiece.State.SCROLL)
                border = renderer.borderSmall;
            else if (piece.getState() == GamePiece.State.SELECTED)
                border = renderer.borderMedium / renderer.getScale();
            else
                border = renderer.borderSmall / renderer.getScale();

            // Each corner moves right by the border and down by the border, offsetting the whole
            // copy diagonally.
            vertices2[0] += border;
            vertices2[1] -= border;
            vertices2[7] += border;
            vertices2[8] -= border;
            vertices2[14] += border;
            vertices2[15] -= border;
            vertices2[21] += border;
            vertices2[22] -= border;

            // Microseconds spent on the update, for the debug log.
            long duration = (System.nanoTime() - startTs) / 1000;
            Timber.d("update piece -> index:%d (%.0f, %.0f, %f) alpha:%.2f scale:%.2f state:%s shadow:%.0f time:%d",
                    piece.getIndex(), centerX, centerY, centerZ, alpha, piece.getScale(), piece.getState(), border, duration);
        }
    }
}
