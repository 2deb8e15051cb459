/*
 * Actor that draws one texture region, with an integer anchor that shifts the drawn and hit-tested
 * position. Constructors get the region from an id, from a resource name or directly, then set the
 * position, the anchor and a size equal to the region's pixel size. draw can skip itself after a
 * visibility check. It draws either the whole region with origin, scale and rotation, or a raw
 * rectangle of the underlying texture once a clip area is set, and it can swap the blend function
 * around that. standOut adds an endless pulsing scale action.
 */
package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.tools.GTools;

public class MyImage extends Actor {

	private TextureRegion region;

	private int anchor;
	private boolean isDraw;
	private boolean flipX, flipY;
	private boolean canDrawOutsideAndTouch = true;
	private float[] clipArea;

	private boolean isSuperposition;

	public MyImage(int textureID, float x, float y, int anchor) {
		this(MyAssetsTools.getRegion(textureID), x, y, anchor,
				new float[] { 0, 0, 0, 0 }, 0);
	}

	public MyImage(int textureID, float x, float y, int anchor,
			Touchable touchble) {
		this(MyAssetsTools.getImageOther(textureID), x, y, anchor,
				new float[] { 0, 0, 0, 0 }, 0);
		setTouchable(touchble);
	}

	public MyImage(TextureAtlas.AtlasRegion textureRegion, float x, float y, int anchor) {
		this(textureRegion, x, y, anchor, new float[] { 0, 0, 0, 0 }, 0);
	}

	public MyImage(TextureAtlas.AtlasRegion textureRegion, float x, float y, int anchor,
			float clipArea[], int leftRev) {
		setTextureRegion(textureRegion);
		init(x, y, anchor, clipArea, leftRev);
	}

	public MyImage(TextureRegion textureRegion, float x, float y, int anchor) {
		this(textureRegion, x, y, anchor, new float[] { 0, 0, 0, 0 }, 0);
	}

	public MyImage(TextureRegion textureRegion, float x, float y, int anchor,
			boolean canDrawOutside) {
		setTextureRegion(textureRegion);
		setPosition(x, y);
		setAnchor(anchor);
		setCanDrawOutside(canDrawOutside);
		setWidth(region.getRegionWidth());
		setHeight(region.getRegionHeight());
		// Unlike the init path, this constructor leaves the image touchable.
		setTouchable(Touchable.enabled);
		isSuperposition = false;
	}

	public MyImage(TextureRegion textureRegion, float x, float y, int anchor,
			float clipArea[], int leftRev) {
		setTextureRegion(textureRegion);
		init(x, y, anchor, clipArea, leftRev);
	}

	public MyImage(TextureRegion textureRegion, float x, float y, String name,
			int anchor) {
		this(textureRegion, x, y, anchor, new float[] { 0, 0, 0, 0 }, 0);
		setName(name);
	}

	public MyImage(TextureRegion textureRegion, float x, float y, String name,
			int anchor, Touchable touchble) {
		this(textureRegion, x, y, anchor, new float[] { 0, 0, 0, 0 }, 0);
		setTouchable(touchble);
		setName(name);
	}

	public MyImage(String resourcesName) {
		this(resourcesName, 0, 0, 0, 0);
	}

	public MyImage(String resourcesName, float x, float y, int anchor,
			int leftRev) {
		this(resourcesName, x, y, anchor, new float[] { 0, 0, 0, 0 }, leftRev);
	}

	public MyImage(String resourcesName, float x, float y, int anchor,
			float clipArea[], int leftRev) {
		setTextureRegion(GAssetsManager.getTextureRegion(resourcesName));
		init(x, y, anchor, clipArea, leftRev);
	}

	/**
	 * Needs a parent. It converts the actor's position into stage coordinates and lets GTools
	 * decide visibility from that point, the size and the anchor, recomputing the flag on every
	 * call.
	 */
	private void checkIsDraw() {
		Vector2 onStage = getParent().localToStageCoordinates(new Vector2(getX(), getY()));
		if (GTools.isDraw(onStage.x, onStage.y, getWidth(), getHeight(), anchor)) {
			isDraw = true;
		} else {
			isDraw = false;
		}
	}

