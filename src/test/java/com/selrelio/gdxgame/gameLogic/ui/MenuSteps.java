package com.selrelio.gdxgame.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.concurrent.Callable;

/**
 * Steps shared by the menu tests (cover, hub, sign-in, tasks, record): a finger's tap on a named
 * button, a typed answer to the game's text prompt, the text shown on screen, a slot re-read, and
 * a leave of the program caught before it ends the test's JVM.
 */
public final class MenuSteps {

    private MenuSteps() {
    }

    /**
     * Taps the middle of the picture of the topmost visible actor named name. Phone.tap(name)
     * touches local (w/2, h/2), but a MyImage is drawn and hit around its anchor point (anchor 4:
     * the actor's x, y is the middle of the picture), so that point is its corner.
     */
    public static void tap(Phone phone, String name) throws Exception {
        Vector2 p = phone.on(() -> middle(phone, name));
        phone.tap(p.x, p.y);
    }

    /** The stage point tap(name) touches (call it inside a step). */
    public static Vector2 middle(Phone phone, String name) {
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

    /**
     * Taps the button named name, which asks for text through Gdx.input.getTextInput, and answers
     * as the player would: text typed and confirmed, or the prompt cancelled when text is null.
     * The desktop backend shows no prompt (it cancels at once), so the listener the game passes
     * is taken from that one call and answered here, on the game's thread as on Android.
     */
    public static void type(Phone phone, String name, String text) throws Exception {
        Input.TextInputListener listener = phone.on(() -> {
            Vector2 p = phone.stage().stageToScreenCoordinates(middle(phone, name));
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
                input.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
                input.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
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

    /** Whether a visible label on the stage shows text (call it inside a step). */
    public static boolean shows(Phone phone, String text) {
        return shows(phone.stage().getRoot(), text);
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

    /** Reads record slot into reader, as the next start of the program reads it. */
    public static <T extends GRecord.RecordReader> T reread(int slot, T reader) {
        GRecord.readRecord(slot, reader);
        return reader;
    }

    /** Thrown instead of ending the JVM when the program calls System.exit. */
    public static final class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * Runs step and returns the status the program passed to System.exit in it, or fails when it
     * did not call it. A security manager is installed for the step only: it allows everything
     * but exit, which it turns into {@link Exit} (JDK 17 still allows setSecurityManager, with a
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
