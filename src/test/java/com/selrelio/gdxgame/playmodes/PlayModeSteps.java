package com.selrelio.gdxgame.playmodes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyGameData;
import com.selrelio.gdxgame.gameLogic.playScene.GiftAdRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Steps shared by the play-mode tests (normal, inferno, endless), run from a Phone script.
 */
public final class PlayModeSteps {

    private PlayModeSteps() {
    }

    /**
     * Taps the visible actor named name in the middle of what it shows. A MyImage (every button)
     * draws and takes touches around its anchor point rather than over its local box, so the
     * point is worked out the way MyImage.hit reads it.
     */
    public static void tap(Phone phone, String name) throws Exception {
        Vector2 point = phone.on(() -> middle(phone, name));
        phone.tap(point.x, point.y);
    }

    /**
     * Taps the actor named name with MathUtils.random seeded first and no frame between touch
     * down and up, so a random draw the tap makes is always the same.
     */
    public static void tapSeeded(Phone phone, String name, long seed) throws Exception {
        phone.run(() -> {
            Vector2 point = phone.stage().stageToScreenCoordinates(middle(phone, name));
            MathUtils.random.setSeed(seed);
            Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        });
    }

    private static Vector2 middle(Phone phone, String name) {
        Actor actor = phone.find(name);
        if (actor == null) {
            throw new AssertionError("no visible actor named " + name + " on " + phone.screen());
        }
        float x = actor.getWidth() / 2;
        float y = actor.getHeight() / 2;
        if (actor instanceof MyImage) {
            MyImage image = (MyImage) actor;
            x -= image.getX(0, actor.getWidth(), image.getAnchor());
            y -= image.getY(0, actor.getHeight(), image.getAnchor());
        }
        return actor.localToStageCoordinates(new Vector2(x, y));
    }

    /** Closes the gift pack (MyGift) if one popped up over the screen within a second. */
    public static void closeGift(Phone phone) throws Exception {
        for (int i = 0; i < 60 && !shown(phone, "giftX"); i++) {
            phone.frames(1);
        }
        if (shown(phone, "giftX")) {
            // let it grow to full size first
            phone.frames(60);
            tap(phone, "giftX");
            phone.frames(30);
        }
    }

    /** True while a visible actor has this name. */
    public static boolean shown(Phone phone, String name) throws Exception {
        return phone.on(() -> phone.find(name) != null);
    }

    /** True while a label with this text (a hint of MyHit, for one) is on the stage. */
    public static boolean hinted(Phone phone, String text) throws Exception {
        return phone.on(() -> hasLabel(phone.stage().getRoot(), text));
    }

    private static boolean hasLabel(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && text.contentEquals(((Label) actor).getText())) {
                return true;
            }
            if (actor instanceof Group && hasLabel((Group) actor, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stands for the record of a player who went through every tutorial, took the hub's welcome
     * gift and opened ranks 1..openRanks of normal mode. Call it first, before the cover is built.
     * The cover then opens with its daily sign-in, which this closes.
     */
    public static void returningPlayer(Phone phone, int openRanks) throws Exception {
        phone.run(() -> {
            MyData.teach.setPlayGame(true);
            MyData.teach.setRoleUp(true);
            MyData.teach.setPlaySecondRank(true);
            MyData.teach.setMainQuest(true);
            MyData.teach.setPet(true);
            MyData.teach.setXunbao(true);
            MyData.teach.setShop(true);
            MyData.gameData.setGetHDLB(true);
            for (int i = 0; i < openRanks; i++) {
                MyData.gameData.getRankOpen()[i] = 1;
            }
        });
        phone.until(() -> phone.screen() instanceof MyCoverScreen, 1200);
        phone.until(() -> phone.find("signGet") != null, 120);
        phone.frames(30);
        tap(phone, "signGet");
        phone.frames(30);
    }

    /**
     * Lets a run go on untouched until condition holds, answering only what stops it: the
     * in-run gift of the treasure toad (closed with its X, which still gives the single reward)
     * and the boss notice of rank 2 (confirmed). Fails when the run ends first.
     */
    public static void runUntil(Phone phone, Callable<Boolean> condition, int maxFrames) throws Exception {
        for (int frame = 0; frame < maxFrames; frame += 10) {
            if (phone.on(condition)) {
                return;
            }
            if (!phone.on(() -> phone.screen() instanceof MyRank)) {
                throw new AssertionError("the run ended on " + phone.on(() -> phone.screen()));
            }
            if (phone.on(() -> giftShown(phone))) {
                phone.tap(690, 64);
            }
            if (shown(phone, "promptyes")) {
                tap(phone, "promptyes");
            }
            phone.frames(10);
        }
        throw new AssertionError("condition not met within " + maxFrames + " frames of the run");
    }

    /** The same, until the run's screen closes. */
    public static void runUntilOver(Phone phone, int maxFrames) throws Exception {
        runUntil(phone, () -> !(phone.screen() instanceof MyRank), maxFrames);
    }

    /** True while the treasure toad's gift (GiftAdRank) stands over the run. */
    public static boolean giftShown(Phone phone) {
        return hasGiftAdRank(phone.stage().getRoot());
    }

    private static boolean hasGiftAdRank(Group group) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof GiftAdRank || actor instanceof Group && hasGiftAdRank((Group) actor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The game data as saved in record slot 0 (what the next start loads), read into a copy of
     * the live data: MyGameData.read fills some arrays in place, so the copy has arrays of its own.
     */
    public static MyGameData savedGameData(Phone phone) throws Exception {
        return phone.on(() -> {
            Constructor<?> constructor = MyGameData.class.getConstructors()[0];
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
            }
            MyGameData saved = (MyGameData) constructor.newInstance(args);
            for (Field field : MyGameData.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(MyData.gameData);
                if (value != null && value.getClass().isArray()) {
                    Object copy = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
                    System.arraycopy(value, 0, copy, 0, Array.getLength(value));
                    value = copy;
                } else if (value instanceof ArrayList) {
                    value = new ArrayList<Object>((ArrayList<?>) value);
                }
                field.set(saved, value);
            }
            GRecord.readRecord(0, saved);
            return saved;
        });
    }
}
