/*
 * Stores one shape kind and its fill flag, set through a create method, and lets the actor's
 * bounds, origin, scale and rotation carry the rest. hit tests touches in local coordinates
 * against the true shape. draw briefly hands the frame to a shared ShapeRenderer. The rectangle
 * goes straight to ShapeRenderer with the actor's transform. Circle and triangle points are mapped
 * into parent space one by one with localToParentCoordinates.
 */
package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A plain shape (rectangle, circle or triangle), filled or outlined, in the actor's colour and
 * alpha. A create method sets the shape and the actor's bounds (the shape's bounding box), so the
 * actor can then be moved, scaled and faded like any other; it is hit only inside the shape, so a
 * touchable full-screen rectangle keeps touches from what lies below it.
 */
public class GShapeSprite extends Actor {

    private static final int RECTANGLE = 0;
    private static final int CIRCLE = 1;
    private static final int TRIANGLE = 2;

    /**
     * One renderer serves every instance and is made on the first draw of any shape.
     */
    private static ShapeRenderer shapes;
    /**
     * Scratch vectors shared by all instances; localToParentCoordinates writes into them, so
     * callers copy x and y out before the next call.
     */
    private static final Vector2 tmp = new Vector2();
    private static final Vector2 tmp2 = new Vector2();

    /**
     * Stays -1 until a create method runs; then draw does nothing and hit finds nothing.
     */
    private int type = -1;
    private boolean isFill;
    /** Triangle corners relative to the actor's position. */
    private float[] points;

    public void createRectangle(boolean isFill, float x, float y, float width, float height) {
        this.isFill = isFill;
        type = RECTANGLE;
        setBounds(x, y, width, height);
    }

    /** A circle of the given radius centred on (x, y). */
    public void createCircle(boolean isFill, float x, float y, float radius) {
        this.isFill = isFill;
        type = CIRCLE;
        setBounds(x - radius, y - radius, radius * 2, radius * 2);
    }

    public void createTriangle(boolean isFill, float x1, float y1, float x2, float y2, float x3, float y3) {
        this.isFill = isFill;
        type = TRIANGLE;
        float minX = Math.min(x1, Math.min(x2, x3));
        float minY = Math.min(y1, Math.min(y2, y3));
        float maxX = Math.max(x1, Math.max(x2, x3));
        float maxY = Math.max(y1, Math.max(y2, y3));
        // Corners are stored relative to the bounding box's low corner. Triangle (10,20), (30,20),
        // (20,40) gives points (0,0), (20,0), (10,20) and bounds (10, 20, 20, 20).
        points = new float[] { x1 - minX, y1 - minY, x2 - minX, y2 - minY, x3 - minX, y3 - minY };
        setBounds(minX, minY, maxX - minX, maxY - minY);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != Touchable.enabled) {
            return null;
        }
        if (!isVisible()) {
            return null;
        }
        switch (type) {
        case RECTANGLE:
            // x and y are already in the actor's local space, so the rectangle test is just
            // against 0..width and 0..height.
            return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
        case CIRCLE: {
            float r = getWidth() / 2;
            // The circle's centre in local space is (r, r), the middle of its bounds.
            float dx = x - r, dy = y - r;
            return dx * dx + dy * dy <= r * r ? this : null;
        }
        case TRIANGLE:
            return inTriangle(x, y) ? this : null;
        default:
            return null;
        }
    }

    private boolean inTriangle(float x, float y) {
        float d1 = side(x, y, points[0], points[1], points[2], points[3]);
        float d2 = side(x, y, points[2], points[3], points[4], points[5]);
        float d3 = side(x, y, points[4], points[5], points[0], points[1]);
        boolean hasNeg = d1 < 0 || d2 < 0 || d3 < 0;
        boolean hasPos = d1 > 0 || d2 > 0 || d3 > 0;
        // Inside, or on an edge, when no two of the side values have opposite signs; zeros are
        // allowed.
        return !(hasNeg && hasPos);
    }

    private static float side(float px, float py, float ax, float ay, float bx, float by) {
        // The sign of this cross product tells on which side of the line through A and B the point
        // P lies.
        return (px - bx) * (ay - by) - (ax - bx) * (py - by);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (type < 0) {
            return;
        }
        if (shapes == null) {
            shapes = new ShapeRenderer();
        }
        Color color = getColor();
        // The batch is ended so the shape lands in drawing order, then begun again.
        batch.end();
        // Blending is switched on here so that the colour's alpha and the parent alpha show.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        // The batch's transform carries any transform applied by the groups above this actor.
        shapes.setTransformMatrix(batch.getTransformMatrix());
        shapes.begin(isFill ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
        shapes.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        switch (type) {
        case RECTANGLE:
            shapes.rect(getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                    getScaleY(), getRotation());
            break;
        case CIRCLE:
            drawCircle();
            break;
        case TRIANGLE:
            drawTriangle();
            break;
        }
        shapes.end();
        batch.begin();
    }

    private void drawCircle() {
        float r = getWidth() / 2;
        // The segment count grows with the cube root of the scaled radius. It is never below 12. r
        // = 100 at scale 1 gives 6 * 4.64 = 27 segments, while r = 5 gives 10 and is raised to 12.
        int segments = Math.max(12, (int) (6 * (float) Math.cbrt(r * Math.max(getScaleX(), getScaleY()))));
        Vector2 center = localToParentCoordinates(tmp.set(r, r));
        float cx = center.x, cy = center.y;
        // The outline starts at angle 0, the local point (2r, r). Unequal scales turn the circle
        // into an ellipse, because every point passes through the actor's transform.
        Vector2 last = localToParentCoordinates(tmp2.set(r * 2, r));
        float lastX = last.x, lastY = last.y;
        for (int i = 1; i <= segments; i++) {
            float angle = MathUtils.PI2 * i / segments;
            Vector2 p = localToParentCoordinates(tmp.set(r + r * MathUtils.cos(angle), r + r * MathUtils.sin(angle)));
            if (isFill) {
                // Filled circles are drawn as a fan of triangles from the centre.
                shapes.triangle(cx, cy, lastX, lastY, p.x, p.y);
            } else {
                shapes.line(lastX, lastY, p.x, p.y);
            }
            lastX = p.x;
            lastY = p.y;
        }
    }

    private void drawTriangle() {
        float[] v = new float[6];
        for (int i = 0; i < 6; i += 2) {
            // Each corner is taken through position, origin, scale and rotation into parent space,
            // the space the batch matrices draw in.
            Vector2 p = localToParentCoordinates(tmp.set(points[i], points[i + 1]));
            v[i] = p.x;
            v[i + 1] = p.y;
        }
        if (isFill) {
            shapes.triangle(v[0], v[1], v[2], v[3], v[4], v[5]);
        } else {
            shapes.line(v[0], v[1], v[2], v[3]);
            shapes.line(v[2], v[3], v[4], v[5]);
            shapes.line(v[4], v[5], v[0], v[1]);
        }
    }
}
