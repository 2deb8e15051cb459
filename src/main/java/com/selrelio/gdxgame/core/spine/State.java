package com.selrelio.gdxgame.core.spine;

/**
 * Names of spine animations the code plays by constant ({@code State.x.name()}): the role's
 * wings looks and the chest's animation.
 */
public enum State {
    animation, wingless, wings, withoutwing, withwing
}
