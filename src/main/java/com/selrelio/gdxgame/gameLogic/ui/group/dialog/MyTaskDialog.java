package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyDailyTask;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMainQuest;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward.reward;
import com.selrelio.gdxgame.gameLogic.data.game.TargetType;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchievement;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;

/**
 * Dialog actor whose visible content all lives in group, which init() adds as a child and slides
 * into view.
 */
public class MyTaskDialog extends MyGroup implements MyDialog {
    /**
     * Root container for the background, the tab header and every clip group that initPanel()
     * creates.
     */
    private Group group;
    /**
     * Static tab index shared by all instances and by the static helpers: 0 is main quests and 1
     * is daily tasks. drawPublic treats any other value as achievements, but initSelect indexes a
     * three-element array with it, so only 0 to 2 work there.
     */
    private static int selectID;
    private MyImage image_title;
    /**
     * Holds the title and the tab-switch images. initSelect() detaches and empties it before
     * refilling, so repeated calls do not stack copies.
     */
    private Group group_select;
    /**
     * Public static flag that this class only ever sets to true, inside init().
     */
    public static boolean isGoBigMap;
    /**
     * 进行中，已完成未领取，已领取
     */
    private ArrayList<MyMainQuest> list_mainQuest_do, list_mainQuest_done,
            list_mainQuest_get;
    /**
     * The same three buckets for achievements, all filled in initPanel's case 2. For main quests
     * the "done" bucket is created but never filled, so main-quest rows list open quests first and
     * then claimed ones.
     */
    private ArrayList<MyAchievement> list_achievement_do, list_achievement_done,
            list_achievement_get;
    /**
     * Row container, scrolled by the move listener and shown through a fresh GClipGroup on each
     * initPanel(). Its position is reset to (0,0) there, so switching tabs or claiming scrolls
     * back to the top.
     */
    private Group group_panel;

    /**
     * Adds one row's actors at slot index: background, tab icon, description, progress bar with
     * "current/total" text, reward icon and reward amount. taskType selects how progress is read:
     * 0 uses mtype through getTargetNum, 1 uses the slot index through getTargetNum1, and 2 uses
     * targetType through getTargetNum2. The argument that type does not use may be null.
     */
    private void drawPublic(int index, String info, int total, reward rewardType,
                            int rewardNum, int taskType, TargetType targetType,
                            MyMainQuest.Type mtype) {
        // Rows are 80 units apart: slot 0 is at y 160 and slot 2 at 320. Later slots lie past the
        // clip window and are reached by scrolling group_panel.
        int yy = 160 + 80 * index;
        MyImage back = new MyImage(MyAssetsTools.getRegion(4), 404, yy, 4);
        // Touchable so that a touch on the row resolves to this unnamed background, which the
        // listener ignores.
        back.setTouchable(Touchable.enabled);

        // Icon region for each tab: 9 for main quests, 10 for daily tasks, 2 for anything else.
        int which = 0;
        switch (selectID) {
            case 0:
                which = 9;
                break;
            case 1:
                which = 10;
                break;
            default:
                which = 2;
                break;
        }
        MyImage head = new MyImage(MyAssetsTools.getRegion(which), 95, 168 + 80 * index, 4);
        head.setScale(0.8f);

        Label info_label = new Label(info, new LabelStyle(MyAssets.font, Color.WHITE));
        info_label.setOrigin(0);
        info_label.setPosition(125, 140 + 80 * index);

        MyImage hpBar = new MyImage(MyAssetsTools.getRegion(5), 125, 163 + 80 * index, 0);
        int currentNum;
        // For daily rows the slot index doubles as the task index. This holds because initPanel
        // draws tasks 0 to 9 in order at slots 0 to 9.
        switch (taskType) {
            case 0:
                currentNum = getTargetNum(mtype);
                break;
            case 1:
                currentNum = getTargetNum1(index);
                break;
            case 2:
                currentNum = getTargetNum2(targetType);
                break;
            default:
                currentNum = 0;
                break;
        }
        // The clip width is the bar width scaled by progress. The float cast keeps partial
        // progress from truncating to zero; for example, 3 of 10 on a bar 200 wide shows 60 units.
        hpBar.setClipArea(MyAssetsTools.getRegion(5).getRegionX(),
                MyAssetsTools.getRegion(5).getRegionY() - hpBar.getHeight(),
                ((float) currentNum / total) * hpBar.getWidth(), hpBar.getHeight());
        // Progress text such as "3/10", built from the raw current value and drawn with the
        // region-399 number sprite.
        GNumSprite hpBarNum = new GNumSprite(MyAssetsTools.getRegion(399),
                currentNum + "/" + total, "/", -5, 0);
        hpBarNum.setPosition(126, 168.5f + 80 * index);

        // Gold rewards use region 466 and every other reward type uses region 471. The icon is
        // scaled to 0.6 about its centre.
        MyImage img_star = new MyImage(MyAssetsTools.getRegion(rewardType == reward.Gold ?
                466 : 471), 460, yy, 4);
        img_star.setOrigin(img_star.getWidth() / 2, img_star.getHeight() / 2);
        img_star.setScale(0.6f);

        // The reward amount is drawn as digits from region 400, to the right of the reward icon.
        GNumSprite numSprite = new GNumSprite(MyAssetsTools.getRegion(400), rewardNum,
                "/", -2, 4);
        numSprite.setPosition(515, 176 + 80 * index);

        // The order of these adds sets drawing order: the background goes first so the icon, text,
        // bar and numbers paint over it.
        group_panel.addActor(back);
        group_panel.addActor(head);
        group_panel.addActor(info_label);
        group_panel.addActor(hpBar);
        group_panel.addActor(hpBarNum);
        group_panel.addActor(img_star);
        group_panel.addActor(numSprite);
    }


