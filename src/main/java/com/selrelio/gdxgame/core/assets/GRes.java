/*
 * Builds asset paths from fixed folder prefixes and loads libGDX textures, atlases, fonts, sounds,
 * Spine files and text through one file resolver. Each path helper prepends a folder and, for
 * atlases and Spine files, appends an extension. The loaders pass those paths to openFileHandle,
 * which resolves them through GAssetsManager.fileHandleResolver. Most texture loaders then apply
 * the shared minFilter and magFilter and flip regions vertically so they draw upright under a
 * y-down camera. The region helpers rebuild sub-regions from regions that are already flipped.
 */
package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;

public abstract class GRes {

	private static final String FILE_PATH_ACTION = "action/";
	private static final String FILE_PATH_ANIMATION = "animation/";
	private static final String FILE_PATH_DATA = "data/";
	private static final String FILE_PATH_DATA_MAP = FILE_PATH_DATA + "map/";
	private static final String FILE_PATH_FONT = "font/";
	private static final String FILE_PATH_GAMEPARTICLE = "gameParticle/";
	private static final String FILE_PATH_IMAGEALL = "imageAll/";
	private static final String FILE_PATH_SCRIPT = "script/";
	private static final String FILE_PATH_SOUND = "sound/";
	private static final String FILE_PATH_SPINE = "spine/";
	private static final String FILE_PATH_TEXTURE = "imageOther/";
	private static final String FILE_PATH_TEXTURE_ATLAS = "textureAtlas/";
	private static final String FILE_PATH_UIPARTICLE = "UIparticle/";
	/**
	 * The filters are read each time setTextureFilter runs, so changing them affects only textures
	 * filtered afterwards, not ones already loaded.
	 */
	public static Texture.TextureFilter minFilter = Texture.TextureFilter.Linear;
	public static Texture.TextureFilter magFilter = Texture.TextureFilter.Linear;
	/**
	 * Created on the first loadDefaultFont call and then shared by every later caller.
	 */
	private static BitmapFont defaultFont = null;

	public static String getActionPath(String def)
	{
		return FILE_PATH_ACTION + def;
	}

	public static String getAnimationPath(String def)
	{
		return FILE_PATH_ANIMATION + def;
	}

	public static String getDataMapPath(String def)
	{
		return FILE_PATH_DATA_MAP + def;
	}

	public static String getDataPath(String def)
	{
		return FILE_PATH_DATA + def;
	}

	public static String getFontPath(String def)
	{
		return FILE_PATH_FONT + def;
	}

	public static String getImageAllPath(String String)
	{
		// Example: "ui" becomes "imageAll/ui.atlas".
		return FILE_PATH_IMAGEALL + String + ".atlas";
	}

	/**
	 * Particles listed in GAMEPARTICLE_NAME live under gameParticle/, all others under UIparticle/.
	 * **/
	public static String getParticlePath(String str) {
		// Linear, case-sensitive scan of the game particle names; a null str throws a
		// NullPointerException as soon as the array has an entry.
		for (int i = 0; i < PAK_ASSETS.GAMEPARTICLE_NAME.length; i++) {
			if (str.equals(PAK_ASSETS.GAMEPARTICLE_NAME[i])) {
				return FILE_PATH_GAMEPARTICLE + str;
			}
		}
		return FILE_PATH_UIPARTICLE + str;
	}

	public static String getScriptPath(String def)
	{
		return FILE_PATH_SCRIPT + def;
	}

	public static String getSoundPath(String def)
	{
		return FILE_PATH_SOUND + def;
	}

	public static String getSpinePath(String def)
	{
		return FILE_PATH_SPINE + def;
	}

	public static String getTextureAtlasPath(String def)
	{
		// Atlases in this folder use the ".pack" extension, unlike the ".atlas" files under
		// imageAll/ and spine/.
		return FILE_PATH_TEXTURE_ATLAS + def + ".pack";
	}

	public static String getTexturePath(String def)
	{
		return FILE_PATH_TEXTURE + def;
	}

	public static void initTextureAtlas(TextureAtlas atlas) {
		// Every page texture of the atlas gets the current min and mag filters.
		Iterator localIterator = atlas.getTextures().iterator();
		while (localIterator.hasNext())
			setTextureFilter((Texture) localIterator.next());
	}

	public static BitmapFont loadDefaultFont() {
		if (defaultFont == null) {
			// The built-in libGDX font, created flipped to match the flipped atlases and regions.
			defaultFont = new BitmapFont(true);
			setTextureFilter(defaultFont.getRegion().getTexture());
		}
		return defaultFont;
	}

	public static BitmapFont loadFont(String def) {
		// Passing true flips the glyphs so text reads upright in a y-down projection.
		BitmapFont localBitmapFont = new BitmapFont(openFileHandle(getFontPath(def)), true);
		setTextureFilter(localBitmapFont.getRegion().getTexture());
		return localBitmapFont;
	}

	public static TextureAtlas loadImageAllAtlas(String def)
	{
		// Loaded flipped, like loadTextureAtlas; the Spine atlas loader below passes no flip flag.
		TextureAtlas localTextureAtlas = new TextureAtlas(openFileHandle(getImageAllPath(def)), true);
		initTextureAtlas(localTextureAtlas);
		return localTextureAtlas;
	}
  
	public static Pixmap loadPixmap(String def) {
		return new Pixmap(openFileHandle(((String)getTexturePath(def))));
	}
  
	public static Music loadSBGMusic(String def) {
		return Gdx.audio.newMusic(openFileHandle(getSoundPath(def)));
	}
  
	public static Sound loadSoundEffect(String def) {
		return Gdx.audio.newSound(openFileHandle(getSoundPath(def))); 
	}
 
