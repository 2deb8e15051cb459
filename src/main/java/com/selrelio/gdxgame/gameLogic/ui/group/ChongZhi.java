/*
 * A recharge rebate panel shown over a full-screen mask. It lists four scrollable tiers for total
 * spending of 30, 50, 80 and 120, each with reward icons and a button whose image shows not
 * reached, claimable or claimed. Tapping a button either shows a hint or grants the tier's reward
 * once, guarded by the getFanliGet flags. After any tap the panel removes itself and adds a fresh
 * ChongZhi to the top layer. The static chongzhiY carries the scroll offset across that rebuild,
 * so the list reopens where it was. The close button removes the mask and panel without
 * rebuilding.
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

public class ChongZhi extends MyGroup {
    // 可滑动的充值档次容器
    Group group2;
    /**
     * It is static so it outlives the instance. It starts at 0 and is read in init when the next
     * panel is built.
     */
    public static float chongzhiY;
    /**
     * Touchable, so touches cannot reach layers below. It is removed separately on both close and
     * rebuild.
     */
    GShapeSprite mengban;

    //添加实物
    private void addReward(int index) {
        // The index matches the tier passed by addbar, 0 to 3 for 30, 50, 80 and 120. Each case
        // grants its goods, marks that tier claimed and shows a hint. Any other index does
        // nothing.
        switch (index) {
            case 0:
                MyData.gameData.addGold(5000);
                MyData.gameData.getFanliGet()[0] = true;
                MyHit.hint("获得5000金币~~", new Color(Color.WHITE), 25);
                break;
            case 1:
                MyData.gameData.addGold(5000);
                MyData.gameData.addDiamond(100);
                MyData.gameData.getFanliGet()[1] = true;
                MyHit.hint("获得5000金币、100勾玉~~", new Color(Color.WHITE), 25);
                break;
            case 2:
                MyData.gameData.addGold(5000);
                MyData.gameData.addDiamond(200);
                MyData.gameData.addItemShield(5);
                MyData.gameData.addItemDeathFly(5);
                MyData.gameData.getFanliGet()[2] = true;
                MyHit.hint("获得5000金币、200勾玉、5个护盾、5个终极冲刺~~",
                        new Color(Color.WHITE), 25);
                break;
            case 3:
                // Tier 3 unlocks role 3 if it is not yet owned, otherwise it gives 400 diamonds
                // instead. The tier is marked claimed either way.
                if (MyData.gameData.getRolePurchased()[3] == false) {
                    MyData.gameData.getRolePurchased()[3] = true;
                    MyHit.hint("获得金蛇夫人~~", new Color(Color.WHITE), 25);
                } else {
                    MyData.gameData.addDiamond(400);
                    MyHit.hint("已有金蛇夫人~~获得400勾玉~~",
                            new Color(Color.WHITE), 25);
                }
                MyData.gameData.getFanliGet()[3] = true;
                break;
        }
    }

    // 条
    private void addbar(final int indexs, int rmb, Group group) {
        boolean canGet = false;// 能否领取
        // Rows are stacked 70 units apart, so the tier 0 bar sits at y 116 and tier 3 at 326. The
        // amount, icons and button use the same step from their own bases of 147, 120 and 150.
        MyImage bar = new MyImage(367, 173, 70 * indexs + 116, 0);// 底条
        // Touchable bars and icons let drags that start on them bubble up to the move listener on
        // group2.
        bar.setTouchable(Touchable.enabled);
        GNumSprite allrmb = new GNumSprite(
                MyAssetsTools.getRegion(363), rmb, "",
                -2, 4);
        allrmb.setTouchable(Touchable.enabled);
        allrmb.setPosition(264, 70 * indexs + 147);
        group.addActor(bar);
        group.addActor(allrmb);
        switch (indexs) {
            case 0:
                MyImage item30 = new MyImage(368, 320,
                        70 * indexs + 120, 0);// 30块钱时候的物品
                group.addActor(item30);
                item30.setTouchable(Touchable.enabled);
                break;
            case 1:
                MyImage item50 = new MyImage(368, 320,
                        70 * indexs + 120, 0);
                MyImage sg = new MyImage(369, 380, 70 * indexs + 120, 0);// 50块钱时候的物品
                group.addActor(item50);
                group.addActor(sg);
                item50.setTouchable(Touchable.enabled);
                sg.setTouchable(Touchable.enabled);
                break;
            case 2:
                MyImage item80 = new MyImage(368, 320,
                        70 * indexs + 120, 0);
                MyImage item80_2 = new MyImage(370, 380,
                        70 * indexs + 120, 0);// 80块钱时候的物品
                MyImage item80_3 = new MyImage(371, 435,
                        70 * indexs + 120, 0);// 80块钱时候的物品
                MyImage item80_4 = new MyImage(372, 490,
                        70 * indexs + 120, 0);// 80块钱时候的物品
                group.addActor(item80);
                group.addActor(item80_2);
                group.addActor(item80_3);
                group.addActor(item80_4);
                item80.setTouchable(Touchable.enabled);
                item80_2.setTouchable(Touchable.enabled);
                item80_3.setTouchable(Touchable.enabled);
                item80_4.setTouchable(Touchable.enabled);
                break;
            case 3:
                MyImage jsm = new MyImage(373, 320,
                        70 * indexs + 120, 0);
                group.addActor(jsm);
                jsm.setTouchable(Touchable.enabled);
                break;
        }

        // Compares total spending with this tier's amount, so having spent exactly 50 unlocks
        // tiers 0 and 1.
        if (MyData.gameData.getSpendRMB() >= rmb) {// 花费金钱
            canGet = true;
        }

        MyImgButton btn = null;

        // Three button images: 360 when the amount is not reached, 359 when claimable and
        // unclaimed, 361 when already claimed.
        if (canGet == false) {// 条件是否达到
            btn = new MyImgButton(360, 585, 70 * indexs + 150, "", 4);
        } else {
            if (!MyData.gameData.getFanliGet()[indexs]) {
                btn = new MyImgButton(359, 585, 70 * indexs + 150, "", 4);
            } else {
                btn = new MyImgButton(361, 585, 70 * indexs + 150, "", 4);
            }
        }
        btn.setOrigin(btn.getWidth() / 2, btn.getHeight() / 2);
        // canGet is fixed when the panel is built. That is why the panel is rebuilt after every
        // tap, so buttons pick up new state.
        final boolean CANGET = canGet;

        btn.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                if (CANGET == false) {
                    MyHit.hint("还没达到要求哦~~", new Color(Color.WHITE), 25);
                } else { // 领取实物
                    // The claimed flag is read at tap time, so a tier that is already claimed only
                    // shows a hint.
                    if (MyData.gameData.getFanliGet()[indexs] == false) {
                        ChongZhi.this.addReward(indexs);
                    } else {
                        MyHit.hint("已领取", new Color(Color.WHITE), 25);
                    }
                }
                // Every tap, even one that only hints, saves the scroll offset, removes the mask
                // and this panel, and adds a new one built from the updated flags.
                chongzhiY = ChongZhi.this.group2.getY();// 记录位置
                ChongZhi.this.mengban.remove();// 消除蒙板
                ChongZhi.this.remove();// 消失
                GStage.addToLayer(GLayer.top, new ChongZhi());// 刷新
            }
        });
        group.addActor(btn);
    }

    @Override
    public void init() {
        mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);
        mengban.setTouchable(Touchable.enabled);
        addActor(mengban);

        MyImgButton closebtn = new MyImgButton(41, 645, 85, "close", 4);
        closebtn.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                // Closing does not store chongzhiY, so the next panel opens at the offset saved by
                // the last tier tap.
                ChongZhi.this.mengban.clear();
                ChongZhi.this.mengban.remove();
                ChongZhi.this.clear();
                ChongZhi.this.remove();
            }
        });

        MyImage chongzhiPanel = new MyImage(448, 424, 228, 4);
        MyImage chongzhiPanelBK = new MyImage(536, 420, 88, 4);
        Group group1 = new Group();
        group1.addActor(chongzhiPanel);
        group1.addActor(chongzhiPanelBK);

        GClipGroup clipGroup = new GClipGroup();
        // Only the 560 by 267 window at (134, 118) shows group2, and rows scrolled outside it are
        // clipped.
        clipGroup.setClip(134, 118, 560, 267);
        group2 = new Group();
        group2.setPosition(0, chongzhiY);
        clipGroup.addActor(group2);
        // An invisible 848 by 848 touchable actor gives group2 a large hit area, so drags over
        // empty space between rows still reach its move listener.
        Actor actor = new Actor();
        actor.setTouchable(Touchable.enabled);
        actor.setBounds(0, 0, 848, 848);
        group2.addActor(actor);

        addbar(0, 30, group2);
        addbar(1, 50, group2);
        addbar(2, 80, group2);
        addbar(3, 120, group2);

        group2.addListener(MyUItools.getMoveListener(group2, 380, 377, 5,
                false));
        // Children are added in this order so the close button draws above the clipped list.
        addActor(group1);
        addActor(clipGroup);
        addActor(closebtn);

    }

    @Override
    public void exit() {
    }
}
