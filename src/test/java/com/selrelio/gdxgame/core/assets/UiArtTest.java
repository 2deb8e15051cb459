package com.selrelio.gdxgame.core.assets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCornucopiaScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyGamePrepareScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyInfernoMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyMountScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPetScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPropScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyRoleScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyShopScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyTaskScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyTreasureScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shipped art and asset tables: every screen and dialog the player reaches from the cover
 * opens with the files it loads (a missing atlas, region or effect throws and fails the run), the
 * UI effects the code asks for by index are the ones its call sites name, a digit strip reads
 * right in a call that passes fewer extra characters than the strip has, and the pre-level dialog
 * (from an older image table, remapped) draws the item dialog's buttons and its own digit strips.
 */
@RunWith(RobolectricTestRunner.class)
public class UiArtTest {

    /**
     * Taps the middle of the image named name as drawn: MyImage and MyImgButton draw (and take
     * touches) around their anchor point, which Phone.tap(name) does not know.
     */
    private static void press(Phone phone, String name) throws Exception {
        Vector2 point = phone.on(() -> {
            Actor actor = phone.find(name);
            assertNotNull("no visible " + name, actor);
            int anchor = actor instanceof MyImage ? ((MyImage) actor).getAnchor() : 0;
            float w = actor.getWidth();
            float h = actor.getHeight();
            return actor.getParent().localToStageCoordinates(new Vector2(
                    GTools.getX(actor.getX(), w, anchor) + w / 2, GTools.getY(actor.getY(), h, anchor) + h / 2));
        });
        phone.tap(point.x, point.y);
    }

    private static void open(Phone phone, String button, final Class<?> screen) throws Exception {
        press(phone, button);
        for (int i = 0; i < 300 && !phone.on(() -> screen.isInstance(phone.screen())); i++) {
            phone.frames(1);
        }
        assertSame(button + " leads to", screen, phone.on(() -> phone.screen().getClass()));
        phone.frames(30);
    }

    /** Closes the gift pack the cover offers on a later visit, if it shows one. */
    private static void closeGift(Phone phone) throws Exception {
        if (phone.on(() -> phone.find("giftX") != null)) {
            press(phone, "giftX");
            phone.frames(30);
        }
    }

    private static void dialog(Phone phone, String button, String close) throws Exception {
        press(phone, button);
        phone.frames(30);
        press(phone, close);
        phone.frames(30);
    }

