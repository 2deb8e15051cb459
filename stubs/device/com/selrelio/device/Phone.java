package com.selrelio.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.hlw3.Mainaaaa;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.ProcessBuilder.Redirect;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the phone's screen, and the harness of game tests. Robolectric runs Mainaaaa
 * (setup()); the GMain it handed to initializeForView runs in an 848x480 desktop window
 * (Lwjgl3Application) on this same thread. Before each frame the Android main looper is idled for
 * the real time since the last frame, so what AndroidPay, SDKMessage and the SDK stand-in post to
 * Android handlers runs, delays included. A text the game asks for (Gdx.input.getTextInput) is
 * typed into a small dialog on the same display, as into the phone's prompt.
 * <p>
 * A test passes a script: it runs on its own thread in lock-step with the game, which stands
 * still while the script works; each step (on, tap, key, find, screen) runs on the game's thread
 * between two frames. The program ends when the script returns, and play() throws what the
 * script or the game threw. The game keeps its state in statics, so there is one program start
 * per JVM (surefire forks a JVM per test class): one play() per test class, which runs with
 * {@code @RunWith(RobolectricTestRunner.class)}. Records (Gdx.files.local) go to the working
 * folder, target/phone, which play() empties first: each test starts on a fresh install.
 * <pre>
 * Phone.play(phone -&gt; {
 *     phone.until(() -&gt; phone.screen() instanceof MyCoverScreen, 600);
 *     phone.tap("normal");
 *     phone.frames(30);
 * });
 * </pre>
 */
public final class Phone {

    /** The steps of a test, run between frames. */
    public interface Script {
        void run(Phone phone) throws Exception;
    }

    private static final int WIDTH = 848;
    private static final int HEIGHT = 480;
    private static final long SCRIPT_TIMEOUT_MINUTES = 10;
    private static final Object GO = new Object();
    private static final Object END = new Object();
    private static boolean started;

    private final Mainaaaa activity;
    private final ApplicationListener listener;
    private final Script script;
    private final long endAt;
    private final SynchronousQueue<Object> toGame = new SynchronousQueue<Object>();
    private final SynchronousQueue<Object> toScript = new SynchronousQueue<Object>();
    private Thread gameThread;
    private Thread scriptThread;
    private volatile Throwable scriptFailure;
    private int frame;
    private int wakeFrame = 1;
    private boolean scriptEnded;
    private long lastFrame;

    private Phone(Mainaaaa activity, Script script, long endAt) {
        this.activity = activity;
        this.listener = activity.getApplicationListener();
        this.script = script;
        this.endAt = endAt;
    }

    /**
     * Starts the program on a fresh install (the local storage folder emptied first), runs script
     * between frames, and ends the program when it returns. One call per JVM.
     */
    public static void play(Script script) throws Exception {
        run(script, true);
    }

    /** Starts the program; PlayGame passes no script and keeps the records. */
    static void run(Script script, boolean fresh) throws Exception {
        if (started) {
            throw new IllegalStateException("one program start per JVM: put each game test in a class of its own");
        }
        started = true;
        if (fresh) {
            clearLocalStorage();
        }
        Mainaaaa activity = Robolectric.buildActivity(Mainaaaa.class).setup().get();
        String seconds = System.getProperty("play.seconds");
        long endAt = script == null && seconds != null && !seconds.isEmpty()
                ? System.nanoTime() + (long) (Double.parseDouble(seconds) * 1e9) : 0;
        new Phone(activity, script, endAt).loop();
    }

