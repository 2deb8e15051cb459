/*
 * Wraps one shared libGDX AssetManager in static helpers for fonts, textures, atlases, sounds,
 * music, particles, Spine data and custom game data. Each load method maps a short name to a full
 * path through GRes, queues it with type-specific parameters and returns the path used as the
 * manager key. Each get method returns the asset if it is already loaded. Otherwise it queues it,
 * blocks on finishLoading, fetches it again and records the path in tempResLog. Paths passed to
 * unload must match the keys the load methods produced, which is why each unload method rebuilds
 * its path the same way.
 */
package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.core.spine.SpineData;
import com.selrelio.gdxgame.core.spine.SpineDataLoader;

import java.util.Iterator;

public class GAssetsManager {

    /**
     * Set by finishLoading and update and reset by clear, so it reflects only the last of those
     * calls, not assets queued since.
     */
    private static boolean isFinished;
    /**
     * Used both by the AssetManager and by the two custom loaders registered below, so every asset
     * type resolves paths the same way.
     */
    public static FileHandleResolver fileHandleResolver;
    private static AssetManager assetManager;
    /**
     * Holds one entry per asset that a get method had to load on demand, as the path plus a type
     * suffix such as "---------Texture.class".
     */
    public static Array<String> tempResLog;

    static {
        // Resolves internal files first, falling back to local storage
        fileHandleResolver = new FileHandleResolver() {
            @Override
            public FileHandle resolve(String fileName) {
                FileHandle file = Gdx.files.internal(fileName);
                if (!file.exists()) {
                    return Gdx.files.local(fileName);
                }
                return file;
            }
        };
        assetManager = new AssetManager(fileHandleResolver);
        // Registering under Object.class routes every asset queued with type Object, as
        // loadGameData does, through GDataLoader.
        assetManager.setLoader(Object.class, new GDataLoader(fileHandleResolver));
        // Spine data needs its own loader because AssetManager has no built-in loader for
        // SpineData.
        assetManager.setLoader(SpineData.class, new SpineDataLoader(fileHandleResolver));
        tempResLog = new Array<>();
    }

    /**
     * Prints the path and appends it to tempResLog; the get methods call it only after a
     * synchronous on-demand load succeeds.
     */
    public static void addToLog(String path) {
        System.out.println("临时加载资源 : " + path);
        tempResLog.add(path);
    }

    /**
     * Unloads every asset regardless of reference count and marks loading as not finished.
     */
    public static void clear() {
        assetManager.clear();
        isFinished = false;
    }

    public static void clearTempResLog() {
        tempResLog.clear();
    }

    public static <T> boolean containsAsset(T asset) {
        return assetManager.containsAsset(asset);
    }

    /**
     * Blocks until every queued asset is loaded, not only the one a caller just queued, so any
     * pending background loads also complete here.
     */
    public static void finishLoading() {
        assetManager.finishLoading();
        isFinished = true;
    }

    public static <T> String getAssetKey(T asset) {
        return assetManager.getAssetFileName(asset);
    }

    public static AssetManager getAssetManager() {
        return assetManager;
    }

    public static Array<String> getAssetNameList() {
        return assetManager.getAssetNames();
    }

    /**
     * Loads the atlas on demand through getTextureAtlas; a null result means either the atlas
     * failed or findRegion found no region with that name, and only the first case is logged.
     */
    public static TextureAtlas.AtlasRegion getAtlasRegion(String atlasPath, String regName) {
        TextureAtlas textureAltas = getTextureAtlas(atlasPath);
        if (textureAltas != null) {
            return textureAltas.findRegion(regName);
        }
        System.out.println("无法加载纹理图集(getTextureRegionFromAtlas) : " + atlasPath);
        return null;
    }

