package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.tools.GTools;

/**
 * A number drawn from a digit strip: the region is cut into square cells (each as wide as the strip
 * is high), 0 to 9 followed by one cell for each character of {@code extraChars} (e.g. "/", ":",
 * "x"). The strip, not the call, fixes the cell count, so a strip with extra cells also reads right
 * in a call that passes fewer extras. Characters of the shown text that have no cell are skipped.
 * Neighbouring characters are {@code spacing} pixels apart (negative values overlap them).
 * <p>
 * The position is the anchor point, with MyImage's anchor codes (0 top-left, 1 bottom-left,
 * 2 top-right, 3 bottom-right, 4 centre, 5 bottom-centre) and 6 top-right, which the HUD counters
 * use to grow leftwards from a fixed right edge. Width and height are the size of the whole number.
 */
public class GNumSprite extends Actor {

    private TextureRegion[] cells;
    private String extraChars;
    private float cellWidth;
    private float cellHeight;
    private int spacing;
    private int anchor;
    private int num;
    private String text;

    public GNumSprite(TextureRegion region, int num, String extraChars, int spacing, int anchor) {
        this(region, String.valueOf(num), extraChars, spacing, anchor);
        this.num = num;
    }

    public GNumSprite(TextureRegion region, String text, String extraChars, int spacing, int anchor) {
        this.spacing = spacing;
        this.anchor = anchor;
        setTouchable(Touchable.disabled);
        setAtlasRegion(region, extraChars);
        setNum(text);
    }

    public GNumSprite(TextureRegion region, int num, int spacing, byte anchor) {
        this(region, num, "", spacing, anchor);
    }

    public GNumSprite(TextureRegion region, int num, int spacing) {
        this(region, num, "", spacing, 0);
    }

    /** The strip is image {@code regionIndex} of PAK_ASSETS.imageNameStr. */
    public GNumSprite(int regionIndex, int num, int spacing, byte anchor) {
        this(MyAssetsTools.getRegion(regionIndex), num, spacing, anchor);
    }

    /** Changes the digit strip and its extra characters, keeping the shown text. */
    public void setAtlasRegion(TextureRegion region, String extraChars) {
        this.extraChars = extraChars == null ? "" : extraChars;
        cellHeight = region.getRegionHeight();
        cellWidth = cellHeight;
        int count = (int) (region.getRegionWidth() / cellWidth);
        cells = new TextureRegion[count];
        // Cut along u only, so a region flipped for the y-down camera stays flipped.
        float u = region.getU();
        float du = (region.getU2() - u) * cellWidth / region.getRegionWidth();
        for (int i = 0; i < count; i++) {
            TextureRegion cell = new TextureRegion(region);
            cell.setRegion(u + du * i, region.getV(), u + du * (i + 1), region.getV2());
            cells[i] = cell;
        }
        updateSize();
    }

    /** The number last given as an int (by a constructor or {@link #setNum(int)}). */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        setNum(String.valueOf(num));
    }

    /** Shows the text as it is, e.g. "12/30" or "05:09" with the matching extra characters. */
    public void setNum(String text) {
        this.text = text == null ? "" : text;
        updateSize();
    }

    /** The width of the whole number as drawn. */
    public float getNumImageWidth() {
        if (text == null) {
            return 0;
        }
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if (cellIndex(text.charAt(i)) >= 0) {
                n++;
            }
        }
        return n == 0 ? 0 : n * cellWidth + (n - 1) * spacing;
    }

    private void updateSize() {
        setSize(getNumImageWidth(), cellHeight);
    }

    private int cellIndex(char c) {
        int i = -1;
        if (c >= '0' && c <= '9') {
            i = c - '0';
        } else if (extraChars.indexOf(c) >= 0) {
            i = 10 + extraChars.indexOf(c);
        }
        return i < cells.length ? i : -1;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (text == null || cells == null) {
            return;
        }
        float width = getNumImageWidth();
        float x = anchor == 6 ? getX() - width : GTools.getX(getX(), width, anchor);
        float y = anchor == 6 ? getY() : GTools.getY(getY(), cellHeight, anchor);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float offset = 0;
        for (int i = 0; i < text.length(); i++) {
            int index = cellIndex(text.charAt(i));
            if (index < 0) {
                continue;
            }
            // The origin is the number's, so scale and rotation turn the number as a whole.
            batch.draw(cells[index], x + offset, y, getOriginX() - offset, getOriginY(), cellWidth, cellHeight,
                    getScaleX(), getScaleY(), getRotation());
            offset += cellWidth + spacing;
        }
    }
}
