package com.selrelio.gdxgame.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.gdxgame.core.animation.GAnimationManager.GAnimationCompleteListener;
import com.selrelio.gdxgame.core.animation.GAnimationManager.GAnimationResListener;
import com.selrelio.gdxgame.core.animation.GAnimationManager.GAnimationSample;
import com.selrelio.gdxgame.core.animation.GAnimationManager.GAnimationScriptParser;
import com.selrelio.gdxgame.core.animation.GAnimationManager.GElementData;
import com.selrelio.gdxgame.core.animation.GAnimationManager.GFrameData;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.tools.GShapeTools;
import com.selrelio.gdxgame.core.util.GStage;

/**
 * Basic animation actor.<br>
 * This animation should not be used on animation sets that are too large.<br>
 * <p>
 * </p>
 * <b>Warning:</b> nested animations are transformed and drawn element by element on every frame,
 * which may cause efficiency problems. {@link #isFastMode} reduces this cost.
 */
public class GSimpleAnimation extends Actor implements Pool.Poolable {
    /**
     * debug mode
     */
    static public boolean isDebug = false;
    /**
     * Skip the animation nested in the animation and use the first-level subframe data computed when the animation is created, making the nested animation invalid. Display performance will be greatly improved.
     */
    public boolean isFastMode = false;
    /**
     * Scratch objects shared by every instance. getActorElement always fills and returns pElement,
     * and getElement always returns newElement, so each result must be used before the next call
     * overwrites it. Drawing is therefore single-threaded.
     */
    private static final GElementData pElement = new GElementData(null);
    private static final GElementData newElement = new GElementData(null);
    private static TextureAtlas.AtlasRegion regionBuff;
    private static final ObjectMap<String, TextureAtlas> atlasBuff = new ObjectMap<String, TextureAtlas>();
    private byte playMode = 2;
    private byte transMode;
    private short curFrameIndex = 1;
    private short index = 0;
    private boolean isAutoNextFrame = true;
    private Element[][] frameDat;
    private GFrameData[] frames;
    private GAnimationPlayer player;
    private String animationPack;
    private GAnimationCompleteListener completeListener;
    private GAnimationResListener resListener;
    private float speed = 1.0f;

    /**
     * Create an empty animation actor, which requires further initialization.
     */
    public GSimpleAnimation() {
    }

    /**
     * Create an animation actor with the default playback mode.
     *
     * @param animationPack animation package. Can be null as long as the animName contains the package name.
     * @param animName      animation name
     */
    public GSimpleAnimation(String animationPack, String animName) {
        // Field initializers have already run, so this uses playMode 2, null listeners and fast
        // mode off.
        changeAnimation(animationPack, animName, playMode, resListener,
                completeListener, isFastMode);
    }

    /**
     * Create an animation actor.
     *
     * @param animationPack  animation package. Can be null as long as the animName contains the package name.
     * @param animName       animation name
     * @param playMode       animation playback mode
     * @param resListener    resource converter
     * @param completeListener animation completion listener
     * @param isFastMode     Only the first-level subanimations are resolved when the animation is created; nested animations are not advanced while drawing
     */
    public GSimpleAnimation(String animationPack, String animName, byte playMode,
                            GAnimationResListener resListener, GAnimationCompleteListener completeListener, boolean isFastMode) {
        changeAnimation(animationPack, animName, playMode, resListener,
                completeListener, isFastMode);
    }

    /**
     * Create an animation actor.
     *
     * @param animationPack  animation package. Can be null as long as the animName contains the package name.
     * @param animName       animation name
     * @param playMode       animation playback mode
     * @param isFastMode     Only the first-level subanimations are resolved when the animation is created; nested animations are not advanced while drawing
     */
    public GSimpleAnimation(String animationPack, String animName,
                            byte playMode, boolean isFastMode) {
        // The listeners are still null here; only playMode and isFastMode come from the arguments.
        changeAnimation(animationPack, animName, playMode, resListener,
                completeListener, isFastMode);
    }

