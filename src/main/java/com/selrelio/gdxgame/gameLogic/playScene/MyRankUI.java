/*
 * Builds the in-game HUD for a run as one abstract scene2d group, then updates it every frame.
 * init() reads the mode, the role and the task data, creates the touch zones for jump, slide and
 * hit, and builds the mode's counters, bars and hearts. After that, run(delta) steps the role
 * runner and calls runUI, which picks per-mode update methods by MyGamePlayData.modeType. Most
 * state is shared through statics in MyGamePlayData, MyRank and this class, such as goals, finish
 * counts and press counters. The class also runs the boss-kill sequence, item banners and the pet
 * raid cutscenes, and leaves toMean to subclasses for the pause menu.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.action.exAction.MyDelayAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyPetSpine;
import com.selrelio.gdxgame.gameLogic.MyPoolImage;
import com.selrelio.gdxgame.gameLogic.MyPoolSprite;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyInfernoPlot;
import com.selrelio.gdxgame.gameLogic.ui.group.MyTeach;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * 游戏内UI显示类
 */
public abstract class MyRankUI extends MyGroup {

	// 以下为背景和任务界面图片
	private MyImage taskImg;
	/**
	 * Created only in boss mode by addBossHP; runBoss keeps both under the boss and clips the bar
	 * to the remaining-blood ratio.
	 */
	private MyImage bossHpBase;
	private MyImage bossHpBar;

	/**
	 * Created by initRoleRunMap during init and stepped by run only while play status is ST_RUN.
	 */
	private MyRoleRun roleRun;
	/**
	 * Counter of distance still to run in GourdLegend; distancePar is the bar that runLastDistance
	 * clips to the share already run.
	 */
	private GNumSprite distanceLast;
	private MyImage distancePar;
	/**
	 * Clipped each frame by runPower; numberPer shows power / 8 capped at 100 as a percentage.
	 */
	private MyImage powerBar;
	private GNumSprite numberPer;
	// 公共类组件
	private GNumSprite historyMaxDistace;
	/**
	 * Reused per mode: endless shows score and distance, GourdLegend shows "finish/goal" pairs,
	 * inferno shows the current count and its "/goal" text.
	 */
	private GNumSprite numSprite1;
	private GNumSprite numSprite2;
	/**
	 * Only assigned in addEndLessFont, so runEndLessFont null-checks each one before updating it.
	 */
	private GNumSprite fontNum1;
	private GNumSprite fontNum2;
	private GNumSprite fontNum3;
	private GNumSprite fontNum4;
	/**
	 * Glow that follows the role in attack mode; hitlightsSprite holds the latest particle made by
	 * a hit press so runHitImage can move it along.
	 */
	private MyImage hitLight;
	private GParticleSprite hitlightsSprite;
	/**
	 * Set only when getTaskDW returns a name; addTaskMeanNum places numSprite2 3 px left of it
	 * when present.
	 */
	private MyImage taskdw;

	/**
	 * Container for the item banner; each addItemTitle call empties it, refills it and slides it
	 * in and out.
	 */
	public GGroupEx itemTitle;
	/**
	 * Pet spine created by addIndiana; actions that free it set this back to null, so later code
	 * that reads it depends on the cutscene still running.
	 */
	public MyPetSpine hama;
	/**
	 * Spine made in addHamaAction that follows hama; checkIndianaSuccess frees it and sets it to
	 * null.
	 */
	private SpineActor Loot;

	/**
	 * Last inferno count shown, compared each frame so the scale pulse plays only when the count
	 * changes.
	 */
	private int tempNum;
	/**
	 * isFinishN latches once goal N is reached and is never cleared here; isAddYesN makes the
	 * matching reward effect or finishNum increment happen only once.
	 */
	private boolean isFinish1;
	private boolean isFinish2;
	private boolean isFinish3;
	private boolean isAddYes1;
	private boolean isAddYes2;
	private boolean isAddYes3;
	/**
	 * Makes the raid result animation in checkIndianaSuccess run only once.
	 */
	private boolean isAddIndianaSpine;
	/**
	 * Makes the attack tutorial in addTeachAttack show only once per instance.
	 */
	private boolean isTeachAttack;
	/**
	 * Holds the heart images; resetHp rebuilds its children from MyGamePlayData.hp.
	 */
	GGroupEx groupHp;

	/**
	 * Particle created in addEndLessBaoxiang at the centre of bxJianTou1.
	 */
	public static GParticleSprite jianTouSprite;
	/**
	 * Set to 1 while the slide zone is held during a run and back to 0 on release;
	 * glidePressedIndex counts jump presses while gliding is allowed and is zeroed on release.
	 */
	public static int squatPressedIndex;// 滑铲按键
	public static int glidePressedIndex;// 滑翔按键
	/**
	 * Task progress and targets. In GourdLegend slot 1 is score and slot 2 is the task count; in
	 * inferno the three slots are the three stage tasks. As statics they keep their values between
	 * instances unless initGoal or a run method overwrites them.
	 */
	public static int finish1;// 任务完成值
	public static int finish2;
	public static int finish3;
	public static int goal1;// 要求达到的目标
	public static int goal2;
	public static int goal3;
	/**
	 * The first jump press with gliding allowed sets glideTime to 2 only if it is 0; the first
	 * release clears glideOneTime, so later presses cannot restart it.
	 */
	public static boolean glideOneTime = true;
	public static float glideTime;
	/**
	 * Created at the end of initUI and added after the other HUD actors, so it draws above them.
	 */
	public static GEffectGroup effect;
	public static MyImage roleSkillBase;
	public static MyImage roleSkillBase1;
	/**
	 * Three chest arrows made in addEndLessBaoxiang; the first starts hidden.
	 */
	public static MyImage bxJianTou1;
	public static MyImage bxJianTou2;
	public static MyImage bxJianTou3;

	public MyRankUI() {
	}

