package com.selrelio.gdxgame.gameLogic.data.record;

import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.game.TargetType;

/**
 * One achievement of chengjiu.json: what it counts (targetType, targetNum), its reward and text.
 * Whether it was claimed is kept in MyAchieventData.achievementGet; get is a flag for the view.
 */
public class MyAchievement {
    private int id;
    private MyReward.reward rewardType;
    private int rewardNum;
    private TargetType targetType;
    private int targetNum;
    private String info;
    private boolean get;

    public MyAchievement(int id, MyReward.reward rewardType, int rewardNum, TargetType targetType,
                         int targetNum, String info) {
        this.id = id;
        this.rewardType = rewardType;
        this.rewardNum = rewardNum;
        this.targetType = targetType;
        this.targetNum = targetNum;
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public MyReward.reward getRewardType() {
        return rewardType;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    public int getTargetNum() {
        return targetNum;
    }

    public String getInfo() {
        return info;
    }

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }
}
