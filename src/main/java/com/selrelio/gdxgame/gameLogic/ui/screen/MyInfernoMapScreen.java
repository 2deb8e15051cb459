/*
 * Builds and runs the inferno level map: a sideways-scrolling strip of five panels with up to
 * thirty level buttons, earned stars, boss animations on each opened fifth level, paid locks on
 * levels 11 and 21, and three treasure boxes unlocked by total stars. init sums the stars into
 * starNum first, because initMap, addBox and initMenu read it, then puts group_map and the fixed
 * overlay into the root group on the map layer. One MyInputListener on the root group acts on the
 * touched actor's name to start a level, switch screens, or open and settle the diamond unlock
 * panel. Box taps open a reward overlay on the top layer that, when enough stars are held, marks
 * the reward and box as owned and saves the record.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

//游戏地图
public class MyInfernoMapScreen extends GScreen {
	/**
	 * group is the root; group_map scrolls; group_static stays fixed; group_box and group_boxOpen
	 * are rebuilt in place each time they are shown.
	 */
	private Group group_map, group_static, group_box, group_boxOpen, group;
	/**
	 * starNum is computed once in init and not refreshed after unlocks; openStarNum and openRankID
	 * carry the pending unlock from the actor10/actor20 tap to the promptyes tap.
	 */
	private int starNum, rewardType, openStarNum, openRankID;
	/**
	 * X of the last opened level button, used to pick the starting scroll position.
	 */
	private float mapOffx;
	/**
	 * Shared particle group placed on the map; promptyes replaces it with a new group attached to
	 * the root group instead.
	 */
	private GEffectGroup effect;

	@Override
	public void init() {
		GMain.payInter.setGDT(1);
		// exitAction lets the back key leave only while backNum is below 1, so resetting it allows
		// one back-key exit per visit.
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());

		effect = new GEffectGroup();

		// starNum starts at the field default 0 and must be filled before the init calls below,
		// which compare against it and display it.
		for (int i = 0; i < MyData.gameData.getInfernoStar().length; i++) {
			starNum += MyData.gameData.getInfernoStar()[i];
		}

		initMap();
		initMenuBar();
		initMenu();
		initLibao();
		// Added after initMap so the particles draw above the map actors.
		group_map.addActor(effect);
		// Added last so the star counter and shop buttons draw above the scrolling map.
		group.addActor(group_static);

		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyInferno;

		// Avoids pushing the same screen twice in a row when coming back; the list must already
		// hold an entry or get(-1) throws.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID)
					MyUITools.list_screen.add(MyUITools.screenCurrentID);
	}

	private void initMap() {
		group_map = new Group();

		// Lookup tables of region codes: button style by the level's image index, star graphic by
		// star position, background by panel.
		int[] mapBtnCode = { 334, 335, 336 };
		int[] star = { 511, 512, 513 };
		int[] petal = { 573, 574, 575, 576, 577 };

		// Five 848-wide panels side by side give the 4240 total width that the move listener is
		// given below.
		for (int i = 0; i < 5; i++) {
			MyImage map = new MyImage(petal[i], i * 848, 0, 0, Touchable.disabled);
			map.setCanDrawOutside(true);
			map.setTouchable(Touchable.enabled);
			group_map.addActor(map);
		}

		// Placed at the centre of the third panel: 424 + 848 * 2 = 2120.
		MyParticleTools.getUIp(24).create(424 + 848 * 2, 240, effect);

		for (int i = 0; i < 30; i++) {
			// Level 0 is forced open in the saved data so the player always has a start, which
			// also keeps i - 1 valid in the scroll search below.
			if (i == 0)
					MyData.gameData.getInfernoOpen()[i] = 1;
			// The image name must parse to 0, 1 or 2 to index mapBtnCode.
			int beijg = Integer.parseInt(MyData.infernoMapPlace.get(i).getImgName());

			int x = MyData.infernoMapPlace.get(i).getX();
			int y = MyData.infernoMapPlace.get(i).getY();

			// Unopened levels get no button or stars, though their number label is still drawn by
			// the next loop.
			if (MyData.gameData.getInfernoOpen()[i] == 0)
					continue;
			// The name "inferno" + i is what touchUp parses to pick the level.
			MyImgButton bt_temp = new MyImgButton(MyAssetsTools.getRegion(mapBtnCode[beijg]), x, y, "inferno" + i,
							0);
			bt_temp.setCanDrawOutside(true);
			group_map.addActor(bt_temp);

			// One star per earned star, up to three since star has three entries; x offset (j - 1)
			// * 26 gives -26, 0, +26, and the middle star sits 5 px higher (100 against 95).
			for (int j = 0; j < MyData.gameData.getInfernoStar()[i]; j++) {
				MyImage star_temp = new MyImage(MyAssetsTools.getRegion(star[j]), bt_temp.getX() + bt_temp.getWidth()
					/ 2 + (j - 1) * 26, bt_temp.getY() + (j != 1 ? 95 : 100), 4, true);
				star_temp.setOrigin(star_temp.getWidth() / 2, star_temp.getHeight() / 2);
				star_temp.setScale(0.3f);
				group_map.addActor(star_temp);
			}
		}

		for (int i = 0; i < 30; i++) {
			int x = MyData.infernoMapPlace.get(i).getX();
			int y = MyData.infernoMapPlace.get(i).getY();
			GNumSprite num_temp = new GNumSprite(MyAssetsTools.getRegion(412), i + 1, "", -4, 4);
			num_temp.setPosition(x + 36, y + 10);
			// Every fifth level shows a boss instead of a number.
			if ((i + 1) % 5 != 0) {
				group_map.addActor(num_temp);
			}
		}

		for (int i = 0; i < 30; i++) {
			int x = 0;
			int y = 0;
			if (MyData.gameData.getInfernoOpen()[i] == 0)
					continue;

			// _ID = (i + 1) / 5 - 1, so level index 9 gives boss 1 and index 29 gives boss 5; for
			// i below 30 every _ID hits a case, with hard-coded spots and scales per boss.
			if ((i + 1) % 5 == 0 && MyData.gameData.getInfernoOpen()[i] != 0) {
				int _ID = (i + 1) / 5 - 1;
				float scale = 0;
				float addX = 0;
				float addY = 0;

				SpineActor ceO = new SpineActor(MyUITools.bossSpine[_ID]);
				ceO.setAnimation(0, "move", true);

				switch (_ID) {
					case 0:
						scale = 0.5f;
						x = 718;
						y = 330;
						addX = 30;
						addY = 20;
						break;
					case 1:
						scale = 0.8f;
						x = 1491;
						y = 242;
						addX = 35;
						addY = 20;
						break;
					case 2:
						scale = 0.8f;
						x = 2056;
						y = 344;
						addX = 30;
						addY = 20;
						break;
					case 3:
						scale = 0.5f;
						x = 2818;
						y = 162;
						addX = 30;
						addY = 20;
						break;
					case 4:
						scale = 0.5f;
						x = 3492;
						y = 218;
						addX = 40;
						addY = 30;
						break;
					case 5:
						scale = 0.5f;
						x = 4112;
						y = 167;
						addX = 30;
						addY = 20;
						break;
					default:
						break;
				}

				ceO.setScale(scale);
				ceO.setPosition(x + addX, y + addY);
				group_map.addActor(ceO);
			}
		}

		for (int i = 0; i < 30; i++) {
			int x = MyData.infernoMapPlace.get(i).getX();
			int y = MyData.infernoMapPlace.get(i).getY();
			// Indexes 10 and 20 are gated by getBigInfernoOpen()[1] and [2]; while locked they get
			// a particle and an invisible 60x60 touch actor, named by index so promptyes can find
			// and remove them.
			if (i == 10 || i == 20) {
				if (MyData.gameData.getBigInfernoOpen()[i / 10] == 0) {
					MyImage lock = new MyImage(MyAssetsTools.getRegion(11 * 30 + 7), x + 29, y + 30, 4,
									true);
					lock.setName("lock" + i);
					// 粒子效果
					MyParticleTools.getUIp(2).create(x + 29, y + 34, group_map).setName("particle" + i);
					Actor actor = new Actor();
					actor.setBounds(x, y, 60, 60);
					actor.setTouchable(Touchable.enabled);
					actor.setName("actor" + i);
					group_map.addActor(actor);
				}
			}
		}

		// Drag scrolling over the full 848 * 5 width.
		group_map.addListener(MyUItools
						.getMoveListener(group_map, 848 * 5, 848, 15, true));

		// Boxes are added after the level actors so they draw on top.
		initBox();
		group.addActor(group_map);

		// Stops at the first unopened level and takes the X of the one before it.
		for (int i = 0; i < 31; i++) {
			if (MyData.gameData.getInfernoOpen()[i] == 0) {
				mapOffx = MyData.infernoMapPlace.get(i - 1).getX();
				break;
			}
		}

		// Clamping to 3992 caps the scroll at -(3992 - 600) = -3392, which is 4240 - 848, so the
		// last panel's edge meets the screen edge; otherwise the level sits 600 px from the left,
		// e.g. X 1200 gives moveTo(-600), and X below 600 gives 0.
		mapOffx = Math.min(3992f, mapOffx);
		group_map.addAction(Actions.moveTo((-Math.max(0, mapOffx - 600)), 0));
	}

	private void initBox() {
		// Reused after a reward is taken, so the old box actors are detached and cleared before
		// rebuilding.
		if (group_box == null) {
			group_box = new Group();
		} else {
			group_box.remove();
			group_box.clear();
		}

		// Arguments are map x, y, stars needed (30, 60, 90) and box index.
		addBox(group_box, 573 + 192, 105, 30, 0);
		addBox(group_box, 1485 + 753, 150, 60, 1);
		addBox(group_box, 2523 + 1202, 215, 90, 2);

		group_map.addActor(group_box);
	}

	/**
	 * The group parameter hides the root-group field inside this method.
	 */
	private void addBox(final Group group, final float x, final float y,
	                    final int hit, final int ID) {
		// Region 338 for a closed box, 341 for an opened one.
		MyImgButton img = new MyImgButton(
						MyAssetsTools.getRegion(!MyData.gameData.getInfernoBXopen()[ID] ? 338
										: 341), x, y, "bx" + ID, 4);
		// Bobs forever: up 5 px and down 5 px over 0.7 s each with a sine ease, then a 0.1 s
		// pause.
		img.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, 5f, 0.7f, Interpolation.sine),
										Actions.moveBy(0, -5f, 0.7f, Interpolation.sine),
										Actions.delay(0.1f))));
		group.addActor(img);
		if (!MyData.gameData.getInfernoBXopen()[ID]) {
			// With enough stars a "can open" marker bobs above the box; otherwise a hint with the
			// required star count is shown.
			if (hit <= starNum) {
				MyImage canOpen = new MyImage(MyAssetsTools.getRegion(340), x, 20 + y, 4);
				canOpen.addAction(
								Actions.repeat(
												-1,
												Actions.sequence(
																Actions.moveBy(0, 5f, 0.7f,
																				Interpolation.sine),
																Actions.moveBy(0, -5f, 0.7f,
																				Interpolation.sine),
																Actions.delay(0.1f))));
				group.addActor(canOpen);
			} else {
				MyImage hintText = new MyImage(MyAssetsTools.getRegion(339), x, 70 + y, 4);
				GNumSprite hintNum = new GNumSprite(407, hit, 0, (byte) 4);
				hintNum.setPosition(hintText.getX() - 7, hintText.getY());
				group.addActor(hintText);
				group.addActor(hintNum);
			}
		}

		// touchUp is replaced without calling super, so box taps skip the name dispatch.
		img.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
			                         int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
			                    int button) {
				int roleID = 0, mountID = 0;
				// roleID equals ID for all three boxes, so showBoxOpen's rewardID is the box
				// index; mountID only ends up in the rewardType field.
				switch (ID) {
					case 0:
						roleID = 0;
						mountID = 0;
						break;
					case 1:
						roleID = 1;
						mountID = 0;
						break;
					case 2:
						roleID = 2;
						mountID = 1;
						break;
				}
				// Opens the overlay even for an already opened box; isGet is true whenever the
				// stars suffice.
				showBoxOpen(starNum >= hit,
								roleID, mountID);
			}
		});
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
		                         int pointer, int button) {
			// Claiming only pointer 0 means touchUp fires only for the first finger.
			if (pointer == 0)
					return true;
			return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
		                    int button) {
			String name = event.getTarget().getName();
			// Actors without a name are ignored.
			if (name == null || pointer > 1)
					return;
			if (name.contains("inferno")) {
				GSound.playSound(63);
				// "inferno" is seven characters, so "inferno4" yields 4 and a one-based rank ID of
				// 5.
				MyGamePlayData.infernoRankID = Integer.parseInt(name.substring(7, name.length())) + 1;
				System.out.println("======" + MyGamePlayData.infernoRankID);
				System.out.println(name.substring(7, name.length()));
				setScreen(new MyGamePrepareScreen());
			}
			if (name.equals("back")) {
				exitAction(false);
			} else if (name.equals("shop")) { // 转到商店页面
				GSound.playSound(63);
				MyShopDialog.positionID = 0;
				setScreen(new MyShopScreen());
			} else if (name.equals("treasure")) {
				GSound.playSound(63);
				setScreen(new MyTreasureScreen());
			} else if (name.equals("mission")) {
				setScreen(new MyTaskScreen());
			} else if (name.equals("power")) {
				MyShopDialog.positionID = 3;
				setScreen(new MyShopScreen());
			} else if (name.equals("gold")) {
				MyShopDialog.positionID = 1;
				setScreen(new MyShopScreen());
			} else if (name.equals("diamond")) {
				MyShopDialog.positionID = 2;
				setScreen(new MyShopScreen());
			} else if (name.equals("actor10")) {
				GSound.playSound(63);
				// Stars still missing for level 11 (28 needed); e.g. 20 stars leaves 8 missing,
				// priced 8 * 5 = 40 diamonds.
				openStarNum = Math.max(0, 28 - starNum);
				initUnlockPanel(openStarNum);
				openRankID = 10;
			} else if (name.equals("actor20")) {
				GSound.playSound(63);
				openStarNum = Math.max(0, 58 - starNum);
				initUnlockPanel(openStarNum);
				openRankID = 20;
			} else if (name.equals("promptno")  || name.equals("promptcancel")) {
				GSound.playSound(64);
				// Shrinks the panel over 0.3 s, then removes the whole overlay including the dim
				// layer; returning true runs the removal once.
				ScaleToAction actionOut = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction actionOut2 = new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						group.findActor("groupUnlockAll").remove();
						return true;
					}
				};
				group.findActor("groupUnlock").addAction(Actions.sequence(actionOut, actionOut2));
			} else if (name.equals("promptyes")) {
				// Five diamonds per missing star; with enough stars the price is 0 and the unlock
				// is free.
				boolean noMoney = MyData.gameData.getDiamond() < openStarNum * 5;
				if (!noMoney) {
					MyData.gameData.addDiamonds(-openStarNum * 5);
					GSound.playSound(14);
					MyHit.hint("恭喜你解锁关卡", Color.WHITE, 75);
					// openRankID / 10 gives index 1 or 2, the same slot initMap checks.
					MyData.gameData.getBigInfernoOpen()[openRankID / 10] = 1;
					GRecord.writeRecord(0, MyData.gameData);
					group.findActor("actor" + openRankID).remove();
					// The particle lives in group_map, so adding the map's scroll offset converts
					// its X to root-group coordinates for the new effect; Y needs no change since
					// the map only moves sideways.
					float pWX = group_map.getX() + group.findActor("particle" + openRankID).getX();
					float pWY = group.findActor("particle" + openRankID).getY();
					effect = new GEffectGroup();
					MyParticleTools.getUIp(3).create(pWX, pWY, effect);
					group.addActor(effect);
					group.findActor("particle" + openRankID).remove();
					GSound.playSound(29);
				} else {
					GSound.playSound(63);
					MyHit.hint("勾玉不足", Color.WHITE, 75);
					MyUITools.lockOfDiam();
				}

				// The panel closes whether or not the purchase went through.
				ScaleToAction actionOut = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction actionOut2 = new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						group.findActor("groupUnlockAll").remove();
						return true;
					}
				};
				group.findActor("groupUnlock").addAction(Actions.sequence(actionOut, actionOut2));
			}
			super.touchUp(event, x, y, pointer, button);
		}
	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		// Detaches and empties the root group, then clears every stage layer.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	// 返回上一个界面
	@Override
	public void exitAction(boolean isBackKey) {
		// A tap on back always exits; the back key exits only once per visit. The current entry is
		// popped and the new last entry is the target, so the list needs at least two entries.
		if (backNum < 1 || !isBackKey) {
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			MyUITools.goBack(this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
			if (isBackKey) {
				backNum++;
			}
		}
	}

	private void initMenuBar() {
		MyMenuBar bar = new MyMenuBar() {};
		// Added to the root group below group_static, which is added later.
		group.addActor(bar);
	}

	private void initMenu() {
		group_static = new Group();
		MyMenuBar bar = new MyMenuBar() {
		};
		bar.setName("menuBar");
		group_static.addActor(bar);
		MyImage star_bg = new MyImage(MyAssetsTools.getRegion(386), 40 + 40, -32,
						4);
		star_bg.setName("starFrame");
		// Starts off-screen at y -32 and bounces up 480 px into view in 0.3 s; the number below
		// follows the same motion.
		star_bg.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));
		GNumSprite num_star = new GNumSprite(MyAssetsTools.getRegion(387),
						starNum, "", -3, 4);
		num_star.setName("starNum");
		num_star.setPosition(90, -32);
		num_star.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));
		group_static.addActor(star_bg);
		group_static.addActor(num_star);
	}

	private void initLibao() {
		Group groupLibao = new Group();
		ParallelAction actionOut = Actions.parallel(
						Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingIn),
						Actions.alpha(1f, 0.3f, Interpolation.pow5In));
		MyImgButton bt_baoxiang = new MyImgButton(
						MyAssetsTools.getRegion(207), 730, 430 + 6, "treasure",
						4);
		MyImgButton bt_shangcheng = new MyImgButton(
						MyAssetsTools.getRegion(208), 810, 440, "shop",
						4);

		// Starts transparent and fades to full alpha over 0.3 s.
		groupLibao.setColor(1f, 1f, 1f, 0f);
		groupLibao.addAction(actionOut);

		MyParticleTools.getUIp(14).create(bt_shangcheng.getX(), bt_shangcheng.getY(), group_static);

		// The treasure button and its particle appear only when getAB() is nonzero; the shop
		// button always appears.
		if(GMain.payInter.getAB() != 0){
			MyParticleTools.getUIp(15).create(bt_baoxiang.getX() , bt_baoxiang.getY(), group_static);
			groupLibao.addActor(bt_baoxiang);
		}

		groupLibao.addActor(bt_shangcheng);
		group_static.addActor(groupLibao);

	}

	public void showBoxOpen(Boolean isGet, int rewardID, int rewardType) {
		// Rebuilt on each open: any previous overlay is detached and cleared first.
		if (group_boxOpen == null) {
			group_boxOpen = new Group();
		} else {
			group_boxOpen.remove();
			group_boxOpen.clear();
		}

		GSound.playSound(65);
		GEffectGroup effect = new GEffectGroup();
		// Gives names inside the overlay the same dispatch; the touchable full-screen image 578
		// stops taps from reaching the map below.
		group_boxOpen.addListener(new MyInputListener());
		MyImage image = new MyImage(578, 0, 0, 0, Touchable.enabled);
		group_boxOpen.addActor(image);

		group_boxOpen.addActor(effect);
		int name = 0;
		String inset = null;
		// rewardID 0 grants role 1, 1 grants role 2, 2 grants mount 2, and each saves at once when
		// isGet; any other value leaves name 0 and inset null.
		switch (rewardID) {
			case 0:
				if (isGet) {
					MyData.gameData.getRolePurchased()[1] = true;
					MyData.gameData.getInfernoBXopen()[0] = true;
					GRecord.writeRecord(0, MyData.gameData);
				}
				name = MyUITools.roleName[1];
				inset = MyUITools.roleInset[1];
				break;
			case 1:
				if (isGet) {
					MyData.gameData.getRolePurchased()[2] = true;
					MyData.gameData.getInfernoBXopen()[1] = true;
					GRecord.writeRecord(0, MyData.gameData);
				}
				name = MyUITools.roleName[2];
				inset = MyUITools.roleInset[2];
				break;
			case 2:
				if (isGet) {
					MyData.gameData.getMountPurchased()[2] = true;
					MyData.gameData.getInfernoBXopen()[2] = true;
					GRecord.writeRecord(0, MyData.gameData);
				}
				name = MyUITools.mountName[2];
				inset = MyUITools.mountInset[2];
				break;
		}
		this.rewardType = rewardType;
		MyImage imgName = new MyImage(name, 424, 50, 4);
		imgName.setScale(0);
		imgName.setOrigin(imgName.getWidth() / 2, imgName.getHeight() / 2);
		imgName.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));
		group_boxOpen.addActor(imgName);

		SpineActor ceO = new SpineActor(inset);
		ceO.setAnimation(0, "animation", true);
		ceO.setPosition(424, 240 + 10);
		ceO.setScale(0);
		ceO.setOrigin(ceO.getWidth() / 2, ceO.getHeight() / 2);
		ceO.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));

		group_boxOpen.addActor(ceO);

		MyImgButton bt_sure = new MyImgButton(MyAssetsTools.getRegion(50), 424,
						410 + 30, "Sure", 4);
		bt_sure.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
			                         int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
			                    int button) {
				// Sets the box flag and saves again, then rebuilds the boxes so the opened graphic
				// shows and the star hints go.
				if (isGet) {
					GSound.playSound(14);
					// getName also sets the purchase flag as a side effect.
					MyHit.hint("恭喜获得" + getName(rewardID),
									Color.WHITE, 25);
					MyData.gameData.getInfernoBXopen()[rewardID] = true;
					GRecord.writeRecord(0, MyData.gameData);
					initBox();
				}
				group_boxOpen.remove();
				group_boxOpen.clear();
			}
		});
		bt_sure.setColor(1, 1, 1, 0);
		bt_sure.addAction(Actions.alpha(1, 0.6f));
		group_boxOpen.addActor(bt_sure);

		MyParticleTools.getUIp(5).create(ceO.getX(), ceO.getY() - 20, effect);
		// Spawns a particle at a random spot every tenth frame; returning false keeps it running
		// until clear() drops the overlay's actions.
		group_boxOpen.addAction(new GSimpleAction() {
			int j;

			@Override
			public boolean act(float delta) {
				j++;
				if (j % 10 == 0) {
					MyParticleTools.getUIp(0).create(
									GTools.getRandom(30, 818),
									GTools.getRandom(30, 450), effect);
				}
				return false;
			}
		});

		GStage.addToLayer(GLayer.top, group_boxOpen);
	}

	/**
	 * Returns the reward's display name and marks it purchased; unknown IDs return "" and change
	 * nothing.
	 */
	private String getName(int i) {
		switch (i) {
			case 0:
				MyData.gameData.getRolePurchased()[1] = true;
				return "蝎子大王";
			case 1:
				MyData.gameData.getRolePurchased()[2] = true;
				return "金蛇夫人";
			case 2:
				MyData.gameData.getMountPurchased()[2] = true;
				return "业火麒麟";
		}
		return "";
	}


	private void initUnlockPanel(int price) {
		if (price < 0) {
			price = 0;
		}

		Group groupUnlockAll = new Group();
		groupUnlockAll.setName("groupUnlockAll");
		Group groupUnlock = new Group();
		// Origin at screen centre so the close animation shrinks toward the middle.
		groupUnlock.setOrigin(424, 240);
		groupUnlock.setName("groupUnlock");

		// Dim layer sits outside groupUnlock so it covers the 848x480 screen without scaling.
		GShapeSprite mengBan = new GShapeSprite();
		mengBan.createRectangle(true, 0, 0, 848, 480);
		mengBan.setColor(MyGamePlayData.mengBanColor);


		MyImage unlockFrame = new MyImage(MyAssetsTools.getRegion(448), 424, 255,
						4);
		MyImage unlockFrame2 = new MyImage(MyAssetsTools.getRegion(450), 424,
						115, 4);
		MyImage unlockMoney = new MyImage(MyAssetsTools.getRegion(392), 424,
						249, 4);
		// gold2 shows the missing stars, gold3 the diamond cost at five per star, matching the
		// charge in promptyes.
		GNumSprite gold2 = new GNumSprite(MyAssetsTools.getRegion(393),
						price, "", -4, 4);
		gold2.setPosition(370, 203);
		GNumSprite gold3 = new GNumSprite(MyAssetsTools.getRegion(393),
						price * 5, "", -4, 4);
		gold3.setPosition(385, 232);

		// These names are what MyInputListener dispatches on.
		MyImgButton bt_canel = new MyImgButton(MyAssetsTools.getRegion(65),
						753 - 428, 270 + 95, "promptno", 4);
		MyImgButton bt_ok = new MyImgButton(MyAssetsTools.getRegion(64),
						1208 - 668, 270 + 95, "promptyes", 4);
		MyImgButton bt_close = new MyImgButton(MyAssetsTools.getRegion(41), 1248 - 577,
						190 - 95, "promptcancel", 4);
		groupUnlockAll.addActor(mengBan);
		groupUnlock.addActor(unlockFrame);
		groupUnlock.addActor(unlockFrame2);
		groupUnlock.addActor(unlockMoney);
		groupUnlock.addActor(gold2);
		groupUnlock.addActor(gold3);

		groupUnlock.addActor(bt_close);
		groupUnlock.addActor(bt_canel);
		groupUnlock.addActor(bt_ok);
		groupUnlockAll.addActor(groupUnlock);

		group.addActor(groupUnlockAll);
	}
}