    /**
     * Checks for a loaded font first and loads it synchronously only on a miss, so repeated calls
     * after the first return the cached instance.
     */
    public static BitmapFont getBitmapFont(String fontName) {
        String path = GRes.getFontPath(fontName);
        BitmapFont font = getRes(path, BitmapFont.class);
        if (font == null) {
            loadBitmapFont(fontName);
            finishLoading();
            BitmapFont font2 = getRes(path, BitmapFont.class);
            if (font2 == null) {
                System.out.println("无法加载字体资源(getBitmapFont) : " + path);
                return null;
            }
            addToLog(path + "---------BitmapFont.class");
            return font2;
        }
        return font;
    }

    /**
     * Unlike the other getters, a missing data asset is loaded only when a GDataAssetLoad callback
     * is supplied, since GDataLoader has no other way to parse the file.
     */
    public static Object getGameData(String fileName, GDataAssetLoad dataLoad) {
        Object data = getRes(fileName, Object.class);
        if (data == null) {
            // With no callback and nothing loaded, returns null without queueing anything.
            if (dataLoad == null) {
                System.out.println("数据资源没有加载(getGameData) : " + fileName);
                return null;
            }
            loadGameData(fileName, dataLoad);
            finishLoading();
            Object data2 = getRes(fileName, Object.class);
            if (data2 == null) {
                System.out.println("无法加载数据资源(getGameData) : " + fileName);
                return null;
            }
            addToLog(fileName + "---------Object.class");
            return data2;
        }
        return data;
    }

    /**
     * Same flow as getTextureAtlas but keyed through GRes.getImageAllPath.
     */
    public static TextureAtlas getImagetAllAtlas(String imagePath) {
        String path = GRes.getImageAllPath(imagePath);
        TextureAtlas atlas = getRes(path, TextureAtlas.class);
        if (atlas != null) {
            return atlas;
        }
        loadImageAllAtlas(imagePath);
        finishLoading();
        TextureAtlas atlas2 = getRes(path, TextureAtlas.class);
        if (atlas2 == null) {
            System.out.println("无法加载纹理图集(getTextureAtlas) : " + path);
            return null;
        }
        // Texture filters are applied only when this call loaded the atlas; an atlas found already
        // loaded is returned without touching its filters.
        Iterator<Texture> it2 = atlas2.getTextures().iterator();
        while (it2.hasNext()) {
            Texture texture = it2.next();
            texture.setFilter(GRes.minFilter, GRes.magFilter);
        }
        addToLog(path + "---------TextureAtlas.class");
        return atlas2;
    }

    /**
     * Music paths come from GRes.getSoundPath, the same mapping used for sound effects.
     */
    public static Music getMusic(String musicPath) {
        String path = GRes.getSoundPath(musicPath);
        Music music = getRes(path, Music.class);
        if (music == null) {
            loadMusic(musicPath);
            finishLoading();
            Music music2 = getRes(path, Music.class);
            if (music2 == null) {
                System.out.println("无法加载背景音乐(getMusic) : " + path);
                return null;
            }
            addToLog(path + "---------Music.class");
            return music2;
        }
        return music;
    }

    public static ParticleEffect getParticleEffect(String particlePath) {
        String path = GRes.getParticlePath(particlePath);
        ParticleEffect particle = getRes(path, ParticleEffect.class);
        if (particle != null) {
            return particle;
        }
        loadParticleEffect(particlePath);
        finishLoading();
        ParticleEffect particle2 = getRes(path, ParticleEffect.class);
        if (particle2 == null) {
            System.out.println("无法加载粒子效果(getParticleEffect) : " + path);
            return null;
        }
        addToLog(path + "---------ParticleEffect.class");
        // initParticle runs only on this on-demand path; an effect already loaded through
        // loadParticleEffect and update is returned without it.
        initParticle(particle2);
        return particle2;
    }

