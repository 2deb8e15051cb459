/*
 * Loads a skeleton JSON file into a SpineData holding one SkeletonData per configured scale. The
 * asset manager first calls getDependencies, which queues the TextureAtlas named in the parameter,
 * and then calls load, which reads that atlas and parses the skeleton with it.
 */
package com.selrelio.gdxgame.core.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class SpineDataLoader extends SynchronousAssetLoader<SpineData, SpineDataLoader.SpineDataLoaderParameter>
{
	public static class SpineDataLoaderParameter extends AssetLoaderParameters<SpineData>
	{
		/** Name of the TextureAtlas. **/
		public String atlasFile;

	}

	/**
	 * Scales shared by every load this loader performs; changing them affects only assets loaded
	 * afterwards.
	 */
	private Array<Float> scaleArray = new Array<Float>(3);
	private final float defatltValue = 1;

	public SpineDataLoader()
	{
		super(new InternalFileHandleResolver());
		setScaleArray(defatltValue);
	}

	public SpineDataLoader(FileHandleResolver resolver)
	{
		super(resolver);
		setScaleArray(defatltValue);
	}

	public SpineDataLoader(FileHandleResolver resolver, Float... scales)
	{
		super(resolver);
		setScaleArray(scales);
	}

	public SpineDataLoader(Float... scales)
	{
		super(new InternalFileHandleResolver());
		setScaleArray(scales);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
			SpineDataLoaderParameter parameter)
	{
		Array<AssetDescriptor> dependencies = null;

		// Without a parameter naming an atlas, no dependency is queued.
		if (parameter != null && parameter.atlasFile != null)
		{
			dependencies = new Array<AssetDescriptor>();
			dependencies.add(new AssetDescriptor(parameter.atlasFile, TextureAtlas.class));
		}

		return dependencies;
	}

	@Override
	public SpineData load(AssetManager assetManager, String fileName, FileHandle file,
			SpineDataLoaderParameter parameter)
	{
		SpineData spineData = new SpineData();
		// The parameter must name an atlas that the manager has already loaded; a null parameter
		// fails here.
		TextureAtlas textureAtlas = assetManager.get(parameter.atlasFile, TextureAtlas.class);
		spineData.load(file, textureAtlas, scaleArray);
		return spineData;
	}

	/**
	 * An empty or null argument falls back to the single scale 1, so every load produces at least
	 * one SkeletonData.
	 */
	public void setScaleArray(Float... scales)
	{
		scaleArray.clear();

		if (scales == null || scales.length == 0)
			scaleArray.add(defatltValue);
		else
			scaleArray.addAll(scales);
	}
}
