/*
 * Runs a one-time tutorial whose stages are triggered by how far the play map has scrolled
 * (`MyRank.playMap.getRunOverX()`), checked every frame from `act`. Each stage fires once, guarded
 * by its own flag. Stages two to five pause play and add a dimming `mengban` overlay, a prompt
 * image, a `chan` image and a 110×110 touch target to `MyRank.rankUI`. A bobbing hand image is
 * added to this group. Touching the target clears the prompt, resumes play and performs the taught
 * move. The static flags and `MyUITools.isTeachFinished` expose progress to other code. The last
 * stage's release marks the tutorial finished.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyFail;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankUI;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Description:教学组
 */
public class MyTeach extends GGroupEx {
    /**
     * One latch per stage: set the first time its threshold is met, so a stage never rebuilds its
     * prompt on later frames even though `teach` runs every frame.
     */
    private boolean isAddTeach1, isAddTeach2, isAddTeach3, isAddTeach4,
            isAddTeach5;
    /**
     * Static so other classes can read them without a reference to this group. The first stage
     * resets both to false. The second stage sets `isShowSquat` and the third sets `isShowJump`,
     * and nothing here clears them again.
     */
    public static boolean isShowSquat, isShowJump;
    /**
     * Invisible full-screen actor created by the first stage and removed only by the last stage's
     * release handler, so it lives for the whole tutorial.
     */
    private Actor actorBg;

