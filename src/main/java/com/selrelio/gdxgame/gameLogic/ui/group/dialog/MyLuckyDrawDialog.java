/*
 * Runs a lucky-draw dialog in which eight face-down gift tiles sit in a four-by-two grid, the
 * player taps one, and that tile flips to show a reward drawn through MyLuck, which
 * MyReward.addReward then credits. The other seven tiles flip to show the fixed gift list that
 * init builds. init must run first: it fills list_libao, creates group and groupClick, builds the
 * layout through getGroup and attaches MyInputListener. Touch handling goes by the name of the
 * touched actor, and tile names "0" to "7" start the reveal. After the reveal, the payInter AB
 * value and GameSpecial flags decide which buttons, labels, particle hints and follow-up dialog
 * appear.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyLuckyDrawScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class MyLuckyDrawDialog extends MyGroup implements MyDialog {

	/**
	 * One entry of the fixed gift list, holding a texture region id, a quantity and a display
	 * name. init creates these and initLibao reads them to fill the tiles the player did not pick.
	 */
	class luckGift {

		private int id;
		private int num;
		private String name;

		public luckGift(int id, int num, String name) {
			this.id = id;
			this.num = num;
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public int getNum() {
			return num;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNum(int num) {
			this.num = num;
		}

	}

	// 礼包引导界面，点击购买，撤销购买按钮
	private MyImgButton button_buyAll;
	private MyImgButton button_undo;
	/**
	 * Created only when GameSpecial.addgetRightTop is set, so it stays null otherwise and every
	 * use checks for null. It carries button_buyAll's name, so a tap on it reads as the buy-all
	 * name.
	 */
	private MyImage button_y;

	/**
	 * Holds the eight tappable tiles and image_text. touchUp looks the picked tile up here by
	 * name.
	 */
	private GGroupEx groupClick;
	/**
	 * Seven entries, one for each tile that is not picked.
	 */
	private ArrayList<luckGift> list_libao;
	/**
	 * Index 0 to 7 of the tapped tile. The loop that fills the other tiles skips it.
	 */
	private int clickId;

	private Group group;
	/**
	 * Target icon size in pixels for the tile being filled. initLibao resets it for each tile.
	 */
	private int scaleNum;

	private MyImage image_text;

	/**
	 * Makes the actor invisible at once, waits 0.8 s, then fades it to full alpha over 0.3 s.
	 */
	private void addAphleAction(Actor actor) {
		AlphaAction alphaAction = Actions.alpha(0.0f, 0);
		DelayAction delayAction = Actions.delay(0.8f);
		AlphaAction alphaAction2 = Actions.alpha(1.0f, 0.3f);
		actor.addAction(Actions.sequence(alphaAction, delayAction, alphaAction2));
	}

	/**
	 * Must run before getGroup, because getGroup adds the tiles to groupClick.
	 */
	private void initGroup() {
		groupClick = new GGroupEx();

	}

	/**
	 * Shown only when price is 2. The label is centred on x = 424 and then moved 20 left, so a
	 * 300-wide label lands at 424 - 150 - 20 = 254. It sits 10 below the top of the 480-high area.
	 */
	private void addlabel() {
		if (GameSpecial.price == 2) {
			Label macLabel = new Label("购买28元礼包，立即获得价值128元豪华大礼包一份。", new Label.LabelStyle(
					MyAssets.font, MyUITools.color_price));
			macLabel.setPosition(
					424.0f - macLabel.getWidth() / 2.0f
							- 20, 480.0f - macLabel.getHeight()
							- 10);
			group.addActor(macLabel);
			// priceBlur 0, 1 and 2 set alpha to 0.2, 1.0 and 0.5. Any other value keeps the colour
			// from the label style.
			switch (GameSpecial.priceBlur) {
			case 0:
				macLabel.setColor(1, 1, 1, 0.2f);
				break;
			case 1:
				macLabel.setColor(1, 1, 1, 1.0f);
				break;
			case 2:
				macLabel.setColor(1, 1, 1, 0.5f);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Shown only when price is 2. The AB value chooses the verb in the text, and when AB is 3,
	 * isButtonLinqu chooses it.
	 */
	private void addLable1() {
		if (GameSpecial.price == 2) {
			String str = "领取";
			if (GMain.payInter.getAB() == 2) {
				str = "购买";
			}
			if (GMain.payInter.getAB() == 3) {
				if (!GameSpecial.isButtonLinqu) {
					str = "购买";
				} else {
					str = "领取";
				}
			}
			Label macLabel;
			// priceBlur 2 shows short text at a fixed spot. Every other value, default included,
			// shows the long text centred near the top edge.
			switch (GameSpecial.priceBlur) {
			case 0:
				macLabel = new Label("点击" + str + "立即支付20元，客服电话：4000000000",
						new Label.LabelStyle(MyAssets.font,
								MyUITools.color_price));
				macLabel.setPosition(
						424.0f - macLabel.getWidth()
								/ 2.0f, 480.0f
								- macLabel.getHeight() - 10);
				break;
			case 1:
				macLabel = new Label("点击" + str + "立即支付20元，客服电话：4000000000",
						new Label.LabelStyle(MyAssets.font, Color.YELLOW));
				macLabel.setPosition(
						424.0f - macLabel.getWidth()
								/ 2.0f, 480.0f
								- macLabel.getHeight() - 10);
				break;
			case 2:
				macLabel = new Label("仅需20元", new Label.LabelStyle(
						MyAssets.font, MyUITools.color_price));
				macLabel.setPosition(590.0f, 76.0f);
				break;

			default:
				macLabel = new Label("点击" + str + "立即支付20元，客服电话：4000000000",
						new Label.LabelStyle(MyAssets.font,
								MyUITools.color_price));
				macLabel.setPosition(
						424.0f - macLabel.getWidth()
								/ 2.0f, 480.0f
								- macLabel.getHeight() - 10);
				break;
			}

			group.addActor(macLabel);
		}
	}

	/**
	 * Flips tile id to show entry i of list_libao, where i counts from 1. After 0.4 s the tile
	 * squeezes to zero width over 0.3 s, swaps its texture, then grows back over 0.3 s.
	 */
	private void initLibao(int id, int i) {
		final Object[] list = new Object[8];
		Random random = new Random();
		HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();
		int j = -1;

		// findActor searches nested groups, so it finds the tile inside groupClick.
		final MyImage image_libao = (MyImage) group.findActor("" + id);
		// Draws random keys until each value 0 to 7 has been taken once, so list ends as a random
		// ordering of 0 to 7.
		do {
			int key = random.nextInt(8);
			if (!hashMap.containsKey(key)) {
				j++;
				list[j] = key;
				hashMap.put(key, key);
			}
		} while (hashMap.size() != 8);

		final luckGift luckGift = list_libao.get(i - 1);

		// Gift ids 466 and 472 get a 55-pixel icon and the rest get 65.
		if (luckGift.getId() == 466 || luckGift.getId() == 472) {
			scaleNum = 55;
		} else {
			scaleNum = 65;
		}

		// Returns true, so it runs once. setScale(0) shrinks both axes to nothing, so the new
		// texture grows from a point rather than from a thin strip.
		GSimpleAction simpleAction = new GSimpleAction() {

			@Override
			public boolean act(float delta) {
				image_libao.setScale(0);
				image_libao.setTextureRegion(MyAssetsTools.getRegion(luckGift
						.getId()));
				return true;
			}
		};
		// The target scale is pixels divided by the tile size read now. For example, with scaleNum
		// 65 and a width of 130 the scale is 0.5.
		image_libao.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.scaleTo(0, 1, 0.3f), simpleAction, Actions.delay(0.3f),
				Actions.scaleTo(scaleNum / image_libao.getWidth(),
						scaleNum / image_libao.getHeight(), 0.3f)));

		// The frame flips on the same timing as the tile, but it keeps its texture and returns to
		// full size.
		group.findActor("frame" + id).addAction(Actions.sequence(
				Actions.delay(0.4f),
				Actions.scaleTo(0, 1, 0.3f),
				Actions.delay(0.3f),
				Actions.scaleTo(1, 1, 0.3f)));

		// The number sprite shows the quantity with an "x" prefix, 33 above the tile. It pops in
		// after 1 s, and its last step adds the name label 45 below the tile.
		final GNumSprite numSprite = new GNumSprite(
				MyAssetsTools.getRegion(406), "x" + luckGift.getNum(), "x", -4, 4);
		numSprite.setScale(0);
		numSprite.setPosition(image_libao.getX(), image_libao.getY() + 33);
		numSprite.addAction(Actions.sequence(Actions.delay(1),
				Actions.scaleTo(0.8f, 0.8f, 0.3f), new GSimpleAction() {

					@Override
					public boolean act(float delta) {

						Label label = new Label(luckGift.getName(),
								new Label.LabelStyle(MyAssets.font, Color.WHITE));

						label.setPosition(
								image_libao.getX() - label.getWidth() / 2f,
								image_libao.getY() - 45);
						group.addActor(label);
						return true;
					}
				}));

		group.addActor(numSprite);
	}

	/**
	 * Lays an invisible actor over the whole 848 by 480 area. The actor takes the button's name,
	 * so a touch anywhere reports that name as the target name. Its touchDown returns true so it
	 * goes on to receive touchUp.
	 */
	private void touchAnyWhere(Actor button) {
		// Full-screen catcher that swallows every touch
		Actor actor4 = new Actor();
		actor4.setBounds(0, 0, 848, 480);
		actor4.setName(button.getName());
		group.addActor(actor4);
		actor4.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

			}
		});
	}

	@Override
	public void act(float f) {
		super.act(f);
	}

	/**
	 * Added to the dialog itself, so it hears touches on every child. It stores the drawn reward's
	 * name for the label step of the reveal sequence.
	 */
	class MyInputListener extends InputListener {

		String luckName;

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Accepts only the first pointer, so only that touch is followed by touchUp.
			return pointer == 0;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			String id = event.getTarget().getName();
			// Backgrounds and other unnamed actors have a null name and are ignored.
			if (id == null) {
				return;
			}
			if (pointer > 1) {
				return;
			}
			System.out.println(id);
			if (id.equals("0") || id.equals("1") || id.equals("2")
					|| id.equals("3") || id.equals("4") || id.equals("5")
					|| id.equals("6") || id.equals("7")) {
				GSound.playSound(65);
				image_text.setVisible(false);
				clickId = Integer.parseInt(id);
				// Disables all eight tiles at once so that only one pick can happen.
				for (int i = 0; i < 8; i++) {
					group.findActor("" + i).setTouchable(Touchable.disabled);
				}
				final MyImage image_libao = (MyImage) groupClick
						.findActor(id);
				final MyImage image_frame = (MyImage) group.findActor("frame"
						+ id);

				// Squeezes the picked tile and its frame to zero width. The gSimpleAction below
				// runs after a 0.3 s delay that matches this flip.
				image_libao.addAction(Actions.scaleTo(0, 1, 0.3f));
				image_frame.addAction(Actions.scaleTo(0, 1, 0.3f));

				GSimpleAction gSimpleAction = new GSimpleAction() {

					@Override
					public boolean act(float arg0) {
						// Draws the reward from the listed values. When AB is 3 the tile shows a
						// fixed texture instead of the reward's image.
						MyLuck luck = MyLuck.getLuck(new int[] { 0, 1, 2, 3, 4,
								5, 6, 7, 8, 9, 10, 11, 13, 14, 16, 17, 19, 20 });
						luckName = luck.getType().getName();
						if (GMain.payInter.getAB() == 3) {
							image_libao.setTextureRegion(MyAssetsTools
									.getRegion(504));
						} else {
							image_libao.setTextureRegion(MyAssetsTools
									.getRegion(luck.getImage() + ".png"));
						}
						int scaleNum;
						image_libao.setScale(0);
						// Gold and Diamond rewards get a 55-pixel icon, and every other type gets
						// 65.
						switch (luck.getType()) {
						case Gold:
						case Diamond:
							scaleNum = 55;
							break;

						default:
							scaleNum = 65;
							break;
						}
						image_libao.addAction(Actions
								.scaleTo(scaleNum / image_libao.getWidth(),
										scaleNum / image_libao.getWidth(), 0.3f));
						image_frame.setTextureRegion(MyAssetsTools.getRegion(447));
						ScaleToAction a1 = Actions.scaleTo(1.0f, 1.0f, 0.3f);
						image_frame.addAction(a1);

						final GNumSprite numSprite = new GNumSprite(
								MyAssetsTools.getRegion(406), "x" + luck.getNum(),
								"x", -4, 4);
						numSprite.setOrigin(numSprite.getWidth() / 2f,
								numSprite.getHeight() / 2f);
						numSprite
								.setPosition(
										image_libao.getX(),
										image_libao.getY() + 33);
						numSprite.setScale(0);
						ScaleToAction a3 = Actions.scaleTo(0.8f, 0.8f, 0.3f);
						numSprite.addAction(a3);
						if (GMain.payInter.getAB() != 3) {
							group.addActor(numSprite);
						}
						Collections.shuffle(list_libao);
						final GEffectGroup gEffectGroup = new GEffectGroup();
						MyParticleTools.getUIp(57).create(image_libao.getX(),
								image_libao.getY(), gEffectGroup);

						group.addActor(gEffectGroup);
						if (GMain.payInter.getAB() != 3) {
							// addActorAt(0) puts the buy button first in the group's draw order.
							// Unless AB is 3, the buttons appear together with the reward.
							group.addActorAt(0, button_buyAll);
							group.addActor(button_undo);
							if (button_y != null) {
								group.addActor(button_y);
							}
						}

						if (GMain.payInter.getAB() == 0 && GameSpecial.isLTParent) {
							Label tip = new Label("开局冲刺，护盾，终极冲刺，生命接力道具可在无尽模式中使用", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
							tip.setPosition(
									424.0f - tip.getWidth() / 2f + 55, 
									480.0f - tip.getHeight());
							tip.setFontScale(0.8f);
							group.addActor(tip);
						}

						button_buyAll.addAction(Actions
								.alpha(1, 0.3f, Interpolation.fade));
						button_undo.addAction(Actions.alpha(1, 0.3f,
								Interpolation.fade));
						for (int i = 0; i < 8; i++) {
							group.findActor("" + i).setTouchable(
									Touchable.disabled);
						}
						// Credits the reward before the hint text shows it.
						MyReward.addReward(luck.getType(), luck.getNum());
						GSound.playSound(14);
						MyHit.hint("恭喜您获得" + luck.getType() + "X" + luck.getNum(), Color.WHITE, 25);

						// Returns false, so it never finishes and keeps running while the group
						// lives. On every tenth frame it starts a particle at a random point from
						// 30 to 818 across and 30 to 450 up.
						group.addAction(new GSimpleAction() {
							private int index;

							@Override
							public boolean act(float delta) {
								index++;
								if (index % 10 == 0) {
									MyParticleTools.getUIp(0)
											.create(GTools.getRandom(30, 818),
													GTools.getRandom(30, 450),
													gEffectGroup);
								}
								return false;
							}
						});
						return true;
					}
				};
				DelayAction delayAction = Actions.delay(0.3f);
				// Sequence: 0.3 s delay, then reveal, then name label, then a 2 s pause, then the
				// buttons are re-added. When AB is 3, the last step also shows the price label and
				// the optional hand hint, then opens the gift dialog or shows an interstitial ad.
				image_libao.addAction(Actions.sequence(delayAction, gSimpleAction,
						new GSimpleAction() {

							@Override
							public boolean act(float arg0) {
								if (GMain.payInter.getAB() == 3) {
									luckName = "超值礼包";
								}
								Label label = new Label(luckName,
										new Label.LabelStyle(MyAssets.font,
												Color.WHITE));
								label.setPosition(image_libao.getX()
										- label.getWidth() / 2f, image_libao.getY()
										- 45);
								group.addActor(label);
								return true;
							}
						}, Actions.delay(2), new GSimpleAction() {

							@Override
							public boolean act(float arg0) {
								group.addActorAt(0, button_buyAll);
								group.addActor(button_undo);
								if (button_y != null) {
									group.addActor(button_y);
								}
								if (GMain.payInter.getAB() == 3) {
									addlabel();
									if (GameSpecial.hand) {
										MyParticleTools.getUIp(55)
												.create(button_buyAll.getX(),
														button_buyAll.getY(),
														group);
									}
									if (!MyUITools.isNoAandAD()) {
										GameSpecial.isCZorHH = 1;
										GameSpecial.isShowNewLB = true;
										MyLuckyDrawScreen.isLuckGift = true;
										GStage.addToLayer(GLayer.top,
												MyGift.getInstance().getGift(
														MyGift.gift.jsdlb));

									} else {
										MyUITools.showInterstitialAd(null);
									}
								}
								return true;
							}
						}));
				// k runs from 1 to 7 over the other tiles, so each tile gets its own list entry.
				// For example, with clickId 2, tiles 0, 1, 3 … 7 get entries 1, 2, 3 … 7.
				int k = 0;
				for (int i = 0; i < 8; i++) {
					if (i != clickId) {
						k++;
						initLibao(i, k);
					}
				}

				if (GMain.payInter.getAB() != 3) {
					if (GameSpecial.hand) {
						MyParticleTools
								.getUIp(55)
								.create(button_buyAll.getX(),
										button_buyAll.getY(), group)
								.setRotation(-80);
					}
				}
				// When isBuyALL is set, a touch anywhere after the pick carries the buy-all
				// button's name.
				if (GameSpecial.isBuyALL) {
					touchAnyWhere(button_buyAll);
				}

			}
		}

	}

	/**
	 * Lays out the backgrounds, the buttons chosen by GameSpecial.button, and the eight tiles.
	 * Tiles sit at x = 254, 364, 474 and 584 in two rows at y 150 and 260.
	 */
	public Group getGroup() {

		MyImage image_bg1 = new MyImage(MyAssetsTools.getRegion(448), 424, 210, 4);
		MyImage image_bg2 = new MyImage(MyAssetsTools.getRegion(382), 424, 64, 4);

		image_text = new MyImage(MyAssetsTools.getRegion(383), 430,
				330, 4);
		image_text.standOut(1.15f);
		switch (GameSpecial.button) {
		case 0:

			if (GMain.payInter.getAB() == 0 || GMain.payInter.getAB() == 4) {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(75), 284,
						435, "buyAll", 4);
			} else {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(78), 284,
						435, "buyAll", 4);
			}
			button_undo = new MyImgButton(MyAssetsTools.getRegion(76), 564,
					435, "undo", 4);
			// Both buttons start fully transparent and fade in after the reveal.
			button_buyAll.setColor(1, 1, 1, 0);
			button_undo.setColor(1, 1, 1, 0);
			break;
		case 1:
			button_buyAll = new MyImgButton(MyAssetsTools.getRegion(85), 588,
					421, "buyAll", 4);
			button_undo = new MyImgButton(MyAssetsTools.getRegion(262),
					!GameSpecial.addgetRightTop ? 655 : 200, 52, "undo", 4);
			button_buyAll.setColor(1, 1, 1, 0);
			button_undo.setColor(1, 1, 1, 0);
			break;
		case 2:
			if (GameSpecial.price == 0) {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(75), 588,
						421, "buyAll", 4);
			} else {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(78), 588,
						421, "buyAll", 4);
			}
			button_undo = new MyImgButton(MyAssetsTools.getRegion(261),
					!GameSpecial.addgetRightTop ? 655 : 190, 52, "undo", 4);
			button_buyAll.setColor(1, 1, 1, 0);
			button_undo.setColor(1, 1, 1, 0);
			break;
		default:
			break;
		}
		// When AB is 3, the buy button is replaced by one built from the asset manager. No alpha
		// is set on it, so it keeps its own colour.
		if (GMain.payInter.getAB() == 3) {
			button_buyAll = new MyImgButton(
					GAssetsManager.getTextureRegion("qblq.png"), 588, 421, "buyAll",
					4);
		}
		group.addActor(image_bg1);
		group.addActor(image_bg2);
		if (GameSpecial.addgetRightTop) {
			button_y = new MyImage(
					MyAssetsTools.getRegion(278), 660, 52, button_buyAll.getName(),
					4, Touchable.enabled);
		}
		// Each pass builds one column. Frames are named "frame" plus the index and ignore touches.
		// Tiles are named by the index alone and take touches. Both get a centred origin so that
		// their flips turn about the centre.
		for (int id = 0; id < 4; id++) {
			MyImage image_frame = new MyImage(
					MyAssetsTools.getRegion(446), 254 + id * 110, 150, "frame"
							+ id, 4, Touchable.disabled);
			image_frame.setOrigin(image_frame.getWidth() / 2,
					image_frame.getHeight() / 2);
			group.addActor(image_frame);
			image_frame = new MyImage(MyAssetsTools.getRegion(446), 254 + id * 110,
					260, "frame" + (id + 4),
					4, Touchable.disabled);
			image_frame.setOrigin(image_frame.getWidth() / 2,
					image_frame.getHeight() / 2);
			group.addActor(image_frame);

			MyImage image_libao = new MyImage(MyAssetsTools.getRegion(384), 254 + id * 110,
					150, id + "", 4, Touchable.enabled);
			image_libao
					.setOrigin(image_libao.getWidth() / 2, image_libao.getHeight() / 2);
			groupClick.addActor(image_libao);
			image_libao = new MyImage(MyAssetsTools.getRegion(384), 254 + id * 110,
					260, (id + 4) + "", 4, Touchable.enabled);
			image_libao
					.setOrigin(image_libao.getWidth() / 2, image_libao.getHeight() / 2);
			groupClick.addActor(image_libao);
		}
		// groupClick is added after the frames, so the tiles draw above them. image_text is added
		// last and draws on top of the tiles.
		group.addActor(groupClick);

		groupClick.addActor(image_text);

		return group;
	}

	public void exit() {
	}

	/**
	 * Builds the seven entries, one for each tile the player does not pick. When AB is 3 a
	 * different set of ids, names and quantities is used.
	 */
	public void init() {
		list_libao = new ArrayList<luckGift>();
		int[] gift;
		int[] num;
		String[] names;
		if (GMain.payInter.getAB() == 3) {
			gift = new int[] { 467, 472, 469, 231, 232, 233, 466 };
			names = new String[] { "金币", "勾玉", "体力", "终极冲刺", "护盾", "生命接力",
					"金币" };
			num = new int[] { 3888, 400, 10, 10, 10, 10, 5000 };
		} else {
			gift = new int[] { 466, 472, 230, 466, 232, 231, 472 };
			names = new String[] { "金币", "勾玉", "开局冲刺", "金币", "护盾", "终极冲刺", "勾玉" };
			num = new int[] { 2500, 100, 10, 2500, 5, 5, 100 };
		}

		for (int i = 0; i < gift.length; i++) {
			luckGift vipGift = new luckGift(gift[i], num[i], names[i]);
			list_libao.add(vipGift);
		}

		// group must exist before initGroup and getGroup, because getGroup adds actors to it.
		group = new Group();
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());

		// The dialog sits 480 higher while group moves down 480 over 0.3 s with pow5Out, so the
		// content slides down into place.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f,
				Interpolation.pow5Out));
	}

}
