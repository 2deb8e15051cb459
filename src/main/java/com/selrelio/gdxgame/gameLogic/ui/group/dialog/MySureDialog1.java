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
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;

/**
 * The one-time offer of the value pack, shown before the player goes on. Yes closes the dialog
 * and runs toPay() (the caller picks the pay code); no or the close button closes it and runs
 * toRank(), which goes on to where the player was heading (empty where there is nothing to go to).
 */
public abstract class MySureDialog1 extends MyGroup implements MyDialog {

    private Group group;

    private boolean closing;

    /** Sends the offer's payment. */
    public abstract void toPay();

    /** Goes on without buying. */
    public abstract void toRank();

    class MyInputListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            String name = event.getTarget().getName();
            if (name == null || pointer > 1) {
                return;
            }
            if (name.equals("offeryes")) {
                GSound.playSound(63);
                close(true);
            } else if (name.equals("offerno") || name.equals("offercancel")) {
                GSound.playSound(64);
                close(false);
            }
        }
    }

    /**
     * Shrinks the box, frees the dialog, then pays or goes on.
     */
    private void close(final boolean pay) {
        // A second tap while the box closes is ignored, so the choice runs once.
        if (closing) {
            return;
        }
        closing = true;
        ScaleToAction scale = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
        GSimpleAction action = new GSimpleAction() {

            @Override
            public boolean act(float delta) {
                MySureDialog1.this.free();
                if (pay) {
                    toPay();
                } else {
                    toRank();
                }
                return true;
            }
        };
        group.addAction(Actions.sequence(scale, action));
    }

    @Override
    public Group getGroup() {
        // The shade stays outside group, so it keeps its size while group scales.
        GShapeSprite shade = new GShapeSprite();
        shade.createRectangle(true, 0, 0, 848, 480);
        shade.setColor(MyGamePlayData.mengBanColor);

        MyImage img_frame = new MyImage(MyAssetsTools.getRegion(448), 424, 250, 4);
        MyImage promptFrame = new MyImage(MyAssetsTools.getRegion(450), 424, 110, 4);

        Label label_text = new Label("超值礼包限时特惠，是否立即购买？",
                new Label.LabelStyle(MyAssets.font, Color.BLACK));
        label_text.setWrap(true);
        label_text.setWidth(355);
        label_text.setPosition(424 - 355 / 2f, 190);

        // 否
        MyImgButton btn_no = new MyImgButton(MyAssetsTools.getRegion(76), 540, 345, "offerno", 4);
        // 是
        MyImgButton btn_yes = new MyImgButton(MyAssetsTools.getRegion(84), 325, 345, "offeryes", 4);
        MyImgButton btn_close = new MyImgButton(MyAssetsTools.getRegion(41), 670, 92, "offercancel", 4);

        addActor(shade);
        group.addActor(img_frame);
        group.addActor(promptFrame);
        group.addActor(btn_close);
        group.addActor(btn_no);
        group.addActor(btn_yes);
        group.addActor(label_text);
        return group;
    }

    @Override
    public void init() {
        group = new Group();
        addActor(getGroup());
        addListener(new MyInputListener());

        // Pops in from 0 to full size around the screen centre.
        group.setScale(0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit() {
    }
}
