/*
 * Pops up the image and description of one skill. The static skillID must be set through
 * setSkillID before init, because getGroup passes it to getSkill, which looks up the image name
 * and info text in MyData.roleSkillData. The inner group grows from scale 0 to 1 with swingOut.
 * Tapping "sure" or "cancel" shrinks it back with swingIn, then frees the dialog, and each button
 * plays its own sound.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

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
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;

public class MySkillInfoDialog extends MyGroup implements MyDialog {

	private Group group;	//本页组

	/**
	 * Static, so the value is shared by every instance and read only while the page is built.
	 */
	public static int skillID;	//技能ID

	/**
	 * 设置skillID
	 * @param skillID
	 */
	public static void setSkillID(int skillID) {
		MySkillInfoDialog.skillID = skillID;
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
		// Full 848x480 shade, added to the dialog itself rather than to `group`, so it does not
		// scale with the popup.
		shade.createRectangle(true, 0, 0, 848, 480);

		shade.setOrigin(424, 240);
		shade.setColor(MyGamePlayData.mengBanColor);

		//提示框
		MyImage img_frame = new MyImage(MyAssetsTools.getRegion(448), 424, 250, 4);

		//标题文字
		Label.LabelStyle lbstyle_lb = new Label.LabelStyle(MyAssets.font, Color.WHITE);
		Label label = new Label("技能属性", lbstyle_lb);
		label.setFontScale(1.1f);
		label.setPosition(358, 100);

		MyImgButton btn_sure = new MyImgButton(MyAssetsTools.getRegion(50), 455, 360, "sure", 4);
		//关闭按钮
		MyImgButton btn_close = new MyImgButton(MyAssetsTools.getRegion(41), 670, 92, "cancel", 4);

		addActor(shade);
		group.addActor(img_frame);
		group.addActor(label);

		// Called after the frame and title are added, so the skill image and text draw over them.
		getSkill(skillID);

		group.addActor(btn_close);
		group.addActor(btn_sure);

		// The origin 424,240 is the centre of the 848x480 area, so the popup grows out of the
		// middle.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

		return group;
	}


	public void getSkill(int skillID) {

		// The skill entry is looked up twice by skillID; the ID must be present in roleSkillData.
		MyImage skill = new MyImage(MyAssetsTools.getRegion(MyData.roleSkillData.get(skillID).getImgName()+".png"),280,180,4);

		Label.LabelStyle lbStyle = new Label.LabelStyle(MyAssets.font,Color.BLACK);
		Label lb_info = new Label(MyData.roleSkillData.get(skillID).getInfo(),lbStyle);
		// In libGDX, 10 is Align.top | Align.left (2 | 8).
		lb_info.setAlignment(10);	//左上对齐
		lb_info.setWrap(true);
		lb_info.setWidth(180);	//设置宽度
		lb_info.setPosition(400, 175);
		group.addActor(skill);
		group.addActor(lb_info);
	}

	public void init() {
		group = new Group();
		addActor(getGroup());

		// Added to the dialog rather than to `group`, so touches on both the shade and the buttons
		// reach it; only the named buttons act.
		addListener(new MyInputListener());
	}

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
			if (name.equals("sure")) {
				// Inside a sequence, free runs only after the 0.3-second shrink ends. Returning
				// true finishes the action.
				ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action = new GSimpleAction() {

					@Override
					public boolean act(float arg0) {
						// The qualified `this` refers to the dialog, since this code sits in an
						// anonymous class inside the listener.
						MySkillInfoDialog.this.free();
						return true;
					}
				};

				group.addAction(Actions.sequence(scale, action));
				GSound.playSound(63);
			}else if(name.equals("cancel")){
				ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action = new GSimpleAction() {

					@Override
					public boolean act(float arg0) {
						MySkillInfoDialog.this.free();
						return true;
					}
				};

				group.addAction(Actions.sequence(scale, action));
				GSound.playSound(64);
			}
		}

	}
}
