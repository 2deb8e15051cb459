/*
 * Shows a result screen after a game. The player's side (groupUp) and a generated opponent's side
 * (groupDown) slide in, and the player's rank number counts down to the new rank, after which a
 * sure button fades in. Callers set the static fields before showing the screen. initData derives
 * the opponent's score and rank from those fields, and initDialog reads the results, so initData
 * must run first. Tapping sure plays a sound, slides the two sides apart, then opens the screen
 * picked by backID.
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
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyRankingScreen extends GScreen implements MyScreen {
    /**
     * Chooses where sure leads: 0, 3 and 5 open MyRoleScreen, 1 opens MyNormalMapScreen, 2 opens
     * MyRank, 4 opens MyPropScreen. Any other value leaves the screen in place.
     */
    public static int backID;
    /**
     * True takes the player's score from the sum of MyData.gameData.getRankScore(). False keeps
     * the scoreUp set by the caller.
     */
    public static boolean isGeneralOrEndless;
    /**
     * The rank shown at first. initDialog adds 200 to this static field in place to make the start
     * of the countdown.
     */
    public static int rankingUpOld;
    /**
     * The rank the countdown stops at. The opponent is placed one below this number.
     */
    public static int rankingUpNew;
    public static int generalRanking;
    public static int endlessRanking;
    public static int scoreUp;

    /**
     * The opponent's score and rank, made fresh by initData on each init.
     */
    private int scoreDown;
    private int rankingDown;

    private Group group;

    /**
     * 初始化 排行 和 排名 的 数据
     */
    private void initData() {

        // Example in general mode: rank scores {1000, 2500} give scoreUp 3500, and the opponent's
        // score is 3500 minus a random amount from GTools.getRandom(700, 900), so roughly 2600 to
        // 2800.
        if (isGeneralOrEndless) {
            // 自己的积分
            int sum = 0;
            for (int i = 0; i < MyData.gameData.getRankScore().length; i++) {
                sum += MyData.gameData.getRankScore()[i];
            }
            scoreUp = sum;
            // 怪物的积分
            scoreDown = scoreUp - GTools.getRandom(700, 900);
            rankingDown = rankingUpNew - 1;
        } else {
            // 怪物的积分
            scoreDown = scoreUp - GTools.getRandom(50, 150);
            // In both modes the opponent's rank is rankingUpNew - 1; for example, a new rank of 5
            // puts the opponent at 4. Endless mode uses the smaller 50 to 150 score gap.
            rankingDown = rankingUpNew - 1;
        }

    }

    @Override
    public void dispose() {
        group.remove();
        group.clear();
        GStage.clearAllLayers();
    }

    public void exitAction(final GScreen nextGScreen,
                           GSimpleAction gSimpleAction) {

        // The player side slides 500 units left while the opponent side slides 500 right, both
        // over 0.3 seconds. The screen change hangs on the player side's sequence only.
        MoveByAction moveByUp = Actions.moveBy(-500, 0, 0.3F,
                Interpolation.pow5In);

        GSimpleAction action = gSimpleAction == null ? new GSimpleAction() {

            @Override
            public boolean act(float delta) {
                setScreen(nextGScreen);

                return true;
            }
        } : gSimpleAction;

        SequenceAction sequenceAction = Actions.sequence(moveByUp, action);
        group.findActor("groupUp").addAction(sequenceAction);

        MoveByAction moveByDown = Actions.moveBy(500, 0, 0.3F,
                Interpolation.pow5In);
        group.findActor("groupDown").addAction(moveByDown);
    }

    @Override
    public void exitAction(boolean isBackPressed) {
        // Back presses are only counted here. No exit starts from this method, so leaving goes
        // through the sure button.
        if (backNum < 1 || !isBackPressed) {

            if (isBackPressed) {
                backNum += 1;
            }
        }

    }

    @Override
    public void init() {
        backNum = 0;

        GSound.playSound(65);

        GSound.playSound(27);
        group = new Group();
        initBackGround();
        // initData must come before initDialog, which builds the score and rank sprites from
        // scoreDown and rankingDown.
        initData();
        initDialog();
        // The listener is added after the children are built. Its only action is for the name
        // "sure".
        group.addListener(new MyInputListener());
        GStage.addToLayer(GLayer.map, group);

    }

    @Override
    public void initBackGround() {
        MyImage bg = new MyImage(578, 0, 0, 0, Touchable.disabled);
        group.addActor(bg);
    }

    @Override
    public void initDialog() {

        // 用 Group 存住 放 头像 名字 排行图 用来对整体动画
        Group groupUp = new Group();
        // exitAction finds the two halves by these names.
        groupUp.setName("groupUp");

        Group groupDown = new Group();
        groupDown.setName("groupDown");


        // Holds the particle effect. It is added to the root first, so it draws behind both
        // halves.
        final GEffectGroup effectGroup = new GEffectGroup();


        // 英雄框
        MyImage imgFrameHero = new MyImage(MyAssetsTools.getRegion(480),
                245, 145, 4);
        groupUp.addActor(imgFrameHero);

        // 怪物框
        MyImage imgFrameMonster = new MyImage(MyAssetsTools.getRegion(481),
                600, 295, 4);
        groupDown.addActor(imgFrameMonster);


        // 英雄头像
        MyImage imgHero = new MyImage(MyAssetsTools.getRegion(
                MyUITools.headRoleID[MyData.gameData.getPlayerHeadId()]), 160,
                150, 4);

        groupUp.addActor(imgHero);

        // 怪物头像
        MyImage imgMonster = new MyImage(MyAssetsTools
                .getRegion(MyUITools.headRoleID[GTools
                        .getRandom(0, 7)]), 510, 305, 4);

        // The opponent's portrait is picked at random on each showing, using a headRoleID index
        // from GTools.getRandom(0, 7).
        groupDown.addActor(imgMonster);


        MyImage imgInsult = new MyImage(MyAssetsTools.getRegion(474), 245, 45,
                4);
        groupUp.addActor(imgInsult);


        MyImage imgSpeaker = new MyImage(MyAssetsTools.getRegion(478), 230, -27,
                4);
        groupUp.addActor(imgSpeaker);


        MyImage imgMonsterSays = new MyImage(MyAssetsTools.getRegion(479), 625,
                410, 4);
        groupDown.addActor(imgMonsterSays);


        // 确定按钮
        final MyImgButton sureButton = new MyImgButton(
                MyAssetsTools.getRegion(50), 424, 430, "sure", 4);
        // Alpha 0 hides the sure button until the rank countdown fades it in.
        sureButton.setColor(1, 1, 1, 0);

        // 英雄名字
        String nameString = MyData.gameData.getPlayerName();
        Label nameLabelStr = new Label(nameString, new Label.LabelStyle(
                MyAssets.font, Color.BLACK));
        nameLabelStr.setPosition(250, 105);
        groupUp.addActor(nameLabelStr);


        // 怪物名字
        String nameLabelStr2 = MyUITools.getMyName();
        Label nameLabelStr3 = new Label(nameLabelStr2, new Label.LabelStyle(
                MyAssets.font, Color.BLACK));
        nameLabelStr3.setPosition(595, 260);
        groupDown.addActor(nameLabelStr3);


        GNumSprite numSprite2PowerUp = new GNumSprite(
                MyAssetsTools.getRegion(475), scoreUp, "", -6,
                0);
        numSprite2PowerUp.setPosition(245, 130);
        groupUp.addActor(numSprite2PowerUp);


        // 数字
        GNumSprite numSprite2011Down = new GNumSprite(MyAssetsTools
                .getRegion(475), scoreDown, "", -6, 0);
        numSprite2011Down.setPosition(570, 285);
        groupDown.addActor(numSprite2011Down);


        MyImage imgFrameRankUp = new MyImage(MyAssetsTools.getRegion(477), 250,
                175, 4);
        groupUp.addActor(imgFrameRankUp);


        MyImage imgFrameRankDown = new MyImage(MyAssetsTools.getRegion(477),
                610, 328, 4);
        groupDown.addActor(imgFrameRankDown);


        GNumSprite numSpriteRankUp = new GNumSprite(
                MyAssetsTools.getRegion(476),
                rankingUpOld, "", -3, 4);
        // The x value is the frame's centre plus half the sprite's own width. The y value is 2
        // units above the frame's y.
        numSpriteRankUp.setPosition(imgFrameRankUp.getX()
                        + imgFrameRankUp.getWidth() / 2
                        + numSpriteRankUp.getWidth() / 2,
                imgFrameRankUp.getY() + 2);
        groupUp.addActor(numSpriteRankUp);


        // Raises the static start value by 200 after the sprite was built with the old value. On
        // the first frame the number jumps to old + 200, then counts down from there.
        rankingUpOld += 200;
        // The whole distance to count, fixed here and captured by the action below.
        final float dif = rankingUpOld - rankingUpNew;
        final GNumSprite temp = numSpriteRankUp;
        // 排名数字从旧值递减到新值，结束后显示确定按钮
        numSpriteRankUp.addAction(new GSimpleAction() {
            private float changed = 0;

            @Override
            public boolean act(float delta) {

                // changed grows by dif per second, so the count takes about one second whatever
                // the gap. Example: old 500 and new 450 give a start of 700 and dif 250. At 60
                // frames a second, each frame removes about 4.2, and 450 is reached near frame 60.
                changed += dif * (delta / 1f);
                temp.setNum((int) (rankingUpOld - changed));
                // Any overshoot is clamped to the new rank, and this happens on the first frame if
                // the start is already at or below it. Returning true removes the action while the
                // sure button fades in over one second.
                if (temp.getNum() <= rankingUpNew) {
                    temp.setNum(rankingUpNew);
                    sureButton.addAction(Actions.alpha(1, 1));

                    return true;
                }
                return false;
            }

        });

        GNumSprite numSpriteRankDown = new GNumSprite(
                MyAssetsTools.getRegion(476),
                rankingDown, "", -3, 4);
        numSpriteRankDown.setPosition(imgFrameRankDown.getX()
                        + imgFrameRankDown.getWidth() / 2
                        + numSpriteRankDown.getWidth() / 2,
                imgFrameRankDown.getY() + 2);
        groupDown.addActor(numSpriteRankDown);

        // Both halves start away from their resting place and move in over 0.6 seconds. groupUp
        // goes from y 100 down to 60, and groupDown from y -54 up to 0.
        groupUp.setY(100);
        groupDown.setY(-54);
        groupUp.addAction(Actions.moveBy(0, -40, 0.6F));
        groupDown.addAction(Actions.moveBy(0, 54, 0.6F));

        MyParticleTools.getUIp(51).create(245, 145, effectGroup);

        // Child order sets drawing order: the effect, then the opponent side, then the player
        // side, with the sure button on top.
        group.addActor(effectGroup);
        group.addActor(groupDown);
        group.addActor(groupUp);
        group.addActor(sureButton);
    }

    @Override
    public void initMenuBar() {

    }

    @Override
    public void run() {

    }

    class MyInputListener extends InputListener {

        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Only the first finger is accepted, so touchUp comes only for pointer 0.
            return (pointer == 0);
        }

        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            String name = event.getTarget().getName();
            if (name == null || pointer > 1)
                return;

            if (name.equals("sure")) {
                GSound.playSound(63);
                // backID is read at tap time, so a caller may set it any time before sure is
                // tapped.
                switch (backID) {
                    case 0:
                    case 3:
                    case 5:
                        exitAction(new MyRoleScreen(), null);
                        break;
                    case 1:
                        exitAction(new MyNormalMapScreen(), null);
                        break;
                    case 2:
                        exitAction(new MyRank(), null);
                        break;
                    case 4:
                        exitAction(new MyPropScreen(), null);
                        break;
                }
            }
        }
    }
}