    /**
     * Create an animation actor with the default playback mode.
     *
     * @param animationPack  animation package. Can be null as long as the animName contains the package name.
     * @param animName       animation name
     * @param isFastMode     Only the first-level subanimations are resolved when the animation is created; nested animations are not advanced while drawing
     */
    public GSimpleAnimation(String animationPack, String animName, boolean isFastMode) {
        changeAnimation(animationPack, animName, playMode, resListener,
                completeListener, isFastMode);
    }

    private void drawElement(Batch batch, GElementData data,
                             TextureAtlas.AtlasRegion region) {
        String res_dir = data.res_dir;
        String res_name = data.res_name;
        // Subtracting the actor origin makes the actor position mark the animation's origin point;
        // hit() applies the same shift.
        float x = data.x - getOriginX();
        float y = data.y - getOriginY();
        float originX = data.originX;
        float originY = data.originY;
        float scaleX = data.scaleX;
        float scaleY = data.scaleY;
        float rotation = data.rotation;
        float w = data.w;
        float h = data.h;
        final int argb = data.argb;
        Color color = batch.getColor();
        final float batchAlpha = color.a;
        boolean isFilter = argb != -1;
        float oldAlpha = 0;
        if (isFilter) {
            // Only the alpha byte of argb is used; -1 means no tint. Example: 0x80FFFFFF gives
            // 128/255 ≈ 0.50, multiplied by the batch alpha.
            oldAlpha = (argb & 0xff000000) >>> 24;
            oldAlpha /= 255;
            oldAlpha *= color.a;
            batch.setColor(color.r, color.g, color.b, oldAlpha);
        }
        getRegion(region, data.transMode);
        // This short draw uses the region's own size, so it only fits unscaled, unrotated regions
        // that were not packed rotated.
        if (scaleX == 1 && scaleY == 1 && rotation == 0 && !regionBuff.rotate) {
            batch.draw(regionBuff, x, y); // Non-rotating, non-scaled images, drawn separately
        } else {
            // Exactly one negative scale mirrors the image, so the angle is reversed, e.g. 30
            // becomes 330.
            if (scaleX * scaleY < 0) { // Corresponding angle
                rotation = 360 - rotation;
            }
            if (!regionBuff.rotate) {
                batch.draw(regionBuff, x, y, originX, originY, w, h, scaleX,
                        scaleY, rotation);
            } else {
                // Regions packed rotated need the overload with the clockwise flag.
                batch.draw(regionBuff, x, y, originX, originY, w, h, scaleX,
                        scaleY, rotation, false);
            }
        }
        if (isFilter) {
            batch.setColor(color.r, color.g, color.b, batchAlpha);
        }
    }

    /**
     * Draw a frame of animated image
     */
    private void drawFrame(Batch batch, Element[] element) {
        for (int i = 0; i < element.length; i++) {
            if (element[i].isAnimation()) {// If it is an animation, its sub-elements are drawn one by one
                // The nested element's alpha is applied to the batch here. Each sub-element's own
                // argb alpha then multiplies on top of it inside drawElement.
                int argb = element[i].data.argb;
                Color color = batch.getColor();
                final float batchAlpha = color.a;
                boolean isFilter = argb != -1;
                if (isFilter) {
                    float oldAlpha = (argb & 0xff000000) >>> 24;
                    oldAlpha /= 255;
                    oldAlpha *= color.a;
                    batch.setColor(color.r, color.g, color.b, oldAlpha);
                }
                Element[] unit = element[i].sub;
                for (int j = 0; j < unit.length; j++) {
                    GElementData unitPoint = unit[j].data;
                    if (!isFastMode) {
                        // Without fast mode, each sub-element is first mapped into the nested
                        // element's space on every draw, and then into actor space.
                        unitPoint = getElement(element[i].data, unitPoint);
                    }
                    drawElement(batch, getElement(getActorElement(), unitPoint),
                            unit[j].region);
                }
                if (isFilter) {
                    batch.setColor(color.r, color.g, color.b, batchAlpha);
                }
            } else {
                drawElement(batch, getElement(getActorElement(), element[i].data),
                        element[i].region);
            }
        }
    }

