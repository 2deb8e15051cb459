package com.selrelio.gdxgame.core.assets;

import static com.selrelio.gdxgame.PhoneSteps.closeGift;
import static com.selrelio.gdxgame.PhoneSteps.open;
import static com.selrelio.gdxgame.PhoneSteps.returningPlayer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyGamePrepareScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPropScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The asset tables the code reads by index (each screen's own test opens it with the files it
 * loads): the UI effects the code asks for by index are the ones its call sites name, a digit
 * strip reads right in a call that passes fewer extra characters than the strip has, and the
 * pre-level dialog (from an older image table, remapped) draws the item dialog's buttons and its
 * own digit strips.
 */
@RunWith(RobolectricTestRunner.class)
public class UiArtTest {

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
    public void screensDrawTheArtTheirTablesName() throws Exception {
        Phone.play(phone -> {
            returningPlayer(phone, 6); // five levels cleared: the endless gate is open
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
            });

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
            open(phone, "rank0", MyGamePrepareScreen.class);
            assertArrayEquals("the pre-level dialog's buttons", itemDialog, phone.on(() -> regions(phone, buttons)));
            assertEquals("rank and score strips", 2, (int) phone.on(() -> rankStrips(phone.stage().getRoot())));
        });
    }
}