    public static Pixmap getPixmap(String imagePath) {
        String path = GRes.getTexturePath(imagePath);
        Pixmap pixmap = getRes(path, Pixmap.class);
        if (pixmap == null) {
            loadPixmap(imagePath);
            finishLoading();
            Pixmap pixmap2 = getRes(path, Pixmap.class);
            if (pixmap2 == null) {
                System.out.println("无法加载纹理Pixmap(getPixmap) : " + path);
                return null;
            }
            addToLog(path + "---------Pixmap.class");
            return pixmap2;
        }
        return pixmap;
    }

    /**
     * Scales the manager's 0 to 1 progress to a percentage, so half the queue loaded gives 50.0.
     */
    public static float getProgress() {
        return assetManager.getProgress() * 100.0f;
    }

    /**
     * Resolves the asset object back to its file name key before asking for the count.
     */
    public static <T> int getReferenceCount(T asset) {
        String path = getAssetKey(asset);
        return assetManager.getReferenceCount(path);
    }

    public static int getReferenceCount(String path) {
        return assetManager.getReferenceCount(path);
    }

    /**
     * Unlike the typed overload, AssetManager.get(String) throws when the path is not loaded
     * instead of returning null.
     */
    public static <T> T getRes(String path) {
        return assetManager.get(path);
    }

    /**
     * The isLoaded check turns a missing or still-queued asset into null, which every get method
     * relies on to decide whether to load.
     */
    public static <T> T getRes(String path, Class<T> cls) {
        if (assetManager.isLoaded(path, cls)) {
            return assetManager.get(path, cls);
        }
        return null;
    }

    public static Sound getSound(String soundPath) {
        String path = GRes.getSoundPath(soundPath);
        Sound sound = getRes(path, Sound.class);
        if (sound == null) {
            loadSound(soundPath);
            finishLoading();
            Sound sound2 = getRes(path, Sound.class);
            if (sound2 == null) {
                System.out.println("无法加载音效文件(getSound) : " + path);
                return null;
            }
            addToLog(path + "---------Sound.class");
            return sound2;
        }
        return sound;
    }

    /**
     * Spine data is keyed by the path plus ".json", matching loadSpine and unloadSpine.
     */
    public static SpineData getSpineData(String spinePath) {
        String path = GRes.getSpinePath(spinePath);
        SpineData data = getRes(path + ".json", SpineData.class);
        if (data != null) {
            return data;
        }
        loadSpine(spinePath);
        finishLoading();
        SpineData spineData = getRes(path + ".json", SpineData.class);
        if (spineData == null) {
            System.err.println("无法加载骨骼动画 : " + path);
            return null;
        }
        addToLog(path + "---------SpineData.class");
        return spineData;
    }

    /**
     * Loads the atlas unflipped, unlike the texture atlases below, then applies the GRes filters
     * to each page texture after a fresh load.
     */
    public static TextureAtlas getSpineTextureAtlas(String atlasName) {
        String path = GRes.getSpinePath(atlasName + ".atlas");
        TextureAtlas atlas = getRes(path, TextureAtlas.class);
        if (atlas != null) {
            return atlas;
        }
        loadSpineTextureAtlas(atlasName);
        finishLoading();
        TextureAtlas atlas2 = getRes(path, TextureAtlas.class);
        if (atlas2 == null) {
            System.out.println("无法加载纹理图集(getTextureAtlas) : " + path);
            return null;
        }
        Iterator<Texture> it2 = atlas2.getTextures().iterator();
        while (it2.hasNext()) {
            Texture texture = it2.next();
            texture.setFilter(GRes.minFilter, GRes.magFilter);
        }
        addToLog(path + "---------TextureAtlas.class");
        return atlas2;
    }

    /**
     * Returns the live log array itself, so changes by the caller or later loads show up in it.
     */
    public static Array<String> getTempResLoadLog() {
        return tempResLog;
    }