    /**
     * Get the sampling data of this actor
     */
    private GElementData getActorElement() {
        pElement.x = getX();
        pElement.y = getY();
        pElement.w = getWidth();
        pElement.h = getHeight();
        pElement.originX = getOriginX();
        pElement.originY = getOriginY();
        pElement.rotation = getRotation();
        pElement.scaleX = getScaleX();
        pElement.scaleY = getScaleY();
        pElement.transMode = transMode;
        pElement.argb = -1;
        return pElement;
    }

    /**
     * Converts an element of the animation into the coordinate space of its parent element
     */
    private GElementData getElement(GElementData p, GElementData data) {
        float px = p.originX;
        float py = p.originY;

        // Offset of the element's origin from the parent's origin
        float sx = data.x;
        float sy = data.y;
        float sr = data.rotation;                      // child rotation
        float sScaleX = data.scaleX;                   // child scaleX
        float sScaleY = data.scaleY;                   // child scaleY
        // u is the vector from the parent's origin to the child's origin, (sx + originX - px, sy +
        // originY - py). x and y start at the parent's origin minus the child's origin, so adding
        // the rotated and scaled u gives the child's lower-left corner.
        float ux = -(px + (-sx - data.originX));
        float uy = -(-sy - data.originY + py);
        float x = sx - ux;
        float y = sy - uy;

        // Scale stretches the offset vector and multiplies the child's scale; the child's origin
        // stays unscaled.
        float scx = p.scaleX;
        float scy = p.scaleY;
        if (scx != 1 || scy != 1) {
            ux *= scx;
            uy *= scy;
            // The meaning of scale is different from that of rotation
            sScaleX *= scx;
            sScaleY *= scy;
        }

        // Worked example: parent origin (10,10), child at (20,0) with origin (5,5), and parent
        // rotation 90. Then u = (15,-5), which rotates to (5,15), so x = 5 + 5 = 10 and y = 5 + 15
        // = 20.
        final float r = p.rotation;
        if (r != 0) {
            final float cosDeg = MathUtils.cosDeg(r);
            final float sinDeg = MathUtils.sinDeg(r);
            y += (ux * sinDeg + uy * cosDeg);
            sr += r;
            x += (ux * cosDeg - uy * sinDeg);
        } else {
            x += ux;
            y += uy;
        }
        float newOriginX = data.originX;
        float newOriginY = data.originY;
        float oW = p.w;
        float oH = p.h;
        float w = data.w, h = data.h;
        newElement.w = w;
        newElement.h = h;
        int transMode = data.transMode;
        newElement.transMode = (byte) (p.transMode ^ transMode);
        // 1: flipped on x, 2: flipped on y, 3: flipped on both
        switch (newElement.transMode ^ transMode) {
            case 1:
                x = oW - x - w;
                sr = 360 - sr;
                newOriginX = w - newOriginX;
                break;
            case 2:
                y = oH - y - h;
                sr = 360 - sr;
                newOriginY = h - newOriginY;
                break;
            case 3:
                y = oH - y - h;
                x = oW - x - w;
                newOriginX = w - newOriginX;
                newOriginY = h - newOriginY;
                break;
        }
        newElement.res_dir = data.res_dir;
        newElement.res_name = data.res_name;
        newElement.res_type = (byte) data.res_type;
        newElement.scaleX = sScaleX;
        newElement.scaleY = sScaleY;
        newElement.originX = newOriginX;
        newElement.originY = newOriginY;
        newElement.x = p.x + x;
        newElement.y = p.y + y;
        newElement.rotation = sr;
        newElement.argb = data.argb;
        return newElement;
    }

    /**
     * The region is copied into the shared regionBuff before flipping, so the atlas region itself
     * is never flipped. Because the copy is refreshed every call, flips do not accumulate. Mode 0
     * leaves it unflipped.
     */
    private TextureAtlas.AtlasRegion getRegion(TextureAtlas.AtlasRegion region, int mode) {
        if (regionBuff != null) {
            setRegion(region);
        } else {
            regionBuff = new TextureAtlas.AtlasRegion(region);
        }
        switch (mode) {
            case 1:
                regionBuff.flip(true, false);
                break;
            case 2:
                regionBuff.flip(false, true);
                break;
            case 3:
                regionBuff.flip(true, true);
                break;
        }

        return regionBuff;
    }

