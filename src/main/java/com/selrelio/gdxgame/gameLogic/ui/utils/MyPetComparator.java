/*
 * Orders pets with the higher star first and breaks ties by the higher level first.
 */
package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.selrelio.gdxgame.gameLogic.data.game.MyPet;

import java.util.Comparator;

public class MyPetComparator implements Comparator<MyPet> {
    @Override
    public int compare(MyPet myPet, MyPet otherPet) {
        byte leve = myPet.getLv();
        byte otherLeve = otherPet.getLv();
        int quality = myPet.getStar();
        int otherQuality = otherPet.getStar();
        if (quality - otherQuality == 0) {
            // When stars are equal, levels 5 and 9 give 4, so the level-5 pet sorts after the
            // level-9 pet.
            return otherLeve - leve;
        } else {
            return otherQuality - quality;
        }
    }
}
