/*
 * Shows a confirmation panel whose message comes from the static text field set by the caller.
 * init turns off map movement, builds the actors and then scales the panel from 0 to 1 with
 * swingOut over 0.3 s. The dimming rectangle goes directly on this actor, and the panel parts go
 * in the scaled group, so only the panel animates. On release, "promptyes" quits the process if
 * the current screen is the cover. Otherwise it does what "promptno" and "promptcancel" do: it
 * shrinks the panel, frees the dialog, plays a sound and turns map movement back on.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyPromptDialog extends MyGroup implements MyDialog{
	private Group group;

	/**
	 * Static, so it holds whatever the last caller set, and it is read when the label is built in
	 * getGroup.
	 */
	public static String text;
	public static boolean isMapClock;
	public static int starNum;
	public static int rankId;
	private Label label_text;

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
		MyImage bg = new MyImage(MyAssetsTools.getRegion(448), 424, 250, 4);
		// line
		MyImage line = new MyImage(MyAssetsTools.getRegion(450), 424, 110, 4);
		// txt
		label_text = new Label(text, new Label.LabelStyle(MyAssets.font, Color.BLACK));
		label_text.setFontScale(1.2f);
		// Wrapping lets long text break across lines inside the label width.
		label_text.setWrap(true);
		// A label wider than 200 is narrowed to 355 before centring. For example, 355 gives x =
		// 424 - 177.5 = 246.5.
		if (label_text.getWidth() > 200) {
			label_text.setWidth(355);
		}
		label_text.setPosition(424 - label_text.getWidth() / 2, 205);
		// This runs after the label is positioned, so a label 200 wide or less is centred by its
		// first width. For example, a width of 150 gives x = 349, and the label then spans 355
		// from there.
		label_text.setWidth(355);

		// 取消
		MyImgButton no = new MyImgButton(MyAssetsTools.getRegion(65), 325, 340, "promptno", 4);

		// 是
		MyImgButton yes = new MyImgButton(MyAssetsTools.getRegion(64), 540, 340, "promptyes", 4);

		// 关闭
		MyImgButton promptcancel = new MyImgButton(MyAssetsTools.getRegion(41), 645, 110, "promptcancel", 4);
		// Moves the close button to (670, 92), overriding the coordinates passed to its
		// constructor.
		promptcancel.setPosition(670, 92);

		// Kept out of the scaled group, so the dimming stays full size while the panel pops in and
		// out.
		addActor(shapeSprite);
		group.addActor(bg);
		group.addActor(line);
		group.addActor(promptcancel);
		group.addActor(no);
		group.addActor(yes);
		group.addActor(label_text);


		return group;
	}

	@Override
	public void init() {
		// Blocks map dragging while the prompt is open; every closing path sets it back to true.
		MyNormalMapScreen.isCanMove = false;
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
		// pop-in animation from the screen center
		group.setScale(0);
		// (424, 240) is the centre of the 848×480 overlay, so the scale grows from the middle of
		// the screen.
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Claiming only pointer 0 is what makes touchUp arrive for that touch.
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
			if (name == null) {
				return;
			}
			if (pointer > 1) {
				return;
			}

			System.out.println(name);

			if (name.equals("promptyes")) {

				// on the cover screen "yes" quits the game
				if (MyUITools.screenCurrentID != MyUITools.ScreenID.MyCover) {
					// Because the sequence runs its actions in order, free runs only after the 0.3
					// s shrink finishes; returning true ends the action.
					ScaleToAction subMyAction = Actions.scaleTo(0, 0, 0.3f,
							Interpolation.swingIn);
					GSimpleAction myAction = new GSimpleAction() {

						@Override
						public boolean act(float delta) {
							free();
							return true;
						}
					};
					group.addAction(Actions.sequence(subMyAction, myAction));
				} else {
					// Ending the process here means the sound and movement lines below do not run
					// for the cover screen.
					System.exit(0);
				}
				GSound.playSound(63);
				// Movement comes back right away, before the closing animation is done.
				MyNormalMapScreen.isCanMove = true;
			} else if (name.equals("promptno") || name.equals("promptcancel")) {
				// Same shrink-then-free sequence as the confirm path, followed by a different
				// sound.
				ScaleToAction subMyAction = Actions.scaleTo(0, 0, 0.3f,
						Interpolation.swingIn);
				GSimpleAction myAction = new GSimpleAction() {

					@Override
					public boolean act(float delta) {
						free();
						return true;
					}
				};
				group.addAction(Actions.sequence(subMyAction, myAction));
				GSound.playSound(64);
				MyNormalMapScreen.isCanMove = true;
			}


		}

	}
}