    /**
     * Skipped when no parser is registered, the index is negative or the frame has no script.
     */
    private void runFrameScript(int index) {
        GAnimationScriptParser parser = GAnimationManager.getFrameParser();
        if (parser == null) {
            return;
        }
        if (index < 0) {
            return;
        }
        String[][] script = frames[index].script;
        if (script == null || script.length == 0) {
            return;
        }

        parser.parse(this, script);
    }

    private void runInitScript(String[][] script) {
        GAnimationScriptParser parser = GAnimationManager.getAnimationInitParser();
        if (parser == null) {
            return;
        }
        if (script == null || script.length == 0) {
            return;
        }

        parser.parse(this, script);
    }

    /**
     * Copies every AtlasRegion field that drawElement and the batch read, including rotate and the
     * packed sizes.
     */
    private void setRegion(TextureAtlas.AtlasRegion region) {
        regionBuff.setRegion(region);
        regionBuff.index = region.index;
        regionBuff.name = region.name;
        regionBuff.offsetX = region.offsetX;
        regionBuff.offsetY = region.offsetY;
        regionBuff.packedWidth = region.packedWidth;
        regionBuff.packedHeight = region.packedHeight;
        regionBuff.originalWidth = region.originalWidth;
        regionBuff.originalHeight = region.originalHeight;
        regionBuff.rotate = region.rotate;
        regionBuff.names = region.names; regionBuff.values = region.values;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (player != null) {
            // The completion check comes before the frame advance. The listener may call reset(),
            // which nulls player, so this method stops there.
            if (completeListener != null && player.isFinished()) {
                completeListener.complete(this);
                if (player == null) { // the listener may have reset this animation
                    return;
                }
            }
            if (!isAutoNextFrame) {
                // While paused, the held frame comes from curFrameIndex, not from elapsed time.
                curFrameIndex = (short) player.getFrameIndex(curFrameIndex);
            } else {
                curFrameIndex = (short) player.getKeyFrameIndex(delta);
            }
            // curFrameIndex is 1-based and may be negative; e.g. -3 still gives index 2 for
            // scripts, but draw skips negative frames.
            index = (short) (Math.abs(curFrameIndex) - 1);
            // The frame script runs only when the player reports a frame change, not on every act.
            if (player.updateFrame()) {
                runFrameScript(index);
            }
        }
    }

    public void changeAnimation(String animName) {
        changeAnimation(animationPack, animName, playMode, resListener,
                completeListener, isFastMode);
    }

    /**
     * Switch to another animation of the current package.
     * <p>
     * Most of the animation properties will not change. If you need to change the initial position, try using
     * {@link GSimpleAnimation#runInitScript(String)}
     * </p>
     *
     * @param animName      animation name
     * @param animationMode animation playback mode
     */
    public void changeAnimation(String animName, byte animationMode) {
        changeAnimation(animationPack, animName, animationMode, resListener,
                completeListener, isFastMode);
    }

    /**
     * Change this animation
     *
     * @param animationPack animation package name
     */
    public void changeAnimation(String animationPack, String animName) {
        changeAnimation(animationPack, animName, playMode, resListener,
                completeListener, isFastMode);
    }

