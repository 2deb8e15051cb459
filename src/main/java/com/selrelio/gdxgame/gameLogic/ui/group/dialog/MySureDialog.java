/*
 * Asks the player to confirm buying a gift pack. The static lbid picks the price and name from two
 * parallel arrays to build the question. On any screen other than the cover, "promptyes" shrinks
 * the dialog, frees it and sends a charging message chosen by lbid. On the cover screen it exits
 * the application at once. "promptno" and "promptcancel" only shrink and free the dialog. init
 * starts the scale-in animation after building the page.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MySureDialog extends MyGroup implements MyDialog {

	public static int rankId = 0;	//等级ID


	public static int starNum;	//星星数

	/**
	 * Overwritten each time getGroup builds the question.
	 */
	public static String text;

	/**
	 * Index from 0 to 6 into needList and textList; any other value makes getGroup throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int lbid = 0;		//购买的礼包的ID

	public static boolean isMapClock = false;

	private Group group;	//本页组

	private Label label_text;		//文字信息

	class MyInputListener extends InputListener {


		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}


		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			String name = event.getTarget().getName();
			if (name == null) {
				return;
			}
			if (pointer > 1) {
				return;
			}
			System.out.println(name);
			if (name.equals("promptyes")) {
				// Purchases go through the animated close; on the cover screen the application
				// ends without it.
				if(MyUITools.screenCurrentID != MyUITools.ScreenID.MyCover) {
					ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction action = new GSimpleAction() {

						@Override
						public boolean act(float arg0) {
                            MySureDialog.this.free();
							//按礼包ID发送对应的计费消息
							switch (lbid) {
								case 0:

									GMessage.send(3);
									break;
								case 1:

									GMessage.send(4);
									break;
								case 2:

									GMessage.send(0);
									break;
								case 3:

									GMessage.send(1);
									break;
								case 4:

									GMessage.send(2);
									break;
								case 5:

									GMessage.send(11);
									break;
								case 6:

									GMessage.send(12);
									break;
							}

							return true;
						}
					};

					group.addAction(Actions.sequence(scale, action));
				} else {
					Gdx.app.exit();
					System.exit(0);
				}
				GSound.playSound(63);
			}else if(name.equals("promptno") || name.equals("promptcancel")){
				ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action = new GSimpleAction() {

					@Override
					public boolean act(float arg0) {
						MySureDialog.this.free();


				        return true;
					}
				};

				group.addAction(Actions.sequence(scale, action));
				GSound.playSound(64);
			}
		}
	}

	public void exit() {

	}

	/**
	 * 得到本页面的显示组
	 * @return
	 */
	public Group getGroup() {
		//背景
		GShapeSprite shade = new GShapeSprite();
		shade.createRectangle(true, 0, 0, 848, 480);

		shade.setColor(MyGamePlayData.mengBanColor);

		//提示框
		MyImage img_frame = new MyImage(MyAssetsTools.getRegion(448), 424, 250, 4);

		// 提示框背景
		MyImage promptFrame = new MyImage(MyAssetsTools.getRegion(450), 424, 110 , 4);
		//礼包价格与名称
		int []needList = {25,30,2,5,20,10,24};
		String []textList = {"超值礼包","豪华礼包","勾玉20","勾玉65","勾玉300","白银礼包","黄金礼包"};

		// For lbid 3 this gives "是否花费5元购买勾玉65？".
		text = "是否花费" + needList[lbid] + "元购买" + textList[lbid] + "？";

		label_text = new Label(text, new Label.LabelStyle(MyAssets.font, Color.BLACK));
		label_text.setWrap(true);
		label_text.setPosition(424 - label_text.getWidth() / 2, 190);
		label_text.setWidth(355);	//设置宽度


		//按钮
		// 否
		MyImgButton btn_nos = new MyImgButton(MyAssetsTools.getRegion(76),540,345,"promptno",4);
		// 是
		MyImgButton btn_yess = new MyImgButton(MyAssetsTools.getRegion(84),325,345,"promptyes",4);

		//关闭按钮
		MyImgButton btn_close = new MyImgButton(MyAssetsTools.getRegion(41), 670, 92, "promptcancel", 4);

		// The shade goes on the dialog itself; everything else goes into `group`, which is the
		// part that scales.
		addActor(shade);
		group.addActor(img_frame);
		group.addActor(promptFrame);
		group.addActor(btn_close);
		group.addActor(btn_nos);
		group.addActor(btn_yess);
		group.addActor(label_text);

		return group;
	}

	public void init() {
		group = new Group();
		addActor(getGroup());

		addListener(new MyInputListener());

		// Starts from scale 0 about the centre 424,240 and grows to full size in 0.3 seconds.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}
}