    /**
     * After a miss, the atlas is loaded flipped, its page textures get the GRes min and mag
     * filters, and the path is logged.
     */
    public static TextureAtlas getTextureAtlas(String imagePath) {
        String path = GRes.getTextureAtlasPath(imagePath);
        TextureAtlas atlas = getRes(path, TextureAtlas.class);
        if (atlas != null) {
            return atlas;
        }
        loadTextureAtlas(imagePath);
        finishLoading();
        TextureAtlas atlas2 = getRes(path, TextureAtlas.class);
        if (atlas2 == null) {
            System.out.println("无法加载纹理图集(getTextureAtlas) : " + path);
            return null;
        }
        Iterator<Texture> it2 = atlas2.getTextures().iterator();
        while (it2.hasNext()) {
            Texture texture = it2.next();
            texture.setFilter(GRes.minFilter, GRes.magFilter);
        }
        addToLog(path + "---------TextureAtlas.class");
        return atlas2;
    }

    /**
     * Returns a new TextureRegion on every call, flipped on the y axis, while the underlying
     * Texture stays owned by the manager.
     */
    public static TextureRegion getTextureRegion(String imagePath) {
        String path = GRes.getTexturePath(imagePath);
        Texture texture = getRes(path, Texture.class);
        if (texture == null) {
            loadTexture(imagePath);
            finishLoading();
            Texture texture2 = getRes(path, Texture.class);
            if (texture2 == null) {
                System.out.println("无法加载纹理(getTexture) : " + path);
                return null;
            }
            addToLog(path + "---------Texture.class");
            TextureRegion textureRegion = new TextureRegion(texture2);
            // Flips vertically to match the y-down setup used by the flipped fonts and atlases
            // elsewhere in this class.
            textureRegion.flip(false, true);
            return textureRegion;
        }
        TextureRegion textureRegion2 = new TextureRegion(texture);
        textureRegion2.flip(false, true);
        return textureRegion2;
    }

    /**
     * Sets the filter on the first sprite of each emitter and flips that sprite on y once; each
     * emitter must have at least one sprite because Array.first throws on an empty array.
     */
    public static void initParticle(ParticleEffect particle) {
        Array<ParticleEmitter> emitterLis = particle.getEmitters();
        for (ParticleEmitter emitter : emitterLis) {
            Sprite sp = emitter.getSprites().first();
            GRes.setTextureFilter(sp.getTexture());
            // The isFlipY check keeps a second call from flipping the sprite back.
            if (!sp.isFlipY()) {
                sp.flip(false, true);
            }
        }
    }

    public static boolean isFinished() {
        return isFinished;
    }

    public static boolean isLoaded(String path) {
        return assetManager.isLoaded(path);
    }

    /**
     * Only queues the asset; nothing is loaded until update or finishLoading runs.
     */
    private static void load(String path, Class cls, AssetLoaderParameters params) {
        assetManager.load(path, cls, params);
    }

    /**
     * Queues the font flipped on y with the GRes texture filters and returns the key path for
     * later get or unload calls.
     */
    public static String loadBitmapFont(String fontName) {
        String path = GRes.getFontPath(fontName);
        BitmapFontLoader.BitmapFontParameter params = new BitmapFontLoader.BitmapFontParameter();
        params.flip = true;
        params.minFilter = GRes.minFilter;
        params.magFilter = GRes.magFilter;
        load(path, BitmapFont.class, params);
        return path;
    }

    /**
     * The file name is used directly as the key, with no GRes mapping, and the callback travels to
     * GDataLoader inside GameDataParameter.
     */
    public static String loadGameData(String fileName, GDataAssetLoad dataLoad) {
        GameDataParameter params = new GameDataParameter();
        params.dataLoad = dataLoad;
        load(fileName, Object.class, params);
        return fileName;
    }

    public static String loadImageAllAtlas(String imagePath) {
        String path = GRes.getImageAllPath(imagePath);
        // The true argument asks the atlas loader to flip regions on y.
        TextureAtlasLoader.TextureAtlasParameter params = new TextureAtlasLoader.TextureAtlasParameter(true);
        load(path, TextureAtlas.class, params);
        return path;
    }