    /**
     * Change this animation
     *
     * @param animationPack  Animation package name Can be null as long as the animName contains the package name
     * @param animName       animation name
     * @param playMode       animation playback mode
     * @param resListener    resource converter
     * @param completeListener animation completion listener
     * @param isFastMode     Only the first-level subanimations are resolved when the animation is created; nested animations are not advanced while drawing
     */
    protected void changeAnimation(String animationPack, String animName, byte playMode,
                                   GAnimationResListener resListener, GAnimationCompleteListener completeListener, boolean isFastMode) {
        // isFastMode, resListener and animationPack must be set before the Elements below are
        // built, because the Element constructor reads them.
        this.isFastMode = isFastMode;
        GAnimationSample sample = GAnimationManager.getSample(animationPack,
                animName);
        if (sample == null) {
            System.err.println("can't find animation [" + animationPack + " " + animName + "]\r\n begin");
            for (String name : GAnimationManager.getAnimationList()) {
                System.err.println(" __________ " + name);
            }
            System.err.println(" __________ end");
        }
        this.playMode = playMode;
        this.completeListener = completeListener;
        this.animationPack = animationPack;
        this.resListener = resListener;

        final GElementData[][] elementData = sample.elementDatas;
        frameDat = new Element[elementData.length][];
        for (int i = 0; i < elementData.length; i++) {
            frameDat[i] = new Element[elementData[i].length];
            for (int j = 0; j < elementData[i].length; j++) {
                frameDat[i][j] = new Element(elementData[i][j], false);
            }
        }
        frames = sample.frameDatas;
        // This clears the atlases cached while the elements above were built; later lookups go
        // through GAssetsManager again.
        atlasBuff.clear();
        // speed divides the frame time: speed 2 halves it, and speed 0 gives an infinite float.
        player = new GAnimationPlayer(GStage.getSleepTime() / speed, frames, playMode);
        player.getKeyFrameIndex(0);
        setOrigin(sample.originX, sample.originY);
        setSize(sample.width, sample.height);
        setName(sample.name);
        // The init script runs after origin, size and name are set, so it can override them. The
        // frame index is read afterwards so it reflects the script.
        runInitScript(sample.initScript);
        curFrameIndex = (short) player.getKeyFrameIndex(0);
        index = (short) (Math.abs(curFrameIndex) - 1);
    }

    /**
     * Change this animation
     *
     * @param animationPack  animation package name
     * @param animName       animation name
     * @param playMode       animation playback mode
     * @param isFastMode     Only the first-level subanimations are resolved when the animation is created; nested animations are not advanced while drawing
     */
    public void changeAnimation(String animationPack, String animName, byte playMode, boolean isFastMode) {
        changeAnimation(animationPack, animName, playMode, resListener,
                completeListener, isFastMode);
    }

    /**
     * Change this animation
     *
     * @param animationPack  animation package name
     * @param animName       animation name
     * @param isFastMode     Only the first-level subanimations are resolved when the animation is created; nested animations are not advanced while drawing
     */
    public void changeAnimation(String animationPack, String animName, boolean isFastMode) {
        changeAnimation(animationPack, animName, playMode, resListener,
                completeListener, isFastMode);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (player == null) {
            return;
        }

        Color color = getColor();
        // The batch color is set from the actor color times parentAlpha and is left in place after
        // drawing.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        if (curFrameIndex >= 0) {
            drawFrame(batch, frameDat[index]);
        }

