package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.action.exAction.MyTrackAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyMap;
import com.selrelio.gdxgame.gameLogic.MyPetSpine;
import com.selrelio.gdxgame.gameLogic.MyPoolImage;
import com.selrelio.gdxgame.gameLogic.MyPoolSprite;
import com.selrelio.gdxgame.gameLogic.MyRoleSprite3;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyPlayerAbility;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;

/**
 * The items and skills of one run: rush (flight), giant, magnet, escalator, shield, change to
 * gold, colour blocks into coins, the accelerator, the boss items, the interval skills of the
 * role, the endless items (opening flight, shield, relay, death flight) and the end of a cleared
 * rank. MyRank builds one per run and calls runItem every frame while the run is in ST_RUN and
 * not frozen.
 * <p>
 * Durations come from the player's abilities (MyData.playerAbility, the sum of role, mount, pet,
 * wish and magic), in seconds. The effect particles follow the role inside
 * MyRankMap.group_particle1_Role at (rolePX, rolePY).
 */
public class MyGameItem {

	/** Rush scroll speed as a multiple of the saved ground speed. */
	private static final float RUSH_SPEED_RATE = 2f;
	/** Accelerator scroll speed as a multiple of the saved ground speed, and its seconds. */
	private static final float SPEED_RATE = 1.5f;
	private static final float SPEED_TIME = 1.5f;
	/** Highest scroll speed of the sky map (as MyRankMap.SPACESPEED). */
	private static final float SKY_SPEED = 10;
	/** Role scale while giant. MyRoleSprite3 widens its pickup boxes by the same 1.5. */
	private static final float BIG_SCALE = 1.5f;
	/** Giant time of the sky map (giant points); landing sets itemTime_big to 0. */
	private static final float SKY_BIG_TIME = 999f;
	/** Seconds of safety after a rush or giant ends. */
	private static final float INVINCIBLE_AFTER = 1f;
	/** Flight seconds of the death flight, a revive, a respawn and the treasure reward. */
	private static final float DEATH_FLY_TIME = 5f;
	private static final float REVIVE_RUSH_TIME = 3f;
	private static final float RESPAWN_RUSH_TIME = 2f;
	private static final float REWARD_RUSH_TIME = 3f;
	/** Longest extension of an ending rush while no floor is under the role. */
	private static final float MAX_RUSH_EXTEND = 3f;
	/** Metres of the opening flight bought in the endless prop screen. */
	private static final int OPEN_FLY_LENGTH = 400;
	/** Pixels ahead of the role in which coins fly to it (MyRankMap.CHECKRANGE). */
	private static final int ABSORB_RANGE = 400;
	/** Boss damage of the hammer, and of each of the three strikes of the light ball. */
	private static final int CHUIZI_HURT = 10;
	private static final int DIANQIU_HURT = 5;
	/** Seconds the relay and death-flight offers wait for a tap. */
	private static final float ITEM_WAIT = 3f;
	/** Seconds the role runs on past the end of a cleared rank before the settlement. */
	private static final float RANK_OVER_TIME = 1.8f;

	// GAMEPARTICLE_NAME indices
	private static final int P_ANNIU_SHIELD = 1, P_ANNIU_RUYI = 2, P_ANNIU_BIG = 3, P_ANNIU_RUSH = 4;
	private static final int P_SKILL = 5;
	private static final int P_BIG_END = 7, P_BIG_END_RED = 8, P_BIG = 9, P_BIG_RED = 10;
	private static final int P_BOSS_HIT = 13;
	private static final int P_CHANGE_GOLD = 27;
	private static final int P_FLY = 28, P_FLY_START = 29, P_FLY15 = 30;
	private static final int P_WIN1 = 33, P_WIN2 = 34;
	private static final int P_MAGNET = 39, P_MAGNET_START = 40;
	private static final int P_SHIELD = 47, P_SHIELD_CLEAR = 48, P_SHIELD_START = 49, P_SHIELD15 = 50;
	private static final int P_SPACE = 52, P_SPACE_DEATH = 54;
	private static final int P_SPEED_LINE = 56;
	/** Boss-item strike of each role id 0..4 (the five Bossguanka_Chidaoju effects). */
	private static final int[] P_BOSS_ITEM = { 16, 20, 17, 19, 18 };
	/** Flight trail of each mount id 0..2. */
	private static final int[] P_VEHICLE = { 66, 65, 67 };

	/** Offset of the role's centre from its position, the anchor of the role particles. */
	public float rolePX, rolePY;

	private GParticleSprite rush;
	private GParticleSprite space;
	private GParticleSprite shield;
	private GParticleSprite magnet;
	private GParticleSprite speedLine;

	private boolean isRush;
	private float rushExtend;
	private float flyScoreTime;
	private boolean isOpenFly;
	private boolean openFlyFinish;

