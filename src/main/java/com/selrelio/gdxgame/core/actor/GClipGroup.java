/*
 * Group that can limit both the drawing and the touch hits of its children to a rectangle. draw
 * wraps normal child drawing between begin and end, which flush the batch and push or pop a
 * scissor area through Actor's clipBegin and clipEnd. A clip width or height of zero turns this
 * off. With isFollow set, the scissor rectangle is shifted by the group's position.
 */
package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GClipGroup extends Group {

	private boolean isClipSuccess = false;
	private boolean isFollow = true;

	float clipX;
	float clipY;
	float clipW;
	float clipH;

	public GClipGroup() {
	}

	/**
	 * @param isFollow
	 *            是否跟随坐标移动
	 */
	public GClipGroup(boolean isFollow) {
		super();
		this.isFollow = isFollow;
	}

	public void begin(Batch batch) {
		if (isClipping()) {
			batch.end();
			batch.begin();
			// The batch has just been flushed, so sprites drawn earlier are not cut. The result is
			// kept so that end only pops a scissor that was actually pushed.
			isClipSuccess = clipBegin(clipX + (isFollow ? getX() : 0), clipY
					+ (isFollow ? getY() : 0), clipW, clipH);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		begin(batch);
		super.draw(batch, parentAlpha);
		end(batch);
	}

	public void end(Batch batch) {
		if (isClipping() && isClipSuccess) {
			batch.end();
			clipEnd();
			batch.begin();
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		// The point is tested against the clip rectangle exactly as set, without the follow
		// offset.
		if (isClipping() && (x < clipX || y < clipY
				|| x > clipX + clipW || y > clipY + clipH))
			return null;
		return super.hit(x, y, touchable);
	}

	public boolean isClipping() {
		return !(clipW == 0 || clipH == 0);
	}

	public void resetClipArea() {
		clipX = 0;
		clipY = 0;
		clipW = 0;
		clipH = 0;
	}

	public void setClip(float clipX, float clipY, float clipW, float clipH) {
		this.clipX = clipX;
		this.clipY = clipY;
		this.clipW = clipW;
		this.clipH = clipH;
	}

	/**
	 * @param isFollow
	 *            是否跟随坐标移动
	 */
	public void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}
}
