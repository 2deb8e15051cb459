package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;

/**
 * The group particle effects are created in.
 */
public class GEffectGroup extends Group {

    /** Returns its particle effects to their pools, drops the rest and takes it off its parent. */
    public void free() {
        SnapshotArray<Actor> children = getChildren();
        Actor[] items = children.begin();
        for (int i = 0, n = children.size; i < n; i++) {
            if (items[i] instanceof GParticleSprite) {
                ((GParticleSprite) items[i]).free();
            }
        }
        children.end();
        clear();
        remove();
    }
}
