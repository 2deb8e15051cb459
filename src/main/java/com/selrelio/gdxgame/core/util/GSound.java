package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;

/**
 * Background music and sound effects, by file name in sound/ (loaded on first use through
 * GAssetsManager). Effects are played only while the record's sound setting is on. The music
 * setting is applied by the callers, which pause the music after starting it when it is off.
 */
public final class GSound {

    private static Music music;
    private static String musicName;

    private GSound() {
    }

    /**
     * Makes the named file the current music. Another music that was playing is stopped; the same
     * name keeps the current music as it is.
     */
    public static void initMusic(String fileName) {
        if (music != null && fileName.equals(musicName)) {
            return;
        }
        if (music != null) {
            music.stop();
        }
        musicName = fileName;
        music = GAssetsManager.getMusic(fileName);
    }

    /** Plays (or resumes) the current music. */
    public static void playMusic(boolean isLooping) {
        if (music != null) {
            music.setLooping(isLooping);
            music.play();
        }
    }

    public static void pauseMusic() {
        if (music != null) {
            music.pause();
        }
    }

    public static void stopMusic() {
        if (music != null) {
            music.stop();
        }
    }

    /** Plays effect {@code PAK_ASSETS.SOUND_NAME[id]} once, if sound is on. */
    public static void playSound(int id) {
        if (!MyData.gameData.isSound()) {
            return;
        }
        Sound sound = GAssetsManager.getSound(PAK_ASSETS.SOUND_NAME[id]);
        if (sound != null) {
            sound.play();
        }
    }
}
