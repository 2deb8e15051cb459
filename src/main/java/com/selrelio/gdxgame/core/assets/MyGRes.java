/*
 * Adds coin-specific data and texture folders to GRes, plus a loader that turns a coin texture
 * into a vertically flipped region.
 */
package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyGRes  extends GRes
{
  private static final String FILE_PATH_DATA_CION = "data/coin/";
  private static final String FILE_PATH_TEXTURE_CION = "texture/coin/";
 
  public static String getDataCoinPath(String arg0){
    return FILE_PATH_DATA_CION + arg0;
  }
 
  public static String getTextureCoinPath(String arg0){
    return FILE_PATH_TEXTURE_CION + arg0; 
  }
  
  /**
   * The region is flipped for y-down drawing, but this loader does not pass the texture through
   * setTextureFilter.
   */
  public static TextureRegion loadCoinTexture(String def) {
    Texture localTexture = new Texture(openFileHandle(getTextureCoinPath(def)));
    TextureRegion localTextureRegion = new TextureRegion(localTexture);
    localTextureRegion.flip(false, true);
    return localTextureRegion;
  }
}
