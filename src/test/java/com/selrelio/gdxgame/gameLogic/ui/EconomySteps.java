package com.selrelio.gdxgame.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.function.Function;

/**
 * Steps shared by the growth and economy tests (job8's helper): the way from the cover to the
 * mode hub, taps on the picture of an actor, the hints on screen and the records on disk.
 */
public final class EconomySteps {

    private EconomySteps() {
    }

    /**
     * From the start to the normal mode's hub, as a player who has played the first levels (the
     * tutorial flags set, so the cover's normal button opens the hub instead of the first run).
     * packetTaken marks the new-year red packet as taken, so it does not cover the hub.
     */
    public static void toHub(Phone phone, boolean packetTaken) throws Exception {
        phone.until(() -> phone.screen() instanceof MyCoverScreen, 1200);
        phone.run(() -> {
            MyData.teach.setPlayGame(true);
            MyData.teach.setRoleUp(true);
            MyData.teach.setPlaySecondRank(true);
            MyData.teach.setMainQuest(true);
            MyData.teach.setPet(true);
            MyData.gameData.setGetHDLB(packetTaken);
        });
        phone.frames(30);
        tap(phone, "normal");
        phone.until(() -> phone.screen() instanceof MyDisplayScreen, 300);
        phone.frames(45);
    }

    /**
     * Taps the middle of the picture of the topmost visible actor named name. A MyImage is drawn
     * and hit around its anchor point (anchor 4: x, y is the middle), which Phone.tap(name) does
     * not know. A button just tapped takes no touch for 0.6 s: the tap waits for that.
     */
    public static void tap(Phone phone, String name) throws Exception {
        phone.until(() -> {
            Actor actor = phone.find(name);
            return actor == null || actor.isTouchable();
        }, 60);
        Vector2 p = phone.on(() -> {
            Actor actor = phone.find(name);
            if (actor == null) {
                throw new AssertionError("no visible actor named " + name + " on " + phone.screen());
            }
            return middle(actor);
        });
        phone.tap(p.x, p.y);
        phone.frames(2);
    }

    /**
     * Taps the picture of the visible actor named name whose middle lies between stage x left
     * and right (a carousel holds each head twice, one of them clipped away).
     */
    public static void tapWithin(Phone phone, String name, float left, float right) throws Exception {
        Vector2 p = phone.on(() -> within(phone.stage().getRoot(), name, left, right));
        if (p == null) {
            throw new AssertionError("no " + name + " between x " + left + " and " + right);
        }
        phone.tap(p.x, p.y);
        phone.frames(2);
    }

    private static Vector2 within(Group group, String name, float left, float right) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) {
                continue;
            }
            if (name.equals(actor.getName())) {
                Vector2 p = middle(actor);
                if (p.x > left && p.x < right) {
                    return p;
                }
            }
            if (actor instanceof Group) {
                Vector2 p = within((Group) actor, name, left, right);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The stage point in the middle of the actor's picture. */
    public static Vector2 middle(Actor actor) {
        float x = actor.getWidth() / 2;
        float y = actor.getHeight() / 2;
        if (actor instanceof MyImage) {
            MyImage image = (MyImage) actor;
            x -= image.getX(0, actor.getWidth(), image.getAnchor());
            y -= image.getY(0, actor.getHeight(), image.getAnchor());
        }
        return actor.localToStageCoordinates(new Vector2(x, y));
    }

    /** Whether a text (a MyHit hint, a label) reading text is on the stage now. */
    public static boolean shows(Phone phone, String text) throws Exception {
        return phone.on(() -> shows(phone.stage().getRoot(), text));
    }

    private static boolean shows(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && text.contentEquals(((Label) actor).getText())) {
                return true;
            }
            if (actor instanceof Group && shows((Group) actor, text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the hint reading text has gone (a hint lies over what is under it for 3.5 s). */
    public static void hintGone(Phone phone, String text) throws Exception {
        phone.until(() -> !shows(phone.stage().getRoot(), text), 400);
    }

    /**
     * What field reads from the record saved in slot (0 game data, 3 tutorial flags, 4 ad
     * counters): the slot is read into record through the record's own read, the value taken,
     * and record set back to what it held in memory.
     */
    public static <R extends GRecord.RecordReader & GRecord.RecordWriter, T> T saved(Phone phone, int slot,
            R record, Function<R, T> field) throws Exception {
        return phone.on(() -> {
            if (!Gdx.files.local("record/" + slot + ".dat").exists()) {
                throw new AssertionError("record " + slot + " was never saved");
            }
            ByteArrayOutputStream live = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(live);
            record.write(out);
            out.flush();
            GRecord.readRecord(slot, record);
            T value = field.apply(record);
            record.read(new DataInputStream(new ByteArrayInputStream(live.toByteArray())));
            return value;
        });
    }
}
