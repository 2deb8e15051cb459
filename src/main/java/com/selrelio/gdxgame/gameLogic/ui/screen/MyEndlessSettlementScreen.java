/*
 * Shows the results screen after an endless run and hands off to the next screen. init first
 * records the run: it updates the stored best score, daily count, achievements and stored ranking,
 * then builds a panel with the run's numbers and three chest slots. Only as many slots as chests
 * collected can be opened. One listener on the root group routes every tap by the target actor's
 * name. Opening a chest plays a timed action sequence that grants a random reward and decrements
 * box_get. run() reveals the hidden buttons once box_get is zero, and ranking results pass through
 * static fields on MyGamePlayData and MyRankingScreen.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.playScene.MyGameOver;
import com.selrelio.gdxgame.gameLogic.playScene.MySettlementData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 结算页面
 */
public class MyEndlessSettlementScreen extends GScreen implements MyScreen {

    /**
     * box_get starts as the number of chests collected and drops by one per chest opened, so it
     * counts chests still unopened.
     */
    private int box_get, score_final, score_all, score_history, distance_run, gold_get;

    private Group group;

    /**
     * Reassigned on each chest tap; the endless spark action reads this field each time it acts,
     * so later sparks go into the newest group.
     */
    private GEffectGroup effect;

    /**
     * Set only in touchUp when the score gives a better ranking; it decides whether both buttons
     * lead to the ranking screen.
     */
    private boolean isShowRanking;

