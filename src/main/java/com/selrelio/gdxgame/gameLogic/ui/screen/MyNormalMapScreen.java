/*
 * Shows the level-select map: a horizontally scrolling map made of two images, level nodes with
 * earned stars and numbers placed from a JSON position file, a fixed layer with the menu bar,
 * total-star counter and shop/treasure buttons, and a paid unlock panel for the two gate nodes.
 * init must build map, buttons, menu and gift buttons in that order, because initButton sets
 * newRankPosition and initLibao expects group_static to exist. All taps and swipes go through
 * MyInputListener on the root group: touchDown records the start x and the current page (1 to 4),
 * and touchUp snaps the map to a neighbouring page and then acts on the name of the touched actor.
 * The unlock panel and its confirm button share openStarNum and openRankID, and isShowDialog stops
 * page snapping while the panel is open.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.spine.SpineActor;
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
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySignInDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyPosition;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.List;

public class MyNormalMapScreen extends GScreen {
	private boolean isShowDialog;
	private Group group_static;
	private Group group_map;
	private MyImage image_map;
	private MyImage image_map0;
	private Group group;
	private float newRankPosition;
	private GEffectGroup effect;
	private List<MyPosition> list_position;
	private MySignInDialog signInDialog;
	private int openRankID;
	private int screenFlag = -1;
	private int nextScreenFlag = -1;
	private int openStarNum;
	public static boolean moveFlag;
	public static boolean isMove;
	public static boolean isCanMove;
	private int starNum;

	@Override
	public void init() {
		isCanMove = true;
		backNum = 0;
		group = new Group();
		effect = new GEffectGroup();
		initMap();
		initButton();
		initMenu();
		initLibao();

		// Drag listener from the shared UI tools on the map group; its limits are derived from the
		// first map image's width.
		group_map.addListener(MyUItools.getMoveListener(group_map, image_map.getWidth() * 2 - 368 , 480 , 0, true));
		System.out.println(newRankPosition + "==");
		group.addListener(new MyInputListener());
		group.addActor(group_map);
		group.addActor(group_static);
		group_map.addActor(effect);
		MyParticleTools.getUIp(47).create(0, 480, effect);
		GStage.addToLayer(GLayer.map, group);
		// Jumps instantly to the page holding the newest open level; e.g. newRankPosition 1000
		// lies in 966..1813, so getScreenFlag1 gives 2 and the map moves to x = -966.
		group_map.addAction(Actions.moveTo(getMapPosition(getScreenFlag1(newRankPosition)), 0, 0));
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyNoramlMap;
		// Pushes this screen onto the navigation stack only when it is not already on top, so
		// coming back here does not add a duplicate entry.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		// Tutorial pointer and hint shown only while level 1 is open, level 2 is still locked and
		// the matching tutorial step is active.
		if (MyData.gameData.getRankOpen()[1] == 1 && MyData.gameData.getRankOpen()[2] == 0 && MyData.teach.isMainQuest()) {
			MyParticleTools.getUIp(55).create(165, 352, group_map).setRotation(-80);
		}
		if (MyData.teach.isPlayGame() && !MyData.teach.isRoleUp()) {
			MyData.teach.teach(165, 356);
		}
	}
	
	private void changeMapState(SpineActor actor, String state, boolean loop) {
		// The animation name is the actor's name plus "_" plus the state, played on track 0.
		actor.setAnimation(0, actor.getName() + "_" + state, loop);
	}
	
	/**
	 * Converts a page number into the map group's x offset: pages are 848 wide with a 118 gap, so
	 * page 2 is -966 and page 3 is -1932, while page 4 is fixed at -2900. Any other value,
	 * including -1, gives 0.
	 */
	private float getMapPosition(int screenFlag) {
		float x = 0;
		switch (screenFlag) {
		case 1:
			x = 0;
			break;
		case 2:
			x = -848 - 118;
			break;
		case 3:
			x = -(848 + 118) * 2;
			break;
		case 4:
			x = -2900;
			break;
		default:
			break;
		}
		return x;
	}

	@Override
	public void run() {

	}

	@Override
	public void exitAction(boolean exitKey) {
		System.out.println((backNum >= 1) + "====" + exitKey + "=====" + MySignInDialog.isSignin);
		// Parsed as (backNum >= 1 && exitKey) || isSignin: a second back-key exit, or any exit
		// while the sign-in dialog is up, is ignored.
		if (backNum >= 1 && exitKey || MySignInDialog.isSignin) {
			return;
		}
		// Pops this screen first, so after the fade goBack receives the screen that is now on top
		// of the stack.
		MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
		exitAction(null, new GSimpleAction() {
			
			@Override
			public boolean act(float delta) {
				MyUITools.goBack(MyNormalMapScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
				return true;
			}
		});
		// Counts back-key exits so that a second back press during the fade cannot pop the stack a
		// second time.
		if (exitKey) {
			backNum++;
		}
	}

	/**
	 * Fades the gift-button group and then runs the given action, or when it is null switches to
	 * nextGScreen. At the same time it drops the star counter and frame off screen and lets the
	 * menu bar run its own exit. It depends on the actors named in initLibao and initMenu.
	 */
	public void exitAction(GScreen nextGScreen, GSimpleAction action) {
		AlphaAction alpha = Actions.alpha(0, 0.3f, Interpolation.pow5Out);
		if (action == null) {
			action = new GSimpleAction() {

				@Override
				public boolean act(float delta) {
					setScreen(nextGScreen);
					return true;
				}
			};
		}
		group.findActor("groupButton").addAction(Actions.sequence(alpha, action));
		group.findActor("starNum").addAction(Actions.moveTo(780, -480, 0.3f, Interpolation.bounceOut));
		group.findActor("starFrame").addAction(Actions.moveTo(775, -480, 0.3f, Interpolation.bounceOut));
		MyMenuBar temp = (MyMenuBar) group.findActor("menuBar");
		temp.exitAction();
	}
	
	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}
	
	private void initMap() {
		group_map = new Group();

		// The second image starts at x 1874, to the right of the first, so the two together form
		// one long strip.
		image_map = new MyImage(582, 0, 0, 0, Touchable.enabled);
		image_map0 = new MyImage(583, 1874, 0, 0, Touchable.enabled);
		group_map.addActor(image_map);
		group_map.addActor(image_map0);
	}
	
	/**
	 * For each position entry, index 0 is always forced open. Entries with id 0 get a number
	 * sprite and, when open, a touchable overlay named "rank" plus the index. Entries with id 1
	 * are named the same way and are touchable only when open. newRankPosition ends as the x of
	 * the last open entry in list order.
	 */
	private void initButton() {
		int[] starNum = new int[] {511,512,513};
		Group tempStar = new Group();
		loadPosition("buttonPosition");
		for (int i = 0; i < list_position.size(); i++) {
			int tempI = i;
			if (tempI == 0) {
				MyData.gameData.getRankOpen()[tempI] = 1;
			}
			MyPosition ban = list_position.get(i);
			if (MyData.gameData.getRankOpen()[i] == 1) {
				newRankPosition = ban.getX();
			}
			TextureRegion region = MyAssetsTools.getRegion(391);
			if (ban.getId() == 0) {
				region = MyAssetsTools.getRegion(390);
			} else {
				if (MyData.gameData.getRankOpen()[tempI] == 1) {
					region = MyAssetsTools.getRegion(385);
				}
			}
			
			
			
			float x = ban.getX();
			float y = ban.getY();
			MyImage tempBagImage = new MyImage(region, x, y, 0);
			if (MyData.gameData.getRankOpen()[tempI] == 1) {
				// One star image per earned star, taken from the three-element region array, so a
				// stored star count above 3 would index past it.
				for (int j = 0; j < MyData.gameData.getRankStar()[tempI]; j++) {
					TextureRegion tempRegion = MyAssetsTools.getRegion(starNum[j]);
					// Stars sit around the node centre at offsets -26, 0 and +26. The middle one
					// is 85 up and the outer ones 80 up, plus 10 more for id-1 nodes.
					float posX = tempBagImage.getX() + tempBagImage.getWidth() / 2 + 26 * (j - 1);
					float posY = tempBagImage.getY();
					int temp = 85;
					if (j != 1) {
						temp = 80;
					}
					if (ban.getId() != 0) {
						temp += 10;
					} 
					MyImage image = new MyImage(tempRegion, posX, posY + temp, 4, true);
					image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
					image.setScale(0.3f);
					tempStar.addActor(image);
				}
			}
			if (ban.getId() == 1) {
				tempBagImage.setName("rank" + i);
				if (MyData.gameData.getRankOpen()[tempI] == 1) {
					tempBagImage.setTouchable(Touchable.enabled);
				}
			}
			tempBagImage.setCanDrawOutside(true);
			tempStar.addActor(tempBagImage);
			if (ban.getId() == 0) {
				if (MyData.gameData.getRankOpen()[tempI] == 1) {
					TextureRegion tempRegion = MyAssetsTools.getRegion(389);
					float posX = ban.getX();
					float posY = ban.getY();
					MyImage rankBg1 = new MyImage(tempRegion, posX, posY, 0);
					rankBg1.setName("rank" + i);
					rankBg1.setCanDrawOutside(true);
					rankBg1.setTouchable(Touchable.enabled);
					tempStar.addActor(rankBg1);
					
					// Entries 10 and 20 are gates: while big rank i/10 is locked they get a
					// particle named "particle" plus i and an invisible 80x80 actor named "actor"
					// plus i. That actor is added after the overlay, so it is hit first and taps
					// open the unlock panel instead of the level.
					if ((i == 10 || i == 20) && MyData.gameData.getBigRankOpen()[i / 10] == 0) {
						MyParticleTools.getUIp(48).create(tempBagImage.getX() + 37, tempBagImage.getY() + 37, tempStar).setName("particle" + i);
						Actor temp = new Actor();;
						temp.setBounds(tempBagImage.getX(), tempBagImage.getY(), 80, 80);
						temp.setTouchable(Touchable.enabled);
						temp.setName("actor" + i);
						tempStar.addActor(temp);
					}

				}
			}
			if (ban.getId() == 0) {
				TextureRegion numRegion = MyAssetsTools.getRegion(388);
				// Shows the level number i+1 on the node.
				GNumSprite numSprite = new GNumSprite(numRegion, i + 1, "", 0, 4);
				numSprite.setPosition(tempBagImage.getX() + 37, tempBagImage.getY() + 36); 
				tempStar.addActor(numSprite);
			}
		}
		group_map.addActor(tempStar);
	}
	
	private void initLibao() {
		Group tempGroup = new Group();
		tempGroup.setName("groupButton");
		MyImgButton button = new MyImgButton(MyAssetsTools.getRegion(207), 60, 115, "treasure", 4);
		MyImgButton button2 = new MyImgButton(MyAssetsTools.getRegion(208), 60, 200, "shop", 4);
		ParallelAction parallel = Actions.parallel(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingIn), Actions.alpha(1, 0.3f, Interpolation.pow5In));
		// The treasure button and its particle are added only when the payment interface reports a
		// non-zero value, and the shop button always. The group starts fully transparent and fades
		// in.
		if (GMain.payInter.getAB() != 0) {
			tempGroup.addActor(button);
		}
		tempGroup.addActor(button2);
		if (GMain.payInter.getAB() != 0) {
			MyParticleTools.getUIp(15).create(button.getX(), button.getY(), tempGroup);
		}
		MyParticleTools.getUIp(14).create(button2.getX(), button2.getY(), tempGroup);
		tempGroup.setColor(1, 1, 1, 0);
		
		tempGroup.addAction(parallel);
		group_static.addActor(tempGroup);
		
		// This parent is temporary: init later adds group_static to the root group, and scene2d
		// moves it, so the menu does not scroll with the map.
		group_map.addActor(group_static);
	}
	
	private void initMenu() {
		group_static = new Group();
		MyMenuBar menuBar = new MyMenuBar() {
			
		};
		menuBar.setName("menuBar");
		group_static.addActor(menuBar);

		// Frame and counter start just below the screen and rise 480 into view; exitAction sends
		// them back down to -480.
		MyImage frame_starNum = new MyImage(MyAssetsTools.getRegion(386), 775, -30, 4);
		frame_starNum.setName("starFrame");
		frame_starNum.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));
		// Total stars over all levels; the unlock thresholds in touchUp are compared against this
		// sum.
		for (int i = 0; i < MyData.gameData.getRankStar().length; i++) {
			starNum += MyData.gameData.getRankStar()[i];
		}
		GNumSprite starNum_sprite = new GNumSprite(MyAssetsTools.getRegion(387), starNum, "", -3, 4);
		starNum_sprite.setName("starNum");
		starNum_sprite.setPosition(780, -32);
		starNum_sprite.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));
		group_static.addActor(frame_starNum);
		group_static.addActor(starNum_sprite);
	}
	
	/**
	 * Builds the gate unlock panel: a dim full-screen rectangle plus a centred box showing the
	 * missing stars and the diamond cost, which is 5 per missing star. For example, 20 stars at
	 * gate 10 gives 8 missing and a cost of 40. The inner group's origin at 424,240 is the screen
	 * centre, so the closing scale shrinks it toward the middle. The local group hides the field,
	 * which is why the panel is added through this.group.
	 */
	private void initUnlockPanel(int unlockStarNum) {
		if (unlockStarNum < 0) {
			unlockStarNum = 0;
		}
		Group groupUnlockAll = new Group();
		groupUnlockAll.setName("groupUnlockAll");
		Group group = new Group();
		group.setOrigin(424, 240);
		group.setName("groupUnlock");
		GShapeSprite sprite = new GShapeSprite();
		sprite.createRectangle(true, 0, 0, 848, 480);
		sprite.setColor(MyGamePlayData.mengBanColor);
		MyImage bg = new MyImage(MyAssetsTools.getRegion(448), 424, 240, 4);
		MyImage bg_frame = new MyImage(MyAssetsTools.getRegion(450), 420, 100, 4);
		MyImage img_lv = new MyImage(MyAssetsTools.getRegion(392), 424, 214, 4);
		GNumSprite num_openNeed = new GNumSprite(MyAssetsTools.getRegion(393), unlockStarNum, "", -4, 4);
		num_openNeed.setPosition(370, 168);
		GNumSprite num_needStar = new GNumSprite(MyAssetsTools.getRegion(393), unlockStarNum * 5, "", -4, 4);
		num_needStar.setPosition(385, 197);
		MyImgButton button = new MyImgButton(MyAssetsTools.getRegion(65), 325, 330, "promptno", 4);
		MyImgButton button2 = new MyImgButton(MyAssetsTools.getRegion(64), 540, 330, "promptyes", 4);
		
		groupUnlockAll.addActor(sprite);
		group.addActor(bg);
		group.addActor(bg_frame);
		group.addActor(img_lv);
		group.addActor(num_openNeed);
		group.addActor(num_needStar);
		group.addActor(button);
		group.addActor(button2);
		groupUnlockAll.addActor(group);
		this.group.addActor(groupUnlockAll);
	}
	
	/**
	 * Expects the JSON to be an array of arrays of objects with id, x and y, and turns each object
	 * into one MyPosition in file order. If the file text is null, the list stays empty and no
	 * level nodes are built.
	 */
	private void loadPosition(String fileName) {
		list_position = new ArrayList<MyPosition>();
		String readPoint = GRes.getDataPath(fileName + ".json");
		JsonReader json = new JsonReader();
		String string = GRes.readTextFile(readPoint);
		if (string != null) {
			JsonValue value = json.parse(string);
			int id = 0;
			int x = 0;
			int y = 0;
			for (int i = 0; i < value.size; i++) {
				JsonValue value2 = value.get(i);
				for (int j = 0; j < value2.size; j++) {
					JsonValue value3 =value2.get(j);
					for (int j2 = 0; j2 < value3.size; j2++) {
						id = value3.getInt("id");
						x = value3.getInt("x");
						y = value3.getInt("y");
					}
					list_position.add(new MyPosition(x, y, id));
				} 
			}
		}
	}
	
	@SuppressWarnings("static-access")
	private int getScreenFlag(float x) {
		int nowScreen = -1;
		if (x >= 0) {
			return 1;
		}
		if (x >= -848 - 118) {
			return 2;
		}
		if (x >= -(848 + 118) * 2) {
			return 3;
		}
		if (x >= -2900) {
			return 4;
		}
		return nowScreen;
	}
	
	/**
	 * Classifies a content x into the 848-wide page window that contains it; values falling in a
	 * gap between windows give -1.
	 */
	private int getScreenFlag1(float x) {
		int nowScreen = -1;
		if (x >= 0 && x < 848 ) {
			return 1;
		}
		if (x >= (848 + 118) && x < (848 + 118) + 848) {
			return 2;
		}
		if (x >= (848 + 118) * 2 && x < (848 + 118) * 2 + 848) {
			return 3;
		}
		if (x >= 2900 && x < 2900 + 848) {
			return 4;
		}
		return nowScreen;
	}

	class MyInputListener extends InputListener {
		private float x1;
		private float x2;

		@SuppressWarnings("static-access")
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer starts a gesture, and only while the static isCanMove flag
			// allows it.
			if (!isCanMove || pointer != 0) {
				return false;
			}
			x1 = x;
			isMove = false;
			screenFlag = getScreenFlag(group_map.getX());
			if (screenFlag < 1) {
				screenFlag = 1;
			}
			if (screenFlag > 4) {
				screenFlag = 4;
			}
			return true;
		}

		@SuppressWarnings("static-access")
		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			x2 = x;
			if (x2 - x1 > 20) {
				if (screenFlag == 1) {
					isMove = true;
				}
			} else if (x2 - x1 < -20) {
				if (screenFlag == 4) {
					isMove = true;
				}
			}
		}

		@SuppressWarnings("static-access")
		@Override
		public void touchUp(InputEvent event, final float x, float y, int pointer, final int button) {
			String buttonName = event.getTarget().getName();
			if (!isMove) {
				x2 = x;
				if (x2 - x1 > 20) {
					nextScreenFlag = screenFlag - 1;
					if (nextScreenFlag < 1) {
						nextScreenFlag = 1;
					}
				} else if (x2 - x1 < -20) {
					nextScreenFlag = screenFlag + 1;
					if (nextScreenFlag > 4) {
						nextScreenFlag = 4;
					}
				} else {
					nextScreenFlag = screenFlag;
				}
				if (!isShowDialog) {
					group_map.addAction(Actions.moveTo(getMapPosition(nextScreenFlag), 0, 0.5f));
				}

				if (buttonName == null) {
					return;
				}
				if (pointer > 1) {
					return;
				}
				
				if (buttonName.substring(0, 4).equals("rank")) {
					GSound.playSound(63);
					// The level id is the index in the actor name plus one, so "rank7" opens level
					// 8.
					MyGamePlayData.generalModeRankID = Integer.parseInt(buttonName.substring(4, buttonName.length())) + 1;
					setScreen(new MyGamePrepareScreen());
				}
				if (buttonName.equals("back")) {
					exitAction(true);
				} else if (buttonName.equals("power")) {
					MyShopDialog.positionID = 3;
					setScreen(new MyShopScreen());
				} else if (buttonName.equals("gold")) {
					MyShopDialog.positionID = 1;
					setScreen(new MyShopScreen());
				} else if (buttonName.equals("diamond")) {
					MyShopDialog.positionID = 2;
					setScreen(new MyShopScreen());
				} else if (buttonName.equals("mission")) {
					setScreen(new MyTaskScreen());
				} else if (buttonName.equals("shop")) {
					GSound.playSound(63);
					MyShopDialog.positionID = 0;
					setScreen(new MyShopScreen());
				} else if (buttonName.equals("treasure")) {
					GSound.playSound(63);
					setScreen(new MyTreasureScreen());
				} else if (buttonName.equals("actor10")) {
					GSound.playSound(63);
					// Gate 10 needs 28 total stars and gate 20 needs 58. openStarNum keeps the
					// shortfall and openRankID keeps the gate for the confirm button.
					openStarNum = Math.max(0, 28 - starNum);
					initUnlockPanel(openStarNum);
					isShowDialog = true;
					openRankID = 10;
				} else if (buttonName.equals("actor20")) {
					GSound.playSound(63);
					openStarNum = Math.max(0, 58 - starNum);
					initUnlockPanel(openStarNum);
					isShowDialog = true;
					openRankID = 20;
				} else if (buttonName.equals("promptno") || buttonName.equals("promptcancel")) {
					GSound.playSound(64);
					ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction simpleAction = new GSimpleAction() {

						@Override
						public boolean act(float delta) {
							group.findActor("groupUnlockAll").remove();
							isShowDialog = false;
							return true;
						}
					};
					group.findActor("groupUnlock").addAction(Actions.sequence(scale, simpleAction));;
				} else if (buttonName.equals("promptyes")) {
					// With enough diamonds for 5 per missing star, deducts them, marks the big
					// rank open, saves record slot 0, and removes the gate's touch actor and
					// particle after playing a burst at the particle's spot. In either case the
					// panel then closes.
					boolean isLackOfDiamond = MyData.gameData.getDiamond() < openStarNum * 5;
					if (isLackOfDiamond) {
						GSound.playSound(63);
						MyHit.hint("勾玉不足", Color.WHITE, 75);
						MyUITools.lockOfDiam();
					} else {
						MyData.gameData.addDiamonds(-openStarNum * 5);
						GSound.playSound(14);
						MyHit.hint("恭喜你解锁关卡", Color.WHITE, 75);
						MyData.gameData.getBigRankOpen()[openRankID / 10] = 1;
						GRecord.writeRecord(0, MyData.gameData);
						group.findActor("actor" + openRankID).remove();
						MyParticleTools.getUIp(49).create(group.findActor("particle" + openRankID).getX(), group.findActor("particle" + openRankID).getY(), effect);
						group.findActor("particle" + openRankID).remove();
						GSound.playSound(29);
					}
					ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction simpleAction = new GSimpleAction() {

						@Override
						public boolean act(float delta) {
							group.findActor("groupUnlockAll").remove();
							isShowDialog = false;
							return true;
						}
					};
					group.findActor("groupUnlock").addAction(Actions.sequence(scale, simpleAction));;
				}
			}
		}
		
	}

}