    /**
     * Opens on the main-quest tab. init() calls this after initGroup() and before any content is
     * built.
     */
    private void initData() {
        selectID = 0;
    }

    /**
     * Must run before initSelect() and initPanel(), which call remove() and clear() on these
     * groups.
     */
    private void initGroup() {
        group_panel = new Group();
        group_select = new Group();
    }

    /**
     * Rebuilds the row list for the current tab from scratch. It runs at start-up, after each
     * claim, in every ad callback and on every tab change.
     */
    private void initPanel() {
        // Group.clear() drops the old rows and also the old move listener, so only the listener
        // added below is active.
        group_panel.remove();
        group_panel.clear();
        group_panel.setPosition(0, 0);

        // A new clip group on each call confines the rows to a 730 by 329 window starting at
        // (40,120).
        GClipGroup clipGroup = new GClipGroup();
        clipGroup.setClip(40, 120, 730, 329);
        clipGroup.addActor(group_panel);

        switch (selectID) {
            case 0:
                list_mainQuest_do = new ArrayList<>();
                list_mainQuest_done = new ArrayList<>();
                list_mainQuest_get = new ArrayList<>();
                // Quests whose position is below the saved finish count are claimed and all later
                // ones are open, so main quests are claimed strictly in list order.
                int range_2 = MyMainQuest.mainQuestData.size();
                for (int i = 0; i < range_2; i++) {
                    MyMainQuest mainQuest = MyMainQuest.mainQuestData.get(i);
                    // Example: with a finish count of 2, quests 0 and 1 are marked claimed and
                    // quest 2 onward stays open.
                    if (i >= MyData.gameData.getMainQusetFinishNum()) {
                        mainQuest.setGet(false);
                    } else {
                        mainQuest.setGet(true);
                    }
                    if (!mainQuest.isGet())
                        list_mainQuest_do.add(mainQuest);
                    else
                        list_mainQuest_get.add(mainQuest);
                }
                // Running slot across the buckets. Slot 0 is the first open quest, the one at the
                // finish count, or the first claimed quest once every quest is claimed.
                int index0 = 0;
                for (int i = 0; i < 3; i++) {
                    ArrayList<MyMainQuest> list = null;
                    if (i == 0)
                        list = list_mainQuest_done;
                    else if (i == 1)
                        list = list_mainQuest_do;
                    else if (i == 2)
                        list = list_mainQuest_get;

                    for (int j = 0; j < list.size(); j++) {
                        MyMainQuest mainQuest = list.get(j);
                        // Main quests pass their type as mtype and null for targetType, matching
                        // taskType 0 in drawPublic.
                        drawPublic(index0, mainQuest.getInfo(), mainQuest.getTargetNum(),
                                mainQuest.getRewardType(), mainQuest.getRewardNum(),
                                selectID, null, mainQuest.getTargetType());

                        // Only slot 0 can show a claim button. Other open quests get the region-6
                        // image, whose y of 240 + 80*(index0-1) equals the row's 160 + 80*index0.
                        if (index0 != 0) {
                            if (!mainQuest.isGet()) {
                                MyImage image = new MyImage(MyAssetsTools.getRegion(6), 692,
                                        240 + 80 * (index0 - 1), 4);
                                group_panel.addActor(image);
                            } else {
                                Label label_yilingqu = new Label("已领取", new LabelStyle(MyAssets.font, Color.WHITE));
                                label_yilingqu.setOrigin(4);
                                label_yilingqu.setPosition(662, 152 + 80 * index0);
                                group_panel.addActor(label_yilingqu);
                            }
                        } else {
                            // Slot 0 shows one of three states: the "未完成" label when isDone says
                            // the target is not reached, claim buttons when it is reached and
                            // unclaimed, or the "已领取" label.
                            if (!isDone(selectID, mainQuest.getTargetType(),
                                    mainQuest.getTargetNum())) {
                                Label label_wancheng = new Label("未完成", new LabelStyle(MyAssets.font, Color.WHITE));
                                label_wancheng.setOrigin(4);
                                label_wancheng.setPosition(662, 152 + 80 * 0);
                                group_panel.addActor(label_wancheng);

                            } else {
                                if (!mainQuest.isGet()) {
                                    // Without the ad option, a single claim button sits at x 694.
                                    // With it, the plain button moves to x 594, shrinks to 0.65,
                                    // stays invisible for 1 s and then fades in over 0.5 s, while
                                    // an ad button named "Ad"+id takes x 694.
                                    if (!MyUITools.isNoAandBestirAd()) {
                                        // The listener parses the suffix of "get"+id as an index
                                        // into mainQuestData, so each quest's id must equal its
                                        // position in that list.
                                        MyImgButton getButton = new MyImgButton(MyAssetsTools.getRegion(77),
                                                694, 160, "get" + mainQuest.getId(), 4);
                                        group_panel.addActor(getButton);
                                    } else {
                                        MyImgButton getButton = new MyImgButton(MyAssetsTools.getRegion(86),
                                                594, 160, "get" + mainQuest.getId(), 4);
                                        group_panel.addActor(getButton);

                                        AlphaAction alphaAction = Actions.alpha(0f);
                                        DelayAction delay = Actions.delay(1.0f);
                                        AlphaAction alphaAction1 = Actions.alpha(1f, 0.5f);
                                        getButton.addAction(Actions.sequence(alphaAction, delay, alphaAction1));
                                        getButton.setOrigin(getButton.getWidth() / 2, getButton.getHeight() / 2);
                                        getButton.setScale(0.65f);

                                        MyImgButton getAdButton = new MyImgButton(MyAssetsTools.getRegion(16),
                                                694, 160, "Ad" + mainQuest.getId(), 4);
                                        getAdButton.standOut2(0.6f, 0.7f);
                                        group_panel.addActor(getAdButton);
                                    }
                                } else {
                                    Label label_yilingqu = new Label("已领取", new LabelStyle(MyAssets.font, Color.WHITE));
                                    label_yilingqu.setOrigin(4);
                                    label_yilingqu.setPosition(662, 152 + 80 * 0);
                                    group_panel.addActor(label_yilingqu);
                                }
                            }
                        }
                        index0 += 1;
                    }
                }
                // The scroll extent grows with the full quest count at 81 units per quest; for
                // example, 30 quests give 2430.
                group_panel.addListener(MyUItools.getMoveListener(group_panel,
                        (81 * range_2), 338, 5, false));
                break;
            case 1:
                // Daily tasks are always the ten entries of the MyDailyTask arrays, drawn in index
                // order, so row i is task i.
                for (int i = 0; i < 10; i++) {
                    // Daily rows pass a targetType, but drawPublic reads taskType 1 progress by
                    // row index instead.
                    drawPublic(i, MyDailyTask.infos[i], MyDailyTask.targetNum[i],
                            MyDailyTask.rewardType[i], MyDailyTask.rewardNum[i],
                            selectID, MyDailyTask.targetType[i], null);

                    // isDone1 uses its own literal thresholds, not MyDailyTask.targetNum, so the
                    // status and the progress bar agree only while those values match.
                    if (!isDone1(i)) {
                        Label label_wancheng = new Label("未完成", new LabelStyle(MyAssets.font, Color.WHITE));
                        label_wancheng.setOrigin(4);
                        label_wancheng.setPosition(662, 152 + 80 * i);
                        group_panel.addActor(label_wancheng);
                    } else {
                        // A daily entry of 2 marks the task as claimed. Any other value on a
                        // finished task offers the claim.
                        if (MyData.dailyData.getDailyGet()[i] != 2) {
                            if (!MyUITools.isNoAandBestirAd()) {
                                // These names carry the task index, which the listener uses to
                                // index the MyDailyTask arrays and setDailyGet.
                                MyImgButton getButton = new MyImgButton(MyAssetsTools.getRegion(77),
                                        694, 160 + 80 * i, "get" + i, 4);
                                group_panel.addActor(getButton);
                            } else {
                                MyImgButton getButton = new MyImgButton(MyAssetsTools.getRegion(86),
                                        594, 160 + 80 * i, "get" + i, 4);
                                group_panel.addActor(getButton);

                                AlphaAction alphaAction = Actions.alpha(0f);
                                DelayAction delay = Actions.delay(1.0f);
                                AlphaAction alphaAction1 = Actions.alpha(1f, 0.5f);
                                getButton.addAction(Actions.sequence(alphaAction, delay, alphaAction1));
                                getButton.setOrigin(getButton.getWidth() / 2, getButton.getHeight() / 2);
                                getButton.setScale(0.65f);

                                MyImgButton getAdButton = new MyImgButton(MyAssetsTools.getRegion(16),
                                        694, 160 + 80 * i, "Ad" + i, 4);
                                getAdButton.standOut2(0.6f, 0.7f);
                                group_panel.addActor(getAdButton);
                            }

                        } else {
                            Label label_yilingqu = new Label("已领取", new LabelStyle(MyAssets.font, Color.WHITE));
                            label_yilingqu.setOrigin(4);
                            label_yilingqu.setPosition(662, 152 + 80 * i);
                            group_panel.addActor(label_yilingqu);
                        }
                    }
                }
                // Ten rows at 81 units each give the fixed extent 810.
                group_panel.addListener(MyUItools.getMoveListener(group_panel, 810, 338, 5, false));
                break;
            case 2:
                list_achievement_do = new ArrayList<>();
                list_achievement_done = new ArrayList<>();
                list_achievement_get = new ArrayList<>();
                // Unreached achievements go to the do bucket. Reached ones are split by their
                // saved flag, where 2 means claimed, into done and get.
                int range_1 = MyAchieventData.achievenmentData.size();
                for (int i = 0; i < range_1; i++) {
                    MyAchievement achievement = MyAchieventData.achievenmentData.get(i);
                    if (!isDone2(selectID, achievement.getTargetType(),
                            achievement.getTargetNum())) {
                        list_achievement_do.add(achievement);
                    } else {
                        if (isDone2(selectID, achievement.getTargetType(),
                                achievement.getTargetNum())) {
                            // setGet writes the claimed state onto the shared achievement object,
                            // which the drawing loop below and isTaskRewardCanGet both read.
                            achievement.setGet(MyData.achieventData.getAchievementGet()[i] == 2);
                            if (!achievement.isGet())
                                list_achievement_done.add(achievement);
                            else
                                list_achievement_get.add(achievement);
                        }
                    }
                }

                // Rows are drawn claimable first, then in progress, then claimed, so rewards ready
                // to collect sit at the top.
                int index = 0;
                for (int i = 0; i < 3; i++) {
                    ArrayList<MyAchievement> list = null;
                    if (i == 0)
                        list = list_achievement_done;
                    else if (i == 1)
                        list = list_achievement_do;
                    else if (i == 2)
                        list = list_achievement_get;

                    for (int j = 0; j < list.size(); j++) {
                        MyAchievement achievement = list.get(j);
                        drawPublic(index, achievement.getInfo(), achievement.getTargetNum(),
                                achievement.getRewardType(), achievement.getRewardNum(),
                                selectID, achievement.getTargetType(), null);

                        // Unlike main quests, every reached and unclaimed achievement gets its own
                        // claim button at its row's height.
                        if (!isDone2(selectID, achievement.getTargetType(), achievement.getTargetNum())) {
                            Label label_wancheng = new Label("未完成", new LabelStyle(MyAssets.font, Color.WHITE));
                            label_wancheng.setOrigin(4);
                            label_wancheng.setPosition(662, 152 + 80 * index);
                            group_panel.addActor(label_wancheng);
                        } else {
                            if (!achievement.isGet()) {
                                if (!MyUITools.isNoAandBestirAd()) {
                                    // The listener parses the id suffix as an index into
                                    // achievenmentData and getAchievementGet(), so each
                                    // achievement's id must equal its list position.
                                    MyImgButton getButton = new MyImgButton(MyAssetsTools.getRegion(77),
                                            694, 160 + 80 * index, "get" + achievement.getId(), 4);
                                    group_panel.addActor(getButton);
                                } else {
                                    MyImgButton getButton = new MyImgButton(MyAssetsTools.getRegion(86),
                                            594, 160 + 80 * index, "get" + achievement.getId(), 4);
                                    group_panel.addActor(getButton);

                                    AlphaAction alphaAction = Actions.alpha(0f);
                                    DelayAction delay = Actions.delay(1.0f);
                                    AlphaAction alphaAction1 = Actions.alpha(1f, 0.5f);
                                    getButton.addAction(Actions.sequence(alphaAction, delay, alphaAction1));
                                    getButton.setOrigin(getButton.getWidth() / 2, getButton.getHeight() / 2);
                                    getButton.setScale(0.65f);

                                    MyImgButton getAdButton = new MyImgButton(MyAssetsTools.getRegion(16),
                                            694, 160 + 80 * index, "Ad" + achievement.getId(), 4);
                                    getAdButton.standOut2(0.6f, 0.7f);
                                    group_panel.addActor(getAdButton);
                                }
                            } else {
                                Label label_yilingqu = new Label("已领取", new LabelStyle(MyAssets.font, Color.WHITE));
                                label_yilingqu.setOrigin(4);
                                label_yilingqu.setPosition(662, 152 + 80 * index);
                                group_panel.addActor(label_yilingqu);
                            }
                        }
                        index++;
                    }
                }
                // Scroll extent at 80.2 units per achievement; for example, 20 achievements give
                // 1604.
                group_panel.addListener(MyUItools.getMoveListener(group_panel, 80.2f * range_1,
                        338, 5, false));
                break;
        }
        // Each call appends the new clip group, holding the rebuilt rows, to the root group.
        group.addActor(clipGroup);
    }

