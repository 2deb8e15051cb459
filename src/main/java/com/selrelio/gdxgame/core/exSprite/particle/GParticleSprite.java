package com.selrelio.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * A pooled particle effect actor, made by {@link GParticleSystem#create}.<br>
 * Its position is the effect's emitter point. With transform on (the default) the effect is drawn
 * in the actor's own space, so scale and rotation apply and the particles move with the actor;
 * with transform off the emitter follows the actor and the particles stay where they were
 * emitted, in the parent's space. It frees itself when the effect has ended.
 */
public class GParticleSprite extends Group implements Pool.Poolable {
    private final GParticleSystem system;
    private final ParticleEffect effect;
    private boolean isFree = true;

    GParticleSprite(GParticleSystem system, ParticleEffect prototype) {
        this.system = system;
        this.effect = new ParticleEffect(prototype);
        setTouchable(Touchable.disabled);
    }

    /**
     * Restarts the effect; called by the system when the sprite leaves the pool.
     */
    void start(boolean isAdditive) {
        Array<ParticleEmitter> emitters = effect.getEmitters();
        for (int i = 0; i < emitters.size; i++) {
            emitters.get(i).setAdditive(isAdditive);
        }
        effect.setPosition(0, 0);
        effect.reset();
        isFree = false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isFree) {
            // an action above has freed it
            return;
        }
        if (!isTransform()) {
            effect.setPosition(getX(), getY());
        }
        effect.update(delta);
        if (effect.isComplete()) {
            free();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) {
            applyTransform(batch, computeTransform());
            effect.draw(batch);
            drawChildren(batch, parentAlpha);
            resetTransform(batch);
        } else {
            // Without transform the parent may have shifted this actor's x, y for drawing, so the
            // emitter takes them here as well as in act.
            effect.setPosition(getX(), getY());
            effect.draw(batch);
            drawChildren(batch, parentAlpha);
        }
    }

    /**
     * Removes the effect from its parent and returns it to its system's pool. Freeing it again
     * before it is reused does nothing.
     */
    public void free() {
        if (isFree) {
            return;
        }
        isFree = true;
        remove();
        system.free(this);
    }

    @Override
    public void reset() {
        clearActions();
        clearChildren();
        setTransform(true);
        setPosition(0, 0);
        setScale(1);
        setRotation(0);
        setOrigin(0, 0);
        setColor(Color.WHITE);
        setVisible(true);
        setName(null);
        setUserObject(null);
        effect.setPosition(0, 0);
    }
}
