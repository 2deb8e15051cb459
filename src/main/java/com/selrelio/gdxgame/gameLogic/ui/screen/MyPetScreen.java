/*
 * Shows the pet screen. One root group on the map layer holds a background, a menu bar and the pet
 * dialog from MyDialogFactory, and a listener on that group routes taps by the tapped actor's
 * name. init builds the group, pushes this screen onto MyUITools.list_screen, and may start the
 * pet tutorial, a gift or an interstitial ad. Leaving slides the dialog up while the menu bar runs
 * its own exit, then either switches screen or goes back to the previous entry of list_screen.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPetDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyPetScreen extends GScreen implements MyScreen {

    /**
     * Root of everything this screen adds. exitAction finds its children by the names "petDialog"
     * and "menuBar", so init must run before any exit.
     */
    private Group group;

    @Override
    public void dispose() {
        // Detaches the root from the stage and drops its children, then GStage.clearAllLayers
        // runs. The gift from init sits on GLayer.most outside the root, so the root's own removal
        // does not reach it.
        group.remove();
        group.clear();
        GStage.clearAllLayers();
    }

    public void exitAction(final GScreen nextGScreen, GSimpleAction gSimpleAction) {

        // Slides the dialog 480 units up in 0.3 seconds with pow5In easing, so it starts slowly
        // and leaves fast. The next step of the sequence runs only when the slide ends.
        MoveByAction moveBy = Actions.moveBy(0, 480,
                0.3F, Interpolation.pow5In);

        // With no action given, the default switches to nextGScreen. With an action given,
        // nextGScreen is ignored and that action decides what follows. Returning true ends the
        // action after one call.
        GSimpleAction action = gSimpleAction == null ? new GSimpleAction() {

            @Override
            public boolean act(float delta) {
                setScreen(nextGScreen);
                return true;
            }
        } : gSimpleAction;

        SequenceAction sequenceAction = Actions.sequence(moveBy, action);
        // The sequence is put on the dialog, so the screen change is timed by the dialog's slide.
        // The menu bar's exit starts at once and runs alongside it.
        group.findActor("petDialog").addAction(sequenceAction);
        ((MyMenuBar) group.findActor("menuBar")).exitAction();
    }

    @Override
    public void exitAction(boolean isBackPressed) {
        // Any non-back call passes, but a back press passes only while backNum is below 1. init
        // resets backNum to 0, so repeated back presses during the slide start only one exit.
        if (backNum < 1 || !isBackPressed) {
            // Pops this screen's ID before the slide, so when the action runs the last entry is
            // the screen to return to. Example: [A, MyPet] becomes [A], and goBack is called with
            // A.
            MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
           exitAction(null, new GSimpleAction() {
                @Override
                public boolean act(float delta) {
                    MyUITools.goBack(MyPetScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
                    return true;
                }

            });
            // Only back presses are counted, so a non-back exit does not block a later back press.
            if (isBackPressed) {
                backNum += 1;
            }

        }

    }

    @Override
    public void init() {
        // Reset on every entry, so the guard in exitAction(boolean) allows one back-press exit
        // each time the screen is shown.
        backNum = 0;

        group = new Group();
        group.addListener(new MyInputListener());
        // Child order sets drawing order: background first, then the menu bar, then the dialog on
        // top.
        initBackGround();
        initMenuBar();

        initDialog();

        GStage.addToLayer(GLayer.map, group);

        MyUITools.screenCurrentID = MyUITools.ScreenID.MyPet;
        // Pushes MyPet only if it is not already the last entry, so returning to this screen does
        // not stack a duplicate. Reading the last entry needs a non-empty list.
        if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
            MyUITools.list_screen.add(MyUITools.screenCurrentID);
        }

        // Shows the pet tutorial once, and only after the second-rank flag is set. The pet flag is
        // then set and saved as record 3, so later entries skip it.
        if (MyData.teach.isPlaySecondRank() && !MyData.teach.isPet()) {
            MyData.teach.teach(160, 255);
            MyData.teach.setPet(true);
            GRecord.writeRecord(3, MyData.teach);
        }

        // When getAB() returns 3 and MyZhongGaoScreen.jifeiSuccess is false, this sets both
        // GameSpecial flags and puts the jsdlb gift on GLayer.most instead of on the root.
        if (GMain.payInter.getAB() == 3 && !MyZhongGaoScreen.jifeiSuccess) {
            GameSpecial.isCZorHH = 1;
            GameSpecial.isShowNewLB = true;
            GStage.addToLayer(GLayer.most,
                    MyGift.getInstance().getGift(MyGift.gift.jsdlb));
        }

        // Any getAB() value other than 0, together with MyUITools.isNoAandAD(), shows an
        // interstitial ad. The null argument passes no callback.
        if (GMain.payInter.getAB() != 0 && MyUITools.isNoAandAD()) {
            MyUITools.showInterstitialAd(null);
        }
    }

    @Override
    public void initBackGround() {

        // Touchable.disabled keeps the background out of hit testing, so it never becomes the
        // named target in touchUp.
        MyImage bg = new MyImage(578, 0, 0, 0, Touchable.disabled);
        group.addActor(bg);
    }

    @Override
    public void initDialog() {
        MyPetDialog dialog = (MyPetDialog) MyDialogFactory.getInstance()
                .getDialog(12);
        dialog.setName("petDialog");
        group.addActor(dialog);
    }

    @Override
    public void initMenuBar() {
        MyMenuBar menuBar = new MyMenuBar() {

        };
        menuBar.setName("menuBar");
        group.addActor(menuBar);
    }

    @Override
    public void run() {

    }

    /**
     * Attached to the root group, so it receives touches aimed at any child and tells them apart
     * by event.getTarget().getName().
     */
    class MyInputListener extends InputListener {

        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // In scene2d, touchUp is delivered only for pointers whose touchDown returned true, so
            // only the first finger reaches touchUp.
            return (pointer == 0);
        }

        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            String name = event.getTarget().getName();
            // Targets without a name are ignored, and so is any pointer above 1.
            if (name == null || pointer > 1) {
                return;
            }
            if (name.equals("power")) {
                // MyShopDialog.positionID is a static set before the shop screen is created, one
                // value per button: 3 for power, 1 for gold, 2 for diamond.
                MyShopDialog.positionID = 3;
                exitAction(new MyShopScreen(), null);
            } else if (name.equals("gold")) {
                MyShopDialog.positionID = 1;
                exitAction(new MyShopScreen(), null);
            } else if (name.equals("diamond")) {
                MyShopDialog.positionID = 2;
                exitAction(new MyShopScreen(), null);
            } else if (name.equals("mission")) {

                exitAction(new MyTaskScreen(), null);
            } else if (name.equals("treasure")) {
                exitAction(new MyTreasureScreen(), null);
                // The sound plays at once, while the slide-out is still running.
                GSound.playSound(63);

            }
            else if (name.equals("back")) {
                // Passes true so the back button is held by backNum like the back key.
                exitAction(true);
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }

}
