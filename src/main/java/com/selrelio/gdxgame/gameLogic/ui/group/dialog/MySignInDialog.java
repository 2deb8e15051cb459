/*
 * Shows a daily sign-in reward dialog. init builds the page and grants the reward for the static
 * `day` at once through addGift, which also sets `text`, then raises isSignin. `day` must be set
 * before init, because both the highlight layout and the reward read it. Tapping "signGet" closes
 * the dialog and shows `text` as a hint. Tapping "signGetAD" closes it and plays a video ad; only
 * on success is the reward granted again and `text` replaced by the ad label.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MySignInDialog extends MyGroup implements MyDialog {

	/**
	 * Index from 0 to 8; other values grant nothing, keep the old `text` and leave the highlight
	 * box at 0,0.
	 */
	public static int day;							//签到天数

	/**
	 * Set to true at the end of init and set back to false by either claim button.
	 */
	public static boolean isSignin = false;			//设置签到标记

	private Group group;							//本页组

	/**
	 * Label of the reward, written by addGift or setGiftADTxt and read by the hint shown after a
	 * claim.
	 */
	private String text;							//文字

	/**
	 * Particle layer filled in initFrame; it is added to the group last so it draws above the
	 * frame and buttons.
	 */
	private GEffectGroup effect;					//粒子组

	/**
	 * Attached to `group`, so taps on any child button reach it; the tapped actor's name picks the
	 * action.
	 */
	class MyInputListener extends InputListener {


		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer is accepted, and scene2d delivers touchUp only for a
			// touchDown that returned true.
			return pointer == 0;
		}


		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// The target is the actor actually hit; unnamed actors such as the background are
			// ignored.
			String name = event.getTarget().getName();
			if (name == null) {
				return;
			}
			if (pointer > 1) {
				return;
			}
			System.out.println(name);
			if (name.equals("signGet")) {
				// The reward was already granted in init, so this path only closes the dialog and
				// reports the `text` set then.
				remove();
				clear();
				GSound.playSound(14);
				MyHit.hint("恭喜您获得"+text, Color.WHITE, 25);
				isSignin = false;

			}else if(name.equals("signGetAD")){

					remove();
					clear();
					GSound.playSound(14);
					isSignin = false;
					// The fail and cancel callbacks are empty, so the player keeps only the reward
					// from init.
					MyUITools.showViodelAd(new ShowAdCallBack() {

						@Override
						public void success() {
							// This grants the day's reward a second time. For day 0: 1000 gold
							// from init plus 1000 here gives 2000, the amount setGiftADTxt then
							// shows.
							addGift();
							setGiftADTxt();
							MyHit.hint("恭喜您获得"+text, Color.WHITE, 25);

						}

						@Override
						public void fail() {


						}

						@Override
						public void cancel() {

						}
					}, 0);

			}
		}
	}

	/**
	 * 领取奖励
	 */
	private void addGift(){

		// Each case adds to MyData.gameData and sets `text` to match.
		switch (day) {
			case 0:
				MyData.gameData.addGolds(1000)  ;
				text = "金币X1000";

				break;
			case 1:
				// Pet 18 is added, and the pet count raised, only if it is not owned yet. On an ad
				// success for day 1 the pet is already owned from init, so only `text` changes
				// before setGiftADTxt overwrites it.
				if(!MyData.gameData.getPetHave().contains(18)){
					text = "新宠物孙小圣";
					MyData.gameData.setPetSize(MyData.gameData.getPetSize() + 1);
					MyData.gameData.addPets(18);
				}
				else{
					text = "您已拥有该宠物";
				}

				break;
			case 2:

				MyData.gameData.addDiamonds(20);
				text = "勾玉X20";
				break;
			case 3:

				MyData.gameData.addItemShields(3);
				text = "护盾X3";
				break;
			case 4:
				MyData.gameData.addGolds(2000);
				text = "金币X2000";
				break;
			case 5:


				MyData.gameData.addDiamonds(30);
				text = "勾玉X30";
				break;
			case 6:
				MyData.gameData.addGolds(3000);
				text = "金币X3000";
				break;
			case 7:


				MyData.gameData.addItemRelays(3);
				text = "生命接力X3";
				break;
			case 8:

				MyData.gameData.addDiamonds(40);
				text = "勾玉X40";
				break;
		}
	}

	public void exit() {

	}

	/**
	 * 得到本页面的显示组
	 * @return
	 */
	public Group getGroup() {

		// 添加  粒子组件
		effect = new GEffectGroup();

		//背景
		MyImage img_bk = new MyImage(578, 0, 0, 0, Touchable.enabled);
		img_bk.setTouchable(Touchable.enabled);

		//提示框
		MyImage img_frame = new MyImage(MyAssetsTools.getRegion(525), 424, 240, 4);

		//关闭按钮
		MyImgButton btn_close = new MyImgButton(MyAssetsTools.getRegion(41), 645, 110, "cancel", 4);
		btn_close.setPosition(750, 70);

		// The background goes in before the frame so that it draws beneath it.
		group.addActor(img_bk);
		group.addActor(img_frame);

		// The buttons, then the highlight, then the particle layer are added in that order, which
		// sets their drawing order.
		initButton();

		initFrame();

		//显示 粒子组件
		group.addActor(effect);

		return group;
	}


	/**
	 * 初始化按钮组
	 */
	private void initButton(){

		// The claim button is always present. When isNoAandAD() is false, it moves to 420 and
		// stands alone; otherwise the ad button is placed at 545, beside it at 295.
		Group group_btn = new Group();
		//领取按钮
		MyImgButton btn_take = new MyImgButton(MyAssetsTools.getRegion(86), 295, 445, "signGet", 4);
		group_btn.addActor(btn_take);

		group.addActor(group_btn);

		if (!MyUITools.isNoAandAD()){
			btn_take.setPosition(420, 445);
		} else {
			MyImgButton btn_takeAD = new MyImgButton(MyAssetsTools.getRegion(297), 545, 445, "signGetAD", 4);
			group_btn.addActor(btn_takeAD);
		}
	}


	/**
	 * 初始化签到列表信息
	 */
	private void initFrame(){

		Group group_frame = new Group();

		float x = 0;
		float y = 0;
		// Two rows: days 0–4 start at x 181 in 120-pixel steps, and days 5–8 start at x 244 on a
		// row 116 lower. Day 3 gives 541,245 and day 6 gives 364,361.
		switch (day) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:

				x = 181 + day * 120;
				y = 245;

				break;
			case 5:
			case 6:
			case 7:
			case 8:
				x = 244 + (day - 5) * 120;
				y = 245 + 116;
				break;

		}
		//选中框
		MyImage img_xuan = new MyImage(MyAssetsTools.getRegion(526), x, y, 4);

		group_frame.addActor(img_xuan);

		// The particle effect is positioned relative to the highlight box and created into
		// `effect`.
		MyParticleTools.getUIp(50).create(img_xuan.getX() - 330, img_xuan.getY() - 90,effect);

		group.addActor(group_frame);
	}


	/**
	 *  为确认领取页面传递广告奖励文字提示
	 */
	private void setGiftADTxt() {

		// Only relabels; the actual reward comes from the addGift call before it.
		switch (day){
			case 0:
				text = "金币X2000";
				break;
			case 1:
				text = "新宠物孙小圣";
				break;
			case 2:
				text = "钻石X40";
				break;
			case 3:
				text = "护盾X6";
				break;
			case 4:
				text = "金币X4000";
				break;
			case 5:
				text = "钻石X60";
				break;
			case 6:
				text = "金币X6000";
				break;
			case 7:
				text = "生命接力X6";
				break;
			case 8:
				text = "钻石X80";
				break;
		}

	}

	/**
	 * `group` must exist before getGroup, initButton and initFrame add to it. The reward is
	 * granted here, when the dialog opens, before any tap.
	 */
	public void init() {
		group = new Group();
		group.addListener(new MyInputListener());
		addActor(getGroup());
		addGift();				//获取对应的奖励
		isSignin = true;



	}
}
