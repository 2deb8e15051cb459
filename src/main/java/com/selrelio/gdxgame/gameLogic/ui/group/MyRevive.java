/*
 * Shows the revive screen after a failed run: a dimmed panel with a revive button and a bar that
 * shrinks over 5 seconds. init builds the panel into the shared group field and sets the static
 * isStop flag, which lets act advance the countdown. When time runs out, act either opens a gift
 * offer once, if GameSpecial.autoPop allows it, or calls the subclass's toSettlement and frees
 * itself. Opening a gift, or touching an actor named giftBuy, clears isStop and freezes the
 * countdown. The static revive restores the player and resets the run index.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public abstract class MyRevive extends MyGroup {

	/**
	 * Static and shared; true means act is counting down. It is set in init and cleared by
	 * addRevive and by a giftBuy touch.
	 */
	public static boolean isStop;

	/**
	 * Seconds elapsed in the countdown; 5 is the limit.
	 */
	private float time = 0;

	private GClipGroup clip_progress;

	/**
	 * Created in init; getGroup fills it, and gift panels are later added to it as well.
	 */
	private Group group;

	/**
	 * Static width of the shrinking gift-text image; it is reset in addFreeBirth and reduced by
	 * failparAction.
	 */
	public static float failparLength;

	/**
	 * Once this is true, the next timeout or cancel goes to settlement instead of offering another
	 * gift.
	 */
	private boolean isLastRevive;

	boolean test;

	/**
	 * 添加重生
	 */
	private void addRevive() {
		// Freezes the countdown while the gift is on screen.
		isStop = false;
		// A first revive with getAB() equal to 0 shows the scfh gift; every other case shows fhlb.
		if (MyData.gameData.getReviveNum() == 0) {
			if (GMain.payInter.getAB() != 0) {
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.fhlb));// 复活礼包
			} else {
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.scfh));// 首次复活
			}
		} else if (MyData.gameData.getReviveNum() == 1) {// 复活礼包
			group.addActor(MyGift.getInstance().getGift(MyGift.gift.fhlb));
		} else {
			group.addActor(MyGift.getInstance().getGift(MyGift.gift.fhlb));// 复活礼包
		}
	}

	/**
	 * 免费重生
	 */
	private void addFreeBirth() {
		// This local group shadows the field and is attached to the field group at the end.
		Group group = new Group();
		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, 848, 480);
		bg.setColor(MyGamePlayData.mengBanColor);
		MyImage dialogbj = new MyImage(MyAssetsTools.getRegion(448), 424, 210,
				4);
		MyImage bj = new MyImage(MyAssetsTools.getRegion(275), 276, 44,
				0);
		MyImage lbk = new MyImage(MyAssetsTools.getRegion(267), 545, 325,
				4);
		MyImgButton liboBuy = new MyImgButton(MyAssetsTools.getRegion(482),
				555, 420, "giftBuy", 4);
		SpineActor liboPreson = new SpineActor(MyUITools.roleInset[9]);
		liboPreson.setPosition(630, 220);
		liboPreson.setAnimation(0, "animation", true);
		MyImage liboTxT = new MyImage(MyAssetsTools.getRegion(483),
				liboBuy.getX(), liboBuy.getY() + 11, 4);
		// Starts the shrink from the image's full width; failparAction then reduces it by 0.4 on
		// every step.
		failparLength = liboTxT.getWidth();
		liboTxT.addAction(failparAction(liboTxT));

		group.addActor(dialogbj);
		group.addActor(liboPreson);
		group.addActor(bj);
		group.addActor(liboBuy);
		group.addActor(lbk);
		group.addActor(liboTxT);

		MyParticleTools.getUIp(55).create(liboBuy.getX(), liboBuy.getY(), group)
				.setRotation(-80f);
		// The click sound plays on press; release grants the listed items, records the free birth,
		// and revives the player.
		liboBuy.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				MyHit.hint("获得终极冲刺X1,生命接力X1,勾玉X10", new Color(1F, 1F, 1F, 1F), 25);
				MyRank.revive.free();
				MyGift.addYDFHLB();
				MyData.gameData.setGetFreebirth(true);
				revive();
			}
		});
		this.group.addActor(group);
	}

	/**
	 * 获得重生界面
	 */
	private Group getGroup() {
		// Holds only the button's particle effect and is added last, so the effect draws over the
		// panel.
		GEffectGroup limitedGroup = new GEffectGroup();
		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, 848, 480);
		bg.setColor(MyGamePlayData.mengBanColor);
		// Draws into the group field rather than a new group, so init must create the field before
		// calling this.
		group.addActor(bg);

		MyImage limitedTitle = new MyImage(MyAssetsTools.getRegion(485), 441,
				242, 4);
		group.addActor(limitedTitle);

		// Endless mode uses region 486 for the title; every other mode uses 484.
		MyImage tittle = new MyImage(
				MyAssetsTools
						.getRegion(MyGamePlayData.modeType != MyConstant.ModeType.endLess ? 484
								: 486), 565, 112, 4);
		group.addActor(tittle);

		if (MyGamePlayData.modeType != MyConstant.ModeType.endLess) {
			// Remaining distance is the task length minus 11 minus the distance covered; for
			// example, length 500 with distance 300 shows 189.
			GNumSprite residue = new GNumSprite(MyAssetsTools.getRegion(401),
					MyRank.generalModeTask.getLength()
							- 11 - MyGamePlayData.distance,
					"", -3, 0);
			residue.setScale(0.9f);
			residue.setPosition(545, 95);
			group.addActor(residue);
		}

		MyImgButton lucky_revive = new MyImgButton(
				MyAssetsTools.getRegion(482), 413, 345, "revive", 4);
		lucky_revive.setScale(0.99f);
		group.addActor(lucky_revive);

		MyImage limited_revive_progress = new MyImage(
				MyAssetsTools.getRegion(483), lucky_revive.getX(),
				lucky_revive.getY() + 11, 4);
		clip_progress = new GClipGroup();
		// The clip starts at its full 145 width, and act narrows it as time passes.
		clip_progress.setClip(342, 354, 145, 15);
		clip_progress.addActor(limited_revive_progress);
		group.addActor(clip_progress);
		MyParticleTools.getUIp(27).create(lucky_revive.getX(),
				lucky_revive.getY(), limitedGroup);

		group.addActor(limitedGroup);

		return group;
	}

	/** 复活进度条递减 */
	public static Action failparAction(final MyImage img) {
		// repeat(-1) runs this step once per act call with no end; for example, a width of 120
		// reaches 0 after 300 steps, and then clear() removes the image's actions and listeners
		// and stops the shrink.
		return Actions.repeat(-1, Actions.run(new Runnable() {
			@Override
			public void run() {
				failparLength -= 0.4f;
				if (failparLength <= 0) {
					img.setTouchable(Touchable.disabled);
					img.clear();
				}
				img.setClipArea(MyAssetsTools.getRegion(483).getRegionX(),
						MyAssetsTools.getRegion(483).getRegionY()
								- img.getHeight(), failparLength,
						img.getHeight());
			}
		}));
	}

	public static void revive() {
		// Resumes all paused actors, brings the current role back, gives it rush item 4, and
		// resets indexRankRun to 0.
		MyUItools.setALLRun();
		// 复活角色
		MyRank.reBirth(MyGamePlayData.role_playId);
		// 复活道具
		MyRank.gameItem.eatItem_rush(4);
		// 重置
		MyGamePlayData.indexRankRun = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// When test is true, act skips the countdown logic entirely.
		if (test) {
			return;
		}

		if (!isStop)
			return;
		// Pinning time to 5 means the += below pushes it past 5 straight away; for example, 5 +
		// 0.016 = 5.016, so it times out on the first frame.
		if (GMain.payInter.getAB() != 0) {
			time = 5;
		}
		// With no payment SDK, time goes straight past the limit and isLastRevive is set, so the
		// screen goes directly to settlement.
		if (GameSpecial.isNoSdk) {// 无支付
			time = 6;
			isLastRevive = true;
		}
		time += delta;

		if (time <= 5) {
			// Bar width is (5 - time) / 5 * 145 + 1; at time 0 it is 146, at 2.5 it is 73.5, and
			// at 5 it is 1.
			clip_progress.setClip(342, 354, (5 - time) / 5 * 145 + 1, 15);
		} else {
			// With autoPop on, the first timeout opens a gift, and addRevive clears isStop so
			// counting stops; any later exit then comes through a cancel touch.
			if (GameSpecial.autoPop
					&& isLastRevive == false) {
				addRevive();
				isLastRevive = true;
			} else {
				toSettlement();
				free();
			}
		}
	}

	@Override
	public void init() {
		// Setting isStop here starts the countdown, and group must exist before getGroup fills it.
		GSound.playSound(7);
		isStop = true;
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
	}

	class MyInputListener extends InputListener {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// 只响应第一个触点
			if (pointer != 0)
				return false;
			return true;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			String name = event.getTarget().getName();
			if (name == null)
				return;
			if (pointer > 1) {
				return;
			}

			// Any target whose name contains giftBuy stops the countdown, even if the gift was
			// opened elsewhere.
			if (name.contains("giftBuy")) {
				isStop = false;
			}

			if (name.equals("revive")) {
				addRevive();
			} else if (name.equals("giftCancel") || name.equals("giftX")) {
				if (isLastRevive) {
					toSettlement();
					free();
				}
			}
		}

	}

	@Override
	public void exit() {
	}

	/**
	 * Called on timeout or on cancel after the last offer, and free() always follows it.
	 */
	public abstract void toSettlement();
}
