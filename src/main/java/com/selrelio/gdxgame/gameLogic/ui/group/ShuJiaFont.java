/*
 * Shows a reward panel for collected characters. It has a dimming overlay, a close button and a
 * clipped, draggable list of seven reward rows. Each row shows the required icons, a diamond
 * amount and a claim flag. Whether a row can be claimed is read from the counts in
 * `MyData.gameData.getFontShujia()`. Claiming adds diamonds, lowers those counts and raises the
 * font reward total. The panel then rebuilds itself by removing itself and adding a new
 * `ShuJiaFont` to the top layer. The static `shujiafontY` carries the list's scroll offset across
 * that rebuild, and `exit` resets it to 0.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

/**
 * 描述：集字商店
 */
public class ShuJiaFont extends MyGroup {
    GShapeSprite mengban;
    Group group2;
    /**
     * Static so the scroll position survives the panel being removed and recreated after each
     * claim.
     */
    public static float shujiafontY;

    @Override
    public void init() {
        mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);
        // A touchable full-screen overlay is hit by touches that miss the panel's controls,
        // keeping them from reaching actors behind the panel.
        mengban.setTouchable(Touchable.enabled);
        addActor(mengban);
        MyImgButton close = new MyImgButton(41, 645, 85, "close", 4);
        close.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                // Close removes the panel but leaves `shujiafontY` as it is. Only `exit` zeroes
                // it.
                mengban.remove();
                mengban.clear();
                remove();
                clear();

            }
        });

        MyImage xuanzhong = new MyImage(448, 424, 228, 4);
        MyImage zucaibj = new MyImage(533, 424, 88, 4);

        Group tiaoqiugroup1 = new Group();
        tiaoqiugroup1.addActor(xuanzhong);
        tiaoqiugroup1.addActor(zucaibj);

        GClipGroup clipGroup = new GClipGroup();
        // Only the window x 134–694, y 118–385 is drawn. The seven rows reach y 536, so the lower
        // rows are reached by dragging.
        clipGroup.setClip(134, 118, 560, 267);


        group2 = new Group();
        clipGroup.addActor(group2);
        // A transparent 848×848 touchable backing gives the drag listener a surface to catch
        // touches in the gaps between rows.
        Actor ac = new Actor();
        ac.setTouchable(Touchable.enabled);
        ac.setBounds(0, 0, 848, 848);
        group2.addActor(ac);

        // Restores the scroll offset saved before the last rebuild, or 0 after `exit`.
        group2.setPosition(0, shujiafontY);

        // The reward amounts here must match the increments in `removeFont` and the index checks
        // in `judgeCanGet` for the same step. Rows 4–6 combine the icons and counts of rows 0–3.
        addbar(30, new int[]{534}, 0, group2);
        addbar(30, new int[]{535}, 1, group2);
        addbar(50, new int[]{365}, 2, group2);
        addbar(50, new int[]{366}, 3, group2);
        addbar(80, new int[]{534, 535}, 4, group2);
        addbar(120, new int[]{365, 366}, 5, group2);
        addbar(300, new int[]{534, 535, 365, 366}, 6, group2);

        group2.addListener(MyUItools.getMoveListener(group2, 654, 435, 5, false));

        addActor(tiaoqiugroup1);
        addActor(clipGroup);
        addActor(close);
    }

    /**
     * Lays out one row 70 units above the previous one. For example, step 3 puts the frame at y
     * 326, icons at y 337 and the amount and flag at y 360. Icons step 45 along x, so four icons
     * sit at 202, 247, 292 and 337.
     */
    private void addbar(final int rewardNum, int[] testureids, final int step, Group group) {
        MyImage kuang = new MyImage(364, 173, step * 70 + 116, 0);
        kuang.setTouchable(Touchable.enabled);
        group.addActor(kuang);
        for (int i = 0; i < testureids.length; i++) {
            MyImage zucai = new MyImage(testureids[i], i * 45 + 202, step * 70 + 127, 0);
            group.addActor(zucai);
        }

        GNumSprite gnum = new GNumSprite(MyAssetsTools.getRegion(362), "X" + rewardNum, "X", 0, 4);
        gnum.setPosition(512, step * 70 + 150);
        // `canGet` is captured when the row is built and never refreshed. After a claim, the panel
        // is rebuilt so every row is re-evaluated against the new counts.
        final boolean canGet = judgeCanGet(step);
        MyImgButton flag;
        if (!canGet) {
            flag = new MyImgButton(360, 585, step * 70 + 150, "", 4);
        } else {
            flag = new MyImgButton(359, 585, step * 70 + 150, "", 4);
        }
        // A centred origin makes any scaling or rotation of the flag pivot on its middle.
        flag.setOrigin(flag.getWidth() / 2, flag.getHeight() / 2);
        flag.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                // Both branches end by saving the scroll offset and rebuilding the panel, so a
                // failed tap also recreates it.
                if (!canGet) {
                    MyHit.hint("还没收集到这个字哦~~",
                            new Color(Color.WHITE), 25);
                } else {
                    MyData.gameData.addDiamond(rewardNum);
                    removeFont(step);
                    MyHit.hint(
                            "恭喜：获得" + rewardNum + "勾玉!",
                            new Color(Color.WHITE), 25);
                }
                // The offset must be read before `remove()` so the replacement panel opens at the
                // same scroll position.
                shujiafontY = group2.getY();
                mengban.remove();
                remove();
                GStage.addToLayer(GLayer.top, new ShuJiaFont());
            }

        });

        group.addActor(gnum);
        group.addActor(flag);

    }

    /**
     * Rows 0–3 each need one count above zero. Row 4 needs counts 0 and 1, row 5 counts 2 and 3,
     * and row 6 all four. Any other step is never claimable.
     */
    private boolean judgeCanGet(int step) {
        int data[] = MyData.gameData.getFontShujia();
        switch (step) {
            case 0:
                if (data[0] > 0) return true;
                break;
            case 1:
                if (data[1] > 0) return true;
                break;
            case 2:
                if (data[2] > 0) return true;
                break;
            case 3:
                if (data[3] > 0) return true;
                break;
            case 4:
                if (data[0] > 0 && data[1] > 0) return true;
                break;
            case 5:
                if (data[2] > 0 && data[3] > 0) return true;
                break;
            case 6:
                if (data[0] > 0 && data[1] > 0 && data[2] > 0 && data[3] > 0) return true;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Decrements exactly the counts that `judgeCanGet` tested for the step, and adds the same
     * amount as that row's `rewardNum`. A count of 1 drops to 0, so the row shows as unclaimable
     * after the rebuild.
     */
    private void removeFont(int step) {
        switch (step) {
            case 0:
                MyData.gameData.getFontShujia()[0]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 30);
                break;
            case 1:
                MyData.gameData.getFontShujia()[1]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 30);
                break;
            case 2:
                MyData.gameData.getFontShujia()[2]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 50);
                break;
            case 3:
                MyData.gameData.getFontShujia()[3]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 50);
                break;
            case 4:
                MyData.gameData.getFontShujia()[0]--;
                MyData.gameData.getFontShujia()[1]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 80);
                break;
            case 5:
                MyData.gameData.getFontShujia()[2]--;
                MyData.gameData.getFontShujia()[3]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 120);
                break;
            case 6:
                MyData.gameData.getFontShujia()[0]--;
                MyData.gameData.getFontShujia()[1]--;
                MyData.gameData.getFontShujia()[2]--;
                MyData.gameData.getFontShujia()[3]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 300);
                break;
            default:
                break;
        }
    }

    @Override
    public void exit() {
        // Clears the saved scroll so the next fresh panel starts at the top of the list.
        shujiafontY = 0;
    }
}