    public static String loadMusic(String musicPath) {
        String path = GRes.getSoundPath(musicPath);
        load(path, Music.class, null);
        return path;
    }

    public static String loadParticleEffect(String particlePath) {
        String path = GRes.getParticlePath(particlePath);
        load(path, ParticleEffect.class, null);
        return path;
    }

    /**
     * Lets the effect's images be read from a given directory instead of the default location.
     */
    public static String loadParticleEffectAsImageDir(String particlePath, FileHandle imagesDir) {
        String path = GRes.getParticlePath(particlePath);
        ParticleEffectLoader.ParticleEffectParameter params = new ParticleEffectLoader.ParticleEffectParameter();
        params.imagesDir = imagesDir;
        load(path, ParticleEffect.class, params);
        return path;
    }

    /**
     * Sets the atlas path to the effect path with the literal suffix "ack" appended.
     */
    public static String loadParticleEffectAsTextureAtlas(String particlePath) {
        String path = GRes.getParticlePath(particlePath);
        ParticleEffectLoader.ParticleEffectParameter params = new ParticleEffectLoader.ParticleEffectParameter();
        params.atlasFile = path + "ack";
        load(path, ParticleEffect.class, params);
        return path;
    }

    /**
     * Takes the atlas path from GRes.getTextureAtlasPath instead, so the effect and its atlas can
     * have different names.
     */
    public static String loadParticleEffectAsTextureAtlas(String particlePath, String atlasPath) {
        String path = GRes.getParticlePath(particlePath);
        ParticleEffectLoader.ParticleEffectParameter params = new ParticleEffectLoader.ParticleEffectParameter();
        params.atlasFile = GRes.getTextureAtlasPath(atlasPath);
        load(path, ParticleEffect.class, params);
        return path;
    }

    public static String loadPixmap(String imagePath) {
        String path = GRes.getTexturePath(imagePath);
        load(path, Pixmap.class, null);
        return path;
    }

    /**
     * Picks the asset type from the name: a name containing "bg" or "win" is queued as Music, any
     * other as Sound, both at the same mapped path.
     */
    public static String loadSound(String soundPath) {
        String path = GRes.getSoundPath(soundPath);
        if (!soundPath.contains("bg") && !soundPath.contains("win")) {
            load(path, Sound.class, null);
        } else {
            load(path, Music.class, null);
        }
        return path;
    }

    /**
     * Queues the ".json" file as the key and passes the matching ".atlas" path in the parameters
     * so SpineDataLoader can find the atlas.
     */
    public static void loadSpine(String spinePath) {
        String path = GRes.getSpinePath(spinePath);
        SpineDataLoader.SpineDataLoaderParameter params = new SpineDataLoader.SpineDataLoaderParameter();
        params.atlasFile = path + ".atlas";
        load(path + ".json", SpineData.class, params);
    }

    public static String loadSpineTextureAtlas(String atlasName) {
        String path = GRes.getSpinePath(atlasName + ".atlas");
        // Passes false so this atlas is not flipped, unlike loadTextureAtlas and
        // loadImageAllAtlas.
        load(path, TextureAtlas.class, new TextureAtlasLoader.TextureAtlasParameter(false));
        return path;
    }

    /**
     * Builds TextureParameter with the GRes filters so the texture is filtered as it is created
     * rather than afterwards.
     */
    public static String loadTexture(String textPath) {
        String path = GRes.getTexturePath(textPath);
        TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
        params.minFilter = GRes.minFilter;
        params.magFilter = GRes.magFilter;
        load(path, Texture.class, params);
        return path;
    }

    public static String loadTextureAtlas(String imagePath) {
        String path = GRes.getTextureAtlasPath(imagePath);
        TextureAtlasLoader.TextureAtlasParameter params = new TextureAtlasLoader.TextureAtlasParameter(true);
        load(path, TextureAtlas.class, params);
        return path;
    }

