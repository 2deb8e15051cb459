/*
 * Shows the lucky draw dialog from the factory on the map layer over a background image, with no
 * menu bar. The group, the screen instance me, backID and the flags are static, so buyGGLB and
 * exitAction1 work only after init has set them. Leaving happens either by cancel/undo or after
 * run() sees a purchase flag. Either way the dialog slides up and the game switches to a screen
 * chosen by backID, or to MyRankingScreen when a touch found the general ranking improved.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyLuckyDrawDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyLuckyDrawScreen extends GScreen implements MyScreen {
    /**
     * run() polls this flag together with isGuoGuanGiftFailOrSuccess, clears both and calls
     * buyGGLB.
     */
    public static boolean isLuckGiftBuySuccess;
    public static boolean isLuckGift;//是否是幸运礼包
    public static boolean isGuoGuanGift;
    public static boolean isGuoGuanGiftFailOrSuccess;
    /**
     * With -1, or any value outside 0 to 3, no case matches, so the exit switches do nothing.
     */
    public static int backID = -1;//返回目标：0-3；默认-1
    /**
     * Set in init; the static exit methods call setScreen through it.
     */
    public static GScreen me;
    private static Group group;
    /**
     * Set by the first touch that sees a better ranking. Once set, every exit goes to
     * MyRankingScreen.
     */
    private static boolean isShowRanking;

    /**
     * Waits 0.5 s on the dialog, then runs the same backID exit as cancel. 0 and 3 go to
     * MyRoleScreen, 1 to MyNormalMapScreen and 2 to MyRank, each replaced by MyRankingScreen when
     * isShowRanking is set.
     */
    public static void buyGGLB() {
        GSimpleAction simpleAction = new GSimpleAction() {
            @Override
            public boolean act(float delta) {
                switch (backID) {
                    case 0:
                        if (!isShowRanking) {
                            exitAction1(new MyRoleScreen(), null);
                        } else {
                            exitAction1(new MyRankingScreen(), null);
                        }
                        break;
                    case 1:
                        if (!isShowRanking) {
                            exitAction1(new MyNormalMapScreen(), null);
                        } else {
                            exitAction1(new MyRankingScreen(), null);
                        }
                        break;
                    case 2:
                        if (!isShowRanking) {
                            exitAction1(new MyRank(), null);
                        } else {
                            exitAction1(new MyRankingScreen(), null);
                        }
                        break;
                    case 3:
                        if (!isShowRanking) {
                            exitAction1(new MyRoleScreen(), null);
                        } else {
                            exitAction1(new MyRankingScreen(), null);
                        }
                        break;

                }
                return true;
            }
        };
        // Needs init to have built the group and named the dialog "luckyDialog".
        group.findActor("luckyDialog").addAction(Actions.sequence(Actions.delay(0.5f), simpleAction));
    }

    /**
     * Slides the dialog 480 units up over 0.3 s, then runs the action; with null it switches me to
     * nextGScreen. It behaves the same as the instance exitAction.
     */
    public static void exitAction1(GScreen nextGScreen, GSimpleAction action) {
        MoveByAction mba = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
        if (action == null) {
            action = new GSimpleAction() {
                public boolean act(float delta) {
                    me.setScreen(nextGScreen);
                    return true;
                }
            };
        }
        group.findActor("luckyDialog").addAction(Actions.sequence(mba, action));
    }

    @Override
    public void init() {
        backNum = 0;
        // Reset on each init, so a ranking change from an earlier visit does not redirect this
        // one.
        isShowRanking = false;
        me = this;
        group = new Group();
        group.addListener(new MyInputListener());
        initBackGround();
        initDialog();
        initMenuBar();
        GStage.addToLayer(GLayer.map, group);
    }

    @Override
    public void initBackGround() {
        MyImage image = new MyImage(578, 0.0f, 0.0f, 0, Touchable.disabled);
        group.addActor(image);

    }

    @Override
    public void initDialog() {
        MyLuckyDrawDialog dialog = (MyLuckyDrawDialog) MyDialogFactory.getInstance().getDialog(3);
        dialog.setName("luckyDialog");
        group.addActor(dialog);
    }

    @Override
    public void initMenuBar() {

    }

    @Override
    public void run() {
        // Both flags are cleared together before buyGGLB, so one purchase result triggers one
        // delayed exit.
        if (isLuckGiftBuySuccess || isGuoGuanGiftFailOrSuccess) {
            isLuckGiftBuySuccess = false;
            isGuoGuanGiftFailOrSuccess = false;
            buyGGLB();
        }
    }

    @Override
    public void dispose() {
        // Detaches and empties the group, then clears every stage layer.
        group.remove();
        group.clear();
        GStage.clearAllLayers();
    }

    @Override
    public void exitAction(boolean isBack) {
        // Only counts back presses in backNum; navigation away happens in the touch handlers.
        if (backNum < 1 || !isBack) {
            if (isBack)
                backNum++;
        }
    }

    //飞出去-设NULL为普通消失
    public void exitAction(GScreen nextGScreen, GSimpleAction action) {
        MoveByAction mba = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
        if (action == null) {
            action = new GSimpleAction() {
                public boolean act(float delta) {
                    me.setScreen(nextGScreen);
                    return true;
                }
            };
        }
        group.findActor("luckyDialog").addAction(Actions.sequence(mba, action));
    }

    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first pointer is accepted, so only it receives touchUp.
            if (pointer == 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            String str = event.getTarget().getName();
            if (str == null || pointer > 1) {
                return;
            }
            // Runs on every named tap, before the switch. For example, a stored generalRanking of
            // 12 and an x2 of 8 give rankingUpOld 12 and rankingUpNew 8, store 8 and set
            // isShowRanking. A later tap that sees 8 again changes nothing.
            int x2 = MyUITools.getGeneralRanking();
            if (MyGamePlayData.generalRanking > x2) {
                isShowRanking = true;
                MyRankingScreen.rankingUpNew = x2;
                MyRankingScreen.rankingUpOld = MyGamePlayData.generalRanking;
                MyGamePlayData.generalRanking = x2;
                // backID is copied so MyRankingScreen holds the same return target.
                MyRankingScreen.backID = backID;
                MyRankingScreen.isGeneralOrEndless = true;
            }
            switch (str) {
                case "buyAll":
                    GSound.playSound(63);
                    // getAB() other than 3 sends message 10; when it is 3, the tap marks
                    // isGuoGuanGift and sends 15.
                    if (GMain.payInter.getAB() != 3) {
                        GMessage.send(10);
                    } else {
                        isGuoGuanGift = true;
                        GMessage.send(15);
                    }
                    break;
                case "cancel":
                case "undo":
                    GSound.playSound(63);
                    // Same backID mapping as buyGGLB, but without the 0.5 s delay.
                    switch (backID) {
                        case 0:
                            if (!isShowRanking) {
                                exitAction1(new MyRoleScreen(), null);
                            } else {
                                exitAction1(new MyRankingScreen(), null);
                            }
                            break;
                        case 1:
                            if (!isShowRanking) {
                                exitAction1(new MyNormalMapScreen(), null);
                            } else {
                                exitAction1(new MyRankingScreen(), null);
                            }
                            break;
                        case 2:
                            if (!isShowRanking) {
                                exitAction1(new MyRank(), null);
                            } else {
                                exitAction1(new MyRankingScreen(), null);
                            }
                            break;
                        case 3:
                            if (!isShowRanking) {
                                exitAction1(new MyRoleScreen(), null);
                            } else {
                                exitAction1(new MyRankingScreen(), null);
                            }
                            break;
                    }
                    break;
            }
        }
    }

}
