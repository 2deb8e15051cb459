/*
 * Builds a top menu bar that shows power, gold and diamond counts and a power timer, with back,
 * resource and mission buttons, and slides it into place when it opens. init must run first: it
 * creates the actors and attaches a listener that plays a click sound chosen by the touched
 * actor's name. After that, act reads the three counters from MyData.gameData every frame and then
 * switches between the timer and the max badge. exitAction plays the entry slide in reverse.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTaskDialog;

/**
 * 菜单栏
 */
public abstract class MyMenuBar extends MyGroup {
	/**
	 * The three counters are rewritten in act every frame, and time shows the countdown built from
	 * MyData.runTime.
	 */
	private GNumSprite time, num_power, num_diamond, num_gold;
	/**
	 * Shown in place of the timer whenever power is 10 or more.
	 */
	private MyImage max;

	/**
	 * These only give the number sprites their starting value; act replaces the displayed text on
	 * the first frame.
	 */
	private int data_power, data_gold, data_diamond;

	/**
	 * 初始化按钮
	 */
	private void initButtons() {
		MyImgButton back = new MyImgButton(MyAssetsTools.getRegion(451), 58,
				28, "back", 4);
		MyImage timeBg = new MyImage(MyAssetsTools.getRegion(452), 213, 25,
				4);
		// Placed relative to timeBg, so it has to be built after timeBg.
		max = new MyImage(MyAssetsTools.getRegion(460), timeBg.getX() + 25,
				timeBg.getY() - 2, 4);
		time = new GNumSprite(MyAssetsTools.getRegion(459), data_power, ":", 0,
				4);
		time.setPosition(211, 24);
		MyImgButton powerBtn = new MyImgButton(MyAssetsTools.getRegion(455),
				289, 22, "power", 4);
		num_power = new GNumSprite(MyAssetsTools.getRegion(457), data_power, "",
				0, 1);
		num_power.setPosition(155, timeBg.getY() - 2);
		MyImage goldBg = new MyImage(MyAssetsTools.getRegion(453), 425, 25,
				4);
		MyImgButton goldBtn = new MyImgButton(MyAssetsTools.getRegion(455), 496,
				22, "gold", 4);
		num_gold = new GNumSprite(MyAssetsTools.getRegion(457), data_gold, "",
				0, 1);
		num_gold.setPosition(375, goldBg.getY() - 2);
		MyImage diamondBg = new MyImage(MyAssetsTools.getRegion(454), 645, 25,
				4);
		MyImgButton diamondBtn = new MyImgButton(MyAssetsTools.getRegion(455),
				722, 22, "diamond", 4);
		num_diamond = new GNumSprite(MyAssetsTools.getRegion(457),
				data_diamond, "", 0, 1);
		num_diamond.setPosition(590, diamondBg.getY() - 2);
		MyImgButton mission = new MyImgButton(MyAssetsTools.getRegion(458),
				800, 30, "mission", 4);
		mission.setScale(0.8f);
		// Holds the mission button's particle effect and is added after every other actor, so the
		// effect draws on top.
		GEffectGroup eff = new GEffectGroup();
		MyParticleTools.getUIp(13).create(mission.getX(), mission.getY(), eff);
		addActor(back);
		addActor(timeBg);
		addActor(time);
		addActor(max);
		addActor(powerBtn);
		addActor(num_power);
		addActor(goldBg);
		addActor(goldBtn);
		addActor(num_gold);
		addActor(diamondBg);
		addActor(diamondBtn);
		addActor(num_diamond);
		addActor(mission);
		// Checked only once, at build time, so the reward badge does not appear or disappear later
		// while the bar is open.
		if (MyTaskDialog.isTaskRewardCanGet()) {
			MyImage taskEff = new MyImage(
					MyAssetsTools.getRegion(463), 830, 15,
					4);
			taskEff.setScale(0.8f);
			addActor(taskEff);
		}

		// These particles go straight into this group, after the buttons, so they draw over them.
		MyParticleTools.getUIp(28).create(powerBtn.getX(), powerBtn.getY(),
				this);
		MyParticleTools.getUIp(28).create(goldBtn.getX(), goldBtn.getY(), this);
		MyParticleTools.getUIp(28).create(diamondBtn.getX(),
				diamondBtn.getY(), this);
		addActor(eff);
		// Starts 50 units down on y and eases back to y 0 over 0.3 s with pow5Out; exitAction
		// applies the opposite move.
		setPosition(0, -50);
		addAction(Actions.moveBy(0, 50, 0.3f, Interpolation.pow5Out));
	}

	/**
	 * 能量计时
	 */
	private void runTimeCount(float delta) {
		// True while power is below 10 and still refilling; at 10 or more the timer is hidden and
		// max is shown.
		boolean enough = MyData.gameData.getPower() < 10;
		if (!enough) {
			time.setVisible(false);
			max.setVisible(true);
		} else {
			// The cast binds before the division, so this is whole minutes and seconds; for
			// example, runTime 75 gives m 1 and s 15, which shows as "01:15", and runTime 65 shows
			// as "01:05".
			int m = (int) MyData.runTime / 60;
			int s = (int) MyData.runTime % 60;
			String number = "";
			if (s >= 10) {
				number = "0" + m + ":" + s;
			} else {
				number = "0" + m + ":0" + s;
			}
			time.setVisible(true);
			time.setNum(number);
			max.setVisible(false);
		}
	}

	@Override
	public void act(float delta) {

		super.act(delta);

		// The number sprites are null until init has built them, so act can run before init
		// without failing.
		if (num_power != null) {
			String p_num = Long.toString(MyData.gameData.getPower());
			// A negative total is displayed as "0"; the stored value is left unchanged.
			if (MyData.gameData.getPower() < 0)
				p_num = "0";
			num_power.setNum(p_num);
		}
		if (num_gold != null) {
			String g_num = "";
			g_num = Long.toString(MyData.gameData.getGold());
			if (MyData.gameData.getGold() < 0)
				g_num = "0";
			num_gold.setNum(g_num);
		}
		if (num_diamond != null) {
			String d_num = "";
			d_num = Long.toString(MyData.gameData.getDiamond());
			if (MyData.gameData.getDiamond() < 0)
				d_num = "0";
			num_diamond.setNum(d_num);
		}

		runTimeCount(delta);
	}

	class MyInputListener extends InputListener {
		/**
		 * Returning true only for pointer 0 is what makes scene2d deliver touchUp for the first
		 * finger only.
		 */
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// 只响应第一个触点
			if (pointer != 0)
				return false;
			return true;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// The name is matched against the strings given to the buttons in initButtons; touches
			// on unnamed actors are ignored.
			String name = event.getTarget().getName();
			if (name == null)
				return;
			if (pointer > 1) {
				return;
			}
			// The back button uses sound 64 and every other named button uses 63; this listener
			// does nothing apart from play the sound.
			if (name.equals("back")) {
				GSound.playSound(64);
			} else if (name.equals("power")) {
				GSound.playSound(63);
			} else if (name.equals("gold")) {
				GSound.playSound(63);
			} else if (name.equals("diamond")) {
				GSound.playSound(63);
			} else if (name.equals("mission")) {
				GSound.playSound(63);
			}
			super.touchUp(event, x, y, pointer, button);
		}
	}

	@Override
	public void init() {
		// The buttons are built before the listener is attached, so the fields act relies on
		// already exist.
		initButtons();
		addListener(new MyInputListener());
	}

	@Override
	public void exit() {
	}

	/** 退出 动画 */
	public void exitAction() {
		addAction(Actions.moveBy(0, -50, 0.3f, Interpolation.pow5Out));
	}
}
