/*
 * Static helpers for a libGDX scene2d game: a touch listener that scrolls a group along one axis
 * within bounds and flings it with an eased move on release, random per-role sound playback, a
 * frame-stepped screen shake, and pausing or resuming stage layers. All state lives in static
 * fields shared by every listener and caller: the drag fields are written in touchDown and
 * touchDragged and reset in touchUp, while toShakeScreen arms the shake fields that screenShake
 * consumes one step per call. While MyNormalMapScreen.moveFlag is set, the listener cancels drags,
 * and the next touchUp clears the flag.
 */
package com.selrelio.gdxgame.core.tools;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.playScene.MyFail;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;

/**
 * 游戏用到的工具方法
 */
public class MyUItools {

    /**
     * Set by playRoleGameSound to the time value paired with the clip it picked; nothing else here
     * writes it.
     */
    public static float rolePlayTime;

    // 屏幕抖动
    public static int shakeWave;
    /**
     * Remaining shake steps; zero means no shake is running, which is the only state in which
     * toShakeScreen accepts a new request.
     */
    public static int shakeTime;

    // 以下为控制地图滑动用
    private static float mapX;
    /**
     * Pointer offset from where the touch began; touchUp reuses the last value to decide the fling
     * direction and distance.
     */
    private static float mapOX;
    /**
     * Group position on the scrolled axis at touch-down, used to tell a real drag from a tap.
     */
    private static float mapChoiceX;
    /**
     * Public, so other code can check it; a fling on release is only started while it is true.
     */
    public static boolean isDragged;// 地图是否发生滑动

    // 面板滑动方法(参数为滑动组件，滑动组件宽高，滑动偏移量，反弹力度，是否为x轴移动)
    public static InputListener getMoveListener(final Group group, final float width, final float offWidth, final float power, final boolean isX) {

        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Content narrower than the viewport has nothing to scroll; returning false means
                // this touch gets no drag or up events. Valid positions run from -(width -
                // offWidth) to 0, e.g. width 1200 and offWidth 800 gives -400 to 0.
                if (width < offWidth) return false;

                mapX = isX ? x : y;
                mapChoiceX = isX ? group.getX() : group.getY();
                return true;
            }