    /**
     * Rebuilds the tab header: the title for the current tab, a close image, and touchable
     * "shadow"+i images over the two tabs not selected. Touching a shadow switches to that tab.
     */
    private void initSelect() {
        group_select.remove();
        group_select.clear();

        // Title region for each tab: 0, 1 and 3 for tabs 0, 1 and 2. A selectID outside 0 to 2
        // throws here.
        int[] arr = {0, 1, 3};
        image_title = new MyImage(MyAssetsTools.getRegion(arr[selectID]), 424, 84, 4);
        MyImage close = new MyImage(MyAssetsTools.getRegion(7), 798, 277, 4);
        close.setTouchable(Touchable.enabled);
        group_select.addActor(image_title);
        group_select.addActor(close);

        for (int i = 0; i < 3; i++) {
            if (selectID != i) {
                // Shadows stack 100 units apart: tab 0 at y 180, tab 1 at 280, tab 2 at 380. The
                // selected tab gets none.
                MyImage shadow = new MyImage(MyAssetsTools.getRegion(8), 798, 180 + 100 * i, 4);
                shadow.setTouchable(Touchable.enabled);
                shadow.setName("shadow" + i);
                group_select.addActor(shadow);
            }
        }
        group.addActor(group_select);
    }

    /**
     * Attached to the dialog itself, so it handles touches that bubble up from any child and tells
     * them apart by the touched actor's name.
     */
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Accepting only the first pointer means libGDX delivers touchUp only for that
            // pointer, so other fingers are ignored.
            if (pointer == 0)
                return true;
            else
                return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            reward adRewardType = null;
            String name = event.getTarget().getName();
            // Unnamed actors, such as row backgrounds and progress bars, end the handling here.
            if (name == null || pointer > 1)
                return;

