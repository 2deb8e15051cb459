/*
 * Shows a notice panel that steps through a list of image regions and closes on the cancel button.
 * init picks the static noticeIDs list from GameSpecial.isNoSdk before getGroup reads it, and
 * returns with nothing built when GMain.payInter.getAB() is 0. noticeID indexes that list and
 * wraps to 0 past its end. The listener advances it on a dragged release over the text image or on
 * a tap of the sure image, then swaps the text image's region.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;

public class MyNoticeDialog extends MyGroup implements MyDialog {
	public static final int DOWNLOADID=-1;
	private Group group;
	MyImage image_text;
	private int noticeID;
	/**
	 * Shared by all instances. init points it at noticeIDs1 or noticeIDs2, so getGroup must not
	 * run before init.
	 */
	static int[] noticeIDs,
	noticeIDs1={530},
	noticeIDs2={530,398},
	noticeIDs3={530,398,396};
	@Override
	public Group getGroup() {
		
		// The overlay is added to this, outside the animated group.
		GShapeSprite sprite=new GShapeSprite();
		sprite.createRectangle(true, 0, 0, 848, 480);
		sprite.setColor(MyGamePlayData.mengBanColor);
		
		MyImage image_title	=new MyImage(MyAssetsTools.getRegion(248), 424, 235, 4);
		MyImage image_boy	=new MyImage(MyAssetsTools.getRegion(394), 424, 56, 4);
		// Named "text" and touchable so the listener can match taps on it and find it again to
		// swap its region.
		image_text	=new MyImage(MyAssetsTools.getRegion(noticeIDs[noticeID]), 424, 235,"text",4,Touchable.enabled);
		MyImage image_download=new MyImage(MyAssetsTools.getRegion(53), 424, 398,"sure",4,Touchable.enabled);
		MyImgButton button_cancel	=new MyImgButton(MyAssetsTools.getRegion(41), 767, 56,"cancel",4);
		
		addActor(sprite);
		group.addActor(image_title);
		group.addActor(button_cancel);
		group.addActor(image_boy);
		group.addActor(image_text);
		group.addActor(image_download);
		return group;
	}

	@Override
	public void init() {
		group=new Group();
		// The early return leaves group empty and attaches no listener, so this dialog shows
		// nothing and takes no input.
		if (GMain.payInter.getAB() == 0)
			return;
		if (GameSpecial.isNoSdk)
			noticeIDs=noticeIDs1;
		else
			noticeIDs=noticeIDs2;
		addActor(getGroup());
		addListener(new MyInputListener());
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}
	class MyInputListener extends InputListener{
		boolean isDragged;
		float startX,startY,dragX,dragY;
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Each press clears the drag flag, so only a press that moved before release counts as
			// a swipe.
			isDragged=false;
			startX=x;
			startY=y;
			return true;
		}
		@Override
		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			super.touchDragged(event, x, y, pointer);
			dragX=x;
			dragY=y;
			isDragged=true;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor actor=(Actor) event.getTarget();
			String name=actor.getName();
			if(name==null||pointer>1)return;
			System.out.println(actor.getName());
			if(name.equals("text")){
				GSound.playSound(63);
				// A dragged release moves to the next page. With two entries, noticeID 1 becomes
				// 2, which exceeds 1, so it wraps to 0.
				if(isDragged){
					System.out.println(noticeID+"==="+(noticeIDs.length-1));
					noticeID++;
					if(noticeID>noticeIDs.length-1){
						noticeID=0;
					}
					MyImage image=(MyImage) group.findActor("text");
					System.out.println(noticeID+"===========");
					image.setTextureRegion(MyAssetsTools.getRegion(noticeIDs[noticeID]));
				}
			}else if(name.equals("sure")){
				// With a single entry the panel starts closing. In either case the index then
				// advances and the image is swapped, so with one entry it stays on index 0.
				if(noticeIDs.length<=1){
					ScaleToAction action=Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction act_free=new GSimpleAction(){
						@Override
						public boolean act(float delta) {
							free();//	界面退画退出
							return true;
						}
					};
					group.addAction(Actions.sequence(action,act_free));
					GSound.playSound(64);
				}
				noticeID++;
				if(noticeID>noticeIDs.length-1){
					noticeID=0;
				}
				GSound.playSound(63);
				MyImage image=(MyImage) group.findActor("text");
				System.out.println(noticeID+"===========");
				image.setTextureRegion(MyAssetsTools.getRegion(noticeIDs[noticeID]));
			}else if(name.equals("cancel")){
				// Cancel shrinks the group over 0.3 seconds, then frees the dialog.
				ScaleToAction action=Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction act_free=new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						free();//	界面退画退出
						return true;
					}
				};
				group.addAction(Actions.sequence(action,act_free));
				GSound.playSound(64);
			}
		}		
	}

	@Override
	public void exit() {
	}
}