	private boolean isBig;
	private boolean isBigRed;
	private Action scaleAction;

	private float magnetTime;
	private float speedTime;
	private float escalatorTime;
	private MyPoolImage ladder;
	private TextureRegion ladderRegion;
	/** Feet height of the last floor the role ran on; the escalator is laid there. */
	private float groundY = -1;

	/** Interval skills: auto clear, super giant, armour shield, magic sprint, jade ruyi. */
	private final float[] skillCD = new float[5];
	private final float[] skillTime = new float[5];

	/** Gold coin samples of score 3 and 6 from the coin table, looked up once. */
	private String goldCoin3, goldCoin6;
	private boolean isGoldCoinRead;

	/** The relay and death-flight offers shown after a death in endless mode. */
	private GGroupEx itemGroup;

	public MyGameItem() {
		MyGamePlayData.itemTime_rush = 0;
		MyGamePlayData.itemTime_big = 0;
		MyGamePlayData.invincibleTime = 0;
		MyGamePlayData.claerCoinTime = 0;
		MyGamePlayData.item_isShield = false;
		MyGamePlayData.isDeathFlyTime = false;
	}

	// ------------------------------------------------------------------ per frame

	/**
	 * Counts the item and skill timers down, keeps the effects on the role and ends what runs
	 * out.
	 */
	public void runItem(float delta) {
		MyRoleSprite3 role = MyGamePlayData.role;
		rolePX = role.getArea(0) + role.getArea(2) / 2;
		rolePY = role.getArea(1) + role.getArea(3) / 2;
		rush = live(rush);
		space = live(space);
		shield = live(shield);
		magnet = live(magnet);
		speedLine = live(speedLine);
		follow(rush);
		follow(space);
		follow(shield);
		follow(magnet);
		follow(speedLine);

		if (isOnFloor()) {
			groundY = role.getY();
		}

		runRush(delta);
		runBig(delta);
		runMagnet(delta);
		runEscalator(delta);
		runSpeed(delta);
		runShield();
		runInvincible(delta);
		if (MyData.playerAbility.isChangeGold()) {
			// The passive of the same name keeps every coin gold.
			changeCoins();
		}
		if (!MyGamePlayData.isRankOver) {
			runSkill(delta);
		}
		// The space effect belongs to a flight: once the role no longer flies it goes.
		if (space != null && !isRush && !role.isFly) {
			space = freeParticle(space);
		}
	}

	/**
	 * An effect that has ended frees itself back to its pool; a handle whose effect left the role
	 * group is dropped, so it is never moved or freed once reused.
	 */
	private GParticleSprite live(GParticleSprite particle) {
		return particle != null && particle.getParent() == MyRankMap.group_particle1_Role ? particle : null;
	}

	private void follow(GParticleSprite particle) {
		if (particle != null) {
			particle.setPosition(rolePX, rolePY);
		}
	}

	private boolean isOnFloor() {
		String name = MyGamePlayData.role.getName();
		return !isRush && !MyGamePlayData.role.isFly
				&& (MyRoleSprite3.ST_MOVE.equals(name) || MyRoleSprite3.ST_ROLL.equals(name) || MyRoleSprite3.ST_SQUAT.equals(name));
	}

	// ------------------------------------------------------------------ rush