            // Matches any name containing "get". The three-character prefix is cut off and the
            // rest parsed as an int, so "get7" yields 7.
            if (name.contains("get")) {
                GSound.playSound(65);
                int rewardNum = 0;
                reward rewardType = null;
                switch (selectID) {
                    case 0:
                        // Claiming a main quest only advances the finish count. Since only the
                        // quest at that count shows a button, the parsed id and the counter refer
                        // to the same quest.
                        MyData.gameData.setMainQusetFinishNum(MyData.gameData.getMainQusetFinishNum() + 1);
                        // Example: "get12" gives the substring "12", which selects quest 12 for
                        // its reward type and amount.
                        MyMainQuest mainQuest = MyMainQuest.mainQuestData.get(Integer.parseInt(name.substring(3, name.length())));
                        rewardType = mainQuest.getRewardType();
                        rewardNum = mainQuest.getRewardNum();
                        break;
                    case 1:
                        rewardType = MyDailyTask.rewardType[Integer.parseInt(name.substring(3, name.length()))];
                        rewardNum = MyDailyTask.rewardNum[Integer.parseInt(name.substring(3, name.length()))];
                        // Daily claims are marked with 2, the value initPanel and
                        // isTaskRewardCanGet treat as claimed; achievement claims below use the
                        // same value.
                        MyData.dailyData.setDailyGet(Integer.parseInt(name.substring(3, name.length())), 2);
                        break;
                    case 2:
                        MyAchievement achievement = MyAchieventData.achievenmentData.get(Integer.parseInt(name.substring(3, name.length())));
                        rewardType = achievement.getRewardType();
                        rewardNum = achievement.getRewardNum();
                        MyData.achieventData.getAchievementGet()[Integer.parseInt(name.substring(3, name.length()))] = 2;
                        break;
                }
                // Grants the listed amount, plays the reward sound, shows the "恭喜您获得" hint with
                // the type name, "X" and the amount, then rebuilds the rows to show the new state.
                MyReward.addReward(rewardType, rewardNum);
                GSound.playSound(14);
                MyHit.hint("恭喜您获得" + rewardType.getName() + "X" + rewardNum, Color.WHITE, 25f);
                initPanel();
            }
            // Ad claims strip the two-character "Ad" prefix and record the claim exactly as "get"
            // does, before the ad result is known.
            if (name.contains("Ad")) {
                GSound.playSound(65);
                int rewardNum = 0;
                switch (selectID) {
                    case 0:
                        // Same bookkeeping as the plain claim: advance the finish count and look
                        // up the quest by the parsed id.
                        MyData.gameData.setMainQusetFinishNum(MyData.gameData.getMainQusetFinishNum() + 1);
                        MyMainQuest mainQuest = MyMainQuest.mainQuestData.get(Integer.parseInt(name.substring(2, name.length())));
                        adRewardType = mainQuest.getRewardType();
                        rewardNum = mainQuest.getRewardNum();
                        break;
                    case 1:
                        adRewardType = MyDailyTask.rewardType[Integer.parseInt(name.substring(2, name.length()))];
                        rewardNum = MyDailyTask.rewardNum[Integer.parseInt(name.substring(2, name.length()))];
                        MyData.dailyData.setDailyGet(Integer.parseInt(name.substring(2, name.length())), 2);
                        break;
                    case 2:
                        MyAchievement achievement = MyAchieventData.achievenmentData.get(Integer.parseInt(name.substring(2, name.length())));
                        adRewardType = achievement.getRewardType();
                        rewardNum = achievement.getRewardNum();
                        MyData.achieventData.getAchievementGet()[Integer.parseInt(name.substring(2, name.length()))] = 2;
                        break;
                }
                // 看完视频广告奖励翻倍
                int rewardNumTemp = rewardNum * 2;
                // The callback can capture only effectively final locals, and adRewardType and
                // rewardNum are both reassigned above, so they are copied into new locals first.
                reward rewardTypeTemp = adRewardType;
                // Only success grants the doubled reward (50 becomes 100). Fail and cancel grant
                // nothing and leave the claim recorded above; every outcome rebuilds the panel.
                MyUITools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        // Runs only when the ad reports success and adds twice the listed amount;
                        // the hint shows that doubled number.
                        MyReward.addReward(rewardTypeTemp, rewardNumTemp);
                        GSound.playSound(14);
                        MyHit.hint("恭喜您获得" + rewardTypeTemp.getName() + "X" + rewardNumTemp, Color.WHITE, 25f);
                        initPanel();
                    }