    /**
     * 教学
     */
    private void teach() {
        // Uses an exact comparison with 0, so this stage only fires while the run distance is
        // still zero at the start of the level. It also marks the tutorial unfinished and clears
        // the squat/jump flags.
        if (MyRank.playMap.getRunOverX() == 0
                && !isAddTeach1) {
            MyUITools.isTeachFinished = false;
            isShowSquat = false;
            isShowJump = false;
            isAddTeach1 = true;
            actorBg = new Actor();
            actorBg.setBounds(0, 0, 848, 480);
            MyRank.rankUI.addActor(actorBg);
        }
        // The checks are separate `if`s, not `else if`. If one frame moves the distance from 1500
        // to 2700, stages two and three are both built in the same call, stacking two overlays.
        if (MyRank.playMap.getRunOverX() >= 1560
                && !isAddTeach2) {
            isAddTeach2 = true;
            // Play stays paused until `MyUItools.setALLRun()` in this stage's touch handler, so
            // the map cannot scroll past the obstacle while the prompt is shown.
            MyFail.setPause();
            final GShapeSprite mengban = new GShapeSprite();
            mengban.createRectangle(true, 0, 0, 848, 480);
            mengban.setColor(MyGamePlayData.mengBanColor);
            final MyImage t1 = new MyImage(MyAssetsTools.getRegion(377), 424,
                    240, 4);
            final MyImage chan = new MyImage(MyAssets.mapObjectsAtlas.findRegion(
                    "056"), 0, 340, 0);
            final MyImage hand = new MyImage(MyAssetsTools.getRegion(569), 70, 278,
                    4);
            final Actor actor = new Actor();
            // The touch target spans x 30–140 and y 370–480. Only a touch inside it ends this
            // stage, because the overlay itself has no listener.
            actor.setBounds(30, 370, 110, 110);
            MyRank.rankUI.addActor(mengban);
            MyRank.rankUI.addActor(t1);
            MyRank.rankUI.addActor(chan);
            MyRank.rankUI.addActor(actor);
            // The hand goes into this group rather than `rankUI`, which is why the handler removes
            // it with this group's `removeActor`.
            addActor(hand);
            // `repeat(-1)` loops forever. Each pass moves up 10 then down 10 over 0.3 s apiece, a
            // 0.6 s cycle with no net drift, and it only stops when the hand is removed.
            hand.addAction(Actions.sequence(Actions.repeat(-1,
                    Actions.sequence(Actions.moveBy(0, 10, 0.3f,
                            Interpolation.sine), Actions.moveBy(0, -10, 0.3f,
                            Interpolation.sine)))));

            actor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    // Returning true from `touchDown` is what makes the stage deliver the matching
                    // `touchUp` to this listener. The prompt pieces are removed here, on press,
                    // not on release.
                    MyRank.rankUI.removeActor(t1);
                    MyRank.rankUI.removeActor(mengban);
                    MyRank.rankUI.removeActor(chan);
                    removeActor(hand);
                    MyUItools.setALLRun();
                    // Squat is held only while the finger is down: 1 on press, back to 0 in
                    // `touchUp`.
                    MyRankUI.squatPressedIndex = 1;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    MyRankUI.squatPressedIndex = 0;
                    // Removing the target and clearing its listeners means a second tap cannot
                    // rerun the handler.
                    actor.remove();
                    actor.clear();
                }

            });
            isShowSquat = true;
        }

        // Same layout as the squat stage, mirrored to the right (target x 705–815). The jump is
        // triggered right on press, and release only disposes of the target.
        if (MyRank.playMap.getRunOverX() >= 2600
                && !isAddTeach3) {
            isAddTeach3 = true;
            MyFail.setPause();
            final GShapeSprite mengban = new GShapeSprite();
            mengban.createRectangle(true, 0, 0, 848, 480);
            mengban.setColor(MyGamePlayData.mengBanColor);
            final MyImage t1 = new MyImage(MyAssetsTools.getRegion(376), 424, 240,
                    4);
            final MyImage chan = new MyImage(MyAssets.mapObjectsAtlas.findRegion(
                    "054"), 708, 340, 0);
            final Actor actor = new Actor();
            actor.setBounds(705, 370, 110, 110);
            final MyImage hand = new MyImage(MyAssetsTools.getRegion(569), 781, 278,
                    4);
            hand.addAction(Actions.sequence(Actions.repeat(-1,
                    Actions.sequence(Actions.moveBy(0, 10, 0.3f,
                            Interpolation.sine), Actions.moveBy(0, -10, 0.3f,
                            Interpolation.sine)))));
            MyRank.rankUI.addActor(mengban);
            MyRank.rankUI.addActor(t1);
            MyRank.rankUI.addActor(chan);
            MyRank.rankUI.addActor(actor);
            addActor(hand);

            actor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    MyRank.rankUI.removeActor(t1);
                    MyRank.rankUI.removeActor(mengban);
                    MyRank.rankUI.removeActor(chan);
                    removeActor(hand);
                    MyUItools.setALLRun();
                    MyGamePlayData.role.toJump();
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    actor.remove();
                    actor.clear();

                }

            });
            // Stages four and five reuse the jump prompt but leave these flags untouched.
            isShowJump = true;
        }

        // Repeats the third stage exactly, with the same prompt region and a jump on press, at a
        // later distance.
        if (MyRank.playMap.getRunOverX() >= 3770
                && !isAddTeach4) {
            isAddTeach4 = true;
            MyFail.setPause();
            final GShapeSprite mengban = new GShapeSprite();
            mengban.createRectangle(true, 0, 0, 848, 480);
            mengban.setColor(MyGamePlayData.mengBanColor);
            final MyImage t1 = new MyImage(MyAssetsTools.getRegion(376), 424, 240,
                    4);
            final MyImage chan = new MyImage(MyAssets.mapObjectsAtlas.findRegion(
                    "054"), 708, 340, 0);
            final Actor actor = new Actor();
            actor.setBounds(705, 370, 110, 110);
            final MyImage hand = new MyImage(MyAssetsTools.getRegion(569), 781, 278,
                    4);
            hand.addAction(Actions.sequence(Actions.repeat(-1,
                    Actions.sequence(Actions.moveBy(0, 10, 0.3f,
                            Interpolation.sine), Actions.moveBy(0, -10, 0.3f,
                            Interpolation.sine)))));
            MyRank.rankUI.addActor(mengban);
            MyRank.rankUI.addActor(t1);
            MyRank.rankUI.addActor(chan);
            MyRank.rankUI.addActor(actor);
            addActor(hand);

            actor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    MyRank.rankUI.removeActor(t1);
                    MyRank.rankUI.removeActor(mengban);
                    MyRank.rankUI.removeActor(chan);
                    removeActor(hand);
                    MyUItools.setALLRun();
                    MyGamePlayData.role.toJump();
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    actor.remove();
                    actor.clear();
                }

            });
        }
        // The final stage differs from the fourth only in its prompt image and in its release
        // handler, which closes the tutorial.
        if (MyRank.playMap.getRunOverX() >= 3950
                && !isAddTeach5) {
            isAddTeach5 = true;
            MyFail.setPause();
            final GShapeSprite mengban = new GShapeSprite();
            mengban.createRectangle(true, 0, 0, 848, 480);
            mengban.setColor(MyGamePlayData.mengBanColor);
            final MyImage t1 = new MyImage(MyAssetsTools.getRegion(375), 424, 240,
                    4);
            final MyImage chan = new MyImage(MyAssets.mapObjectsAtlas.findRegion(
                    "054"), 708, 340, 0);
            final Actor actor = new Actor();
            actor.setBounds(705, 370, 110, 110);
            final MyImage hand = new MyImage(MyAssetsTools.getRegion(569), 781, 278,
                    4);
            hand.addAction(Actions.sequence(Actions.repeat(-1,
                    Actions.sequence(Actions.moveBy(0, 10, 0.3f,
                            Interpolation.sine), Actions.moveBy(0, -10, 0.3f,
                            Interpolation.sine)))));
            MyRank.rankUI.addActor(mengban);
            MyRank.rankUI.addActor(t1);
            MyRank.rankUI.addActor(chan);
            MyRank.rankUI.addActor(actor);
            addActor(hand);
            actor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    MyRank.rankUI.removeActor(t1);
                    MyRank.rankUI.removeActor(mengban);
                    MyRank.rankUI.removeActor(chan);
                    removeActor(hand);
                    MyUItools.setALLRun();
                    MyGamePlayData.role.toJump();
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    actor.clear();
                    // Removes `actorBg`, which only the first stage assigns, so this relies on
                    // that stage having run. It then flags the tutorial as finished.
                    actorBg.remove();
                    actor.remove();
                    actorBg.clear();
                    MyUITools.isTeachFinished = true;
                }

            });
        }
    }

    @Override
    public void act(float delta) {
        // `super.act` runs first so the hand's bobbing actions advance. `teach` then re-tests the
        // distance thresholds each frame.
        super.act(delta);
        teach();
    }

}
