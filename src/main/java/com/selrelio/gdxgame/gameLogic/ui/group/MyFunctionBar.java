/*
 * Builds the main menu's function bar. A left column of buttons, with ad reward buttons shown only
 * under some conditions, slides in 100 units while growing from zero scale, each button a little
 * later than the one before. Gift pack buttons slide in 185 units from the right. An animated
 * Spine gift button comes with an invisible touch area, and a start game button rises from below.
 * act keeps particle effects glued to their buttons each frame, and exitAction plays the entrance
 * moves in reverse. Which buttons appear depends on GameSpecial flags, ad view counts and saved
 * game data.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;

/**
 * 功能条
 */
public class MyFunctionBar extends MyGroup {
	/**
	 * These are static, so they are shared by every instance and replaced each time initButtons
	 * runs.
	 */
	public static SpineActor button_xiangyaolb;  
	public  static Actor actor_xiangyaolb;  
	
	
	private ArrayList<MyImgButton> list_leftButton;
	private ArrayList<MyImgButton> list_addLibao;
	private ArrayList<SpineActor> list_rightButton;
	private GParticleSprite particle_magic;
	private GParticleSprite particle_cornucopia;
	private GParticleSprite particle_start;
	@Override
	public void act(float delta) {
		// Each non-null particle is moved and scaled to match the button that findActor locates by
		// name. The named buttons must already be children of this group when act runs.
		if (particle_cornucopia!=null) {
			particle_cornucopia.setPosition(findActor("cornucopia").getX(), findActor("cornucopia").getY());
			particle_cornucopia.setScale(findActor("cornucopia").getScaleX());
		}
		if (particle_magic!=null) {
			particle_magic.setPosition(findActor("treasure").getX(), findActor("treasure").getY());
			particle_magic.setScale(findActor("treasure").getScaleX());
		}
		if (particle_start!=null) {
			particle_start.setPosition(findActor("startgame").getX(), findActor("startgame").getY());
			particle_start.setScale(findActor("startgame").getScaleX());
		}
		super.act(delta);
	}



	@Override
	public void exit() {
		
	}

	/**
	 * 退出功能条动画
	 */
	public void exitAction(){
		
        // Durations grow by 0.1 seconds per index (0.2, 0.3, 0.4 and so on), so lower buttons
        // finish later. Each left button moves back 100 and shrinks to zero, undoing its entrance.
        for (int i = 0; i < list_leftButton.size(); i++) {
        	MyImgButton imgButton=list_leftButton.get(i);
        	imgButton.addAction(Actions.moveBy(-100, 0, i*0.1f+0.2f, Interpolation.swingIn));
        	imgButton.addAction(Actions.scaleTo(0, 0, i*0.1f+0.2f, Interpolation.swingIn));
		}
        for (int i = 0; i < list_addLibao.size(); i++) {
        	MyImgButton imgButton=list_addLibao.get(i);
        	// Gift packs slide right 185 to undo the -185 entrance move.
        	imgButton.addAction(Actions.moveBy(185, 0, i*0.1f+0.3f, Interpolation.swingIn));
		}
           
        for (int i = 0; i < list_rightButton.size(); i++) {
        	SpineActor imgButton=list_rightButton.get(i);
        	
        	imgButton.addAction(Actions.moveBy(100, 0, i*0.1f+0.3f, Interpolation.swingIn));
        	imgButton.addAction(Actions.scaleTo(0, 0, i*0.1f+0.3f, Interpolation.swingIn));
		}
         
        // The start button drops 480, undoing its rise in initButtons.
        findActor("startgame").addAction(Actions.moveBy(0, -480, 0.6f,Interpolation.pow3In));
    }
	