    /**
     * Prints every managed path with its reference count to standard error.
     */
    public static void paintAssetReferenceList() {
        Array<String> pathList = assetManager.getAssetNames();
        for (String path : pathList) {
            System.err.println(path + " ____ : " + getReferenceCount(path));
        }
    }

    public static void paintAssetReferenceList(String fileFlag) {
        Array<String> pathList = assetManager.getAssetNames();
        for (String path : pathList) {
            // Compares in lower case, so a filter "UI" also matches a path containing "ui".
            if (path.toLowerCase().contains(fileFlag.toLowerCase())) {
                System.err.println(path + " ____ : " + getReferenceCount(path));
            }
        }
    }

    /**
     * Looks up the key first; an asset the manager does not know gives a null key and is skipped.
     */
    public static <T> void unload(T asset) {
        String path = getAssetKey(asset);
        if (path != null) {
            unload(path);
        }
    }

    /**
     * AssetManager.unload lowers the reference count and disposes the asset only when the count
     * reaches zero.
     */
    public static void unload(String path) {
        assetManager.unload(path);
    }

    public static void unloadFont(String fontName) {
        String path = GRes.getFontPath(fontName);
        unload(path);
    }

    public static void unloadImageAllAtlas(String atlasName) {
        String path = GRes.getImageAllPath(atlasName);
        unload(path);
    }

    public static void unloadParticleEffect(String particlePath) {
        String path = GRes.getParticlePath(particlePath);
        unload(path);
    }

    public static void unloadPixmap(String imagePath) {
        String path = GRes.getTexturePath(imagePath);
        unload(path);
    }

    public static void unloadSound(String soundPath) {
        String path = GRes.getSoundPath(soundPath);
        unload(path);
    }

    /**
     * Appends ".json" to match the key that loadSpine used.
     */
    public static void unloadSpine(String spinePath) {
        String path = GRes.getSpinePath(spinePath) + ".json";
        unload(path);
    }

    public static void unloadSpineTexturleAtlas(String atlasName) {
        String path = GRes.getSpinePath(atlasName + ".atlas");
        unload(path);
    }

    public static void unloadTexture(String textPath) {
        String path = GRes.getTexturePath(textPath);
        unload(path);
    }

    public static void unloadTextureAtlas(String imagePath) {
        String path = GRes.getTextureAtlasPath(imagePath);
        unload(path);
    }

    /**
     * Advances the queue by one step and stores whether all queued assets are now loaded; call it
     * each frame while loading in the background.
     */
    public static void update() {
        isFinished = assetManager.update();
    }

    /**
     * Carries the parsing callback from loadGameData to GDataLoader.
     */
    private static class GameDataParameter extends AssetLoaderParameters<Object> {
        GDataAssetLoad dataLoad;
    }

    /**
     * Defers the actual parsing to the callback in the parameters, so one loader serves any data
     * format.
     */
    public static class GDataLoader extends AsynchronousAssetLoader<Object, GameDataParameter> {
        /**
         * Carries the parsed result from loadAsync to the following loadSync call for the same
         * asset.
         */
        private Object dat;

        public GDataLoader(FileHandleResolver resolver) {
            super(resolver);
        }

        @Override
        public Array<AssetDescriptor> getDependencies(String path, FileHandle file, GameDataParameter params) {
            return null;
        }

        @Override
        public void loadAsync(AssetManager manager, String path, FileHandle file, GameDataParameter params) {
            this.dat = params.dataLoad.load(path, file);
        }

        @Override
        public Object loadSync(AssetManager manager, String path, FileHandle file, GameDataParameter params) {
            return this.dat;
        }
    }

    /**
     * Receives the path and resolved file handle and returns the parsed object that getGameData
     * later returns.
     */
    public interface GDataAssetLoad {
        Object load(String str, FileHandle fileHandle);
    }
}