        if (isDebug) {
            float drawX = getX() - getOriginX() * getScaleX();
            float drawY = getY() - getOriginY() * getScaleY();
            float drawWidth = getWidth() * getScaleX();
            float drawHeight = getHeight() * getScaleY();
            float drawOriginX = getOriginX() * getScaleX();
            float drawOriginY = getOriginY() * getScaleY();
            float drawRot = getRotation();
            // Flipping on both axes equals a 180° turn, so the rotation direction stays the same.
            if (transMode == 1 || transMode == 2) {
                drawRot = 360 - drawRot; // In global coordinates, when flipped on a single axis, the rotation angle should be negated.
            }
            GShapeTools.drawRectangle(batch, Color.GREEN, drawX, drawY, drawWidth, drawHeight, drawOriginX, drawOriginY, drawRot, false);
        }
    }

    /**
     * Flip this animation, which is not a replacement, but an accumulation
     */
    public void flip(boolean x, boolean y) {
        if (x) {
            // transMode bit 1 is x and bit 2 is y, so values stay in 0..3 and flipping the same
            // axis twice cancels out.
            transMode ^= 1;
        }
        if (y) {
            transMode ^= 2;
        }
    }

    /**
     * Get the current frame index of the animation
     */
    public int getAnimationFrameIndex() {
        // Converts the 1-based stored index to 0-based.
        return curFrameIndex - 1;
    }

    /**
     * Get the animation package to which this actor belongs
     */
    public String getAnimationPack() {
        return animationPack;
    }

    /**
     * Points are in canvas coordinates, not world coordinates
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Touch points are shifted by the origin to match the drawing offset in drawElement.
        return super.hit(getOriginX() + x, getOriginY() + y, touchable);
    }

    @Override
    public void reset() {
        playMode = 2;
        transMode = 0;
        curFrameIndex = 1;
        index = 0;
        isAutoNextFrame = true;
        player = null;
        completeListener = null;
        resListener = null;
        // regionBuff is shared by all instances; nulling it makes the next draw allocate a new
        // copy. speed and isFastMode are kept.
        regionBuff = null;
        frames = null;
        animationPack = null;
        setColor(Color.WHITE);
        setBounds(0, 0, 0, 0);
        setName(null);
    }

    /**
     * Resume automatic playback after {@link #stopAnimation(int)}
     *
     * @param index animation frame index
     */
    public void resumeAnimation(int index) {
        isAutoNextFrame = true;
        // The 0-based index is stored 1-based, the same as in stopAnimation.
        curFrameIndex = (short) (index + 1);
    }

    /**
     * Run the initial script of the given animation of this package
     */
    public void runInitScript(String animationName) {
        runInitScript(GAnimationManager.getSample(animationPack, animationName).initScript);
    }

    /**
     * Set the animation completion listener. When the animation finishes playing, {@link GAnimationCompleteListener#complete} will be called.
     *
     * @param l animation completion listener. Can be null
     */
    public void setCompleteListener(GAnimationCompleteListener l) {
        this.completeListener = l;
    }

    /**
     * Set a resource converter, where the hook operates on all sub-elements of the animation
     *
     * @param l resource converter. Can be null
     */
    public void setResListener(GAnimationResListener l) {
        this.resListener = l;
    }

    /**
     * Setting the animation speed Values less than 1 are slow motion, and values greater than 1 are fast forward.
     * Takes effect on the next animation change.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * pause the animation
     *
     * @param index The frame index of the animation frame
     */
    public void stopAnimation(int index) {
        isAutoNextFrame = false;
        curFrameIndex = (short) (index + 1);
    }

    /**
     * Data structure of actor
     */
    private class Element {
        GElementData data;
        Element[] sub;
        TextureAtlas.AtlasRegion region;

        public Element(GElementData data, boolean isCopy) {
            if (!isCopy) {
                this.data = data;
            } else {
                this.data = new GElementData(data);
            }
            // res_type 0 is an atlas image; any other value is a nested animation whose elements
            // are resolved into sub.
            switch (data.res_type) {
                case 0:
                    String res_dir = data.res_dir;
                    String res_name = data.res_name;
                    // The resource converter may redirect the directory before the atlas lookup.
                    if (resListener != null) {
                        res_dir = resListener.changeResDir(animationPack,
                                res_dir);
                    }
                    TextureAtlas atlas = atlasBuff.get(res_dir);
                    if (atlas == null) {
                        atlas = GAssetsManager.getTextureAtlas(res_dir);
                        atlasBuff.put(res_dir, atlas);
                        // Each newly cached directory is recorded once in the package's resource
                        // table.
                        Array<String> array = GAnimationManager
                                .getResTable(animationPack);
                        if (!array.contains(res_dir, false)) {
                            array.add(res_dir);
                        }
                    }
                    region = atlas.findRegion(res_name);
                    break;
                default:
                    // Nested animation: resolve the elements of its current key frame
                    GAnimationSample child = GAnimationManager
                            .getSample(GAnimationManager.createAnimationKey(data.res_dir,
                                    data.res_name));
                    // Only the single key frame selected by data.curFrame is resolved, and only
                    // once when the element is built.
                    int currentKeyFrame = GAnimationPlayer
                            .getRealKeyFrame(child.frameDatas, data.curFrame);
                    GElementData[] datas = child.elementDatas[currentKeyFrame];
                    sub = new Element[datas.length];
                    for (int j = 0; j < datas.length; j++) {
                        GElementData unitPoint = datas[j];
                        // In fast mode children are transformed into this element's space now;
                        // otherwise drawFrame does it on every draw.
                        if (isFastMode) {
                            unitPoint = getElement(data, unitPoint);
                        }
                        // In fast mode unitPoint is the shared newElement, so it has to be copied;
                        // otherwise the next getElement call would overwrite this element's data.
                        sub[j] = new Element(unitPoint, isFastMode);
                    }
                    break;
            }
        }

        public boolean isAnimation() {
            // sub is set only for nested animations, so it marks them.
            return sub != null;
        }
    }
}