    /** The region names the visible images of these names draw. */
    private static String[] regions(Phone phone, String... names) {
        String[] regions = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            regions[i] = ((TextureAtlas.AtlasRegion) ((MyImage) phone.find(names[i])).getTextureRegion()).name;
        }
        return regions;
    }

    /**
     * Counts the rank and score numbers of the pre-level dialog (set at y 434, 4 px overlap), each
     * checked to draw every digit: a region that is no digit strip has cells for few or none.
     */
    private static int rankStrips(Actor actor) {
        int count = 0;
        if (actor instanceof GNumSprite && actor.getY() == 434) {
            GNumSprite strip = (GNumSprite) actor;
            int digits = String.valueOf(strip.getNum()).length();
            assertEquals("every digit of " + strip.getNum(), digits * strip.getHeight() - 4 * (digits - 1),
                    strip.getWidth(), 0.01f);
            count++;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                count += rankStrips(child);
            }
        }
        return count;
    }

    @Test
    public void everyScreenOpensWithItsArt() throws Exception {
        Phone.play(phone -> {
            phone.until(() -> phone.screen() instanceof MyCoverScreen, 3000);
            phone.frames(60);
            phone.run(() -> {
                // Call sites and the effect each names: the three modes on the cover, the
                // treasure button, the level-up button, the sign-in, ranking, shop and victory.
                String[][] uses = {{"44", "ui_main_juqing"}, {"45", "ui_main_tiaozhan"},
                        {"46", "ui_main_wuxian"}, {"15", "UI_button_xunbao"}, {"17", "UI_buyprop"},
                        {"19", "UI_buyprop_goumai"}, {"27", "UI_FuHuoAnNiu"}, {"40", "UI_lVUP_button02"},
                        {"50", "UI_qiandao_duihuakuang"}, {"51", "UI_rankup_flash"},
                        {"52", "UI_shangcheng_button01"}, {"53", "UI_shengli_button01"}};
                for (String[] use : uses) {
                    GParticleSystem named = GParticleSystem.getGParticleSystem(use[1] + ".px");
                    assertNotNull(use[1], named);
                    assertSame("getUIp(" + use[0] + ")", named, MyParticleTools.getUIp(Integer.parseInt(use[0])));
                }
                // A player past the tutorials who has cleared five levels (six open: the inferno
                // and endless gates).
                MyData.teach.setPlayGame(true);
                MyData.teach.setRoleUp(true);
                MyData.teach.setPlaySecondRank(true);
                MyData.teach.setPet(true);
                MyData.teach.setMainQuest(true);
                MyData.teach.setXunbao(true);
                MyData.teach.setShop(true);
                for (int i = 0; i < 6; i++) {
                    MyData.gameData.getRankOpen()[i] = 1;
                }
            });

            // The tutorial's veil leaves only the spot at the normal-mode button open.
            phone.tap(696, 68);
            phone.until(() -> phone.screen() instanceof MyDisplayScreen, 300);
            phone.frames(30);
            press(phone, "get"); // the new-year red packet the hub shows first
            phone.frames(30);
            for (Object[] entry : new Object[][] {{"character", MyRoleScreen.class}, {"pet", MyPetScreen.class},
                    {"mount", MyMountScreen.class}, {"cornucopia", MyCornucopiaScreen.class},
                    {"mission", MyTaskScreen.class}, {"gold", MyShopScreen.class}}) {
                open(phone, (String) entry[0], (Class<?>) entry[1]);
                open(phone, "back", MyDisplayScreen.class);
            }
            open(phone, "back", MyCoverScreen.class);
            press(phone, "signGet");
            phone.frames(30);
            dialog(phone, "help", "cancel");
            dialog(phone, "set", "cancel");

            open(phone, "inferno", MyDisplayScreen.class);
            open(phone, "startgame", MyInfernoMapScreen.class);
            open(phone, "back", MyDisplayScreen.class);
            open(phone, "back", MyCoverScreen.class);
            closeGift(phone);
            open(phone, "endless", MyDisplayScreen.class);
            open(phone, "startgame", MyPropScreen.class);
            // The item dialog before an endless run; the pre-level dialog (an older class, its
            // image indices remapped) puts the same buttons at the same places.
            String[] buttons = {"start", "shop", "treasure", "mount", "role", "pet"};
            String[] itemDialog = phone.on(() -> regions(phone, buttons));
            open(phone, "back", MyDisplayScreen.class);
            open(phone, "back", MyCoverScreen.class);
            closeGift(phone);

            open(phone, "normal", MyDisplayScreen.class);
            open(phone, "startgame", MyNormalMapScreen.class);
            phone.run(() -> {
                // No stars yet: "0" on strip 387, which has a "/" cell the call does not pass.
                // Cells are square, so one digit is as wide as the strip is high.
                Actor starNum = phone.find("starNum");
                assertEquals("0", String.valueOf(((GNumSprite) starNum).getNum()));
                assertEquals(MyAssetsTools.getRegion(387).getRegionHeight(), starNum.getWidth(), 0.01f);
            });
            open(phone, "treasure", MyTreasureScreen.class);
            open(phone, "back", MyNormalMapScreen.class);
            open(phone, "rank0", MyGamePrepareScreen.class);
            assertArrayEquals("the pre-level dialog's buttons", itemDialog, phone.on(() -> regions(phone, buttons)));
            assertEquals("rank and score strips", 2, (int) phone.on(() -> rankStrips(phone.stage().getRoot())));
            press(phone, "start");
            phone.until(() -> phone.screen() instanceof MyRank, 1500);
            phone.frames(60);
            phone.key(Input.Keys.BACK);
            phone.frames(30);
            assertTrue("the pause panel", phone.on(() -> phone.find("go") != null && phone.find("menu") != null));
        });
    }
}
