/*
 * Keeps one scene2d Stage, its SpriteBatch and a set of layer groups in static state, with one
 * group per GLayer constant that callers add actors to. init must run first. It builds the stage
 * on a stretched viewport with a y-down orthographic camera, makes the stage the input processor
 * and creates the layer groups. render runs once per frame: it clears the screen, runs the
 * registered update services, clamps the frame delta, acts and draws the stage, then adds that
 * delta to gameTime. getIndex and isUpdate turn gameTime into fixed-length ticks.
 */
package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

import java.util.Comparator;
import java.util.Iterator;

public final class GStage {
	private static SpriteBatch			batch;
	private static Color				clearColor			= Color.BLACK;		
	private static float				delta;
	private static BitmapFont			font;
	private static double				gameTime;
	/**
	 * Tick index recorded by the previous isUpdate call.
	 */
	private static long					lastIndex			= 0;
	/**
	 * Cap on delta while slow mode is on; it grows by delayTime on every slow frame.
	 */
	public static float					bossDeathDelta;
	private static boolean				pauseUpdateServices	= false;
	/**
	 * Length of one logical tick in seconds. Outside slow mode it is also the largest delta a
	 * frame may use, so a long frame advances the game by at most 1/30 s.
	 */
	private static float				sleepTime			= 1 / 30f;
	private static Stage				stage;									
	/**
	 * Services are keyed by name, so registering under an existing key replaces the earlier
	 * service.
	 */
	private static ObjectMap<String, GUpdateService>	updateServices				= new ObjectMap<String, GStage.GUpdateService>();

	public static ShaderProgram shader;
	
	public  static  float delayTime;
	

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void addToLayer(GLayer layer, Actor addActor,
			Actor isBeforeActor) {
		getLayer(layer).addActorBefore(isBeforeActor, addActor);
	}

	public static void clearAllLayers() {
		GLayer[] layers = GLayer.values();
		for (int i = 0; i < layers.length; ++i)
			clearLayer(layers[i]);
	}

	public static void clearLayer(GLayer layer) {
		// begin/end gives a snapshot of the children array, so freeing actors while looping does
		// not disturb the live array.
		Actor[] items = getLayer(layer).getChildren().begin();
		for (int i = 0, n = getLayer(layer).getChildren().size; i < n; i++) {
			Actor item = items[i];
			// The exact class check sends only GParticleSprite itself to its own free; subclasses
			// go to Pools.free like any other actor.
			if(item.getClass() != GParticleSprite.class){
				Pools.free(item);
			}else{
				((GParticleSprite)item).free();
			}
		}
		getLayer(layer).getChildren().end();
		// Children are detached only after every one has been freed.
		getLayer(layer).clear();
	}

	public static void clearListeners() {
		// iterate over copies, removing shifts the live arrays
		EventListener[] eventListeners = getStageLayer().getCaptureListeners()
				.toArray(EventListener.class);

		for (EventListener e : eventListeners)
			stage.removeCaptureListener(e);

		eventListeners = getStageLayer().getListeners().toArray(EventListener.class);
		for (EventListener e : eventListeners) {
			stage.removeListener(e);
		}
	}

	public static void clearStage() {
		// This removes the layer groups and the debug actor from the root, but each group keeps
		// its own children. The groups are then re-added in GLayer declaration order, and
		// initDebug adds a new debug actor with a freshly loaded font.
		stage.clear();
		GLayer[] layers = GLayer.values();
		for (int i = 0; i < layers.length; ++i)
			stage.addActor(getLayer(layers[i]));
		initDebug();
	}

	private static void createLayer(GLayer layer) {
		GLayerGroup group = new GLayerGroup();
		// Binds the group to the enum constant so getLayer can read it back. Groups are added to
		// the stage in declaration order, so later layers draw on top.
		layer.init(group);
		stage.addActor(group);
	}

	public static void dispose() {
		stage.dispose();
		batch.dispose();
	}

	public static Actor getActorAtLayer(GLayer layer, String TAG) {
		return getLayer(layer).findActor(TAG);
	}

	public static SpriteBatch getBatch() {
		return (SpriteBatch) (stage.getBatch());
	}

	public static OrthographicCamera getCamera() {
		return (OrthographicCamera) stage.getCamera();
	}

	public static float getDelta() {
		return delta;
	}

	public static int getHeight() {
		return (int) stage.getHeight();
	}

	public static int getIndex() {
		// Counts the whole ticks elapsed. For example, gameTime 0.05 with sleepTime 1/30 gives
		// 1.5, which truncates to 1. Changing sleepTime rescales every later index.
		return (int) (gameTime / sleepTime);
	}

	public static GLayerGroup getLayer(GLayer layer) {
		return layer.getGroup();
	}

	public static float getSleepTime() {
		return sleepTime;
	}

	public static Stage getStage() {
		return stage;
	}

	public static float getStageHeight() {
		return stage.getHeight();
	}

	public static Group getStageLayer() {
		return stage.getRoot();
	}

	public static float getStageWidth() {
		return stage.getWidth();
	}

	public static int getWidth() {
		return (int) stage.getWidth();
	}

