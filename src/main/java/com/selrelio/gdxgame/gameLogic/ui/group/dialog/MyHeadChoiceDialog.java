/*
 * Builds a modal head picker: a dimming mask plus a sliding panel that holds an eight-head grid, a
 * highlight frame and two confirm buttons, then saves the choice. getGroup lays everything out,
 * and init attaches it together with a touch listener that routes each tap by the tapped actor's
 * name. Tapping a head moves the frame and stores its index in headId. "sure" slides the panel by
 * -480 to a second screen showing the chosen head, and "head" slides it back. "sure1" closes the
 * dialog and writes headId to the saved game data.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 玩家信息Dialog
 */
public class MyHeadChoiceDialog extends MyGroup implements MyDialog{
	/**
	 * Holds every moving part; the mask is added to the outer group instead, so it does not slide
	 * with the -480/+480 moves.
	 */
	private GGroupEx group_dialog;
	private Label label_Name;
	/**
	 * Index 0-7 into MyUITools.headRoleID; it starts at 0, which matches the frame's starting spot
	 * over head 0 at (260, 175).
	 */
	private int headId;
	private MyImage image_frame;
	/**
	 * Preview of the chosen head on the second screen; it is created on each "sure" and removed
	 * after the slide back on "head".
	 */
	private MyImgButton button_head;
	private MyImgButton button_sure;
	private MyImgButton button_sure1;

	@Override
	public Group getGroup() {
		Group group = new Group();
		// 背景蒙版
		group_dialog = new GGroupEx();
		GShapeSprite shapeSprite = new GShapeSprite();
		// Covers the full 848x480 view so everything behind the dialog is dimmed.
		shapeSprite.createRectangle(true, 0, 0, 848, 480);
		shapeSprite.setColor(MyGamePlayData.mengBanColor);

		MyImage image_bottom = new MyImage(MyAssetsTools.getRegion(314), 424, 92,  4);
		MyImage image_middle = new MyImage(MyAssetsTools.getRegion(313),	424, 572, 	4);
		// The top image, the upper separator, the top head frame and sure1 sit at y 695-845,
		// beyond the 480 height, so they form the second screen reached by moving group_dialog by
		// -480.
		MyImage image_top =    new MyImage(MyAssetsTools.getRegion(315), 424,	 765, 	4);
		
		MyImage image_bottom_Separate = new MyImage(MyAssetsTools.getRegion(448), 424, 232,4);// 分隔条
		MyImage image_top_Separate =    new MyImage(MyAssetsTools.getRegion(448), 424, 712,4);// 分隔条
		
		image_frame = new MyImage(MyAssetsTools.getRegion(317), 260, 175, 4);
		MyImage image_top_headFrame = new MyImage(MyAssetsTools.getRegion(317), 424, 695, 4);// 头像画框

		// Button names double as the event tags read in touchUp.
		button_sure = 		new MyImgButton(MyAssetsTools.getRegion(50), 424, 365,	"sure",4);			// 确定按钮
		button_sure1 = 		new MyImgButton(MyAssetsTools.getRegion(50), 424, 845,	"sure1",4);
		
		
		
		
		group.addActor(shapeSprite);
		group_dialog.addActor(image_bottom_Separate);
		group_dialog.addActor(image_top_Separate);
		group_dialog.addActor(image_bottom);
		group_dialog.addActor(image_middle);
		group_dialog.addActor(button_sure);
		group_dialog.addActor(button_sure1);
		group_dialog.addActor(image_top);
		// 头像选择界面
		for (int i = 0; i < 4; i++) {
			group_dialog.addActor(new MyImage(MyAssetsTools.getRegion(541), 260 + i * 110, 175, 4));
			group_dialog.addActor(new MyImage(MyAssetsTools.getRegion(541), 260 + i * 110, 285, 4));

			// The button name is the head index as text, which touchUp parses back into headId.
			group_dialog.addActor(new MyImgButton(MyAssetsTools.getRegion(MyUITools.headRoleID[i]), 260 + i * 110, 175, "" + i, 4));
			group_dialog.addActor(new MyImgButton(MyAssetsTools.getRegion(MyUITools.headRoleID[i+4]), 260 + i * 110, 285, "" + (i + 4), 4));
		}
		
		group.addActor(group_dialog);
		// Added after the head buttons so the highlight frame draws on top of them.
		group_dialog.addActor(image_frame);
		
		group_dialog.addActor(image_top_headFrame);
		
		return group;
	}

	@Override
	public void init() {
		MyUITools.isTeachFinished = false;
		addActor(getGroup());
		addListener(new MyInputListener());
	}

	@Override
	public void exit() {
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x1, float y1, int pointer, int button) {
			// Only the first pointer is accepted; returning true is what makes libGDX deliver the
			// matching touchUp to this listener.
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		public void touchUp(InputEvent event, float x1, float y1, int pointer,
				int button) {
			// The tapped actor's name picks the branch, and unnamed actors such as the plain
			// images are ignored.
			String tag = event.getTarget().getName();
			if(tag == null){
				return;
			}		
			if(pointer > 1){
				return;
			}
			System.out.println(tag);
			if (tag.equals("head")) {
				// Slides the panel back by +480 and removes the preview only after the move
				// finishes, so it does not vanish mid-slide.
				SequenceAction addAction = Actions.sequence(Actions.moveBy(0, 480, 0.3f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						group_dialog.removeActor(button_head);
						return true;
					}
				}));
				group_dialog.addAction(addAction);
				
			}else{	
			if (tag.equals("0")||tag.equals("1")||tag.equals("2")||tag.equals("3")||
			    tag.equals("4")||tag.equals("5")||tag.equals("6")||tag.equals("7")) {
				
				headId = Integer.parseInt(tag);
				// Moves the frame to the tapped head's cell using the grid's own formula: headId 6
				// gives x = 260 + (6-4)*110 = 480 and y = 285.
				image_frame.setPosition(headId <=3 ? (260+ headId* 110) : (260+(headId -4)* 110),(headId <=3) ? 175 : 285);
				
			}else if(tag.equals("sure")){
				// Placed at (424, 695), the same spot as the top head frame, so after the slide it
				// appears inside that frame.
				button_head = new MyImgButton(MyAssetsTools.getRegion(MyUITools.headRoleID[headId]), 424, 695, "head", 4);
				if (label_Name == null){
				label_Name = new Label(MyUITools.getMyName(),new Label.LabelStyle(MyAssets.font, MyUITools.color_text));			
				label_Name.setName("name1");// 按钮名
				label_Name.setPosition(424 - label_Name.getWidth() / 2, 775);
				}
				group_dialog.addAction(Actions.moveBy(0, -480, 0.3f));
				group_dialog.addActor(button_head);
				
			}
			else if(tag.equals("sure1")){
				// Closes the dialog first, then stores the chosen head and a fixed name and writes
				// the game data to record 0.
				free();
				MyData.gameData.setPlayerHeadId(headId);
				MyData.gameData.setPlayerName("你");
				GRecord.writeRecord(0, MyData.gameData);
			}		
			else if (tag.equals("name") || tag.equals("name1")){
				group_dialog.removeActor(label_Name);
				label_Name = new Label(MyUITools.getMyName(),new Label.LabelStyle(MyAssets.font, MyUITools.color_text));			
				label_Name.setName("name1");// 按钮名
				label_Name.setPosition(424 - label_Name.getWidth() / 2, 775);
				
			}
			}
		}
	}

}
