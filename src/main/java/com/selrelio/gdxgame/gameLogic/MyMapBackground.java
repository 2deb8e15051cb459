/*
 * Builds a scrolling map background from the MyData.bgData entry for an id, placing images,
 * animated sprites and particle effects, each copied leftward and given an endless looping move.
 * init must run first, because it creates the particle group that freeMapbg later empties. act
 * advances these moves only while the group is not paused and the play status is ST_RUN. freeMapbg
 * returns pooled children, frees the particles, detaches the group and unloads the animation pack,
 * while free only clears children and unloads the pack.
 */
package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.animation.GAnimationManager;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

public class MyMapBackground extends GGroupEx {

	private static final byte BG_IMAGE = 0;
	private static final byte BG_ANIMATION = 1;
	private static final byte BG_PARTICLE = 2;

	private String bgAnimationPack;

	private GEffectGroup particleGroup;

	private int id;
	private boolean isPause;

	/**
	 * Slides the actor to startX over time, then jumps it to endX at once, repeating forever (a
	 * count of -1). With startX 100 and endX 50, the actor moves right by 50 and then snaps back.
	 */
	private Action getLoopAction(float startX, float endX, float y, float time) {
		Action action = Actions.repeat(-1, Actions.sequence(Actions.moveTo(startX, y, time), Actions.moveTo(endX, y, 0)));
		return action;
	}

	@Override
	public void act(float delta) {
		if (!isPause) {
			if (MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN) {
				super.act(delta);
			}
		}

	}

	@Override
	public void free() {
		clearChildren();
		if (bgAnimationPack != null) {
			GAnimationManager.unload(bgAnimationPack);
			bgAnimationPack = null;
		}
	}
	
	int imgNum,spriteNum,groupNum;

	public void freeMapbg() {
		imgNum=0;
		spriteNum=0;
		
		SnapshotArray<Actor> child=this.getChildren();
		for (int i = 0 ; i < child.size; i++) {
				// The index steps back after each match, so i advances only past a child of
				// another class. The exact class comparison does not match subclasses.
				if(child.get(i).getClass()==MyPoolImage.class) {
					((MyPoolImage)child.get(i)).free();
					i--;
					imgNum++;
				}else if(child.get(i).getClass()==MyPoolSprite.class) {
					((MyPoolSprite)child.get(i)).free();
					i--;
					spriteNum++;
				}else if((child.get(i).getClass()==GGroupEx.class)) {
					((GGroupEx)child.get(i)).clear();
					((GGroupEx)child.get(i)).remove();
					i--;
					groupNum++;
				}
				
		}
		
		// Every child of particleGroup is cast to GParticleSprite, and the same index is retried
		// until the cast loop exits.
		for (int i = 0; i < particleGroup.getChildren().size; i++) {
			((GParticleSprite)particleGroup.getChildren().get(i)).free();
			i--;
		}
		particleGroup.clear();
		particleGroup.remove();
		
		clearActions();
		clear();
		remove();
		clearChildren();
		if (bgAnimationPack != null) {
			GAnimationManager.unload(bgAnimationPack);
			bgAnimationPack = null;
		}
	}

	public int getId() {
		return id;
	}

	public void init(int id) {
		this.id = id;
		MyData.BGData bgData = MyData.bgData.get(id);

		particleGroup = new GEffectGroup();

		for (int i = 0; i < bgData.bgElement.length; i++) {
			int tempType = bgData.bgElement[i].type;
			int tempLoopLength = bgData.bgElement[i].loopLength;
			int tempLoopNum = bgData.bgElement[i].loopNum;
			float tempLoopTime = bgData.bgElement[i].loopTime;
			float tempX = bgData.bgElement[i].x;
				float tempY = bgData.bgElement[i].y ;
			String tempImageName = bgData.bgElement[i].imageName;
			switch (tempType) {
			case BG_IMAGE:
				if (tempType != -1) {
					for (int j = 0; j < tempLoopNum; j++) {
						MyPoolImage image = MyPoolImage.getInstance(MyAssetsTools.getRegion(tempImageName + ".png"),// 图片
								tempX - j * tempLoopLength, tempY, 0, null, 0);
						image.addAction(getLoopAction(tempX - j * tempLoopLength + tempLoopLength, tempX - j * tempLoopLength, tempY, tempLoopTime));

						this.addActor(image);
					}
				}
				break;
			case BG_ANIMATION:
				// The pack is loaded before any sprite that refers to its json is created.
				bgAnimationPack = bgData.animationPack;
				GAnimationManager.load(bgAnimationPack);
				for (int j = 0; j < tempLoopNum; j++) {
					MyPoolSprite sprite = MyPoolSprite.getInstance(bgData.animationPack + ".json", tempImageName, tempX - j * tempLoopLength, tempY, null, -1);
					sprite.addAction(getLoopAction(tempX - j * tempLoopLength + tempLoopLength, tempX - j * tempLoopLength, tempY, tempLoopTime));

					this.addActor(sprite);
				}
				break;
			case BG_PARTICLE:
				// Particles are created only when isFluency() is false.
				if (!MyData.gameData.isFluency()) {
					System.out.println(tempLoopLength);
					if (tempLoopLength != 0) {
						// Moves the whole particle group from x 0 to loopLength and back, but only
						// when loopLength is nonzero.
						Action action = getLoopAction(tempLoopLength, 0, 0, tempLoopTime);
						particleGroup.addAction(action);
					}					

					for (int j = 0; j < tempLoopNum; j++) {						
						MyParticleTools.getParticleSystem(tempImageName).create(tempX - j * tempLoopLength, tempY, particleGroup);
						
					}					

					this.addActor(particleGroup);
				}
				break;
			}
		}
	}

	@Override
	public boolean isPause() {
		return isPause;
	}

	public void run() {
		
	}

	@Override
	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}
}