            // 滑动面板
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (!MyNormalMapScreen.moveFlag) {
                    // Once the group has moved more than 15 units either way from its touch-down
                    // position, the gesture counts as a drag; the y case also compares against
                    // mapChoiceX, which holds y when isX is false.
                    if ((isX ? group.getX() - mapChoiceX : group.getY() - mapChoiceX) > 15 || (isX ? group.getX() - mapChoiceX : group.getY() - mapChoiceX) < -15) {
                        isDragged = true;
                    }
                    mapOX = (isX ? x : y) - mapX;

                    // Already pinned at an end and pulling further outward: return so the group
                    // stays at the bound.
                    if ((isX ? group.getX() : group.getY()) == -(width - offWidth) && mapOX < 0) {
                        return;
                    }
                    if ((isX ? group.getX() : group.getY()) == 0 && mapOX > 0) {
                        return;
                    }

                    // Clamp the new position to the range; setPosition also forces the other axis
                    // to 0. Example: x -350 with mapOX -80 gives -430, below -400, so x becomes
                    // -400.
                    if ((isX ? group.getX() + mapOX : group.getY() + mapOX) < -(width - offWidth)) {
                        if (isX) {
                            group.setPosition(-(width - offWidth), 0);
                        } else if (!isX) {
                            group.setPosition(0, -(width - offWidth));
                        }
                    } else if ((isX ? group.getX() + mapOX : group.getY() + mapOX) > 0) {
                        group.setPosition(0, 0);
                    } else {
                        if (isX ){
                            group.setPosition(group.getX() + mapOX, 0);
                        } else if (!isX){
                            group.setPosition(0, group.getY() + mapOX);
                        }
                    }
                } else {
                    // Dragging is blocked while the map screen's move flag is set.
                    event.cancel();
                }
            }

            // 判断滑动后是否可以反弹
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyNormalMapScreen.moveFlag) {
                    // Resting at an end with the last offset pointing outward: no fling, only
                    // clear isDragged; mapX and mapOX keep their values on this path.
                    if ((isX ? group.getX() : group.getY()) == -(width - offWidth) && mapOX < 0) {
                        isDragged = false;
                        return;
                    }
                    if ((isX ? group.getX() : group.getY()) == 0 && mapOX > 0) {
                        isDragged = false;
                        return;
                    }
                    if ((isX ? group.getX() : group.getY()) < -(width - offWidth)) {
                        if (isX){
                            group.setPosition(-(width - offWidth), 0);
                        } else if (!isX){
                            group.setPosition(0, -(width - offWidth));
                        }
                    } else if ((isX ? group.getX() : group.getY()) > 0) {
                        group.setPosition(0, 0);
                    }else {
                        if (isX ){
                            group.setPosition(group.getX(), 0);
                        } else if (!isX){
                            group.setPosition(0, group.getY());
                        }
                        // Projected end = position + mapOX + mapOX * power. Strictly inside the
                        // range it moves by mapOX * power over 0.5 s with pow5Out; at or past 0 it
                        // eases to 0; otherwise to the lower bound. Example: x -200, mapOX 30,
                        // power 2 gives -110, inside, so moveBy(60, 0).
                        TemporalAction moveA = (isX ? group.getX() : group.getY()) + mapOX + mapOX * power < 0 && (isX ? group.getX() : group.getY()) + mapOX + mapOX * power > -(width - offWidth)
                                ? (isX ? Actions.moveBy(mapOX * power, 0, .5f, Interpolation.pow5Out) : Actions.moveBy(0, mapOX * power, .5f, Interpolation.pow5Out))
                                : ((isX ? group.getX() : group.getY()) + mapOX + mapOX * power >= 0 ? Actions.moveTo(0, 0, .5f, Interpolation.pow5Out)
                                : isX ? Actions.moveTo(-(width - offWidth), 0, .5f, Interpolation.pow5Out) : Actions.moveTo(0, -(width - offWidth), .5f, Interpolation.pow5Out));
                        // Taps never fling, only gestures that passed the 15-unit threshold.
                        if (isDragged) {
                            group.addAction(moveA);
                        }
                    }

                    // Reset the drag state so the next gesture starts clean.
                    mapX = 0;
                    mapOX = 0;
                    isDragged = false;
                } else {
                    // The move flag is consumed here, so the following gesture scrolls normally
                    // again.
                    MyNormalMapScreen.moveFlag = false;
                }
            }
        };
    }

    // 下面是游戏中的各种声效
    public static void playRoleGameSound(int role) {
        // Each handSound array pairs index for index with the handTime array of the same suffix,
        // so one random index picks both a clip and its time.
        int[] handSound0 = new int[]{17, 18, 19};
        int[] handSound1 = new int[]{68, 69, 70};
        int[] handSound2 = new int[]{56, 57, 58};
        int[] handSound3 = new int[]{0, 1};
        int[] handSound4 = new int[]{10, 11, 12};

        float[] handTime0 = new float[]{2.77f, 2.54f, 2.15f};
        float[] handTime1 = new float[]{2.88f, 3.22f, 3.27f};
        float[] handTime2 = new float[]{4.08f, 3.22f, 3.58f};
        float[] handTime3 = new float[]{1.34f, 2.67f};
        float[] handTime4 = new float[]{1.13f, 1.47f, 2.46f};
        // Roles outside 0 to 4 play nothing and leave rolePlayTime unchanged.
        switch (role) {
            case 0:
                int ran = GTools.getRandom(0, handSound0.length - 1);
                GSound.playSound(handSound0[ran]);
                rolePlayTime = handTime0[ran] ;
                break;
            case 1:
                int ra =GTools.getRandom(0, handSound1.length - 1);
                GSound.playSound(handSound1[ra]);
                rolePlayTime = handTime1[ra] ;
                break;
            case 2:
                int r = GTools.getRandom(0, handSound2.length - 1);
                GSound.playSound(handSound2[r]);
                rolePlayTime = handTime2[r] ;
                break;
            case 3:
                int rand = GTools.getRandom(0, handSound3.length - 1);
                GSound.playSound(handSound3[rand]);
                rolePlayTime = handTime3[rand] ;
                break;
            case 4:
                int i = GTools.getRandom(0, handSound4.length - 1);
                GSound.playSound(handSound4[i]);
                rolePlayTime = handTime4[i] ;
                break;
        }
    }
    public static void playRoleSound(int role) {
        // Roles 5 to 9 fold onto 0 to 4, e.g. 7 becomes 2; negative roles or roles above 9 match
        // no case and play nothing.
        int roleIndex = role > 4 ? role - 5 : role;
        int[] soundSmall0 = new int[]{17, 18, 19};
        int[] soundSmall1 = new int[]{68, 69, 70};
        int[] soundSmall2 = new int[]{56, 57, 58};
        int[] soundSmall3 = new int[]{0, 1};
        int[] soundSmall4 = new int[]{10, 11, 12};
        switch (roleIndex) {
            case 0:
                GSound.playSound(soundSmall0[GTools.getRandom(0, soundSmall0.length - 1)]);
                break;
            case 1:
                GSound.playSound(soundSmall1[GTools.getRandom(0, soundSmall1.length - 1)]);
                break;
            case 2:
                GSound.playSound(soundSmall2[GTools.getRandom(0, soundSmall2.length - 1)]);
                break;
            case 3:
                GSound.playSound(soundSmall3[GTools.getRandom(0, soundSmall3.length - 1)]);
                break;
            case 4:
                GSound.playSound(soundSmall4[GTools.getRandom(0, soundSmall4.length - 1)]);
                break;
        }
    }

    // 屏幕抖动
    public static void screenShake(){
        if (shakeTime > 0) {
            // Direction alternates with the parity of the remaining count. Starting from 4 the
            // root moves -w, +w, -w, +w and ends where it began.
            int sW = shakeTime % 2 != 0 ? shakeWave : -shakeWave;
            GStage.getStage().getRoot().moveBy(0, sW);
            shakeTime--;
            if (shakeTime <= 0) {
                shakeTime = 0;
                // Snap the root back to the origin when the count runs out, which also removes the
                // offset left by an odd count.
                GStage.getStage().getRoot().setPosition(0,0);
            }
        }
    }

    // 下面是各种暂停继续的方法

    public static void setALLRun() {
        // Resumes every GLayer value, unlike setRun, and also clears MyFail.isPause.
        for (int i = 0; i < GLayer.values().length; i++) {
            GStage.getLayer(GLayer.values()[i]).setPause(false);
        }
        MyFail.isPause = false;
    }

    /**
     * Only the listed layers are paused; MyFail.isPause is left as it is.
     */
    public static void setPause(GLayer[] gLayers) {
        for (int i = 0; i < gLayers.length; i++) {
            GStage.getLayer(gLayers[i]).setPause(true);
        }
    }

    public static void setRun(GLayer[] gLayers) {
        for (int i = 0; i < gLayers.length; i++) {
            GStage.getLayer(gLayers[i]).setPause(false);
        }
    }

    // 屏幕震动
    public static void toShakeScreen(int shakeT, int shakeW) {
        // A request made while a shake is running is ignored rather than restarting or extending
        // it.
        if (shakeTime <= 0) {
            shakeTime = shakeT;
            shakeWave = shakeW;
        } else {
            return;
        }
    }

}