	public static FileHandle loadSpineJsonData(String def) {
		// The appended "" turns the StringBuilder into a String; "hero" resolves to
		// "spine/hero.json".
		return openFileHandle(getSpinePath(new StringBuilder(def).append(".json")+""));
	}
  
	public static TextureAtlas loadSpineTextureAtlas(String def) {
		TextureAtlas atlas = new TextureAtlas(openFileHandle(getSpinePath(new StringBuilder().append(def).append(".atlas")+"")));
		initTextureAtlas(atlas);
		return atlas;
	}
   
	public static Texture loadTexture(String def) {
		Texture localTexture = new Texture(openFileHandle(getTexturePath(def)));
		setTextureFilter(localTexture);
		return localTexture;
	}
 
	public static TextureAtlas loadTextureAtlas(String def) {
		TextureAtlas atlas = new TextureAtlas(openFileHandle(getTextureAtlasPath(def)), true);
		initTextureAtlas(atlas);
		return atlas;
	}
 
	public static TextureRegion loadTextureRegion(String def) {
		TextureRegion region = new TextureRegion(loadTexture(def));
		// Flips vertically so the whole texture draws upright in y-down coordinates.
		region.flip(false, true);
		setTextureFilter(region.getTexture());
		return region;
	}
 
	public static TextureRegion loadTextureRegion(String def, int x, int y, int width, int height) {
		// x, y, width and height are in texture pixels, counted from the image's top-left corner.
		TextureRegion region = new TextureRegion(loadTexture(def), x, y, width, height);
		region.flip(false, true);
		setTextureFilter(region.getTexture());
		return region;
	}
   
	public static TextureRegion[] loadTextureRegions(String def, String[] pra) {
		File localFile = new File(def);
		FilenameFilter local1 = pra == null ? null : new FilenameFilter() {
			public boolean accept(File paramAnonymousFile, String paramAnonymousString) {
				return false;
			}                      
		};
		System.out.println(localFile.list(local1));
		return null;
	}
  
	public static FileHandle openFileHandle(String str){
		// Every loader in this class goes through this resolver, so replacing it redirects all
		// asset loading.
		FileHandle localFileHandle = GAssetsManager.fileHandleResolver.resolve(str);
		return localFileHandle;
	}
  
	public static DataInputStream openInputStream(String def){
		FileHandle localPakFileHandle2 = openFileHandle(def);
		// The caller owns the returned stream and must close it.
		DataInputStream localDataInputStream = new DataInputStream(localPakFileHandle2.read());
		return localDataInputStream;
	}
  
	public static String readTextFile(String def){
	    BufferedReader localBufferedReader = null;
	    StringBuffer buffer = new StringBuffer();
	    try {
	    	FileHandle localFileHandle = openFileHandle(def);
	    	// readLine drops line terminators, so lines are joined with nothing between them:
	    	// "a\nb" comes back as "ab".
	    	localBufferedReader = new BufferedReader(localFileHandle.reader("UTF-8"));
	    	String temp;
	    	while ((temp = localBufferedReader.readLine()) != null) {
	    		buffer.append(temp);
	    	}
	    	return buffer.toString();
	    } catch (Exception localException) {
	    	// On any failure the path and stack trace are printed and null is returned; the
	    	// finally block closes the reader on both paths.
	    	System.out.println("readTextFile Error : " + def);
	    	localException.printStackTrace();
	    } finally {
	    	StreamUtils.closeQuietly(localBufferedReader);
	    }
	    return null;
	 }
  
	public static void setTextureFilter(Texture paramTexture){
		paramTexture.setFilter(minFilter, magFilter);
	}
   
	public static TextureRegion[][] textureSplit(Texture texture, int buttonWidth, int buttonHeight){
		setTextureFilter(texture);
		int i = 0;

		TextureRegion[][] localObject;
		// split returns rows then columns; a 128x64 texture cut into 32x32 cells gives 2 rows of
		// 4, and every cell is flipped.
		for (localObject = TextureRegion.split(texture, buttonWidth, buttonHeight); i < localObject.length; i++) {
			int j = 0;
			while (j < localObject[i].length) {
				localObject[i][j].flip(false, true);
				j++;
			}
		} 

		return localObject;
	}
	
	public static TextureRegion createRegionFromAtlasRegion(TextureRegion paramTextureRegion, int paramInt1, int paramInt2,int paramInt3, int paramInt4){
		int i = paramTextureRegion.getRegionHeight();
		int j = paramTextureRegion.getRegionX();
		// For a flipped region, getRegionY reports its bottom edge, so subtracting the height
		// recovers the top: a region at y 100 with height 50 reports 150, giving k 100, and the
		// offsets are added from there.
		int k = -i + paramTextureRegion.getRegionY();
		TextureRegion localTextureRegion = new TextureRegion(paramTextureRegion.getTexture(), j + paramInt1, k + paramInt2,paramInt3, paramInt4);
		localTextureRegion.flip(false, true);
		return localTextureRegion;
	}

	public static TextureRegion createRegionFromTextureRegion(TextureRegion paramTextureRegion, int paramInt1, int paramInt2,int paramInt3, int paramInt4){
		int i = paramTextureRegion.getRegionX();
		// Same top-edge recovery as createRegionFromAtlasRegion; the new region is then flipped to
		// match its source.
		int j = -paramTextureRegion.getRegionHeight()+ paramTextureRegion.getRegionY();
		TextureRegion localTextureRegion = new TextureRegion(paramTextureRegion.getTexture(), i + paramInt1, j + paramInt2,paramInt3, paramInt4);
		localTextureRegion.flip(false, true);
		return localTextureRegion;
	}
}
