/*
 * Turns one script command into a libGDX scene2d Action. The command is a name plus one
 * comma-separated argument string. parseAction splits the arguments into the static curOrder
 * array, then the typed getters read positions from it. The getters only make sense inside a
 * parseAction call, and overlapping calls would overwrite each other's arguments. Sound and music
 * commands look up their asset when the command is parsed and play it when the action runs.
 */
package com.selrelio.gdxgame.core.action;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GArcMoveByAction;
import com.selrelio.gdxgame.core.action.exAction.GArcMoveToAction;
import com.selrelio.gdxgame.core.action.exAction.GOriginAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.tools.GTools;

public final class GActionList {
    /**
     * Argument tokens of the command being parsed, replaced on every parseAction call.
     */
    private static String[] curOrder;

    private GActionList() {
    }

    /**
     * When run, the action prints a marker line and reports true back to GSimpleAction.
     */
    private static Action finish(String eventName) {
        return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor target) {
                System.out.println("************finish action*************");
                return true;
            }
        });
    }

    /**
     * "1" and "0" are handled first. Any other text goes to Boolean.parseBoolean, which is true
     * only for "true" in any case, so "yes" or "2" give false.
     */
    private static boolean getBool(int index) {
        if (curOrder[index].equals("1")) {
            return true;
        }
        if (curOrder[index].equals("0")) {
            return false;
        }
        return Boolean.parseBoolean(curOrder[index]);
    }

    /**
     * Only two colours are possible. A value of zero or more, such as "5", gives RED, and a
     * negative one, such as "-1", gives WHITE. Non-numeric text throws NumberFormatException.
     */
    private static Color getColor(int index) {
        if (Integer.parseInt(curOrder[index]) >= 0) {
            return Color.RED;
        }
        return Color.WHITE;
    }

    /**
     * Throws NumberFormatException on non-numeric text, and ArrayIndexOutOfBoundsException if the
     * command has fewer arguments than the index needs.
     */
    private static float getFloat(int index) {
        return Float.parseFloat(curOrder[index]);
    }

    private static int getInt(int index) {
        return Integer.parseInt(curOrder[index]);
    }

    /**
     * The index picks from this table, which is rebuilt on every call. For example, "0" gives
     * null, "1" linear, "3" pow2 and "5" pow2Out. A negative index also gives null, and libGDX
     * temporal actions apply no easing when the interpolation is null. An index above 35 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Interpolation getInterpolation(int index) {
        Interpolation[] arrays = new Interpolation[]{null,
                Interpolation.linear, Interpolation.fade, Interpolation.pow2,
                Interpolation.pow2In, Interpolation.pow2Out,
                Interpolation.pow3, Interpolation.pow3In,
                Interpolation.pow3Out, Interpolation.pow4,
                Interpolation.pow4In, Interpolation.pow4Out,
                Interpolation.pow5, Interpolation.pow5In,
                Interpolation.pow5Out, Interpolation.sine,
                Interpolation.sineIn, Interpolation.sineOut,
                Interpolation.exp10, Interpolation.exp10In,
                Interpolation.exp10Out, Interpolation.exp5,
                Interpolation.exp5In, Interpolation.exp5Out,
                Interpolation.circle, Interpolation.circleIn,
                Interpolation.circleOut, Interpolation.elastic,
                Interpolation.elasticIn, Interpolation.elasticOut,
                Interpolation.swing, Interpolation.swingIn,
                Interpolation.swingOut, Interpolation.bounce,
                Interpolation.bounceIn, Interpolation.bounceOut };
        int _index = Integer.parseInt(curOrder[index]);
        if (_index >= 0) {
            return arrays[_index];
        }
        return null;
    }

    private static String getString(int index) {
        return curOrder[index];
    }

    /**
     * "0" gives enabled, "1" disabled and "2" childrenOnly. A negative value falls back to
     * disabled, and a value above 2 throws.
     */
    private static Touchable getTouchable(int index) {
        Touchable[] arrays = new Touchable[] { Touchable.enabled,
                Touchable.disabled, Touchable.childrenOnly };
        int _index = Integer.parseInt(curOrder[index]);
        if (_index >= 0) {
            return arrays[_index];
        }
        return Touchable.disabled;
    }

    private static Action musicAction(String curName, final boolean isLooping,
            final boolean isPause) {
        // The music is looked up once, when the command is parsed. If the lookup returns null, the
        // action does nothing when run.
        final Music music = GAssetsManager.getMusic(curName);
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                if (music != null) {
                    music.setLooping(isLooping);
                    // With isPause set, each run toggles between pause and play; otherwise each
                    // run just plays. Looping is applied before either.
                    if (isPause) {
                        if (music.isPlaying()) {
                            music.pause();
                        } else {
                            music.play();
                        }
                    } else {
                        music.play();
                    }
                }
            }
        });
    }

    /**
     * 根据命令名 attribs[0] 和逗号分隔的参数 attribs[1] 创建对应的Action，未知命令返回null
     */
    public static Action parseAction(String[] attribs) {
        Action action = null;
        String actionType = attribs[0];
        // attribs must have at least two elements. All getters below read from this split.
        curOrder = GTools.splitString(attribs[1], ",");
        // Names are compared in order and the first match wins. An unknown name leaves action
        // null, and the caller then drops it.
        if (actionType.equals("sizeTo")) {
            // For example, "sizeTo" with "100,50,0.5,5" sizes the actor to 100 by 50 over 0.5
            // seconds using pow2Out.
            action = Actions.sizeTo(getFloat(0), getFloat(1), getFloat(2),
                    getInterpolation(3));
        } else if (actionType.equals("sizeBy")) {
            action = Actions.sizeBy(getFloat(0), getFloat(1), getFloat(2),
                    getInterpolation(3));
        } else if (actionType.equals("moveTo")) {
            action = Actions.moveTo(getFloat(0), getFloat(1), getFloat(2),
                    getInterpolation(3));
            // last pararm : type
        } else if (actionType.equals("moveBy")) {
            action = Actions.moveBy(getFloat(0), getFloat(1), getFloat(2),
                    getInterpolation(3));
            // last pararm : type
        } else if (actionType.equals("")) {
            // Six arguments: five floats, then the interpolation index at position 5.
            action = GArcMoveToAction.arcMoveTo(getFloat(0), getFloat(1),
                    getFloat(2), getFloat(3), getFloat(4), getInterpolation(5));
            // last pararm : type
        } else if (actionType.equals("")) {
            action = GArcMoveByAction.arcMoveBy(getFloat(0), getFloat(1),
                    getFloat(2), getFloat(3), getInt(4), getInterpolation(5));
            // last pararm : type
        } else if (actionType.equals("scaleTo")) {
            action = Actions.scaleTo(getFloat(0), getFloat(1), getFloat(2),
                    getInterpolation(3));
        } else if (actionType.equals("scaleBy")) {
            action = Actions.scaleBy(getFloat(0), getFloat(1), getFloat(2),
                    getInterpolation(3));
        } else if (actionType.equals("rotateTo")) {
            // Rotation commands take a float angle, a duration, and the interpolation index at
            // position 2.
            action = Actions.rotateTo(getFloat(0), getFloat(1),
                    getInterpolation(2));
        } else if (actionType.equals("rotateBy")) {
            action = Actions.rotateBy(getFloat(0), getFloat(1),
                    getInterpolation(2));
        } else if (actionType.equals("color")) {
            // The target colour can only be red or white, as getColor decides.
            action = Actions.color(getColor(0), getFloat(1),
                    getInterpolation(2));
        } else if (actionType.equals("alpha")) {
            action = Actions.alpha(getFloat(0), getFloat(1),
                    getInterpolation(2));
        } else if (actionType.equals("delay")) {
            action = Actions.delay(getFloat(0));
        } else if (actionType.equals("touchable")) {
            action = Actions.touchable(getTouchable(0));
        } else if (actionType.equals("visible")) {
            action = Actions.visible(getBool(0));
        }else if(actionType.equals("originTo")){
        	action = GOriginAction.originAtPoint(getFloat(0), getFloat(1));
        }else if(actionType.equals("originToAnchor")){
        	// Takes a single integer anchor rather than coordinates.
        	action = GOriginAction.originAtAnchor(getInt(0));
        } else if (actionType.equals("sound")) {
            action = soundAction(getString(0));
        } else if (actionType.equals("music")) {
            // Arguments are the asset name, the looping flag and the pause-toggle flag.
            action = musicAction(getString(0), getBool(1), getBool(2));
        } else if (actionType.equals("finish")) {
            action = finish(getString(0));
        }
        return action;
    }

    /** 脚本命令 **/
    private static Action soundAction(String soundName) {
        // Looked up at parse time. Each run plays the sound again, or does nothing if the lookup
        // returned null.
        final Sound curSound = GAssetsManager.getSound(soundName);
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                if (curSound != null) {
                    curSound.play();
                }
            }
        });
    }
}
