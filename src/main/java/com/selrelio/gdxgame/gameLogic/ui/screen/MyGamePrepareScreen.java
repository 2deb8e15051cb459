/*
 * Builds the screen shown before a level starts. init puts a background image, the prepare dialog
 * and a menu bar into one static group on the map layer, records the screen in
 * MyUITools.list_screen and may start a tutorial hint. Touch releases on named child actors drive
 * everything else: opening shop, role, pet, mount, treasure or task screens, leaving through
 * exitAction, or starting the level. Starting goes through toRank, which unloads role spine
 * assets, spends one power and switches to MyloadingScreen. Ad and gift callbacks never switch
 * screens themselves; they set isToRank, and the next run() call performs toRank.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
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
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyIndiana;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyGamePrepareDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySureDialog1;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 显示在地图上的界面
 */
public class MyGamePrepareScreen extends GScreen implements MyScreen {
    /**
     * Static, so each init replaces it; exitAction and the listener find the dialog and the menu
     * bar in it by name.
     */
    public static Group group;// 舞台

    /**
     * Set by the ad, gift and callback paths and cleared by run() before it calls toRank, so each
     * set starts the level once.
     */
    public boolean isToRank;// 为真时在 run() 中进入关卡

    @Override
    public void init() {
        // backNum comes from GScreen; resetting it lets exitAction(true) leave once per init.
        backNum = 0;
        group = new Group();
        group.addListener(new MyInputListener());
        initBackGround();
        initDialog();
        initMenuBar();
        GStage.addToLayer(GLayer.map, group);
        MyUITools.screenCurrentID = MyUITools.ScreenID.MyGamePrepare;
        // get(size() - 1) throws on an empty list, so at least one screen must already be
        // recorded; the check keeps this screen's ID from being pushed twice in a row on top.
        if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
            MyUITools.list_screen.add(MyUITools.screenCurrentID);
        }
        // Picks at most one tutorial hint from the teach flags. In the first branch, role up
        // without the second rank played gives (590, 424), and second rank played without pet
        // gives (690, 366). A played game without role up gives (602, 366), and every other
        // combination starts no hint.
        if (!MyData.teach.isPlayGame() || MyData.teach.isRoleUp()) {
            if (MyData.teach.isRoleUp() && !MyData.teach.isPlaySecondRank()) {
                MyData.teach.teach(590, 424);
            } else if (MyData.teach.isPlaySecondRank() && !MyData.teach.isPet()) {
                MyData.teach.teach(690, 366);
            }
        } else {
            MyData.teach.teach(602, 366);
        }
    }

    @Override
    public void initBackGround() {
        MyImage image = new MyImage(578, 0.0f, 0.0f, 0, Touchable.disabled);
        group.addActor(image);
    }

    @Override
    public void initDialog() {
        MyGamePrepareDialog dialog = (MyGamePrepareDialog) MyDialogFactory.getInstance().getDialog(14);
        // exitAction looks the dialog up by this name and casts it to MyGamePrepareDialog, so the
        // name and the type must stay as set here.
        dialog.setName("gamePrepareDialog");
        group.addActor(dialog);
    }

    @Override
    public void initMenuBar() {
        MyMenuBar dialog = new MyMenuBar() {};
        // exitAction finds the bar by this name to start its exit.
        dialog.setName("menuBar");
        group.addActor(dialog);
    }

    @Override
    public void run() {
        // The flag is cleared before toRank, so one set produces one level entry.
        if (isToRank) {
            isToRank = false;
            toRank();
        }
    }

    //飞出去
    @Override
    public void exitAction(boolean isBack) {
        // A back press leaves only while backNum is 0; non-back calls always proceed. The top of
        // list_screen is popped before the slide, and when the slide ends goBack targets the new
        // top. For example, [A, MyGamePrepare] pops to [A] and returns to A, so the list needs at
        // least two entries here.
        if (backNum < 1 || !isBack) {
            MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
            exitAction(null, new GSimpleAction() {
                @Override
                public boolean act(float delta) {
                    MyUITools.goBack(MyGamePrepareScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
                    return true;
                }
            });
            // Only back exits are counted, so a second back press during the slide is ignored.
            if (isBack)
                backNum++;
        }
    }

    //飞出去-设NULL为普通消失
    public void exitAction(GScreen nextGScreen, GSimpleAction action) {
        // The dialog moves up 480 units in 0.3 s with pow5In easing, then the action runs. With a
        // null action the default only calls setScreen(nextGScreen). The menu bar starts its own
        // exit at the same time.
        MoveByAction mba = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
        if (action == null) {
            action = new GSimpleAction() {
                public boolean act(float delta) {
                    setScreen(nextGScreen);
                    return true;
                }
            };
        }
        MyGamePrepareDialog d = (MyGamePrepareDialog) group.findActor("gamePrepareDialog");
        d.addAction(Actions.sequence(mba, action));
        MyMenuBar m = (MyMenuBar) group.findActor("menuBar");
        m.exitAction();
    }

    private void toRank() {
        unload();
        // Callers check power first: "start" needs at least 1, and the gift close path needs more
        // than 1.
        MyData.gameData.addPowers(-1);
        setScreen(new MyloadingScreen());
    }

    private void unload() {
        // Each entry's spine .json is checked before unloading, so only loaded role assets are
        // released.
        for(int i=0;i<MyUITools.roleInset.length;i++){
            if (GAssetsManager.isLoaded(GRes.getSpinePath(MyUITools.roleInset[i]) + ".json")) {
                GAssetsManager.unloadSpine(MyUITools.roleInset[i]);
            }
        }
    }

    // 触摸检测
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only pointer 0 is accepted, so scene2d sends touchUp only for the first finger. The
            // pointer > 1 check in touchUp is a second guard.
            if (pointer == 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // The released actor's name selects the action, and actors without a name are ignored.
            String str = event.getTarget().getName();
            if (str == null || pointer > 1) {
                return;
            }
            System.out.println(str);
            switch (str) {
                case "back":
                    exitAction(true);
                    break;
                case "start":
                    // The hint is removed before the power check, so even a failed start clears
                    // it.
                    MyData.teach.removeTeach();
                    if (MyData.gameData.getPower() >= 1) {
                        // The ad or gift flow runs only when getAB() is nonzero, jifeiSuccess is
                        // false, isNoSdk is false and inGame is set; otherwise the level starts at
                        // once.
                        if (GMain.payInter.getAB() != 0 && !MyZhongGaoScreen.jifeiSuccess && !GameSpecial.isNoSdk && GameSpecial.inGame) {
                            // Every ad outcome (fail, cancel or success) sets isToRank, so the
                            // level starts on the next run(). The return skips super.touchUp.
                            if (MyUITools.isNoAandAD()) {
                                MyUITools.showInterstitialAd(new ShowAdCallBack() {
                                    @Override
                                    public void fail() {
                                        MyIndiana.isIndiana = false;
                                        isToRank = true;
                                    }

                                    @Override
                                    public void cancel() {
                                        MyIndiana.isIndiana = false;
                                        isToRank = true;
                                    }

                                    @Override
                                    public void success() {
                                        MyIndiana.isIndiana = false;
                                        isToRank = true;
                                    }
                                });
                                return;
                            }
                            // isIndiana stays true while the gift is open; both gift outcomes
                            // reset it and set isToRank.
                            MyIndiana.isIndiana = true;
                            MyGift myGift = new MyGift() {
                                @Override
                                public void sendSuccess() {
                                    MyIndiana.isIndiana = false;
                                    isToRank = true;
                                }

                                @Override
                                public void sendFail() {
                                    MyIndiana.isIndiana = false;
                                    isToRank = true;
                                }
                            };
                            GameSpecial.isCZorHH = 1;
                            GameSpecial.isShowNewLB = true;
                            group.addActor(myGift.getGift(MyGift.gift.jsdlb));
                        } else {
                            toRank();
                        }
                    } else {
                        // With no power left, the tap shows a hint, plays a sound and returns
                        // before super.touchUp.
                        MyHit.hint("体力不足", Color.WHITE, 75);
                        GSound.playSound(63);
                        return;
                    }
                    break;
                case "shop":
                    GSound.playSound(63);
                    // The static MyShopDialog.positionID is set to 0, 1, 2 or 3 for shop, gold,
                    // diamond or power before the new MyShopScreen is created.
                    MyShopDialog.positionID = 0;
                    setScreen(new MyShopScreen());
                    break;
                case "gold":
                    MyShopDialog.positionID = 1;
                    setScreen(new MyShopScreen());
                    break;
                case "diamond":
                    MyShopDialog.positionID = 2;
                    setScreen(new MyShopScreen());
                    break;
                case "power":
                    MyShopDialog.positionID = 3;
                    setScreen(new MyShopScreen());
                    break;
                case "role":
                    GSound.playSound(63);
                    setScreen(new MyRoleScreen());
                    break;
                case "pet":
                    GSound.playSound(63);
                    setScreen(new MyPetScreen());
                    break;
                case "mount":
                    GSound.playSound(63);
                    setScreen(new MyMountScreen());
                    break;
                case "treasure":
                    GSound.playSound(63);
                    setScreen(new MyTreasureScreen());
                    break;
                case "magic":
                    GSound.playSound(63);
                    break;
                case "mission":
                    setScreen(new MyTaskScreen());
                    break;
                case "giftCancel":
                case "giftX":
                    // Closing the gift needs at least 2 power; with exactly 1 nothing happens. If
                    // the CRJJ flag is already saved, the level starts; otherwise addCRJJ shows
                    // the confirm dialog once.
                    if (MyData.gameData.getPower() > 1) {
                        if (MyData.gameData.isCRJJ()) {
                            toRank();
                        } else {
                            addCRJJ();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Reached for every name except the low-power and interstitial-ad paths, which return
            // early.
            super.touchUp(event, x, y, pointer, button);
        }
    }

    private void addCRJJ() {
        // toPay sends message 3 unless isAddLB is set and getAB() is nonzero. In that case
        // giftType 0, 1 or 2 sends 13, 14 or 15, and any other type sends nothing. toRank enters
        // the level through the outer screen.
        MySureDialog1 sureDialog1 = new MySureDialog1() {
            @Override
            public void toPay() {
                GameSpecial.isCRJJ = true;
                if (!GameSpecial.isAddLB || GMain.payInter.getAB() == 0) {
                    GMessage.send(3);
                } else {
                    switch (GameSpecial.giftType) {
                        case 0:
                            GMessage.send(13);
                            break;
                        case 1:
                            GMessage.send(14);
                            break;
                        case 2:
                            GMessage.send(15);
                            break;
                    }
                }
            }

            @Override
            public void toRank() {
                MyGamePrepareScreen.this.toRank();
            }
        };
        group.addActor(sureDialog1);
        // The flag is set and saved to record 0 as soon as the dialog appears, before the player
        // chooses, so later gift closes go straight to toRank.
        MyData.gameData.setCRJJ(true);
        GRecord.writeRecord(0, MyData.gameData);
    }

}