    /** Gdx.files.local is the working folder; tests run in target/phone, which holds nothing else. */
    private static void clearLocalStorage() {
        File dir = new File("").getAbsoluteFile();
        if (!dir.getName().equals("phone") || !dir.getParentFile().getName().equals("target")) {
            throw new IllegalStateException("game tests keep their records in target/phone (surefire's"
                    + " working folder); this JVM runs in " + dir);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    private void loop() throws Exception {
        gameThread = Thread.currentThread();
        if (script != null) {
            scriptThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    runScript();
                }
            }, "game-test-script");
            scriptThread.setDaemon(true);
            scriptThread.start();
        }
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("phone " + WIDTH + "x" + HEIGHT);
        config.setWindowedMode(WIDTH, HEIGHT);
        config.setResizable(false);
        config.setForegroundFPS(60);
        config.setIdleFPS(60);
        config.disableAudio("off".equals(System.getProperty("play.audio")));
        config.setWindowListener(new Lwjgl3WindowAdapter() {
            @Override
            public void created(Lwjgl3Window window) {
                lastFrame = System.nanoTime();
                Gdx.app.postRunnable(beforeFrame);
            }
        });
        try {
            new Lwjgl3Application(listener, config) {
                @Override
                public Lwjgl3Input createInput(Lwjgl3Window window) {
                    return new DefaultLwjgl3Input(window) {
                        @Override
                        public void getTextInput(Input.TextInputListener listener, String title, String text,
                                String hint, Input.OnscreenKeyboardType type) {
                            prompt(listener, title, text, hint);
                        }
                    };
                }
            };
        } finally {
            if (scriptThread != null) {
                scriptThread.interrupt();
            }
        }
        if (scriptFailure instanceof Exception) {
            throw (Exception) scriptFailure;
        }
        if (scriptFailure instanceof Error) {
            throw (Error) scriptFailure;
        }
    }

    /**
     * The phone's text prompt: Prompt shows it on the same display in a JVM of its own (AWT and
     * the game's GLFW window can't share one process's X connection error handling). What it
     * answers goes to listener.input, or listener.canceled when it was cancelled, both on the
     * game's thread. The game goes on meanwhile.
     */
    private static void prompt(final Input.TextInputListener listener, final String title, final String text,
            final String hint) {
        Thread asking = new Thread(new Runnable() {
            @Override
            public void run() {
                String typed = null;
                try {
                    Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                            System.getProperty("java.class.path"), Prompt.class.getName())
                            .redirectError(Redirect.INHERIT).start();
                    Writer out = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
                    out.write(title + "\n" + text + "\n" + hint + "\n");
                    out.close();
                    Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
                    StringBuilder answer = new StringBuilder();
                    for (int c = in.read(); c != -1; c = in.read()) {
                        answer.append((char) c);
                    }
                    typed = process.waitFor() == 0 ? answer.toString() : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String entered = typed;
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (entered == null) {
                            listener.canceled();
                        } else {
                            listener.input(entered);
                        }
                    }
                });
            }
        }, "text-prompt");
        asking.setDaemon(true);
        asking.start();
    }

    /** Runs between two frames, re-posting itself each time. */
    private final Runnable beforeFrame = new Runnable() {
        @Override
        public void run() {
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastFrame));
            lastFrame = now;
            frame++;
            if (endAt != 0 && now >= endAt) {
                Gdx.app.exit();
                return;
            }
            if (script != null && !scriptEnded && frame >= wakeFrame) {
                serveScript();
                if (scriptEnded) {
                    Gdx.app.exit();
                    return;
                }
            }
            Gdx.app.postRunnable(this);
        }
    };

    /** Hands the turn to the script and runs its steps until it waits for frames or ends. */
    private void serveScript() {
        try {
            pass(toScript, GO);
            while (true) {
                Object message = take(toGame);
                if (message == END) {
                    scriptEnded = true;
                    return;
                }
                if (message instanceof Integer) {
                    wakeFrame = frame + (Integer) message;
                    return;
                }
                Object answer;
                try {
                    answer = new Answer(((Callable<?>) message).call(), null);
                } catch (Throwable t) {
                    answer = new Answer(null, t);
                }
                pass(toScript, answer);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private void runScript() {
        try {
            take(toScript);
            script.run(this);
        } catch (Throwable t) {
            scriptFailure = t;
        }
        try {
            pass(toGame, END);
        } catch (InterruptedException e) {
            // the game ended first
        }
    }

    private static Object take(SynchronousQueue<Object> queue) throws InterruptedException {
        Object message = queue.poll(SCRIPT_TIMEOUT_MINUTES, TimeUnit.MINUTES);
        if (message == null) {
            throw new IllegalStateException("the game or the script stopped answering");
        }
        return message;
    }

    private static void pass(SynchronousQueue<Object> queue, Object message) throws InterruptedException {
        if (!queue.offer(message, SCRIPT_TIMEOUT_MINUTES, TimeUnit.MINUTES)) {
            throw new IllegalStateException("the game or the script stopped answering");
        }
    }

    private static final class Answer {
        final Object value;
        final Throwable failure;

        Answer(Object value, Throwable failure) {
            this.value = value;
            this.failure = failure;
        }
    }

    // ---- steps of a script ----

    /** Lets n frames pass (the looper is idled before each). */
    public void frames(int n) throws InterruptedException {
        checkScriptThread();
        pass(toGame, n);
        take(toScript);
    }

    /** Runs step on the game's thread between two frames and returns what it returns. */
    @SuppressWarnings("unchecked")
    public <T> T on(Callable<T> step) throws Exception {
        if (Thread.currentThread() == gameThread) {
            return step.call();
        }
        checkScriptThread();
        pass(toGame, step);
        Answer answer = (Answer) take(toScript);
        if (answer.failure instanceof Exception) {
            throw (Exception) answer.failure;
        }
        if (answer.failure instanceof Error) {
            throw (Error) answer.failure;
        }
        return (T) answer.value;
    }

    /** Runs step on the game's thread between two frames. */
    public void run(final Runnable step) throws Exception {
        on(new Callable<Object>() {
            @Override
            public Object call() {
                step.run();
                return null;
            }
        });
    }

    /** Lets frames pass until condition (checked between frames) holds; fails after maxFrames. */
    public void until(Callable<Boolean> condition, int maxFrames) throws Exception {
        for (int i = 0; ; i++) {
            if (on(condition)) {
                return;
            }
            if (i == maxFrames) {
                throw new AssertionError("condition not met within " + maxFrames + " frames");
            }
            frames(1);
        }
    }

    /**
     * Touches the middle of the topmost visible actor named name, as a finger would (see
     * tap(x, y)): whatever lies on top there gets the touch, as on the phone (e.g. a tutorial's
     * overlay). Fails when no visible actor has that name.
     */
    public void tap(final String name) throws Exception {
        Vector2 p = on(new Callable<Vector2>() {
            @Override
            public Vector2 call() {
                Actor actor = find(name);
                if (actor == null) {
                    throw new AssertionError("no visible actor named " + name + " on " + screen());
                }
                Vector2 middle = new Vector2(actor.getWidth() / 2, actor.getHeight() / 2);
                if (actor instanceof MyImage) { // drawn and touched around its anchor point
                    MyImage image = (MyImage) actor;
                    middle.sub(image.getX(0, actor.getWidth(), image.getAnchor()),
                            image.getY(0, actor.getHeight(), image.getAnchor()));
                }
                return actor.localToStageCoordinates(middle);
            }
        });
        tap(p.x, p.y);
    }

    /**
     * Touches the stage at (x, y) (stage coordinates, 848x480, y down) as a finger would:
     * touchDown through the input processor, one frame, touchUp at the same point.
     */
    public void tap(float x, float y) throws Exception {
        final Vector2 point = new Vector2(x, y);
        run(new Runnable() {
            @Override
            public void run() {
                stage().stageToScreenCoordinates(point);
                input().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            }
        });
        frames(1);
        run(new Runnable() {
            @Override
            public void run() {
                input().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            }
        });
    }

    /** Presses and releases key (e.g. Input.Keys.BACK) through the input processor. */
    public void key(final int keycode) throws Exception {
        run(new Runnable() {
            @Override
            public void run() {
                input().keyDown(keycode);
                input().keyUp(keycode);
            }
        });
    }

    /** The topmost visible actor named name on the stage, or null (call it inside a step). */
    public Actor find(String name) {
        return find(stage().getRoot(), name);
    }

    private static Actor find(Group group, String name) {
        if (!group.isVisible()) {
            return null;
        }
        Actor[] children = group.getChildren().begin();
        try {
            for (int i = group.getChildren().size - 1; i >= 0; i--) {
                Actor child = children[i];
                if (child instanceof Group) {
                    Actor found = find((Group) child, name);
                    if (found != null) {
                        return found;
                    }
                }
                if (child.isVisible() && name.equals(child.getName())) {
                    return child;
                }
            }
        } finally {
            group.getChildren().end();
        }
        return null;
    }

    /** The screen the game shows now (call it inside a step). */
    public Screen screen() {
        return ((Game) listener).getScreen();
    }

    /** The stage that receives the input (call it inside a step). */
    public Stage stage() {
        InputProcessor processor = input();
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor p : ((InputMultiplexer) processor).getProcessors()) {
                if (p instanceof Stage) {
                    return (Stage) p;
                }
            }
        }
        if (processor instanceof Stage) {
            return (Stage) processor;
        }
        throw new AssertionError("the game has no stage as its input processor");
    }

    private static InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /** The running Mainaaaa (Android side; touch it inside a step). */
    public Mainaaaa activity() {
        return activity;
    }

    /** The number of frames shown so far. */
    public int frame() {
        return frame;
    }

    private void checkScriptThread() {
        if (Thread.currentThread() != scriptThread) {
            throw new IllegalStateException("call this from the script, not inside a step");
        }
    }
}
