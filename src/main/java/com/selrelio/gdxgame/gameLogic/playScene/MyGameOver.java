/*
 * Writes the result of a finished run into the saved MyData.gameData according to the play mode,
 * then resets the per-run fields of MyGamePlayData. Endless mode updates best distance and best
 * score and adds gold. GourdLegend and inferno mark the stage open and keep the best score and
 * star count through openGourdRank and openInfernoRank. gameOverRecord reads distance, score,
 * finishNum and role_playId before it clears them, so it must run while those still hold the run's
 * values. MyGamePause calls it when the player confirms returning to the menu.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

public class MyGameOver {
    public static void gameOverRecord() {
        switch (MyGamePlayData.modeType) {
            case endLess:
                // The wish id survives only when the run is being restarted.
                if (!MyGamePlayData.isReBegin) {
                    MyGamePlayData.endLessWishId = -1;
                }
                // The strict less-than means an equal distance keeps the stored record and its
                // role. For example, a max of 500 and a distance of 500 leave both unchanged.
                if (MyData.gameData.getMaxDistance() < MyGamePlayData.distance) {
                    MyData.gameData.setMaxDistance(MyGamePlayData.distance);
                    MyData.gameData.setHistoryDistanceRoleId(MyGamePlayData.role_playId);
                }
                if (MyData.gameData.getMaxScore() < MySettlementData.getScore()) {
                    MyData.gameData.setMaxScore(MySettlementData.getScore());
                }
                MyData.gameData.addGold(MySettlementData.getGold());
                break;

            case GourdLegend:
                openGourdRank();
                // Gold is added only when the stage was finished. Endless mode adds gold
                // unconditionally, and inferno adds none here.
                if (MyGamePlayData.isRankOver) {
                    MyData.gameData.addGold(MySettlementData.getGold());
                }
                MyGamePlayData.playMode.ordinal();

                break;

            case inferno:
                openInfernoRank();
                break;

            default:
                break;
        }

        // playMode is kept on restart so that the next run reuses it.
        if (!MyGamePlayData.isReBegin) {
            MyGamePlayData.playMode = null;
        }
        int allScore = 0;

        // Sums rank scores up to the first zero entry. For example, [120, 80, 0, 50] gives 200,
        // because scores after a gap are not counted.
        for (int i = 0; i < MyData.gameData.getRankScore().length; i++) {
            if (MyData.gameData.getRankScore()[i] == 0)
                break;
            allScore += MyData.gameData.getRankScore()[i];
        }
        MyGamePlayData.wish = null;
        MyGamePlayData.rankAllSocre = allScore;
        MyGamePlayData.isBossBeKill = false;
        MyGamePlayData.changObjectType = false;
        MyGamePlayData.propsTalentNum = 0;
        MyGamePlayData.isRankOver = false;
        MyGamePlayData.isDeathFlyTime = false;
        MyGamePlayData.baoXiangNum = 0;
        MyGamePlayData.indexRankRun = 0;
        MyGamePlayData.distance = 0;
        MyGamePlayData.power = 0;
        MyGamePlayData.score = 0;
        MyGamePlayData.lastDistance = 0;
        MyGamePlayData.isMoveScreen = false;
        MyGamePlayData.isUseCharacter_deathFly = false;
        MyGamePlayData.isUseCharacter_Realy = false;
        MyGamePlayData.finishNum = 0;
        MyRank.judgeTask = null;
        // Role, mount and pet ids and levels reset to -1, which is distinct from any valid index
        // 0.
        MyGamePlayData.role_playId = -1;
        MyGamePlayData.mount_playId = -1;
        MyGamePlayData.role_playLv = -1;
        MyGamePlayData.mount_playLv = -1;
        MyGamePlayData.pet_playId = -1;
        MyGamePlayData.relayTemp_role_Id = -1;
        MyGamePlayData.isInfernoCostPass = false;
        MyGamePlayData.isAddIndiana = false;
        MyGamePlayData.isIndianaOver = false;
        MyGamePlayData.shujiaoFontNum1 = 0;
        MyGamePlayData.shujiaoFontNum2 = 0;
        MyGamePlayData.shujiaoFontNum3 = 0;
        MyGamePlayData.shujiaoFontNum4 = 0;
    }

    /**
     * generalModeRankID indexes rankOpen directly but indexes score and star at ID minus 1, so the
     * ID must be at least 1. isRankJustOpen is raised only when the entry was 0 before. Stars keep
     * the maximum, so a stored 3 with finishNum 2 stays 3.
     */
    private static void openGourdRank() {
        if (MyGamePlayData.isRankOver) {
            if (MyData.gameData.getRankOpen()[MyGamePlayData.generalModeRankID] == 0) {
                MyGamePlayData.isRankJustOpen = true;
            }
            MyData.gameData.getRankOpen()[MyGamePlayData.generalModeRankID] = 1;
            if (MyData.gameData.getRankScore()[MyGamePlayData.generalModeRankID - 1] < MySettlementData.getScore()) {
                //本次分数比原有高，刷新数据
                MyData.gameData.getRankScore()[MyGamePlayData.generalModeRankID - 1] = MySettlementData.getScore();
            }
            MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1] = Math.max(MyGamePlayData.finishNum, MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1]);
        }
    }

    /**
     * Same rules as openGourdRank, applied to the inferno open, score and star arrays with
     * infernoRankID.
     */
    private static void openInfernoRank() {
        if (MyGamePlayData.isRankOver) {
            if (MyData.gameData.getInfernoOpen()[MyGamePlayData.infernoRankID] == 0) {
                MyGamePlayData.isRankJustOpen = true;
            }
            MyData.gameData.getInfernoOpen()[MyGamePlayData.infernoRankID] = 1;
            if (MyData.gameData.getInfernoScore()[MyGamePlayData.infernoRankID - 1] < MySettlementData.getScore()) {
                MyData.gameData.getInfernoScore()[MyGamePlayData.infernoRankID - 1] = MySettlementData.getScore();
            }
            MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] = Math.max(MyGamePlayData.finishNum, MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1]);
        }
    }

}
