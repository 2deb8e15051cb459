/*
 * Runs one play session as a screen. init builds the session in a fixed order: task data, play
 * configuration, ability, role, pet, bosses, effect groups, UI and items. run drives a per-frame
 * state machine on MyGamePlayData.playStatus, and dispose tears the session down and restores menu
 * music. State is shared through static fields here and in MyGamePlayData and MyData, so the
 * static reBirth and relayBirth only work between init, which sets gameItem, rankUI and playMap,
 * and dispose, which nulls them. When the role dies, ST_WAIT picks a relay role, a rebirth, a
 * death rush or an item offer, and ST_OVER then routes to a revive dialog, a settlement screen or
 * the inferno slide-out.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyPetSpine;
import com.selrelio.gdxgame.gameLogic.MyRoleSprite3;
import com.selrelio.gdxgame.gameLogic.data.game.MyAttributes;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.data.game.MyMagic;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.data.game.MyOpenWish;
import com.selrelio.gdxgame.gameLogic.data.game.MyPet;
import com.selrelio.gdxgame.gameLogic.data.game.MyPlayerAbility;
import com.selrelio.gdxgame.gameLogic.ui.group.AD_kjcc;
import com.selrelio.gdxgame.gameLogic.ui.group.MyRevive;
import com.selrelio.gdxgame.gameLogic.ui.group.MyTeach;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyEndlessSettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyInfernoSettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Most session state is static, so the static reBirth, relayBirth and toShakeScreen can act on the
 * running session without a reference to the screen; a second init overwrites all of it.
 */
public class MyRank extends GScreen {
	// 人物相关数据实体
	public static MyData.GeneralModeTask generalModeTask;
	/**
	 * Rebuilt by initDataClass on every init, unlike generalModeTask and infernoTask, which are
	 * replaced only in their own mode and otherwise keep the value of the previous session.
	 */
	public static MyJudgeTask judgeTask;
	public static MyData.InfernoTask infernoTask;
	/**
	 * Created in initDataClass and set to null in dispose; render checks it for null, but reBirth,
	 * gKeyDown and run use it directly, so those require init to have run.
	 */
	public static MyGameItem gameItem;
	// 地图类
	public static MyRankMap playMap;
	// 游戏界面UI
	public static MyRankUI rankUI;

	/**
	 * Holds the last revive dialog opened from the ST_OVER case; it is not cleared here when the
	 * dialog goes away.
	 */
	public static MyRevive revive;
	/**
	 * Number of run() calls the stage shake still lasts; toShakeScreen sets it and screenShake
	 * counts it down to zero.
	 */
	private static int shakeTime;
	/**
	 * Vertical offset in pixels applied on each shake step, with alternating sign.
	 */
	private static int shakeWave;
	/**
	 * Set once the rebirth ability is spent in ST_WAIT and reset by init; reBirth reads it to
	 * clear the rebirth flag on the ability it has just rebuilt, so a fresh ability cannot offer a
	 * second rebirth in the same session.
	 */
	private static boolean reBrithUsed;

	/**
	 * Collects the attribute sources in a fixed order: the role first, then the mount and the pet
	 * only when their play id is not -1, so an empty slot simply adds nothing.
	 */
	private static Array<MyAttributes> getAttributes(int i) {
		Array<MyAttributes> arr = new Array<MyAttributes>();
		// The role advance (and the level, outside inferno where the forced play level is used) is
		// indexed by the passed id, but mount and pet come from the current play data. A relay
		// role therefore keeps the original mount and pet.
		arr.add(MyCharacter.getCharacter(i,
				MyGamePlayData.modeType == MyConstant.ModeType.inferno ? MyGamePlayData.role_playLv
						: MyData.gameData.getRoleLev()[i], MyData.gameData
						.getRoleAdvance()[i]));
		if (MyGamePlayData.mount_playId != -1) {
			arr.add(MyMount.getMount(MyGamePlayData.mount_playId,
					MyGamePlayData.mount_playLv, 0));
		}
		if (MyGamePlayData.pet_playId != -1) {
			arr.add(MyPet.getPet(MyGamePlayData.pet_playId));
		}
		return arr;
	}

	/**
	 * Produces one magic entry per selected id, in array order, each bound to role_playId, so
	 * after a relay the magic still refers to the original role; an empty array yields an empty
	 * list.
	 */
	private static Array<MyAttributes> getMagicAttributes(int[] i) {
		Array<MyAttributes> arr = new Array<MyAttributes>();
		for (int j = 0; j < i.length; j++) {
			arr.add(MyMagic.getMagic(i[j], MyGamePlayData.role_playId));
		}
		return arr;
	}

	/**
	 * Set to true by pause() when the screen is paused from outside; nothing in this class resets
	 * it.
	 */
	static boolean ishidePause;

	/**
	 * Returns a fresh sequence on each call because a scene2d Action belongs to one actor at a
	 * time and setMapMoveDistance needs one each for the map, the role and its shadow. It waits
	 * 0.2s, then moves left by 1200 over 2.2s with a fast start and slow finish, 2.4s in all.
	 */
	private Action getMoveDistanceAction() {
		Action action = Actions.sequence(Actions.delay(0.2f), Actions.moveBy(
				-1200.0f, 0, 2.2f, Interpolation.pow3Out)
		);
		return action;
	}