	@Override
	public void init() {
		initButtons();
	}
	private void initButtons() {
		list_leftButton = new ArrayList<>();
		list_addLibao = new ArrayList<>();
		list_rightButton = new ArrayList<>();
		// Left buttons start at x -45, so the +100 entrance move brings them to x 55. The string
		// argument is the name that findActor looks up in act and exitAction.
		MyImgButton button_daily = new MyImgButton(MyAssetsTools.getRegion(544), -45, 110, "character",4);
        MyImgButton button_leiji = new MyImgButton(MyAssetsTools.getRegion(545), -45, 190, "pet",4);
        MyImgButton button_keSheng = new MyImgButton(MyAssetsTools.getRegion(546), -45, 270, "mount",4);
      //特效
      	GEffectGroup effectGroup=new GEffectGroup();
      MyImgButton button_cornucopia = new MyImgButton(MyAssetsTools.getRegion(548), -45, 360, "cornucopia",4);//补给
      	// The particle is created at the button's starting spot; act then keeps it on the button
      	// while the button moves.
      	particle_cornucopia=MyParticleTools.getUIp(9).create(button_cornucopia.getX(), button_cornucopia.getY(), effectGroup);
      MyImgButton button_diamond = new MyImgButton(MyAssetsTools.getRegion(25), 30, 105, "adDiam",4);
      MyImgButton button_gold = new MyImgButton(MyAssetsTools.getRegion(26), 30, 190, "adGold",4);
      MyImgButton button_pow = new MyImgButton(MyAssetsTools.getRegion(27), 30, 275, "adPower",4);
      button_diamond.standOut(1.1f);
      button_pow.standOut(1.1f);
      button_gold.standOut(1.1f);
        
        
        MyImgButton button_jueseLb = new MyImgButton(MyAssetsTools.getRegion(547), 980, 110, "juesedalibao",4);//角色礼包
        MyImgButton button_huolilb = new MyImgButton(MyAssetsTools.getRegion(279), 980, 180, "huolilb",4);
        MyImgButton button_changwanlb = new MyImgButton(MyAssetsTools.getRegion(281), 980, 260, "changwanlb",4);
        MyImgButton button_zhizunlb = new MyImgButton(MyAssetsTools.getRegion(280), 980, 340, "zhizunlb",4);
       
		MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(553), 985, 306, "customer",4);//客服中心
        button_treasure.setOrigin(button_treasure.getWidth() / 2, button_treasure.getWidth() / 2);
        button_treasure.addAction(Actions.moveBy(-185, 0, 0.3f,Interpolation.swingOut));
        
        list_leftButton.add(button_daily);
        //是版号则不添加精灵按钮
        if(!GameSpecial.isBANHAO){
            list_leftButton.add(button_leiji);
        }
        list_leftButton.add(button_keSheng);
        list_leftButton.add(button_cornucopia);
        
        // Ad buttons join the animation list only when isNoAandBestirAd holds and fewer than 3
        // views are recorded. The same checks are repeated further down, so the animated buttons
        // and the added buttons stay in step.
        if(MyUITools.isNoAandBestirAd()&&MyData.adRecord.getAdDiam()<3){
        	list_leftButton.add(button_diamond);
        }
        if(MyUITools.isNoAandBestirAd()&&MyData.adRecord.getAdGold()<3){
        	list_leftButton.add(button_gold);
        }
        if(MyUITools.isNoAandBestirAd()&&MyData.adRecord.getAdPower()<3){
        	list_leftButton.add(button_pow);
        }
        
        // Each left button starts at zero scale and then moves and grows together over i*0.1+0.2
        // seconds. With four buttons the durations are 0.2, 0.3, 0.4 and 0.5.
        for (int i = 0; i < list_leftButton.size(); i++) {
        	MyImgButton imgButton=list_leftButton.get(i);
        	imgButton.setOrigin(imgButton.getWidth() / 2, imgButton.getWidth() / 2);
        	imgButton.setScale(0);
		
        	imgButton.addAction(Actions.parallel(Actions.moveBy(100, 0, i*0.1f+0.2f, Interpolation.swingOut),
        			Actions.scaleTo(1, 1,  i*0.1f+0.2f, Interpolation.swingOut)));
		}
        
