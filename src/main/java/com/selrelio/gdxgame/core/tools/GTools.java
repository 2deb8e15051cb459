package com.selrelio.gdxgame.core.tools;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.util.GStage;

import java.util.regex.Pattern;

/**
 * Small helpers: random numbers, rectangle overlap, anchors and string splitting.
 * <p>
 * Anchors are the codes MyImage uses (y grows downwards): 0 top-left, 1 bottom-left, 2 top-right,
 * 3 bottom-right, 4 centre, 5 bottom-centre; any other code is treated as top-left.
 */
public final class GTools {

    private GTools() {
    }

    /** A random int from 0 to max, both included. */
    public static int getRandom(int max) {
        return getRandom(0, max);
    }

    /** A random int from min to max, both included. */
    public static int getRandom(int min, int max) {
        return MathUtils.random(min, max);
    }

    /** True when the two rectangles (x, y, width, height) overlap. */
    public static boolean hit(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    /** The left edge of a box of the given width whose anchor point is at x. */
    public static float getX(float x, float width, int anchor) {
        switch (anchor) {
        case 2:
        case 3:
            return x - width;
        case 4:
        case 5:
            return x - width / 2;
        default:
            return x;
        }
    }

    /** The top edge of a box of the given height whose anchor point is at y. */
    public static float getY(float y, float height, int anchor) {
        switch (anchor) {
        case 1:
        case 3:
        case 5:
            return y - height;
        case 4:
            return y - height / 2;
        default:
            return y;
        }
    }

    /**
     * True when the anchored box overlaps the stage's width. Only x is tested: the map scrolls
     * sideways, and menus move their groups in from above or below the screen.
     */
    public static boolean isDraw(float x, float y, float width, float height, int anchor) {
        float left = getX(x, width, anchor);
        return left < GStage.getStageWidth() && left + width > 0;
    }

    /**
     * Splits text at each occurrence of the (literal) separator; empty parts at the end are
     * dropped. Null or empty text gives null.
     */
    public static String[] splitString(String text, String separator) {
        if (text == null || text.length() == 0) {
            return null;
        }
        return text.split(Pattern.quote(separator));
    }

    /** The values of a JSON array as strings; null for a missing value. */
    public static String[] jsonValueToStringArray(JsonValue value) {
        if (value == null) {
            return null;
        }
        return value.asStringArray();
    }
}
