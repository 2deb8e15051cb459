/*
 * Static helpers for the end-of-run screen. They give the three training-mode task goals and
 * completion checks, read from MyRank and MyRankUI, plus the final score and gold built from
 * MyGamePlayData and the player's bonuses.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

public class MySettlementData {
    //任务一完成任务需要的数值
    public static int getGourdLegendTask1Goal() {
        return MyRank.generalModeTask.getLength() - 11;
    }

    public static int getGourdLegendTask2Goal() {
        return MyRankUI.goal1;
    }

    public static int getGourdLegendTask3Goal() {
        return MyRankUI.goal2;
    }

    /**
     * 获得分数
     */
    public static int getScore() {
        // getScoreBonus is a percentage: 50 adds half the score again, and the result is
        // truncated. Each unit of distance adds 12.
        return (int) (MyGamePlayData.score * (1 + MyData.playerAbility.getScoreBonus() / 100f)) + MyGamePlayData.distance * 12;
    }

    /**
     * 获得金币数量
     */
    public static int getGold() {
        //求得得关卡的金币数
        int jinbi = getScore() / 100;
        // Gold is a hundredth of the final score, raised by the gold bonus percentage and
        // multiplied by getGoldMultiple, which is at least 1. For example, a score of 2550 gives
        // 25, and with bonus 20 and multiple 2 that becomes (int)(25 * 1.2 * 2) = 60.
        return (int) (jinbi * (1 + MyData.playerAbility.getGoldBonus() / 100f) * Math.max(1, MyData.playerAbility.getGoldMultiple()));
    }

    /**
     * 训练模式（葫芦传奇）上面的三个任务判断是否完成
     */
    public static boolean isGourdLegendTask1finish() {
        return MyGamePlayData.isRankOver;
    }

    public static boolean isGourdLegendTask2finish() {
        return MyRankUI.goal1 <= MyRankUI.finish1;
    }

    public static boolean isGourdLegendTask3finish() {
        return MyRankUI.goal2 <= MyRankUI.finish2;
    }
}
