package com.selrelio.gdxgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyTeachGroup;
import com.selrelio.gdxgame.gameLogic.playScene.GiftAdRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * The game tests' shared steps, taken from a Phone script: a returning player's start, taps, the
 * text prompt, what the screen shows, the saved records, a run left to itself, and a leave of the
 * program caught before it ends the test's JVM.
 */
public final class PhoneSteps {

    private PhoneSteps() {
    }

    /**
     * Call it first, before the cover is built. Stands for the record of a player who went through
     * every tutorial, took the hub's new-year red packet, has signed in today already (so no
     * sign-in covers the cover) and has normal ranks 1..openRanks open; then waits for the cover
     * and its buttons' entrance.
     */
    public static void returningPlayer(Phone phone, int openRanks) throws Exception {
        phone.run(() -> {
            MyData.teach = new MyTeachGroup(true, true, true, true, true, true, true);
            MyData.gameData.setGetHDLB(true);
            lastSignIn(0);
            for (int i = 0; i < openRanks; i++) {
                MyData.gameData.getRankOpen()[i] = 1;
            }
        });
        phone.until(() -> phone.screen() instanceof MyCoverScreen && phone.find("endless") != null
                && phone.find("endless").getActions().size == 0, 1200);
    }

    /** Sets the record's last sign-in to days from today (0 today, -1 yesterday). */
    public static void lastSignIn(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        MyData.gameData.setFirstlandingYear(day.get(Calendar.YEAR));
        MyData.gameData.setFirstlandingMounth(day.get(Calendar.MONTH) + 1);
        MyData.gameData.setFirstlandingDay(day.get(Calendar.DATE));
    }

    /** Taps button and waits for screen, then lets its entrance play. */
    public static void open(Phone phone, String button, Class<? extends Screen> screen) throws Exception {
        tap(phone, button);
        phone.until(() -> screen.isInstance(phone.screen()), 300);
        phone.frames(45);
    }

    /**
     * Phone.tap(name), two frames after it. A button just tapped takes no touch for 0.6 s: the
     * tap waits for that first.
     */
    public static void tap(Phone phone, String name) throws Exception {
        for (int i = 0; i < 60 && phone.on(() -> resting(phone.find(name))); i++) {
            phone.frames(1);
        }
        phone.tap(name);
        phone.frames(2);
    }

    private static boolean resting(Actor actor) {
        return actor != null && actor.getTouchable() == Touchable.disabled && actor.hasActions();
    }

    /**
     * Taps the visible actor named name whose middle lies between stage x left and right (a
     * carousel holds each head twice, one of them clipped away).
     */
    public static void tapWithin(Phone phone, String name, float left, float right) throws Exception {
        Vector2 point = phone.on(() -> within(phone.stage().getRoot(), name, left, right));
        if (point == null) {
            throw new AssertionError("no " + name + " between x " + left + " and " + right);
        }
        phone.tap(point.x, point.y);
        phone.frames(2);
    }