    @Override
    public void init() {
        GMain.payInter.setGDT(1);
        // Resets the counter that lets exitAction handle the back key only once.
        backNum = 0;
        group = new Group();
        effect = new GEffectGroup();
        MyData.dailyData.addEndlessNum(1);
        MyUItools.setALLRun();

        // Must run before initPanel, which reads the score fields it fills.
        initData();
        initBackGround();
        initPanel();
        initButton();

        GStage.addToLayer(GLayer.map, group);
        // Touch events from every child bubble up to this one listener, which dispatches on
        // event.getTarget() names.
        group.addListener(new MyInputListener());

        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.RunLength, MyGamePlayData.distance);
        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.SingleScore, MySettlementData.getScore());
        // Writes the achievement data after both achievement updates so the record holds them.
        GRecord.writeRecord(1, MyData.achieventData);

        // Keeps the stored ranking at least as large as the ranking derived from the best score;
        // touchUp treats a smaller value as an improvement.
        if (MyGamePlayData.endlessRanking < MyUITools.getEndlessRanking(MyData.gameData.getMaxScore())) {
            MyGamePlayData.endlessRanking = MyUITools.getEndlessRanking(MyData.gameData.getMaxScore());
        }
    }

    private void initData() {
        // The best score is raised before score_all is read, so a new record shows in both places:
        // best 800, run 1000 gives score_all 1000.
        if (MyData.gameData.getMaxScore() < MySettlementData.getScore())
            MyData.gameData.setMaxScore(MySettlementData.getScore());
        score_final = MySettlementData.getScore();
        score_all = MyData.gameData.getMaxScore();
        score_history = MyData.gameData.getMaxDistance();
        gold_get = MySettlementData.getGold();
        distance_run = MyGamePlayData.distance;
        box_get = MyGamePlayData.baoXiangNum;
    }

    @Override
    public void initBackGround() {
        // With touch disabled, the background is never a tap target.
        MyImage image_background = new MyImage(559, 0, 0, 0, Touchable.disabled);
        group.addActor(image_background);
    }

    private void initPanel() {
        Group group_panel = new Group();

        MyImage image_panelBackground = new MyImage(MyAssetsTools.getRegion(503), 424, 253, 4);
        MyParticleTools.getUIp(54).create(image_panelBackground.getX(), image_panelBackground.getY(), effect);
        MyImage image_panelTitle = new MyImage(MyAssetsTools.getRegion(489), 424, 168, 4);
        GNumSprite num_scoreFinal = new GNumSprite(MyAssetsTools.getRegion(412), score_final, "", -5, 4);
        num_scoreFinal.setPosition(424, 210);
        MyImage image_info = new MyImage(MyAssetsTools.getRegion(501), 400, 255, 4);
        GNumSprite num_scoreAll = new GNumSprite(MyAssetsTools.getRegion(409), score_all, "", -5, 0);
        num_scoreAll.setPosition(320, 234);
        GNumSprite num_scoreHistory = new GNumSprite(MyAssetsTools.getRegion(409), score_history, "", -5, 0);
        num_scoreHistory.setPosition(555, 234);
        GNumSprite num_goldGet = new GNumSprite(MyAssetsTools.getRegion(409), gold_get, "", -5, 0);
        num_goldGet.setPosition(320, 258);
        GNumSprite num_distanceRun = new GNumSprite(MyAssetsTools.getRegion(409), distance_run, "", -5, 0);
        num_distanceRun.setPosition(555, 258);

        MyImage image_line = new MyImage(MyAssetsTools.getRegion(491), 436, 290, 4);

        // Order of addActor sets draw order, so the panel particles draw behind the panel
        // background.
        group_panel.addActor(effect);
        group_panel.addActor(image_panelBackground);
        group_panel.addActor(image_panelTitle);
        group_panel.addActor(num_scoreFinal);
        group_panel.addActor(image_info);
        group_panel.addActor(num_scoreAll);
        group_panel.addActor(num_scoreHistory);
        group_panel.addActor(num_goldGet);
        group_panel.addActor(num_distanceRun);
        group_panel.addActor(image_line);

        // Indexed by chest slot 0 to 2: boxLock holds the regions for earned chests, boxLose for
        // unearned ones.
        int[] boxLock = {502, 504, 490};
        int[] boxLose = {505, 506, 492};

        // Slot i-1 is openable when box_get >= i. With box_get 2, slots 0 and 1 become "box0" and
        // "box1" at x 290 and 430, and slot 2 at x 570 is "unluck".
        for (int i = 1; i < 4; i++) {
            int boxNum = i - 1;

            MyImage image_box;
            if (box_get >= i) {
                image_box = new MyImage(MyAssetsTools.getRegion(boxLock[boxNum]), boxNum * 140 + 290, 335, 4);
                image_box.setName("box" + boxNum);
                image_box.setTouchable(Touchable.enabled);
            } else {
                image_box = new MyImage(MyAssetsTools.getRegion(boxLose[boxNum]), boxNum * 140 + 290, 335, 4);
                image_box.setName("unluck");
                image_box.setTouchable(Touchable.enabled);
            }

            group_panel.addActor(image_box);
        }

        group.addActor(group_panel);

        // The action returns false, so it never finishes; every tenth act call spawns a spark at a
        // random spot, only when a chest was earned.
        if (box_get > 0)
            group.addAction(new GSimpleAction() {
                private int index;

                @Override
                public boolean act(float delta) {
                    index++;
                    if (index % 10 == 0)
                        MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
                    return false;
                }
            });
    }

    private void initButton() {
        Group group_button = new Group();
        group_button.setName("buttonGroup");

        // The names "back" and "stronger" are the strings touchUp matches.
        MyImgButton button_back = new MyImgButton(MyAssetsTools.getRegion(60), 300, 435, "back", 4);
        MyImgButton button_stronger = new MyImgButton(MyAssetsTools.getRegion(56), 540, 435, "stronger", 4);
        MyParticleTools.getUIp(53).create(button_stronger.getX(), button_stronger.getY(), group_button);

        group_button.addActor(button_back);
        group_button.addActor(button_stronger);

        // Hidden and fully transparent until run() fades it in.
        group_button.setVisible(false);
        group_button.setColor(1, 1, 1, 0);

        group.addActor(group_button);
    }

    private float getScaleNum(int luckType) {
        // The ranges do not overlap, so at most one branch applies: type 3 gives 0.8, type 150
        // gives 0.6, and type 7 keeps 1.
        float scaleNum = 1;
        if (luckType >= 0 && luckType <= 1)
            scaleNum = 0.7f;
        if (luckType >= 2 && luckType <= 5)
            scaleNum = 0.8f;
        if (luckType >= 10 && luckType <= 39)
            scaleNum = 0.7f;
        if (luckType == 150)
            scaleNum = 0.6f;
        return scaleNum;
    }

    class MyInputListener extends InputListener {
        /**
         * boxUnlock holds the opened-chest region for each slot, and luckDrop0 to luckDrop2 are
         * the candidate lists passed to MyLuck.getLuck for slots 0 to 2.
         */
        int[] boxUnlock = {507, 508, 500};
        int[] luckDrop0 = {0, 1, 2, 3};
        int[] luckDrop1 = {11, 14, 17, 20};
        int[] luckDrop2 = {2, 3, 4, 5, 6, 7};

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Accepting only pointer 0 means touchUp is delivered only for the first finger.
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor tempActor = event.getTarget();
            String index = tempActor.getName();
            // Actors without a name, such as the background, are ignored.
            if (index != null && pointer <= 1) {
                if (index.contains("box")) {
                    // "box" names always carry a single slot digit after three letters, so "box2"
                    // yields slot 2.
                    int num = Integer.parseInt(index.substring(3, index.length()));

                    effect = new GEffectGroup();
                    MyImage image = (MyImage) group.findActor(index);
                    // Clearing the name keeps a second tap from starting another opening of the
                    // same chest while the sequence runs.
                    tempActor.setName("");
                    // Returns true so the swap to the opened image and the burst happen in a
                    // single frame.
                    GSimpleAction action = new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {
                            image.setTextureRegion(MyAssetsTools.getRegion(boxUnlock[num]));
                            MyParticleTools.getUIp(6).create(image.getX(),
                                    image.getY(), effect);
                            group.addActor(effect);
                            return true;
                        }
                    };

                    GSimpleAction action1 = new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {
                            int[] luckDrop = null;
                            // The slot index picks the drop list, so the chest slot decides which
                            // rewards are possible.
                            switch (num) {
                                case 0:
                                    luckDrop = luckDrop0;
                                    break;
                                case 1:
                                    luckDrop = luckDrop1;
                                    break;
                                case 2:
                                    luckDrop = luckDrop2;
                                    break;
                            }
                            // The image was faded to alpha 0 before this step, so the reward icon
                            // fades back in over 0.3 seconds.
                            MyLuck luck = MyLuck.getLuck(luckDrop);
                            image.setTextureRegion(MyAssetsTools.getRegion(luck.getType().getImageName() + ".png"));
                            image.addAction(Actions.alpha(1, 0.3f));
                            GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(406), "x" + luck.getNum(), "x", -4, 4);
                            image.setScale(getScaleNum(luck.getType().getID()));
                            num_magic.setPosition(image.getX() + 50, image.getY());
                            System.out.println(luck.getType() + "==" + luck.getNum());
                            // Granting the reward and decrementing box_get happen together; after
                            // the last earned chest, box_get is 0 and run() shows the buttons.
                            MyReward.addReward(luck.getType(), luck.getNum());
                            group.addActor(num_magic);
                            box_get--;
                            GSound.playSound(65);
                            GSound.playSound(14);
                            MyHit.hint("恭喜获得" + luck.getType().getName() + "X" + luck.getNum(), Color.WHITE, 25f);
                            tempActor.setName("");
                            return true;
                        }
                    };

                    // Open, wait 0.7 s, fade out for 0.3 s, then reveal the reward.
                    image.addAction(Actions.sequence(action, Actions.delay(0.7f), Actions.alpha(0, 0.3f), action1));
                } else if (index.equals("unluck"))
                    MyHit.hint("只有跑的更远才能获得宝箱", Color.WHITE, 25f);
                else {
                    // This branch also runs for the button names, so the ranking check and
                    // isShowRanking are settled before the button handling below. For example, a
                    // run ranked 3 against a stored 5 records 5 as the old ranking and 3 as the
                    // new one.
                    int endlessRanking = MyUITools.getEndlessRanking(MySettlementData.getScore());
                    if (MyGamePlayData.endlessRanking > endlessRanking) {
                        isShowRanking = true;
                        MyRankingScreen.rankingUpNew = endlessRanking;
                        MyRankingScreen.rankingUpOld = MyGamePlayData.endlessRanking;
                        MyGamePlayData.endlessRanking = endlessRanking;
                        MyRankingScreen.isGeneralOrEndless = false;
                        MyRankingScreen.scoreUp = score_final;
                    }
                }

                // A separate if chain, so a button tap has already passed the ranking check above.
                if (index.equals("back")) {
                    exitAction(false);
                } else if (index.equals("stronger")) {
                    GSound.playSound(63);
                    if (isShowRanking) {
                        // The stronger path sets backID 5, and the back path in exitAction sets 4.
                        MyRankingScreen.backID = 5;
                        MyGameOver.gameOverRecord();
                        setScreen(new MyRankingScreen());
                    } else {
                        MyGameOver.gameOverRecord();
                        setScreen(new MyRoleScreen());
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // The buttons appear only after every earned chest is opened.
        if (box_get == 0) {
            group.findActor("buttonGroup").setVisible(true);
            group.findActor("buttonGroup").addAction(Actions.alpha(1, 1));
        }
    }

    @Override
    public void dispose() {
        group.remove();
        group.clear();
        // Removes the root group and clears its children before the layers are cleared.
        GStage.clearAllLayers();
    }

    @Override
    public void initMenuBar() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void exitAction(boolean isBack) {
        // Button calls pass false and always proceed. A back-key call proceeds only while backNum
        // is 0, then increments it, so later back-key presses do nothing.
        if (backNum < 1 || !isBack) {
            GSound.playSound(63);
            if (isShowRanking) {
                MyRankingScreen.backID = 4;
                MyGameOver.gameOverRecord();
                setScreen(new MyRankingScreen());
            } else {
                MyGameOver.gameOverRecord();
                setScreen(new MyPropScreen());
            }

            if (isBack) backNum++;
        }
    }
}
