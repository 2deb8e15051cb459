/*
 * Streams a level's prebuilt element pages into the scene as the run advances, spawning pooled
 * actors a fixed distance ahead of the run distance and freeing those that have scrolled past the
 * left edge. init flattens every page into one list per element type, shifts each element by the
 * summed lengths of the pages before it, and picks the style ids that select texture variants.
 * updateMap, also offered as a scene2d action through updata, does the per-step work. It rotates a
 * phase counter every 80 units of run distance so that floor pieces, objects and escalators are
 * refreshed and culled in different phases, and it walks one cursor per type through that type's
 * list. Mode, role state, scroll speed and task data come from the static MyGamePlayData, MyRank
 * and MyData state, while chests, the record marker and the finish flag are each placed once
 * behind boolean guards.
 */
package com.selrelio.gdxgame.gameLogic;

import static com.selrelio.gdxgame.core.assets.PAK_ASSETS.ANIMATION_NAME;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyData.CoinLumpData;
import com.selrelio.gdxgame.gameLogic.data.game.MyData.MapData;
import com.selrelio.gdxgame.gameLogic.data.game.MyData.MapElement;
import com.selrelio.gdxgame.gameLogic.data.game.MyData.MapObjectData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankMap;

import java.util.ArrayList;

/**
 * A scene2d group that owns three layers: floor for still images, mapObject for animated sprites
 * and escalator for stair images. Most pooled actors spawned here go into one of these layers and
 * are freed back out of them.
 */
public class MyMap extends GGroupEx {
	/*** 生成障碍物类型   0-G_FLOOR地面，1-G_OBJECT物件，2-G_ESCALATOR上下楼梯 */
	public static final int G_FLOOR = 0;
	public static final int G_OBJECT = 1;
	public static final int G_ESCALATOR = 2;
	/*** 障碍物ID */
	/** 地面 */
	public static final int D_FLOOR = 0;
	/** 吊挂 */
	public static final int D_HANG = 1;
	/** 金币 */
	public static final int D_COIN = 2;
	/** 敌人 */
	public static final int D_ENEMY = 3;
	/** 怪物 */
	public static final int D_BOSS = 4;
	/** 陷阱 */
	public static final int D_TRAP = 5;
	/** 导弹 */
	public static final int D_MISSILE = 6;
	/** 弹簧 */
	public static final int D_SPRING = 7;
	/** 上下楼梯 */
	public static final int D_ESCALATOR = 8;
	/** 飞行金币 */
	public static final int D_FLYCOIN = 9;
	/** 功能道具 */
	public static final int D_ITEM = 10;
	/** 飞行道具 */
	public static final int D_FLYITEM = 11;
	/** 宝石 */
	public static final int D_DIAMONDS = 12;
	/** 飞行宝石 */
	public static final int D_FLYDIAMONDS = 13;
	/** 怪物特效1 */
	public static final int D_BOSSKILL = 15;
	/** 怪物特效2 */
	public static final int D_BOSSKILLITEM = 16;
	/** 悬浮梯 */
	public static final int D_XUANFUTI = 17;
	/** 活动地板 */
	public static final int D_FLOORUP = 18;
	/** 逃跑地板 */
	public static final int D_FLOORDOWN = 19;
	public static final int D_DATANHUANG = 20;
	/** 喷火 */
	public static final int D_HUOQUAN = 21;
	/** 喷火pass */
	public static final int D_HUOQUANPASS = 22;
	/** 跳楼梯 */
	public static final int D_JUMPBUCKET = 23;
	/** 移动楼梯 */
	public static final int D_MOVEBUCKET = 24;
	/** 柱子 */
	public static final int D_COLUMN = 25;
	/** 烟囱 */
	public static final int D_CHIMNEY = 26;
	/** 颜色方块 */
	public static final int D_COLORBLOCK = 27;
	/** 加速板 */
	public static final int D_ACCELERATE = 28;
	/** 葫芦 */
	public static final int D_BIGGOURD = 29;
	/** 陡坡 */
	public static final int D_STEEPHILL = 30;
	/** 烟囱pass */
	public static final int D_CHIMNEYPASS = 31;
	/** 文字 */
	public static final int D_FONT = 32;

	/**
	 * Holds MyPoolImage actors only: remove_floor, freeMap and the flag scan in updateMap cast
	 * every child to MyPoolImage, so adding any other actor type here would make those casts fail.
	 */
	private GGroupEx floor = new GGroupEx();
	/**
	 * Holds MyPoolSprite actors only; remove_object and freeMap cast each child to MyPoolSprite.
	 */
	private GGroupEx mapObject = new GGroupEx();
	/**
	 * Receives the stair images from refresh_escalator; remove_escalator and freeMap cast its
	 * children to MyPoolImage.
	 */
	private GGroupEx escalator = new GGroupEx();

	private final int MAPELEMENTMAX = 32; // 每页地图元素最大数量
	/**
	 * Default lookahead: an element is spawned once its level x is at most runOverX plus this
	 * value. Some types change it, with +380 while the role is dead, +550 for moving stairs, -1050
	 * for missiles, and a speed table for jump stairs.
	 */
	private final int REFRESHRANGE = 1948; // 地图元素生成范围

	/** 某些障碍物ID */
	private int enemyId, enemyTallId, trapId, floorAndHangId;
	private final int LASTMETER = 0;
	/**
	 * Finish marker created by addFlag; after the finish, updateMap compares floor pieces against
	 * its x.
	 */
	private MyPoolImage flag;
	/**
	 * Latest chest image placed by refershBaoxiang; each new chest replaces the reference.
	 */
	private MyPoolImage baoXiang;
	private MyPoolImage roleHeadbase;
	private MyPoolImage roleHead;
	/**
	 * Set once the flag has been re-added above a later floor piece, which ends the scan in
	 * updateMap.
	 */
	private boolean isAddFlag;
	/**
	 * One-shot guards for the chests at distances 1600, 2600 and 3600; isAddHistory plays the same
	 * role for the record marker.
	 */
	private boolean isAddBaoXiang1;
	private boolean isAddBaoXiang2;
	private boolean isAddBaoXiang3;
	private boolean isAddHistory;

	/**
	 * Per-type element lists filled by init in page order. The refresh methods only read them from
	 * their cursor onward and never remove entries, so freeMap is where they are emptied.
	 */
	private ArrayList<MyData.MapElement> array_floor = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_hang = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_cionLump = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_enemy = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_boss = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_trap = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_missile = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_spring = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_escalator = new ArrayList<MyData.MapElement>();