	/**
	 * Flight. Types: 0 and 1 the two flight items (and the rebirths of the run), 2 death flight,
	 * 3 opening flight (to the opening fly length), 4 revive, 5 respawn after a lost heart, 6
	 * treasure reward. The role flies, the map scrolls twice as fast, what is ahead breaks into
	 * coins and the role is safe until a second after it ends.
	 */
	public void eatItem_rush(int type) {
		MyPlayerAbility ability = MyData.playerAbility;
		float time;
		switch (type) {
		case 0:
		case 1:
			time = ability.getRushTime();
			MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.RushTime, 1);
			break;
		case 2:
			time = DEATH_FLY_TIME;
			MyGamePlayData.isDeathFlyTime = true;
			break;
		case 3:
			// Kept alive in runRush until the distance reaches the opening fly length.
			time = 0.5f;
			isOpenFly = true;
			openFlyFinish = false;
			break;
		case 4:
			time = REVIVE_RUSH_TIME;
			break;
		case 5:
			time = RESPAWN_RUSH_TIME;
			break;
		default:
			time = REWARD_RUSH_TIME;
			break;
		}
		MyGamePlayData.itemTime_rush = Math.max(MyGamePlayData.itemTime_rush, time);
		rushExtend = 0;
		if (ability.getRushAddNum() > 0) {
			MyRoleSprite3 role = MyGamePlayData.role;
			MyRoleSprite3.addScoreBig(role.getX(), role.getY() - role.getArea(3), ability.getRushAddNum());
		}
		// Every rush (re)starts the flight at the focus column.
		MyGamePlayData.role.toFly();
		if (!isRush) {
			isRush = true;
			flyScoreTime = 0;
			MyRank.playMap.setScorllSpeed(getRushSpeed(), false, false);
			rush = freeParticle(rush);
			rush = createOnRole(getRushParticle());
			space = freeParticle(space);
			space = createOnRole(type == 2 ? P_SPACE_DEATH : P_SPACE);
			burstOnRole(P_FLY_START);
			GSound.playSound(51);
		}
	}

	private void runRush(float delta) {
		if (MyGamePlayData.itemTime_rush <= 0) {
			if (isRush) {
				endRush();
			}
			return;
		}
		if (isOpenFly) {
			if (MyGamePlayData.distance < MyData.playerAbility.getOpenFlyLength()) {
				MyGamePlayData.itemTime_rush = Math.max(MyGamePlayData.itemTime_rush, 0.5f);
			} else {
				isOpenFly = false;
				openFlyFinish = true;
			}
		}
		MyGamePlayData.itemTime_rush -= delta;
		MyGamePlayData.invincibleTime = Math.max(MyGamePlayData.invincibleTime, INVINCIBLE_AFTER);

		// Score of the flight: flyScoreAdd per second flown.
		flyScoreTime += delta;
		while (flyScoreTime >= 1) {
			flyScoreTime -= 1;
			MyGamePlayData.score += MyData.playerAbility.getFlyScoreAdd();
		}
		// The flight smashes what is ahead into coins and draws the coins in.
		MyRank.playMap.clearScreen(true, false);

		if (MyGamePlayData.itemTime_rush <= 0) {
			// On the ground map the flight lasts until there is a floor to come down on, at most
			// MAX_RUSH_EXTEND seconds more.
			if (MyGamePlayData.mapType == MyConstant.MapType.ground && rushExtend < MAX_RUSH_EXTEND && !hasFloorBelow()) {
				rushExtend += delta;
				MyGamePlayData.itemTime_rush = 0.01f;
				return;
			}
			endRush();
		}
	}

	private void endRush() {
		isRush = false;
		MyGamePlayData.itemTime_rush = 0;
		MyGamePlayData.isDeathFlyTime = false;
		if (isOpenFly) {
			isOpenFly = false;
			openFlyFinish = true;
		}
		MyGamePlayData.invincibleTime = Math.max(MyGamePlayData.invincibleTime, INVINCIBLE_AFTER);
		restoreSpeed();
		// In the sky map the role goes on flying with its trail; MyRankMap lands it.
		if (MyGamePlayData.mapType != MyConstant.MapType.sky) {
			rush = freeParticle(rush);
			MyGamePlayData.role.flyEnd();
		}
	}

	private boolean hasFloorBelow() {
		MyMap map = MyRank.playMap.getMap();
		float roleX = MyGamePlayData.role.getX();
		SnapshotArray<Actor> children = map.getGroup(MyMap.G_FLOOR).getChildren();
		for (int i = 0; i < children.size; i++) {
			MyPoolImage floor = (MyPoolImage) children.get(i);
			switch (floor.getFlag()) {
			case MyMap.D_FLOOR:
			case MyMap.D_ESCALATOR:
			case MyMap.D_XUANFUTI:
			case MyMap.D_FLOORUP:
			case MyMap.D_STEEPHILL:
				float floorX = floor.getX() + map.getX();
				if (roleX >= floorX && roleX <= floorX + floor.getArea(2)) {
					return true;
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	private float getRushSpeed() {
		return Math.max(MyRank.playMap.getCurScorllSpeed(), MyRank.playMap.getTempCurScorllSpeed() * RUSH_SPEED_RATE);
	}

	/** Back to the saved ground speed (capped in the sky, raised while on an accelerator). */
	private void restoreSpeed() {
		float speed = MyRank.playMap.getTempCurScorllSpeed();
		if (MyGamePlayData.mapType == MyConstant.MapType.sky) {
			speed = Math.min(speed, SKY_SPEED);
		}
		if (speedTime > 0) {
			speed *= SPEED_RATE;
		}
		MyRank.playMap.setScorllSpeed(speed, false, false);
	}

	private int getRushParticle() {
		if (MyGamePlayData.mount_playId >= 0 && MyGamePlayData.mount_playId < P_VEHICLE.length) {
			return P_VEHICLE[MyGamePlayData.mount_playId];
		}
		return isBig ? P_FLY15 : P_FLY;
	}

	/** True once the opening flight (rush type 3) has reached the opening fly length. */
	public boolean isOpenFlyFinish() {
		return openFlyFinish;
	}

	// ------------------------------------------------------------------ giant

	/**
	 * Giant: the role grows by half and smashes blocks, enemies and buckets (MyRoleSprite3).
	 * Type 0 lasts the power time, type 1 the stay in the sky map. A skill giant shows the red
	 * effects.
	 */
	public void eatItem_big(int type, boolean isSkill) {
		float time = type == 1 ? SKY_BIG_TIME : MyData.playerAbility.getPowerTime();
		MyGamePlayData.itemTime_big = Math.max(MyGamePlayData.itemTime_big, time);
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.BiggerTime, 1);
		isBigRed = isSkill;
		burstOnRole(isSkill ? P_BIG_RED : P_BIG);
		if (!isBig) {
			isBig = true;
			scaleRole(BIG_SCALE);
			refreshSizeParticles();
		}
	}

	private void runBig(float delta) {
		if (!isBig) {
			return;
		}
		MyGamePlayData.itemTime_big -= delta;
		if (MyGamePlayData.itemTime_big <= 0) {
			MyGamePlayData.itemTime_big = 0;
			isBig = false;
			scaleRole(1);
			MyGamePlayData.invincibleTime = Math.max(MyGamePlayData.invincibleTime, INVINCIBLE_AFTER);
			burstOnRole(isBigRed ? P_BIG_END_RED : P_BIG_END);
			refreshSizeParticles();
		}
	}

	private void scaleRole(float scale) {
		MyGamePlayData.role.removeAction(scaleAction);
		scaleAction = Actions.scaleTo(scale, scale, 0.3f);
		MyGamePlayData.role.addAction(scaleAction);
	}

	/** The flight trail and the shield come in a size for the normal and the giant role. */
	private void refreshSizeParticles() {
		if (live(rush) != null && isRush) {
			freeParticle(rush);
			rush = createOnRole(getRushParticle());
		}
		if (live(shield) != null) {
			freeParticle(shield);
			shield = createOnRole(isBig ? P_SHIELD15 : P_SHIELD);
		}
	}

	// ------------------------------------------------------------------ magnet, coins

	/** Magnet: for the magnet time the coins ahead fly to the role. */
	public void eatItem_magnet() {
		magnetTime = Math.max(magnetTime, MyData.playerAbility.getMagnetTime());
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.MagnetTime, 1);
		burstOnRole(P_MAGNET_START);
		if (live(magnet) == null) {
			magnet = createOnRole(P_MAGNET);
		}
	}

	private void runMagnet(float delta) {
		if (magnetTime > 0) {
			magnetTime -= delta;
			absorbCoins();
			if (magnetTime <= 0) {
				magnetTime = 0;
				magnet = freeParticle(magnet);
			}
		}
		// A chimney passed gives the same pull for its seconds.
		if (MyGamePlayData.claerCoinTime > 0) {
			MyGamePlayData.claerCoinTime -= delta;
			absorbCoins();
			if (MyGamePlayData.claerCoinTime < 0) {
				MyGamePlayData.claerCoinTime = 0;
			}
		}
	}

	/** Starts the coins (flag 2) just behind and up to ABSORB_RANGE ahead of the role towards it. */
	private void absorbCoins() {
		MyMap map = MyRank.playMap.getMap();
		float roleX = MyGamePlayData.role.getX();
		SnapshotArray<Actor> actors = map.getGroup(MyMap.G_OBJECT).getChildren();
		for (int i = 0; i < actors.size; i++) {
			if (actors.get(i).getClass() != MyPoolSprite.class) {
				continue;
			}
			MyPoolSprite sprite = (MyPoolSprite) actors.get(i);
			if (sprite.getFlag() != MyMap.D_COIN || sprite.getActions().size != 0) {
				continue;
			}
			float x = sprite.getX() + map.getX() + sprite.getArea(0);
			if (GTools.hit(roleX - 100, 0, ABSORB_RANGE + 100, 480, x, sprite.getY() + sprite.getArea(1), sprite.getArea(2), sprite.getArea(3))) {
				sprite.addAction(MyTrackAction.absorb(MyGamePlayData.role, 1200, true));
			}
		}
	}

	/** Change to gold: every copper and silver coin on the map turns gold. */
	public void eatItem_changeGold() {
		burstOnRole(P_CHANGE_GOLD);
		changeCoins();
	}

	/**
	 * Copper and silver coins (scores 1, 2 and 4, 5) become the gold coin of their size (3 and
	 * 6), marked changed, which raises the bonus of their lump.
	 */
	private void changeCoins() {
		if (!isGoldCoinRead) {
			isGoldCoinRead = true;
			for (MyData.MapObjectData data : MyData.coinData.values()) {
				if (data.type == 3 && goldCoin3 == null) {
					goldCoin3 = data.imageName;
				}
				if (data.type == 6 && goldCoin6 == null) {
					goldCoin6 = data.imageName;
				}
			}
		}
		SnapshotArray<Actor> actors = MyRank.playMap.getMap().getGroup(MyMap.G_OBJECT).getChildren();
		for (int i = 0; i < actors.size; i++) {
			if (actors.get(i).getClass() != MyPoolSprite.class) {
				continue;
			}
			MyPoolSprite sprite = (MyPoolSprite) actors.get(i);
			if (sprite.getFlag() != MyMap.D_COIN || sprite.isChange()) {
				continue;
			}
			int score = (int) sprite.getScore();
			String name = null;
			int gold = 0;
			if (score == 1 || score == 2) {
				name = goldCoin3;
				gold = 3;
			} else if (score == 4 || score == 5) {
				name = goldCoin6;
				gold = 6;
			}
			if (name == null) {
				continue;
			}
			sprite.changeAnimation(PAK_ASSETS.ANIMATION_NAME[0], name);
			sprite.setScore(gold);
			sprite.setChange(true);
		}
	}

	/**
	 * A colour block breaks into flying coins: one and one more per ten points of coin drop
	 * rate, thrown like the coins of a smashed enemy.
	 */
	public void eatItem_changeFlyCoin(Actor actor) {
		int num = 1 + MyData.playerAbility.getGoldFrequently() / 10;
		for (int i = 0; i < num; i++) {
			MyRank.playMap.flyThing(actor, 760);
		}
	}

	// ------------------------------------------------------------------ escalator

	/**
	 * Escalator: for the escalator time a ladder (flag 17, "companionladder") runs under the role
	 * at the height of the last floor it ran on, so it crosses gaps.
	 */
	public void eatItem_escalator() {
		escalatorTime = Math.max(escalatorTime, MyData.playerAbility.getEscalatorTime());
		if (groundY < 0) {
			groundY = MyGamePlayData.role.getY();
		}
	}

	private void runEscalator(float delta) {
		if (escalatorTime <= 0) {
			return;
		}
		escalatorTime -= delta;
		if (escalatorTime <= 0) {
			escalatorTime = 0;
			freeLadder();
			return;
		}
		MyMap map = MyRank.playMap.getMap();
		GGroupEx floor = map.getGroup(MyMap.G_FLOOR);
		// The map frees its floor when it changes pages; the ladder is then laid again.
		if (ladder == null || ladder.getParent() != floor || ladder.getFlag() != MyMap.D_XUANFUTI
				|| ladder.getTextureRegion() != ladderRegion) {
			ladderRegion = MyAssets.mapObjectsAtlas.findRegion("companionladder");
			ladder = MyPoolImage.getInstance(ladderRegion, 0, 0, 0, null, MyMap.D_XUANFUTI);
			floor.addActor(ladder);
		}
		ladder.setPosition(MyGamePlayData.role.getX() - map.getX() - ladder.getWidth() / 2, groundY);
	}

	private void freeLadder() {
		MyMap map = MyRank.playMap.getMap();
		if (ladder != null && ladder.getParent() == map.getGroup(MyMap.G_FLOOR) && ladder.getFlag() == MyMap.D_XUANFUTI
				&& ladder.getTextureRegion() == ladderRegion) {
			ladder.free();
		}
		ladder = null;
	}

	// ------------------------------------------------------------------ shield, safety

	/** Shield: the next hit is absorbed (MyRoleSprite3 spends it and gives 2.5 s of safety). */
	public void eatItem_shield() {
		MyGamePlayData.item_isShield = true;
		burstOnRole(P_SHIELD_START);
		shield = freeParticle(shield);
		shield = createOnRole(isBig ? P_SHIELD15 : P_SHIELD);
	}

	private void runShield() {
		if (!MyGamePlayData.item_isShield && shield != null) {
			shield = freeParticle(shield);
			burstOnRole(P_SHIELD_CLEAR);
		}
	}

	private void runInvincible(float delta) {
		if (MyGamePlayData.invincibleTime <= 0) {
			return;
		}
		MyGamePlayData.invincibleTime -= delta;
		Color color = MyGamePlayData.role.getColor();
		if (MyGamePlayData.invincibleTime <= 0 || isRush) {
			MyGamePlayData.invincibleTime = Math.max(0, MyGamePlayData.invincibleTime);
			color.a = 1;
		} else {
			// The role blinks while it is safe.
			color.a = ((int) (MyGamePlayData.invincibleTime * 10)) % 2 == 0 ? 0.4f : 1;
		}
	}

	// ------------------------------------------------------------------ accelerator

	/**
	 * Accelerator pad (flag 28), called on every frame the role touches it: SPEED_TIME seconds
	 * of faster scrolling, not during a rush nor past the end of the rank.
	 */
	public void eatItem_speed() {
		if (isRush || MyGamePlayData.isRankOver) {
			return;
		}
		boolean isNew = speedTime <= 0;
		speedTime = SPEED_TIME;
		if (isNew) {
			restoreSpeed();
			speedLine = createOnRole(P_SPEED_LINE);
			GSound.playSound(54);
		}
	}

	private void runSpeed(float delta) {
		if (speedTime <= 0) {
			return;
		}
		speedTime -= delta;
		if (speedTime <= 0) {
			speedTime = 0;
			speedLine = freeParticle(speedLine);
			if (!isRush && !MyGamePlayData.isRankOver) {
				restoreSpeed();
			}
		}
	}

	// ------------------------------------------------------------------ skills

	/**
	 * Sets the interval skills of the current role from its abilities (seconds, shortened by the
	 * cool-down reduction in percent) and gives the opening shield.
	 */
	public void initRoleSkill() {
		MyPlayerAbility ability = MyData.playerAbility;
		float rate = Math.max(0.2f, 1 - ability.getReduceCD() / 100f);
		skillCD[0] = ability.getAutomaticScreen() * rate;
		skillCD[1] = ability.getTimeSpaceBig() * rate;
		skillCD[2] = ability.getArmorShield() * rate;
		skillCD[3] = ability.getMagicSprintNum() * rate;
		skillCD[4] = ability.getJadeRuyi() * rate;
		for (int i = 0; i < skillTime.length; i++) {
			skillTime[i] = 0;
		}
		if (ability.isOpenShield()) {
			eatItem_shield();
		}
	}

	private void runSkill(float delta) {
		for (int i = 0; i < skillCD.length; i++) {
			if (skillCD[i] <= 0) {
				continue;
			}
			skillTime[i] += delta;
			if (skillTime[i] >= skillCD[i]) {
				skillTime[i] = 0;
				useSkill(i);
			}
		}
	}

	private void useSkill(int skill) {
		switch (skill) {
		case 0:
			// Auto clear: what is ahead breaks into coins.
			burstOnRole(P_SKILL);
			MyRank.playMap.clearScreen();
			GSound.playSound(50);
			break;
		case 1:
			burstOnRole(P_ANNIU_BIG);
			eatItem_big(0, true);
			MyRank.rankUI.addItemTitle(5);
			break;
		case 2:
			burstOnRole(P_ANNIU_SHIELD);
			eatItem_shield();
			MyRank.rankUI.addItemTitle(3);
			break;
		case 3:
			burstOnRole(P_ANNIU_RUSH);
			eatItem_rush(0);
			MyRank.rankUI.addItemTitle(0);
			break;
		default:
			burstOnRole(P_ANNIU_RUYI);
			eatItem_magnet();
			MyRank.rankUI.addItemTitle(1);
			break;
		}
	}

	// ------------------------------------------------------------------ endless items

	/**
	 * Start of an endless run: an owned opening flight (400 m, MyRank then starts rush type 3)
	 * and an owned shield are used, one each, and the record is saved.
	 */
	public void runItemBegin() {
		if (MyGamePlayData.modeType != MyConstant.ModeType.endLess) {
			return;
		}
		boolean isUsed = false;
		if (MyData.gameData.getItem_openfly() > 0) {
			MyData.gameData.addItemOpenFly(-1);
			MyData.playerAbility.setOpenFlyLength(Math.max(MyData.playerAbility.getOpenFlyLength(), OPEN_FLY_LENGTH));
			isUsed = true;
		}
		if (MyData.gameData.getItem_shield() > 0) {
			MyData.gameData.addItemShield(-1);
			eatItem_shield();
			isUsed = true;
		}
		if (isUsed) {
			GRecord.writeRecord(0, MyData.gameData);
		}
	}

	/** Offers an owned relay item after a death in endless mode (see addItemOffer). */
	public void runItem_relay() {
		addItemOffer(0);
	}

	/** Offers an owned death-flight item after a death in endless mode (see addItemOffer). */
	public void runItem_deathFly() {
		addItemOffer(1);
	}

	/**
	 * The run is frozen in ST_USEITEM. Each owned item gets a button for ITEM_WAIT seconds: the
	 * relay goes on with another role, the death flight with the same role flying. A tap spends
	 * the item; no tap ends the run (ST_OVER: revive offer, then settlement).
	 */
	private void addItemOffer(final int type) {
		if (itemGroup == null) {
			itemGroup = new GGroupEx();
			GShapeSprite mask = new GShapeSprite();
			mask.createRectangle(true, 0, 0, 848, 480);
			mask.setColor(MyGamePlayData.mengBanColor);
			itemGroup.addActor(mask);
			Label title = new Label("使用道具继续前进", new Label.LabelStyle(MyAssets.font, Color.WHITE));
			title.setPosition(424 - title.getWidth() / 2, 150);
			itemGroup.addActor(title);
			itemGroup.addAction(Actions.sequence(Actions.delay(ITEM_WAIT), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					closeItemOffer();
					GSound.playSound(35);
					MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_OVER;
					return true;
				}
			})));
			GStage.addToLayer(GLayer.ui, itemGroup);
		}
		float x = type == 0 ? 324 : 524;
		int num = type == 0 ? MyData.gameData.getItem_relay() : MyData.gameData.getItem_deathFly();
		MyImgButton button = new MyImgButton(MyAssets.mapObjectsAtlas.findRegion(type == 0 ? "equipment29" : "equipment33"), x, 250,
				type == 0 ? "relay" : "deathFly", 4);
		button.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				useItem(type);
			}
		});
		Label label = new Label((type == 0 ? "生命接力" : "终极冲刺") + " x" + num, new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label.setPosition(x - label.getWidth() / 2, 310);
		itemGroup.addActor(button);
		itemGroup.addActor(label);
	}

	private void useItem(int type) {
		closeItemOffer();
		MyUItools.setALLRun();
		MyGamePlayData.indexRankRun = 0;
		if (type == 0) {
			MyData.gameData.addItemRelays(-1);
			MyGamePlayData.isUseCharacter_Realy = true;
			MyRank.relayBirth();
			eatItem_rush(1);
			MyRank.rankUI.addItemTitle(8);
		} else {
			MyData.gameData.addItemDeathFlys(-1);
			MyGamePlayData.isUseCharacter_deathFly = true;
			MyRank.reBirth(MyGamePlayData.role_playId);
			eatItem_rush(2);
			MyRank.rankUI.addItemTitle(7);
		}
	}

	private void closeItemOffer() {
		if (itemGroup != null) {
			itemGroup.remove();
			itemGroup.clear();
			itemGroup = null;
		}
	}

	// ------------------------------------------------------------------ boss

	/** Hammer (item 8): one heavy strike on the boss and a shaking screen. */
	public void eatBossKillchuizi() {
		hurtBoss(CHUIZI_HURT);
		MyRank.toShakeScreen(10, 6);
	}

	/** Light ball (item 9): three strikes on the boss, 0.2 s apart. */
	public void eatBossKilldianqiu() {
		hurtBoss(DIANQIU_HURT);
		MyRank.rankUI.addAction(Actions.sequence(Actions.delay(0.2f), hurtAction(DIANQIU_HURT), Actions.delay(0.2f),
				hurtAction(DIANQIU_HURT)));
	}

	private Action hurtAction(final int hurt) {
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				hurtBoss(hurt);
				return true;
			}
		});
	}

	/** Takes blood from a living boss; MyRankUI kills it at 0. */
	private void hurtBoss(int hurt) {
		final MyPetSpine boss = MyGamePlayData.boss;
		if (boss == null || MyGamePlayData.isBossBeKill) {
			return;
		}
		boss.setBossBlood(Math.max(0, boss.getBossBlood() - hurt));
		int role = MyGamePlayData.role_playId;
		int item = role >= 0 && role < P_BOSS_ITEM.length ? P_BOSS_ITEM[role] : P_BOSS_ITEM[0];
		MyParticleTools.getGAp(item).create(boss.getCenterX(), boss.getCenterY(), MyRankMap.group_particle1_stop);
		MyParticleTools.getGAp(P_BOSS_HIT).create(boss.getCenterX(), boss.getCenterY(), MyRankMap.group_particle1_stop);
		boss.addAction(Actions.sequence(Actions.color(Color.RED), Actions.delay(0.1f), Actions.color(Color.WHITE)));
		GSound.playSound(33);
	}

	/** The boss is dead: its spikes (flag 15) and the boss items left (flag 16) go. */
	public void clearBossKill() {
		SnapshotArray<Actor> actors = MyRank.rankUI.getChildren();
		for (int i = 0; i < actors.size; i++) {
			Actor actor = actors.get(i);
			if (actor instanceof MyPoolSprite && ((MyPoolSprite) actor).getFlag() == MyMap.D_BOSSKILL) {
				((MyPoolSprite) actor).free();
				i--;
			}
		}
		actors = MyRank.playMap.getMap().getGroup(MyMap.G_OBJECT).getChildren();
		for (int i = 0; i < actors.size; i++) {
			Actor actor = actors.get(i);
			if (actor instanceof MyPoolSprite && (((MyPoolSprite) actor).getFlag() == MyMap.D_BOSSKILL
					|| ((MyPoolSprite) actor).getFlag() == MyMap.D_BOSSKILLITEM)) {
				((MyPoolSprite) actor).free();
				i--;
			}
		}
	}

	/**
	 * White flash over the screen: it fades in over steps × 0.05 s, the action is handed to the
	 * actor at full white, and it fades out again (the entry of the treasure mini-game).
	 */
	public void clsEffects(final MyPetSpine actor, final Action action, int steps) {
		final GShapeSprite flash = new GShapeSprite();
		flash.createRectangle(true, 0, 0, 848, 480);
		flash.setColor(1, 1, 1, 0);
		GStage.addToLayer(GLayer.top, flash);
		float time = steps * 0.05f;
		flash.addAction(Actions.sequence(Actions.alpha(1, time), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor a) {
				actor.addAction(action);
				return true;
			}
		}), Actions.alpha(0, time), Actions.removeActor()));
	}

	// ------------------------------------------------------------------ end of a rank

	/**
	 * The end of a normal rank is reached: the rank counts as cleared, its stars are the goals
	 * reached (the end, the score and the typed goal), the next rank is opened in the record, and
	 * the role runs on past the flag while the map stands still; then the run ends (ST_OVER) and
	 * MyRank opens the settlement.
	 */
	public void runRankOver() {
		if (MyGamePlayData.isRankOver) {
			return;
		}
		MyGamePlayData.isRankOver = true;
		int stars = 1;
		if (MySettlementData.isGourdLegendTask2finish()) {
			stars++;
		}
		if (MySettlementData.isGourdLegendTask3finish()) {
			stars++;
		}
		MyGamePlayData.finishNum = stars;
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			int[] rankOpen = MyData.gameData.getRankOpen();
			if (rankOpen[MyGamePlayData.generalModeRankID] == 0) {
				MyGamePlayData.isRankJustOpen = true;
				rankOpen[MyGamePlayData.generalModeRankID] = 1;
				GRecord.writeRecord(0, MyData.gameData);
			}
		}

		if (isRush) {
			endRush();
		}
		MyRank.playMap.setScorllSpeed(0, false, false);
		MyGamePlayData.invincibleTime = RANK_OVER_TIME + INVINCIBLE_AFTER;
		MyRoleSprite3 role = MyGamePlayData.role;
		role.removeMoveToFocusAction();
		role.addAction(Actions.moveBy(948 - role.getX(), 0, RANK_OVER_TIME));
		MyParticleTools.getGAp(P_WIN1).create(424, 240, MyRankMap.group_particle1_stop);
		MyParticleTools.getGAp(P_WIN2).create(424, 240, MyRankMap.group_particle1_stop);
		GSound.playSound(30);
		MyRank.rankUI.addAction(Actions.sequence(Actions.delay(RANK_OVER_TIME), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if (MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN) {
					MyGamePlayData.indexRankRun = 0;
					MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_OVER;
				}
				return true;
			}
		})));
	}

	// ------------------------------------------------------------------ particles

	private GParticleSprite createOnRole(int index) {
		return MyParticleTools.getGAp(index).create(rolePX, rolePY, MyRankMap.group_particle1_Role);
	}

	/** One-shot effect on the role. */
	private void burstOnRole(int index) {
		MyParticleTools.getGAp(index).create(rolePX, rolePY, MyRankMap.group_particle1_Role);
	}

	public GParticleSprite getRush() {
		return rush;
	}

	public void setRush(GParticleSprite rush) {
		this.rush = rush;
	}

	public GParticleSprite getSpace() {
		return space;
	}

	public void setSpace(GParticleSprite space) {
		this.space = space;
	}

	public GParticleSprite getShield() {
		return shield;
	}

	public void setShield(GParticleSprite shield) {
		this.shield = shield;
	}

	/**
	 * Ends every running item (before a rebirth, which then starts a rush, and when the run
	 * closes): flight, giant, magnet, escalator, accelerator, shield, safety and the item offers.
	 */
	public void free() {
		boolean isSpeedSet = isRush || speedTime > 0;
		MyRoleSprite3 role = MyGamePlayData.role;
		if (isRush) {
			role.flyEnd();
		}
		isRush = false;
		if (isOpenFly) {
			isOpenFly = false;
			openFlyFinish = true;
		}
		isBig = false;
		magnetTime = 0;
		escalatorTime = 0;
		speedTime = 0;
		MyGamePlayData.itemTime_rush = 0;
		MyGamePlayData.itemTime_big = 0;
		MyGamePlayData.isDeathFlyTime = false;
		MyGamePlayData.claerCoinTime = 0;
		MyGamePlayData.item_isShield = false;
		MyGamePlayData.invincibleTime = 0;
		role.removeAction(scaleAction);
		role.setScale(1);
		role.getColor().a = 1;
		rush = freeParticle(rush);
		space = freeParticle(space);
		shield = freeParticle(shield);
		magnet = freeParticle(magnet);
		speedLine = freeParticle(speedLine);
		freeLadder();
		if (isSpeedSet) {
			restoreSpeed();
		}
		closeItemOffer();
	}

	private GParticleSprite freeParticle(GParticleSprite particle) {
		if (live(particle) != null) {
			particle.free();
		}
		return null;
	}
}
