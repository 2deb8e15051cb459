/*
 * Drives bulk loading and unloading of game assets and data tables by looping over name arrays and
 * handing each name to GAssetsManager or GAnimationManager. loadGameAssets queues the texture
 * atlases and the role and mount Spine files. loadGameData fills the game-logic data classes from
 * named data files, then computes rankings. getParticle merges two particle name lists, dropping
 * names that occur in both.
 */
package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrelio.gdxgame.core.animation.GAnimationManager;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyClothe;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyMainQuest;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.data.game.MyOpenWish;
import com.selrelio.gdxgame.gameLogic.data.game.MyPet;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.LinkedList;

/**
 * Implementing PAK_ASSETS lets the code use its name tables, such as packNameStr,
 * TEXTUREATLAS_NAME and SPINE_NAME, without qualification.
 */
public class MyAssets implements PAK_ASSETS
{
  public static final String GAMEPARTICLE = "gameParticle";
  public static final String UIPARTICLE = "uiParticle";
  public static BitmapFont font;
  public static TextureAtlas mapObjectsAtlas;

  private static String[] getImageAll()
  {
    // Column 2 of each packNameStr row holds the pack name.
    String[] arrayOfString = new String[packNameStr.length];
    for (int i = 0; i < arrayOfString.length; i++)
      arrayOfString[i] = packNameStr[i][2];
    return arrayOfString;
  }
 
  public static String[] getParticle(String[] arg0, String[] arg1){
	LinkedList list1 = new LinkedList();
	LinkedList list2 = new LinkedList();
    // Swapping makes arg0 the shorter array; the result keeps whichever array's names come first.
    if (arg0.length > arg1.length){
      String[] p1 = arg0; 
      arg0 = arg1; 
      arg1 = p1;
    }
    int length1 = arg0.length; 
    for (int i = 0; i < length1; i++) {
      String str = arg0[i];
      if (!list1.contains(str))
        list1.add(str);
    }
    int length2 = arg1.length;
    // A name already in list1 moves to list2 and leaves the result, and a name in list2 is
    // skipped. Example: {"a","b"} and {"b","c","d"} give {"a","c","d"}. A name repeated within the
    // longer array alone is added and then removed.
    for (int i = 0; i < length2; i++) {
      String str = arg1[i];
      if (!list1.contains(str)){
        if (!list2.contains(str))
          list1.add(str);
      }else{
	    list2.add(str); 
	    list1.remove(str);
      }
    }
    return (String[])list1.toArray(new String[0]);
  }
 
  public static void loadAnimation(String[] arg0){
    for (int i = 0; i < arg0.length; i++)
      GAnimationManager.load(arg0[i]);
  }
 
  public static void loadAtlas(String[] arg0){
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.loadTextureAtlas(arg0[i]);
  }
  
  public static void loadGameAssets() {
    loadAtlas(TEXTUREATLAS_NAME);
    // The counts 5 and 3 are fixed here, so MyUITools.roleSpine and mountSpine must have at least
    // that many entries.
    for(int i = 0; i < 5; i++){
      GAssetsManager.loadSpine(MyUITools.roleSpine[i]);
      GAssetsManager.loadSpineTextureAtlas(MyUITools.getRoleName1(i));
    }
    
    for(int i = 0; i < 3; i++){
      GAssetsManager.loadSpine(MyUITools.mountSpine[i]);
      // Mounts use the same name for their Spine data and atlas, while roles take their atlas name
      // from getRoleName1.
      GAssetsManager.loadSpineTextureAtlas(MyUITools.mountSpine[i]);
    }
  }
  
  public static void loadGameData() {
    MyData.loadGeneralModeMapPlaceData("GeneralModeMap");
    MyData.loadInfernoMapPlaceData("InfernoMap");

    MyOpenWish.loadOpenWish("openWish");

    MyPet.loadPetData("petData");

    MyData.loadRoleSkillData("skill");

    MyMainQuest.loadMainQuestData("zhuxian");

    MyAchieventData.loadAchievementData("chengjiu");

    MyCharacter.loadCharacterData("a");
    
    MyMount.loadMountData("mount");
    
    MyLuck.loadLuckData("luck");
    
    MyClothe.loadClotheData("yifu");

    MyData.loadGeneralModeTaskData("task");

    MyData.loadObjData(1);
    MyData.loadObjData(0);

    MyData.loadInfernoTaskData("infernoTask");

    MyData.loadBG("bg");

    MyData.loadPlot("plot");

    // coin lump data files are named "1" to "140"
    for (int i = 1; i < 141; i++) {
      MyData.loadCoinLumpData(i+"");
    }
    
    MyData.loadLotteryData("lottery");

    MyData.loadDropRankIDData("dropRankID");

    MyData.loadGeneralModeTaskData("task");

    MyData.loadInfernoTaskData("infernoTask");

    // The rankings are set last, after every load call above, and the endless ranking reads the
    // max score from MyData.gameData.
    MyGamePlayData.endlessRanking = MyUITools.getEndlessRanking(MyData.gameData.getMaxScore());
    MyGamePlayData.generalRanking = MyUITools.getGeneralRanking();
  }

  private static void loadImageAllAtlas(String[] arg0){
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.loadImageAllAtlas(arg0[i]);
  }
		  
  /**
   * Every name is loaded with the same arg1.
   */
  public static void loadParticle(String[] arg0, String arg1) {
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.loadParticleEffectAsTextureAtlas(arg0[i], arg1);
  }
 
  public static void loadSound(String[] arg0) {
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.loadSound(arg0[i]);
  }
 
  public static void loadSpine(String[] arg0) {
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.loadSpine(arg0[i]);
  }
 
  /**
   * Each int is an index into SPINE_NAME; an index outside it throws
   * ArrayIndexOutOfBoundsException.
   */
  public static void loadSpineTexture(int[] arg0) {
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.loadSpineTextureAtlas(SPINE_NAME[arg0[i]]);
  }
  
  private static void loatTexture(String[] arg0) {
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.loadTexture(arg0[i]);
  }
  
  public static void unloadAnimation(String[] arg0) {
    for (int i = 0; i < arg0.length; i++)
      GAnimationManager.unload(arg0[i]);
  }
  
  private void unloadAtlas(String[] arg0) {
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.unloadTextureAtlas(arg0[i]);
  }
  
  private void unloadImageAllAtlas(String[] arg0)
  {
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.unloadImageAllAtlas(arg0[i]);
  }
  
  private void unloatTexture(String[] arg0){
    for (int i = 0; i < arg0.length; i++)
      GAssetsManager.unloadTexture(arg0[i]);
  }
}
