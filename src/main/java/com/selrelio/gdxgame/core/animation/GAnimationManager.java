package com.selrelio.gdxgame.core.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.GRes;

/**
 * Frame animation packs.<br>
 * A pack is one JSON file {@code animation/<pack>.json} holding many samples, keyed by sample
 * name:
 *
 * <pre>
 * {"coin":{"width":40,"height":40,"originX":20,"originY":20,
 *   "init":[["area","0,0,40,40"]],
 *   "keys":[[{"dir":"mapObjects","name":"coin_gold","x":0,"y":0,"w":40,"h":40}]],
 *   "frames":[0,0,0]}}
 * </pre>
 *
 * "keys" holds the elements of each key frame, "frames" the timeline: one entry per tick (one
 * {@link com.selrelio.gdxgame.core.util.GStage#getSleepTime()}), the key frame shown at that tick,
 * -1 for nothing. Pack names are normalised by appending ".json" when missing, so "map" and
 * "map.json" are the same pack.
 */
public class GAnimationManager {

    private static final String PACK_SUFFIX = ".json";
    /**
     * Every loaded sample, keyed by {@link #createAnimationKey(String, String)}.
     */
    private static final ObjectMap<String, GAnimationSample> samples = new ObjectMap<String, GAnimationSample>();
    /**
     * Sample names of each loaded pack, so that unload can drop them.
     */
    private static final ObjectMap<String, Array<String>> packSamples = new ObjectMap<String, Array<String>>();
    /**
     * Loads minus unloads of each pack. A pack goes away when this reaches 0.
     */
    private static final ObjectIntMap<String> packRefs = new ObjectIntMap<String>();
    /**
     * Texture atlas directories each pack's animations have used (filled by GSimpleAnimation).
     */
    private static final ObjectMap<String, Array<String>> resTables = new ObjectMap<String, Array<String>>();
    /**
     * The project's init script parser ("area" rows).
     */
    private static final GAnimationScriptParser initParser = new MyAnimationInitParser();

    /**
     * Key of a sample in the list of all samples: the normalised pack name, "/", the sample name.
     */
    public static String createAnimationKey(String pack, String name) {
        return getPackKey(pack) + "/" + name;
    }

    public static GAnimationScriptParser getAnimationInitParser() {
        return initParser;
    }

    /**
     * Keys of every loaded sample.
     */
    public static Iterable<String> getAnimationList() {
        return samples.keys();
    }

    /**
     * Nothing in this project runs frame scripts, so there is no frame parser.
     */
    public static GAnimationScriptParser getFrameParser() {
        return null;
    }

    /**
     * The list of texture atlas directories used by the pack's animations. It is created on first
     * use and the caller adds to it.
     */
    public static Array<String> getResTable(String pack) {
        String key = pack == null ? "" : getPackKey(pack);
        Array<String> table = resTables.get(key);
        if (table == null) {
            table = new Array<String>();
            resTables.put(key, table);
        }
        return table;
    }

    /**
     * @param key a key made by {@link #createAnimationKey(String, String)}
     * @return the sample, or null when no loaded pack has it
     */
    public static GAnimationSample getSample(String key) {
        return samples.get(key);
    }

    /**
     * @param pack pack name, or null when name is already a key made by
     *             {@link #createAnimationKey(String, String)}
     * @return the sample, or null when the pack is not loaded or has no such sample
     */
    public static GAnimationSample getSample(String pack, String name) {
        if (pack == null) {
            return getSample(name);
        }
        return samples.get(createAnimationKey(pack, name));
    }

    /**
     * Reads the pack file and adds its samples. Loading a pack that is already loaded only counts
     * the load, so that it stays until it was unloaded as often.
     */
    public static void load(String pack) {
        String key = getPackKey(pack);
        int refs = packRefs.get(key, 0);
        if (refs > 0) {
            packRefs.put(key, refs + 1);
            return;
        }
        String path = GRes.getAnimationPath(key);
        JsonValue root = new JsonReader().parse(GAssetsManager.fileHandleResolver.resolve(path));
        Array<String> names = new Array<String>();
        for (JsonValue json = root.child; json != null; json = json.next) {
            GAnimationSample sample = readSample(json);
            samples.put(createAnimationKey(key, sample.name), sample);
            names.add(sample.name);
        }
        packSamples.put(key, names);
        packRefs.put(key, 1);
    }

    /**
     * Counts one unload of the pack; after the last one its samples and resource table are dropped.
     * The texture atlases stay with GAssetsManager, since other packs and sprites share them.
     */
    public static void unload(String pack) {
        String key = getPackKey(pack);
        int refs = packRefs.get(key, 0);
        if (refs > 1) {
            packRefs.put(key, refs - 1);
            return;
        }
        packRefs.remove(key, 0);
        Array<String> names = packSamples.remove(key);
        if (names != null) {
            for (String name : names) {
                samples.remove(createAnimationKey(key, name));
            }
        }
        resTables.remove(key);
    }

    private static String getPackKey(String pack) {
        return pack.endsWith(PACK_SUFFIX) ? pack : pack + PACK_SUFFIX;
    }

