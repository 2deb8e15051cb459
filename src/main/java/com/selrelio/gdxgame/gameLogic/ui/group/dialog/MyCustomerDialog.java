/*
 * Shows a dialog with a fixed text image and three buttons, popping in from scale 0 around the
 * point held in the static originX and originY. init builds the content group through getGroup,
 * attaches one listener to the dialog that dispatches on the touched actor's name, and then starts
 * the scale animation. The connect button passes a fixed string to GMain.payInter.call and leaves
 * the dialog open. The sure and cancel buttons both shrink the dialog and then free it.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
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
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;

public class MyCustomerDialog extends MyGroup implements MyDialog {

    /**
     * Scaled container for the panel; the backdrop goes on the dialog itself, so it does not zoom.
     */
    private Group group;

    @Override
    public void init() {
        group = new Group();
        addActor(getGroup());
        addListener(new MyInputListener());

        group.setScale(0);
        // The pivot is whatever the static originX and originY hold when init runs; if they were
        // never assigned they are 0, which is the group's bottom-left corner.
        group.setOrigin(originX, originY);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit() {

    }

    @Override
    public Group getGroup() {
        // A new backdrop is built on each call, unlike the shared static one in MyAdvanceDialog.
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);

        MyImage img_bg = new MyImage(MyAssetsTools.getRegion(248), 424, 235, 4);
        MyImage img_bottom = new MyImage(MyAssetsTools.getRegion(397), 424, 56, 4);
        MyImage img_txt = new MyImage(MyAssetsTools.getRegion(396), 424, 235, 4);

        MyImgButton btn_sure = new MyImgButton(MyAssetsTools.getRegion(53), 324, 405, "sure", 4);
        MyImgButton btn_connect = new MyImgButton(MyAssetsTools.getRegion(89), 524, 405, "connect", 4);
        MyImgButton btn_cancel = new MyImgButton(MyAssetsTools.getRegion(41), 767, 56, "cancel", 4);

        addActor(mengban);
        group.addActor(img_bg);
        group.addActor(btn_cancel);
        group.addActor(img_bottom);
        group.addActor(btn_sure);
        group.addActor(btn_connect);

        return group;
    }

    /**
     * Static, so all instances share one pivot point.
     */
    public static float originX;
    public static float originY;

    class MyInputListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // Only the first pointer is claimed, so scene2d delivers touchUp only for that touch.
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor actor = event.getTarget();
            String name = actor.getName();

            if (name == null) return;
            if (pointer > 1) return;
            System.out.println(event.getTarget().getName());
            if (name.equals("connect")) {
                // The dialog stays open after this call.
                GMain.payInter.call("4000000000");
                GSound.playSound(63);
            } else if (name.equals("sure") || name.equals("cancel")) {
                // Shrinks over 0.3 s and then frees the dialog; a sequence runs its actions in
                // order, so free waits until the shrink has finished.
                ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction simpleAction = new GSimpleAction() {

                    @Override
                    public boolean act(float delta) {
                        MyCustomerDialog.this.free();
                        return true;
                    }
                };
                group.addAction(Actions.sequence(scale, simpleAction));
                GSound.playSound(64);
            }
        }
    }
}
