/*
 * Shows a pop-up with two tabs, help text and game information, over a dimming mask, and closes it
 * with a shrink animation. init creates the group that will be scaled, fills it through getGroup,
 * attaches a touch listener and grows the group from scale 0 to 1. The listener switches tabs by
 * swapping the texture regions on the title and both tab images and toggling which of two label
 * groups is visible. "cancel" shrinks the group and frees the dialog once the shrink ends.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;

public class MyHelpAndAboutDialog extends MyGroup implements MyDialog {
	
	/**
	 * Created in init before getGroup runs, because getGroup adds its actors to this group; it is
	 * also the actor scaled on open and close.
	 */
	private Group group;
	private MyImage image_title;
	private MyImage image_help;
	private MyImage image_about;
	/**
	 * Only one of group_help and group_about is visible at a time, and the help group starts
	 * visible.
	 */
	private Group group_help;
	private Group group_about;



	@Override
	public void act(float delta)
	{
		super.act(delta);
	}

	@Override
	public void exit() {

	}
	@Override
	public Group getGroup() {
		group_about = new Group();
		group_help = new Group();
		// 背景蒙版
		GShapeSprite shapeSprite = new GShapeSprite();
		shapeSprite.createRectangle(true, 0, 0, 848, 480);
		shapeSprite.setColor(MyGamePlayData.mengBanColor);
		MyImage image_back = new MyImage(MyAssetsTools.getRegion(448), 424, 250, 
				
				4);
		image_title = new MyImage(MyAssetsTools.getRegion(318), 424, 110,4);
		Label label_help = new Label(
		"下铲: 点击下铲按钮人物下铲。"+"\n"+
		"跳跃: 点击跳跃按钮人物跳跃。"+"\n"+
		"二段跳跃: 人物在空中时继续点击跳跃按钮,人物二"+"\n"+
		"       段跳。"+"\n"+
		"滑翔: 人物在二段跳后长按跳跃按钮,人物滑翔(角色"+"\n"+
		"       需要拥有滑翔技能)。"+"\n"+
		"三段跳跃: 人物二段跳后继续点击跳跃按钮,人物三"+"\n"+
		"      段跳(角色需要拥有三段跳技能)。"+"\n"+
		"道具: 点击道具图标,使用道具。"+"\n"+
		"暂停: 点击右上角暂停图标,暂停游戏进入系统选择"+"\n"+
		"       菜单。",	new Label.LabelStyle(MyAssets.font, Color.BLACK));
		Label label_about = new Label("游戏名称: 葫芦娃-酷跑金刚新版",
				new Label.LabelStyle(MyAssets.font, Color.BLACK));
		Label label_type = new Label("游戏类型: 跑酷类",
				new Label.LabelStyle(MyAssets.font, Color.BLACK));
		Label label_company = new Label("开发公司: 示例游戏工作室",
				new Label.LabelStyle(MyAssets.font, Color.BLACK));
		Label label_phone = new Label("客服电话: 4000000000",	new Label.LabelStyle(MyAssets.font, Color.BLACK));
		new Label(" version : 1.0.0",	new Label.LabelStyle(MyAssets.font, Color.BLACK));
		
		Label label_email = new Label("本游戏版权归示例游戏工作室所有,"+"\n"+
		"游戏中的文字、图片等内容均为游戏版权所有者"+"\n"+
		"的个人态度或立场，炫彩互动（中国电信）对此"+"\n"+
		"不承担任何法律责任。",	new Label.LabelStyle(MyAssets.font, Color.BLACK));

		
		
		// The info lines step down by 25, from y 155 to y 255, in the order name, type, phone,
		// company and notice.
		label_help.setPosition(190, 135);
		label_about.setPosition(210, 155);
		label_type.setPosition(210, 180);
		label_phone.setPosition(210, 205);
		label_company.setPosition(210, 230);
		label_email.setPosition(210, 255);
		
		group_help.setVisible(true);
		group_about.setVisible(false);
		
		
		// Both tab images get a name and enabled touch so that taps land on them as event targets;
		// the other images stay unnamed and are ignored by the listener.
		image_help = new MyImage(319,678, 200, 
				4);
		image_help.setName("ghelp");
		image_help.setTouchable(Touchable.enabled);
		
		
		image_about = new MyImage(329,678, 315,4);
		image_about.setName("about");
		image_about.setTouchable(Touchable.enabled);
		

		
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(41),
				670, 92,
				"cancel", 4);
		
		group_help.addActor(label_help);

		
		group_about.addActor(label_about);
		group_about.addActor(label_type);
		group_about.addActor(label_phone);
		group_about.addActor(label_company);

		// The notice label is added only when GameSpecial.isDXParent is set; otherwise the about
		// tab has four lines.
		if(GameSpecial.isDXParent){
			group_about.addActor(label_email);
		}

		addActor(shapeSprite);
		group.addActor(image_back);
		group.addActor(image_title);
		group.addActor(image_about);
		group.addActor(image_help);
		group.addActor(button_cancel);
		
		group.addActor(group_about);
		group.addActor(group_help);
		
		return group;
	}

	@Override
	public void init() {
		me = this;
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
		
		// Starts at scale 0 and pivots on (424, 240), the centre of the 848x480 mask, so it grows
		// from the middle with a swingOut overshoot over 0.3 s.
		group.setScale(0);
		group.setOrigin(424, 240);
		final ScaleToAction scaleToAction = Actions.scaleTo(1, 1, 0.3f,Interpolation.swingOut);
		group.addAction(scaleToAction);
	}

	/**
	 * 触屏事件
	 */
	class MyInputListener extends InputListener 
	{
		public boolean touchDown(InputEvent event, float x1, float y1,
				int pointer, int button) {
			// Only the first pointer is accepted; returning true is what makes libGDX deliver the
			// matching touchUp to this listener.
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		public void touchUp(InputEvent event, float x1, float y1, int pointer,
				int button) 
		{
			String tag = event.getTarget().getName();
			if(tag == null)
				return;
			
			if(pointer>1)
				return;

			System.out.println(tag);
			// Help tab: regions 318, 319 and 329 restore the state getGroup starts with, then
			// sound 63 plays.
			if(tag.equals("ghelp"))
			{
				MyHelpAndAboutDialog.this.image_title.setTextureRegion(MyAssetsTools.getRegion(318));
				MyHelpAndAboutDialog.this.image_help.setTextureRegion(MyAssetsTools.getRegion(319));
				MyHelpAndAboutDialog.this.image_about.setTextureRegion(MyAssetsTools.getRegion(329));
				MyHelpAndAboutDialog.this.group_help.setVisible(true);
				MyHelpAndAboutDialog.this.group_about.setVisible(false);
				GSound.playSound(63);
			}
			else if(tag.equals("about"))
			{
				// About tab: regions 327, 328 and 326 replace those three, and the visible label
				// group flips to about.
				MyHelpAndAboutDialog.this.image_title.setTextureRegion(MyAssetsTools.getRegion(327));
				MyHelpAndAboutDialog.this.image_about.setTextureRegion(MyAssetsTools.getRegion(328));
				MyHelpAndAboutDialog.this.image_help.setTextureRegion(MyAssetsTools.getRegion(326));
				MyHelpAndAboutDialog.this.group_help.setVisible(false);
				MyHelpAndAboutDialog.this.group_about.setVisible(true);
				GSound.playSound(63);
			}
			else if(tag.equals("cancel")){
				// Shrinks back to the centre with swingIn; the sequence runs free() only after the
				// 0.3 s shrink, so the closing animation is seen before the dialog is removed.
				ScaleToAction scaleToAction = Actions.scaleTo(0, 0, 0.3f,Interpolation.swingIn);
				GSimpleAction gSimpleAction = new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						MyHelpAndAboutDialog.this.free();
						return true;
					}
					
				};
				
				group.addAction(Actions.sequence(scaleToAction, gSimpleAction));
				GSound.playSound(64);
			}
		}
	}
}
