/*
 * Runs the scrolling play field of a level. It picks the speed and segment names for the current
 * mode, keeps a MyMap scrolling and turns the scrolled offset into a distance. In endless mode it
 * also switches between ground and sky segments. init must run first: it builds the background, an
 * overlay group and the map, loads the first segment and starts music. After that, each run frame
 * in ST_RUN updates distance and task counts, then checks spring, death, the ground/sky switch,
 * the speed ramp and background changes. The clearScreen sweeps remove obstacles ahead of the role
 * and turn them into flying coins or score.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction.GActInterface;
import com.selrelio.gdxgame.core.action.exAction.MyCurveTracerAction;
import com.selrelio.gdxgame.core.action.exAction.MyTrackAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyMap;
import com.selrelio.gdxgame.gameLogic.MyMapBackground;
import com.selrelio.gdxgame.gameLogic.MyPoolImage;
import com.selrelio.gdxgame.gameLogic.MyPoolSprite;
import com.selrelio.gdxgame.gameLogic.MyRoleSprite3;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;

import java.util.Comparator;

public class MyRankMap extends MyGroup
{
	/**
	 * Static particle layer read here and set to null in exit. runGroup frees each child once it
	 * has scrolled past the left screen edge, and clearScreen drops hit particles into it.
	 * runChangeMap treats an x of -11000 or less as the end of a sky run.
	 */
	public static GEffectGroup group_move;
	/**
	 * Particle layer that runGroup moves onto the role every frame. The rush, space and shield
	 * effects are created in it, and changeMap resets it to the origin.
	 */
	public static GEffectGroup group_particle1_Role;
	/**
	 * Particle layer reset to the origin by changeMap; exit frees its children and sets it to
	 * null.
	 */
	public static GEffectGroup group_particle1_stop;

	// 检测范围
	public final int CHECKRANGE = 400;

	// 背景标志量
	public static final String MAPSKY[] =
	{ "sky_16", "sky_17", "sky_18", "sky_19" };

	/**
	 * Three endless-mode segment sequences. initMapData copies one of them at random into MAPNAME,
	 * and changeMap then reads it ten names at a time.
	 */
	public static final String MAPGROUND1[] =
	{ "new_22", "new_23", "boss_3", "boss_4", "boss_5", "new_30", "new_31", "boss_4", "new_4", "new_5", "new_2",
			"new_3", "new_27", "new_28", "new_29", "new_24", "new_25", "new_26", "new_10", "new_11", "new_12",
			"new_13", "boss_4", "new_16", "new_17", "new_20", "new_21", "boss_5", "new_18", "new_19", "new_32",
			"new_33", "new_34", "new_0", "new_1", "new_35", "new_36", "new_37", "new_38", "new_39", "new_49",
			"boss_4", "new_50", "new_51", "new_53", "new_54", "new_55", "new_56", "new_57", "new_24", "new_25",
			"new_26" };
	public static final String MAPGROUND2[] =
	{ "new_0", "new_1", "boss_3", "boss_4", "boss_5", "new_6", "new_7", "boss_4", "new_4", "new_5", "new_2", "new_3",
			"boss_5", "new_8", "new_9", "new_14", "new_15", "boss_3", "new_10", "new_11", "new_12", "new_13",
			"boss_4", "new_16", "new_17", "new_20", "new_21", "boss_5", "new_18", "new_19", "new_8", "new_9",
			"boss_5", "new_0", "new_1", "new_4", "new_5", "boss_3", "new_2", "new_3", "new_49", "boss_4", "new_50",
			"new_51", "new_53", "new_54", "new_55", "new_56", "new_57", "new_24", "new_25", "new_26", "new_13",
			"boss_4", "new_16", "new_17", "new_20", "new_21", "boss_5", "new_18", "new_19", "new_32", "new_33",
			"new_34" };

	public static final String MAPGROUND3[] =
	{ "new_45", "new_46", "new_47", "boss_4", "boss_5", "new_48", "new_49", "boss_4", "new_50", "new_51", "new_53",
			"new_54", "new_55", "new_56", "new_57", "new_24", "new_25", "new_26", "new_10", "new_11", "new_12",
			"new_13", "boss_4", "new_16", "new_17", "new_20", "new_21", "boss_5", "new_18", "new_19", "new_35",
			"new_59", "new_60", "new_0", "new_1", "new_24", "new_25", "new_27", "new_38", "new_39", "new_18",
			"new_19", "new_8", "new_9", "boss_5", "new_0", "new_1", "new_4", "new_5", "boss_3", "new_2", "new_3" };

	/**
	 * Background id passed to changeBG while in the sky. The ground id stays in bgIndex so it can
	 * be restored on landing.
	 */
	private final byte	SKYBG		= 100;
	/**
	 * Upper bound on scroll speed in the sky. The ground-to-sky switch and the speed ramp both
	 * apply min(speed, 10) there.
	 */
	private final float	SPACESPEED	= 10;

	/**
	 * Pixels per frame the map moves left. Only setScorllSpeed also rebuilds the running move
	 * actions, so changing this field through setCurScorllSpeed alone leaves the current scroll as
	 * it is.
	 */
	private float		curScorllSpeed;
	/**
	 * Offset supplied through setRunOverX. run divides it by 50 for distance, coins subtract it
	 * when spawned on the UI and add it back on landing, and changeMap sets it to zero.
	 */
	private float		runOverX;
	private MyMap		map;
	private String		MAPNAME[];
	/**
	 * Start of the next ten-name window in MAPNAME for endless mode; changeMap advances it by ten
	 * until it reaches the last full window.
	 */
	private int			mapIndex;
	/**
	 * Incremented each time changeMap loads a sky segment.
	 */
	private int			spaceIndex;

	private MyMapBackground mapbg;
	/**
	 * Ground background id. It is kept while in the sky and is the id runChangeMapObject refuses
	 * to pick again.
	 */
	private int				bgIndex;
	/**
	 * Background ids drawn from in endless mode and on each map-object change.
	 */
	static int				bgid[]	=
									{ 0, 1, 2 };

	/**
	 * Set from outside; spring clears it on the next running frame after acting on it.
	 */
	public boolean			isSpring;
	private final int		SPRING_X		= 268;
	private final float		SPRINGTIME		= 0.86f;
	public static GGroupEx	mengbanEx;

	public static GGroupEx group_mapUp;
	private boolean			isDead;
	/**
	 * True for the 40 frames after a ground/sky swap; indexChange counts them.
	 */
	private boolean			flyEnd;
	private int				indexChange;
	/**
	 * Particle shown at each speed step. The previous one is freed before a new one is created.
	 */
	private GParticleSprite	speed;
	/**
	 * Ground speed to come back to. It ramps by 0.291 per 500 distance up to 11 and is restored on
	 * landing, even while the sky caps the live speed at 10.
	 */
	private float			tempCurScorllSpeed;
	/**
	 * Distance at which the last map-object change fired; it lets the change fire once per window.
	 */
	private float			tempChangeMapObject;
	private GParticleSprite	space1;
	/**
	 * Distance at which the last speed step fired; it lets the step fire once per window.
	 */
	private float			tempLenght;
	/**
	 * Set by the fade action in clsEffects when the overlay is at its peak. runChangeMap swaps
	 * ground and sky on the frame it sees it.
	 */
	private boolean			canChangeMap;
	private boolean			canEnterOtherMap;
	/**
	 * Overlay alpha shared by the fade-in and fade-out actions. Only init resets it to 0.5, so
	 * each later fade starts from where the previous one stopped.
	 */
	private float			alpha;

	/**
	 * One-shot latch for the switch trigger. It is cleared when the trigger fires and set again
	 * when the 40-frame countdown after the swap ends.
	 */
	private boolean go;

	public MyRankMap()
	{

	}

	@Override
	public void init()
	{
		mengbanEx = new GGroupEx();
		go = true;
		alpha = 0.5f;

		// The background, the overlay group, the map and this group are added to the map layer in
		// this order.
		initMapBG();
		GStage.addToLayer(GLayer.map, mengbanEx);

		map = new MyMap();
		GStage.addToLayer(GLayer.map, map);

		// initMapData has to come before changeMap, because changeMap reads MAPNAME and mapIndex.
		initMapData();
		changeMap();

		initRank();
		GStage.addToLayer(GLayer.map, this);
	}

	/**
	 * Sets the starting speed and segment list for the mode. Endless uses speed 7 and one of three
	 * built-in sequences; the other modes read both values from the task data of the selected
	 * rank. The speed is also stored as the ground speed the ramp starts from.
	 */
	private void initMapData()
	{
		switch (MyGamePlayData.modeType)
		{
		case endLess:
			curScorllSpeed = 7f;

			String s[] = null;
			// Any draw other than 1 or 2 falls through to MAPGROUND3.
			switch (GTools.getRandom(1, 3))
			{
			case 1:
				s = MAPGROUND1;
				break;
			case 2:
				s = MAPGROUND2;
				break;
			case 3:
			default:
				s = MAPGROUND3;
				break;

			}

			// Copying gives this run its own array; the static tables are only read.
			MAPNAME = new String[s.length];
			for (int i = 0; i < MAPNAME.length; i++)
			{
				MAPNAME[i] = s[i];
			}
			break;
		case GourdLegend:
			curScorllSpeed = MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID).getSpeed();

			MAPNAME = new String[MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID).getMap().length];
			for (int i = 0; i < MAPNAME.length; i++)
			{
				MAPNAME[i] = MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID).getMap()[i];
			}
			break;
		case inferno:
			curScorllSpeed = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID).getSpeed();

			MAPNAME = new String[MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID).getMap().length];
			for (int i = 0; i < MAPNAME.length; i++)
			{
				MAPNAME[i] = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID).getMap()[i];
			}
			break;
		}

		setTempCurScorllSpeed(curScorllSpeed);
	}

	/**
	 * Endless mode picks one of the bgid entries at random, and the other modes take the id from
	 * their task data. On this first call changeBG creates mapbg.
	 */
	private void initMapBG()
	{
		switch (MyGamePlayData.modeType)
		{
		case endLess:

			int index = GTools.getRandom(0, 2);
			bgIndex = bgid[index];

			break;
		case GourdLegend:

			bgIndex = MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID).getBgId();
			break;
		case inferno:
			bgIndex = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID).getBg();
			break;
		}

		changeBG(bgIndex);
	}

	/**
	 * Marks the run as started and stops screen moving. Music is loaded and started, then paused
	 * at once when music is off, so the track is ready either way. Both object pools are emptied
	 * before play begins.
	 */
	private void initRank()
	{
		MyGamePlayData.isMoveScreen = false;
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
		// One of these two sound indices is picked at random as the track.
		int[] id =
		{ 3, 4 };

		GSound.initMusic(PAK_ASSETS.SOUND_NAME[id[GTools.getRandom(0, id.length - 1)]]);
		GSound.playMusic(true);
		if (!MyData.gameData.isMusic())
		{
			GSound.pauseMusic();
		}

		MyPoolImage.freePool();
		MyPoolSprite.freePool();
	}

	/**
	 * Called after mapType is already sky, so changeMap loads a single sky segment. The ground id
	 * is read back from mapbg before it is replaced by SKYBG. Because mapType is no longer ground,
	 * changeBG swaps without a fade.
	 */
	private void initSpaceMap()
	{
		changeMap();

		bgIndex = mapbg.getId();
		changeBG(SKYBG);
	}

	@Override
	public void run(float delta)
	{
		super.run(delta);

		runGroup();

		if (MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN)
		{
			// One distance unit per 50 px of runOverX, added to the distance banked at the last
			// segment change. For example, runOverX -25000 with lastDistance 1200 gives 500 + 1200
			// = 1700; abs makes the sign irrelevant.
			MyGamePlayData.distance = Math.abs((int) (runOverX / 50)) + MyGamePlayData.lastDistance;

			if (MyRank.judgeTask != null)
			{
				MyRank.judgeTask.setNum(MyJudgeTask.TaskType.juli, MyGamePlayData.distance);
				MyRank.judgeTask.setNum(MyJudgeTask.TaskType.biaoxianfen, MySettlementData.getScore());
			}

			spring();

			runOverTurn();
			// b is true while an ability-granted opening flight is set and not yet finished;
			// runChangeMap returns at once in that case.
			boolean b = false;
			if (MyData.playerAbility.getOpenFlyLength() > 0 && !MyRank.gameItem.isOpenFlyFinish())
			{
				b = true;
			}

			// The order matters: death is checked before the switch logic, and the speed ramp and
			// background change read the distance computed above.
			runChangeMap(MyGamePlayData.power, b);
			runChangeSpeed();
			runChangeMapObject();
		}
	}

	/**
	 * Endless-mode ground/sky state machine. A trigger sets canEnterOtherMap, that starts the
	 * flight and the overlay fade, the fade sets canChangeMap, the swap sets flyEnd, and a
	 * 40-frame countdown reopens the go latch.
	 */
	private void runChangeMap(int power, boolean tianfu)
{
		if (tianfu)
		{
			return;
		}
		if (MyGamePlayData.modeType == MyConstant.ModeType.endLess)
		{
			// Power needed to leave the ground: 800 normally, or 600 with the fast-sky ability.
			int p = 800;
			if (MyData.playerAbility.isFastGoSky())
				p = 600;
			// && binds tighter than ||, so this reads as (power at least p on the ground) or (in
			// the sky with group_move at -11000 or beyond).
			if (power >= p && MyGamePlayData.mapType == MyConstant.MapType.ground
					|| MyGamePlayData.mapType == MyConstant.MapType.sky && group_move.getX() <= -11000)
			{
				// Because go is cleared here, a condition that stays true frame after frame sets
				// canEnterOtherMap only once per switch.
				if (go)
					canEnterOtherMap = true;
				go = false;
			}

			if (canEnterOtherMap)
			{
				// With rush time left, the flight start and particle swap are skipped and only the
				// fade below runs.
				if (MyGamePlayData.itemTime_rush <= 0)
				{
					clearScreen(true, false);
					MyGamePlayData.role.toFly();

					if (MyRank.gameItem.getRush() != null)
					{
						MyRank.gameItem.getRush().free();
						MyRank.gameItem.setRush(null);
					}
					if (MyRank.gameItem.getSpace() != null)
					{
						MyRank.gameItem.getSpace().free();
						MyRank.gameItem.setSpace(null);
					}
					MyRank.gameItem.setRush(MyParticleTools.getParticleSystem(PAK_ASSETS.GAMEPARTICLE_NAME[28]).create(
							MyRank.gameItem.rolePX, MyRank.gameItem.rolePX, group_particle1_Role));

					if (MyGamePlayData.itemTime_big > 0)
					{
						MyRank.gameItem.setSpace(MyParticleTools.getParticleSystem(PAK_ASSETS.GAMEPARTICLE_NAME[52]).create(
								MyRank.gameItem.rolePX, MyRank.gameItem.rolePX, group_particle1_Role));
					}
					else
					{
						MyRank.gameItem.setSpace(MyParticleTools.getParticleSystem(PAK_ASSETS.GAMEPARTICLE_NAME[52]).create(
								MyRank.gameItem.rolePX, MyRank.gameItem.rolePX, group_particle1_Role));

					}
					GSound.playSound(51);

				}
				// clsEffects sets canChangeMap from an action after ten 0.05 s steps, about half a
				// second later, so the swap below happens on a later frame.
				clsEffects(false);

				canEnterOtherMap = false;
			}

			if (canChangeMap)
			{
				{
					if (MyGamePlayData.mapType == MyConstant.MapType.ground)
					{
						MyGamePlayData.mapType = MyConstant.MapType.sky;
						initSpaceMap();

						// The capped speed is not saved; for example, a ground speed of 10.8 runs
						// at 10 in the sky, and 10.8 comes back on landing.
						setScorllSpeed(Math.min(curScorllSpeed, SPACESPEED), false, false);
						if (MyData.playerAbility.isGiantPoints())
							MyRank.gameItem.eatItem_big(1, false);
					}
					else if (MyGamePlayData.mapType == MyConstant.MapType.sky)
					{
						// Landing ends any giant time and replaces an active shield effect with a
						// new one.
						MyGamePlayData.mapType = MyConstant.MapType.ground;
						MyGamePlayData.itemTime_big = 0;
						if (MyRank.gameItem.getShield() != null)
						{
							MyRank.gameItem.getShield().free();
							MyRank.gameItem.setShield(MyParticleTools.getGAp(47).create(MyRank.gameItem.rolePX,
									MyRank.gameItem.rolePX, group_particle1_Role));
						}

						// changeMap clears all map actions, including the scroll, so
						// setScorllSpeed has to come after it to restart scrolling.
						changeMap();

						changeBG(bgIndex);

						setScorllSpeed(tempCurScorllSpeed, false, false);
					}

				}
				// A rush nearly run out, above 0.01 but at most 1, is topped up to exactly 1 at
				// the swap.
				if (MyGamePlayData.itemTime_rush <= 1 && MyGamePlayData.itemTime_rush > 0.01f)
					MyGamePlayData.itemTime_rush = 1;

				flyEnd = true;
				canChangeMap = false;
			}

			if (flyEnd)
			{
				// Frames since the swap. At 30, in the sky, the arrival particle appears. At 40
				// the flight ends if no rush is left and the latch reopens.
				indexChange++;
				if (indexChange == 30 && MyGamePlayData.mapType == MyConstant.MapType.sky)
				{
					if (space1 != null)
					{
						space1.free();
					}
					space1 = MyParticleTools.getGAp(53).create(424, 240, MyRank.rankUI);
				}

				if (indexChange == 40)
				{
					if (MyGamePlayData.itemTime_rush <= 0)
					{
						if (MyRank.gameItem.getRush() != null)
						{

							MyRank.gameItem.getRush().free();
							MyRank.gameItem.setRush(null);

						}

						MyGamePlayData.role.flyEnd();

					}
					go = true;
					indexChange = 0;
					flyEnd = false;
				}
				// indexChange is incremented before this test, so the sweep runs on counts 1 to
				// 10: ten frames right after the swap.
				if (indexChange <= 10)
				{
					clearScreen(true, false);
				}

			}

		}
	}

	/**
	 * Covers the screen with a "clear" image scaled 21 times. It fades up in ten 0.05 s steps,
	 * sets canChangeMap at the peak, fades down in ten more steps, then removes the image.
	 */
	private void clsEffects(boolean b)
	{
		final MyImage gs = new MyImage(MyAssets.mapObjectsAtlas.findRegion("clear"), 0, 0, 4);
		gs.setScale(21);
		RepeatAction x = Actions.repeat(10, Actions.sequence(GSimpleAction.simpleAction(new GActInterface() {

			@Override
			public boolean run(float delta, Actor actor)
			{
				// The image is added to the ui layer on every step of the fade-in, not only the
				// first.
				GStage.addToLayer(GLayer.ui, gs);

				// alpha is clamped before use and then raised again. From 0.5 the applied values
				// climb about 0.5, 0.6 … 1, and the field itself ends just above 1.
				if (alpha >= 1)
				{
					alpha = 1;
				}
				gs.setColor(1, 1, 1, alpha);

				alpha += 0.1;

				return true;
			}
		}), Actions.delay(0.05f)));

		RepeatAction ss = Actions.repeat(10, Actions.sequence(GSimpleAction.simpleAction(new GActInterface() {

			@Override
			public boolean run(float delta, Actor actor)
			{
				// The fade-out starts from whatever value the fade-in left and lowers it by 0.1
				// ten times, so it ends near 0.1.
				gs.setColor(1, 1, 1, alpha);

				alpha -= 0.1;
				return true;
			}
		}), Actions.delay(0.05f)));
		addAction(Actions.sequence(x, GSimpleAction.simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor)
			{
				{
					// The map swap therefore happens while the overlay is at full strength.
					canChangeMap = true;
				}
				return true;
			}
		}), ss, GSimpleAction.simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor)
			{
				GStage.removeActor(GLayer.ui, gs);
				gs.remove();
				gs.clear();
				return true;
			}
		})));
	}

	/**
	 * Raises the ground speed once in every 500 units of distance. It shows a particle and plays a
	 * sound, and it only changes the live scroll when no rush is running.
	 */
	private void runChangeSpeed()
	{
		// Fires in the first eleven units of each 500-unit block, for example 500 to 510, while
		// the ground speed is still at most 11.
		if (MyGamePlayData.distance % 500 >= 0 && MyGamePlayData.distance % 500 <= 10 && MyGamePlayData.distance > 0
				&& tempCurScorllSpeed <= 11)
		{

			// Frames within 10 units of the last step return here, so a block gives one step; at
			// 500 the step fires and 501 to 510 are ignored.
			if (Math.abs(MyGamePlayData.distance - tempLenght) <= 10)
				return;
			tempLenght = MyGamePlayData.distance;
			// From 7 the ground speed hits the cap of 11 after 14 steps (7 + 14 × 0.291 = 11.07,
			// capped), that is by distance 7000.
			tempCurScorllSpeed += 0.291;
			tempCurScorllSpeed = Math.min(11, tempCurScorllSpeed);
			if (speed != null)
			{
				speed.free();
			}

			speed = MyParticleTools.getGAp(55).create(424, 240, this);
			GSound.playSound(54);

			// In the sky the live speed is capped at 10 and not saved. On the ground it is applied
			// and saved as the speed to restore.
			if (MyGamePlayData.itemTime_rush <= 0 && MyGamePlayData.mapType == MyConstant.MapType.sky)
				setScorllSpeed(Math.min(tempCurScorllSpeed, SPACESPEED), false, false);
			else if (MyGamePlayData.itemTime_rush <= 0)
				setScorllSpeed(tempCurScorllSpeed, true, false);
		}
	}

	/**
	 * Every 1657 units, for distances 1 to 10 past a multiple (for example 1658 to 1667), picks a
	 * new background and raises changObjectType.
	 */
	private void runChangeMapObject()
	{
		if (MyGamePlayData.distance % 1657 > 0 && MyGamePlayData.distance % 1657 <= 10 && MyGamePlayData.distance > 11)
		{
			if (Math.abs(MyGamePlayData.distance - tempChangeMapObject) <= 10)
				return;
			tempChangeMapObject = MyGamePlayData.distance;

			int index;
			// bgid holds three different ids, so drawing repeats until one differs from bgIndex.
			// An id outside bgid is never matched, so the first draw is kept.
			do
			{
				index = bgid[GTools.getRandom(0, bgid.length - 1)];
			}
			while (index == bgIndex);
			if (MyGamePlayData.mapType == MyConstant.MapType.ground)
			{
				// Integer division: power 783 gives 97 and the background changes; power 784 gives
				// 98 and it is kept.
				int i = MyGamePlayData.power / 8;
				if (i < 98)
				{
					changeBG(index);
					bgIndex = index;
				}
			}
			// The flag is raised even when the background is kept, and in the sky as well.
			MyGamePlayData.changObjectType = true;
		}
	}

	/**
	 * Frees children of group_move and group_mapUp that have scrolled left of the screen, and
	 * keeps the role particle layer on the role.
	 */
	private void runGroup()
	{

		if (group_move != null)
		{
			Actor par;
			for (int i = 0; i < group_move.getChildren().size; i++)
			{
				par = group_move.getChildren().get(i);
				// A local x below -groupX means the screen x is left of 0. For example, with the
				// group at -3000, a child at 2990 is freed.
				if (par.getX() < -group_move.getX())
				{
					((GParticleSprite) par).free();
					// Stepping back re-checks the same slot, which is needed when free() takes the
					// child out of the children list.
					i--;
				}
			}
		}

		if (group_mapUp != null)
		{
			for (int i = 0; i < group_mapUp.getChildren().size; i++)
			{
				Actor ac = group_mapUp.getChildren().get(i);
				if (ac.getX() < -group_mapUp.getX())
				{
					if (ac instanceof MyPoolImage)
					{
						((MyPoolImage) ac).free();
						i--;
						// Setting ac to null makes the GParticleSprite test below false, so the
						// same slot is not freed and stepped back twice.
						ac = null;
					}
					if (ac instanceof GParticleSprite)
					{
						GParticleSprite p = (GParticleSprite) ac;
						p.free();
						i--;
					}
				}
			}

		}
		if (group_particle1_Role != null && MyGamePlayData.role != null)
		{
			group_particle1_Role.setPosition(MyGamePlayData.role.getX(), MyGamePlayData.role.getY());
		}

	}

	/**
	 * Endless and GourdLegend share the death handling with a coin burst; inferno goes straight to
	 * waiting.
	 */
	private void runOverTurn()
	{
		switch (MyGamePlayData.modeType)
		{
		case endLess:
		case GourdLegend:
			checkOver();
			break;
		case inferno:
			checkOverInferno();
			break;
		default:
			break;
		}
	}

	/**
	 * isDead latches one death sequence. Status goes to ST_USEITEM and the scroll stops, 40 coins
	 * burst out, and after a one-second pause status becomes ST_WAIT and the latch clears.
	 */
	private void checkOver()
	{
		if (MyGamePlayData.role.getDead() && !isDead)
		{
			if (MyGamePlayData.isDeathFlyTime)
			{
				MyGamePlayData.isDeathFlyTime = false;
			}
			isDead = true;
			MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_USEITEM;
			// Passing run as true makes setScorllSpeed give flag 9 and 11 sprites a drift of 1 px
			// per frame instead of stopping them.
			setScorllSpeed(0, false, true);

			DelayAction ac = Actions.delay(0.02f);
			// The bursts come 0.02 s apart. In ST_USEITEM flyThing always makes a coin, and with
			// the role dead it never skips. Speed is already 0, so each coin starts at UI x =
			// runOverX + 0 - runOverX = 0.
			addAction(Actions.sequence(Actions.repeat(40, Actions.sequence(GSimpleAction.simpleAction(new GActInterface() {
				@Override
				public boolean run(float delta, Actor actor)
				{
					Actor a = new Actor();
					a.setPosition(runOverX + curScorllSpeed, 280);
					flyThing(a, GTools.getRandom(100, 700));

					return true;
				}
			}), ac)), Actions.delay(1), GSimpleAction.simpleAction(new GActInterface() {
				@Override
				public boolean run(float delta, Actor actor)
				{
					MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_WAIT;
					isDead = false;

					return true;
				}
			})));
			MyUItools.toShakeScreen(10, 5);
		}
	}

	/**
	 * Unlike checkOver, there is no ST_USEITEM phase and no coin burst: a death in ST_RUN stops
	 * the scroll and goes straight to ST_WAIT.
	 */
	private void checkOverInferno()
	{
		if (MyGamePlayData.role.getDead() && MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN)
		{
			if (MyGamePlayData.isDeathFlyTime)
			{
				MyGamePlayData.isDeathFlyTime = false;
			}
			setScorllSpeed(0, false, true);
			MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_WAIT;
			MyUItools.toShakeScreen(10, 5);
		}
	}

	/**
	 * Sweep without score popups. It runs a boss-mode pass on rankUI, then passes on group_mapUp,
	 * map group 1 and map group 0. Screen x is local x + map x + area offset, and anything
	 * starting past 948 is skipped. Hit obstacles are freed and most of them throw a flying coin.
	 */
	public void clearScreen()
	{
		if (MyGamePlayData.playMode == MyConstant.PlayMode.bossMode)
		{
			for (int i = 0; i < MyRank.rankUI.getChildren().size; i++)
			{
				Actor actor = (Actor) MyRank.rankUI.getChildren().get(i);
				if (!(actor instanceof MyPoolSprite))
				{
					continue;
				}
				// In boss mode, flag 15 sprites anywhere in a 1696 x 480 area are freed.
				if (!(GTools.hit(

						0, 0, 1696, 480,

						((MyPoolSprite) actor).getX() + ((MyPoolSprite) actor).getArea(0), actor.getY()
								+ ((MyPoolSprite) actor).getArea(1), ((MyPoolSprite) actor).getArea(2),
						((MyPoolSprite) actor).getArea(3))))
				{
					continue;
				}
				switch (((MyPoolSprite) actor).getFlag())
				{
				case 15:

					MyPoolSprite m = (MyPoolSprite) actor;
					m.free();
					i--;
					break;
				}
			}
		}

		for (int i = 0; i < group_mapUp.getChildren().size; i++)
		{
			if (!(group_mapUp.getChildren().get(i) instanceof MyPoolImage))
			{
				continue;
			}
			MyPoolImage image = (MyPoolImage) group_mapUp.getChildren().get(i);
			float IX = image.getX() + map.getX() + image.getArea(0);

			if (IX > 948)
			{
				continue;
			}

			float IY = image.getY() + image.getArea(1);
			float IW = image.getArea(2);
			float IH = image.getArea(3);

			switch (image.getFlag())
			{

			case 21:
				// This window starts at the role and is 80 px wider than the others; at speed 7 it
				// is 80 + 400 + 420 = 900 px.
				if (GTools.hit(

						MyGamePlayData.role.getX(), 0, 50 + 30 + CHECKRANGE + curScorllSpeed * 60, 480,

						IX, IY, IW, IH))
				{

					if (!MyData.gameData.isFluency())
					{
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getHeight() / 2, group_move);
					}

					image.free();
					image.freeParticleSprite();
					i--;
				}
				break;
			default:
				break;
			}
		}

		SnapshotArray<Actor> actors = map.getGroup(1).getChildren();
		for (int i = 0; i < actors.size; i++)
		{
			MyPoolSprite sprite = (MyPoolSprite) actors.get(i);

			float IX = sprite.getX() + map.getX() + sprite.getArea(0);

			if (IX > 948)
			{
				continue;
			}

			float IY = sprite.getY() + sprite.getArea(1);
			float IW = sprite.getArea(2);
			float IH = sprite.getArea(3);

			// Unlike the image passes, this window starts at screen x 0, not at the role.
			if (!(GTools.hit(

					0, 0, CHECKRANGE + curScorllSpeed * 60, 480, IX, IY, IW, IH)))
			{
				continue;
			}

			switch (sprite.getFlag())
			{

			case 2:
				beFlyCoin(sprite);
				sprite.free();
				i--;
				break;
			case 3:

				MyRank.judgeTask.setNum(MyJudgeTask.TaskType.shaguai, 1);
				if (!MyData.gameData.isFluency())
				{
					MyParticleTools.getGAp(57).create(sprite.getX() + MyRank.playMap.getX(),
							sprite.getY() - sprite.getHeight() / 2, group_move);
				}

				beFlyCoin(sprite);
				sprite.free();
				sprite.clear();
				i--;

				break;
			case 4:
			case 5:
			case 23:
			case 24:
			case 25:

				if (!MyData.gameData.isFluency())
				{
					MyParticleTools.getGAp(57).create(sprite.getX() + MyRank.playMap.getX(),
							sprite.getY() - sprite.getHeight() / 2, group_move);
				}

				beFlyCoin(sprite);
				sprite.free();
				sprite.clear();
				i--;
				break;
			case 6:
			case 15:

				if (!MyData.gameData.isFluency())
				{
					MyParticleTools.getGAp(57).create(sprite.getX() + MyRank.playMap.getX(),
							sprite.getY() - sprite.getHeight() / 2, group_move);
				}
				// Flag 6 alone adds the intercept-missile score bonus, the task count and the
				// achievement progress.
				if (sprite.getFlag() == 6)
				{
					if (MyData.playerAbility.getInterceptMissileNum() > 0)
					{
						MyGamePlayData.score += MyData.playerAbility.getInterceptMissileNum();
						MyParticleTools.getGAp(32).create(108, 34, MyRank.rankUI);

						MyRank.judgeTask.setNum(MyJudgeTask.TaskType.duodaodan, 1);
					}

				}
				if (sprite.getFlag() == 6)
				{
					MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.InterceptMissiles, 1);
				}

				beFlyCoin(sprite);
				sprite.free();
				sprite.clear();
				i--;

				break;
			case 12:
			case 13:

				if (!MyData.gameData.isFluency())
				{
					MyParticleTools.getGAp(57).create(sprite.getX() + MyRank.playMap.getX(),
							sprite.getY() - sprite.getHeight() / 2, group_move);
				}
				MyRank.judgeTask.setNum(MyJudgeTask.TaskType.block, 1);
				beFlyCoin(sprite);

				sprite.free();
				sprite.clear();
				i--;

				break;

			}
		}

		SnapshotArray<Actor> actors2 = map.getGroup(0).getChildren();
		for (int i = 0; i < actors2.size; i++)
		{
			MyPoolImage image = (MyPoolImage) actors2.get(i);
			float IX = image.getX() + map.getX() + image.getArea(0);
			if (IX > 948)
			{
				continue;
			}

			float IY = image.getY() + image.getArea(1);
			float IW = image.getArea(2);
			float IH = image.getArea(3);

			switch (image.getFlag())
			{

			case 1:
				if (GTools.hit(

						MyGamePlayData.role.getX(), 0, CHECKRANGE + curScorllSpeed * 60, 480,

						IX, IY, IW, IH))
				{
					if (!MyData.gameData.isFluency())
					{
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getArea(3) / 4, group_move);
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getArea(3) / 2, group_move);
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getArea(3) / 4 * 3, group_move);
					}
					beFlyCoin(image);
					image.free();
					i--;

				}
				break;

			case 21:
			case 22:
				if (GTools.hit(

						MyGamePlayData.role.getX(), 0, CHECKRANGE + curScorllSpeed * 60, 480,

						IX, IY, IW, IH))
				{
					image.free();
					i--;

				}
				break;

			case 26:
				if (GTools.hit(

						MyGamePlayData.role.getX(), 0, CHECKRANGE + curScorllSpeed * 60, 480,

						IX, IY, IW, IH))
				{
					if (!MyData.gameData.isFluency())
					{
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getArea(3) / 2, group_move);
					}
					beFlyCoin(image);
					image.free();
					i--;

				}
				break;
			}
		}
	}

	/**
	 * @param absorbable
	 *            是否有吸收功能
	 */
	public void clearScreen(boolean absorbable, boolean clsAction)
	{
		// Differs from the no-argument sweep: the sprite window starts at the role, coins are
		// absorbed instead of freed, and destroyed obstacles show score popups. Flag 27 is
		// converted through gameItem, and map group 2 images near the screen are moved into group
		// 0.
		if (MyGamePlayData.playMode == MyConstant.PlayMode.bossMode)
		{
			for (int i = 0; i < MyRank.rankUI.getChildren().size; i++)
			{
				Actor actor = (Actor) MyRank.rankUI.getChildren().get(i);
				if (!(actor instanceof MyPoolSprite))
				{
					continue;
				}
				if (!(GTools.hit(

						0, 0, 1696, 480,

						((MyPoolSprite) actor).getX() + ((MyPoolSprite) actor).getArea(0), actor.getY()
								+ ((MyPoolSprite) actor).getArea(1), ((MyPoolSprite) actor).getArea(2),
						((MyPoolSprite) actor).getArea(3))))
				{
					continue;
				}
				switch (((MyPoolSprite) actor).getFlag())
				{
				case 15:

					MyPoolSprite m = (MyPoolSprite) actor;
					m.free();
					i--;
					break;
				}
			}
		}

		for (int i = 0; i < group_mapUp.getChildren().size; i++)
		{
			if (!(group_mapUp.getChildren().get(i) instanceof MyPoolImage))
			{
				continue;
			}
			MyPoolImage image = (MyPoolImage) group_mapUp.getChildren().get(i);
			float IX = image.getX() + map.getX() + image.getArea(0);

			if (IX > 948)
			{
				continue;
			}

			float IY = image.getY() + image.getArea(1);
			float IW = image.getArea(2);
			float IH = image.getArea(3);

			switch (image.getFlag())
			{

			case 21:
				if (GTools.hit(

						MyGamePlayData.role.getX(), 0, 50 + 30 + CHECKRANGE + curScorllSpeed * 60, 480,

						IX, IY, IW, IH))
				{

					if (!MyData.gameData.isFluency())
					{
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getHeight() / 2, group_move);
					}

					image.free();
					image.freeParticleSprite();
					i--;
				}
				break;
			default:
				break;
			}
		}

		SnapshotArray<Actor> actors = map.getGroup(1).getChildren();
		for (int i = 0; i < actors.size; i++)
		{
			MyPoolSprite sprite = (MyPoolSprite) actors.get(i);

			float IX = sprite.getX() + map.getX() + sprite.getArea(0);

			if (IX > 948)
			{
				continue;
			}

			float IY = sprite.getY() + sprite.getArea(1);
			float IW = sprite.getArea(2);
			float IH = sprite.getArea(3);
			float roleX = MyGamePlayData.role.getX();

			if (!(GTools.hit(

					roleX, 0, CHECKRANGE + curScorllSpeed * 60, 480, IX, IY, IW, IH)))
			{
				continue;
			}

			switch (sprite.getFlag())
			{

			// Flag 2 sprites are not freed here. When both flags are true, the absorb action just
			// added is cleared again by the next test.
			case 2:
				// 近处的道具被吸向角色
				if (GTools.hit(roleX, 0, CHECKRANGE, 480, IX, IY, IW, IH) && absorbable
						&& sprite.getActions().size == 0)
				{
					sprite.addAction(MyTrackAction.absorb(MyGamePlayData.role, 1200, true));
				}
				if (GTools.hit(roleX, 0, CHECKRANGE, 480, IX, IY, IW, IH) && clsAction)
				{
					sprite.clearActions();
				}
				break;
			case 3:

				MyRank.judgeTask.setNum(MyJudgeTask.TaskType.shaguai, 1);
				if (!MyData.gameData.isFluency())
				{
					MyParticleTools.getGAp(57).create(sprite.getX() + MyRank.playMap.getX(),
							sprite.getY() - sprite.getHeight() / 2, group_move);
				}
				// The popup x is computed as sprite x - runOverX + area offset, and the amount
				// comes from the obstacle-interception ability.
				MyRoleSprite3.addScoreBig(sprite.getX() - MyRank.playMap.getRunOverX() + sprite.getArea(0),
						sprite.getY() - sprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());

				beFlyCoin(sprite);
				sprite.free();
				sprite.clear();
				i--;

				break;
			case 4:
			case 5:
			case 23:
			case 24:
			case 25:

				// For these flags the popup is placed at the role's height, and no coin is thrown.
				MyRoleSprite3.addScoreBig(sprite.getX() - MyRank.playMap.getRunOverX() + sprite.getArea(0),
						MyGamePlayData.role.getY() - MyGamePlayData.role.getH(),
						MyData.playerAbility.getInterceptionObstacleNum());
				if (!MyData.gameData.isFluency())
				{
					MyParticleTools.getGAp(57).create(sprite.getX() + MyRank.playMap.getX(),
							sprite.getY() - sprite.getHeight() / 2, group_move);
				}

				sprite.free();
				sprite.clear();
				i--;
				break;
			case 6:
			case 15:

				if (!MyData.gameData.isFluency())
				{
					MyParticleTools.getGAp(57).create(sprite.getX() + MyRank.playMap.getX(),
							sprite.getY() - sprite.getHeight() / 2, group_move);
				}
				if (sprite.getFlag() == 6)
				{
					if (MyData.playerAbility.getInterceptMissileNum() > 0)
					{
						MyGamePlayData.score += MyData.playerAbility.getInterceptMissileNum();
						MyParticleTools.getGAp(32).create(108, 34, MyRank.rankUI);

						MyRank.judgeTask.setNum(MyJudgeTask.TaskType.duodaodan, 1);
					}

				}
				if (sprite.getFlag() == 6)
				{
					MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.InterceptMissiles, 1);
				}

				sprite.free();
				sprite.clear();
				i--;

				break;
			case 12:
			case 13:

				// Throws one extra coin from the sprite toward a target 760 plus a getRandom(0,
				// 80) offset in x, before the sprite is freed.
				flyThing(sprite, 760);
				if (!MyData.gameData.isFluency())
				{
					MyParticleTools.getGAp(57).create(sprite.getX() + MyRank.playMap.getX(),
							sprite.getY() - sprite.getHeight() / 2, group_move);
				}
				MyRoleSprite3.addScoreBig(sprite.getX() - MyRank.playMap.getRunOverX() + sprite.getArea(0),
						sprite.getY() + sprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
				MyRank.judgeTask.setNum(MyJudgeTask.TaskType.block, 1);
				MyRoleSprite3.addScoreNumber(sprite, -runOverX);

				sprite.free();
				sprite.clear();
				i--;

				break;
			// Flag 27 is handed to gameItem before it is freed.
			case 27:

				MyRank.gameItem.eatItem_changeFlyCoin(sprite);
				sprite.free();
				sprite.clear();
				i--;

				break;

			}
		}

		SnapshotArray<Actor> actors2 = map.getGroup(0).getChildren();
		for (int i = 0; i < actors2.size; i++)
		{
			MyPoolImage image = (MyPoolImage) actors2.get(i);
			float IX = image.getX() + map.getX() + image.getArea(0);
			if (IX > 948)
			{
				continue;
			}

			float IY = image.getY() + image.getArea(1);
			float IW = image.getArea(2);
			float IH = image.getArea(3);

			switch (image.getFlag())
			{

			case 1:
				if (GTools.hit(

						MyGamePlayData.role.getX(), 0, CHECKRANGE + curScorllSpeed * 60, 480,

						IX, IY, IW, IH))
				{
					if (!MyData.gameData.isFluency())
					{
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getArea(3) / 4, group_move);
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getArea(3) / 2, group_move);
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getArea(3) / 4 * 3, group_move);
					}
					MyRoleSprite3.addScoreBig(image.getX() - MyRank.playMap.getRunOverX(),
							image.getY() + image.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
					image.free();
					i--;

				}
				break;

			// Flags 21 and 22 are freed with no role-window test, so any such image starting at or
			// before screen x 948 is freed.
			case 21:
			case 22:
				image.free();
				i--;
				break;

			case 26:
				if (GTools.hit(

						MyGamePlayData.role.getX(), 0, CHECKRANGE + curScorllSpeed * 60, 480,

						IX, IY, IW, IH))
				{
					if (!MyData.gameData.isFluency())
					{
						MyParticleTools.getGAp(57).create(image.getX() + MyRank.playMap.getX(),
								image.getY() + image.getArea(3) / 2, group_move);
					}
					beFlyCoin(image);
					image.free();
					i--;

				}
				break;
			}
		}

		// Images in map group 2 that start within the screen are moved into group 0.
		SnapshotArray<Actor> actors3 = map.getGroup(2).getChildren();
		for (int i = 0; i < actors3.size; i++)
		{
			MyPoolImage image = (MyPoolImage) actors3.get(i);
			float IX = image.getX() + map.getX() + image.getArea()[0];
			if (IX > 948)
			{
				continue;
			}

			float IY = image.getY() + image.getArea()[1];
			float IW = image.getArea(2);
			float IH = image.getArea(3);

			if (!(GTools.hit(

					0, 0, 1100, 480,

					IX, IY, IW, IH)))
			{
				continue;
			}

			// libGDX addActor first removes the actor from its current parent, so group 2 shrinks
			// and the index steps back.
			map.getGroup(0).addActor(image);
			i--;

			// Group 0 is re-sorted by x after each move, so it always stays in ascending x order.
			GStage.sort(map.getGroup(0), new Comparator<Actor>() {
				@Override
				public int compare(Actor arg0, Actor arg1)
				{

					if (arg0.getX() < arg1.getX())
					{
						return -1;
					}

					if (arg0.getX() > arg1.getX())
					{
						return 1;
					}

					return 0;
				}
			});
		}
	}

	/**
	 * Spawns one random coin on rankUI at the actor's spot. The coin curves to a random target,
	 * then moves back into map group 1 as an edible sprite that drifts and bobs.
	 */
	private void beFlyCoin(Actor actor)
	{
		int index = GTools.getRandom(5);
		String[] S =
		{ "flygold1", "flygold2", "flycopper1", "flycopper2", "flysilver1", "flysilver2" };

		// The x is shifted by -runOverX for the UI and shifted back when the coin lands in the
		// map.
		final MyPoolSprite A = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[0], S[index], actor.getX() - runOverX,
				actor.getY(), null, 9, false);
		// Scores by name: flycopper2 10, flysilver2 20, flygold1 30, flycopper1 40, flysilver1 50,
		// flygold2 60.
		if (S[index].equals("flycopper2"))
		{
			A.setScore(10);
		}
		if (S[index].equals("flysilver2"))
		{
			A.setScore(20);
		}
		if (S[index].equals("flygold2"))
		{
			A.setScore(60);
		}
		if (S[index].equals("flycopper1"))
		{
			A.setScore(40);
		}
		if (S[index].equals("flysilver1"))
		{
			A.setScore(50);
		}
		if (S[index].equals("flygold1"))
		{
			A.setScore(30);
		}

		// x is a multiple of 10, so targets lie on a diagonal; for example, 70 gives a target at
		// (570, 150).
		int x = GTools.getRandom(0, 20) * 10;

		final Actor target = new Actor();
		target.setWidth(100);
		target.setHeight(20);
		target.setPosition(500 + x, 80 + x);

		MyRank.rankUI.addActor(target);
		MyRank.rankUI.addActor(A);

		A.addAction(Actions.sequence(MyCurveTracerAction.absorb(target, 800, 5, 100),

		GSimpleAction.simpleAction(new GActInterface() {

			@Override
			public boolean run(float delta, Actor actor)
			{
				A.setPosition(A.getX() + runOverX, A.getY());

				// addActor moves the coin out of rankUI and into map group 1.
				map.getGroup(1).addActor(A);

				A.setCanEat(true);

				// This runs once per frame. The map moves -speed while the coin moves +(speed -
				// 1.5), so at speed 7 the net screen motion is 7 - 5.5 = 1.5 px per frame to the
				// left. The speed is the value at landing.
				RepeatAction action = Actions.repeat(-1, Actions.moveBy(curScorllSpeed - 1.5f, 0, 0));
				if (!MyGamePlayData.role.getDead())

				{
					A.addAction(action);
				}

				target.clear();
				target.remove();

				return true;
			}
		}),

		Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, -60, 0.23f, Interpolation.sineOut),
				Actions.moveBy(0, 60, 0.23f, Interpolation.sineIn), Actions.moveBy(0, 60, 0.23f, Interpolation.sineOut),
				Actions.moveBy(0, -60, 0.23f, Interpolation.sineIn)))));

	}

	/**
	 * Throws a flying item or coin from the actor toward a random target near x. Items have a
	 * random chance below 0.1, but never in ST_USEITEM or GourdLegend. While the role is alive, a
	 * coin draw is dropped whenever a second random value is above 0.5.
	 */
	public void flyThing(Actor actor, float x)
	{
		double AA = Math.random();
		if (MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_USEITEM)
		{
			AA = 1;
		}
		MyPoolSprite A = null;

		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend)
			AA = 1;

		if (AA < 0.1)
		{
			// Duplicates weight the draw: among the 13 names, flyitem5 appears four times,
			// flyitem6 three times and flyitem7 twice.
			String item[] =
			{ "flyitem1", "flyitem2", "flyitem3", "flyitem4", "flyitem5", "flyitem6", "flyitem5", "flyitem6",
					"flyitem5", "flyitem6", "flyitem5", "flyitem7", "flyitem7" };

			A = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[0], item[GTools.getRandom(item.length - 1)],
					actor.getX() - runOverX, actor.getY(), null, 11, false);
		} else
		{

			float i = (MyData.playerAbility.getGoldFrequently() / 100f);

			// With the role alive, nothing is spawned on this path; with the role dead, the coin
			// is always made.
			if (Math.random() > 0.5)
			{
				if (!MyGamePlayData.role.getDead())
					return;
			}

			int index = GTools.getRandom(5);
			String[] S =
			{ "flygold1", "flygold2", "flycopper1", "flycopper2", "flysilver1", "flysilver2" };

			A = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[0], S[index], actor.getX() - runOverX, actor.getY(), null,
					9, false);

			if (S[index].equals("flycopper2"))
			{
				A.setScore(10);
			}
			if (S[index].equals("flysilver2"))
			{
				A.setScore(20);
			}
			if (S[index].equals("flygold2"))
			{
				A.setScore(60);
			}
			if (S[index].equals("flycopper1"))
			{
				A.setScore(40);
			}
			if (S[index].equals("flysilver1"))
			{
				A.setScore(50);
			}
			if (S[index].equals("flygold1"))
			{
				A.setScore(30);
			}

		}
		int i = GTools.getRandom(0, 80);

		int j = GTools.getRandom(0, 20) * 10;

		final Actor target = new Actor();
		target.setWidth(100);
		target.setHeight(20);
		// The target x is the given x plus a getRandom(0, 80) offset; the target y is 80 plus a
		// multiple of 10.
		target.setPosition(i + x, j + 80);

		MyRank.rankUI.addActor(target);
		MyRank.rankUI.addActor(A);

		final MyPoolSprite temp = A;

		// Same landing sequence as beFlyCoin, but the curve toward the target runs at 1000 instead
		// of 800.
		A.addAction(Actions.sequence(MyCurveTracerAction.absorb(target, 1000, 5, 100),

		GSimpleAction.simpleAction(new GActInterface() {

			@Override
			public boolean run(float delta, Actor actor)
			{
				temp.setPosition(temp.getX() + runOverX, temp.getY());

				map.getGroup(1).addActor(temp);

				temp.setCanEat(true);

				RepeatAction action = Actions.repeat(-1, Actions.moveBy(curScorllSpeed - 1.5f, 0, 0));
				if (!MyGamePlayData.role.getDead())

				{
					temp.addAction(action);
				}

				target.clear();
				target.remove();
				MyRank.rankUI.removeActor(target);
				return true;
			}
		}),

		Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, -60, 0.23f, Interpolation.sineOut),
				Actions.moveBy(0, 60, 0.23f, Interpolation.sineIn), Actions.moveBy(0, 60, 0.23f, Interpolation.sineOut),
				Actions.moveBy(0, -60, 0.23f, Interpolation.sineIn)))));

	}

	/**
	 * Frees the background, then clears, detaches and nulls each static group. Afterwards the null
	 * checks in runGroup skip them.
	 */
	@Override
	public void exit()
	{
		mapbg.freeMapbg();
		if (group_move != null)
		{
			group_move.clear();
			group_move.remove();
			group_move = null;
		}
		if (group_mapUp != null)
		{
			group_mapUp.clear();
			group_mapUp.remove();
			group_mapUp = null;
		}

		if (group_particle1_Role != null)
		{
			// Each child particle is freed before the group is cleared; the index steps back after
			// each free.
			for (int i = 0; i < group_particle1_Role.getChildren().size; i++)
			{
				GParticleSprite par;

				par = ((GParticleSprite) group_particle1_Role.getChildren().get(i));
				par.free();
				i--;
			}
			group_particle1_Role.clear();
			group_particle1_Role.remove();
			group_particle1_Role = null;
		}
		if (group_particle1_stop != null)
		{
			for (int i = 0; i < group_particle1_stop.getChildren().size; i++)
			{
				GParticleSprite par;

				par = ((GParticleSprite) group_particle1_stop.getChildren().get(i));
				par.free();
				i--;
			}
			group_particle1_stop.clear();
			group_particle1_stop.remove();
			group_particle1_stop = null;
		}
	}


	public float getRunOverX()
	{
		return runOverX;
	}

	public void setRunOverX(final float runOverX)
	{
		this.runOverX = runOverX;
	}

	public float getCurScorllSpeed()
	{
		return curScorllSpeed;
	}

	public void setCurScorllSpeed(final float curScorllSpeed)
	{
		this.curScorllSpeed = curScorllSpeed;
	}

	public MyMap getMap()
	{
		return map;
	}

	/**
	 * Applies a new scroll speed. It rebuilds the per-frame move action of each flagged sprite in
	 * map group 1, then replaces the map's repeating actions. With isSave the speed also becomes
	 * the ground speed to restore; with run, flag 9 and 11 sprites drift at 1.
	 */
	public void setScorllSpeed(float curScorllSpeed, boolean isSave, boolean run)
	{
		this.curScorllSpeed = curScorllSpeed;

		SnapshotArray<Actor> actors = map.getGroup(1).getChildren();
		for (int i = 0; i < actors.size; i++)
		{
			MyPoolSprite spr = (MyPoolSprite) actors.get(i);
			switch (spr.getFlag())
			{
			default:
				break;
			case 6 :
				for (int j = 0; j < spr.getActions().size; j++)
				{
					if (spr.getActions().get(j) instanceof RepeatAction)
					{
						// Flag 6 moves left in map space. At speed 7.67 that is -6 per frame, so
						// with the map's -7.67 it crosses the screen at 13.67 per frame.
						RepeatAction action = Actions.repeat(-1, Actions.moveBy(this.curScorllSpeed * -6
								/ 7.67f, 0, 0));
						spr.getActions().removeIndex(j);
						spr.addAction(action);
					}
				}
				break;
			case 9 :
			case 11 :
				for (int j = 0; j < spr.getActions().size; j++)
				{
					if (spr.getActions().get(j) instanceof RepeatAction)
					{
						// At speed 7.67 this is 6.5 per frame to the right in map space, leaving a
						// net 1.17 px per frame to the left on screen.
						float speed = (float) (this.curScorllSpeed * 6.5 / 7.67f);

						if (run)
							speed = 1;

						RepeatAction action = Actions.repeat(-1, Actions.moveBy(speed, 0, 0));
						spr.getActions().removeIndex(j);
						spr.addAction(action);
					}
				}
				break;
			case 16 :

				// Flag 16 loses all its actions and gets a drift of speed - 1.5 in parallel with a
				// 40 px bob.
				RepeatAction action1 = Actions.repeat(-1, Actions.moveBy(this.curScorllSpeed - 1.5f, 0, 0));
				actors.get(i).clearActions();

				RepeatAction action = Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, -40, 0.23f,
						Interpolation.sineOut), Actions.moveBy(0, 40, 0.23f, Interpolation.sineIn), Actions.moveBy(0,
						40, 0.23f, Interpolation.sineOut), Actions.moveBy(0, -40, 0.23f, Interpolation.sineIn)));
				actors.get(i).addAction(Actions.parallel(action1, action));
				break;
			}
		}

		// Every RepeatAction on the map is removed, including the update loop, so both are
		// re-added below and neither is doubled.
		for (int i = 0; i < map.getActions().size; i++)
		{
			if (map.getActions().get(i) instanceof RepeatAction)
			{
				map.getActions().removeIndex(i);
				i--;
			}
		}

		// One moveBy step runs each frame, so the map scrolls curScorllSpeed pixels per frame.
		RepeatAction mapAction = Actions.repeat(-1, Actions.moveBy(-curScorllSpeed, 0, 0));
		map.addAction(mapAction);
		map.addAction(Actions.repeat(-1, map.updata()));

		if (isSave)
		{
			tempCurScorllSpeed = this.curScorllSpeed;
		}
	}

	public float getTempCurScorllSpeed()
	{
		return tempCurScorllSpeed;
	}

	public void setTempCurScorllSpeed(float tempCurScorllSpeed)
	{
		this.tempCurScorllSpeed = tempCurScorllSpeed;
	}

	/**
	 * Pushes the map 268 px left over 0.86 s with a pow2Out curve. Flag 9, 11 and 16 sprites get
	 * the same +268 on the same curve, so they hold their screen position while everything else is
	 * pushed. Clearing isSpring makes one push per setting.
	 */
	public void spring()
	{
		if (isSpring || MyGamePlayData.role.getName().equals("jump_down")
				&& MyGamePlayData.role.getName().equals("jump2_down"))
		{
			isSpring = false;
			GSound.playSound(55);

			final MoveByAction action = Actions.moveBy(-SPRING_X, 0, SPRINGTIME, Interpolation.pow2Out);
			map.addAction(action);
			SnapshotArray<Actor> actors = map.getGroup(1).getChildren();
			for (int i = 0; i < actors.size; i++)
			{
				MyPoolSprite spr = (MyPoolSprite) actors.get(i);
				switch (spr.getFlag())
				{
				case 9 :
				case 11 :
				case 16 :
					spr.addAction(Actions.moveBy(SPRING_X, 0, SPRINGTIME, Interpolation.pow2Out));
					break;
				default:
					break;
				}
			}
		}
	}

	public boolean isFlyEnd()
	{
		return flyEnd;
	}

	public int getBgIndex()
	{
		return bgIndex;

	}

	public MyMapBackground getMapbg()
	{
		return mapbg;
	}

	/**
	 * The first call creates and places mapbg. Off the ground the swap is immediate. On the ground
	 * it fades to 0.1 alpha over 0.4 s, swaps, then fades back to 1 over 0.8 s, 1.2 s in all.
	 */
	private void changeBG(final int o)
	{
		if (mapbg == null)
		{
			mapbg = new MyMapBackground();
			mapbg.init(o);
			mapbg.setPosition(0, 0);
			GStage.addToLayer(GLayer.map, mapbg);
		} else
		{
			if (MyGamePlayData.mapType != MyConstant.MapType.ground)
			{
				mapbg.free();
				mapbg.init(o);

			} else
			{
				AlphaAction ain = Actions.alpha(0.1f, 0.4f);
				Action mea = GSimpleAction.simpleAction(new GActInterface() {

					@Override
					public boolean run(float delta, Actor actor)
					{
						mapbg.free();

						mapbg.init(o);
						return true;
					}
				});
				AlphaAction aout = Actions.alpha(1f, 0.8f);

				mapbg.addAction(Actions.sequence(ain, mea, aout));
			}

		}
	}

	/**
	 * Loads the next segment. It banks the distance, builds the name list for the map type and
	 * mode, reinitialises the map and restarts its update loop, then zeroes runOverX and the
	 * particle layers.
	 */
	private void changeMap()
	{
		// Banking the distance lets run keep counting from it once runOverX is reset to zero
		// below.
		MyGamePlayData.lastDistance = MyGamePlayData.distance;

		String s[] = null;

		switch (MyGamePlayData.mapType)
		{
		case sky:

			s = new String[]

			{ MAPSKY[GTools.getRandom(0, MAPSKY.length - 1)] };
			spaceIndex++;

			break;
		case ground:

			switch (MyGamePlayData.modeType)
			{
			case endLess:

				// With the 52 names of MAPGROUND1, windows start at 0, 10, 20, 30 and 40. After
				// that, mapIndex 50 is not below 42, so it is set to 42 and every later load
				// repeats names 42 to 51.
				s = new String[10];
				if (mapIndex < MAPNAME.length - s.length)
				{
					for (int i = 0; i < s.length; i++)
					{
						s[i] = MAPNAME[mapIndex + i];
					}
					mapIndex += s.length;
				} else
				{
					mapIndex = MAPNAME.length - s.length;

					for (int i = 0; i < s.length; i++)
					{
						s[i] = MAPNAME[mapIndex + i];
					}
				}

				break;
			case GourdLegend:
			case inferno:

				// GourdLegend and inferno reload the whole list each time.
				s = MAPNAME;

				break;
			}

			break;

		}


		// Clearing also drops the scrolling move; setScorllSpeed adds it back.
		map.clearActions();
		map.init(s);

		map.addAction(Actions.repeat(-1, map.updata()));

		runOverX = 0;
		if (group_particle1_Role != null)
		{
			group_particle1_Role.setPosition(0, 0);
		}
		if (group_particle1_stop != null)
		{
			group_particle1_stop.setPosition(0, 0);
		}

	}

}
