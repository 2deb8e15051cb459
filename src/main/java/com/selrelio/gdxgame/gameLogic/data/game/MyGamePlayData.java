package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.gameLogic.MyPetSpine;
import com.selrelio.gdxgame.gameLogic.MyRoleSprite3;

/**
 * Shared state of the current run and of the mode choice that leads to it. Everything is static.
 * MyGameOver.gameOverRecord() puts most per-run values back to the defaults below; the item
 * timers are reset by each new MyGameItem.
 */
public class MyGamePlayData {

	// ---- actors of the run ----
	/** The player's role (with its mount), built by MyRank.initRole. */
	public static MyRoleSprite3 role;
	/** The pet following the role, or null when none is taken. */
	public static MyPetSpine pet;
	/** The boss of a boss rank (and the late boss of rank 2), or null. */
	public static MyPetSpine boss;

	// ---- mode, rank and screen ----
	/** Set by the cover screen's mode buttons. */
	public static MyConstant.ModeType modeType = MyConstant.ModeType.GourdLegend;
	/** Set before each run (prepare dialog, prop screen, cover); null when no run is chosen. */
	public static MyConstant.PlayMode playMode;
	public static MyConstant.GamePlayStatus playStatus = MyConstant.GamePlayStatus.ST_CG;
	/** Ground map, or the sky (bonus) map of endless mode. */
	public static MyConstant.MapType mapType = MyConstant.MapType.ground;
	/** The interface last shown, as far as the run code tracks it. */
	public static MyConstant.MyInterface face = MyConstant.MyInterface.Logo;
	/** Normal (GourdLegend) rank, 1-based. */
	public static int generalModeRankID = 1;
	/** Inferno rank, 1-based. */
	public static int infernoRankID = 1;
	/** Wish picked for the next endless run, -1 for none. */
	public static byte endLessWishId = -1;
	/** The wish of the current endless run, or null. */
	public static MyOpenWish wish;
	/** Colour of the full-screen masks behind dialogs. */
	public static Color mengBanColor = new Color(0, 0, 0, 0.7f);

	// ---- what is played (-1 = none) ----
	public static int role_playId = -1;
	public static int role_playLv = -1;
	public static int mount_playId = -1;
	public static int mount_playLv = -1;
	public static int pet_playId = -1;
	/** Role that took over after the last rebirth or relay. */
	public static int relayTemp_role_Id = -1;

	// ---- counters of the run ----
	public static int hp;
	public static int score;
	/** Metres run, including the maps run before the current one (lastDistance). */
	public static int distance;
	public static int lastDistance;
	/** Endless power bar, 0..800 (600 with fast-go-sky); full power enters the sky map. */
	public static int power;
	/** Goals reached (stars). */
	public static int finishNum;
	/** Endless chests picked up. */
	public static int baoXiangNum;
	/** Frames spent in ST_OVER; the end of the run is handled at 10. */
	public static int indexRankRun;
	public static int propsTalentNum;
	/** Sum of the rank scores, up to the first rank not yet scored. */
	public static int rankAllSocre;
	/** Frames left of the attack-mode hit window. */
	public static int hitLightIndex;
	/** Endless characters collected this run, kinds 1..4. */
	public static int shujiaoFontNum1;
	public static int shujiaoFontNum2;
	public static int shujiaoFontNum3;
	public static int shujiaoFontNum4;
	/** Simulated rankings, first computed when the game data are loaded. */
	public static int generalRanking;
	public static int endlessRanking;

	// ---- items (driven by MyGameItem) ----
	/** Seconds of rush (flight) left. */
	public static float itemTime_rush;
	/** Seconds of giant size left. */
	public static float itemTime_big;
	/** Seconds in which hits are ignored. */
	public static float invincibleTime;
	/** Seconds left in which the coins ahead fly to the role (set by passing a chimney). */
	public static float claerCoinTime;
	/** A shield absorbs the next hit. */
	public static boolean item_isShield;
	/** The role is on a death flight: no landing, walls are passed. */
	public static boolean isDeathFlyTime;

	// ---- flags ----
	/** Slide and the second, third and fourth jumps are accepted while set; nothing clears it. */
	public static boolean go = true;
	/** Slow motion of the boss kill (GStage). */
	public static boolean slow;
	/** A MyRank is running. */
	public static boolean isPlay;
	/** The run restarts from the settlement; keeps playMode and the endless wish. */
	public static boolean isReBegin;
	/** The rank was cleared. */
	public static boolean isRankOver;
	/** The next rank was opened by this clear. */
	public static boolean isRankJustOpen;
	public static boolean isBossBeKill;
	/** The role reached the focus column and the map scrolls. */
	public static boolean isMoveScreen;
	/** Map objects switch to their next look. */
	public static boolean changObjectType;
	/** The relay (helper ability or item) was used this run. */
	public static boolean isUseCharacter_Realy;
	/** The death flight (ability or item) was used this run. */
	public static boolean isUseCharacter_deathFly;
	/** The treasure toad came this run. */
	public static boolean isAddIndiana;
	/** The treasure mini-game is over. */
	public static boolean isIndianaOver;
	public static boolean isInfernoCostPass;
}
