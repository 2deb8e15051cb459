package com.selrelio.gdxgame.core.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Draws rectangles in the middle of a batch's drawing (debug boxes): the batch is ended, the
 * rectangle drawn with the batch's matrices, and the batch begun again.
 */
public final class GShapeTools {

    private static ShapeRenderer shapes;

    private GShapeTools() {
    }

    public static void drawRectangle(Batch batch, Color color, float x, float y, float width, float height,
            boolean isFill) {
        drawRectangle(batch, color, x, y, width, height, 0, 0, 0, isFill);
    }

    /** A rectangle rotated by rotation degrees around (x + originX, y + originY). */
    public static void drawRectangle(Batch batch, Color color, float x, float y, float width, float height,
            float originX, float originY, float rotation, boolean isFill) {
        if (shapes == null) {
            shapes = new ShapeRenderer();
        }
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        shapes.setTransformMatrix(batch.getTransformMatrix());
        shapes.begin(isFill ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
        shapes.setColor(color);
        shapes.rect(x, y, originX, originY, width, height, 1, 1, rotation);
        shapes.end();
        batch.begin();
    }
}