	/** 道具 */
	private ArrayList<MyData.MapElement> array_item = new ArrayList<MyData.MapElement>();
	/** 宝石 */
	private ArrayList<MyData.MapElement> array_diaminds = new ArrayList<MyData.MapElement>();
	/** 飞行宝石 */
	private ArrayList<MyData.MapElement> array_flydiaminds = new ArrayList<MyData.MapElement>();
	/** 悬浮梯 */
	private ArrayList<MyData.MapElement> array_xuanfuti = new ArrayList<MyData.MapElement>();
	/** 活动地板 */
	private ArrayList<MyData.MapElement> array_floorup = new ArrayList<MyData.MapElement>();
	/** 逃跑地板 */
	private ArrayList<MyData.MapElement> array_floordown = new ArrayList<MyData.MapElement>();
	private ArrayList<MyData.MapElement> array_datanhuang = new ArrayList<MyData.MapElement>();
	/** 喷火 */
	private ArrayList<MyData.MapElement> array_huoqian = new ArrayList<MyData.MapElement>();
	/** 喷火pass */
	private ArrayList<MyData.MapElement> array_huoqianpass = new ArrayList<MyData.MapElement>();
	/** 跳楼梯 */
	private ArrayList<MyData.MapElement> array_jumpbucket = new ArrayList<MyData.MapElement>();
	/** 移动楼梯 */
	private ArrayList<MyData.MapElement> array_movebucket = new ArrayList<MyData.MapElement>();
	/** 柱子 */
	private ArrayList<MyData.MapElement> array_column = new ArrayList<MyData.MapElement>();
	/** 烟囱 */
	private ArrayList<MyData.MapElement> array_chimney = new ArrayList<MyData.MapElement>();
	/** 颜色方块 */
	private ArrayList<MyData.MapElement> array_colorblock = new ArrayList<MyData.MapElement>();
	/** 加速板 */
	private ArrayList<MyData.MapElement> array_accelerate = new ArrayList<MyData.MapElement>();
	/** 葫芦 */
	private ArrayList<MyData.MapElement> array_biggourd = new ArrayList<MyData.MapElement>();
	/** 陡坡 */
	private ArrayList<MyData.MapElement> array_steephill = new ArrayList<MyData.MapElement>();
	/** 烟囱pass */
	private ArrayList<MyData.MapElement> array_chimneypass = new ArrayList<MyData.MapElement>();

	/**
	 * Scratch fields for the element being spawned. getMapElementX writes x, getMapElementData
	 * writes the rest, and the refresh methods read them right afterwards; several add ox and oy
	 * to x and y in place.
	 */
	private int width; // 地图元素宽度
	private int height; // 地图元素高度
	private int ox; // 地图元素在红点基础上的修正X
	private int oy; // 地图元素在红点基础上的修正Y
	private int offsetX; // 地图元素裁剪位置偏移量
	private int offsetY; // 地图元素裁剪位置偏移量
	private int id; // 地图元素ID
	private float x; // 地图元素x
	private float y; // 地图元素y
	private String imgName; // 地图元素img名
	/**
	 * Texture or animation names built from imgName plus a style suffix just before spawning.
	 */
	private String enemyName;
	private String hangName;
	private String floorName;

	/**
	 * One cursor per element type, indexed by the D_ constants, pointing at the first entry of
	 * that type's list not yet spawned. The array has 32 slots, so only ids 0 to 31 can be used as
	 * an index.
	 */
	private int[] refreshIndex; // 每种积地图元素生成下标
	/**
	 * Phase is 0 at run start and then cycles 1, 2, 3 as run distance grows. Phase 1 refreshes and
	 * culls floor pieces, phase 2 objects and phase 3 escalators.
	 */
	private int indexRefresh = 0; // 上一页生成到下一页时，切换循环下标
	/**
	 * runOverX at the last phase change; the phase moves on once runOverX is 80 or more past it.
	 */
	private float tempRefreshDistance; // 上次生成距离
	/**
	 * Set when the GourdLegend finish line is reached; from then on only floor-layer pieces keep
	 * spawning.
	 */
	private boolean addTaskOver;
	/**
	 * Raised on each phase change so that the culling for the new phase runs once rather than on
	 * every call.
	 */
	private boolean remove;

	/**
	 * Value handed to every coin of one lump, so coins from the same lump share it; it wraps to
	 * stay within 0 to 99.
	 */
	private int coinLumpIndex;

	public MyMap() {
		super();

		// Without a transform the group draws its children using only its position, skipping the
		// matrix push that scene2d does for transformed groups.
		setTransform(false);
	}

	public MyPoolImage getRoleHeadbase() {
		return roleHeadbase;
	}

	public MyPoolImage getRoleHead() {
		return roleHead;
	}

	public boolean isAddBaoXiang1() {
		return isAddBaoXiang1;
	}

	public boolean isAddBaoXiang2() {
		return isAddBaoXiang2;
	}

	public boolean isAddBaoXiang3() {
		return isAddBaoXiang3;
	}

	public MyPoolImage getBaoXiang() {
		return baoXiang;
	}

	/**
	 * Rebuilds the level from the given page names. It frees whatever the previous level left,
	 * resets every cursor and loads page data through MyData. Elements whose type has no case in
	 * the switch are not kept in any list.
	 */
	public void init(String[] gof) {
		freeMap();
		// A fresh array sets every cursor back to the start of its list.
		refreshIndex = new int[32];
		MyData.loadMapData(gof);
		// Running start x of the current page. For example, pages of length 2000 and 1500 get
		// offsets 0 and 2000, so an element at x 100 on the second page sits at level x 2100.
		int offX = 0;

		for (int j = 0; j < gof.length; j++) {
			// Pages are read by position, so MyData.mapdata has to hold at least one entry per
			// name in gof, in the same order.
			MapData mapdata = MyData.mapdata.get(j);
			for (int i = 0; i < mapdata.mapElement.length; i++) {
				int id = mapdata.mapElement[i].id;
				int type = MyData.barrierData.get(id).type;
				// Stored on the element so getMapElementX can turn its page-local x into a level
				// x.
				mapdata.mapElement[i].offX = offX;
				switch (type) {
				case D_FLOOR:
					array_floor.add(mapdata.mapElement[i]);
					break;
				case D_HANG:
					array_hang.add(mapdata.mapElement[i]);
					break;
				case D_COIN:
					array_cionLump.add(mapdata.mapElement[i]);
					break;
				case D_ENEMY:
					array_enemy.add(mapdata.mapElement[i]);
					break;
				case D_BOSS:
					array_boss.add(mapdata.mapElement[i]);
					break;
				case D_TRAP:
					array_trap.add(mapdata.mapElement[i]);
					break;
				case D_MISSILE:
					array_missile.add(mapdata.mapElement[i]);
					break;
				case D_SPRING:
					array_spring.add(mapdata.mapElement[i]);
					break;
				case D_ESCALATOR:
					array_escalator.add(mapdata.mapElement[i]);
					break;
				case D_ITEM:
					array_item.add(mapdata.mapElement[i]);
					break;
				case D_DIAMONDS:
					array_diaminds.add(mapdata.mapElement[i]);
					break;
				case D_FLYDIAMONDS:
					array_flydiaminds.add(mapdata.mapElement[i]);
					break;
				case D_XUANFUTI:
					array_xuanfuti.add(mapdata.mapElement[i]);
					break;
				case D_FLOORUP:
					array_floorup.add(mapdata.mapElement[i]);
					break;
				case D_FLOORDOWN:
					array_floordown.add(mapdata.mapElement[i]);
					break;
				case D_DATANHUANG:
					array_datanhuang.add(mapdata.mapElement[i]);
					break;
				case D_HUOQUAN:
					array_huoqian.add(mapdata.mapElement[i]);
					break;
				case D_HUOQUANPASS:
					array_huoqianpass.add(mapdata.mapElement[i]);
					break;
				case D_JUMPBUCKET:
					array_jumpbucket.add(mapdata.mapElement[i]);
					break;
				case D_MOVEBUCKET:
					array_movebucket.add(mapdata.mapElement[i]);
					break;
				case D_COLUMN:
					array_column.add(mapdata.mapElement[i]);
					break;
				case D_CHIMNEY:
					array_chimney.add(mapdata.mapElement[i]);
					break;
				case D_COLORBLOCK:
					array_colorblock.add(mapdata.mapElement[i]);
					break;
				case D_ACCELERATE:
					array_accelerate.add(mapdata.mapElement[i]);
					break;
				case D_BIGGOURD:
					array_biggourd.add(mapdata.mapElement[i]);
					break;
				case D_STEEPHILL:
					array_steephill.add(mapdata.mapElement[i]);
					break;
				case D_CHIMNEYPASS:
					array_chimneypass.add(mapdata.mapElement[i]);
					break;
				}
			}
			offX += mapdata.length;
		}
		floor.setPosition(0, 0);
		mapObject.setPosition(0, 0);
		// Only floor and mapObject are attached here; floor is added first, so it draws beneath
		// the objects.
		addActor(floor);
		addActor(mapObject);
		setPosition(0, 0);
		// Page data is dropped once its elements have been copied into the per-type lists.
		MyData.mapdata.clear();

		// Style ids are chosen after loading, so the first pieces spawned already use them.
		initObjectId();

	}

