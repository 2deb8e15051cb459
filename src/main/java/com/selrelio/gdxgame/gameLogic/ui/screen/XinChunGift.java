/*
 * Gift popup. A dimming full-screen rectangle sits under a group that holds a background image, a
 * packet image and a get button, and the group scales up from zero when created. Releasing the get
 * button adds the rewards to MyData.gameData, fades the dimmer, and fades and shrinks the group.
 * After that a hint lists the rewards and the popup removes and clears itself.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;

/**
 * 新春送礼
 */
public class XinChunGift extends Group {
	
	public XinChunGift() {
		init();
	}
	
	public void init() {
		
		final GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		
		final Group group = new Group();
		// The origin is the centre of the 848 by 480 area, so the 0.3 second pop-in grows from the
		// middle.
		group.setOrigin(424, 240);
		group.setScale(0);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		MyImage bg = new MyImage(MyAssetsTools.getRegion(448), 424, 225, 4);
		MyImage hongbao = new MyImage(585, 429, 193, 4, Touchable.enabled);
		MyImgButton getbtn = new MyImgButton(85, 600, 423, "get", 4);
		getbtn.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				// Returning true claims the touch, which libGDX requires before it delivers
				// touchUp.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Sets the HDLB flag and adds one shield, 1000 gold and 50 diamond, matching the
				// hint text below.
				MyData.gameData.setGetHDLB(true);
				MyData.gameData.addItemShield(1);
				MyData.gameData.addGold(1000);
				MyData.gameData.addDiamond(50);
				mengban.addAction(Actions.alpha(0, 0.3f));
				Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					
					@Override
					public boolean run(float delta, Actor actor) {
						group.setVisible(false);
						MyHit.hint("获得：50勾玉，1000金币，1护盾", Color.WHITE, 25);
						XinChunGift.this.remove();
						XinChunGift.this.clear();
						return true;
					}
				});
				
				ScaleToAction act = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
				AlphaAction act2 = Actions.alpha(0, 0.3f);
				
				// The alpha and the scale both last 0.3 seconds and run in parallel; the cleanup
				// action comes after the scale in the sequence, so removal happens once the shrink
				// ends.
				group.addAction(Actions.parallel(act2, Actions.sequence(act, action)));
			}
		});
		group.addActor(bg);
		group.addActor(hongbao);
		group.addActor(getbtn);
		addActor(mengban);
		addActor(group);
		
		
	}
	
}
