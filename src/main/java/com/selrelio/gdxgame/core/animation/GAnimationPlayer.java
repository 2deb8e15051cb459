package com.selrelio.gdxgame.core.animation;

import com.badlogic.gdx.math.MathUtils;
import com.selrelio.gdxgame.core.animation.GAnimationManager.GFrameData;

/**
 * Plays the timeline of a sample: turns elapsed time into the frame to show.<br>
 * Frame indices handed out are 1-based indices into the sample's frames (and elementDatas), and
 * negative when that frame is hidden, so -3 means frame 2 (0-based) and nothing drawn.
 * <p>
 * Play modes, in the order of libGDX's Animation.PlayMode:
 * {@link #NORMAL} 0 once, {@link #REVERSED} 1 once backwards, {@link #LOOP} 2 (the default),
 * {@link #LOOP_REVERSED} 3, {@link #LOOP_PINGPONG} 4, {@link #LOOP_RANDOM} 5. Only the two
 * played-once modes finish.
 * </p>
 */
public class GAnimationPlayer {
    private static final byte NORMAL = 0;
    private static final byte REVERSED = 1;
    private static final byte LOOP = 2;
    private static final byte LOOP_REVERSED = 3;
    private static final byte LOOP_PINGPONG = 4;
    private static final byte LOOP_RANDOM = 5;

    private final float frameTime;
    private final GFrameData[] frames;
    private final byte playMode;
    /**
     * Length of the timeline in ticks.
     */
    private final int tickCount;
    private float stateTime;
    private int lastTick = -1;
    private int randomTick;
    /**
     * The frame index last handed out and the one last reported by updateFrame.
     */
    private int curIndex;
    private int reportedIndex;

    /**
     * @param frameTime duration of one tick in seconds
     * @param frames    the sample's frames
     * @param playMode  one of the play mode constants
     */
    public GAnimationPlayer(float frameTime, GFrameData[] frames, byte playMode) {
        this.frameTime = frameTime;
        this.frames = frames;
        this.playMode = playMode;
        int ticks = 0;
        for (int i = 0; i < frames.length; i++) {
            ticks += frames[i].ticks;
        }
        tickCount = Math.max(ticks, 1);
    }

    /**
     * The frame of the sample shown at tick curFrame of its timeline (clamped to the timeline).
     *
     * @return 0-based index into the sample's frames and elementDatas
     */
    public static int getRealKeyFrame(GFrameData[] frames, int curFrame) {
        int tick = 0;
        for (int i = 0; i < frames.length; i++) {
            tick += frames[i].ticks;
            if (curFrame < tick) {
                return i;
            }
        }
        return frames.length - 1;
    }

    /**
     * Frame index for a frame held while paused.
     *
     * @param cur the held 1-based frame index (its sign is ignored)
     * @return the same frame, clamped to the sample, negative when it is hidden
     */
    public int getFrameIndex(int cur) {
        int index = MathUtils.clamp(Math.abs(cur) - 1, 0, frames.length - 1);
        curIndex = toFrameIndex(index);
        return curIndex;
    }

    /**
     * Advances the play time.
     *
     * @param delta seconds passed
     * @return the 1-based frame index to show now, negative when it is hidden
     */
    public int getKeyFrameIndex(float delta) {
        stateTime += delta;
        int tick = (int) (stateTime / frameTime);
        int t;
        switch (playMode) {
            case NORMAL:
                t = Math.min(tick, tickCount - 1);
                break;
            case REVERSED:
                t = Math.max(tickCount - 1 - tick, 0);
                break;
            case LOOP_REVERSED:
                t = tickCount - 1 - tick % tickCount;
                break;
            case LOOP_PINGPONG:
                if (tickCount == 1) {
                    t = 0;
                } else {
                    t = tick % (tickCount * 2 - 2);
                    if (t >= tickCount) {
                        t = tickCount * 2 - 2 - t;
                    }
                }
                break;
            case LOOP_RANDOM:
                if (tick != lastTick) {
                    randomTick = MathUtils.random(tickCount - 1);
                }
                t = randomTick;
                break;
            case LOOP:
            default:
                t = tick % tickCount;
                break;
        }
        lastTick = tick;
        curIndex = toFrameIndex(getRealKeyFrame(frames, t));
        return curIndex;
    }

    /**
     * True for a mode played once, when its time has run past the last tick.
     */
    public boolean isFinished() {
        if (playMode != NORMAL && playMode != REVERSED) {
            return false;
        }
        return (int) (stateTime / frameTime) >= tickCount;
    }

    /**
     * @return true when the frame handed out last differs from the one at the previous call
     */
    public boolean updateFrame() {
        if (curIndex != reportedIndex) {
            reportedIndex = curIndex;
            return true;
        }
        return false;
    }

    private int toFrameIndex(int index) {
        return frames[index].keyFrame < 0 ? -(index + 1) : index + 1;
    }
}