	/**
	 * 加载boss
	 */
	private void initBoss() {
		// The boss index comes from integer division of the rank id: rank 10 gives 10 / 5 - 1 = 1
		// and rank 15 gives 2, both drawn at scale 1.6, while rank 5 gives 0 at normal scale. The
		// same index picks the spine, the AI type (GourdLegend only) and is passed to setHp.
		// Endless mode and non-boss play modes create no boss here.
		switch (MyGamePlayData.modeType) {
		case GourdLegend:
			switch (MyGamePlayData.playMode) {
			case bossMode:
				MyGamePlayData.boss = new MyPetSpine(MyUITools.bossSpine[MyGamePlayData.generalModeRankID / 5 - 1]);
				MyGamePlayData.boss.setAIType(MyUITools.bossFly[MyGamePlayData.generalModeRankID / 5 - 1]);
				MyGamePlayData.boss.addCheck(true);
				MyGamePlayData.boss.setCanEat(false);
				MyGamePlayData.boss.setHp(MyGamePlayData.generalModeRankID / 5 - 1);
				MyGamePlayData.boss.setPosition(180, 333);
				GStage.addToLayer(GLayer.sprite, MyGamePlayData.boss);
				if(MyGamePlayData.generalModeRankID / 5 - 1 == 1 || MyGamePlayData.generalModeRankID / 5 - 1 == 2) {
					MyGamePlayData.boss.setScale(1.6f);
				}
				break;
			default:
				break;
			}
			break;
		case endLess:
			break;
		case inferno:
			switch (MyGamePlayData.playMode) {
			case bossMode:
				MyGamePlayData.boss = new MyPetSpine(MyUITools.bossSpine[MyGamePlayData.infernoRankID / 5 - 1]);
				MyGamePlayData.boss.setPosition(180, 333);
				MyGamePlayData.boss.addCheck(true);
				MyGamePlayData.boss.setCanEat(false);
				MyGamePlayData.boss.setHp(MyGamePlayData.infernoRankID / 5 - 1);
				if(MyGamePlayData.infernoRankID / 5 - 1 == 1 || MyGamePlayData.infernoRankID / 5 - 1 == 2) {
					MyGamePlayData.boss.setScale(1.6f);
				}
				GStage.addToLayer(GLayer.sprite, MyGamePlayData.boss);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Replaces the global ability with a new one built in two passes, first from role, mount and
	 * pet, then from the selected magics; hp is read only after both passes so it includes every
	 * bonus. init calls it with role_playId, reBirth with the relay id.
	 */
	private static void initCharacter(int id) {
		MyData.playerAbility = null;
		MyData.playerAbility = new MyPlayerAbility();
		MyData.playerAbility.initPlayerAbility(getAttributes(id));
		// The wish is added to every freshly built ability, so a later reBirth that calls
		// initCharacter again keeps it; endLessWishId is cleared once it has been taken.
		if (MyGamePlayData.modeType == MyConstant.ModeType.endLess && MyGamePlayData.wish != null) {
			MyGamePlayData.endLessWishId = -1;
			MyData.playerAbility.addAttributes(MyGamePlayData.wish);
		}
		MyData.playerAbility.initPlayerAbility(getMagicAttributes(MyData.gameData.getMagicSelect()));
		MyGamePlayData.hp = MyData.playerAbility.getHp();
	}

	/**
	 * Must run before initGameConfigure, which reads infernoTask in inferno mode. judgeTask and
	 * gameItem are new objects each session, so nothing carries over from an earlier run.
	 */
	private void initDataClass() {
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			generalModeTask = MyData.generalModeTaskData
					.get(MyGamePlayData.generalModeRankID);
		}

		if (MyGamePlayData.modeType == MyConstant.ModeType.inferno) {
			infernoTask = MyData.infernoTaskTaskData
					.get(MyGamePlayData.infernoRankID);
		}
		judgeTask = new MyJudgeTask();
		gameItem = new MyGameItem();
	}

	/**
	 * 记录玩法数据
	 */
	private void initGameConfigure() {
		// Inferno fixes role, mount and pet from the task and plays them at level 1, ignoring
		// saved levels; the other two modes use the player's saved selection. With no mount (-1)
		// the mount level is 0 instead of an array lookup at index -1. The wish is rebuilt only
		// while endLessWishId is set, and initCharacter then sets that id back to -1.
		switch (MyGamePlayData.modeType) {
		case inferno:
			MyGamePlayData.role_playId = infernoTask.getRoleID();
			MyGamePlayData.mount_playId = infernoTask.getMountID();
			MyGamePlayData.pet_playId = infernoTask.getPetID();
			MyGamePlayData.role_playLv = 1;
			MyGamePlayData.mount_playLv = 1;
			break;
		case GourdLegend:
		case endLess:
			MyGamePlayData.role_playId = MyData.gameData.getRoleSelectId();
			MyGamePlayData.mount_playId = MyData.gameData.getMountSelectId();
			MyGamePlayData.pet_playId = MyData.gameData.getPetSelectId();
			MyGamePlayData.role_playLv = MyData.gameData.getRoleLev()[MyData.gameData.getRoleSelectId()];
			if (MyData.gameData.getMountSelectId() == -1) {
				MyGamePlayData.mount_playLv = 0;
			} else {
				MyGamePlayData.mount_playLv = MyData.gameData.getMountLev()[MyData.gameData.getMountSelectId()];
			}
			if (MyGamePlayData.modeType == MyConstant.ModeType.endLess && MyGamePlayData.endLessWishId != -1) {
				MyGamePlayData.wish = new MyOpenWish(MyGamePlayData.endLessWishId);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The pet gets canEat true and addCheck(false), the opposite of the bosses, and the fly flag
	 * from its data becomes its AI type; nothing is created when pet_playId is -1.
	 */
	private void initPet() {
		if (MyGamePlayData.pet_playId != -1) {
			MyGamePlayData.pet = new MyPetSpine(MyPet.petData.get(
					MyGamePlayData.pet_playId).getName());
			MyGamePlayData.pet.setAIType(MyPet.petData.get(MyGamePlayData.pet_playId).getCanFly());
			MyGamePlayData.pet.addCheck(false);
			MyGamePlayData.pet.setCanEat(true);
			MyGamePlayData.pet.setPosition(180, 333);
			GStage.addToLayer(GLayer.sprite, MyGamePlayData.pet);
		}
	}

	/**
	 * Picks the spine with or without the mount, then puts the wings or wingless animation on
	 * track 1, chosen by the dressed flag of role_playId.
	 */
	private void initRole() {
		if (MyGamePlayData.mount_playId == -1) {
			MyGamePlayData.role = new MyRoleSprite3(
					MyUITools.getRoleName(MyGamePlayData.role_playId), true);
		} else {
			MyGamePlayData.role = new MyRoleSprite3(
					MyUITools.getRoleName(MyGamePlayData.role_playId),
					MyUITools.mountSpine[MyGamePlayData.mount_playId], true);
		}
		
		if(!MyData.gameData.getRoleDressed()[MyGamePlayData.role_playId]) {
			MyGamePlayData.role.addAnimation(1,State.wingless.name(), true, 0);
		} else {
			MyGamePlayData.role.addAnimation(1,State.wings.name(), true, 0);
		}
		
			
		MyGamePlayData.role.setPosition(100, 100);
		GStage.addToLayer(GLayer.sprite, MyGamePlayData.role);
	}

	/**
	 * 第2关延时出场的boss
	 */
	private void initSpBoss(final int id) {
		// Only rank id 2 gets this delayed boss; the test reads generalModeRankID alone and
		// replaces whatever initBoss stored in MyGamePlayData.boss. It starts at scale 0 with 10
		// HP. The queued sequence waits 8s, places it at (670, 0) with AI type 0, grows it to 1.8
		// over 0.6s, then makes it visible with 18 HP, about 8.6s after init.
		if (MyGamePlayData.generalModeRankID == 2) {
			MyGamePlayData.boss = new MyPetSpine(MyUITools.bossSpine[id]);
			MyGamePlayData.boss.setAIType(1);
			MyGamePlayData.boss.addCheck(true);
			MyGamePlayData.boss.setCanEat(false);
			MyGamePlayData.boss.setScale(0);
			MyGamePlayData.boss.setBossFouce();
			MyGamePlayData.boss.bossHP = 10;
			MyGamePlayData.boss.bossMaxHP = 10;
			DelayAction delay = Actions.delay(8.0f);
			Action sway = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				
				@Override
				public boolean run(float delta, Actor actor) {
					MyGamePlayData.boss.setPosition(670, 0);
					MyGamePlayData.boss.setAIType(0);
					return true;
				}
			});
			ScaleToAction scale = Actions.scaleTo(1.8f, 1.8f, 0.6f, Interpolation.pow3Out);
			Action open = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

				@Override
				public boolean run(float delta, Actor actor) {
					MyGamePlayData.boss.setVisible(true);
					MyGamePlayData.boss.setHp(id);
					MyGamePlayData.boss.bossHP = 18;
					MyGamePlayData.boss.bossMaxHP = 18;
					return true;
				}
			});

			MyGamePlayData.boss.addAction(Actions.sequence(delay, sway, scale, open));

			GStage.addToLayer(GLayer.sprite, MyGamePlayData.boss);
		}

	}

	/**
	 * Needs gameItem, rankUI and playMap from the running session. The given id changes only the
	 * role's spine, wings and ability; role_playId, the mount and the pet stay as they were, and
	 * the id is stored in relayTemp_role_Id at the end.
	 */
	public static void reBirth(int relayTemp_role_Id) {
		gameItem.free();
		MyGamePlayData.role.setDead(false);
		MyGamePlayData.role.setPosition(220, 30);
		MyGamePlayData.role.changeAnimation("move", true);
		if (MyGamePlayData.mount_playId != -1) {
			MyGamePlayData.role.setSpine(
					MyUITools.getRoleName(relayTemp_role_Id),
					MyUITools.mountSpine[MyGamePlayData.mount_playId], 1);
		} else {
			MyGamePlayData.role.setSpine(MyUITools
					.getRoleName(relayTemp_role_Id));
		}

		// Mixes are set again after setSpine replaced the skeleton, the mount mix only when a
		// mount exists.
		MyGamePlayData.role.initRoleMix();

		if (MyGamePlayData.mount_playId != -1)
			MyGamePlayData.role.initMountMix();

		if(!MyData.gameData.getRoleDressed()[relayTemp_role_Id]) {
			MyGamePlayData.role.addAnimation(1, State.wingless.name(), true, 0.0f);
		} else {
			MyGamePlayData.role.addAnimation(1, State.wings.name(), true, 0.0f);
		}
		
		// Builds a new ability object for the new role, discarding the old one, which is why the
		// rebirth flag has to be cleared again just below when it was already spent.
		initCharacter(relayTemp_role_Id);
		if (reBrithUsed)
			MyData.playerAbility.setReBrith(false);
		gameItem.initRoleSkill();
		// The screen is cleared and the squat and glide input state reset so the revived role does
		// not inherit a held key; setCanNotDown(true) is cleared again only in gKeyUp, on ENTER
		// release while the role's name is glide.
		playMap.clearScreen(false, true);

		MyRankUI.squatPressedIndex = 0;
		MyRankUI.glidePressedIndex = 0;
		MyRankUI.glideOneTime = false;
		rankUI.getRoleRun().setCanNotDown(true);

		rankUI.resetHp();

		MyRankUI.glideTime = 0;
		// Going back to ST_RUN lets render resume item timers and moves run out of the ST_WAIT
		// branch on the next frame.
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
		rankUI.addRoleAddition();
		MyGamePlayData.relayTemp_role_Id = relayTemp_role_Id;

	}

	/**
	 * Draws random role ids until one differs from role_playId, then revives as that role; the
	 * loop depends on the random range containing at least one other id.
	 */
	public static void relayBirth() {
		int temp = 0;
		do {
			temp = GTools.getRandom(0, 4);
		} while (temp == MyGamePlayData.role_playId);
		reBirth(temp);
	}

	/**
	 * Called from every run(); the sign follows the parity of the counter. With time 4 and wave 5
	 * the root moves -5, +5, -5, +5 over four frames, and when the count reaches zero the root is
	 * snapped back to (0, 0), so an odd count leaves no offset.
	 */
	private void screenShake() {
		if (shakeTime > 0) {
			int rand = (shakeTime % 2 != 0) ? shakeWave : -shakeWave;
			GStage.getStage().getRoot().moveBy(0, rand);

			shakeTime--;
			if (shakeTime <= 0) {
				shakeTime = 0;
				GStage.getStage().getRoot()
						.setPosition(0, 0);
			}
		}
	}

	/**
	 * Reached only from the inferno ST_OVER case. With fewer than three finishes the map, role and
	 * shadow slide left together and the settlement screen opens after 2.2s, a little before the
	 * 2.4s slide ends; both isRankOver branches open the same screen. With three or more the game
	 * is paused and a particle effect plays for 1.5s before that screen opens.
	 */
	private void setMapMoveDistance() {
		if (MyGamePlayData.finishNum < 3) {
			playMap.getMap().addAction(getMoveDistanceAction());
			// Earlier role actions are cleared so they cannot move the role against the slide.
			MyGamePlayData.role.clearActions();
			MyGamePlayData.role.addAction(getMoveDistanceAction());
			MyGamePlayData.role.shadow.addAction(getMoveDistanceAction());
			DelayAction delay = Actions.delay(2.2f);
			Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					if (!MyGamePlayData.isRankOver) {
						setScreen(new MyInfernoSettlementScreen());
					} else {
						setScreen(new MyInfernoSettlementScreen());
					}
					return true;
				}
			});
			rankUI.addAction(Actions.sequence(delay, action));
		} else {
			MyFail.setPause();
			
			GGroupEx effect = new GGroupEx();
			GStage.addToLayer(GLayer.top, effect);

			GEffectGroup group = new GEffectGroup();
			GStage.addToLayer(GLayer.top, group);
			MyParticleTools.getGAp(70).create(424, 240, effect);

			effect.addAction(Actions.sequence(Actions.delay(1.5f),
			GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					setScreen(new MyInfernoSettlementScreen());
					return true;
				}
			})));
		}
	}

	/**
	 * 测试数据用的 打开 执行
	 */
	private void sys() {
		// Prints each ability value that is above zero or true, one labelled line each, to
		// standard output; it changes no state.
		if (MyData.playerAbility.getInterceptionObstacleNum() > 0) {
			System.out
					.println((int) MyData.playerAbility
							.getInterceptionObstacleNum()
							+ " =====破坏障碍物");
		}

		if (MyData.playerAbility.getHp() > 0) {
			System.out.println((int) MyData.playerAbility.getHp() + " =====血量加成");
		}

		if (MyData.playerAbility.getCoinPercent() > 0) {
			System.out.println((int) MyData.playerAbility.getCoinPercent()
					+ " =====金币加成");
		}

		if (MyData.playerAbility.getScorePercent() > 0) {
			System.out.println((int) MyData.playerAbility.getScorePercent()
					+ " =====表现加成");
		}

		if (MyData.playerAbility.getMagnetTime() > 0) {
			System.out
					.println(MyData.playerAbility.getMagnetTime() + " =====磁铁时间（吸金时间）");
		}

		if (MyData.playerAbility.getGoldFrequently() > 0) {
			System.out.println(MyData.playerAbility.getGoldFrequently()
					+ " =====飞币爆率（晶石爆率）");
		}

		if (MyData.playerAbility.getPowerTime() > 0) {
			System.out.println(MyData.playerAbility.getPowerTime()
					+ " =====巨人时间（暴走时间）");
		}

		if (MyData.playerAbility.getRushTime() > 0) {
			System.out.println(MyData.playerAbility.getRushTime() + "冲刺时间（飞行时间）");
		}

		if (MyData.playerAbility.getEscalatorTime() > 0) {
			System.out.println(MyData.playerAbility.getEscalatorTime()
					+ " ===== 扶梯时间（踏板时间）");
		}

		if (MyData.playerAbility.isCanGilde()) {
			System.out.println(MyData.playerAbility.isCanGilde() + " ===== 可滑翔");
		}

		if (MyData.playerAbility.isCanJumpThice()) {
			System.out
					.println(MyData.playerAbility.isCanJumpThice() + " ===== 三段跳");
		}

		if (MyData.playerAbility.isCanJumpFour()) {
			System.out.println(MyData.playerAbility.isCanJumpFour()
					+ "  =====四段跳");
		}

		if (MyData.playerAbility.isReBrith()) {
			System.out.println(MyData.playerAbility.isReBrith() + "  =====死亡复活");
		}

		if (MyData.playerAbility.isChangeGold()) {
			System.out.println(MyData.playerAbility.isChangeGold()
					+ "  =====点石成金");
		}

		if (MyData.playerAbility.isFastGoSky()) {
			System.out.println(MyData.playerAbility.isFastGoSky()
					+ "  =====快速进入奖励");

		}

		if (MyData.playerAbility.isGiantPoints()) {
			System.out.println(MyData.playerAbility.isGiantPoints()
					+ "  =====巨人加分 巨大化是变现分X2");
		}

		if (MyData.playerAbility.isOpenShield()) {
			System.out.println(MyData.playerAbility.isOpenShield() + "  =====开局护盾");

		}

		if (MyData.playerAbility.isDeathFly()) {
			System.out.println(MyData.playerAbility.isDeathFly() + "  =====死亡冲刺");
		}

		if (MyData.playerAbility.getCoinPercentEquip() > 0) {
			System.out.println((int) MyData.playerAbility.getCoinPercentEquip()
					+ " =====金币加成 0无加成 百分比");
		}

		if (MyData.playerAbility.getScorePercentEquip() > 0) {
			System.out
					.println((int) MyData.playerAbility.getScorePercentEquip()
							+ "  =====分数加成 0无加成 百分比");
		}

		if (MyData.playerAbility.getRushAddNum() > 0) {
			System.out.println((int) MyData.playerAbility.getRushAddNum()
					+ " =====冲刺加成 分数 0无加成 数值");
		}

		if (MyData.playerAbility.getOpenFlyLength() > 0) {
			System.out.println(MyData.playerAbility.getOpenFlyLength()
					+ "  =====冲刺距离 0无加成 数值");
		}

		if (MyData.playerAbility.getInterceptMissileNum() > 0) {
			System.out
					.println((int) MyData.playerAbility.getInterceptMissileNum()
							+ "  =====拦截导弹 加成分数 0无加成 数值");
		}

		if (MyData.playerAbility.getAutomaticScreen() > 0) {
			System.out
					.println((int) MyData.playerAbility.getAutomaticScreen()
							+ "  =====自动清屏 间隔时间 数值");
		}

		if (MyData.playerAbility.getTimeSpaceBig() > 0) {
			System.out.println((int) MyData.playerAbility.getTimeSpaceBig()
					+ "  =====超级巨人 间隔时间 数值");
		}

		if (MyData.playerAbility.getGoldMultiple() > 0) {
			System.out
					.println((int) MyData.playerAbility.getGoldMultiple()
							+ "  =====金币倍数 (结算时获得的金币)倍数");
		}

		if (MyData.playerAbility.getBounsMultiple() > 0) {
			System.out
					.println((int) MyData.playerAbility.getBounsMultiple()
							+ "  =====bouns倍数 0无加成 倍数");
		}

		if (MyData.playerAbility.getKillEnemyMultiple() > 0) {
			System.out
					.println((int) MyData.playerAbility.getKillEnemyMultiple()
							+ "  =====踩怪倍数 0无加成 倍数");
		}

		if (MyData.playerAbility.getFlyCionMultiple() > 0) {
			System.out.println((int) MyData.playerAbility.getFlyCionMultiple()
					+ " ===== 飞币加成 加成数0无加成 倍数");
		}

		if (MyData.playerAbility.getArmorShield() > 0) {
			System.out.println((int) MyData.playerAbility.getArmorShield()
					+ "  =====蝎甲护盾 间隔时间 数值");

		}

		if (MyData.playerAbility.getMagicSprintNum() > 0) {
			System.out.println((int) MyData.playerAbility.getMagicSprintNum()
					+ "  =====魔力冲刺 间隔时间");
		}

		if (MyData.playerAbility.isHelper()) {
			System.out.println(MyData.playerAbility.isHelper() + "    =====援护");
		}

		if (MyData.playerAbility.getTreasureBox() > 0) {
			System.out.println((int) MyData.playerAbility.getTreasureBox()
					+ "    =====百宝箱");
		}

		if (MyData.playerAbility.getJadeRuyi() > 0) {
			System.out.println((int) MyData.playerAbility.getJadeRuyi()
					+ "    =====玉如意 间隔时间");

		}

	}

	/**
	 * Common exit to the cover screen for the pause overlays and the in-game UI; an interstitial
	 * is shown first only when MyUITools.isNoAandAD allows it.
	 */
	private void toMean() {
		 if(MyUITools.isNoAandAD()) {
		 MyUITools.showInterstitialAd(null); 
		 }
		setScreen(new MyCoverScreen());
	}

	/**
	 * Restarts the shake with the given step count and amplitude; a call during a shake replaces
	 * the remaining steps instead of adding to them, and the current root offset is left until the
	 * count reaches zero.
	 */
	public static void toShakeScreen(int time, int wave) {
		shakeTime = time;
		shakeWave = wave;
	}

	@Override
	public void addBackListener() {
		super.addBackListener();
	}

	/**
	 * The overlay is added only when both the main quest flag and the ad check pass.
	 */
	public void addkjc() {
		if(MyData.teach.isMainQuest()) {
			if(MyUITools.isNoAandBestirAd()){
				AD_kjcc plunLayer = new AD_kjcc();
				GStage.addToLayer(GLayer.top, plunLayer);
			}
		}
	}
	/**
	 * Frees items, UI and map before the layers are cleared, then nulls the static references, so
	 * static calls such as reBirth no longer work afterwards. Menu music restarts and is paused
	 * again when the player has music turned off.
	 */
	@Override
	public void dispose() {
		gameItem.free();
		gameItem = null;

		rankUI.free();
		rankUI = null;

		playMap.free();
		playMap = null;
		GStage.clearAllLayers();

		MyGamePlayData.isPlay = false;

		GSound.initMusic("bg.ogg");
		GSound.playMusic(true);
		if (!MyData.gameData.isMusic())
			GSound.pauseMusic();
		MyUItools.rolePlayTime = 0;
		GMain.payInter.clearBanner();

	}

	/**
	 * Exit opens the pause overlay after asking the payment interface to check its load state;
	 * leaving from that overlay runs toMean.
	 */
	@Override
	public void exitAction(boolean isF) {
		GMain.payInter.testIsLoad();
		new MyGamePause() {
			@Override
			public void toMean() {
				MyRank.this.toMean();

			}
		};

	}

	/**
	 * Keys A, B, M, P and S trigger rush, giant, magnet, scroll speed and screen clear directly.
	 * SPACE counts squat presses, or sets hitLightIndex to 10 in attack mode; before go it returns
	 * false without passing the key on. ENTER is ignored while rushing, at fly end or during death
	 * fly; otherwise the role jumps, and with gliding a press while glideOneTime is set and
	 * glideTime is 0 sets glideTime to 2.
	 */
	@Override
	public boolean gKeyDown(int keyCode) {
		switch (keyCode) {
		case Keys.A:
			gameItem.eatItem_rush(0);
			break;
		case Keys.B:
			gameItem.eatItem_big(0, false);
			break;
		case Keys.M:
			gameItem.eatItem_magnet();
			break;
		case Keys.P:
			playMap.setScorllSpeed(0, false, false);
			break;
		case Keys.S:
			playMap.clearScreen(false, false);
			break;
		case Keys.SPACE:
			if (MyGamePlayData.playMode != MyConstant.PlayMode.AttackMode) {
				if (MyGamePlayData.go) {
					MyRankUI.squatPressedIndex++;
				} else
					return false;
			} else {
				MyGamePlayData.hitLightIndex = 10;
			}
			break;
		case Keys.ENTER:
			if ((MyGamePlayData.itemTime_rush > 0)
					|| (playMap.isFlyEnd() || MyGamePlayData.isDeathFlyTime))
				return false;
			MyGamePlayData.role.toJump();
			if (MyData.playerAbility.isCanGilde()) {
				MyRankUI.glidePressedIndex++;
				if (MyRankUI.glideTime == 0 && MyRankUI.glideOneTime) {
					MyRankUI.glideTime = 2;
				}
			}
			break;
		}
		return super.gKeyDown(keyCode);
	}

	/**
	 * Releasing SPACE resets the squat count, or hitLightIndex in attack mode; releasing ENTER
	 * ends the glide input and, when the role's name is glide, clears setCanNotDown.
	 */
	@Override
	public boolean gKeyUp(int keyCode) {
		switch (keyCode) {
		case Keys.SPACE:
			if (MyGamePlayData.playMode != MyConstant.PlayMode.AttackMode) {
				MyRankUI.squatPressedIndex = 0;
			} else {
				MyGamePlayData.hitLightIndex = 0;
			}
			break;
		case Keys.ENTER:
			if (MyData.playerAbility.isCanGilde()) {
				MyRankUI.glidePressedIndex = 0;
				MyRankUI.glideOneTime = false;
			}
			if (MyGamePlayData.role.getName().equals(
					"glide"))
				rankUI.getRoleRun().setCanNotDown(false);
			break;
		}
		return super.gKeyUp(keyCode);
	}

	/**
	 * Order matters: initDataClass comes before initGameConfigure because inferno reads
	 * infernoTask, and initGameConfigure comes before initCharacter and initRole, which read the
	 * play ids it sets. initSpBoss runs after initBoss and replaces its boss on rank 2.
	 */
	@Override
	public void init() {
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyRank;
		MyUItools.rolePlayTime = 0;
		// group_move copies the map position every frame so its children scroll with the map, and
		// group_mapUp in turn copies group_move.
		MyRankMap.group_move = new GEffectGroup() {
			@Override
			public void act(float delta) {
				super.act(delta);
				if (playMap != null)
					setPosition(playMap.getMap().getX(), playMap.getMap()
							.getY());
			}
		};
		MyRankMap.group_particle1_Role = new GEffectGroup();
		MyRankMap.group_particle1_stop = new GEffectGroup();
		MyRankMap.group_mapUp = new GGroupEx() {
			@Override
			public void act(float delta) {
				super.act(delta);
				setPosition(MyRankMap.group_move.getX(),
						MyRankMap.group_move.getY());
			}
		};
		// isReBegin and reBrithUsed are reset so a new session starts with no rebirth spent.
		MyGamePlayData.isPlay = true;
		MyGamePlayData.isReBegin = false;
		reBrithUsed = false;
		initDataClass();
		playMap = new MyRankMap();

		initGameConfigure();
		initCharacter(MyGamePlayData.role_playId);
		initRole();
		initPet();
		initBoss();
		initSpBoss(2);
		// 粒子特效
		GStage.addToLayer(GLayer.sprite, MyRankMap.group_particle1_Role);
		GStage.addToLayer(GLayer.sprite, MyRankMap.group_move);
		GStage.addToLayer(GLayer.sprite, MyRankMap.group_particle1_stop);
		GStage.addToLayer(GLayer.sprite, MyRankMap.group_mapUp);

		// The UI's exit option leads to this screen's toMean.
		rankUI = new MyRankUI() {
			@Override
			public void toMean() {
				MyRank.this.toMean();
			}
		};
		rankUI.addRoleAddition();

		// A wish built by initGameConfigure is announced with item title 0.
		if (MyGamePlayData.wish != null) {
			rankUI.addItemTitle(0, null);
		}
		if(!MyData.teach.isPlayGame()) {
			MyTeach teach = new MyTeach();
			GStage.addToLayer(GLayer.ui, teach);
		}
		// Start items and role skills run only after rankUI exists; an open fly length above zero
		// starts the session with rush type 3.
		gameItem.runItemBegin();
		gameItem.initRoleSkill();
		if (MyData.playerAbility.getOpenFlyLength() > 0) {
			gameItem.eatItem_rush(3);
		}
		GSound.playSound(15);
		
		addkjc();
		
		
	}

	/**
	 * An outside pause opens the same pause overlay as exitAction before the base pause runs.
	 */
	@Override
	public void pause() {
		ishidePause = true;
		new MyGamePause() {
			@Override
			public void toMean() {
				MyRank.this.toMean();

			}
		};
		super.pause();
	}

	/**
	 * Item timers advance only while status is ST_RUN and the fail overlay has not paused the
	 * game, so death, item offers and game over freeze them.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		if (MyGamePlayData.playStatus != MyConstant.GamePlayStatus.ST_RUN || MyFail.isPause)
			return;
		if (gameItem != null)
			gameItem.runItem(delta);
	}

	/**
	 * In ST_OVER, indexRankRun counts frames so the end handling fires once, when the counter
	 * reaches 10, that is on the eleventh ST_OVER frame after ST_WAIT reset it to 0, and never
	 * again as the counter keeps growing.
	 */
	@Override
	public void run() {
		// 屏幕震动
		screenShake();
		switch (MyGamePlayData.playStatus) {
		case ST_OVER:

			MyUItools.screenShake();

			if (MyGamePlayData.indexRankRun == 10) {
				switch (MyGamePlayData.modeType) {
				// Endless and GourdLegend offer a revive dialog unless the rank is over; its
				// toSettlement opens the settlement screen of that mode.
				case endLess:
					if (!MyGamePlayData.isRankOver) {
						// 复活框
						revive = new MyRevive() {
							@Override
							public void toSettlement() {
								MyRank.this
										.setScreen(new MyEndlessSettlementScreen());
							}
						};
						GStage.addToLayer(GLayer.ui, revive);
					} else {
						setScreen(new MyEndlessSettlementScreen());
					}
					break;
				case GourdLegend:
					if (!MyGamePlayData.isRankOver) {
						// 复活框
						revive = new MyRevive() {
							@Override
							public void toSettlement() {
								MyRank.this.setScreen(new MySettlementScreen());
							}
						};
						GStage.addToLayer(GLayer.ui, revive);
					} else {
						setScreen(new MySettlementScreen());
					}
					break;
				case inferno:
					// In inferno a finish count of at least one marks the rank over; all actors
					// are set running, music stops and the slide-out picks the next screen.
					if (MyGamePlayData.finishNum >= 1) {
						MyGamePlayData.isRankOver = true;
					}
					MyUItools.setALLRun();
					GSound.stopMusic();
					setMapMoveDistance();
					break;
				default:
					break;

				}
			}
			MyGamePlayData.indexRankRun++;
			break;

		case ST_RUN:
			// 屏幕震动

			MyUItools.screenShake();

			if (MyGamePlayData.isMoveScreen) {
				// The run distance is the map's x negated, since the map scrolls toward negative
				// x.
				playMap.setRunOverX(-playMap.getMap().getX());
			}
			break;
		case ST_USEITEM:
			// 屏幕震动
			MyUItools.screenShake();
			break;
		case ST_WAIT:
			// 屏幕震动
			MyUItools.screenShake();

			// Reset here so the next ST_OVER waits its frames again. Death options are tried in
			// priority order: the helper relay once per session, then the ability rebirth, then
			// the death rush once per session. Each leaves ST_WAIT, through reBirth or through the
			// item offer.
			MyGamePlayData.indexRankRun = 0;
			if (MyData.playerAbility.isHelper()
					&& !MyGamePlayData.isUseCharacter_Realy) {
				relayBirth();
				gameItem.eatItem_rush(1);
				// Both the ability flag and isUseCharacter_Realy are set, so the relay cannot fire
				// a second time.
				MyData.playerAbility.setHelper(false);
				MyGamePlayData.isUseCharacter_Realy = true;
				rankUI.addItemTitle(8);

			} else if (MyData.playerAbility.isReBrith()) {
				MyGamePlayData.indexRankRun = 0;
				reBirth(MyGamePlayData.role_playId);
				gameItem.eatItem_rush(1);
				// setReBrith(false) runs after reBirth because reBirth builds a new ability;
				// reBrithUsed makes later reBirth calls clear the flag on their new abilities as
				// well.
				MyData.playerAbility.setReBrith(false);
				reBrithUsed = true;
				rankUI.addItemTitle(6);
			} else if (MyData.playerAbility.isDeathFly()
					&& !MyGamePlayData.isUseCharacter_deathFly) {
				MyData.playerAbility.setDeathFly(false);
				reBirth(MyGamePlayData.role_playId);
				gameItem.eatItem_rush(2);
				MyGamePlayData.isUseCharacter_deathFly = true;
				rankUI.addItemTitle(7);
			} else {
				// With no free revival the fail pause is set. In endless the player is offered
				// whichever of the relay and death-rush items they own and have not used, with
				// sound 37; having neither, or being in another mode, ends the run with sound 35.
				System.out.println(":::::::::::::显示道具");
				MyFail.setPause();
				if (MyGamePlayData.modeType == MyConstant.ModeType.endLess) {
					// When both items qualify, both offers are started, relay first.
					if (!MyGamePlayData.isUseCharacter_deathFly && MyData.gameData.getItem_deathFly() > 0 && !MyGamePlayData.isUseCharacter_Realy && MyData.gameData.getItem_relay() > 0) {
						//死亡冲刺和重生道具都可以使用
						GSound.playSound(37);
						MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_USEITEM;
						if (!MyGamePlayData.isUseCharacter_Realy && MyData.gameData.getItem_relay() > 0) {
							gameItem.runItem_relay();
						} 
						if(!MyGamePlayData.isUseCharacter_deathFly && MyData.gameData.getItem_deathFly() > 0) {
							gameItem.runItem_deathFly();
						} 
					} else if (!MyGamePlayData.isUseCharacter_deathFly && MyData.gameData.getItem_deathFly() > 0) {
						//只有死亡冲刺可以使用
						MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_USEITEM;
						GSound.playSound(37);
						if(!MyGamePlayData.isUseCharacter_deathFly && MyData.gameData.getItem_deathFly() > 0) {
							gameItem.runItem_deathFly();
						}
					} else if (!MyGamePlayData.isUseCharacter_Realy && MyData.gameData.getItem_relay() > 0) {
						//只有重生道具可以使用
						MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_USEITEM;
						GSound.playSound(37);
						if (!MyGamePlayData.isUseCharacter_Realy && MyData.gameData.getItem_relay() > 0) {
							gameItem.runItem_relay();
						} 
					} else {
					// 死亡道具已经用过两个了
						GSound.playSound(35);
						MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_OVER;
					}

				}else {
					GSound.playSound(35);
					MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_OVER;
					return;
				}
			}

			break;
		default:
			break;
		}
	}

}