	// 让不可以穿越中柱子碰撞没有碰撞框
	private void refershcolumn() {
		// Columns refresh in phase 2 or the start phase, like the other mapObject sprites, and use
		// the animation named imgName plus _0, shifted by ox and oy.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_COLUMN]; i < array_column.size(); i++) {
				MapElement mapele = array_column.get(i);
				getMapElementX(mapele);
				// The loop stops at the first element beyond the lookahead and leaves the cursor
				// on it. Each element is therefore spawned at most once, and later entries wait
				// until that one comes into range.
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(mapele);
				x = x + ox;
				y = y + oy;

				String enemyName = imgName + "_0";
				MyPoolSprite mapobj = MyPoolSprite.getInstance(ANIMATION_NAME[0], enemyName, x, y, null, D_COLUMN);
				if (imgName.equals("stelae11") || imgName.equals("stelae5")) {
					// 让最后一个可以穿越，中柱子碰撞框没有效果
					mapobj.setSpeed(2);
				}
				mapObject.addActor(mapobj);

				// The cursor advances only after a spawn, so the next call resumes at the first
				// unspawned column.
				refreshIndex[D_COLUMN]++;
			}

		}
	}

	// 陡坡
	private void refershsteephill() {
		// Steep hills are floor images. They refresh in phase 1 or 0, or on every call while the
		// role is dead, when the lookahead is also 380 longer.
		if (indexRefresh == 1 || indexRefresh == 0 || MyGamePlayData.role.getDead()) {
			for (int i = refreshIndex[D_STEEPHILL]; i < array_steephill.size(); i++) {
				MapElement mapele = array_steephill.get(i);
				getMapElementX(mapele);
				if (MyGamePlayData.role.getDead()) {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE + 380)
						break;
				} else {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
						break;
				}
				getMapElementData(mapele);
				// Texture variant by style id: 1 uses imgName as is, 2 appends a, 3 appends b and
				// any other value appends c. For example, piece 9 with style 3 becomes 9b.
				if (floorAndHangId == 1) {
					floorName = imgName;
				} else if (floorAndHangId == 2) {
					floorName = imgName + "a";
				} else if (floorAndHangId == 3) {
					floorName = imgName + "b";
				} else {
					floorName = imgName + "c";
				}

				// The clip array carries offsetX, offsetY, width and height from the barrier data.
				MyPoolImage hang = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion(floorName), x, y, 0,
						new float[] { offsetX, offsetY, width, height }, D_STEEPHILL);
				floor.addActor(hang);

				refreshIndex[D_STEEPHILL]++;
			}
		}
	}

	// 烟囱 刷新
	private void refershchimney() {
		// Each chimney gets the effect from getGAp(68), placed 30 right of and 7 above its
		// position in MyRankMap.group_mapUp, apart from the sprite. Unlike columns, the sprite is
		// not shifted by ox and oy.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_CHIMNEY]; i < array_chimney.size(); i++) {
				MapElement mapele = array_chimney.get(i);
				getMapElementX(mapele);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE) {
					break;
				}
				getMapElementData(mapele);

				MyParticleTools.getGAp(68).create(x + 30, y + 7, MyRankMap.group_mapUp);
				MyPoolSprite mapobj = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, null, D_CHIMNEY);
				mapObject.addActor(mapobj);

				refreshIndex[D_CHIMNEY]++;
			}

		}
	}

	// 烟囱pass 刷新
	private void refresh_chimneypass() {
		// Floor-layer images drawn at the raw element position with their clip rectangle,
		// refreshed in phase 1 or 0.
		if (indexRefresh == 1 || indexRefresh == 0) {
			for (int i = refreshIndex[D_CHIMNEYPASS]; i < array_chimneypass.size(); i++) {
				MapElement mapele = array_chimneypass.get(i);
				getMapElementX(mapele);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(mapele);
				MyPoolImage chimneypass = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion(imgName), x, y, 0,
						new float[] { offsetX, offsetY, width, height }, D_CHIMNEYPASS);
				floor.addActor(chimneypass);

				refreshIndex[D_CHIMNEYPASS]++;
			}
		}
	}

	// 颜色方块 刷新
	private void refresh_colorblock() {
		// Animated sprites in mapObject, refreshed in phase 2 or 0 and shifted by ox and oy.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_COLORBLOCK]; i < array_colorblock.size(); i++) {
				MapElement mapele = array_colorblock.get(i);
				getMapElementX(mapele);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(mapele);
				x = x + ox;
				y = y + oy;
				MyPoolSprite mapobj = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, null, D_COLORBLOCK);
				mapObject.addActor(mapobj);

				refreshIndex[D_COLORBLOCK]++;
			}
		}
	}

	// 加速板
	private void refershaccelerate() {
		// Same handling as colour blocks: a mapObject sprite shifted by ox and oy, refreshed in
		// phase 2 or 0.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_ACCELERATE]; i < array_accelerate.size(); i++) {
				MapElement mapele = array_accelerate.get(i);
				getMapElementX(mapele);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(mapele);
				x = x + ox;
				y = y + oy;
				MyPoolSprite mapobj = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, null, D_ACCELERATE);
				mapObject.addActor(mapobj);

				refreshIndex[D_ACCELERATE]++;
			}
		}

	}

	// 葫芦
	private void refershbiggourd() {
		// Each gourd image is created with the effect from getGAp(45) attached and a score of 500.
		// The effect sits 26 right of and 30 above the image in MyRankMap.group_move.
		if (indexRefresh == 1 || indexRefresh == 0) {
			for (int i = refreshIndex[D_BIGGOURD]; i < array_biggourd.size(); i++) {
				MapElement mapele = array_biggourd.get(i);
				getMapElementX(mapele);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(mapele);

				GParticleSprite texiao_baoji = MyParticleTools.getGAp(45).create(x + 26, y + 30, MyRankMap.group_move);
				MyPoolImage dianYaSih = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion(imgName), x, y, 0,
						new float[] { offsetX, offsetY, width, height }, D_BIGGOURD, texiao_baoji);
				dianYaSih.setScore(500);
				floor.addActor(dianYaSih);

				refreshIndex[D_BIGGOURD]++;
			}
		}
	}

	// 移动楼梯路径
	private void refershmovebucket() {
		// No phase gate, so this check runs on every call. The lookahead is 550 longer than the
		// default, which brings moving stairs in earlier than other objects.
		for (int i = refreshIndex[D_MOVEBUCKET]; i < array_movebucket.size(); i++) {
			MapElement mapele = array_movebucket.get(i);
			getMapElementX(mapele);
			if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE + 550)
				break;
			getMapElementData(mapele);
			x = x + ox;
			y = y + oy;
			MyPoolSprite mapobj = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, null, D_MOVEBUCKET);
			mapObject.addActor(mapobj);
			refreshIndex[D_MOVEBUCKET]++;
		}
	}

	// 跳楼梯,修正
	private void refershjumpbucket() {
		// Also ungated; its lookahead comes from getjumpbucketOffX, which grows with the current
		// scroll speed.
		for (int i = refreshIndex[D_JUMPBUCKET]; i < array_jumpbucket.size(); i++) {
			MapElement mapele = array_jumpbucket.get(i);
			getMapElementX(mapele);
			if (x > MyRank.playMap.getRunOverX() + getjumpbucketOffX())
				break;
			getMapElementData(mapele);
			x = x + ox;
			y = y + oy;
			MyPoolSprite mapobj = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, null, D_JUMPBUCKET);
			mapObject.addActor(mapobj);
			refreshIndex[D_JUMPBUCKET]++;
		}
	}

	/**
	 * Maps the current scroll speed to a lookahead in bands about 0.2 wide, from 2110 at 7.1 or
	 * less up to 3215 at 11.0 and 3280 above that. Bands include their upper edge, so speed 8.0
	 * falls in the band above 7.9 and returns 2396, and exactly 7.3 returns 2172.
	 */
	private float getjumpbucketOffX() {
		float speed = MyRank.playMap.getTempCurScorllSpeed();
		float lenght = 0;
		if (speed <= 7.0) {
			lenght = 2110.0f;
		} else if (speed > 7.0 && speed <= 7.1) {
			lenght = 2110.0f;
		} else if (speed > 7.1 && speed <= 7.3) {
			lenght = 2172.0f;
		} else if (speed > 7.3 && speed <= 7.5) {
			lenght = 2214.0f;
		} else if (speed > 7.5 && speed <= 7.7) {
			lenght = 2276.0f;
		} else if (speed > 7.7 && speed <= 7.9) {
			lenght = 2332.0f;
		} else if (speed > 7.9 && speed <= 8.1) {
			lenght = 2396.0f;
		} else if (speed > 8.1 && speed <= 8.3) {
			lenght = 2446.0f;
		} else if (speed > 8.3 && speed <= 8.5) {
			lenght = 2492.0f;
		} else if (speed > 8.5 && speed <= 8.7) {
			lenght = 2552.0f;
		} else if (speed > 8.7 && speed <= 8.9) {
			lenght = 2612.0f;
		} else if (speed > 8.9 && speed <= 9.1) {
			lenght = 2660.0f;
		} else if (speed > 9.1 && speed <= 9.3) {
			lenght = 2715.0f;
		} else if (speed > 9.3 && speed <= 9.5) {
			lenght = 2790.0f;
		} else if (speed > 9.5 && speed <= 9.7) {
			lenght = 2839.0f;
		} else if (speed > 9.7 && speed <= 9.9) {
			lenght = 2880.0f;
		} else if (speed > 9.9 && speed <= 10.1) {
			lenght = 2940.0f;
		} else if (speed > 10.1 && speed <= 10.3) {
			lenght = 3010.0f;
		} else if (speed > 10.3 && speed <= 10.5) {
			lenght = 3060.0f;
		} else if (speed > 10.5 && speed <= 10.7) {
			lenght = 3110.0f;
		} else if (speed > 10.7 && speed <= 10.9) {
			lenght = 3170.0f;
		} else if (speed > 10.9 && speed <= 11.0) {
			lenght = 3215.0f;
		} else {
			lenght = 3280.0f;
		}
		return lenght;
	}

	// 切换地图元素样式ID
	private void changeMapObject() {
		// Applies a style change requested through MyGamePlayData.changObjectType. All four ids
		// move up by one, and as soon as any of them reaches 5 all four restart at 1, so ids 4, 2,
		// 2, 3 become 1, 1, 1, 1. Clearing the request flag makes the change happen once per
		// request.
		if (MyGamePlayData.changObjectType) {
			enemyId++;
			enemyTallId++;
			trapId++;
			floorAndHangId++;
			if (enemyId == 5 || enemyTallId == 5 || trapId == 5 || floorAndHangId == 5) {
				enemyId = 1;
				enemyTallId = 1;
				trapId = 1;
				floorAndHangId = 1;
			}
			MyGamePlayData.changObjectType = false;
		}
	}

	// 按游戏模式初始化地图元素样式ID
	private void initObjectId() {
		// Trap style is random in every mode. Enemy, tall enemy and floor style are random in
		// endless mode; in GourdLegend and inferno they come from the current task, with the enemy
		// id drawn from a random entry of the task's list. Other modes keep the previous values.
		trapId = GTools.getRandom(1, 4);
		switch (MyGamePlayData.modeType) {
		case endLess:
			enemyId = GTools.getRandom(1, 4);
			enemyTallId = GTools.getRandom(1, 4);
			floorAndHangId = GTools.getRandom(1, 4);
			break;
		case GourdLegend:
			enemyId = MyRank.generalModeTask.getEnemy()[GTools.getRandom(0,
					MyRank.generalModeTask.getEnemy().length - 1)];
			enemyTallId = MyRank.generalModeTask.getEnemyTallId();
			floorAndHangId = MyRank.generalModeTask.getFloorAndHangId();
			break;
		case inferno:
			enemyId = MyRank.infernoTask.getEnemy()[GTools.getRandom(0, MyRank.infernoTask.getEnemy().length - 1)];
			enemyTallId = MyRank.infernoTask.getEnemyTall();
			floorAndHangId = MyRank.infernoTask.getFloorAndHang();
			break;
		default:
			break;
		}
		// Any style change already requested is applied at once, on top of the ids just chosen.
		changeMapObject();
	}

	// 获得地图元素x坐标
	private void getMapElementX(MapElement mapele) {
		// Only x is computed here, so the range check can run before the barrier data lookup.
		x = mapele.x + mapele.offX;
	}

	// 获得最基本的障碍物数据(宽，高，修正x,y, id, 坐标y)
	private void getMapElementData(MapElement mapele) {
		// Overwrites y and the size and offset fields from the barrier table but leaves x alone,
		// so callers add ox and oy themselves where needed.
		id = mapele.id;
		y = mapele.y;
		MapObjectData mod = MyData.barrierData.get(id);
		imgName = mod.imageName;
		offsetX = mod.offsetX;
		offsetY = mod.offsetY;
		width = mod.width;
		height = mod.height;
		ox = mod.ox;
		oy = mod.oy;
	}

	// 获得对应图层
	public GGroupEx getGroup(int type) {
		switch (type) {
		case G_FLOOR:
			return floor;
		case G_ESCALATOR:
			return escalator;
		case G_OBJECT:
			return mapObject;
		}
		return null;
	}

	// 地板活动
	private void refresh_floorup() {
		// Rising floor: the image starts 200 above its resting y and fully transparent, and an
		// action repeated without end (repeat count -1) updates it on each run.
		if (indexRefresh == 1 || indexRefresh == 0 || MyGamePlayData.role.getDead()) {
			for (int i = refreshIndex[D_FLOORUP]; i < array_floorup.size(); i++) {
				MapElement xuanftMapElement = array_floorup.get(i);
				getMapElementX(xuanftMapElement);
				if (MyGamePlayData.role.getDead()) {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE + 380) {
						break;
					}
				} else {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
						break;
				}

				getMapElementData(xuanftMapElement);

				final MyPoolImage xuanftPoolImage = MyPoolImage.getInstance(
						MyAssets.mapObjectsAtlas.findRegion(imgName), x, y, 0, new float[] { offsetX, offsetY, width,
								height }, D_FLOORUP);
				final float offy = y;
				xuanftPoolImage.setPosition(x, offy + 200);
				xuanftPoolImage.setColor(1, 1, 1, 0);

				xuanftPoolImage.addAction(Actions.repeat(-1, Actions.run(new Runnable() {
					@Override
					public void run() {
						// tx is the piece's on-screen distance ahead of the role, counting this
						// group's own x scroll.
						float tx = xuanftPoolImage.getX() + getX() - MyGamePlayData.role.getX();
						// While tx is over 100, the piece sits at offy plus 2 times tx minus 200,
						// clamped to offy. At tx 150 it is 100 above rest and it lands at tx 100;
						// at 100 or less it keeps its last state.
						if (tx > 100)
							xuanftPoolImage.setY(Math.max(offy, tx * 2 + offy - 200));
						else
							return;
						// Alpha is 2 minus tx divided by 100, so it is 0 at tx 200, 0.5 at 150 and
						// 1 at 100.
						xuanftPoolImage.setColor(1, 1, 1, (float) (2 + tx * (-0.01)));
					}
				})));

				floor.addActor(xuanftPoolImage);
				refreshIndex[D_FLOORUP]++;
			}
		}

	}

	// 逃跑地板 刷新
	private void refresh_floordown() {
		// Retreating floor, refreshed like the ground: phase 1 or 0, or every call with the wider
		// lookahead while the role is dead.
		if (indexRefresh == 1 || indexRefresh == 0 || MyGamePlayData.role.getDead()) {
			for (int i = refreshIndex[D_FLOORDOWN]; i < array_floordown.size(); i++) {
				MapElement xuanftMapElement = array_floordown.get(i);
				getMapElementX(xuanftMapElement);
				if (MyGamePlayData.role.getDead()) {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE + 380)
						break;
				} else {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
						break;
				}
				getMapElementData(xuanftMapElement);
				final MyPoolImage xuanftPoolImage = MyPoolImage.getInstance(
						MyAssets.mapObjectsAtlas.findRegion(imgName), x, y, 0, new float[] { offsetX, offsetY, width,
								height }, D_FLOORDOWN);
				final float offy = y;
				xuanftPoolImage.addAction(Actions.repeat(-1, Actions.run(new Runnable() {
					@Override
					public void run() {
						// tx turns negative once the piece's x minus 50 is behind the role on
						// screen; until then the action leaves the piece untouched.
						float tx = xuanftPoolImage.getX() - 50 + getX() - MyGamePlayData.role.getX();
						if (tx > 0)
							return;
						// Past that point y changes by offy divided by 100 per unit and alpha
						// drops by 0.01 per unit, stopping at 0. For example, offy 100 and tx -30
						// give y 130 and alpha 0.7; with offy 0 only the fade happens.
						xuanftPoolImage.setY(offy - offy / 100 * tx);
						xuanftPoolImage.setColor(1, 1, 1, Math.max(0, 1 + tx / 100));
					}
				})));
				floor.addActor(xuanftPoolImage);
				refreshIndex[D_FLOORDOWN]++;
			}
		}

	}

	// 悬浮梯 刷新
	private void refresh_xuanfuti() {
		// Hovering ladder images in the floor layer. The name companionladder is kept whatever the
		// style; other names get the style suffix, and piece 4 of any style uses piece 3's
		// texture, so 4b becomes 3b.
		if (indexRefresh == 1 || indexRefresh == 0 || MyGamePlayData.role.getDead()) {
			for (int i = refreshIndex[D_XUANFUTI]; i < array_xuanfuti.size(); i++) {
				MapElement xuanftMapElement = array_xuanfuti.get(i);
				getMapElementX(xuanftMapElement);
				if (MyGamePlayData.role.getDead()) {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE + 380) {
						break;
					}
				} else {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
						break;
				}

				getMapElementData(xuanftMapElement);
				if (imgName.equals("companionladder")) {
					floorName = imgName;
				} else if (floorAndHangId == 1) {
					floorName = imgName;
					if (floorName.equals("4")) {
						floorName = "3";
					}
				} else if (floorAndHangId == 2) {
					floorName = imgName + "a";
					if (floorName.equals("4a")) {
						floorName = "3a";
					}
				} else if (floorAndHangId == 3) {
					floorName = imgName + "b";
					if (floorName.equals("4b")) {
						floorName = "3b";
					}
				} else {
					floorName = imgName + "c";
					if (floorName.equals("4c")) {
						floorName = "3c";
					}
				}

				MyPoolImage xuanftPoolImage = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion(floorName), x,
						y, 0, new float[] { offsetX, offsetY, width, height }, D_XUANFUTI);
				floor.addActor(xuanftPoolImage);

				refreshIndex[D_XUANFUTI]++;
			}
		}

	}

	// 喷火pass 刷新
	private void refresh_huoquanpass() {
		// Floor-layer images at the raw element position, refreshed in phase 1 or 0.
		if (indexRefresh == 1 || indexRefresh == 0) {
			for (int i = refreshIndex[D_HUOQUANPASS]; i < array_huoqianpass.size(); i++) {
				MapElement huoqianpassMapElement = array_huoqianpass.get(i);
				getMapElementX(huoqianpassMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(huoqianpassMapElement);
				MyPoolImage huoqianPoolImage = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion(imgName), x,
						y, 0, new float[] { offsetX, offsetY, width, height }, D_HUOQUANPASS);
				floor.addActor(huoqianPoolImage);

				refreshIndex[D_HUOQUANPASS]++;
			}
		}

	}

	// 喷火 刷新
	private void refresh_huoquan() {
		// Placement alternates by list position. Even entries go to MyRankMap.group_mapUp with the
		// effect from getGAp(38) attached at half their height, and odd entries go into floor
		// without an effect. Even entries sit outside floor, so remove_floor and freeMap do not
		// reach them.
		if (indexRefresh == 1 || indexRefresh == 0) {
			for (int i = refreshIndex[D_HUOQUAN]; i < array_huoqian.size(); i++) {
				MapElement huoqianMapElement = array_huoqian.get(i);
				getMapElementX(huoqianMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(huoqianMapElement);
				MyPoolImage huoqianPoolImage = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion(imgName), x,
						y, 0, new float[] { offsetX, offsetY, width, height }, D_HUOQUAN);
				if (i % 2 == 0) {
					MyRankMap.group_mapUp.addActor(huoqianPoolImage);
					GParticleSprite texiao = MyParticleTools.getGAp(38).create(x,
							y + huoqianPoolImage.getHeight() / 2, MyRankMap.group_move);
					huoqianPoolImage.setSprite(texiao);
				} else {
					floor.addActor(huoqianPoolImage);
				}

				refreshIndex[D_HUOQUAN]++;
			}
		}

	}

	// 宝石 刷新
	private void refresh_diaminds() {
		// Diamonds are sprites shifted by ox and oy, given their clip rectangle and a score of 50.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_DIAMONDS]; i < array_diaminds.size(); i++) {
				MapElement diamindsMapElement = array_diaminds.get(i);
				getMapElementX(diamindsMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(diamindsMapElement);
				x = x + ox;
				y = y + oy;
				MyPoolSprite mapele = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, new float[] {
						offsetX, offsetY, width, height }, D_DIAMONDS);
				mapele.setScore(50);
				mapObject.addActor(mapele);

				refreshIndex[D_DIAMONDS]++;
			}
		}
	}

	// 飞行宝石 刷新
	private void refresh_flydiaminds() {
		// Handled exactly like diamonds, including the score of 50.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_FLYDIAMONDS]; i < array_flydiaminds.size(); i++) {
				MapElement flydiamindsMapElement = array_flydiaminds.get(i);
				getMapElementX(flydiamindsMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(flydiamindsMapElement);
				x = x + ox;
				y = y + oy;
				MyPoolSprite mapele = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, new float[] {
						offsetX, offsetY, width, height }, D_FLYDIAMONDS);
				mapele.setScore(50);
				mapObject.addActor(mapele);

				refreshIndex[D_FLYDIAMONDS]++;
			}
		}
	}

	// 怪物 刷新
	private void refresh_boss() {
		// Boss sprites in mapObject, shifted by ox and oy, refreshed in phase 2 or 0.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_BOSS]; i < array_boss.size(); i++) {
				MapElement bossMapElement = array_boss.get(i);
				getMapElementX(bossMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(bossMapElement);
				x = x + ox;
				y = y + oy;
				MyPoolSprite mapele = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, null, D_BOSS);
				mapObject.addActor(mapele);

				refreshIndex[D_BOSS]++;
			}
		}
	}

	// 道具 刷新
	private void refresh_item() {
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_ITEM]; i < array_item.size(); i++) {
				MapElement itemMapElement = array_item.get(i);
				getMapElementX(itemMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(itemMapElement);
				x = x + ox;
				y = y + oy;
				// The effect is created at the origin and moved onto the item below, then attached
				// to the sprite.
				final GParticleSprite texiao = MyParticleTools.getGAp(26).create(0, 0, MyRankMap.group_move);
				final MyPoolSprite item = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, null, D_ITEM,
						texiao);
				// 特效跟随道具中心
				Action follow = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						texiao.setPosition(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
						return true;
					}
				});
				// Set once here as well, so the effect is centred before the follow action first
				// runs.
				texiao.setPosition(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
				texiao.addAction(Actions.repeat(-1, follow));
				mapObject.addActor(item);

				refreshIndex[D_ITEM]++;
			}
		}
	}

	// 弹簧 刷新
	private void refresh_spring() {
		// Springs are mapObject sprites shifted by ox and oy, refreshed in phase 2 or 0.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_SPRING]; i < array_spring.size(); i++) {
				MapElement springMapElement = array_spring.get(i);
				getMapElementX(springMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(springMapElement);
				x = x + ox;
				y = y + oy;
				MyPoolSprite mapele = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x, y, null, D_SPRING);
				mapObject.addActor(mapele);
				refreshIndex[D_SPRING]++;
			}
		}

	}

	// 飞行导弹 刷新
	private void refresh_missile() {
		// Missiles ignore the phase and use a lookahead 1050 shorter than the default, but each
		// sprite is drawn 1700 right of its adjusted x. An element is thus checked at runOverX
		// plus 898 and shown at that x plus ox plus 1700.
		for (int i = refreshIndex[D_MISSILE]; i < array_missile.size(); i++) {
			MapElement missileMapElement = array_missile.get(i);
			getMapElementX(missileMapElement);
			if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE - 1050)
				break;
			if (MyGamePlayData.playMode == MyConstant.PlayMode.bossMode) { // boss模式下boss未被击败时跳过导弹
				if (!MyGamePlayData.isBossBeKill) {
					// The skipped missile is consumed and the method returns, so at most one
					// missile is skipped per call; the rest wait for the next call.
					refreshIndex[D_MISSILE]++;
					return;
				}
			}
			getMapElementData(missileMapElement);
			x = x + ox;
			y = y + oy;
			// The effect from getGAp(41) is created first and then moved to the sprite's position
			// offset by playMap's x.
			GParticleSprite taiyan = MyParticleTools.getGAp(41).create(getX() + 100, getY(),
					MyRankMap.group_particle1_stop);
			MyPoolSprite bulutao = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, x + 1700, y, null, D_MISSILE,
					taiyan);
			// A positive score marks a missile not yet dodged; remove_object sets it to 0 when it
			// counts the dodge.
			bulutao.setScore(10);
			taiyan.setPosition(bulutao.getX() + MyRank.playMap.getX(), bulutao.getY()); // 导弹
			mapObject.addActor(bulutao);

			refreshIndex[D_MISSILE]++;
		}

	}

	// 陷阱 刷新
	private void refresh_trap() {
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_TRAP]; i < array_trap.size(); i++) {
				MapElement trapMapElement = array_trap.get(i);
				getMapElementX(trapMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(trapMapElement);
				x = x + ox;
				y = y + oy;
				// Trap animation name is imgName, then the trap style id, then _0; a trap named
				// spike with style 2 would use spike2_0. The sprite sits 8 below the adjusted y.
				String enemyName = imgName + trapId + "_0";
				MyPoolSprite mapobj = MyPoolSprite.getInstance(ANIMATION_NAME[0], enemyName, x, y - 8, null, D_TRAP);
				mapObject.addActor(mapobj);
				refreshIndex[D_TRAP]++;
			}
		}

	}

	// 上下楼梯 刷新
	private void refresh_escalator() {
		// The only refresh tied to phase 3, the same phase as remove_escalator. Images are placed
		// at the raw element position in the escalator layer.
		if (indexRefresh == 3 || indexRefresh == 0) {
			for (int i = refreshIndex[D_ESCALATOR]; i < array_escalator.size(); i++) {
				MapElement escalatorMapElement = array_escalator.get(i);
				getMapElementX(escalatorMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(escalatorMapElement);
				MyPoolImage escalatorPoolImage = MyPoolImage.getInstance(
						MyAssets.mapObjectsAtlas.findRegion(imgName), x, y, 0, new float[] { offsetX, offsetY, width,
								height }, D_ESCALATOR);
				escalator.addActor(escalatorPoolImage);
				refreshIndex[D_ESCALATOR]++;
			}
		}

	}

	// 敌人 刷新
	private void refresh_enemy() {
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_ENEMY]; i < array_enemy.size(); i++) {
				MapElement enemyMapElement = array_enemy.get(i);
				getMapElementX(enemyMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(enemyMapElement);
				x = x + ox;
				y = y + oy;
				// Elements named enemy take the enemy style id and all other names take the
				// tall-enemy id, so enemy with id 3 gives enemy3.
				if (!imgName.equals("enemy")) {
					enemyName = imgName + enemyTallId;
				} else {
					enemyName = imgName + enemyId;
				}
				MyPoolSprite mapobj = MyPoolSprite.getInstance(ANIMATION_NAME[0], enemyName, x, y, null, D_ENEMY);
				mapobj.setScore(50); // 敌人的分数
				mapObject.addActor(mapobj);
				refreshIndex[D_ENEMY]++;
			}
		}

	}

	// 金币 刷新
	private void refresh_coinLump() {
		// A coin-lump element names a layout in MyData.coinLumpData. Each coin of the layout
		// becomes its own sprite at the lump position plus that coin's offset.
		if (indexRefresh == 2 || indexRefresh == 0) {
			for (int i = refreshIndex[D_COIN]; i < array_cionLump.size(); i++) {
				MapElement CoinLumpMapElement = array_cionLump.get(i);
				getMapElementX(CoinLumpMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(CoinLumpMapElement);
				CoinLumpData cld = MyData.coinLumpData.get(imgName);
				// The wrap is checked before use, so each lump gets a value from 0 to 99 and the
				// 101st lump reuses 0.
				if (coinLumpIndex >= 100)
					coinLumpIndex = 0;
				float[] clip = new float[] { 0, 0, 0, 0 };
				for (int j = 0; j < cld.coinData.length; j++) {
					int coinId = cld.coinData[j].id;
					float coinX = x + cld.coinData[j].x;
					float coinY = y + cld.coinData[j].y;
					MapObjectData mod = MyData.coinData.get(coinId);
					// These locals shadow the fields of the same name, so this.imgName in the call
					// below is still the lump name.
					String imgName = mod.imageName;
					int coinType = mod.type;
					int width = mod.width;
					int height = mod.height;
					int ox = mod.ox;
					int oy = mod.oy;
					// The clip starts at the negated coin offset, while the sprite position adds
					// the same offset.
					clip[0] = -ox;
					clip[1] = -oy;
					clip[2] = width;
					clip[3] = height;
					MyPoolSprite cionLumps = MyPoolSprite.getInstance(ANIMATION_NAME[0], imgName, coinX + ox, coinY
							+ oy, clip, D_COIN, this.imgName, false, coinLumpIndex);
					// The coin's type is stored as its score.
					cionLumps.setScore(coinType);
					mapObject.addActor(cionLumps);
				}
				coinLumpIndex++;
				refreshIndex[D_COIN]++;
			}
		}
	}

	// 吊挂 刷新
	private void refresh_hang() {
		// Hanging pieces use the same style suffix rule as steep hills, without the 4-to-3
		// substitution.
		if (indexRefresh == 1 || indexRefresh == 0) {
			for (int i = refreshIndex[D_HANG]; i < array_hang.size(); i++) {
				MapElement hangMapElement = array_hang.get(i);
				getMapElementX(hangMapElement);
				if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE)
					break;
				getMapElementData(hangMapElement);
				if (floorAndHangId == 1) {
					hangName = imgName;
				} else if (floorAndHangId == 2) {
					hangName = imgName + "a";
				} else if (floorAndHangId == 3) {
					hangName = imgName + "b";
				} else {
					hangName = imgName + "c";
				}

				MyPoolImage hang = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion(hangName), x, y, 0,
						new float[] { offsetX, offsetY, width, height }, D_HANG);
				floor.addActor(hang);
				refreshIndex[D_HANG]++;
			}
		}

	}

	// 地面 刷新
	private void refresh_Floor() {
		// Ground pieces refresh in phase 1 or 0, and on every call with a lookahead 380 longer
		// while the role is dead.
		if (indexRefresh == 1 || indexRefresh == 0 || MyGamePlayData.role.getDead()) {

			for (int i = refreshIndex[D_FLOOR]; i < array_floor.size(); i++) {
				MapElement mapFloor = array_floor.get(i);
				getMapElementX(mapFloor);
				if (MyGamePlayData.role.getDead()) {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE + 380) {
						break;
					}
				} else {
					if (x > MyRank.playMap.getRunOverX() + REFRESHRANGE) {
						break;
					}
				}

				getMapElementData(mapFloor);

				// On maps other than ground the style id is ignored: pieces 14 and 16 use texture
				// 14, and pieces 15 and 17 use 14b.
				if (MyGamePlayData.mapType != MyConstant.MapType.ground) {
					if (imgName.equals("14") || imgName.equals("16")) {
						floorName = "14";
					}
					if (imgName.equals("15") || imgName.equals("17")) {
						floorName = "14b";
					}
				} else {
					// On ground maps the style suffix applies and piece 4 uses piece 3's texture,
					// so style 2 turns 4 into 3a.
					if (floorAndHangId == 1) {
						floorName = imgName;
						if (floorName.equals("4")) {
							floorName = "3";
						}
					} else if (floorAndHangId == 2) {
						floorName = imgName + "a";
						if (floorName.equals("4a")) {
							floorName = "3a";
						}
					} else if (floorAndHangId == 3) {
						floorName = imgName + "b";
						if (floorName.equals("4b")) {
							floorName = "3b";
						}
					} else {
						floorName = imgName + "c";
						if (floorName.equals("4c")) {
							floorName = "3c";
						}
					}
				}

				MyPoolImage floorPoolImage = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion(floorName), x,
						y, 0, new float[] { offsetX, offsetY, width, height }, D_FLOOR);
				floor.addActor(floorPoolImage);

				refreshIndex[D_FLOOR]++;
			}
		}

	}

	// 删除移出屏幕的地图元素
	private void remove_floor() {
		// Culls from the front only. While the first child's x, plus this group's x and
		// getArea(2), is below -50, that child is freed; the first piece that fails the test stops
		// the loop, and pieces behind it stay. free() has to detach the image from floor, or the
		// loop keeps seeing the same child.
		SnapshotArray<Actor> floorGroupSnapshotArray = floor.getChildren();
		while (floorGroupSnapshotArray.size > 0) {
			final MyPoolImage poolImage = (MyPoolImage) floorGroupSnapshotArray.get(0);
			if (getX() + poolImage.getX() + poolImage.getArea(2) < -50) {
				poolImage.free();
			} else {
				break;
			}
		}

	}

	private void remove_object() {
		SnapshotArray<Actor> objGroupSnapshotArray = mapObject.getChildren();
		// Scans every sprite instead of stopping at the first one still on screen.
		for (int i = 0; i < objGroupSnapshotArray.size; i++) {
			final MyPoolSprite poolSprite = (MyPoolSprite) objGroupSnapshotArray.get(i);
			// Counts one dodge for the duodaodan task when a missile that still carries a score
			// has its far end past the role's left edge. The far end is x plus getArea(0) and
			// getArea(2), and zeroing the score stops a second count.
			if (poolSprite.getFlag() == D_MISSILE && poolSprite.getScore() > 0
					&& getX() + poolSprite.getX() + poolSprite.getArea(0) + poolSprite.getArea(2) < MyGamePlayData.role
							.getX() - MyGamePlayData.role.getW() / 2) {
				MyRank.judgeTask.setNum(MyJudgeTask.TaskType.duodaodan, 1); // 躲导弹
				poolSprite.setScore(0);
			}
			// A sprite is freed once that end is left of the screen edge; the i-- assumes free()
			// takes it out of the children, so the next sprite moves into slot i.
			if (getX() + poolSprite.getX() + poolSprite.getArea(0) + poolSprite.getArea(2) < 0) {
				poolSprite.free();
				i--;
			}
		}

	}

	private void remove_escalator() {
		SnapshotArray<Actor> escalatorGroupSnapshotArray = escalator.getChildren();
		for (int i = 0; i < escalatorGroupSnapshotArray.size; i++) {
			final MyPoolImage poolImage = (MyPoolImage) escalatorGroupSnapshotArray.get(i);
			// Stair images are detached from escalator explicitly and then freed once their x plus
			// getArea(2) is left of the screen edge.
			if (getX() + poolImage.getX() + poolImage.getArea(2) < 0) {
				escalator.removeActor(poolImage);
				poolImage.free();
				i--;
			}
		}

	}

	/**
	 * Returns every spawned actor to its pool and empties all type lists. Each while loop relies
	 * on free() removing the child from its group.
	 */
	public void freeMap() {
		SnapshotArray<Actor> objGroupSnapshotArray = mapObject.getChildren();
		while (objGroupSnapshotArray.size > 0) {
			((MyPoolSprite) objGroupSnapshotArray.get(0)).free();
		}

		SnapshotArray<Actor> floorGroupSnapshotArray = floor.getChildren();
		while (floorGroupSnapshotArray.size > 0) {
			((MyPoolImage) floorGroupSnapshotArray.get(0)).free();
		}

		SnapshotArray<Actor> escalatorGroupSnapshotArray = escalator.getChildren();
		while (escalatorGroupSnapshotArray.size > 0) {
			((MyPoolImage) escalatorGroupSnapshotArray.get(0)).free();
		}

		// Next frees this group's own children, which are the layer groups added by init.
		SnapshotArray<Actor> allGroupSnapshotArray = getChildren();
		while (allGroupSnapshotArray.size > 0) {
			((GGroupEx) allGroupSnapshotArray.get(0)).free();
		}

		// Each layer is freed directly as well, which also covers any layer that is not currently
		// a child.
		mapObject.free();
		floor.free();
		escalator.free();
		array_floor.clear();
		array_hang.clear();
		array_cionLump.clear();
		array_enemy.clear();
		array_spring.clear();
		array_boss.clear();
		array_trap.clear();
		array_missile.clear();
		array_escalator.clear();
		array_item.clear();
		array_diaminds.clear();
		array_flydiaminds.clear();
		array_xuanfuti.clear();
		array_floorup.clear();
		array_floordown.clear();
		array_datanhuang.clear();
		array_huoqian.clear();
		array_huoqianpass.clear();
		array_jumpbucket.clear();
		array_movebucket.clear();
		array_column.clear();
		array_chimney.clear();
		array_colorblock.clear();
		array_accelerate.clear();
		array_biggourd.clear();
		array_steephill.clear();
		array_chimneypass.clear();
	}

	/**
	 * Finish flag placed in floor at y 0, 1700 ahead of the current run distance.
	 */
	private void addFlag() {
		flag = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("destination"),
				MyRank.playMap.getRunOverX() + 1700, 0, 2, null, 98);
		floor.addActor(flag);
	}

	private void refershBaoxiang() {
		// Chests are placed only while power is above 0 and at most 780, or at most 580 when
		// isFastGoSky() is true.
		if (!MyData.playerAbility.isFastGoSky()) {
			if (MyGamePlayData.power > 780 || MyGamePlayData.power <= 0)
				return;
		} else {
			if (MyGamePlayData.power > 580 || MyGamePlayData.power <= 0)
				return;
		}
		if (MyGamePlayData.modeType == MyConstant.ModeType.endLess) {
			// Each chest is placed once, 848 ahead of the run distance, as a 121 base image with
			// bao1, bao2 or bao3 drawn 3 to its right at y 80. Crossing several thresholds in one
			// call places several chests.
			if (!isAddBaoXiang1 && MyGamePlayData.distance >= 1600) {
				isAddBaoXiang1 = true;
				MyPoolImage home = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("121"),
						MyRank.playMap.getRunOverX() + 848, 0, 0, null, 100);
				baoXiang = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("bao1"),
						(float) (home.getX() + home.getWidth() + 3), (float) 80, 0, null, 98);
				floor.addActor(home);
				floor.addActor(baoXiang);
			}
			if (!isAddBaoXiang2 && MyGamePlayData.distance >= 2600) {
				isAddBaoXiang2 = true;
				MyPoolImage home = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("121"),
						MyRank.playMap.getRunOverX() + 848, 0, 0, null, 100);
				baoXiang = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("bao2"),
						(float) (home.getX() + home.getWidth() + 3), (float) 80, 0, null, 98);
				floor.addActor(home);
				floor.addActor(baoXiang);
			}
			if (!isAddBaoXiang3 && MyGamePlayData.distance >= 3600) {
				isAddBaoXiang3 = true;
				MyPoolImage home = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("121"),
						MyRank.playMap.getRunOverX() + 848, 0, 0, null, 100);
				baoXiang = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("bao3"),
						(float) (home.getX() + home.getWidth() + 3), (float) 80, 0, null, 98);
				floor.addActor(home);
				floor.addActor(baoXiang);
			}
		}
	}

	private void refershHistory() {
		if (MyGamePlayData.modeType == MyConstant.ModeType.endLess) {
			// Once per endless run, a marker is placed when distance reaches the saved best, with
			// a negative best treated as 0. It goes at the current run distance while that is 780
			// or less, and 1220 ahead otherwise.
			if (MyGamePlayData.distance >= Math.max(0, MyData.gameData.getMaxDistance()) && !isAddHistory) {
				isAddHistory = true;
				MyPoolImage home = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("121"),
						MyRank.playMap.getRunOverX() <= 780 ? MyRank.playMap.getRunOverX() : MyRank.playMap
								.getRunOverX() + 1220, 0, 0, null, 99);
				roleHeadbase = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("122"),
						(float) (home.getX() + home.getWidth() + 3), (float) 65, 0, null, 98);
				// The head texture name is i followed by the saved role id plus 124.
				roleHead = MyPoolImage.getInstance(
						MyAssets.mapObjectsAtlas.findRegion("i" + (MyData.gameData.getHistoryDistanceRoleId() + 124)),
						(float) (home.getX() + home.getWidth() + 21), (float) 89, 0, null, 98);
				// Origins are centred so that any later scale or rotation of these images pivots
				// on their middle.
				roleHeadbase.setOrigin(roleHeadbase.getWidth() / 2, roleHeadbase.getHeight() / 2);
				roleHead.setOrigin(roleHead.getWidth() / 2, roleHead.getHeight() / 2);

				floor.addActor(home);
				floor.addActor(roleHeadbase);
				floor.addActor(roleHead);
			}
		}

	}

	/**
	 * Wraps updateMap in a run action so it can be scheduled on an actor.
	 */
	public Action updata() {
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				updateMap();
			}

		});
	}

	public void updateMap() {

		// Style changes are applied before spawning, so the pieces spawned in this call already
		// use them.
		changeMapObject();
		// The phase steps 1, 2, 3, 1 each time runOverX has moved 80 or more past the last change.
		// Starting from 0, runOverX 85 gives phase 1, 165 phase 2, 245 phase 3 and 325 phase 1
		// again.
		if (MyRank.playMap.getRunOverX() != 0 && MyRank.playMap.getRunOverX() - tempRefreshDistance >= 80) {
			tempRefreshDistance = MyRank.playMap.getRunOverX();
			indexRefresh++;
			if (indexRefresh == 4)
				indexRefresh = 1;
			remove = true;
		}
		// A run distance of exactly 0 returns to the start phase, in which every gated refresh
		// runs.
		if (MyRank.playMap.getRunOverX() == 0) {
			indexRefresh = 0;
			tempRefreshDistance = 0;
		}
		// Each phase change culls one layer once: floor in phase 1, objects in phase 2 and
		// escalators in phase 3.
		if (remove && indexRefresh == 1) {
			remove_floor();
			remove = false;
		}
		if (remove && indexRefresh == 2) {
			remove_object();
			remove = false;
		}
		if (remove && indexRefresh == 3) {
			remove_escalator();
			remove = false;
		}
		// These floor-layer refreshes run even after the finish line has been reached.
		refresh_Floor();
		refershsteephill();
		refresh_xuanfuti();
		refresh_escalator();
		refresh_floorup();
		refresh_floordown();

		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			// The GourdLegend finish comes once runOverX reaches the task length times 50 minus
			// 1500, so length 100 gives 3500. At that point the flag is placed and all other
			// spawning stops.
			if (!addTaskOver && MyRank.playMap.getRunOverX() >= MyRank.generalModeTask.getLength() * 50 - 1500) {
				addTaskOver = true;
				addFlag();
			}

		}

		if (!addTaskOver) {
			refresh_hang();
			refershbiggourd();
			refresh_huoquan();
			refresh_huoquanpass();
			refershHistory();
			refershBaoxiang();
			refershaccelerate();
			refresh_coinLump();
			refresh_item();
			refresh_enemy();
			refresh_diaminds();
			refresh_flydiaminds();
			refresh_spring();
			refresh_trap();
			refresh_boss();
			refershjumpbucket();
			refershmovebucket();
			refershcolumn();
			refresh_colorblock();
			refresh_missile();
		} else {
			// After the finish, the flag is re-added once a floor or stair image lies right of it.
			// addActor on its own parent moves the flag to the end of floor's children, so it
			// draws over those pieces.
			if (!isAddFlag) {
				for (int i = 0; i < floor.getChildren().size; i++) {
					MyPoolImage floorA = (MyPoolImage) floor.getChildren().get(i);
					if ((floorA.getFlag() == D_FLOOR || floorA.getFlag() == D_ESCALATOR)
							&& floorA.getX() > flag.getX()) {
						floor.addActor(flag);
						isAddFlag = true;
						break;
					}
				}
			}
		}

	}

}
