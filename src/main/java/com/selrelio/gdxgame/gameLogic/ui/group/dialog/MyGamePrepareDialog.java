/*
 * Builds the pre-game dialog that slides down from above and shows the level number, three task
 * goals, reward icons, the player's mount, role and pet, and the shop, equipment and start
 * buttons. init decides from MyGamePlayData.modeType whether the level comes from the general or
 * the inferno task table and sets MyGamePlayData.playMode. Only then does it call getGroup,
 * because every builder reads isNormalOrInferno and task or task1. getGroup fills the shared group
 * field through initPanel, initRole and initButton in that order, so later parts draw over earlier
 * ones.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyGamePrepareDialog extends MyGroup implements MyDialog {
	private Group group;
	private GEffectGroup effect;
	/**
	 * True only in GourdLegend mode; then task is filled, otherwise task1.
	 */
	private boolean isNormalOrInferno;
	private MyData.GeneralModeTask task;
	private MyData.InfernoTask task1;
	/**
	 * Filled only in the general mode; otherwise both stay 0 and their number sprites are never
	 * added.
	 */
	private int score;
	private int ranking;
	private Group group_panel;

	@Override
	public void init() {
		group = new Group();
		effect = new GEffectGroup();

		// This must run before getGroup, which reads the mode flag and the task.
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			isNormalOrInferno = true;
		} else {
			isNormalOrInferno = false;
		}

		if (isNormalOrInferno) {
			task = MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID);
			// Every fifth general rank is a boss level: ranks 5 and 10 give bossMode, rank 7 gives
			// GeneralMode.
			if (MyGamePlayData.generalModeRankID % 5 == 0) {
				MyGamePlayData.playMode = MyConstant.PlayMode.bossMode;
			} else {
				MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;
			}
		} else {
			task1 = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID);
			MyGamePlayData.playMode = task1.getPlayMode();
		}

		addActor(getGroup());
		// The dialog is raised by 480 while its content group moves down by the same 480, so the
		// content slides into place from above in 0.3 seconds.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5In));
		// The effect group is added after the content, so its particles draw on top.
		group.addActor(effect);
	}

	@Override
	public void exit() {

	}

	/**
	 * Appends to the group created in init, so init must have run first.
	 */
	@Override
	public Group getGroup() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(248), 424, 260, 4);

		MyImage image_background1 = new MyImage(MyAssetsTools.getRegion(252), 204, 256, 4);

		group.addActor(image_background);
		group.addActor(image_background1);
		if (isNormalOrInferno) {
			MyImage image_ranking = new MyImage(MyAssetsTools.getRegion(241), 205, 433, 4);
			group.addActor(image_ranking);
		}
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(MyDisplayScreen.screenID == 0 ? 209 : 210), 424, 82,
				4);
		MyImage image_describle = new MyImage(MyAssetsTools.getRegion(206), 200, 150, 4);

		group.addActor(image_title);
		group.addActor(image_describle);
		initPanel();
		initRole();
		initButton();
		return group;
	}

	private void initButton() {
		Group group_button = new Group();
		MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(207), 810, 225, "treasure", 4);
		MyImgButton button_shop = new MyImgButton(MyAssetsTools.getRegion(208), 810, 145, "shop", 4);

		MyImgButton button_mount = new MyImgButton(MyAssetsTools.getRegion(44), 504, 362, "mount", 4);
		MyImgButton button_role = new MyImgButton(MyAssetsTools.getRegion(45), 600, 363, "role", 4);
		MyImgButton button_pet = new MyImgButton(MyAssetsTools.getRegion(46), 693, 364, "pet", 4);

		MyImgButton button_start = new MyImgButton(MyAssetsTools.getRegion(43), 580, 420, "start", 4);

		// The treasure button and its particles appear only when getAB() is nonzero; the shop
		// button is always shown.
		if (GMain.payInter.getAB() != 0) {
			group_button.addActor(button_treasure);
			MyParticleTools.getUIp(15).create(button_treasure.getX(), button_treasure.getY(), group_button);
		}
		group_button.addActor(button_shop);
		MyParticleTools.getUIp(14).create(button_shop.getX(), button_shop.getY(), group_button);

		// Mount, role and pet buttons exist only in the general mode, and the pet button is also
		// hidden when isBANHAO is set. The inferno mode shows a single image in their place.
		if (isNormalOrInferno) {
			group_button.addActor(button_mount);
			group_button.addActor(button_role);
			if (!GameSpecial.isBANHAO) {
				group_button.addActor(button_pet);
			}
		} else {
			MyImage image_suo = new MyImage(MyAssetsTools.getRegion(494), 580, 360, 4);
			group_button.addActor(image_suo);
		}

		group_button.addActor(button_start);
		// The start particles get their own group, added after the start button so they draw above
		// it.
		GEffectGroup effectStart = new GEffectGroup();

		MyParticleTools.getUIp(8).create(button_start.getX(), button_start.getY(), effectStart);

		group_button.addActor(effectStart);
		group.addActor(group_button);
	}

	private void initRole() {
		Group group_role = new Group();
		int mountID;
		int roleID;
		int petID = -1;
		// In inferno levels the mount, role and pet come from the task; in the general mode they
		// come from the saved selections. An ID of -1 means nothing is shown.
		if (!isNormalOrInferno) {
			mountID = task1.getMountID();
			System.out.println("setMountID" + mountID);
		} else {
			mountID = MyData.gameData.getMountSelectId();
		}
		if (mountID != -1) {
			SpineActor spine_mount = new SpineActor(MyUITools.mountInset[mountID]);
			spine_mount.setScale(0.8f);
			spine_mount.setPosition(460, 250);
			spine_mount.setAnimation(0, "animation", true);
			group_role.addActor(spine_mount);

		}

		if (!isNormalOrInferno) {
			roleID = task1.getRoleID();
		} else {
			roleID = MyData.gameData.getRoleSelectId();
		}
		if (roleID != -1) {
			MyUItools.playRoleSound(roleID);
			SpineActor spine_role = new SpineActor(MyUITools.roleInset[roleID]);
			spine_role.setPosition(590, 210);
			spine_role.setScale(0.8f);
			spine_role.setAnimation(0, "animation", true);
			group_role.addActor(spine_role);

			// Track 1 layers the with-wing or without-wing animation over the base loop on track
			// 0, depending on whether this role is dressed.
			if (MyData.gameData.getRoleDressed()[roleID]) {
				spine_role.addAnimation(1, State.withwing.name(), true, 0);
			} else {
				spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
			}
		}
		if (!isNormalOrInferno) {
			petID = task1.getPetID();
			System.out.println("setPetID" + petID);
		} else {
			if (MyData.gameData.getPetSelectId() != -1) {
				// Saved pet selections are divided by 6 to index petInset, so selections 12 to 17
				// all show pet 2.
				petID = MyData.gameData.getPetSelectId() / 6;
			}

		}
		System.out.println(petID + "petid" + isNormalOrInferno);
		if (petID != -1) {
			MyImage image_pet = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[petID]), 725, 260, 4);

			image_pet.setScale(0.8f);
			// After a 0.5 s pause the pet bobs forever: up 5 px, down 5 px, each in 0.7 s, then a
			// 0.1 s rest, so it never drifts from its position.
			Action action = Actions.sequence(Actions.delay(0.5f),
					Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, 5f, 0.7f, Interpolation.sine),
							Actions.moveBy(0, -5f, 0.7f, Interpolation.sine), Actions.delay(0.1f))));
			image_pet.addAction(action);
			group_role.addActor(image_pet);
		}

		group.addActor(group_role);
	}

	private void initPanel() {
		if (isNormalOrInferno) {
			for (int i = 0; i < MyData.gameData.getRankScore().length; i++) {
				// score is a field summed with +=, so the total assumes the panel is built only
				// once per dialog.
				score += MyData.gameData.getRankScore()[i];
			}
			ranking = MyGamePlayData.generalRanking;
		}
		group_panel = new Group();
		String rankid;
		if (isNormalOrInferno) {
			rankid = MyGamePlayData.generalModeRankID + "";
		} else {
			rankid = MyGamePlayData.infernoRankID + "";
		}

		Label label_rankID = new Label(rankid, new Label.LabelStyle(MyAssets.font, MyUITools.color_text10));
		// Subtracting half the label's size centres the rank number on (203, 122).
		label_rankID.setPosition(203 - label_rankID.getWidth() / 2, 122 - label_rankID.getHeight() / 2);

		addTask();
		addReward();
		// Both number sprites are always built but only attached in the general mode.
		GNumSprite num_ranking = new GNumSprite(MyAssetsTools.getRegion(409), ranking, "", -4, 4);
		num_ranking.setPosition(149, 434);

		GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(409), score, "", -4, 4);
		num_score.setPosition(279, 434);

		group_panel.addActor(label_rankID);
		if (isNormalOrInferno) {
			group_panel.addActor(num_ranking);
			group_panel.addActor(num_score);
		}

		group.addActor(group_panel);
	}

	private void addTask() {
		if (isNormalOrInferno) {
			// General goals are derived from the task: with length 110 and score 500 the rows read
			// 100 and 500 + 100 × 12 = 1700.
			addTask(0, "到达终点", "米", task.getLength() - 10);
			addTask(1, "分数达到", "分", task.getScore() + (task.getLength() - 10) * 12);
			System.out.println(task.getType().getInfo());
			addTask(2, task.getType().getInfo(), task.getType().getCompany(), task.getTarget());
		} else {
			addTask(0, task1.getTaskType1().getInfo(), task1.getTaskType1().getCompany(), task1.getTarget1());
			addTask(1, task1.getTaskType2().getInfo(), task1.getTaskType2().getCompany(), task1.getTarget2());
			addTask(2, task1.getTaskType3().getInfo(), task1.getTaskType3().getCompany(), task1.getTarget3());
		}
	}

	private void addTask(int id, String name1, String name2, int num) {
		Label label = new Label(name1, new Label.LabelStyle(MyAssets.font, MyUITools.color_text11));
		// Rows sit 32 px apart from y = 185, so ids 0, 1 and 2 land at 185, 217 and 249.
		label.setPosition(115, 32 * id + 185);

		GNumSprite numSprite = new GNumSprite(MyAssetsTools.getRegion(410), num, "", -3, 0);
		// The number follows the name with a 2 px gap, and the unit follows the number's drawn
		// width with another 2 px.
		numSprite.setPosition(label.getX() + label.getWidth() + 2, label.getY());

		Label labe2 = new Label(name2, new Label.LabelStyle(MyAssets.font, MyUITools.color_text11));
		labe2.setPosition(numSprite.getX() + numSprite.getNumImageWidth() + 2, numSprite.getY());

		group_panel.addActor(label);
		// An empty unit gets no label, and a target of 1 or less shows no number, leaving only the
		// name.
		if (!labe2.getText().equals("")) {
			group_panel.addActor(labe2);
		}
		if (num > 1) {
			group_panel.addActor(numSprite);
		}
	}

	private void addReward() {
		if (isNormalOrInferno) {
			addReward(0, 100, 0);
			addReward(1, 200, 0);
			addReward(2, 300, 0);
		} else {
			addInfernoReward();
		}
	}

	/**
	 * Chooses an icon scale by reward ID and then applies a common 0.8 factor. The ranges do not
	 * overlap. ID 3 gives 0.8 × 0.8 = 0.64, ID 150 gives 0.48, and an unlisted ID such as 7 keeps
	 * 1 × 0.8 = 0.8.
	 */
	private float getScaleNum(int luckType) {
		float scaleNum = 1f;
		if (luckType >= 0 && luckType <= 1) {
			scaleNum = 0.7f;
		}
		if (luckType >= 2 && luckType <= 5) {
			scaleNum = 0.8f;
		}
		if (luckType >= 10 && luckType <= 39) {
			scaleNum = 0.7f;
		}
		if (luckType == 150) {
			scaleNum = 0.6f;
		}
		return scaleNum * 0.8f;
	}

	private void addInfernoReward() {
		// The first two slots come from the inferno task. The third is fixed: the shop19 image, 50
		// of it, scaled as ID 1 to 0.56.
		for (int i = 0; i < 3; i++) {
			String imageName = null;
			float scaleNum = -1;
			int rewardNum = 0;
			switch (i) {
			case 0:
				imageName = task1.getRewardType1().getImageName() + ".png";
				scaleNum = getScaleNum(task1.getRewardType1().getID());
				rewardNum = task1.getRewardNum1();
				task1.getRewardType1();
				break;
			case 1:
				imageName = task1.getRewardType2().getImageName() + ".png";
				scaleNum = getScaleNum(task1.getRewardType2().getID());
				rewardNum = task1.getRewardNum2();
				task1.getRewardType2();
				break;
			case 2:
				imageName = "shop19.png";
				scaleNum = getScaleNum(1);
				rewardNum = 50;
				break;
			default:
				break;
			}
			System.out.println(imageName + "==" + "imageName");

			// Slots sit at x = 110, 200 and 300; the third uses a 95 px step instead of 90.
			MyImage image = new MyImage(MyAssetsTools.getRegion(imageName), (i == 2 ? 95 : 90) * i + 110, 355, 4);
			// Centring the origin makes the scale shrink the icon about its middle instead of its
			// corner.
			image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			image.setScale(scaleNum);
			group_panel.addActor(image);

			GNumSprite num_diamond1 = new GNumSprite(MyAssetsTools.getRegion(406),  "x"+rewardNum , "x", -4, 4);
			// The count, shown as x followed by the number, sits 30 px above the icon's position
			// at 0.7 scale.
			num_diamond1.setPosition(image.getX(), image.getY() + 30);
			num_diamond1.setScale(0.7f);
			group_panel.addActor(num_diamond1);

		}

	}

	private void addReward(int id, int rewardNum, int type) {

		// Three fixed reward images are placed at x = 127, 231 and 323, since the third uses a 98
		// px step instead of 104.
		MyImage image = new MyImage(MyAssetsTools.getRegion((new int[] { 466, 472, 473 })[id]), (id == 2 ? 98 : 104) * id + 127,
				380, 4);

		image.setScale(.6f);
		group_panel.addActor(image);

	}
}
