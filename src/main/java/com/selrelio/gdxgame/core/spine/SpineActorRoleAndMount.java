/*
 * Builds a scene2d actor from a role skeleton and an optional mount skeleton, loaded through
 * GAssetsManager. Construction picks the renderers and loads the role, then the mount. Each load
 * rebuilds that skeleton, its animation state and its name map. Every act() copies the actor's
 * color, position, scale, rotation and flip onto both skeletons and advances their animation
 * states unless paused, and draw() then renders the mount before the role. Most animation helpers
 * act on the role state only; free() drops the references, detaches the actor and unloads the
 * atlas named by setTextureName.
 */
package com.selrelio.gdxgame.core.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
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
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class SpineActorRoleAndMount extends Actor
{
	/**
	 * Animation names in the key order of the matching name map, rebuilt by addNameToAnimationMap
	 * on every load.
	 */
	protected Array<String> animationNamesMount;
	protected Array<String> animationNamesRole;
	protected AnimationState animationStateMount;
	protected AnimationState animationStateRole;
	/**
	 * Flags stored here take effect only at the next act(), which passes them to the skeletons.
	 */
	protected boolean flipX;
	protected boolean flipY;
	/**
	 * Animation lookup by name for each skeleton; a later animation with a duplicate name replaces
	 * the earlier entry.
	 */
	protected ObjectMap<String, Animation> nameMapRole = new ObjectMap<String, Animation>();
	protected ObjectMap<String, Animation> nameMapMount = new ObjectMap<String, Animation>();

	private SpineData dataMount;
	private SpineData dataRole;

	/**
	 * Crossfade time in seconds, used for animation pairs without an explicit mix; it is copied
	 * into each AnimationStateData when a skeleton is loaded.
	 */
	private float defaultMix = 0.1f;
	private SkeletonRendererDebug debugRenderer;

	/**
	 * Static renderers are created lazily and shared by every instance: the role draws with
	 * defaultRenderer and the mount with defaultRenderer1.
	 */
	private static SkeletonRendererDebug defaultRendererDebug;
	private static SkeletonRendererDebug defaultRendererDebug1;

	private static SkeletonRenderer<Batch> defaultRenderer;
	private static SkeletonRenderer<Batch> defaultRenderer1;
	private SkeletonRenderer<Batch> rendererMount;
	private SkeletonRenderer<Batch> rendererRole;

	/**
	 * Setup-pose scale of the role's root bone; act() multiplies the actor's scale by it for both
	 * skeletons.
	 */
	private float rootScaleX = 1, rootScaleY = 1;
	private SkeletonData skeletonDataMount;
	private SkeletonData skeletonDataRole;

	private Skeleton skeletonMount;
	private Skeleton skeletonRole;
	private String textureName;

	// 骨骼包围盒
	SkeletonBounds bounds = new SkeletonBounds();

	// 暂停
	private boolean pause;

	// 高,宽
	public float spineWidthMount, spineHeightMount;
	public float spineWidthRole, spineHeightRole;

	// true组合 false单骨骼
	private boolean isHaveMount;

	/**
	 * Leaves both skeletons null, so setSpine must be called before the actor is acted on, because
	 * act() dereferences the role skeleton.
	 */
	public SpineActorRoleAndMount()
	{
		rendererRole = getDefaultRenderer();
		rendererMount = getDefaultRenderer1();
	}

	public SpineActorRoleAndMount(String rolePath)
	{
		rendererRole = getDefaultRenderer();
		rendererMount = getDefaultRenderer1();
		setSpine(rolePath);
	}

	public SpineActorRoleAndMount(String rolePath, float scale)
	{
		rendererRole = getDefaultRenderer();
		rendererMount = getDefaultRenderer1();
		setSpine(rolePath, scale);
	}

	public SpineActorRoleAndMount(String rolePath, String mountPath)
	{
		this(rolePath, mountPath, 1);
	}

	/**
	 * isHaveMount has to be set before setSpine, because the three-argument setSpine loads the
	 * mount only when the flag is true; any mountPath other than the empty string enables it.
	 */
	public SpineActorRoleAndMount(String rolePath, String mountPath, float scale)
	{
		if (!"".equals(mountPath))
		{
			this.isHaveMount = true;
		}
		rendererRole = getDefaultRenderer();
		rendererMount = getDefaultRenderer1();
		setSpine(rolePath, mountPath, scale);
	}

	/**
	 * Refills either the mount or the role map from the skeleton's animations, then snapshots the
	 * keys into the names array.
	 */
	private void addNameToAnimationMap(SkeletonData skeletonData, boolean SkeletonMount)
	{
		if (SkeletonMount)
		{
			nameMapMount.clear();
			for (Animation animation : skeletonData.getAnimations())
			{
				nameMapMount.put(animation.getName(), animation);
			}
			animationNamesMount = nameMapMount.keys().toArray();
		} else
		{
			nameMapRole.clear();
			for (Animation animation : skeletonData.getAnimations())
			{
				nameMapRole.put(animation.getName(), animation);
			}
			animationNamesRole = nameMapRole.keys().toArray();
		}

	}

	/**
	 * Created on first call with premultiplied alpha turned off, then returned unchanged to all
	 * later callers.
	 */
	public static SkeletonRenderer<Batch> getDefaultRenderer()
	{
		if (defaultRenderer == null)
		{
			defaultRenderer = new SkeletonRenderer<Batch>();
			defaultRenderer.setPremultipliedAlpha(false);
		}
		return defaultRenderer;
	}

	public static SkeletonRenderer<Batch> getDefaultRenderer1()
	{
		if (defaultRenderer1 == null)
		{
			defaultRenderer1 = new SkeletonRenderer<Batch>();
			defaultRenderer1.setPremultipliedAlpha(false);
		}
		return defaultRenderer1;
	}

	/**
	 * Configured to draw bounding-box attachments only, with no bones, region attachments, mesh
	 * triangles or hulls.
	 */
	public static SkeletonRendererDebug getDefaultRendererDebug()
	{
		if (defaultRendererDebug == null)
		{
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

	public static SkeletonRendererDebug getDefaultRendererDebug1()
	{
		if (defaultRendererDebug1 == null)
		{
			defaultRendererDebug1 = new SkeletonRendererDebug();
			defaultRendererDebug1.setPremultipliedAlpha(false);
			defaultRendererDebug1.setBones(false);
			defaultRendererDebug1.setRegionAttachments(false);
			defaultRendererDebug1.setBoundingBoxes(true);
			defaultRendererDebug1.setMeshTriangles(false);
			defaultRendererDebug1.setMeshHull(false);
		}
		return defaultRendererDebug1;
	}

	/**
	 * Selects the SkeletonData for the requested scale; for a scale that SpineData did not load,
	 * it gets SpineData's last-loaded data instead.
	 */
	private void loadMount(String path, float scale)
	{
		dataMount = GAssetsManager.getSpineData(path);
		setSkeletonDataMount(dataMount.getSkeletonData(scale));
	}

	// 加载骨骼
	private void loadRole(String path, float scale)
	{
		dataRole = GAssetsManager.getSpineData(path);
		setSkeletonDataRole(dataRole.getSkeletonData(scale));
	}

	/**
	 * The role skeleton must already exist, since the root scale is read from it here. That makes
	 * both skeletons use the role's root scale.
	 */
	private void setSkeletonDataMount(SkeletonData skeletonData)
	{
		this.skeletonDataMount = skeletonData;
		spineWidthMount = skeletonData.getWidth();
		spineHeightMount = skeletonData.getHeight();
		addNameToAnimationMap(skeletonData, true);
		skeletonMount = new Skeleton(skeletonData);
		skeletonMount.setToSetupPose();
		// The skeleton posed to its setup pose is copied into a new Skeleton, which replaces it.
		skeletonMount = new Skeleton(skeletonMount);
		rootScaleX = skeletonRole.getRootBone().getScaleX();
		rootScaleY = skeletonRole.getRootBone().getScaleY();
		skeletonMount.updateWorldTransform();
		// A fresh AnimationStateData is built on each load, so mixes set earlier through setMix do
		// not carry over to the new state.
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		animationStateData.setDefaultMix(defaultMix);
		animationStateMount = new AnimationState(animationStateData);
	}

	/**
	 * Sets the sizes, name map, posed skeleton, root scale and a new animation state for the role.
	 * Any earlier animation state and its listeners are replaced.
	 */
	private void setSkeletonDataRole(SkeletonData skeletonData)
	{
		this.skeletonDataRole = skeletonData;
		spineWidthRole = skeletonData.getWidth();
		spineHeightRole = skeletonData.getHeight();
		Gdx.app.debug("GDX",
				"SpineActor.setSkeletonData()" + skeletonData.getWidth() + " " + skeletonData.getHeight());
		addNameToAnimationMap(skeletonData, false);
		skeletonRole = new Skeleton(skeletonData);
		skeletonRole.setToSetupPose();
		skeletonRole = new Skeleton(skeletonRole);
		rootScaleX = skeletonRole.getRootBone().getScaleX();
		rootScaleY = skeletonRole.getRootBone().getScaleY();
		skeletonRole.updateWorldTransform();
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		animationStateData.setDefaultMix(defaultMix);
		animationStateRole = new AnimationState(animationStateData);
	}

	/**
	 * Color and position are set before the animation update. The root bone is set after apply(),
	 * so the actor's scale and rotation override any root keys in the animation; for example,
	 * actor scaleX 2 with rootScaleX 0.5 gives the root bone 1.
	 */
	@Override
	public void act(float delta)
	{
		super.act(delta);
		skeletonRole.setColor(getColor());
		float x = getX(), y = getY();
		skeletonRole.setPosition(x, y);
		if (isHaveMount)
		{
			skeletonMount.setColor(getColor());
			skeletonMount.setPosition(x, y);
		}
		// While paused, skeleton time and animation states stand still, but position, color, root
		// transform and flip are still refreshed.
		if (pause == false)
		{
			skeletonRole.update(delta);
			animationStateRole.update(delta);
			animationStateRole.apply(skeletonRole);

			if (isHaveMount)
			{
				skeletonMount.update(delta);
				animationStateMount.update(delta);
				animationStateMount.apply(skeletonMount);
			}
		}

		Bone root = skeletonRole.getRootBone();
		root.setScale(getScaleX() * rootScaleX, getScaleY() * rootScaleY);
		root.setRotation(getRotation());

		// The Y flip handed to the skeleton is the inverse of the stored flag, so with flipY false
		// this calls setFlip(flipX, true).
		skeletonRole.setFlip(flipX, !flipY);
		skeletonRole.updateWorldTransform();

		if (isHaveMount)
		{
			Bone root1 = skeletonMount.getRootBone();
			root1.setScale(getScaleX() * rootScaleX, getScaleY() * rootScaleY);
			root1.setRotation(getRotation());
			skeletonMount.setFlip(flipX, !flipY);
			skeletonMount.updateWorldTransform();
		}
	}

	/**
	 * Queues on the role state only; delay is passed straight to AnimationState.addAnimation.
	 */
	public TrackEntry addAnimation(int trackIndex, Animation animation, boolean loop, float delay)
	{
		return this.animationStateRole.addAnimation(trackIndex, animation, loop, delay);
	}

	public TrackEntry addAnimation(int trackIndex, String animation, boolean loop, float delay)
	{
		return this.animationStateRole.addAnimation(trackIndex, animation, loop, delay);
	}

	/**
	 * AnimationState监听器
	 */
	public void addStateListener(AnimationStateListener animationStateListener)
	{
		// Silently ignored while the role state is null, that is, before a load or after free().
		if (animationStateRole != null)
		{
			animationStateRole.addListener(animationStateListener);
		}
	}

	/**
	 * Removes all listeners on the actor
	 */
	@Override
	public void clearListeners()
	{
		// Removes scene2d listeners only; listeners added with addStateListener stay on the role
		// AnimationState.
		super.clearListeners();
	}

	/**
	 * After this, drawDebug draws the role's bounding boxes with the shared debug renderer
	 * whenever the actor's debug flag is on.
	 */
	public void deBugSpine()
	{
		this.debugRenderer = getDefaultRendererDebug();
	}

	@Override
	public Actor debug()
	{
		deBugSpine();
		return super.debug();

	}

	/**
	 * The batch color carries the parent alpha into the skeleton renderers, for example actor
	 * alpha 0.5 under parent alpha 0.5 gives 0.25.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		drawBefore(batch, parentAlpha);

		// The mount is drawn first so the role appears on top of it.
		if (rendererMount != null && isHaveMount)
		{
			rendererMount.draw(batch, skeletonMount);
			// Resets the batch to standard non-premultiplied alpha blending after each skeleton
			// draw.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		if (rendererRole != null)
		{
			rendererRole.draw(batch, skeletonRole);
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}

		if (GMain.isDebug)
		{
			float minX = bounds.getMinX();
			float minY = bounds.getMinY();
			float width = bounds.getWidth();
			float height = bounds.getHeight();
			// The rectangle is 80 by 144 units, centred horizontally on the actor's x and
			// extending 144 units below its y.
			GShapeTools.drawRectangle(batch, Color.RED, getX() - 4 * 10, getY() - 12 * 12, 8 * 10, 12 * 12, false);

			bounds.update(getSkeletonRole(), true);

		}
	}

	// 子类重写,可对角色在绘制骨骼之前实现自定义的绘制
	protected void drawBefore(Batch batch, float parentAlpha)
	{

	}

	/**
	 * The debug renderer's shape renderer gets the stage shapes' projection and transform, so the
	 * role's boxes line up with the scene2d debug lines.
	 */
	@Override
	public void drawDebug(ShapeRenderer shapes)
	{
		if (getDebug())
		{
			if (debugRenderer != null)
			{
				debugRenderer.getShapeRenderer().setProjectionMatrix(shapes.getProjectionMatrix());
				debugRenderer.getShapeRenderer().setTransformMatrix(shapes.getTransformMatrix());
				debugRenderer.draw(this.skeletonRole);
			}
			super.drawDebug(shapes);
		}
	}

	/**
	 * Nulls the skeletons' state, removes the actor from its parent, clears actions and listeners,
	 * and unloads the atlas. act() and draw() must not run on this actor afterwards.
	 */
	public void free()
	{
		skeletonRole = null;
		skeletonDataMount = null;
		animationStateRole = null;
		animationStateMount = null;
		skeletonDataRole = null;
		skeletonDataMount = null;
		nameMapRole.clear();
		nameMapMount.clear();
		nameMapMount = null;
		nameMapRole = null;
		remove();
		clear();
		unLoad();
	}

	public Array<String> getAnimationNamesMount()
	{
		return animationNamesMount;
	}

	public Array<String> getAnimationNamesRole()
	{
		return animationNamesRole;
	}

	/**
	 * animationStateMount is null unless a mount was loaded, so this and the other mount accessors
	 * need a mounted actor.
	 */
	public AnimationStateData getAnimationStateDataMount()
	{
		return animationStateMount.getData();
	}

	public AnimationStateData getAnimationStateDataRole()
	{
		return animationStateRole.getData();
	}

	public AnimationState getAnimationStateMount()
	{
		return animationStateMount;
	}

	public AnimationState getAnimationStateRole()
	{
		return animationStateRole;
	}

	public boolean getFlipX()
	{
		return flipX;
	}

	public boolean getFlipY()
	{
		return flipY;
	}

	public ObjectMap<String, Animation> getNameMapMount()
	{
		return nameMapMount;
	}

	public ObjectMap<String, Animation> getNameMapRole()
	{
		return nameMapRole;
	}

	public SkeletonRenderer<Batch> getRenderer()
	{
		return rendererRole;
	}

	public SkeletonData getSkeletonDataMount()
	{
		return skeletonDataMount;
	}

	public SkeletonData getSkeletonDataRole()
	{
		return skeletonDataRole;
	}

	public Skeleton getSkeletonMount()
	{
		return skeletonMount;
	}

	public Skeleton getSkeletonRole()
	{
		return skeletonRole;
	}

	/**
	 * Reads the role state's time scale only; the mount state keeps its own.
	 */
	public float getTimeScale()
	{
		return this.animationStateRole.getTimeScale();
	}

	public boolean isPause()
	{
		return pause;
	}

	/**
	 * Replaces only the role skeleton and state, at the requested scale from the given SpineData.
	 */
	public void load(SpineData data, float scale)
	{
		this.setSkeletonDataRole(data.getSkeletonData(scale));
	}

	public void removeStateListener(AnimationStateListener animationStateListener)
	{
		if (animationStateRole != null)
		{
			animationStateRole.removeListener(animationStateListener);
		}
	}

	/**
	 * Requires a loaded mount; the mount state is otherwise null.
	 */
	public TrackEntry setAnimationMount(int trackIndex, Animation animation, boolean loop)
	{
		return animationStateMount.setAnimation(trackIndex, animation, loop);
	}

	public TrackEntry setAnimationMount(int trackIndex, String animationName, boolean loop)
	{
		return animationStateMount.setAnimation(trackIndex, animationName, loop);
	}

	public TrackEntry setAnimationRole(int trackIndex, Animation animation, boolean loop)
	{
		return animationStateRole.setAnimation(trackIndex, animation, loop);
	}

	public TrackEntry setAnimationRole(int trackIndex, String animationName, boolean loop)
	{
		return animationStateRole.setAnimation(trackIndex, animationName, loop);
	}

	/**
	 * Changes the role skeleton only.
	 */
	public void setAttachment(String slotasttachtment, String attachtmentname)
	{
		skeletonRole.setAttachment(slotasttachtment, attachtmentname);
	}

	public void setDebugRenderer(SkeletonRendererDebug debugSpin)
	{
		this.debugRenderer = debugSpin;
	}

	public void setDefaultMix(float defaultMix)
	{
		// The stored value is also used by states created on later loads.
		this.defaultMix = defaultMix;
		// Applies to the role state, and to the mount state when a mount is loaded.
		animationStateRole.getData().setDefaultMix(defaultMix);
		if (animationStateMount != null)
		{
			animationStateMount.getData().setDefaultMix(defaultMix);
		}
	}

	public void setFlip(boolean flip, boolean flipY)
	{
		this.flipX = flip;
		this.flipY = flipY;
	}

	public void setFlipX(boolean flip)
	{
		this.flipX = flip;
	}

	public void setFlipY(boolean flip)
	{
		this.flipY = flip;
	}

	/**
	 * The mix is set on the role's current state data only, so it is lost when the role is
	 * reloaded.
	 */
	public void setMix(Animation from, Animation to, float duration)
	{
		this.animationStateRole.getData().setMix(from, to, duration);
	}

	public void setMix(String fromName, String toName, float duration)
	{
		this.animationStateRole.getData().setMix(fromName, toName, duration);
	}

	// 动画暂停
	public void setPause(boolean pause)
	{
		this.pause = pause;
	}

	public void setRendererMount(SkeletonRenderer<Batch> rendererMount)
	{
		this.rendererMount = rendererMount;
	}

	public void setRendererRole(SkeletonRenderer<Batch> rendererRole)
	{
		this.rendererRole = rendererRole;
	}

	/**
	 * Resetting the slots to the setup pose makes the new skin's setup attachments visible right
	 * away.
	 */
	public void setSkin(String skinName)
	{
		skeletonRole.setSkin(skinName);
		skeletonRole.setSlotsToSetupPose();
	}

	public void setSpine(String path)
	{
		loadRole(path, 1);
	}

	public void setSpine(String path, float scale)
	{
		loadRole(path, scale);
	}

	/**
	 * The mount loads only if the constructor enabled isHaveMount; on an actor built without a
	 * mount, only the role is replaced.
	 */
	public void setSpine(String rolePath, String mountPath, float scale)
	{
		loadRole(rolePath, scale);
		if (isHaveMount)
		{
			loadMount(mountPath, scale);
		}
	}

	public void setTextureName(String textureName)
	{
		this.textureName = textureName;
	}

	/**
	 * Scales the role state's playback speed only, for example 2 plays role animations twice as
	 * fast.
	 */
	public void setTimeScale(float timeScale)
	{
		this.animationStateRole.setTimeScale(timeScale);
	}

	/**
	 * The atlas path is textureName plus ".atlas", resolved through GRes, so setTextureName has to
	 * be called for the unload to find it.
	 */
	public void unLoad()
	{
		if (GAssetsManager.isLoaded(GRes.getSpinePath(textureName + ".atlas")))
		{
			GAssetsManager.unloadSpineTexturleAtlas(textureName);
		}
	}

}
