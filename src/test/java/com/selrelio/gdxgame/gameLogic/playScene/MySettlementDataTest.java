package com.selrelio.gdxgame.gameLogic.playScene;

import static org.junit.Assert.assertEquals;

import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyPlayerAbility;

import org.junit.Test;

/**
 * The scoring of a run, as the settlements show and bank it: 12 points per metre on top of the
 * run's score, raised by the score bonus percent; gold is one per 100 points, raised by the gold
 * bonus percent and multiplied by the gold multiple.
 */
public class MySettlementDataTest {

    @Test
    public void scoreAndGoldOfARun() {
        MyData.playerAbility = new MyPlayerAbility();
        MyGamePlayData.score = 1000;
        MyGamePlayData.distance = 100;
        assertEquals(2200, MySettlementData.getScore());
        assertEquals(22, MySettlementData.getGold());

        MyData.playerAbility.setScorePercent((short) 60);
        MyData.playerAbility.setScorePercentEquip((short) 39);
        assertEquals(3190, MySettlementData.getScore());
        MyData.playerAbility.setScorePercentEquip((short) 90);
        assertEquals(3700, MySettlementData.getScore());

        MyData.playerAbility.setCoinPercent((short) 20);
        assertEquals(44, MySettlementData.getGold());
        MyData.playerAbility.setGoldMultiple((byte) 2);
        assertEquals(88, MySettlementData.getGold());
    }
}