                    @Override
                    public void fail() {
                        initPanel();
                    }

                    @Override
                    public void cancel() {
                        initPanel();
                    }
                }, 0);
            }

            // Tab images set selectID first so that initSelect and initPanel both rebuild for the
            // new tab. "get" and "Ad" names match no case here.
            switch (name) {
                case "shadow0":
                    GSound.playSound(63);
                    setSelectID(0);
                    initSelect();
                    initPanel();
                    break;
                case "shadow1":
                    GSound.playSound(63);
                    setSelectID(1);
                    initSelect();
                    initPanel();
                    break;
                case "shadow2":
                    GSound.playSound(63);
                    setSelectID(2);
                    initSelect();
                    initPanel();
                    break;
                // "cancel" plays its sound and releases the dialog through free().
                case "cancel":
                    GSound.playSound(64);
                    free();
                    break;
            }
        }
    }

    /**
     * Progress value for main-quest bars. Types 0 and 1 count opened rank or inferno levels, minus
     * one when the last one counted has no star; for example, opened {1,1,1,0} with rankStar[2] ==
     * 0 gives 2. Types 4 and 5 count opened levels without that adjustment. Types 2, 3 and 6 take
     * the highest role level, mount level or role advance. Type 7 is the plunder count.
     */
    public static int getTargetNum(MyMainQuest.Type type) {
        int num = 0;
        switch (type) {
            case Type0:
                for (int i = 0; i < MyData.gameData.getRankOpen().length; i++) {
                    if (MyData.gameData.getRankOpen()[i] == 1)
                        num += 1;
                }
                // Reads the star at num - 1, which is the last opened level when opened levels
                // form a leading run. With no opened level, num - 1 is -1 and the lookup throws.
                if (MyData.gameData.getRankStar()[num - 1] == 0)
                    num -= 1;
                break;
            case Type1:
                for (int i = 0; i < MyData.gameData.getInfernoOpen().length; i++) {
                    if (MyData.gameData.getInfernoOpen()[i] == 1)
                        num += 1;
                }
                if (MyData.gameData.getInfernoStar()[num - 1] == 0)
                    num -= 1;
                break;
            case Type2:
                // Starts from 0, so the result is never below 0 even if every stored level is
                // lower.
                for (int i = 0; i < MyData.gameData.getRoleLev().length; i++) {
                    if (MyData.gameData.getRoleLev()[i] > num)
                        num = MyData.gameData.getRoleLev()[i];
                }
                break;
            case Type3:
                for (int i = 0; i < MyData.gameData.getMountLev().length; i++) {
                    if (MyData.gameData.getMountLev()[i] > num)
                        num = MyData.gameData.getMountLev()[i];
                }
                break;
            case Type4:
                // Plain count of opened rank levels; for example, {1,1,1,0} gives 3 regardless of
                // stars.
                for (int i = 0; i < MyData.gameData.getRankOpen().length; i++) {
                    if (MyData.gameData.getRankOpen()[i] == 1)
                        num += 1;
                }
                break;
            case Type5:
                for (int i = 0; i < MyData.gameData.getInfernoOpen().length; i++) {
                    if (MyData.gameData.getInfernoOpen()[i] == 1)
                        num += 1;
                }
                break;
            case Type6:
                for (int i = 0; i < MyData.gameData.getRoleAdvance().length; i++) {
                    if (MyData.gameData.getRoleAdvance()[i] > num)
                        num = MyData.gameData.getRoleAdvance()[i];
                }
                break;
            case Type7:
                num = MyData.achieventData.getTreasurePlunderedTimes();
                break;
        }
        return num;
    }

    /**
     * Maps daily task index 0 to 9 to its counter in MyData.dailyData. Any other index gives 0.
     */
    public static int getTargetNum1(int index) {
        int k = 0;
        switch (index) {
            case 0:
                k = MyData.dailyData.getNormalNum();
                break;
            case 1:
                k = MyData.dailyData.getLandingNum();
                break;
            case 2:
                k = MyData.dailyData.getInfernoNum();
                break;
            case 3:
                k = MyData.dailyData.getRoleUpgradeNum();
                break;
            case 4:
                k = MyData.dailyData.getNewPetNum();
                break;
            case 5:
                k = MyData.dailyData.getTreasureNum();
                break;
            case 6:
                k = MyData.dailyData.getMountUpgradeNum();
                break;
            case 7:
                k = MyData.dailyData.getDiamondUseNum();
                break;
            case 8:
                k = MyData.dailyData.getGoldUseNum();
                break;
            case 9:
                k = MyData.dailyData.getEndlessNum();
                break;
        }
        return k;
    }

    /**
     * Maps each achievement TargetType to its counter in MyData.achieventData; constants not
     * listed give 0. A null type throws, which drawPublic avoids by calling this only for
     * achievement rows.
     */
    public static int getTargetNum2(TargetType targrttype) {
        switch (targrttype) {
            case BiggerTime:
                return MyData.achieventData.getBiggerTime();
            case Squat:
                return MyData.achieventData.getSquatTimes();
            case GetBouns:
                return MyData.achieventData.getBounsGetNums();
            case GetCalabash:
                return MyData.achieventData.getCalabashGetNums();
            case GetCopper:
                return MyData.achieventData.getCopperGetNums();
            case GetSilver:
                return MyData.achieventData.getSilverGetNums();
            case GetGold:
                return MyData.achieventData.getGoldGetNums();
            case MagnetTime:
                return MyData.achieventData.getMagnetTime();
            case RushTime:
                return MyData.achieventData.getRushTime();
            case RunLength:
                return MyData.achieventData.getRunLength();
            case GetDiamond:
                return MyData.achieventData.getDiamondGetNums();
            case GetGameCOIN:
                return MyData.achieventData.getCoinGetNums();
            case GetMaxMount:
                return MyData.achieventData.getMaxMountGetNums();
            case GetMaxRole:
                return MyData.achieventData.getMaxRoleGetNums();
            case GetPet:
                return MyData.achieventData.getPetGetNums();
            case GetMount:
                return MyData.achieventData.getMountGetNums();
            case HaveClothes:
                return MyData.achieventData.getClothesHaveNums();
            case HaveRole:
                return MyData.achieventData.getRoleHaveNums();
            case InterceptMissiles:
                return MyData.achieventData.getInterceptMissilesNums();
            case TreadMonster:
                return MyData.achieventData.getTreadMonsterNums();
            case SingleScore:
                return MyData.achieventData.getSingleScore();
            case DoubleJump:
                return MyData.achieventData.getDoubleJumpTimes();
            case Jump:
                return MyData.achieventData.getJumpTimes();
            case StartTreasure:
                return MyData.achieventData.getTreasureStartTimes();
            case PlunderedTreasure:
                return MyData.achieventData.getTreasurePlunderedTimes();
        }
        return 0;
    }

    /**
     * Whether a main quest's target is met. Type0 and Type1 use targetNum directly as an index
     * into the opened-level array, while Type4 and Type5 treat it as a one-based count. Types 2, 3
     * and 6 pass once any stored value reaches targetNum, Type7 compares the plunder count, and
     * unlisted types count as done.
     */
    public static boolean isDone(int taskType, MyMainQuest.Type type, int targetNum) {
        switch (type) {
            case Type0:
                // Example with targetNum 5: Type0 checks rankOpen[5], while Type4 checks
                // rankOpen[4]. For Type0 and Type1, targetNum must be below the array length; for
                // Type4 and Type5 it must be at least 1.
                if (MyData.gameData.getRankOpen()[targetNum] == 1)
                    return true;
                else
                    return false;
            case Type1:
                if (MyData.gameData.getInfernoOpen()[targetNum] == 1)
                    return true;
                else
                    return false;
            case Type2:
                for (int i = 0; i < MyData.gameData.getRoleLev().length; i++) {
                    if (MyData.gameData.getRoleLev()[i] >= targetNum)
                        return true;
                }
                return false;
            case Type3:
                for (int i = 0; i < MyData.gameData.getMountLev().length; i++) {
                    if (MyData.gameData.getMountLev()[i] >= targetNum)
                        return true;
                }
                return false;
            case Type4:
                if (MyData.gameData.getRankOpen()[targetNum - 1] == 1)
                    return true;
                else
                    return false;
            case Type5:
                if (MyData.gameData.getInfernoOpen()[targetNum - 1] == 1)
                    return true;
                else
                    return false;
            case Type6:
                for (int i = 0; i < MyData.gameData.getRoleAdvance().length; i++) {
                    if (MyData.gameData.getRoleAdvance()[i] >= targetNum)
                        return true;
                }
                return false;
            case Type7:
                // Done once the plunder count reaches targetNum; for example, 3 plunders meet a
                // target of 3.
                if (MyData.achieventData.getTreasurePlunderedTimes() >= targetNum)
                    return true;
                else
                    return false;
        }
        return true;
    }

    /**
     * Daily completion by task index against literal thresholds: 2, 1, 2, 3, 1, 1, 1, 10, 888 and
     * 1 for tasks 0 to 9. An index outside 0 to 9 reports done.
     */
    public static boolean isDone1(int targetType) {
        switch (targetType) {
            case 0:
                if (MyData.dailyData.getNormalNum() >= 2)
                    return true;
                else
                    return false;
            case 1:
                if (MyData.dailyData.getLandingNum() >= 1)
                    return true;
                else
                    return false;
            case 2:
                if (MyData.dailyData.getInfernoNum() >= 2)
                    return true;
                else
                    return false;
            case 3:
                if (MyData.dailyData.getRoleUpgradeNum() >= 3)
                    return true;
                else
                    return false;
            case 4:
                if (MyData.dailyData.getNewPetNum() >= 1)
                    return true;
                else
                    return false;
            case 5:
                if (MyData.dailyData.getTreasureNum() >= 1)
                    return true;
                else
                    return false;
            case 6:
                if (MyData.dailyData.getMountUpgradeNum() >= 1)
                    return true;
                else
                    return false;
            case 7:
                if (MyData.dailyData.getDiamondUseNum() >= 10)
                    return true;
                else
                    return false;
            case 8:
                if (MyData.dailyData.getGoldUseNum() >= 888)
                    return true;
                else
                    return false;
            case 9:
                if (MyData.dailyData.getEndlessNum() >= 1)
                    return true;
                else
                    return false;
        }
        return true;
    }

    /**
     * Achievement completion: true once the counter for targetType reaches targetNum; for example,
     * a target of 100 jumps is met at 100 or more. Unlisted types report done.
     */
    public static boolean isDone2(int index, TargetType targetType, int targetNum) {
        switch (targetType) {
            case BiggerTime:
                if (targetNum <= MyData.achieventData.getBiggerTime())
                    return true;
                else
                    return false;
            case Squat:
                if (targetNum <= MyData.achieventData.getSquatTimes())
                    return true;
                else
                    return false;
            case GetBouns:
                if (targetNum <= MyData.achieventData.getBounsGetNums())
                    return true;
                else
                    return false;
            case GetCalabash:
                if (targetNum <= MyData.achieventData.getCalabashGetNums())
                    return true;
                else
                    return false;
            case GetCopper:
                if (targetNum <= MyData.achieventData.getCopperGetNums())
                    return true;
                else
                    return false;
            case GetSilver:
                if (targetNum <= MyData.achieventData.getSilverGetNums())
                    return true;
                else
                    return false;
            case GetGold:
                if (targetNum <= MyData.achieventData.getGoldGetNums())
                    return true;
                else
                    return false;
            case MagnetTime:
                if (targetNum <= MyData.achieventData.getMagnetTime())
                    return true;
                else
                    return false;
            case RushTime:
                if (targetNum <= MyData.achieventData.getRushTime())
                    return true;
                else
                    return false;
            case RunLength:
                if (targetNum <= MyData.achieventData.getRunLength())
                    return true;
                else
                    return false;
            case GetDiamond:
                if (targetNum <= MyData.achieventData.getDiamondGetNums())
                    return true;
                else
                    return false;
            case GetGameCOIN:
                if (targetNum <= MyData.achieventData.getCoinGetNums())
                    return true;
                else
                    return false;
            case GetMaxMount:
                if (targetNum <= MyData.achieventData.getMaxMountGetNums())
                    return true;
                else
                    return false;
            case GetMaxRole:
                if (targetNum <= MyData.achieventData.getMaxRoleGetNums())
                    return true;
                else
                    return false;
            case GetPet:
                if (targetNum <= MyData.achieventData.getPetGetNums())
                    return true;
                else
                    return false;
            case GetMount:
                if (targetNum <= MyData.achieventData.getMountGetNums())
                    return true;
                else
                    return false;
            case HaveClothes:
                if (targetNum <= MyData.achieventData.getClothesHaveNums())
                    return true;
                else
                    return false;
            case HaveRole:
                if (targetNum <= MyData.achieventData.getRoleHaveNums())
                    return true;
                else
                    return false;
            case InterceptMissiles:
                if (targetNum <= MyData.achieventData.getInterceptMissilesNums())
                    return true;
                else
                    return false;
            case TreadMonster:
                if (targetNum <= MyData.achieventData.getTreadMonsterNums())
                    return true;
                else
                    return false;
            case SingleScore:
                if (targetNum <= MyData.achieventData.getSingleScore())
                    return true;
                else
                    return false;
            case DoubleJump:
                if (targetNum <= MyData.achieventData.getDoubleJumpTimes())
                    return true;
                else
                    return false;
            case Jump:
                if (targetNum <= MyData.achieventData.getJumpTimes())
                    return true;
                else
                    return false;
            case StartTreasure:
                if (targetNum <= MyData.achieventData.getTreasureStartTimes())
                    return true;
                else
                    return false;
            case PlunderedTreasure:
                if (targetNum <= MyData.achieventData.getTreasurePlunderedTimes())
                    return true;
                else
                    return false;
        }
        return true;
    }

    /**
     * Static so other code can choose the tab. init() resets it to 0 through initData, so a value
     * set before init() is overwritten.
     */
    public static void setSelectID(int selectID) {
        MyTaskDialog.selectID = selectID;
    }

    @Override
    public void init() {
        group = new Group();
        initGroup();
        initData();

        MyData.teach.setMainQuest(true);
        if (!MyData.teach.isMainQuest()) {
            MyData.teach.setMainQuest(true);
            isGoBigMap = true;
            GRecord.writeRecord(3, MyData.teach);
            setSelectID(1);
        }

        // getGroup builds all content into group, which becomes this actor's child. The listener
        // goes on this actor so it sees touches on every child.
        addActor(getGroup());
        addListener(new MyInputListener());

        // The dialog is raised 480 units while group eases down 480 over 0.3 s with pow5Out, so
        // the content slides in from above and settles at a net offset of zero.
        this.setY(480);
        group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
    }

    @Override
    public Group getGroup() {
        // This title image is replaced in initSelect before being added anywhere. Only the
        // background goes in first, so the header and rows draw over it.
        image_title = new MyImage(MyAssetsTools.getRegion(330), 424, 72, 4);
        MyImage image_back = new MyImage(MyAssetsTools.getRegion(248), 424, 260, 4);

        group.addActor(image_back);

        initSelect();
        initPanel();

        return group;
    }

    @Override
    public void exit() {

    }

    /**
     * Reports whether any tab has a reward ready to claim, repeating initPanel's checks without
     * drawing anything. Like initPanel, it writes claimed flags onto the shared main-quest and
     * achievement objects. Main quests count only when the first open quest is reached. Dailies
     * count when a finished task is not marked 2, and achievements when a reached one is
     * unclaimed.
     */
    public static boolean isTaskRewardCanGet() {
        boolean canGet = false;
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    ArrayList<MyMainQuest> list_mainQuest_do = new ArrayList<>();
                    ArrayList<MyMainQuest> list_mainQuest_done = new ArrayList<>();
                    ArrayList<MyMainQuest> list_mainQuest_get = new ArrayList<>();
                    // Same split as initPanel: quests below the finish count are marked claimed
                    // and the rest stay open.
                    int range_2 = MyMainQuest.mainQuestData.size();
                    for (int j = 0; j < range_2; j++) {
                        MyMainQuest mainQuest = MyMainQuest.mainQuestData.get(j);
                        if (j >= MyData.gameData.getMainQusetFinishNum()) {
                            mainQuest.setGet(false);
                        } else {
                            mainQuest.setGet(true);
                        }
                        if (!mainQuest.isGet())
                            list_mainQuest_do.add(mainQuest);
                        else
                            list_mainQuest_get.add(mainQuest);
                    }
                    int index0 = 0;
                    for (int k = 0; k < 3; k++) {
                        ArrayList<MyMainQuest> list = null;
                        if (k == 0)
                            list = list_mainQuest_done;
                        else if (k == 1)
                            list = list_mainQuest_do;
                        else if (k == 2)
                            list = list_mainQuest_get;

                        for (int l = 0; l < list.size(); l++) {
                            MyMainQuest mainQuest = list.get(l);
                            // Only slot 0 is tested, matching initPanel, where only that row can
                            // hold a claim button. With the done bucket empty, slot 0 is the first
                            // open quest.
                            if (index0 == 0) {
                                if (isDone(selectID, mainQuest.getTargetType(), mainQuest.getTargetNum())) {
                                    if (!mainQuest.isGet())
                                        canGet = true;
                                }
                            }
                            index0 += 1;
                        }
                    }
                    break;
                case 1:
                    // Same rule as the daily buttons in initPanel: the task is done and its entry
                    // is not 2.
                    for (int k = 0; k < 10; k++) {
                        if (isDone1(k)) {
                            if (MyData.dailyData.getDailyGet()[k] != 2)
                                canGet = true;
                        }
                    }
                    break;
                case 2:
                    ArrayList<MyAchievement> list_achievement_do = new ArrayList<>();
                    ArrayList<MyAchievement> list_achievement_done = new ArrayList<>();
                    ArrayList<MyAchievement> list_achievement_get = new ArrayList<>();
                    // Same split as initPanel's achievement tab: unreached ones, then reached ones
                    // divided by the saved value 2.
                    int range_1 = MyAchieventData.achievenmentData.size();
                    for (int k = 0; k < range_1; k++) {
                        MyAchievement achievement = MyAchieventData.achievenmentData.get(k);
                        if (!isDone2(selectID, achievement.getTargetType(),
                                achievement.getTargetNum())) {
                            list_achievement_do.add(achievement);
                        } else {
                            if (isDone2(selectID, achievement.getTargetType(),
                                    achievement.getTargetNum())) {
                                achievement.setGet(MyData.achieventData.getAchievementGet()[k] == 2);
                                if (!achievement.isGet())
                                    list_achievement_done.add(achievement);
                                else
                                    list_achievement_get.add(achievement);
                            }
                        }
                    }

                    // Every claimable achievement lands in the done bucket, but the loop still
                    // walks all three buckets and re-tests each entry.
                    for (int k = 0; k < 3; k++) {
                        ArrayList<MyAchievement> list = null;
                        if (k == 0) {
                            list = list_achievement_done;
                        } else if (k == 1) {
                            list = list_achievement_do;
                        } else if (k == 2) {
                            list = list_achievement_get;
                        }

                        for (int l = 0; l < list.size(); l++) {
                            MyAchievement achievement = list.get(l);
                            if (isDone2(selectID, achievement.getTargetType(),
                                    achievement.getTargetNum())) {
                                if (!achievement.isGet())
                                    canGet = true;
                            }
                        }
                    }
                    break;
            }
        }
        // Every tab is scanned even after a match, and the result is true if any scan set it.
        return canGet;
    }
}