	@Override
	public void init() {

		// Goals must be set before initUI, because addTaskMeanNum and addInfernoTask print them
		// when they build the counters.
		initGoal();
		initRoleRunMap();
		itemTitle = new GGroupEx();
		addActor(itemTitle);

		// isOperation mirrors the layout: up goes to x 708 and the slide and hit buttons to x 0,
		// or the other way round. These buttons get no listeners here; touches are handled by the
		// plain Actors below.
		MyImgButton upButton = new MyImgButton(MyAssets.mapObjectsAtlas.findRegion("054"), MyAssets.mapObjectsAtlas.findRegion("054"), MyData.gameData.isOperation() ? 708 : 0, 340, "up",
				0, false);
		MyImgButton squatButton = new MyImgButton(MyAssets.mapObjectsAtlas.findRegion("056"), MyAssets.mapObjectsAtlas.findRegion("056"), MyData.gameData.isOperation() ? 0 : 708, 340, "squat",
				0, false);
		MyImgButton hitButton = new MyImgButton(MyAssets.mapObjectsAtlas.findRegion("057"), MyAssets.mapObjectsAtlas.findRegion("057"), MyData.gameData.isOperation() ? 0 : 708, 340, "hit", 0,
				false);

		// Starts at the role's horizontal centre and feet; runHitImage keeps it there every frame.
		hitLight = new MyImage(MyAssets.mapObjectsAtlas.findRegion("jingji_a01"), MyGamePlayData.role.getX() + MyGamePlayData.role.getW() / 2, MyGamePlayData.role.getY(), 1);

		// Invisible actors used as touch zones. Each covers one half of the 848-wide screen (424
		// px) from y 70, 410 high.
		Actor jumpactor = new Actor();
		Actor lidactor = new Actor();
		Actor hitactor = new Actor();

		// Example: with isOperation false, jump takes x 0–424 and slide or hit takes 424–848. With
		// it true, the halves swap. The slide and hit zones share the same bounds because only one
		// of them is added.
		if (!MyData.gameData.isOperation()) {
			jumpactor.setBounds(0, 70, 424, 410);
			lidactor.setBounds(424, 70, 424, 410);
			hitactor.setBounds(424, 70, 424, 410);
		} else {
			jumpactor.setBounds(424, 70, 424, 410);
			lidactor.setBounds(0, 70, 424, 410);
			hitactor.setBounds(0, 70, 424, 410);
		}
		addActor(upButton);
		addActor(jumpactor);
		// Attack mode swaps the slide button and zone for the hit button, zone and glow.
		if (!(MyGamePlayData.playMode == MyConstant.PlayMode.AttackMode)) {
			addActor(squatButton);
			addActor(lidactor);
		} else {
			addActor(hitButton);
			addActor(hitactor);
			addActor(hitLight);
		}

		// Only the button images are hidden; the touch zones stay active.
		if (!MyData.gameData.isShowButton()) {
			upButton.setVisible(false);
			squatButton.setVisible(false);
			hitButton.setVisible(false);
		}
		// Called after the controls are added so the HUD pieces sit above them in draw order.
		initUI();
		jumpactor.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false declines the touch, so scene2d sends no touchUp to this listener
				// for it.
				if (MyGamePlayData.playStatus != MyConstant.GamePlayStatus.ST_RUN) {
					return false;
				}
				// Jumping is blocked during a rush item, at fly end and during the death fly.
				if (MyGamePlayData.itemTime_rush > 0 || MyRank.playMap.isFlyEnd() || MyGamePlayData.isDeathFlyTime) {
					return false;
				}
				MyGamePlayData.role.toJump();
				if (MyData.playerAbility.isCanGilde()) {
					glidePressedIndex++;
					// glideTime is set to 2 only on the first press with glideTime at 0, because
					// the release handler clears glideOneTime.
					if (glideTime == 0 && glideOneTime) {
						glideTime = 2f;// 滑翔时间
					}
				}

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Release ends the glide input; if the role's current name is "glide", roleRun is
				// told it may come down again.
				if (MyData.playerAbility.isCanGilde()) {
					glidePressedIndex = 0;
					glideOneTime = false;
				}
				if (MyGamePlayData.role.getName().equals("glide")) {
					roleRun.setCanNotDown(false);
				}
			}

		});

		lidactor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (MyGamePlayData.playStatus != MyConstant.GamePlayStatus.ST_RUN) {
					return false;
				}
				// Slide is taken only when MyGamePlayData.go is set; otherwise the touch is
				// declined and squatPressedIndex stays unchanged.
				if (MyGamePlayData.go) {
					squatPressedIndex = 1;
					return true;
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				squatPressedIndex = 0;
			}

		});
		hitactor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (MyGamePlayData.playStatus != MyConstant.GamePlayStatus.ST_RUN) {
					return false;
				}
				// Starts a 10-frame countdown that runHitImage lowers by one each frame, and
				// spawns a particle at the glow's centre.
				MyGamePlayData.hitLightIndex = 10;
				hitlightsSprite = MyParticleTools.getGAp(36).create(hitLight.getX() + hitLight.getWidth() / 2, hitLight.getY() - hitLight.getHeight() / 2, MyRankMap.group_particle1_stop);

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Releasing cuts the countdown short.
				MyGamePlayData.hitLightIndex = 0;
			}

		});

		// Adds the finished HUD group to the sprite layer of the stage.
		GStage.addToLayer(GLayer.sprite, this);

	}

	public MyRoleRun getRoleRun() {
		return roleRun;
	}

	@Override
	public void run(float delta) {
		// Role stepping and the raid check happen only while running, but runUI runs in every
		// state, so counters keep updating while paused.
		super.run(delta);

		if (roleRun != null && MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN) {

			roleRun.runRole(delta);
			addIndiana();

		}

		runUI();
		// In tutorial play, the "squat" and "up" buttons, found by the names given at
		// construction, follow the MyTeach flags each frame.
		if (!MyData.teach.isPlayGame()) {// 教学关下滑铲和跳按钮控制显示和隐藏
			if (!MyTeach.isShowSquat) {
				findActor("squat").setVisible(false);
			} else {
				findActor("squat").setVisible(true);
			}
			if (!MyTeach.isShowJump) {
				findActor("up").setVisible(false);
			} else {
				findActor("up").setVisible(true);
			}
		}

	}

	@Override
	public void exit() {

	}

	// 添加跑图交互动作
	private void initRoleRunMap() {
		// roleRun must exist before the first run(delta) and before the jump touchUp uses it.
		roleRun = new MyRoleRun();

	}

	// 重新设置HP
	public void resetHp() {
		// Inferno raises the hearts by 30 px (y 70 becomes 40). Hearts sit 40 px apart from x 30,
		// so hp 3 gives x 30, 70 and 110. groupHp must already exist, so this is only valid after
		// initHp.
		float hpH = 0;
		if (MyGamePlayData.modeType == MyConstant.ModeType.inferno) {
			hpH = 30;
		}
		// Old hearts are dropped first so repeated calls don't stack images.
		groupHp.clear();
		for (int i = 0; i < MyGamePlayData.hp; i++) {
			MyImage heart = new MyImage(MyAssets.mapObjectsAtlas.findRegion("hp"), i * 40 + 30, 70 - hpH, 4);
			groupHp.addActor(heart);

		}
	}

	private void initHp() {
		// Created and added before resetHp fills it.
		groupHp = new GGroupEx();
		addActor(groupHp);
		resetHp();
	}

	private void addTaskLastDistance() {
		MyImage img1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("40"), 439, 445, 4);

		MyImage finishBar = new MyImage(MyAssets.mapObjectsAtlas.findRegion("39"), 441, 446, 4);
		distancePar = finishBar;
		finishBar.getTextureRegion().flip(false, false);
		// The icon region name is built from the role id plus 35; for example, id 1 gives "h36".
		MyImage roleIcon = new MyImage(MyAssets.mapObjectsAtlas.findRegion("h" + (MyGamePlayData.role_playId + 35)), 270, 443, 4);

		// Number sprite for remaining distance; runLastDistance sets its value every frame.
		distanceLast = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("069"), 0, 0, (byte) 4);

		distanceLast.setPosition(460, 420);

		MyImage distance = new MyImage(MyAssets.mapObjectsAtlas.findRegion("120"), 347, 410, 0);

		// Particle effect placed at the bar's end, in the particle group.
		MyParticleTools.getGAp(61).create(464, 430, MyRankMap.group_particle1_stop);

		addActor(img1);

		addActor(finishBar);

		addActor(roleIcon);
		addActor(distance);
		addActor(distanceLast);

	}

	// 英雄能量数值初始化
	private void addPower() {

		MyImage PowerFrame = new MyImage(MyAssets.mapObjectsAtlas.findRegion("071"), 453, 446, 4);
		MyImage PowerLight = new MyImage(MyAssets.mapObjectsAtlas.findRegion("072"), 309, 446, 4);

		// Full-size bar whose visible width runPower sets by clipping each frame.
		powerBar = new MyImage(MyAssets.mapObjectsAtlas.findRegion("070"), 453, 440, 4);

		// Starting percentage is power / 8; for example, power 400 shows 50.
		numberPer = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("069"), MyGamePlayData.power / 8, 0, (byte) 6);

		numberPer.setPosition(451, 434);
		MyImage percent = new MyImage(MyAssets.mapObjectsAtlas.findRegion("073"), 471, 446, 4);

		addActor(PowerFrame);
		addActor(powerBar);
		addActor(PowerLight);
		addActor(numberPer);
		addActor(percent);

	}

	private void addPause() {
		// On release opens a MyGamePause; its toMean forwards to this instance's abstract toMean.
		MyImgButton pause = new MyImgButton(MyAssets.mapObjectsAtlas.findRegion("059"), MyAssets.mapObjectsAtlas.findRegion("059"), 787, 2, "pause", 0);
		pause.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				new MyGamePause() {

					@Override
					public void toMean() {
						MyRankUI.this.toMean();
					}
				};

			}
		});
		addActor(pause);
	}

	/**
	 * Implemented by each subclass; called when the pause menu's toMean fires.
	 */
	public abstract void toMean();

	private void addGenerlTaskMeanBase() {
		MyImage mean1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("093"), 190, 30, 4);
		MyImage mean2 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("094"), 524, 30, 4);
		// The task icon region is "task" plus the integer from MyJudgeTask.exchange for the
		// level's task type.
		MyImage mean3 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("task" + (int) MyJudgeTask.exchange(MyRank.generalModeTask.getType())), 388, 17, 0);
		addActor(mean1);
		addActor(mean2);
		addActor(mean3);
		// getTaskDW gives null for boss and any unlisted type, and then no unit image is added.
		if (getTaskDW(MyRank.generalModeTask.getType()) != null) {
			taskdw = new MyImage(MyAssets.mapObjectsAtlas.findRegion(getTaskDW(MyRank.generalModeTask.getType())), 664, 17, 2);
			addActor(taskdw);
		}
	}

	private void addTaskMeanNum() {
		// Text form "finish/goal", with "/" passed as the separator glyph. Values come from the
		// statics that initGoal just set.
		numSprite1 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("061"), finish1 + "/" + goal1, "/", 0, 6);
		numSprite2 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("061"), finish2 + "/" + goal2, "/", 0, 6);
		numSprite1.setPosition(325, 16);
		if (taskdw != null) {
			// Without taskdw the second counter keeps its default position.
			numSprite2.setPosition(taskdw.getX() - taskdw.getWidth() - 3, 16);
		}
		addActor(numSprite1);
		addActor(numSprite2);
		// Boss-type tasks hide the second counter; the kill is counted through judgeTask instead.
		if (MyRank.generalModeTask.getType() == MyJudgeTask.TaskType.boss) {
			numSprite2.setVisible(false);
		}
	}

	private void addEndLessMeanBase() {
		MyImage mean = new MyImage(MyAssets.mapObjectsAtlas.findRegion("060"), 7, 6, 0);
		MyImage dis = new MyImage(MyAssets.mapObjectsAtlas.findRegion("062"), 270, 6, 0);
		addActor(mean);
		addActor(dis);
	}

	private void addEndLessNum() {
		// Endless shows raw score and distance; runEndLessNum refreshes both each frame.
		numSprite1 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("061"), MyGamePlayData.score, "/", 0, 6);
		numSprite2 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("061"), MyGamePlayData.distance, "/", 0, 6);

		numSprite1.setPosition(210, 16);
		numSprite2.setPosition(474, 16);

		addActor(numSprite1);
		addActor(numSprite2);
	}

	private void addHistoryMaxDistace() {
		// Starts at the stored best distance; runHistoryMaxDistace raises it live once the current
		// run passes it.
		historyMaxDistace = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("069"), MyData.gameData.getMaxDistance(), 0, (byte) 6);
		historyMaxDistace.setPosition(788, 130);
		// Region name is "m" plus the best run's role id plus 127.
		MyImage dis = new MyImage(MyAssets.mapObjectsAtlas.findRegion("m" + (MyData.gameData.getHistoryDistanceRoleId() + 127)), 843, 98, 2);
		addActor(dis);
		addActor(historyMaxDistace);
	}

	private void initGoal() {
		// Example: score 5000 and length 110 give goal1 = 5000 + (110 − 10) × 12 = 6200; goal2 is
		// the task target.
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			goal2 = MyRank.generalModeTask.getTarget();
			goal1 = MyRank.generalModeTask.getScore() + (MyRank.generalModeTask.getLength() - 10) * 12;
		}
		// Inferno uses three sequential targets. Other modes leave the goal statics as they were.
		if (MyGamePlayData.modeType == MyConstant.ModeType.inferno) {
			goal1 = MyRank.infernoTask.getTarget1();
			goal2 = MyRank.infernoTask.getTarget2();
			goal3 = MyRank.infernoTask.getTarget3();
		}

	}

	private void initUI() {

		// Each mode builds only its own widgets, so the run methods chosen in runUI must match
		// what was built here.
		switch (MyGamePlayData.modeType) {
		case endLess:
			addEndLessMeanBase();
			addEndLessNum();
			addPause();
			addHistoryMaxDistace();
			addPower();
			addEndLessBaoxiang();
			initHp();
			break;
		case GourdLegend:
			addGenerlTaskMeanBase();
			addTaskMeanNum();
			addPause();
			addTaskLastDistance();
			initHp();

			switch (MyGamePlayData.playMode) {
			case bossMode:
				addBossHP();
				break;

			default:
				break;
			}
			// Rank 2 with open flag 0 at index 2 shows the boss-level intro dialog, which pauses
			// the game.
			if (MyGamePlayData.generalModeRankID == 2 && MyData.gameData.getRankOpen()[2] == 0) {// 关卡2，第一次加载该关卡
				initSpRank2title();
			}

			break;
		case inferno:
			addInfernoTask();
			addPause();
			initHp();

			switch (MyGamePlayData.playMode) {
			case bossMode:
				addBossHP();
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}

		// Added last so effects draw above all HUD widgets built above.
		effect = new GEffectGroup();
		addActor(effect);

	}

	private void addInfernoTask() {
		// Right-aligned row: base icon at x 778, "/goal" 3 px left of it, the count centred left
		// of that, then the task icon 5 px further left. runInfernoTaskNum redoes this layout each
		// frame because widths change with digit count.
		MyImage base1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion(getTaskDW(MyRank.infernoTask.getTaskType1())), 778, 22, 2);
		numSprite1 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("061"), finish1, "/", 0, 4);
		// 1.2 is the resting scale that the change pulse in runInfernoTaskNum returns to.
		numSprite1.setScale(1.2f);
		numSprite2 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("num1"), "/" + goal1, "/", 0, 6);

		numSprite2.setPosition(base1.getX() - base1.getWidth() - 3, 22);
		numSprite1.setPosition(numSprite2.getX() - numSprite2.getNumImageWidth() - numSprite1.getNumImageWidth() / 2, 31.5f);

		taskImg = new MyImage(MyAssets.mapObjectsAtlas.findRegion("task" + (int) MyJudgeTask.exchange(MyRank.infernoTask.getTaskType1())), numSprite1.getX() - numSprite1.getNumImageWidth() / 2
				- 5, 22, 2);

		addActor(base1);
		addActor(numSprite2);
		addActor(taskImg);
		addActor(numSprite1);
	}

	private void runUI() {
		switch (MyGamePlayData.modeType) {
		case endLess:
			// Endless mode refreshes counters, best distance, power and the four small counters.
			runEndLessNum();
			runHistoryMaxDistace();
			runPower();
			runEndLessFont();
			break;
		case GourdLegend:
			// GourdLegend refreshes task counters and the distance bar, and watches for the raid
			// result.
			runTaskNum();
			runLastDistance();
			checkIndianaSuccess();
			switch (MyGamePlayData.playMode) {
			case bossMode:
				runBoss();
				checkBossBeKill();
				break;

			default:
				break;
			}
			// Rank 2 also checks the boss kill outside boss mode; a second call in the same frame
			// does nothing because checkBossBeKill returns once isBossBeKill is set.
			if (MyGamePlayData.generalModeRankID == 2) {
				checkBossBeKill();
			}
			break;
		case inferno:
			runInfernoTaskNum();

			switch (MyGamePlayData.playMode) {
			case bossMode:
				runBoss();
				checkBossBeKill();
				break;
			// Attack mode moves the hit glow and may trigger the one-time attack tutorial.
			case AttackMode:
				runHitImage();
				addTeachAttack();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	private void addBossHP() {
		// Both images sit above the boss; runBoss moves them to the boss's x and 330 px below its
		// y each frame.
		bossHpBase = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bosshp1"), 453, 430, 4);

		bossHpBar = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bosshp2"), 452, 431, 4);

		addActor(bossHpBase);
		addActor(bossHpBar);
	}

	private void runBoss() {
		if (bossHpBar != null && bossHpBase != null) {
			bossHpBar.setPosition(MyGamePlayData.boss.getX(), MyGamePlayData.boss.getY() - 330);
			bossHpBase.setPosition(MyGamePlayData.boss.getX(), MyGamePlayData.boss.getY() - 330);
		}
		if (!MyGamePlayData.isBossBeKill) {
			// Clip width = blood / maxHP × bar width; for example, 30 of 120 blood shows a quarter
			// of the bar. Updates stop once the kill is flagged.
			bossHpBar.setClipArea(MyAssets.mapObjectsAtlas.findRegion("bosshp2").getRegionX(), MyAssets.mapObjectsAtlas.findRegion("bosshp2").getRegionY()
					- MyAssets.mapObjectsAtlas.findRegion("bosshp2").getRegionHeight(), MyGamePlayData.boss.getBossBlood() / (float) (MyGamePlayData.boss.getBossMaxHP()) * bossHpBar.getWidth(),
					bossHpBar.getHeight());
		}

	}

	private void runHitImage() {

		// Keeps the glow on the role's centre and the hit particle on the glow's centre.
		hitLight.setPosition(MyGamePlayData.role.getX() + MyGamePlayData.role.getW() / 2, MyGamePlayData.role.getY());
		if (hitlightsSprite != null) {
			hitlightsSprite.setPosition(hitLight.getX() + hitLight.getWidth() / 2, hitLight.getY() - hitLight.getHeight() / 2);
		}
		// Counts down the 10 frames set by a hit press, stopping at 0.
		if (MyGamePlayData.hitLightIndex > 0) {
			MyGamePlayData.hitLightIndex--;
		}
	}

	private void checkBossBeKill() {
		// Fires once: isBossBeKill is set inside, so later frames skip the block.
		if (MyGamePlayData.boss != null && MyGamePlayData.boss.getBossBlood() <= 0 && !MyGamePlayData.isBossBeKill) {

			MyParticleTools.getGAp(14).create(MyGamePlayData.boss.getCenterX(), MyGamePlayData.boss.getCenterY(), MyRankMap.group_particle1_stop);

			final GShapeSprite mengban = new GShapeSprite();

			// Full-screen 848×480 overlay, red at first, put in the map's overlay group.
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(1, 0, 0, 1);
			MyRankMap.mengbanEx.addActor(mengban);

			// Slow motion is turned on only when isBANHAO is false.
			if (!GameSpecial.isBANHAO) {
				MyGamePlayData.slow = true;
			}

			GStage.bossDeathDelta = 0;
			GStage.delayTime = 0;

			// The two actions set the overlay red and then white.
			Action acte1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					mengban.setColor(1, 0, 0, 1);
					return true;
				}

			});
			Action acte2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					mengban.setColor(1, 1, 1, 1);
					return true;
				}

			});
			DelayAction de1 = Actions.delay(0.05f);
			DelayAction de2 = Actions.delay(0.05f);

			// The red–delay–white–delay cycle runs 3 times on the map background, 0.1 s per cycle,
			// so 0.3 s in all.
			MyRank.playMap.getMapbg().addAction(Actions.repeat(3, Actions.sequence(acte1, de1, acte2, de2)));// 地图背景添加画面闪动动作

			MyRank.gameItem.clearBossKill();

			// The kill flag, the boss task count of 1 and ST_PAUSE are set at once; the delayed
			// action below restores play.
			MyGamePlayData.isBossBeKill = true;
			MyRank.judgeTask.setNum(MyJudgeTask.TaskType.boss, 1);
			MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_PAUSE;
			MyRank.playMap.setScorllSpeed(1.5f, false, false);

			// After 0.4 s: restore the scroll speed, play the burst and sound, free and remove the
			// boss and its bars, resume ST_RUN, drop the overlay and turn slow motion off.
			addAction(Actions.sequence(Actions.delay(0.4f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					MyRank.playMap.setScorllSpeed(MyRank.playMap.getTempCurScorllSpeed(), false, false);
					MyParticleTools.getGAp(21).create(424, 240, MyRank.playMap);
					GSound.playSound(6);
					MyGamePlayData.boss.free();
					GStage.removeActor(GLayer.sprite, MyGamePlayData.boss);
					removeActor(bossHpBar);
					removeActor(bossHpBase);
					MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
					MyRankMap.mengbanEx.removeActor(mengban);
					mengban.remove();
					mengban.clear();
					MyGamePlayData.slow = false;
					GStage.bossDeathDelta = 0;
					GStage.delayTime = 0;

					return true;
				}
			})));

		}
	}

	private void runInfernoTaskNum() {
		if (numSprite1 != null) {
			// Counts come from the judge for each stage's task type.
			finish1 = MyRank.judgeTask.getNum(MyRank.infernoTask.getTaskType1());
			finish2 = MyRank.judgeTask.getNum(MyRank.infernoTask.getTaskType2());
			finish3 = MyRank.judgeTask.getNum(MyRank.infernoTask.getTaskType3());

			boolean isSetAction = false;// 任务值变化时播放缩放动画

			// The display moves to the next stage only when a count exceeds its goal, while
			// completion below counts on reaching it. Example: with goal1 10, a count of 10 marks
			// stage 1 done but still shows "10/10"; 11 switches to stage 2.
			if (finish1 > goal1) {
				if (finish2 > goal2) {
					if (finish3 > goal3) {
						// Once all three counts exceed their goals, only the third count is
						// refreshed and tempNum stops changing.
						numSprite1.setNum(finish3);
					} else {
						numSprite1.setNum(finish3);
						numSprite2.setNum("/" + goal3);
						if (finish3 != tempNum) {
							isSetAction = true;
						}
						tempNum = finish3;
					}
				} else {

					numSprite1.setNum(finish2);
					numSprite2.setNum("/" + goal2);
					if (finish2 != tempNum) {
						isSetAction = true;
					}
					tempNum = finish2;
				}

			} else {
				numSprite1.setNum(finish1);
				numSprite2.setNum("/" + goal1);
				if (finish1 != tempNum) {
					isSetAction = true;
				}
				tempNum = finish1;
			}

			// The pulse starts only if no action is running, so rapid changes don't restart it:
			// scale 1.2 to 2 over 0.2 s with swingOut, then snap back to 1.2.
			if (isSetAction && numSprite1.getActions().size == 0) {
				numSprite1.clearActions();
				numSprite1.setScale(1.2f, 1.2f);
				ScaleToAction tm3 = Actions.scaleTo(2, 2, 0.2f, Interpolation.swingOut);
				ScaleToAction tm4 = Actions.scaleTo(1.2f, 1.2f, 0);

				numSprite1.addAction(Actions.sequence(tm3, tm4));
			}

			// Re-aligned every frame because the count's width changes as digits are added.
			numSprite1.setPosition(numSprite2.getX() - numSprite2.getNumImageWidth() - numSprite1.getNumImageWidth() / 2, 31.5f);

			taskImg.setPosition(numSprite1.getX() - numSprite1.getNumImageWidth() / 2 - 5, 22);

			if (finish1 >= goal1) {

				isFinish1 = true;
			}
			if (finish2 >= goal2) {

				isFinish2 = true;
			}
			if (finish3 >= goal3) {

				isFinish3 = true;
			}
			// Each stage adds to finishNum and plays a sound once; the third stage also ends the
			// run with ST_OVER.
			if (isFinish1 && !isAddYes1) {
				isAddYes1 = true;
				MyGamePlayData.finishNum++;

				GSound.playSound(34);
			}
			if (isFinish2 && !isAddYes2) {
				isAddYes2 = true;
				MyGamePlayData.finishNum++;

				GSound.playSound(34);
			}
			if (isFinish3 && !isAddYes3) {
				isAddYes3 = true;
				MyGamePlayData.finishNum++;

				GSound.playSound(30);

				MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_OVER;

			}
		}

	}

	private void runEndLessNum() {
		if (numSprite1 == null || numSprite2 == null) {
			return;
		}
		// Score comes from MySettlementData rather than MyGamePlayData.score used when the sprite
		// was created.
		numSprite1.setNum(MySettlementData.getScore());
		numSprite2.setNum(MyGamePlayData.distance);
	}

	private void runEndLessFont() {
		// Counters are updated only when getAB() is not 0, the same condition addEndLessFont
		// checks before creating them.
		if (GMain.payInter.getAB() == 0) {
			return;
		}
		if (fontNum1 != null) {
			fontNum1.setNum(MyGamePlayData.shujiaoFontNum1);
		}
		if (fontNum2 != null) {
			fontNum2.setNum(MyGamePlayData.shujiaoFontNum2);
		}
		if (fontNum3 != null) {
			fontNum3.setNum(MyGamePlayData.shujiaoFontNum3);
		}
		if (fontNum4 != null) {
			fontNum4.setNum(MyGamePlayData.shujiaoFontNum4);
		}
	}

	private void runHistoryMaxDistace() {
		if (historyMaxDistace == null) {
			return;
		}
		// Shows whichever is larger, the stored best or the current distance.
		historyMaxDistace.setNum(Math.max(MyData.gameData.getMaxDistance(), MyGamePlayData.distance));
	}

	private void runPower() {
		// On the sky map, power drains by 4 each frame; once it is 0 or below the method returns
		// before the display update, so the bar keeps its last drawn width.
		if (MyGamePlayData.mapType == MyConstant.MapType.sky) {
			if (MyGamePlayData.power <= 0) {
				return;
			}
			MyGamePlayData.power -= 4;
		}

		// Cap is 600 with fast-go-sky and 800 otherwise. With a cap of 600 the percentage tops out
		// at 75.
		if (MyGamePlayData.power >= (MyData.playerAbility.isFastGoSky() ? 600 : 800)) {
			MyGamePlayData.power = (MyData.playerAbility.isFastGoSky() ? 600 : 800);
		}
		numberPer.setNum(Math.min(100, MyGamePlayData.power / 8));
		// Clip width = power / 800 × region width; for example, power 400 shows half the bar.
		powerBar.setClipArea(MyAssets.mapObjectsAtlas.findRegion("070").getRegionX(), MyAssets.mapObjectsAtlas.findRegion("070").getRegionY()
				- MyAssets.mapObjectsAtlas.findRegion("070").getRegionHeight(), MyGamePlayData.power / 8f / 100f * MyAssets.mapObjectsAtlas.findRegion("070").getRegionWidth(), MyAssets.mapObjectsAtlas
				.findRegion("070").getRegionHeight());
	}

	private void runTaskNum() {

		if (numSprite1 == null || numSprite2 == null) {
			return;
		}

		// Slot 1 tracks score against goal1 and slot 2 tracks the level task count.
		finish1 = MySettlementData.getScore();
		finish2 = MyRank.judgeTask.getNum(MyRank.generalModeTask.getType());

		numSprite1.setNum(finish1 + "/" + goal1);
		numSprite2.setNum(finish2 + "/" + goal2);

		if (finish1 >= goal1) {

			isFinish1 = true;
		}
		if (finish2 >= goal2) {

			isFinish2 = true;
		}

		// Each target plays its stamp once: region "118" drops from scale 3 to 1 while spinning
		// 3600° (ten turns) over 0.5 s, with a sound and a particle.
		if (isFinish2 && !isAddYes2) {
			MyImage mfinish2 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("118"), 640, 13, 0);
			addActor(mfinish2);
			mfinish2.setOrigin(mfinish2.getWidth() / 2, mfinish2.getHeight() / 2);
			mfinish2.setScale(3);
			mfinish2.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out), Actions.rotateBy(3600, 0.5f, Interpolation.pow3Out)));
			isAddYes2 = true;
			GSound.playSound(26);
			MyParticleTools.getGAp(63).create(424, 30, MyRankMap.group_particle1_stop);
		}
		if (isFinish1 && !isAddYes1) {
			MyImage mfinish1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("118"), 324, 13, 0);
			addActor(mfinish1);
			mfinish1.setOrigin(mfinish1.getWidth() / 2, mfinish1.getHeight() / 2);
			mfinish1.setScale(3);
			mfinish1.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out), Actions.rotateBy(3600, 0.5f, Interpolation.pow3Out)));
			isAddYes1 = true;
			GSound.playSound(26);
			MyParticleTools.getGAp(62).create(190, 30, MyRankMap.group_particle1_stop);
		}
	}

	private void runLastDistance() {
		// Track length is the task length minus 11. Example: length 111 and distance 25 give a
		// quarter-filled bar and a remaining count of 75.
		distancePar.setClipArea(MyAssets.mapObjectsAtlas.findRegion("39").getRegionX(), MyAssets.mapObjectsAtlas.findRegion("39").getRegionY()
				- MyAssets.mapObjectsAtlas.findRegion("39").getRegionHeight(), MyGamePlayData.distance / (float) (MyRank.generalModeTask.getLength() - 11)
				* MyAssets.mapObjectsAtlas.findRegion("39").getRegionWidth(), MyAssets.mapObjectsAtlas.findRegion("39").getRegionHeight());

		// Clamped at 0 so the counter never shows a negative value after the end is passed.
		distanceLast.setNum(Math.max(0, MyRank.generalModeTask.getLength() - 11 - MyGamePlayData.distance));

		// runRankOver is called on each frame where the counter is 0 and isRankOver is still
		// false.
		if (distanceLast.getNum() == 0 && !MyGamePlayData.isRankOver) {
			MyRank.gameItem.runRankOver();
		}

	}

	public void addItemTitle(int index) {
		if (itemTitle != null) {
			// Removes the previous banner's children so a new pickup replaces it instead of
			// stacking.
			itemTitle.clear();
		}
		MyImage bg = new MyImage(MyAssets.mapObjectsAtlas.findRegion("equipment41"), 640, 230, 0);
		TextureAtlas.AtlasRegion tex = null;
		String title = null;
		float y = 0;
		// Index picks the icon and title; y shifts the label horizontally, by −10 for the flight
		// dash. Any index outside 0–9 leaves tex and title null, and they are passed on as is.
		switch (index) {
		case 0:
			tex = MyAssets.mapObjectsAtlas.findRegion("016");
			title = "飞行冲刺";
			y = -10;
			break;
		case 1:
			tex = MyAssets.mapObjectsAtlas.findRegion("017");
			title = "金币磁石";
			break;
		case 2:
			tex = MyAssets.mapObjectsAtlas.findRegion("018");
			title = "浮梯";
			break;
		case 3:
			tex = MyAssets.mapObjectsAtlas.findRegion("019");
			title = "防护盾";
			break;
		case 4:
			tex = MyAssets.mapObjectsAtlas.findRegion("020");
			title = "点石成金";
			break;
		case 5:
			tex = MyAssets.mapObjectsAtlas.findRegion("021");
			title = "巨大胶囊";
			break;
		case 6:
			tex = MyAssets.mapObjectsAtlas.findRegion("equipment29");
			title = "复活";
			break;
		case 7:
			tex = MyAssets.mapObjectsAtlas.findRegion("equipment33");
			title = "终极冲刺";
			break;
		case 8:
			tex = MyAssets.mapObjectsAtlas.findRegion("equipment29");
			title = "生命接力";
			break;
		case 9:
			tex = MyAssets.mapObjectsAtlas.findRegion("equipment34");
			title = "开局冲刺";
			break;
		default:
			break;
		}
		MyImage tex1 = new MyImage(tex, 650, 240, 4);

		Label label = new Label(title, new Label.LabelStyle(MyAssets.font, new Color(1, 1, 1, 1)));
		label.setAlignment(Align.left);
		// The label starts 17 px inside the icon's right edge, plus the y offset.
		label.setPosition(y + (tex1.getX() + tex1.getWidth() - 17), 238);
		itemTitle.addActor(bg);
		itemTitle.addActor(label);
		itemTitle.addActor(tex1);
		itemTitle.setPosition(250, 0);
		// Banner slides from x 250 to 65 in 0.2 s, stays 1.5 s, returns to 250 in 0.15 s, then
		// empties itself.
		SequenceAction sequence = Actions.sequence(Actions.moveTo(65, 0, 0.2f), Actions.delay(1.5f), Actions.moveTo(250, 0, 0.15f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				itemTitle.clear();
				return true;
			}
		}));
		itemTitle.addAction(sequence);

	}

	public void addItemTitle(int index, MyPoolSprite sprite) {

		if (itemTitle != null) {
			itemTitle.clear();
		}

		MyImage bg = new MyImage(MyAssets.mapObjectsAtlas.findRegion("equipment41"), 640, 230, 0);
		TextureAtlas.AtlasRegion tex = null;
		String title = null;
		float y = 0;
		switch (index) {

		case 0:
			// Index 0 shows the current wish: its image name minus the last 4 characters (for
			// example, "star.png" becomes "star") is the region, and its name is the title.
			String string = MyGamePlayData.wish.getWish().getImgName();
			tex = MyAssets.mapObjectsAtlas.findRegion(string.substring(0, string.length() - 4));
			title = MyGamePlayData.wish.getWish().getName();
			break;

		case 1:

			// Only flags 10, 11 and 16 are handled. The sprite name chooses the entry, with
			// "itemN" and "flyitemN" sharing one for 1–7 and items 8 and 9 matched by plain name
			// only.
			switch (sprite.getFlag()) {

			case 10:
			case 16:
			case 11:

				if (sprite.getName().equals("item1") || sprite.getName().equals("flyitem1")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("016");
					y = -10;
					title = "飞行冲刺";
				}
				if (sprite.getName().equals("item2") || sprite.getName().equals("flyitem2")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("015");
					y = -10;
					title = "飞行冲刺";
				}
				if (sprite.getName().equals("item3") || sprite.getName().equals("flyitem3")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("017");
					title = "金币磁石";
				}
				if (sprite.getName().equals("item4") || sprite.getName().equals("flyitem4")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("018");
					title = "浮梯";
				}
				if (sprite.getName().equals("item5") || sprite.getName().equals("flyitem5")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("019");
					title = "护盾";
				}
				if (sprite.getName().equals("item6") || sprite.getName().equals("flyitem6")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("020");
					title = "点石成金";
				}
				if (sprite.getName().equals("item7") || sprite.getName().equals("flyitem7")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("021");
					title = "巨人神力";
				}
				if (sprite.getName().equals("item8")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("giftball1");
					title = "撼地锤";
				}
				if (sprite.getName().equals("item9")) {
					tex = MyAssets.mapObjectsAtlas.findRegion("giftlight1");
					title = "三元之力";
				}
				break;
			default:
				break;
			}

			break;

		default:

			break;
		}
		MyImage tex1 = new MyImage(tex, 650, 240, 4);

		Label label = new Label(title, new Label.LabelStyle(MyAssets.font, new Color(1, 1, 1, 1)));
		label.setAlignment(Align.left);
		label.setPosition(y + (tex1.getX() + tex1.getWidth() - 17), 238);
		itemTitle.addActor(bg);
		itemTitle.addActor(label);
		itemTitle.addActor(tex1);
		itemTitle.setPosition(250, 0);
		// Same slide as the other overload but stops at x 30 instead of 65.
		SequenceAction sequence = Actions.sequence(Actions.moveTo(30, 0, 0.2f), Actions.delay(1.5f), Actions.moveTo(250, 0, 0.15f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				itemTitle.clear();
				return true;
			}
		}));
		itemTitle.addAction(sequence);

	}

	public void addHameADaction() {
		// moveBy is worked out from hama's current x, so it ends at x 220; from the spawn x of 948
		// that is −728 over 2 s.
		MoveByAction mv0 = Actions.moveBy(-(hama.getX() - 220), 0, 2);

		Action act1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				// On arrival, opens GiftAdRank on the top layer, then frees the pet and clears the
				// field.
				GStage.addToLayer(GLayer.top, new GiftAdRank());
				hama.free();
				hama = null;
				return true;
			}
		});
		hama.addAction(Actions.sequence(mv0, act1));
	}

	// 蛤蟆夺宝入场表演，结束后进入夺宝界面
	private void addHamaAction() {
		// Covers half the distance to x 220 in 2 s; for example, 948 gives −364.
		MoveByAction mv0 = Actions.moveBy(-(hama.getX() - 220) / 2, 0, 2);

		Action act1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				// The plot is shown only until the raid tutorial flag is set; addPlot pauses the
				// game.
				if (!MyData.gameData.isIndianaTeach()) {
					addPlot();
				}
				MyGamePlayData.role.setFace(0);
				if (!MyGamePlayData.role.getName().equals("squat")) {
					MyGamePlayData.role.changeFace();
				}
				// Loot follows hama 30 px left and 60 px below on each act. After "start" finishes
				// on track 0, it loops "loop" on track 1.
				Loot = new SpineActor("Loot") {
					@Override
					public void act(float delta) {
						if (hama != null) {
							setPosition(hama.getX() - 30, hama.getY() - 60);
						}
						super.act(delta);
					}
				};
				Loot.setAnimation(0, "start", false);
				Loot.addStateListener(new AnimationState.AnimationStateAdapter() {

					@Override
					public void complete(AnimationState.TrackEntry entry) {
						if (entry.getTrackIndex() == 0) Loot.setAnimation(1, "loop", true);
					}
				});
				GStage.addToLayer(GLayer.sprite, Loot);

				// Each expression spine follows its owner each frame and removes itself when its
				// one-shot animation completes.
				final SpineActor expressionRole = new SpineActor("expression") {
					@Override
					public void act(float delta) {
						setPosition(MyGamePlayData.role.getX() + MyGamePlayData.role.getW() / 2, MyGamePlayData.role.getY() - MyGamePlayData.role.getH());
						super.act(delta);
					}
				};
				expressionRole.setAnimation(0, "smile", false);
				expressionRole.addStateListener(new AnimationState.AnimationStateAdapter() {

					@Override
					public void complete(AnimationState.TrackEntry entry) {
						expressionRole.remove();
						expressionRole.clear();
					}
				});
				GStage.addToLayer(GLayer.sprite, expressionRole);

				final SpineActor expressionHama = new SpineActor("expression") {
					@Override
					public void act(float delta) {
						setPosition(hama.getX() + hama.spineWidth / 2, hama.getY() - hama.spineHeight);
						super.act(delta);
					}
				};
				expressionHama.setAnimation(0, "cry", false);
				expressionHama.addStateListener(new AnimationState.AnimationStateAdapter() {

					@Override
					public void complete(AnimationState.TrackEntry entry) {
						expressionHama.remove();
						expressionHama.clear();
					}
				});
				GStage.addToLayer(GLayer.sprite, expressionHama);
				return true;
			}
		});

		// Distances are fixed when the sequence is built, from hama's x at that moment. This step
		// moves the remaining half plus the role width plus 80, past the role.
		MoveByAction mv2 = Actions.moveBy(-(hama.getX() - 220) / 2 + MyGamePlayData.role.getW() + 80, 0, 3);

		Action act3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				// Doubles the pet's animation speed during its dash; act5 sets it back to 1.
				hama.setTimeScale(2f);
				final SpineActor expressionHama = new SpineActor("expression") {
					@Override
					public void act(float delta) {
						super.act(delta);
						setPosition(hama.getX() + hama.spineWidth / 2, hama.getY() - hama.spineHeight);
					}
				};
				expressionHama.setAnimation(0, "smile", false);
				expressionHama.addStateListener(new AnimationState.AnimationStateAdapter() {

					@Override
					public void complete(AnimationState.TrackEntry entry) {
						expressionHama.remove();
						expressionHama.clear();
					}
				});
				GStage.addToLayer(GLayer.sprite, expressionHama);
				return true;
			}
		});

		MoveByAction mv4 = Actions.moveBy(280, 0, 1.5f);

		Action act5 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				hama.setTimeScale(1f);
				return true;
			}
		});

		MoveByAction mv6 = Actions.moveBy(-350, 0, 2);

		Action act7 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				// clsEffects gets the pet, this action and 15; openIndiana pauses the game and
				// opens the raid screen.
				Action openIndiana = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						MyFail.setPause();
						new MyIndiana();
						return true;
					}
				});
				MyRank.gameItem.clsEffects(hama, openIndiana, 15);
				return true;
			}
		});
		// Order: approach, meet and set up the spines, pass the role, turn fast, dash right 280,
		// slow down, go back 350, open the raid.
		hama.addAction(Actions.sequence(mv0, act1, mv2, act3, mv4, act5, mv6, act7));
	}

	// 暂停游戏并显示剧情
	private void addPlot() {
		MyFail.setPause();
		// Plot entry −2 is shown on the top layer; its change callback resumes everything.
		MyInfernoPlot plot = new MyInfernoPlot(MyData.plotData.get(-2)) {

			@Override
			public void change() {
				MyUItools.setALLRun();
			}
		};
		GStage.addToLayer(GLayer.top, plot);
	}

	/**
	 * One trigger value per GourdLegend rank, indexed by rank id − 1. addIndiana fires when the
	 * scrolled distance reaches (value − 50) × 50; for example, rank 1 gives (170 − 50) × 50 =
	 * 6000.
	 */
	int[] indianaOut = { 170, 158, 150, 266, 0, 513, 262, 561, 244, 0, 655, 454, 187, 238, 0, 709, 896, 599, 394, 0, 362, 135, 216, 258, 0, 220, 702, 480, 344, 0 };

	private void addIndiana() {
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			if (MyGamePlayData.playMode != MyConstant.PlayMode.bossMode) {
				// Returns unless GameSpecial.autoPop is set.
				if (!GameSpecial.autoPop) {
					return;
				}
				// isAddIndiana makes this spawn happen once per run.
				if (MyRank.playMap.getRunOverX() >= (indianaOut[MyGamePlayData.generalModeRankID - 1] - 50) * 50 && !MyGamePlayData.isAddIndiana) {
					MyGamePlayData.isAddIndiana = true;

					hama = new MyPetSpine("hamo") {

						@Override
						public void act(float delta) {
							// The pet freezes while the role is dead.
							if (MyGamePlayData.role.getDead()) {
								return;
							}
							super.act(delta);

						}
					};
					hama.setAIType(0);
					// Spawned at x 948, 100 px beyond the 848-wide screen, with no screen checks.
					hama.setPosition(948, 0);
					hama.setCanEat(false);
					hama.addCheck(false);
					hama.setNoCheckScreen(true);
					// This path uses addHameADaction, not the longer addHamaAction sequence.
					addHameADaction();
					GStage.addToLayer(GLayer.sprite, hama);
				}
			}
		}

	}

	private void checkIndianaSuccess() {
		if (MyGamePlayData.isIndianaOver) {
			if (!isAddIndianaSpine) {
				isAddIndianaSpine = true;
				// Runs once after the raid ends: Loot is freed and the result animation is added
				// to this group.
				Loot.free();
				Loot = null;
				final SpineActor hamaResultTC = new SpineActor("ResultTC");
				// isGetIndianaBX true plays "fail" and records the PlunderedTreasure achievement;
				// false plays "Success".
				if (MyIndiana.isGetIndianaBX) {
					hamaResultTC.setAnimation(0, "fail", false);
					MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.PlunderedTreasure, 1);
				} else {
					hamaResultTC.setAnimation(0, "Success", false);
				}
				hamaResultTC.setPosition(0, 130);
				hamaResultTC.addStateListener(new AnimationState.AnimationStateAdapter() {

					@Override
					public void event(AnimationState.TrackEntry entry, Event event) {
						// On the animation's "clean" event the role turns to face 2. The pet then
						// either shrinks to 0.01 in 0.2 s about its own point or runs 1048 px
						// right in 3 s, and is freed in both cases.
						if (event.getData().getName().equals("clean")) {
							MyGamePlayData.role.setFace(2);
							if (!MyGamePlayData.role.getName().equals("squat")) {
								MyGamePlayData.role.changeFace();
							}

							if (MyIndiana.isGetIndianaBX) {
								MyParticleTools.getGAp(58).create(hama.getX(), hama.getY() - hama.spineHeight / 2, MyRankMap.group_particle1_stop);
								hama.setOrigin(hama.getX(), hama.getY() - hama.spineHeight / 2);
								ScaleToAction mvToAction = Actions.scaleTo(0.01f, 0.01f, 0.2f, Interpolation.pow2In);
								Action a = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

									@Override
									public boolean run(float delta, Actor actor) {
										hama.free();
										hama = null;
										return true;
									}
								});
								hama.addAction(Actions.sequence(mvToAction, a));
							} else {
								hama.setTimeScale(2f);
								MoveByAction mv0 = Actions.moveBy(1048, 0, 3);

								Action act1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

									@Override
									public boolean run(float delta, Actor actor) {
										hama.free();
										hama = null;
										return true;
									}
								});
								hama.addAction(Actions.sequence(mv0, act1));
							}
						}
					}

					@Override
					public void complete(AnimationState.TrackEntry entry) {
						hamaResultTC.remove();
						hamaResultTC.clear();
					}

				});
				addActor(hamaResultTC);
				final SpineActor expression = new SpineActor("expression") {
					@Override
					public void act(float delta) {
						super.act(delta);
						setPosition(MyGamePlayData.role.getX(), MyGamePlayData.role.getY() - MyGamePlayData.role.getH());
					}
				};
				// The role's expression is the opposite of the pet's: smile when isGetIndianaBX is
				// true, cry otherwise.
				if (MyIndiana.isGetIndianaBX) {
					expression.setAnimation(0, "smile", false);
				} else {
					expression.setAnimation(0, "cry", false);
				}
				expression.setPosition(MyGamePlayData.role.getX(), MyGamePlayData.role.getY() - MyGamePlayData.role.getH());
				expression.addStateListener(new AnimationState.AnimationStateAdapter() {

					@Override
					public void complete(AnimationState.TrackEntry entry) {
						expression.remove();
						expression.clear();
					}
				});
				addActor(expression);

				// Ends with eatItem_rush(6) in both outcomes.
				MyRank.gameItem.eatItem_rush(6);

			}
		}
	}

	private void addTeachAttack() {
		// Only inferno rank 3 shows this tutorial, and isTeachAttack limits it to once.
		if (MyGamePlayData.infernoRankID != 3) {
			return;
		}
		if (isTeachAttack) {
			return;
		}
		// Trigger is the scrolled distance plus the role's offset from x 220 reaching 530.
		if (MyRank.playMap.getRunOverX() + (MyGamePlayData.role.getX() - 220) >= 530) {
			isTeachAttack = true;
			MyFail.setPause();
			final GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(0, 0, 0, 0.8f);
			// Pauses, dims with a 0.8-alpha black overlay, and shows the hit button image with a
			// tap zone on the top layer so it gets touches above the overlay.
			MyImage jiaxeImage = new MyImage(378, 424, 240, 4);
			final MyImage hit = new MyImage(MyAssets.mapObjectsAtlas.findRegion("057"), 0, 340, 0);

			addActor(mengban);
			addActor(jiaxeImage);
			addActor(hit);
			final Actor hitactor = new Actor();
			hitactor.setBounds(25, 375, 85, 80);
			GStage.addToLayer(GLayer.top, hitactor);
			hitactor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (MyGamePlayData.playStatus != MyConstant.GamePlayStatus.ST_RUN) {
						return false;
					}
					MyGamePlayData.hitLightIndex = 10;
					hitlightsSprite = MyParticleTools.getGAp(36).create(hitLight.getX() + hitLight.getWidth() / 2, hitLight.getY() - hitLight.getHeight() / 2, MyRankMap.group_particle1_stop);

					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Release resumes everything, removes every tutorial piece and sets the
					// interface state back to GameRunning.
					MyUItools.setALLRun();
					mengban.remove();
					jiaxeImage.remove();
					hit.remove();
					hitactor.remove();
					hitactor.clear();
					MyGamePlayData.face = MyConstant.MyInterface.GameRunning;
				}

			});

		}
	}

	private void initSpRank2title() {

		// Pauses play and shows a modal group on the top layer until the yes button is released.
		MyFail.setPause();
		final GGroupEx group = new GGroupEx();
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage base = new MyImage(MyAssetsTools.getRegion(448), 424, 250, 4);
		MyImage title = new MyImage(MyAssetsTools.getRegion(450), 424, 110, 4);

		MyImage title1 = new MyImage(MyAssetsTools.getRegion(243), 424 - 70, 238, 4);
		MyImage title2 = new MyImage(MyAssetsTools.getRegion(244), 424, 238, 4);

		Label mLabel = new Label("本关是首领关", new Label.LabelStyle(MyAssets.font, Color.BLACK));
		mLabel.setPosition(362, 190);
		Label mLabel1 = new Label("多吃         和      ，打败大怪兽!", new Label.LabelStyle(MyAssets.font, Color.BLACK));
		// The second line is centred on x 424 by subtracting half its width.
		mLabel1.setPosition(424 - mLabel1.getWidth() / 2, 230);
		MyImgButton yes = new MyImgButton(MyAssetsTools.getRegion(50), 424, 345, "promptyes", 4);

		yes.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Resumes everything, then detaches and empties the dialog group.
				MyUItools.setALLRun();
				group.remove();

				group.clear();
			}
		});

		group.addActor(mengban);
		group.addActor(base);
		group.addActor(title);
		group.addActor(title1);
		group.addActor(title2);
		group.addActor(yes);
		group.addActor(mLabel);
		group.addActor(mLabel1);

		GStage.addToLayer(GLayer.top, group);

	}

	/**
	 * 显示角色金币和分数加成，滑入后停留再滑出
	 */
	public void addRoleAddition() {
		// All three start off screen (x 1022 and above, past the 848 width), slide in over 0.3 s,
		// stay 5 s, slide back out over 0.5 s and then remove themselves. Each actor gets its own
		// sequence because one action instance runs on only one actor.
		final MyImage roleAddition = new MyImage(MyAssets.mapObjectsAtlas.findRegion("roleAddition"), 1070, 155, 2);
		final GNumSprite goldAddition = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("061"), MyData.playerAbility.getGoldBonus(), "/", 0, 4);
		final GNumSprite scoreAddition = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("061"), MyData.playerAbility.getScoreBonus(), "/", 0, 4);
		scoreAddition.setPosition(1022, 174);
		goldAddition.setPosition(1022, 200);
		MoveToAction moveTo1 = Actions.moveTo(850, 155, 0.3f, Interpolation.pow2Out);
		MoveToAction moveTo2 = Actions.moveTo(802, 200, 0.3f, Interpolation.pow2Out);
		MoveToAction moveTo3 = Actions.moveTo(802, 174, 0.3f, Interpolation.pow2Out);

		DelayAction delay1 = Actions.delay(5f);
		DelayAction delay2 = Actions.delay(5f);
		DelayAction delay3 = Actions.delay(5f);

		MoveToAction moveTo4 = Actions.moveTo(1070, 155, 0.5f);
		MoveToAction moveTo5 = Actions.moveTo(1022, 200, 0.5f);
		MoveToAction moveTo6 = Actions.moveTo(1022, 174, 0.5f);

		Action simpleAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				roleAddition.remove();
				roleAddition.clear();
				return true;
			}
		});

		Action simpleAction2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				goldAddition.remove();
				goldAddition.clear();
				return true;
			}
		});
		Action simpleAction3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				scoreAddition.remove();
				scoreAddition.clear();
				return true;
			}
		});
		SequenceAction seq1 = Actions.sequence(moveTo1, delay1, moveTo4, simpleAction);
		SequenceAction seq2 = Actions.sequence(moveTo2, delay2, moveTo5, simpleAction2);
		SequenceAction seq3 = Actions.sequence(moveTo3, delay3, moveTo6, simpleAction3);

		roleAddition.addAction(seq1);
		goldAddition.addAction(seq2);
		scoreAddition.addAction(seq3);

		addActor(roleAddition);
		addActor(goldAddition);
		addActor(scoreAddition);
	}

	/**
	 * Maps a task type to its unit image region. boss and any unlisted type return null, which
	 * addGenerlTaskMeanBase checks for but addInfernoTask passes straight to findRegion.
	 */
	private String getTaskDW(MyJudgeTask.TaskType type) {
		String name = null;
		switch (type) {
		case jinbi:
		case hulu:
		case superhulu:
		case duodaodan:
		case yinbi:
		case tongbi:
		case shaguai:
		case chuanhuoquan:
		case block:
		case flyCoin:
		case bonus:
			name = "taska";
			break;
		case juli:
			name = "taskb";
			break;
		case biaoxianfen:
			name = "taskc";
			break;
		case great:
			name = "taskd";
			break;
		case perfect:
			name = "taske";
			break;
		case boss:

			break;

		default:
			break;
		}
		return name;
	}

	private void addEndLessBaoxiang() {
		// Three chest slots 81 px apart at x 519, 600 and 681, with an arrow over each.
		MyImage img6 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bao00"), 550, 10, 0);
		bxJianTou1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bao199"), 519, 28, 0);
		bxJianTou2 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bao199"), 600, 28, 0);
		bxJianTou3 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bao199"), 681, 28, 0);
		MyImage img5 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bao200"), 519, 28, 0);
		MyImage img2 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bao200"), 600, 28, 0);
		MyImage img4 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bao200"), 681, 28, 0);

		// Only the first arrow starts hidden; the particle at its centre shows in its place.
		bxJianTou1.setVisible(false);
		addActor(img6);
		addActor(img5);
		addActor(img2);
		addActor(img4);
		addActor(bxJianTou1);
		addActor(bxJianTou2);
		addActor(bxJianTou3);

		jianTouSprite = MyParticleTools.getGAp(60).create(bxJianTou1.getX() + bxJianTou1.getWidth() / 2, bxJianTou1.getY() + bxJianTou1.getHeight() / 2, MyRankMap.group_particle1_stop);
	}

	private void addEndLessFont() {
		// Works only in endless mode with getAB() not 0; the repeat runs for the life of this
		// group.
		if (MyGamePlayData.modeType != MyConstant.ModeType.endLess) {
			return;
		}
		if (GMain.payInter.getAB() == 0) {
			return;
		}
		addAction(Actions.repeat(-1, Actions.sequence(MyDelayAction.delay(3, 3, 6), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				// Each cycle spawns with a 30% chance (random ≤ 0.3); otherwise it finishes and
				// waits for the next delay.
				if (Math.random() > 0.3) {
					return true;
				}
				int type = GTools.getRandom(1, 4);
				// Pooled image spawned 948 px ahead of the current scroll offset, so it enters
				// from the right. Its score is the random type 1–4.
				MyPoolImage font = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("sj7"), MyRank.playMap.getRunOverX() + 948, 240, 4, null, 32);
				switch (type) {
				case 1:
					font.setScore(1);
					break;
				case 2:
					font.setScore(2);
					break;
				case 3:
					font.setScore(3);
					break;
				case 4:
					font.setScore(4);
					break;
				default:
					break;
				}
				// Bobs down 50, up 50, up 50 and down 50 at 0.23 s per step, 0.92 s per cycle.
				RepeatAction repeat3 = Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, -50, 0.23f, Interpolation.sineOut), Actions.moveBy(0, 50, 0.23f, Interpolation.sineIn), Actions.moveBy(0,
						50, 0.23f, Interpolation.sineOut), Actions.moveBy(0, -50, 0.23f, Interpolation.sineIn)));
				// A zero-duration moveBy repeated forever shifts the image by the scroll speed
				// captured at spawn minus 1.5 on each step.
				font.addAction(Actions.parallel(Actions.repeat(-1, Actions.moveBy(MyRank.playMap.getCurScorllSpeed() - 1.5f, 0, 0)), repeat3));
				MyRank.playMap.getMap().getGroup(0).addActor(font);
				return true;
			}
		}))));
		MyImage base1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj1"), 530, 50, 0);
		MyImage base2 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj2"), 600, 50, 0);
		MyImage base3 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj3"), 670, 50, 0);
		MyImage base4 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj4"), 740, 50, 0);
		MyImage x1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj6"), 562, 72, 0);
		MyImage x2 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj6"), 632, 72, 0);
		MyImage x3 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj6"), 702, 72, 0);
		MyImage x4 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj6"), 772, 72, 0);
		// Four counters at x 586–796, 70 apart, each over its own base and "sj6" image;
		// runEndLessFont refreshes them from the shujiaoFontNum statics.
		fontNum1 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("sj5"), MyGamePlayData.shujiaoFontNum1, 0, (byte) 4);
		fontNum1.setPosition(586, 82);
		fontNum2 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("sj5"), MyGamePlayData.shujiaoFontNum2, 0, (byte) 4);
		fontNum2.setPosition(656, 82);
		fontNum3 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("sj5"), MyGamePlayData.shujiaoFontNum3, 0, (byte) 4);
		fontNum3.setPosition(726, 82);
		fontNum4 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("sj5"), MyGamePlayData.shujiaoFontNum4, 0, (byte) 4);
		fontNum4.setPosition(796, 82);
		addActor(base1);
		addActor(base2);
		addActor(base3);
		addActor(base4);
		addActor(x1);
		addActor(x2);
		addActor(x3);
		addActor(x4);
		addActor(fontNum1);
		addActor(fontNum2);
		addActor(fontNum3);
		addActor(fontNum4);
	}
}