	public static void init(int width, int height) {
		initStage(width, height);
		initAllLayers();
	}

	private static void initAllLayers() {
		GLayer[] layers = GLayer.values();
		for (int i = 0; i < layers.length; ++i)
			createLayer(layers[i]);
	}

	private static void initDebug() {
		font = GRes.loadDefaultFont();
		font.setColor(Color.GREEN);

		Actor debugActor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				int fps = Gdx.graphics.getFramesPerSecond();
				int maxSpritesInBatch = getBatch().maxSpritesInBatch;
				int renderCalls = getBatch().renderCalls;
				int totalRenderCalls = getBatch().totalRenderCalls;
				long javaHeap = Gdx.app.getJavaHeap() / 1024;
				long nativeHeap = Gdx.app.getNativeHeap() / 1024;

				com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();

				sb.append("fps : " + fps + "\r\n");
				sb.append("maxSpritesInBatch : " + maxSpritesInBatch + "\r\n");
				sb.append("renderCalls : " + renderCalls + "\r\n");
				sb.append("totalRenderCalls : " + totalRenderCalls + "\r\n\r\n");
				sb.append("javaHeap : " + javaHeap + " k\r\n");
				sb.append("nativeHeap : " + nativeHeap + " k\r\n\r\n");
				
				// Runs on every draw and requests a collection whenever the Java heap exceeds
				// 40000 KB.
				if(javaHeap > 40000){
					System.gc();
				}

				font.draw(batch, sb, 0, 0);
			}
		};
		debugActor.setName("debugActor");
		stage.addActor(debugActor);
	}

	private static void initStage(int width, int height) {
		shader = SpriteBatch.createDefaultShader();

		// The batch holds up to 1000 sprites before flushing.
		batch = new SpriteBatch(1000);
		stage = new Stage(new ScalingViewport(Scaling.stretch, width, height),
				batch);
		// The y-down flag puts the origin at the top-left corner.
		getCamera().setToOrtho(true, width, height);

		Gdx.input.setInputProcessor(stage);
	}

	public static boolean isUpdate() {
		boolean b;

		// Returns true only when at least one tick has passed since the last call. For example,
		// with lastIndex 4 and getIndex 6 the result is true and lastIndex becomes 6, so a second
		// call in the same tick returns false.
		b = getIndex() - lastIndex < 1 ? false : true;

		lastIndex = getIndex();

		return b;
	}

	public static boolean isUpdateServicesPause() {
		return pauseUpdateServices;
	}

	public static void registerUpdateService(String key, GUpdateService service) {
		// Passing a null service unregisters the key.
		if (service == null)
			updateServices.remove(key);
		else
			updateServices.put(key, service);
	}

	public static void removeActor(GLayer layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	public static void render() {
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b,
				clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Services receive the delta of the previous frame, because delta is recomputed only after
		// this call.
		updateServices(delta);
		if (MyGamePlayData.slow) {
			// In slow mode delayTime grows by 0.000002 each frame and is added to bossDeathDelta.
			// Starting both from zero, the caps over the first frames are 0.000002, 0.000006 and
			// 0.000012, so the game crawls and then speeds up, and it never runs faster than real
			// frame time.
			delayTime += 0.000002f;
			bossDeathDelta += delayTime;
			delta = Math.min(Gdx.graphics.getDeltaTime(), bossDeathDelta);
		} else {
			delta = Math.min(Gdx.graphics.getDeltaTime(), sleepTime);
		}

		stage.act(delta);
		stage.draw();

		// gameTime accumulates the clamped delta rather than wall time.
		gameTime += delta;
	}

	public TextureRegion getScreenSnapshot() {
        return ScreenUtils.getFrameBufferTexture();
    }
	public static void setClearColor(Color clearColor) {
		GStage.clearColor = clearColor;
	}

	public static void setSleepTime(float sleepTime) {
		GStage.sleepTime = sleepTime;
	}

	public static void setUpdateServicesPause(boolean pauseUpdateServices) {
		GStage.pauseUpdateServices = pauseUpdateServices;
	}

	protected static void setViewport(int width, int height) {
		// The camera is not re-centred on resize.
		stage.getViewport().update(width, height, false);
	}

	public static void sort(Group group, Comparator<Actor> comparator) {
		Sort.instance().sort(group.getChildren(), comparator);
	}

	public static void sort(GLayer layer) {
		sort(getLayer(layer), layer.getComparator());
	}

	private static void sortLayers() {
		GLayer[] layers = GLayer.values();
		for (int i = 0; i < layers.length; ++i)
			if (layers[i].getComparator() != null)
				sort(layers[i]);
	}

	public static void updateServices(float delta) {
		// While paused, no service runs and none is removed.
		if (!pauseUpdateServices) {
			Iterator<GUpdateService> it = updateServices.values().iterator();
			while (it.hasNext()) {
				GUpdateService service = it.next();
				// A service that returns true is unregistered through the iterator.
				if (service.update(delta))
					it.remove();
			}
		}
	}

	/**
	 * Implementations return true to be removed right after the current update.
	 */
	public static interface GUpdateService {
		public abstract boolean update(float delta);
	}
}
