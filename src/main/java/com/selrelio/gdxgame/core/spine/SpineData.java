/*
 * Parses one skeleton JSON file once for each requested scale and keys the results by scale,
 * keeping the last one parsed as a fallback. load() must run before the getters, because the map
 * is created there.
 */
package com.selrelio.gdxgame.core.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/** Spine skeleton data for a specific atlas and skeleton file. **/
public class SpineData
{

	private SkeletonData defaultSkeletonData;
	private ObjectMap<Float, SkeletonData> map;

	/**
	 * The {@link com.esotericsoftware.spine.SkeletonData} loaded for the last scale.
	 */
	public SkeletonData getDefaultSkeletonData()
	{
		return defaultSkeletonData;
	}

	public ObjectMap.Keys<Float> getScales()
	{
		return map.keys();
	}

	/**
	 * A scale missing from the map returns the last-loaded data; for example, asking for 0.5 when
	 * only 1 was loaded gives the scale-1 data.
	 */
	public SkeletonData getSkeletonData(float scale)
	{
		return map.get(scale, defaultSkeletonData);
	}

	public void load(FileHandle skeletonFile, TextureAtlas textureAtlas, Array<Float> scales)
	{
		this.map = new ObjectMap<Float, SkeletonData>(scales.size);

		SkeletonJson json = new SkeletonJson(textureAtlas);

		// A duplicate scale replaces its earlier entry.
		for (Float scale : scales)
		{
			json.setScale(scale);
			defaultSkeletonData = json.readSkeletonData(skeletonFile);
			map.put(scale, defaultSkeletonData);
		}
	}
}
