/*
 * A modal settings panel that lets the player flip five boolean options and stores them in
 * MyData.gameData. init loads the flags with getSettings, builds the actor tree through getGroup,
 * then pops the panel in with a scale animation. Taps reach MyInputListener, which flips a flag,
 * writes every flag back through setSettings and sets isSettingChanged so the next act redraws the
 * switch images. The sure and cancel buttons shrink the panel, then save the flags, free the
 * dialog and write a record.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;

public class MySettingDialog extends MyGroup implements MyDialog {

    private boolean isSoundOff; // mirrors the "music" setting
    private boolean isMusicOff; // mirrors the "sound" setting
    private boolean isShowOff;
    private boolean isFluencyOff;
    private boolean isPlayModeOff;

    /**
     * Panel root that carries the pop-in and pop-out scale actions; the dark backdrop is added to
     * this dialog instead, so it is never scaled.
     */
    private Group group;
    /**
     * Holds every switch track, label, knob and play-mode image; it is nested inside group so it
     * scales along with the panel.
     */
    private GGroupEx group_set;

    private boolean isSettingChanged = true; // refresh the switch visuals on the next act

    private MyImgButton button_sure;
    private MyImage image_mainBody;
    private MyImage image_title;
    private MyImage image_soundBG_Brown;
    private MyImage image_soundBG_Green;
    private MyImage image_ShowBG_Brown;
    private MyImage image_ShowBG_Green;
    private MyImage image_MusicBG_Brown;
    private MyImage image_MusicBG_Green;
    private MyImage image_FluencyBG_Brown;
    private MyImage image_FluencyBG_Green;

    private MyImage image_soundON;
    private MyImage image_soundOFF;
    private MyImage image_showON;
    private MyImage image_showOFF;
    private MyImage image_musicON;
    private MyImage image_musicOFF;

    private MyImage image_fluencyON;
    private MyImage image_fluencyOFF;
    private MyImage image_playMode_left;
    private MyImage image_playMode_right;


    /**
     * Switch knobs; each button's name is the string the listener matches on, and act moves the
     * knob between an off and an on x position.
     */
    private MyImgButton button_sound;
    private MyImgButton button_show;
    private MyImgButton button_music;
    private MyImgButton button_fluency;
    private MyImgButton button_playMode;

    /**
     * Reads the current settings from the game data.
     */
    private void getSettings()
    {
        // Flags are stored inverted, so each one reads true when its option is disabled in
        // gameData.
        isSoundOff = !MyData.gameData.isMusic();
        isMusicOff = !MyData.gameData.isSound();
        isShowOff = !MyData.gameData.isShowButton();
        isFluencyOff = !MyData.gameData.isFluency();
        isPlayModeOff = !MyData.gameData.isOperation();
    }

    /**
     * Creates the group holding the setting switches.
     */
    private void initGroup()
    {
        // Must run before getGroup, which adds the switch actors to group_set.
        group_set = new GGroupEx();
    }

    /**
     * Writes the settings back to the game data and applies the music state.
     */
    private void setSettings()
    {
        // Each flag is negated back, so a tap that set isMusicOff to true stores setSound(false).
        MyData.gameData.setMusic(!isSoundOff);
        MyData.gameData.setSound(!isMusicOff);
        MyData.gameData.setShowButton(!isShowOff);
        MyData.gameData.setFluency(!isFluencyOff);
        MyData.gameData.setOperation(!isPlayModeOff);

        // Playback follows the stored music setting right away, so the music switch takes effect
        // while the dialog is still open.
        if (MyData.gameData.isMusic()) {
            GSound.playMusic(true);
        } else {
            GSound.pauseMusic();
        }
    }

    @Override
    public void init() {
        // Both groups must exist and the flags must be loaded before getGroup runs, because it
        // adds actors to both groups and uses the flags to place the knobs.
        group = new Group();
        initGroup();
        getSettings();

        // getGroup adds the backdrop to this dialog before the panel is added here, so the panel
        // draws above the backdrop.
        addActor(getGroup());
        // Sits on the dialog itself and picks out the tapped child by its actor name.
        addListener(new MyInputListener());

        // The panel starts at zero scale around (424, 240), the middle of the 848x480 backdrop,
        // and grows to full size in 0.3 s with a swing-out overshoot.
        group.setScale(0.0f);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Accepting only pointer 0 means scene2d delivers touchUp for the first finger alone.
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            String name = event.getTarget().getName();
            // Taps on unnamed actors such as images or the backdrop return here before any flag or
            // setting changes.
            if (name == null || pointer > 1) return;

            System.out.println(name);
            // Marks the visuals stale so act refreshes them on the next frame.
            isSettingChanged = true;


            if (name.equals("sure") || name.equals("cancel"))
            {
                ScaleToAction action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                // Placed after the shrink in the sequence, so saving and freeing happen only once
                // the panel has scaled to zero.
                GSimpleAction hide = new GSimpleAction() {
                    @Override
                    public boolean act(float v) {
                        // Flags are saved again, the dialog is freed and gameData is written with
                        // record index 0, so sure and cancel both keep the changes made while
                        // open.
                        setSettings();
                        MySettingDialog.this.free();
                        GRecord.writeRecord(0, MyData.gameData);
                        return true;
                    }
                };

                group.addAction(Actions.sequence(action, hide));

                GSound.playSound(64);
            } else if (name.equals("sound")) {
                // The ternary just flips the flag; the "sound" knob drives isMusicOff, which
                // setSettings stores as the sound setting.
                isMusicOff = !isMusicOff ? true : false;
                GSound.playSound(63);
            } else if (name.equals("music")) {
                // The "music" knob drives isSoundOff, which setSettings stores as the music
                // setting.
                isSoundOff = !isSoundOff ? true : false;
                GSound.playSound(63);
            } else if (name.equals("show")) {
                isShowOff = !isShowOff ? true : false;
                GSound.playSound(63);
            } else if (name.equals("fluency")) {
                isFluencyOff = !isFluencyOff ? true : false;
                GSound.playSound(63);
            } else if (name.equals("mode")) {
                isPlayModeOff = !isPlayModeOff ? true : false;
                GSound.playSound(63);
            }

            // Every named tap writes all flags back at once, so gameData and the music state are
            // already current before the dialog closes.
            setSettings();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Runs on the first frame, since the flag starts true, and after each named tap. A true
        // flag shows the brown track and OFF label and a false flag shows the green track and ON
        // label. The knob sits 37 px further right when the option is on: isMusicOff false puts
        // button_sound at x 357, true puts it at 320.
        if (isSettingChanged) {
            image_soundBG_Brown.setVisible(isMusicOff);
            image_soundBG_Green.setVisible(!isMusicOff);
            image_soundON.setVisible(!isMusicOff);
            image_soundOFF.setVisible(isMusicOff);
            button_sound.setPosition(!isMusicOff ? 357 : 320, 180);

            image_ShowBG_Brown.setVisible(isShowOff);
            image_ShowBG_Green.setVisible(!isShowOff);
            image_showON.setVisible(!isShowOff);
            image_showOFF.setVisible(isShowOff);
            button_show.setPosition(!isShowOff ? 576 : 539, 180);

            image_MusicBG_Brown.setVisible(isSoundOff);
            image_MusicBG_Green.setVisible(!isSoundOff);
            image_musicON.setVisible(!isSoundOff);
            image_musicOFF.setVisible(isSoundOff);
            button_music.setPosition(!isSoundOff ? 357 : 320, 220);

            image_FluencyBG_Brown.setVisible(isFluencyOff);
            image_FluencyBG_Green.setVisible(!isFluencyOff);
            image_fluencyON.setVisible(!isFluencyOff);
            image_fluencyOFF.setVisible(isFluencyOff);
            button_fluency.setPosition(!isFluencyOff ? 576 : 539, 220);

            // The play-mode switch has no moving knob; it shows the left image when off and the
            // right image when on.
            image_playMode_left.setVisible(isPlayModeOff);
            image_playMode_right.setVisible(!isPlayModeOff);

            isSettingChanged = false;
        }
    }

    @Override
    public Group getGroup() {

        // Full-screen 848x480 rectangle in mengBanColor that sits behind the panel and is left
        // unscaled by the pop animation.
        GShapeSprite dark = new GShapeSprite();
        dark.createRectangle(true, 0, 0, 848, 480);
        dark.setColor(MyGamePlayData.mengBanColor);

        MyImage image_frame = new MyImage(MyAssetsTools.getRegion(448), 424, 250, 4);
        image_title = new MyImage(MyAssetsTools.getRegion(330), 424, 110, 4);
        image_mainBody = new MyImage(MyAssetsTools.getRegion(331), 424, 235, 4);

        // Green and brown tracks share one position, and act keeps only one of them visible.
        image_soundBG_Green = new MyImage(MyAssetsTools.getRegion(322), 340, 180, 4);
        image_soundBG_Brown = new MyImage(MyAssetsTools.getRegion(323), 340, 180, 4);
        image_soundON = new MyImage(MyAssetsTools.getRegion(321), 323, 180, 4);
        image_soundOFF = new MyImage(MyAssetsTools.getRegion(320), 356, 180, 4);

        image_ShowBG_Green = new MyImage(MyAssetsTools.getRegion(322), 558, 180, 4);
        image_ShowBG_Brown = new MyImage(MyAssetsTools.getRegion(323), 558, 180, 4);
        image_showON = new MyImage(MyAssetsTools.getRegion(321), 541, 180, 4);
        image_showOFF = new MyImage(MyAssetsTools.getRegion(320), 573, 180, 4);

        image_MusicBG_Green = new MyImage(MyAssetsTools.getRegion(322), 340, 220, 4);
        image_MusicBG_Brown = new MyImage(MyAssetsTools.getRegion(323), 340, 220, 4);
        image_musicON = new MyImage(MyAssetsTools.getRegion(321), 323, 220, 4);
        image_musicOFF = new MyImage(MyAssetsTools.getRegion(320), 355, 220, 4);

        image_FluencyBG_Green = new MyImage(MyAssetsTools.getRegion(322), 558, 220, 4);
        image_FluencyBG_Brown = new MyImage(MyAssetsTools.getRegion(323), 558, 220, 4);
        image_fluencyON = new MyImage(MyAssetsTools.getRegion(321), 541, 220, 4);
        image_fluencyOFF = new MyImage(MyAssetsTools.getRegion(320), 573, 220, 4);

        image_playMode_right = new MyImage(MyAssetsTools.getRegion(324), 460, 300, 4);
        image_playMode_left = new MyImage(MyAssetsTools.getRegion(325), 460, 300, 4);

        button_sure = new MyImgButton(MyAssetsTools.getRegion(50), 424, 365, "sure", 4);
        // Initial knob x comes from the flags loaded by getSettings, for example 320 + 37 = 357
        // when the option is on; act repositions the knob after each change.
        button_sound = new MyImgButton(MyAssetsTools.getRegion(332), 320 + (!isMusicOff ? 37 : -15), 180, "sound", 4);
        button_show = new MyImgButton(MyAssetsTools.getRegion(332), 539 + (!isShowOff ? 37 : -15), 180, "show", 4);
        button_music = new MyImgButton(MyAssetsTools.getRegion(332), 320 + (!isSoundOff ? 37 : -15), 220, "music", 4);
        button_fluency = new MyImgButton(MyAssetsTools.getRegion(332), 539 + (!isFluencyOff ? 37 : -15), 220, "fluency", 4);
        button_playMode = new MyImgButton(MyAssetsTools.getRegion(333), 457, 298, "mode", 4);

        // Kept local because only its name is used; the listener handles it the same way as sure.
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(41), 670, 92, "cancel", 4);


        addActor(dark);
        group.addActor(image_frame);
        group.addActor(image_title);
        group.addActor(button_cancel);

        group.addActor(image_mainBody);

        // In each switch the track goes in first and the knob last, so the knob draws over the
        // track and its labels.
        group_set.addActor(image_soundBG_Brown);
        group_set.addActor(image_soundBG_Green);
        group_set.addActor(image_soundON);
        group_set.addActor(image_soundOFF);
        group_set.addActor(button_sound);

        group_set.addActor(image_ShowBG_Brown);
        group_set.addActor(image_ShowBG_Green);
        group_set.addActor(image_showON);
        group_set.addActor(image_showOFF);
        group_set.addActor(button_show);

        group_set.addActor(image_MusicBG_Brown);
        group_set.addActor(image_MusicBG_Green);
        group_set.addActor(image_musicON);
        group_set.addActor(image_musicOFF);
        group_set.addActor(button_music);

        group_set.addActor(image_FluencyBG_Brown);
        group_set.addActor(image_FluencyBG_Green);
        group_set.addActor(image_fluencyON);
        group_set.addActor(image_fluencyOFF);
        group_set.addActor(button_fluency);

        group_set.addActor(image_playMode_right);
        group_set.addActor(image_playMode_left);
        group_set.addActor(button_playMode);

        group.addActor(group_set);

        // Added last so it draws above the body and the switches.
        group.addActor(button_sure);

        return group;
    }

    /**
     * Closing is handled by the hide action queued in the listener, so this hook does no work.
     */
    @Override
    public void exit() {

    }
}
