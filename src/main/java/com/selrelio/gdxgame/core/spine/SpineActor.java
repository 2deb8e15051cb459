/*
 * Scene2d actor that plays a Spine skeleton fetched by name from GAssetsManager. Loading builds
 * the skeleton, name-to-animation map and a fresh AnimationState; act advances the animation each
 * frame and draw copies the actor's position, scale, rotation, color and flip onto the skeleton
 * before rendering it. Most animation methods dereference animationState, so a skeleton must be
 * loaded first. free tears the actor down and unloads the atlas named by textureName.
 */
package com.selrelio.gdxgame.core.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.tools.GShapeTools;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class SpineActor extends Actor {
    /**
     * Both default renderers are created lazily once and shared by every SpineActor.
     */
    private static SkeletonRenderer<Batch> defaultRenderer;

    private static SkeletonRendererDebug defaultRendererDebug;

    protected Array<String> animationNames;

    protected AnimationState animationState;

    private SpineData data;

    private SkeletonRendererDebug debugRenderer;

    protected boolean flipX;

    protected boolean flipY;

    private boolean pause;

    private Skeleton skeleton;

    private SkeletonData skeletonData;

    public float spineHeight;

    public float spineWidth;

    private String textureName;

    protected ObjectMap<String, Animation> nameMap = new ObjectMap<String, Animation>();

    /**
     * Applied to each AnimationStateData built in setSkeletonData, so a value set before loading
     * still takes effect.
     */
    private float defaultMix = 0.3f;

    /**
     * The field initializer shares the static renderer with every instance unless setRenderer
     * replaces it; null suppresses skeleton rendering.
     */
    private SkeletonRenderer<Batch> renderer = getDefaultRenderer();

    /**
     * Root-bone scale from the setup pose; draw multiplies the actor scale by it, so actor scale 2
     * with root scale 0.5 renders at 1.
     */
    private float rootScaleX = 1;

    private float rootScaleY = 1;

    /**
     * Only updated in debug mode, after its rectangle is drawn, so that rectangle shows the
     * previous frame's bounds.
     */
    SkeletonBounds bounds = new SkeletonBounds();

    public SpineActor() {
    }

    public SpineActor(String spineDataName) {
        setSpine(spineDataName);
    }

    public SpineActor(String spineDataName, float pix) {
        setSpine(spineDataName, pix);
    }

    /**
     * Two animations with the same name keep only the later one, and animationNames follows
     * ObjectMap key order rather than the data's order.
     */
    private void addNameToAnimationMap(SkeletonData SkeletonData) {
        nameMap.clear();
        for (Animation animation : SkeletonData.getAnimations()) {
            nameMap.put(animation.getName(), animation);
        }
        animationNames = nameMap.keys().toArray();
    }

    public static SkeletonRenderer<Batch> getDefaultRenderer() {
        if (defaultRenderer == null) {
            defaultRenderer = new SkeletonRenderer<Batch>();
            defaultRenderer.setPremultipliedAlpha(false);
        }
        return defaultRenderer;
    }

    public static SkeletonRendererDebug getDefaultRendererDebug() {
        if (defaultRendererDebug == null) {
            defaultRendererDebug = new SkeletonRendererDebug();
            defaultRendererDebug.setPremultipliedAlpha(false);
            defaultRendererDebug.setBones(false);
            defaultRendererDebug.setRegionAttachments(false);
            defaultRendererDebug.setBoundingBoxes(true);
            defaultRendererDebug.setMeshTriangles(false);
            defaultRendererDebug.setMeshHull(false);
        }
        return defaultRendererDebug;
    }

    private void load(String name, float pix) {
        data = GAssetsManager.getSpineData(name);
        setSkeletonData(data.getSkeletonData(pix));
    }

    /**
     * Replaces skeleton and animationState wholesale, so listeners, mixes and queued animations
     * from a previous load are discarded.
     */
    private void setSkeletonData(SkeletonData data) {
        skeletonData = data;
        spineWidth = data.getWidth();
        spineHeight = data.getHeight();
        Gdx.app.debug("GDX", "SpineActor.setSkeletonData()" + data.getWidth() + " " + data.getHeight());
        addNameToAnimationMap(data);
        skeleton = new Skeleton(data);
        skeleton.setToSetupPose();
        // The copy is made after setToSetupPose, so the root scales read next are the setup-pose
        // values.
        skeleton = new Skeleton(skeleton);
        rootScaleX = skeleton.getRootBone().getScaleX();
        rootScaleY = skeleton.getRootBone().getScaleY();
        skeleton.updateWorldTransform();
        AnimationStateData stateData = new AnimationStateData(data);
        stateData.setDefaultMix(defaultMix);
        animationState = new AnimationState(stateData);
    }

    /**
     * Scene2d actions use delta, but the skeleton uses the frame's graphics delta; pausing or
     * having no skeleton stops only the skeleton, not actions.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if ((skeleton == null) || pause) return;
        skeleton.update(Gdx.graphics.getDeltaTime());
        animationState.update(Gdx.graphics.getDeltaTime());
        animationState.apply(skeleton);
    }

    /**
     * Throws NullPointerException if no skeleton has been loaded.
     */
    public AnimationState.TrackEntry addAnimation(int trackIndex, Animation animation, boolean loop, float delay) {
        return animationState.addAnimation(trackIndex, animation, loop, delay);
    }

    public AnimationState.TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        return animationState.addAnimation(trackIndex, animationName, loop, delay);
    }

    /**
     * Before loading this does nothing and the listener is not kept for later.
     */
    public void addStateListener(AnimationState.AnimationStateListener listener) {
        if (animationState != null) animationState.addListener(listener);
    }

    @Override
    public void clearListeners() {
        super.clearListeners();
    }

    public void deBugSpine() {
        debugRenderer = getDefaultRendererDebug();
    }

    @Override
    public Actor debug() {
        deBugSpine();
        return super.debug();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (skeleton != null) {
            skeleton.setColor(getColor());
            skeleton.setPosition(this.getX(), getY());
            Bone rootBone = skeleton.getRootBone();
            rootBone.setScale(getScaleX() * rootScaleX, getScaleY() * rootScaleY);
            rootBone.setRotation(getRotation());
            // flipY is inverted here: with flipY false the skeleton is flipped vertically.
            skeleton.setFlip(flipX, !flipY);
            skeleton.updateWorldTransform();
        }
        Color color = getColor();
        // The batch tint carries the actor color with alpha multiplied by parentAlpha, and is set
        // before drawBefore so subclasses draw with the same tint.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        drawBefore(batch, parentAlpha);
        if (renderer != null && skeleton != null) {
            renderer.draw(batch, skeleton);
            // Resets the batch to the OpenGL source-alpha, one-minus-source-alpha blend after the
            // skeleton renderer draws.
            batch.setBlendFunction(770, 771);
        }

        float minX, minY, width, height;
        minX = bounds.getMinX();
        minY = bounds.getMinY();
        width = bounds.getWidth();
        height = bounds.getHeight();

        // Besides the bounds rectangle, a fixed 80 by 144 red box is drawn centered horizontally
        // on the actor's x and extending 144 units below its y.
        if (GMain.isDebug) {
            GShapeTools.drawRectangle(batch, Color.ORANGE, minX, minY, width, height, false);
            GShapeTools.drawRectangle(batch, Color.RED, getX() - 40, getY() - 144, 80, 144, false);
            bounds.update(getSkeleton(), true);
        }
    }

    protected void drawBefore(Batch batch, float parentAlpha) {
    }

    /**
     * Skeleton bounding boxes are drawn only when the actor's debug flag is on and a debug
     * renderer was set by debug, deBugSpine or setDebugRenderer; the matrices are copied so they
     * line up with scene2d's shapes.
     */
    @Override
    public void drawDebug(ShapeRenderer shapes) {
        if (!getDebug()) return;
        if (debugRenderer != null) {
            debugRenderer.getShapeRenderer().setProjectionMatrix(shapes.getProjectionMatrix());
            debugRenderer.getShapeRenderer().setTransformMatrix(shapes.getTransformMatrix());
            debugRenderer.draw(skeleton);
        }
        super.drawDebug(shapes);
    }

    /**
     * nameMap is left null, so loading again after free throws NullPointerException; unLoad runs
     * last and needs textureName.
     */
    public void free() {
        skeleton = null;
        animationState = null;
        skeletonData = null;
        nameMap.clear();
        nameMap = null;
        remove();
        clear();
        unLoad();
    }

    public Array<String> getAnimationNames() {
        return animationNames;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    public AnimationStateData getAnimationStateData() {
        return animationState.getData();
    }

    public boolean getFlipX() {
        return flipX;
    }

    public boolean getFlipY() {
        return flipY;
    }

    public ObjectMap<String, Animation> getNameMap() {
        return nameMap;
    }

    public SkeletonRenderer<Batch> getRenderer() {
        return renderer;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    public float getTimeScale() {
        return animationState.getTimeScale();
    }

    public boolean isPause() {
        return pause;
    }

    /**
     * Uses the given SpineData directly instead of looking it up by name, and does not store it in
     * data.
     */
    public void load(SpineData data, float pix) {
        setSkeletonData(data.getSkeletonData(pix));
    }

    public void removeStateListener(AnimationState.AnimationStateListener listener) {
        if (animationState != null) animationState.removeListener(listener);
    }

    public AnimationState.TrackEntry setAnimation(int trackIndex, Animation animation, boolean loop) {
        return animationState.setAnimation(trackIndex, animation, loop);
    }

    public AnimationState.TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        return animationState.setAnimation(trackIndex, animationName, loop);
    }

    public void setAttachment(String slotName, String attachmentName) {
        skeleton.setAttachment(slotName, attachmentName);
    }

    public void setDebugRenderer(SkeletonRendererDebug debugRenderer) {
        this.debugRenderer = debugRenderer;
    }

    /**
     * Also updates the live state data, so it requires a loaded skeleton.
     */
    public void setDefaultMix(float defaultMix) {
        this.defaultMix = defaultMix;
        animationState.getData().setDefaultMix(defaultMix);
    }

    public void setFlip(boolean x, boolean y) {
        flipX = x;
        flipY = y;
    }

    public void setFlipX(boolean x) {
        flipX = x;
    }

    public void setFlipY(boolean y) {
        flipY = y;
    }

    public void setMix(Animation from, Animation to, float duration) {
        animationState.getData().setMix(from, to, duration);
    }

    public void setMix(String fromName, String toName, float duration) {
        animationState.getData().setMix(fromName, toName, duration);
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setRenderer(SkeletonRenderer<Batch> renderer) {
        this.renderer = renderer;
    }

    /**
     * Resetting slots to the setup pose makes the new skin's attachments visible immediately.
     */
    public void setSkin(String name) {
        skeleton.setSkin(name);
        skeleton.setSlotsToSetupPose();
    }

    /**
     * Loads at scale 1.
     */
    public void setSpine(String spineDataName) {
        load(spineDataName, 1);
    }

    public void setSpine(String spineDataName, float pix) {
        load(spineDataName, pix);
    }

    public void setTextureName(String textureName) {
        this.textureName = textureName;
    }

    public void setTimeScale(float timeScale) {
        animationState.setTimeScale(timeScale);
    }

    /**
     * The atlas is unloaded only when it is currently loaded; if setTextureName was never called
     * the path is built from "null.atlas".
     */
    public void unLoad() {
        if (GAssetsManager.isLoaded(GRes.getSpinePath(textureName + ".atlas")))
            GAssetsManager.unloadSpineTexturleAtlas(textureName);
    }
}