        // The Spine gift button loops its "animation" track, and actor_xiangyaolb is a plain actor
        // named "tiyanlb" with fixed bounds that serves as its touch area.
        button_xiangyaolb=new SpineActor("TYLB");
        button_xiangyaolb.setPosition(898, 430);
        button_xiangyaolb.setAnimation(0, "animation", true);
        actor_xiangyaolb=new Actor();
        actor_xiangyaolb.setBounds(755, 384, 93, 82);
        actor_xiangyaolb.setName("tiyanlb");
        list_rightButton.add(button_xiangyaolb);
        
        for (int i = 0; i < list_rightButton.size(); i++) {
        	SpineActor imgButton=list_rightButton.get(i);
        	imgButton.setOrigin(imgButton.getWidth() / 2, imgButton.getWidth() / 2);
        	imgButton.setScale(0);
		
        	imgButton.addAction(Actions.parallel(Actions.moveBy(-100, 0, i*0.1f+0.3f, Interpolation.swingOut),
        			Actions.scaleTo(1, 1,  i*0.1f+0.3f, Interpolation.swingOut)));
		}
        
		// With isAddLB the three extra packs are animated, but they are added to the group only
		// when isNoSdk is also false, further down.
		if(GameSpecial.isAddLB){
			list_addLibao.add(button_huolilb);
			list_addLibao.add(button_changwanlb);
			list_addLibao.add(button_zhizunlb);
		}
		list_addLibao.add(button_jueseLb);
		
        int i=0;
        // The post-increment gives the first pack 0.3 seconds, the next 0.4 seconds, and so on.
        for (MyImgButton imgButton : list_addLibao) {
        	imgButton.setOrigin(imgButton.getWidth() / 2, imgButton.getWidth() / 2);
        	imgButton.addAction(Actions.moveBy(-185, 0, i++*0.1f+0.3f, Interpolation.swingOut));
		}
        
		if(GameSpecial.isAddLB&&!GameSpecial.isNoSdk){
			addActor(button_huolilb);
			addActor(button_changwanlb);
			addActor(button_zhizunlb);
		}
		
		// The start button begins at y -46 and rises 480 to end at y 434.
		MyImgButton button_jiaoseliBao = new MyImgButton(MyAssetsTools.getRegion(43), 422, -46, "startgame",4);//开始游戏
		button_jiaoseliBao.setOrigin(button_jiaoseliBao.getWidth() / 2, button_jiaoseliBao.getWidth() / 2);
		button_jiaoseliBao.addAction(Actions.moveBy(0, 480, 0.6f,Interpolation.bounceOut));
		addActor(button_daily);
		addActor(button_leiji);
		addActor(button_keSheng);
		addActor(button_cornucopia);
		if(MyUITools.isNoAandBestirAd()&&MyData.adRecord.getAdDiam()<3){
			addActor(button_diamond);
		}
		if(MyUITools.isNoAandBestirAd()&&MyData.adRecord.getAdGold()<3){
			addActor(button_gold);
		}
		if(MyUITools.isNoAandBestirAd()&&MyData.adRecord.getAdPower()<3){
			addActor(button_pow);
		}
		
		
		// The gift button and its touch area are added only while the saved data says this gift
		// has not been claimed.
		if (!MyData.gameData.isGetTYLB()) {
			addActor(button_xiangyaolb);
			addActor(actor_xiangyaolb);
		}
		// With isNoSdk these actors stay in the group but are hidden.
		if (GameSpecial.isNoSdk) {
			button_cornucopia.setVisible(false);
			button_xiangyaolb.setVisible(false);
			actor_xiangyaolb.setVisible(false);
		}
		addActor(button_jiaoseliBao);
		// The effect group is added after every button, so the particles draw on top of them.
		particle_start=MyParticleTools.getUIp(8).create(button_jiaoseliBao.getX(), button_jiaoseliBao.getY(), effectGroup);
		addActor(effectGroup);
	}

}
