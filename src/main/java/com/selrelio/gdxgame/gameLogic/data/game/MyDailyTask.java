package com.selrelio.gdxgame.gameLogic.data.game;

/**
 * The ten daily tasks, one slot per MyDailyData counter, in the slot order of
 * MyTaskDialog.getTargetNum1/isDone1. targetNum is the bar's total and must equal the threshold
 * isDone1 checks for the same slot.
 */
public class MyDailyTask {

    public static String[] infos = {
            "完成2次普通关卡",   // normalNum: normal levels cleared
            "登录游戏1次",       // landingNum: cover screen entered
            "完成2次地狱关卡",   // infernoNum: inferno levels cleared
            "角色升级3次",       // roleUpgradeNum: role level-ups
            "获得1个新宠物",     // newPetNum: pets drawn
            "寻宝1次",           // treasureNum: treasure hunts
            "坐骑升级1次",       // mountUpgradeNum: mount level-ups
            "消耗10勾玉",        // diamondUseNum: diamonds spent
            "消耗888金币",       // goldUseNum: gold spent
            "完成1次无尽模式"    // endlessNum: endless runs finished
    };

    public static int[] targetNum = {2, 1, 2, 3, 1, 1, 1, 10, 888, 1};

    public static MyReward.reward[] rewardType = {
            MyReward.reward.Gold, MyReward.reward.Gold, MyReward.reward.Gold,
            MyReward.reward.Gold, MyReward.reward.Gold, MyReward.reward.Gold,
            MyReward.reward.Gold, MyReward.reward.Gold, MyReward.reward.Diamond,
            MyReward.reward.Diamond
    };

    public static int[] rewardNum = {500, 200, 800, 600, 500, 500, 600, 1000, 5, 5};

    /**
     * Daily progress comes from MyDailyData by slot, not from an achievement counter, so no
     * daily task has a TargetType; the row passes it on unused.
     */
    public static TargetType[] targetType = new TargetType[10];
}