    private static Vector2 within(Group group, String name, float left, float right) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) {
                continue;
            }
            Vector2 point = name.equals(actor.getName()) ? middle(actor) : null;
            if (point != null && point.x > left && point.x < right) {
                return point;
            }
            point = actor instanceof Group ? within((Group) actor, name, left, right) : null;
            if (point != null) {
                return point;
            }
        }
        return null;
    }

    /**
     * Taps the actor named name with MathUtils.random seeded first and no frame between touch
     * down and up, so a random draw the tap makes is always the same.
     */
    public static void tapSeeded(Phone phone, String name, long seed) throws Exception {
        phone.run(() -> {
            Vector2 point = phone.stage().stageToScreenCoordinates(middle(shownActor(phone, name)));
            MathUtils.random.setSeed(seed);
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        });
    }

    /**
     * Taps the button named name, which asks for text through Gdx.input.getTextInput, and answers
     * as the player would: text typed and confirmed, or the prompt cancelled when text is null.
     * Instead of the phone's prompt (Prompt), the listener the game passes is taken from that one
     * call and answered here, on the game's thread as the prompt answers.
     */
    public static void type(Phone phone, String name, String text) throws Exception {
        Input.TextInputListener listener = phone.on(() -> {
            Vector2 point = phone.stage().stageToScreenCoordinates(middle(shownActor(phone, name)));
            Input real = Gdx.input;
            Input.TextInputListener[] asked = new Input.TextInputListener[1];
            Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(),
                    new Class<?>[] {Input.class}, (proxy, method, args) -> {
                        if (method.getName().equals("getTextInput")) {
                            asked[0] = (Input.TextInputListener) args[0];
                            return null;
                        }
                        try {
                            return method.invoke(real, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    });
            try {
                InputProcessor input = real.getInputProcessor();
                input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
                input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            } finally {
                Gdx.input = real;
            }
            if (asked[0] == null) {
                throw new AssertionError(name + " asked for no text");
            }
            return asked[0];
        });
        phone.frames(1);
        phone.run(() -> {
            if (text == null) {
                listener.canceled();
            } else {
                listener.input(text);
            }
        });
    }

    private static Actor shownActor(Phone phone, String name) {
        Actor actor = phone.find(name);
        if (actor == null) {
            throw new AssertionError("no visible actor named " + name + " on " + phone.screen());
        }
        return actor;
    }

    /** The stage point in the middle of the actor's picture (a MyImage is drawn around its anchor). */
    private static Vector2 middle(Actor actor) {
        Vector2 point = new Vector2(actor.getWidth() / 2, actor.getHeight() / 2);
        if (actor instanceof MyImage) {
            MyImage image = (MyImage) actor;
            point.sub(image.getX(0, actor.getWidth(), image.getAnchor()),
                    image.getY(0, actor.getHeight(), image.getAnchor()));
        }
        return actor.localToStageCoordinates(point);
    }

    /** Whether a visible actor is named name now. */
    public static boolean shown(Phone phone, String name) throws Exception {
        return phone.on(() -> phone.find(name) != null);
    }

    /** Whether a visible label on the stage (a MyHit hint, a dialog's text) shows text now. */
    public static boolean shows(Phone phone, String text) throws Exception {
        return phone.on(() -> shows(phone.stage().getRoot(), text));
    }

    private static boolean shows(Group group, String text) {
        if (!group.isVisible()) {
            return false;
        }
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Group && shows((Group) actor, text)) {
                return true;
            }
            if (actor instanceof Label && actor.isVisible()
                    && ((Label) actor).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Closes the gift pack (MyGift) if one popped up over the screen within a second. */
    public static void closeGift(Phone phone) throws Exception {
        for (int i = 0; i < 60 && !shown(phone, "giftX"); i++) {
            phone.frames(1);
        }
        if (shown(phone, "giftX")) {
            phone.frames(60); // it grows to full size first
            tap(phone, "giftX");
            phone.frames(30);
        }
    }

    /**
     * A copy of the live record with what slot holds on disk read into it (slots: 0 game data,
     * 1 achievements, 2 daily data, 3 tutorial flags, 4 ad counters), as the next start reads it.
     * The copy starts as the live record with arrays and lists of its own, since a record's read
     * fills some of them in place. Fails when the slot was never saved.
     */
    public static <T extends GRecord.RecordReader> T saved(Phone phone, int slot, T live) throws Exception {
        return phone.on(() -> {
            if (!Gdx.files.local("record/" + slot + ".dat").exists()) {
                throw new AssertionError("record " + slot + " was never saved");
            }
            T copy = copyOf(live);
            GRecord.readRecord(slot, copy);
            return copy;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T copyOf(T live) throws Exception {
        Constructor<?> constructor = live.getClass().getConstructors()[0];
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        T copy = (T) constructor.newInstance(args);
        for (Field field : live.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(live);
            if (value != null && value.getClass().isArray()) {
                Object array = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
                System.arraycopy(value, 0, array, 0, Array.getLength(value));
                value = array;
            } else if (value instanceof ArrayList) {
                value = new ArrayList<Object>((ArrayList<?>) value);
            }
            field.set(copy, value);
        }
        return copy;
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

    /** True while the treasure toad's gift (GiftAdRank) stands over the run (call it inside a step). */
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

    /** Thrown instead of ending the JVM when the program calls System.exit. */
    private static final class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * Runs step and returns the status the program passed to System.exit in it, or fails when it
     * did not call it. A security manager is installed for the step only: it allows everything
     * but exit, which it turns into an exception (JDK 17 still allows setSecurityManager, with a
     * warning).
     */
    @SuppressWarnings("removal")
    public static int exitStatus(Callable<?> step) throws Exception {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            step.call();
        } catch (Exception e) {
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof Exit) {
                    return ((Exit) cause).status;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
        throw new AssertionError("the program did not leave");
    }
}
