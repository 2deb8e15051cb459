/*
 * Builds and runs the pause overlay. init returns early if MyFail already reports a pause;
 * otherwise it marks the pause, creates a fresh Group, fills it through getGroup, attaches the
 * touch listener and puts itself on the GStage ui layer. getGroup stacks a dimming rectangle,
 * images and three named buttons, and those names are what touchUp matches. Resuming frees the
 * dialog and sets the game back to running; returning to the menu sets the shared prompt text and
 * then nests a MyPromptDialog in this group.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyFail;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;

public class MyPauseDialog extends MyGroup implements MyDialog{
	/**
	 * Created in init just before getGroup runs, because getGroup adds its actors into it.
	 */
	private Group group;

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		// full-screen dimming overlay
		GShapeSprite shapeSprite = new GShapeSprite();
		shapeSprite.createRectangle(true, 0, 0, 848,
				480);
		shapeSprite.setColor(MyGamePlayData.mengBanColor);

		// bg
		MyImage bg = new MyImage(MyAssetsTools.getRegion(448), 424, 210, 4);
		// 暂停
		MyImage pause = new MyImage(MyAssetsTools.getRegion(465), 424, 95, 4);

		// 超值礼包
		MyImgButton chaozhilb = new MyImgButton(MyAssetsTools.getRegion(95), 424, 175, "chaozhilb", 4);

		// 继续游戏
		MyImgButton resumeGame = new MyImgButton(MyAssetsTools.getRegion(73), 424, 245, "resumeGame", 4);

		// 返回主菜单
		MyImgButton returnMain = new MyImgButton(MyAssetsTools.getRegion(74), 424, 315, "returnMain", 4);


		// Children draw in the order they are added, so the overlay sits underneath and the
		// buttons end up on top.
		group.addActor(shapeSprite);
		group.addActor(bg);
		group.addActor(pause);
		group.addActor(chaozhilb);
		group.addActor(resumeGame);
		group.addActor(returnMain);

		return group;
	}

	@Override
	public void init() {
		// Stops a second overlay from stacking up while a pause is already active.
		if (MyFail.isPause) {
			return;
		}
		MyFail.setPause();
		group = new Group();
		this.addActor(getGroup());
		this.addListener(new MyInputListener());
		GStage.addToLayer(GLayer.ui, this);
	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,	int pointer, int button) {
			// Only pointer 0 returns true, and scene2d only sends touchUp to a listener that
			// accepted the touchDown.
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor actor = event.getTarget();
			String name = actor.getName();
			// A touched actor that has no name is not a button, so it is ignored.
			if (name == null) {
				return;
			}
			if (pointer > 1) {
				return;
			}

			System.out.println(actor.getName());

			if (name.equals("chaozhilb")) {
				// 超值礼包
			} else if (name.equals("resumeGame")) {
				// 继续游戏
				free();
				MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
				MyUItools.setALLRun();
			} else if (name.equals("returnMain")) {
				// 返回主菜单
				MyPromptDialog.text = "是否返回主菜单？";
				MyPromptDialog promptDialog = new MyPromptDialog();
				// Adding the prompt to this group draws it above the pause buttons.
				group.addActor(promptDialog);
			} else if (name.equals("yes")) {

			}



		}

	}
}