    private static GAnimationSample readSample(JsonValue json) {
        GAnimationSample sample = new GAnimationSample();
        sample.name = json.name;
        sample.width = json.getFloat("width", 0);
        sample.height = json.getFloat("height", 0);
        sample.originX = json.getFloat("originX", 0);
        sample.originY = json.getFloat("originY", 0);
        JsonValue init = json.get("init");
        if (init != null) {
            sample.initScript = new String[init.size][];
            int i = 0;
            for (JsonValue row = init.child; row != null; row = row.next) {
                sample.initScript[i++] = row.asStringArray();
            }
        }
        JsonValue keysJson = json.get("keys");
        GElementData[][] keys = new GElementData[keysJson.size][];
        int k = 0;
        for (JsonValue keyFrame = keysJson.child; keyFrame != null; keyFrame = keyFrame.next) {
            GElementData[] elements = new GElementData[keyFrame.size];
            int e = 0;
            for (JsonValue element = keyFrame.child; element != null; element = element.next) {
                elements[e++] = readElement(element);
            }
            keys[k++] = elements;
        }
        int[] timeline;
        JsonValue framesJson = json.get("frames");
        if (framesJson != null) {
            timeline = framesJson.asIntArray();
        } else {
            // No timeline: each key frame for one tick, in order.
            timeline = new int[keys.length];
            for (int i = 0; i < timeline.length; i++) {
                timeline[i] = i;
            }
        }
        buildFrames(sample, keys, timeline);
        return sample;
    }

    /**
     * Turns the tick timeline into runs: each run of equal entries becomes one GFrameData (shown
     * for that many ticks) with its own entry in elementDatas, so that the player's key frame
     * index points into both arrays. A hidden run has no elements.
     */
    private static void buildFrames(GAnimationSample sample, GElementData[][] keys, int[] timeline) {
        Array<GFrameData> frames = new Array<GFrameData>(GFrameData.class);
        for (int i = 0; i < timeline.length; i++) {
            int keyFrame = timeline[i] < 0 ? -1 : timeline[i];
            if (frames.size > 0 && frames.peek().keyFrame == keyFrame) {
                frames.peek().ticks++;
            } else {
                GFrameData frame = new GFrameData();
                frame.keyFrame = keyFrame;
                frame.ticks = 1;
                frames.add(frame);
            }
        }
        sample.frameDatas = frames.toArray();
        sample.elementDatas = new GElementData[sample.frameDatas.length][];
        for (int i = 0; i < sample.frameDatas.length; i++) {
            int keyFrame = sample.frameDatas[i].keyFrame;
            sample.elementDatas[i] = keyFrame < 0 ? new GElementData[0] : keys[keyFrame];
        }
    }

    private static GElementData readElement(JsonValue json) {
        GElementData data = new GElementData(null);
        data.res_dir = json.getString("dir");
        data.res_name = json.getString("name");
        data.x = json.getFloat("x", 0);
        data.y = json.getFloat("y", 0);
        data.w = json.getFloat("w", 0);
        data.h = json.getFloat("h", 0);
        data.originX = json.getFloat("originX", 0);
        data.originY = json.getFloat("originY", 0);
        data.scaleX = json.getFloat("scaleX", 1);
        data.scaleY = json.getFloat("scaleY", 1);
        data.rotation = json.getFloat("rotation", 0);
        // Read as long so that colours above 0x7FFFFFFF, e.g. 0x80FFFFFF, keep their bits.
        data.argb = (int) json.getLong("argb", -1);
        data.transMode = (byte) json.getInt("trans", 0);
        data.res_type = (byte) json.getInt("type", 0);
        data.curFrame = json.getInt("frame", 0);
        return data;
    }

    /**
     * Called when an animation played once has reached its end.
     */
    public interface GAnimationCompleteListener {
        void complete(Actor actor);
    }

    /**
     * Redirects the texture atlas directory of the elements of an animation.
     */
    public interface GAnimationResListener {
        /**
         * @return the directory to load instead of dir
         */
        String changeResDir(String pack, String dir);
    }

    /**
     * Runs script rows ({key, value, ...}) on an animation actor.
     */
    public interface GAnimationScriptParser {
        void parse(Actor actor, String[][] script);
    }

    /**
     * One sample (animation) of a pack.
     */
    public static class GAnimationSample {
        public String name;
        public float width, height, originX, originY;
        /**
         * Rows run by the init parser when the animation is set, or null.
         */
        public String[][] initScript;
        /**
         * Elements of each frame, in the order of frameDatas.
         */
        public GElementData[][] elementDatas;
        public GFrameData[] frameDatas;
    }

    /**
     * One element drawn in a frame: an atlas region or a nested animation.
     */
    public static class GElementData {
        public float x, y, w, h, originX, originY;
        public float scaleX = 1, scaleY = 1, rotation;
        /**
         * -1 for no tint; otherwise the alpha byte (top 8 bits) multiplies the drawing alpha.
         */
        public int argb = -1;
        /**
         * Flip bits: 1 = x, 2 = y.
         */
        public byte transMode;
        /**
         * 0 = atlas region (res_dir = atlas, res_name = region); else a nested animation (res_dir =
         * pack, res_name = sample, curFrame = its tick shown).
         */
        public byte res_type;
        public String res_dir, res_name;
        public int curFrame;

        /**
         * @param data the element to copy, or null for an empty element (scale 1, no tint)
         */
        public GElementData(GElementData data) {
            if (data == null) {
                return;
            }
            x = data.x;
            y = data.y;
            w = data.w;
            h = data.h;
            originX = data.originX;
            originY = data.originY;
            scaleX = data.scaleX;
            scaleY = data.scaleY;
            rotation = data.rotation;
            argb = data.argb;
            transMode = data.transMode;
            res_type = data.res_type;
            res_dir = data.res_dir;
            res_name = data.res_name;
            curFrame = data.curFrame;
        }
    }

    /**
     * One frame of a sample: a key frame shown for a number of ticks.
     */
    public static class GFrameData {
        /**
         * Index into the pack file's "keys", -1 when the frame shows nothing.
         */
        public int keyFrame;
        /**
         * How many ticks the frame lasts.
         */
        public int ticks;
        /**
         * Rows for the frame parser, or null.
         */
        public String[][] script;
    }
}