	private void init(float x, float y, int anchor, float clipArea[],
			int leftRev) {
		// Touch is disabled here, so images built through this path ignore input until
		// setTouchable is called. The clipArea and leftRev arguments are not stored, so clipArea
		// stays null until setClipArea.
		setPosition(x, y);
		setAnchor(anchor);
		setWidth(region.getRegionWidth());
		setHeight(region.getRegionHeight());
		setTouchable(Touchable.disabled);
		isSuperposition = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Visibility is only checked when drawing outside is turned off; with the default of true
		// the image is always drawn.
		if (!isCanDrawOutside()) {
			checkIsDraw();
			if (!getIsDraw()) {
				return;
			}
		}

		float width = getWidth();
		float height = getHeight();
		float regionOriginX = getOriginX();
		float regionOriginY = getOriginY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		float rotation = getRotation();

		// Anchor offsets for drawing come from GTools, not from this class's own getX and getY.
		float x = GTools.getX(getX(), width, anchor);
		float y = GTools.getY(getY(), height, anchor);
		Color color = getColor();

		if (isSuperposition) {
			// The blend function is changed only around this actor's draw and set back to the
			// second pair afterwards, so later sprites in the batch use the restored function.
			batch.setBlendFunction(770, 1);
		}
		// The actor's alpha is multiplied by the parent's, so fading a parent group fades this
		// image too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (clipArea == null) {
			if (region != null) {
				batch.draw(region, x, y, regionOriginX, regionOriginY, width,
						height, scaleX, scaleY, rotation);
			}
		} else {
			// Draws a source rectangle of the whole texture, in texel coordinates truncated to
			// int, at its pixel size; origin, scale, rotation and the region's own offset are not
			// applied. For example, setClipArea(0, 0, 32.7f, 16) draws 32 by 16 texels.
			batch.draw(region.getTexture(), x, y, (int) (clipArea[0]),
					(int) (clipArea[1]), (int) (clipArea[2]),
					(int) (clipArea[3]));
		}
		if (isSuperposition) {
			batch.setBlendFunction(770, 771);
		}
	}

	public int getAnchor() {
		return anchor;
	}

	public boolean getIsDraw() {
		return isDraw;
	}

	public boolean getIsSuperposition() {
		return isSuperposition;
	}

	public TextureRegion getTextureRegion() {
		return region;
	}

	/**
	 * Shifts an x by the anchor: 2 and 3 add the full width, 4 and 5 add half of it, and any other
	 * value adds nothing. With x 10 and width 40, anchor 3 gives 50.
	 */
	public float getX(float x, float width, int anchor) {
		switch (anchor) {
		default:
			break;
		case 2:
		case 3:
			x += width;
			break;
		case 4:
		case 5:
			x += width / 2.0F;
			break;
		}
		return x;
	}

	/**
	 * Shifts a y by the anchor: 1, 3 and 5 add the full height, 4 adds half of it, and any other
	 * value adds nothing. So anchor 5 shifts x by half the width but y by the full height.
	 */
	public float getY(float y, float height, int anchor) {
		switch (anchor) {
		case 1:
		case 3:
		case 5:
			y += height;
			break;
		case 4:
			y += height / 2.0F;
		}
		return y;
	}

	/* 按锚点偏移坐标后再做点击检测 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Moving the point by the anchor offset makes super.hit's 0 to width, 0 to height test
		// cover the area the anchor describes. With anchor 2 and width 40, a local x of -30
		// becomes 10, which is a hit.
		x = getX(x, getWidth(), anchor);
		y = getY(y, getHeight(), anchor);
		return super.hit(x, y, touchable);

	}

	public boolean isCanDrawOutside() {
		return canDrawOutsideAndTouch;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public void setCanDrawOutside(boolean canDrawOutsideAndTouch) {
		this.canDrawOutsideAndTouch = canDrawOutsideAndTouch;
	}

	public void setClipArea(float x, float y, float width, float height) {
		clipArea = new float[] { x, y, width, height };
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setFlipXY(boolean flipX, boolean flipY) {
		this.flipX = flipX;
		this.flipY = flipY;
		// TextureRegion.flip toggles, so passing true twice restores the region. The change
		// applies to the region object itself, so every actor holding that same region sees it.
		region.flip(flipX, flipY);
	}

	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
	}

	public void setIsSuperposition(boolean isSuperposition) {
		this.isSuperposition = isSuperposition;
	}

	/**
	 * Uses the current width and height, so call it after the size is set. Values outside 0 to 4
	 * leave the origin unchanged.
	 */
	protected void setOriginType(int originType) {
		switch (originType) {
		case 0:
			setOrigin(0, 0);
			return;
		case 1:
			setOrigin(0, getHeight());
			return;
		case 2:
			setOrigin(getWidth(), 0);
			return;
		case 3:
			setOrigin(getWidth(), getHeight());
			return;
		case 4:
			setOrigin(getWidth() / 2, getHeight() / 2);
			return;
		default:
			return;
		}
	}

	public void setTextureRegion(TextureAtlas.AtlasRegion textureRegion) {
		region = textureRegion;
	}

	public void setTextureRegion(TextureRegion textureRegion) {
		region = textureRegion;
	}

	public void standOut(float scale) {
		// Centering the origin makes the pulse grow around the middle. A repeat count of -1
		// repeats forever, and each call adds another such action.
		setOrigin(getWidth() / 2, getHeight() / 2);
		SequenceAction seAction = Actions.sequence();
		seAction.addAction(Actions.scaleTo(scale, scale, 0.5F));
		seAction.addAction(Actions.scaleTo(1, 1, 0.5F));
		addAction(Actions.repeat(-1, seAction));
	}
}
