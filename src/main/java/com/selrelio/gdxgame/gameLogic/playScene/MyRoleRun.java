/*
 * Runs the player role each frame. runRole sets the squat or run pose and moves the role over the
 * play map. Once the role passes x = 220, it starts the map scrolling. After that it can mark the
 * role dead at the left edge, and then it handles gliding. State is shared through statics in
 * MyGamePlayData, MyRankUI and MyRank. The order matters: the death check reads isMoveScreen,
 * which the scroll step may set in the same frame.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

public class MyRoleRun {

    private boolean canNotDown = true;

    /**
     * @role 开始移动背景
     */
    private void runRole_startMoveScreen() {
        // isMoveScreen makes this a one-time switch, so the scroll actions are added only on the
        // first frame at or past 220.
        if (MyGamePlayData.role.getX() >= 220.0F && !MyGamePlayData.isMoveScreen) {
            setRunMap();
            MyGamePlayData.isMoveScreen = true;
        }
    }

    /**
     * @Role 人物跑出屏幕左侧时设置死亡
     */
    private void runRole_toDead() {
        if (!MyGamePlayData.role.getDead()) {
            // Fires when x plus half of getArea(2) is at or below 0, e.g. x = -30 with getArea(2)
            // = 60. While isMoveScreen is false it never fires.
            if (MyGamePlayData.role.getX() + MyGamePlayData.role.getArea(2) / 2.0F <= 0 && MyGamePlayData.isMoveScreen) {
                MyGamePlayData.role.setDead(true);
            }
        }
    }

    /**
     * @Role 给人物设置滑翔动作
     */
    private void runRole_toGlide(float delta) {
        if (!MyData.playerAbility.isCanGilde()) ;
        else {
            // The timer drops by the frame delta and is clamped at 0, so 0.03 left with a 0.05
            // delta ends at 0, not -0.02.
            if (MyRankUI.glideTime > 0) {
                MyRankUI.glideTime -= delta;
                MyRankUI.glideTime = Math.max(MyRankUI.glideTime, 0);
            } else {
                // Once time is up, the glide press is cleared, so the branch below stops calling
                // toGlide.
                MyRankUI.glidePressedIndex = 0;
                if (MyGamePlayData.role.getName().equals("glide")) {
                    canNotDown = false;
                }
            }

            if (MyRankUI.glidePressedIndex <= 0) {
                if (!canNotDown && MyRankUI.glidePressedIndex == 0) {
                    MyRankUI.glideTime = 0;
                    MyGamePlayData.role.toDown();
                    canNotDown = true;
                }
            } else {
                MyGamePlayData.role.toGlide();
            }
        }
    }

    /**
     * @Role 根据下蹲键设置下蹲或跑动动作
     */
    private void runRole_toSquat() {
        if (MyRankUI.squatPressedIndex <= 0) {
            MyGamePlayData.role.toMove();
        } else {
            MyGamePlayData.role.toSquat();
        }
    }

    /**
     * @Role 设置移动地图
     */
    private void setRunMap() {
        // Earlier RepeatActions are removed first, and the index steps back after each removal so
        // no entry is skipped.
        for (int i = 0; i < MyRank.playMap.getMap().getActions().size; i++) {
            if (MyRank.playMap.getMap().getActions().get(i) instanceof RepeatAction) {
                MyRank.playMap.getMap().getActions().removeIndex(i);
                i--;
            }
        }
        // A zero-duration moveBy repeated forever shifts the map left by the current scroll speed
        // on every act.
        RepeatAction repeat = Actions.repeat(-1, Actions.moveBy(-MyRank.playMap.getCurScorllSpeed(), 0, 0));
        MyRank.playMap.getMap().addAction(repeat);
        MyRank.playMap.getMap().addAction(Actions.repeat(-1, MyRank.playMap.getMap().updata()));
    }

    public boolean isCanNotDown() {
        return canNotDown;
    }

    //人物跑动
    public void runRole(float deltaTime) {
        runRole_toSquat();                                                //根据下蹲键设置下蹲或跑动动作
        MyGamePlayData.role.run(MyRank.playMap.getMap());                    //让人物移动起来
        runRole_startMoveScreen();                                        //开始移动背景
        runRole_toDead();                                                //人物跑出屏幕时设置死亡
        runRole_toGlide(deltaTime);                                                    //给人物设置滑翔动作
    }

    public void setCanNotDown(boolean canNotDown) {
        this.canNotDown = canNotDown;
    }
}
