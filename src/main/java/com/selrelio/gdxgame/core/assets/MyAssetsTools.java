/*
 * Maps image indexes and names from PAK_ASSETS to their atlas pack, file path or loaded
 * TextureRegion. Each packNameStr row gives an index range, start inclusive and end exclusive,
 * plus the pack name; getRegion then looks the image up in that pack's imageAll atlas.
 */
package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyAssetsTools {
  
  public static String getImageOther(int index){
    return PAK_ASSETS.imageNameStr[index];
  }

  public static String getImagePath(int index) {
	String str = PAK_ASSETS.imageNameStr[index];
    // The range bounds are stored as strings and parsed on every check; the first row whose range
    // holds the index wins.
    for (int j = 0; j < PAK_ASSETS.packNameStr.length; j++)
      if ((index >= Integer.parseInt(PAK_ASSETS.packNameStr[j][0])) && (index < Integer.parseInt(PAK_ASSETS.packNameStr[j][1]))){
        return "imageAll/" + PAK_ASSETS.packNameStr[j][2] + "/" + str;
       }
    // A fixed marker string comes back when no pack range holds the index.
    return "\u67e5\u65e0\u6b64\u56fe";
  }
  
  public static String getPackName(int index){
    for (int j = 0; j < PAK_ASSETS.packNameStr.length; j++)
      if ((index >= Integer.parseInt(PAK_ASSETS.packNameStr[j][0])) && (index < Integer.parseInt(PAK_ASSETS.packNameStr[j][1])))
        return PAK_ASSETS.packNameStr[j][2];
    return null;
  }
 
  public static TextureRegion getRegion(int index){
    TextureAtlas.AtlasRegion localObject = null;
    if (getPackName(index) == null)
    	System.err.println("找不到" + getPackName(index));
    else {
      TextureAtlas localTextureAtlas = GAssetsManager.getImagetAllAtlas(getPackName(index));
      // The last four characters are stripped to turn a file name into an atlas region name, so
      // "btn.png" becomes "btn".
      localObject = localTextureAtlas.findRegion(PAK_ASSETS.imageNameStr[index].substring(0, PAK_ASSETS.imageNameStr[index].length() - 4));
    }
    return localObject;
  }
  
  public static TextureRegion getRegion(String str){
    // The name must match exactly, extension included; the first match's index decides the region.
    for (int i = 0; i < PAK_ASSETS.imageNameStr.length; i++)
      if (str.equals(PAK_ASSETS.imageNameStr[i])) 
        return getRegion(i);
    return null;
  }
}
