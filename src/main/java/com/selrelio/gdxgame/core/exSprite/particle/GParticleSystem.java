package com.selrelio.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.GRes;

/**
 * One particle effect file and the pool of its effect actors.<br>
 * A system registers itself under its file name when it is built; {@link #create(float, float, Group)}
 * then hands out pooled {@link GParticleSprite}s. The effect is loaded at once through
 * GAssetsManager with the images of {@code textureAtlas/gameParticle.pack} (game particles) or
 * {@code textureAtlas/uiParticle.pack} (UI particles).
 */
public class GParticleSystem {
    private static final ObjectMap<String, GParticleSystem> systems = new ObjectMap<String, GParticleSystem>();

    /**
     * This system's own copy of the loaded effect, turned for the y-down stage; every sprite copies
     * it.
     */
    private final ParticleEffect prototype;
    private final Pool<GParticleSprite> pool;
    private boolean isAdditive;

    /**
     * Loads the effect and registers the system under fileName, replacing a system registered
     * before under that name.
     *
     * @param fileName     effect file name, e.g. "tread.px"
     * @param count        how many effect actors the pool is filled with
     * @param isUIParticle true for the UI particles (uiParticle atlas), false for game particles
     */
    public GParticleSystem(String fileName, int count, boolean isUIParticle) {
        String path = GRes.getParticlePath(fileName);
        ParticleEffect effect = GAssetsManager.getRes(path, ParticleEffect.class);
        if (effect == null) {
            GAssetsManager.loadParticleEffectAsTextureAtlas(fileName, isUIParticle ? "uiParticle" : "gameParticle");
            GAssetsManager.finishLoading();
            effect = GAssetsManager.getRes(path, ParticleEffect.class);
        }
        // Flips the images for the y-down stage (once per shared image).
        GAssetsManager.initParticle(effect);
        prototype = new ParticleEffect(effect);
        // Angles, gravity and offsets as drawn in the editor's y-up space point the same way on
        // screen.
        prototype.flipY();
        pool = new Pool<GParticleSprite>(count) {
            @Override
            protected GParticleSprite newObject() {
                return new GParticleSprite(GParticleSystem.this, prototype);
            }
        };
        pool.fill(count);
        systems.put(fileName, this);
    }

    /**
     * @return the system registered under this effect file name, or null
     */
    public static GParticleSystem getGParticleSystem(String name) {
        return systems.get(name);
    }

    /**
     * Starts a pooled effect at x, y in parent's coordinates.<br>
     * An effect that ends by itself frees itself; an endless (continuous) one stays until
     * {@link GParticleSprite#free()}.
     */
    public GParticleSprite create(float x, float y, Group parent) {
        GParticleSprite sprite = pool.obtain();
        sprite.start(isAdditive);
        sprite.setPosition(x, y);
        parent.addActor(sprite);
        return sprite;
    }

    /**
     * Draws this system's effects with additive blending (glow) when true.
     */
    public void setToAdditiveGroup(boolean isAdditive) {
        this.isAdditive = isAdditive;
    }

    void free(GParticleSprite sprite) {
        pool.free(sprite);
    }
}
