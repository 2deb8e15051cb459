package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

/**
 * The stage layers, drawn in declaration order (bottom first, most last: the hints, the ad hint
 * over a gift and the packs that pop over a tutorial's overlay sit there). GStage gives each one
 * its {@link GLayerGroup} when the stage is set up.
 */
public enum GLayer {
    bottom, map, sprite, top, ui, most;

    private GLayerGroup group;

    public void init(GLayerGroup group) {
        this.group = group;
    }

    public GLayerGroup getGroup() {
        return group;
    }

    /**
     * The order a layer keeps its children in when GStage sorts it. No layer sorts itself (the map
     * code sorts its own groups), so this is null for every layer.
     */
    public Comparator<Actor> getComparator() {
        return null;
    }
}
