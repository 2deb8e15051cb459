/*
 * Builds and runs the modal gift panels: getGift assembles, for one gift constant, an outer layer
 * (group1) holding a dim backdrop and a scaled panel (group) of images, Spine actors, buttons and
 * an optional price label, chosen by the gift kind and by many GameSpecial, MySwitch and payInter
 * flags. Buttons carry names such as giftBuyczlb, giftCancel or giftX, and one MyInputListener on
 * the panel reads the touched actor's name to send a numbered GMessage, start an ad or close the
 * panel. group and group1 are static, so free, the listener and each new getGift all act on the
 * most recently built panel. The static add methods write each gift's rewards into MyData.gameData
 * and leave a summary in hintText for callers.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.message.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.MyGamePause;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyGift
{
//付费礼包
	
	public static MyGift me;
	
	/**
	 * The constructor sets this true, and getInstance sets it false before touching the holder. On
	 * the first getInstance call the holder's construction runs after that false assignment and
	 * leaves it true. On later calls the holder already exists, so it stays false.
	 */
	public static boolean isNotNew;
	
	/**
	 * Read only when the panel is closed through giftCancel or giftX; when true,
	 * MyGamePause.daojishi is called after free starts the closing animation.
	 */
	public static boolean isGamePause;
	
	/**
	 * Each constant's name is appended to "giftBuy" to name a buy button, and the listener strips
	 * the first seven characters to get it back, so giftBuyhhlb routes as hhlb. Renaming a
	 * constant changes which branch of the listener a button reaches.
	 */
	public enum gift
	{
		xylb, xrlb, czlb, hhlb, jslb, fhlb,scfh,tylb,ydfh,hllb,cwlb,zzlb,jsdlb;
	}
    
	/**
	 * Static so that free and the listener can reach the live panel; each getGift replaces both.
	 * group1 is the outer layer returned to the caller, holding the dim backdrop plus group, and
	 * group is the panel that is scaled in and out.
	 */
	private static Group group,group1;
	
	/**
	 * Recomputed from MyUITools.isNoAandBestirAd at the start of each getGift and read again by
	 * the listeners at touch time; for xrlb and fhlb it switches the panel to its ad variant.
	 */
	private boolean isAd;
	
	/**
	 * Cleared when a panel is built and set when a giftBuy name or the xylb button is released.
	 */
	private boolean isSend;
	
	/**
	 * Becomes true once an fhlb video ad succeeds and stays true on this instance, so later fhlb
	 * panels and taps take the regular path that sends GMessage 9 instead of showing the ad.
	 */
	public boolean isAdFuHuo;
	
	/**
	 * Summary text written by several grant methods and by the fhlb ad success path; it holds
	 * whatever the last writer stored.
	 */
	public static String hintText;
	
	/**
	 * Holder idiom: INSTANCE is created when MyGiftHolder is first initialised, which happens on
	 * the first getInstance call rather than when MyGift itself loads.
	 */
	private static class MyGiftHolder
	{
		private static final MyGift INSTANCE = new MyGift();
	}

	public MyGift()
	{
		isNotNew=true;
		MyGift.me=this;
	}

	/**
	 * Returns the holder's single instance; a direct new MyGift() builds a separate object and
	 * moves me to it.
	 */
	public static final MyGift getInstance()
    {
		isNotNew=false;
        return MyGiftHolder.INSTANCE;
    }

    /**
     * Returns the outer layer, which the caller must add to a stage. It picks images, a Spine
     * actor, buttons and a priceKindId per gift, then replaces buttons per GameSpecial.button,
     * adds children in a fixed order that sets draw order and hit priority, and starts a 0.3 s
     * swingOut scale from 0 to 1. Calling it again before free replaces the static references, so
     * free and the listener then act only on the new panel.
     */
    public Group getGift(gift gifts)
    {
    	isAd = MyUITools.isNoAandBestirAd();
        
    	isSend=false;
        // Locks map movement while the panel is up; the buy and close handlers set it back to
        // true.
        MyNormalMapScreen.isCanMove = false;
        group = new Group();
        group1=new Group();
        // Touches on any child bubble up to this listener, so any named child acts as a button
        // even without a listener of its own.
        group.addListener(new MyInputListener());
        
        // Dim backdrop over the 848x480 virtual screen; it goes into group1 rather than group, so
        // it appears at full size at once while the panel pops in.
        GShapeSprite blackBg = new GShapeSprite();
        blackBg.createRectangle(true, 0, 0, 848, 480);
        blackBg.setColor(MyGamePlayData.mengBanColor);
        
        MyImage back = new MyImage(MyAssetsTools.getRegion(448), 424, 210, 4);
        
        //道具介绍
        MyImage itemImage_center = null;
        MyImage itemImage_right = null;
        MyImage offPrice = null;
        MyImgButton topRight = null;
        MyImgButton button = null;
        MyImgButton button_left = null;
        SpineActor actor = null;
        
        GNumSprite offNum = null;
        
        // Price per priceKindId for the price label. The buy message the listener sends for each
        // gift equals the priceKindId its panel sets: hhlb sets and sends 4, shown as
        // priceKinds[4] = 30, and fhlb sets and sends 9, priced 8. Index 5 is 0.1 when
        // MySwitch.isYiFen is 0 and 0.01 otherwise.
        float[] priceKinds = {2,6,15,25,30,MySwitch.isYiFen==0?0.1f:0.01f,15f,0.1f,2,8,20,10,30,15,21,28,25};

        // Index into roleInset or mountInset picked by the purchase scans below.
        int x = 0;
        
        // Buy cost of the role or mount the scan found, drawn as the badge number.
        int num = 0;
        
        // True only when a scan finds an unpurchased role or mount; the discount badge and its
        // number are built only then.
        boolean found = false;
        
        MyImage titleText = null;
        
        // Stays -1 for gifts without a price. Every path that leaves it at -1 also leaves
        // titleText null, and the price label is built only when titleText is set, so priceKinds
        // is never read at -1.
        int priceKindId = 0;
        
		switch (gifts)
        {
	        // xylb's button is named "", so the panel listener ignores it and only this button's
	        // own listener grants the items and closes the panel.
	        case xylb:
            actor=new SpineActor(MyUITools.roleInset[6]);
        	actor.setFlip(true, false);
        	actor.setPosition(650, 220);
        	
        	actor.setAnimation(0, "animation", true);
        	
        	itemImage_center = new MyImage(MyAssetsTools.getRegion(461), 276, 44, 0);
        	
        	itemImage_right = new MyImage(MyAssetsTools.getRegion(462), 550, 315, 4);
        	
        	button = new MyImgButton(MyAssetsTools.getRegion(85), 555, 420, "", 4);
        	
        	button.addListener(new MyInputListener()
        	{
        		@Override
        		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        		{
        			GSound.playSound(14);
        			// Returning true claims the touch, which is what makes scene2d deliver the
        			// matching touchUp to this listener.
        			return true;
        		}

        		@Override
        		public void touchUp(InputEvent event, float x, float y, int pointer, int button)
        		{
        			isSend=true;
                    MyNormalMapScreen.isCanMove = true;
                    // Fixed grant of 100 gold and one each of death fly, open fly and shield;
                    // addXYLB is not used on this path.
                    MyData.gameData.addGold(100);
                    MyData.gameData.addItemDeathFly(1);
                    MyData.gameData.addItemOpenFly(1);
                    MyData.gameData.addItemShield(1);
                    MyHit.hint("恭喜你获得金币X100，终极冲刺X1，护盾X1,开局冲刺X1", Color.WHITE, 25);

                    // Closes the panel itself rather than through free, then calls ss once both
                    // groups are removed. The GSimpleAction returns true, so it runs once at the
                    // end of the 0.3 s shrink.
                    ScaleToAction m = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                    GSimpleAction g = new GSimpleAction()
                    {
                        @Override
                        public boolean act(float delta)
                        {
                            group.remove();
                            group.clear();
                            group1.remove();
                            group1.clear();
                            ss();
                            return true;
                        }

                    };
                    group.addAction(Actions.sequence(m, g));
        	    }
        	});

            // No price for xylb; titleText stays null, so no price label is built.
            priceKindId=-1;
            break;
            
        	case czlb:

        		// Raised while a czlb panel is built and cleared again by the close handler.
        		MyCoverScreen.isShowCZLB=true;
        		
        		// Both flags must be true for the giftType panels; otherwise the original czlb
        		// panel is shown and the listener sends 3. The listener checks the same two flags
        		// again at touch time.
        		if (!GameSpecial.isAddLB || !GameSpecial.isShowNewLB) {
        			// first role not yet purchased, otherwise the last one
        			for (int i = 0; i < 5; i++)
                    {
                        // Picks the first unpurchased role among indices 0 to 4. x = 4 is written
                        // after each owned role, so if all five are owned x ends at 4 and found
                        // stays false. Example: roles 0 and 1 owned, role 2 not, gives x = 2 and
                        // num = role 2's buy cost.
                        if (!MyData.gameData.getRolePurchased()[i])
                        {
                        	num=MyCharacter.roleData.get(i).getBuyCost();
                            x = i;
                            found = true;
                            break;
                        }
                        x=4;
                    }
            		itemImage_center = new MyImage(MyAssetsTools.getRegion(254), 276, 44, 0);
                    
                    titleText= new MyImage(MyAssetsTools.getRegion(255), 245, 150, 4);
                    
                    // The badge with the chosen role's cost is drawn only when an unpurchased role
                    // exists.
                    if (found) {
                    	offPrice = new MyImage(MyAssetsTools.getRegion(256), 575, 330, 4);

                    	offNum = new GNumSprite(MyAssetsTools.getRegion(271), num, "", -4, 4);
                    	offNum.setPosition(605, 342);
					}
                    
                    button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
                    
                    actor=new SpineActor(MyUITools.roleInset[x]);
                    actor.setPosition(650, 250);
                    
                    actor.setAnimation(0, "animation", true);
                    
                    priceKindId=3;
				}else {    
					// giftType picks one of three designs; cases 0, 1 and 2 reuse the centre and
					// title images of hllb, cwlb and zzlb with priceKindIds 13, 14 and 15, and the
					// listener sends the same three numbers. Any other value sets priceKindId to
					// -1 and builds no button here.
					switch (GameSpecial.giftType)
		            {
		                case 0:
		                    itemImage_center = new MyImage(MyAssetsTools.getRegion(286), 276, 44, 0);
		                    titleText = new MyImage(MyAssetsTools.getRegion(282), 245, 150, 4);
		                    button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                    actor=new SpineActor(MyUITools.roleInset[4]);
		                    actor.setScale(0.8f);
		                    actor.setPosition(640, 245);
		                    actor.setAnimation(0, "animation", true);
		                    priceKindId=13;
		                    break;
		                case 1:
		                	itemImage_center = new MyImage(MyAssetsTools.getRegion(285), 276, 44, 0);
		                	titleText = new MyImage(MyAssetsTools.getRegion(283), 245, 150, 4);
		                	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                	actor=new SpineActor(MyUITools.roleInset[4]);
		                	actor.setScale(0.8f);
		                	actor.setPosition(640, 245);
		                	actor.setAnimation(0, "animation", true);
		                	priceKindId=14;
		                    break;
		                case 2:
		                	itemImage_center = new MyImage(MyAssetsTools.getRegion(287), 276, 44, 0);
		                	titleText = new MyImage(MyAssetsTools.getRegion(284), 245, 150, 4);
		                	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                	actor=new SpineActor(MyUITools.roleInset[4]);
		                	actor.setScale(0.8f);
		                	actor.setPosition(640, 245);
		                	actor.setAnimation(0, "animation", true);
		                	priceKindId=15;
		                    break;
		                default:
		                	priceKindId=-1;
		                	break;
		            }
				}
            	

            break;

            case hhlb:

				if (!GameSpecial.isAddLB || !GameSpecial.isShowNewLB) {
					// first mount not yet purchased, otherwise the last one
					for (int i = 1; i < 3; i++)
                    {
                        // Scans mounts 1 and 2 only, so index 0 is never offered. If both are
                        // owned x falls back to 2 and no badge is shown.
                        if (!MyData.gameData.getMountPurchased()[i])
                        {
                        	num=MyMount.mountData.get(i).getBuyCost();
                            x = i;
                            found = true;
                            break;
                        }
                        x=2;
                    }
					if (found) {
						offPrice = new MyImage(MyAssetsTools.getRegion(264), 575, 330, 4);

						// The mount badge uses image 264 with its number at a different spot and
						// rotated by -17 degrees, unlike the role badge.
						offNum = new GNumSprite(MyAssetsTools.getRegion(271), num, "", -4, 4);
						offNum.setPosition(575, 335);
						offNum.setRotation(-17);
					}
					
                    button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
                    
                    actor=new SpineActor(MyUITools.mountInset[x]);
                    actor.setPosition(600, 250);
                    
                    actor.setAnimation(0, "animation", true);
                    
                    priceKindId=4;
				}else {
					// Same three giftType designs as the czlb branch above.
					switch (GameSpecial.giftType)
		            {
		                case 0:
		                    itemImage_center = new MyImage(MyAssetsTools.getRegion(286), 276, 44, 0);
		                    titleText = new MyImage(MyAssetsTools.getRegion(282), 245, 150, 4);
		                    button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                    actor=new SpineActor(MyUITools.roleInset[4]);
		                    actor.setScale(0.8f);
		                    actor.setPosition(640, 245);
		                    actor.setAnimation(0, "animation", true);
		                    priceKindId=13;
		                    break;
		                case 1:
		                	itemImage_center = new MyImage(MyAssetsTools.getRegion(285), 276, 44, 0);
		                	titleText = new MyImage(MyAssetsTools.getRegion(283), 245, 150, 4);
		                	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                	actor=new SpineActor(MyUITools.roleInset[4]);
		                	actor.setScale(0.8f);
		                	actor.setPosition(640, 245);
		                	actor.setAnimation(0, "animation", true);
		                	priceKindId=14;
		                    break;
		                case 2:
		                	itemImage_center = new MyImage(MyAssetsTools.getRegion(287), 276, 44, 0);
		                	titleText = new MyImage(MyAssetsTools.getRegion(284), 245, 150, 4);
		                	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                	actor=new SpineActor(MyUITools.roleInset[4]);
		                	actor.setScale(0.8f);
		                	actor.setPosition(640, 245);
		                	actor.setAnimation(0, "animation", true);
		                	priceKindId=15;
		                    break;
		                default:
		                	priceKindId=-1;
		                	break;
		            }
				}
            	
                break;

            // jslb has no title image, so it never gets a price label, even when GameSpecial.price
            // is 2.
            case jslb:
            	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
            	actor=new SpineActor(MyUITools.roleInset[5]);
            	actor.setFlipX(true);
            	actor.setScale(0.8f);
            	actor.setPosition(630, 245);
            	actor.setAnimation(0, "animation", true);
            	
            	priceKindId=6;

                break;
 
            case jsdlb:
            	// With the flags not both set, the original design shows. When getAB() is not 0,
            	// the role-9 actor appears only if roles 1 and 2 are both owned, otherwise a
            	// static image is shown instead; with getAB() 0 the actor always shows. addJSDLB
            	// applies the same getAB() test when it sets roles 1 and 2.
            	if (!GameSpecial.isAddLB || !GameSpecial.isShowNewLB) {
					itemImage_center = new MyImage(MyAssetsTools.getRegion(254), 276, 44, 0);
                    if (GMain.payInter.getAB()!=0) {
    					if (MyData.gameData.getRolePurchased()[1]&&MyData.gameData.getRolePurchased()[2]) {
                    		actor = new SpineActor(MyUITools.roleInset[9]);
                        	actor.setPosition(660, 245);
                        	actor.setAnimation(0, "animation", true);
    					}else {
    						itemImage_right = new MyImage(MyAssetsTools.getRegion(253), 640, 250, 4);
    					}
					}else {
						actor = new SpineActor(MyUITools.roleInset[9]);
                    	actor.setPosition(660, 245);
                    	actor.setAnimation(0, "animation", true);
					}
					titleText= new MyImage(MyAssetsTools.getRegion(255), 245, 150, 4);
					button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
                    
					priceKindId=16;
				}else {
					// When isGiftRandom is set, giftType is redrawn from GTools.getRandom(1,2)
					// before use. Because giftType is static, the new value also drives later czlb
					// and hhlb panels and the listener's message choice when this panel's buy is
					// tapped.
					if (GMessage.isGiftRandom) {
						GameSpecial.giftType=GTools.getRandom(1,2);
					}
					switch (GameSpecial.giftType)
		            {
		                case 0:
		                    itemImage_center = new MyImage(MyAssetsTools.getRegion(286), 276, 44, 0);
		                    titleText = new MyImage(MyAssetsTools.getRegion(282), 245, 150, 4);
		                    button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                    actor=new SpineActor(MyUITools.roleInset[4]);
		                    actor.setScale(0.8f);
		                    actor.setPosition(640, 245);
		                    actor.setAnimation(0, "animation", true);
		                    priceKindId=13;
		                    break;
		                case 1:
		                	itemImage_center = new MyImage(MyAssetsTools.getRegion(285), 276, 44, 0);
		                	titleText = new MyImage(MyAssetsTools.getRegion(283), 245, 150, 4);
		                	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                	actor=new SpineActor(MyUITools.roleInset[4]);
		                	actor.setScale(0.8f);
		                	actor.setPosition(640, 245);
		                	actor.setAnimation(0, "animation", true);
		                	priceKindId=14;
		                    break;
		                case 2:
		                	itemImage_center = new MyImage(MyAssetsTools.getRegion(287), 276, 44, 0);
		                	titleText = new MyImage(MyAssetsTools.getRegion(284), 245, 150, 4);
		                	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
		                	// Shows the first of role 3, mount 1 and role 4 that is not yet owned,
		                	// with that item's buy cost on the badge, in the same order
		                	// addZHIZUNLB grants them. When all three are owned, or getAB() is 0,
		                	// role 1 is shown without a badge.
		                	boolean haveRoleTwo = MyData.gameData.getRolePurchased()[3];
		            		boolean haveMount1 = MyData.gameData.getMountPurchased()[1];
		            		boolean haveRoleThree = MyData.gameData.getRolePurchased()[4];
		            		if (GMain.payInter.getAB()!=0) {
		            			if (haveRoleTwo) {
									if (haveMount1) {
										if (haveRoleThree) {
											actor=new SpineActor(MyUITools.roleInset[1]);
						                	actor.setScale(0.8f);
						                	actor.setPosition(640, 245);
						                	actor.setAnimation(0, "animation", true);
						                	priceKindId=15;
										}else {
											actor=new SpineActor(MyUITools.roleInset[4]);
						                	actor.setScale(0.8f);
						                	actor.setPosition(640, 245);
						                	actor.setAnimation(0, "animation", true);
						                	offPrice = new MyImage(MyAssetsTools.getRegion(256), 575, 330, 4);
						                	offNum = new GNumSprite(MyAssetsTools.getRegion(271), MyCharacter.roleData.get(4).getBuyCost(), "", -4, 4);
						                	offNum.setPosition(605, 342);
						                	priceKindId=15;
										}
									}else {
										actor=new SpineActor(MyUITools.mountInset[1]);
					                	actor.setPosition(680, 250);
					                	actor.setAnimation(0, "animation", true);
					                	offPrice = new MyImage(MyAssetsTools.getRegion(264), 575, 330, 4);
	                					offNum = new GNumSprite(MyAssetsTools.getRegion(271), MyMount.mountData.get(1).getBuyCost(), "", -4, 4);
	                					offNum.setPosition(580, 346);
	                					priceKindId=15;
									}
								}else {
									actor=new SpineActor(MyUITools.roleInset[3]);
				                	actor.setScale(0.8f);
				                	actor.setPosition(640, 245);
				                	actor.setAnimation(0, "animation", true);
				                	offPrice = new MyImage(MyAssetsTools.getRegion(256), 575, 330, 4);
				                	offNum = new GNumSprite(MyAssetsTools.getRegion(271), MyCharacter.roleData.get(3).getBuyCost(), "", -4, 4);
				                	offNum.setPosition(605, 342);
				                	priceKindId=15;
								}
							}else {
								actor=new SpineActor(MyUITools.roleInset[1]);
			                	actor.setScale(0.8f);
			                	actor.setPosition(640, 245);
			                	actor.setAnimation(0, "animation", true);
			                	priceKindId=15;
							}
		                	
		                    break;
		                default:
		                	priceKindId=-1;
		                	break;
		            }
				}
                break;

            // The ad variant applies when isAd is true and no fhlb ad has succeeded yet: the title
            // is hidden and, with priceBlur 0, the discount image is replaced by a touchable image
            // named giftCancel near the bottom, which closes the panel through the listener.
            case fhlb://复活礼包

            	itemImage_center = new MyImage(MyAssetsTools.getRegion(265), 276, 44, 0);
            	
            	titleText= new MyImage(MyAssetsTools.getRegion(266), 245, 150, 4);
            	
            	offPrice = new MyImage(MyAssetsTools.getRegion(267), 545, 325, 4);
            	
            	if (isAd && !isAdFuHuo) {
            		titleText.setVisible(false);
            		if (GameSpecial.priceBlur==0) {
            			offPrice = new MyImage(MyAssetsTools.getRegion(302), 550, 470, 5);
            			offPrice.setTouchable(Touchable.enabled);
            			offPrice.setName("giftCancel");
					}
				}
            	
            	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
            	
            	actor=new SpineActor(MyUITools.roleInset[9]);
            	actor.setPosition(620, 250);
            	
            	actor.setAnimation(0, "animation", true);
            	
            	priceKindId=9;
            	
                break;

            // scfh and ydfh differ from fhlb only in images, actor and priceKindId; all three get
            // their final buttons from the revive block after the switch.
            case scfh:

            	itemImage_center = new MyImage(MyAssetsTools.getRegion(257), 276, 44, 0);
            	
            	titleText= new MyImage(MyAssetsTools.getRegion(258), 245, 150, 4);
            	
            	offPrice = new MyImage(MyAssetsTools.getRegion(267), 530, 295, 4);
            	
            	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
            	
            	actor=new SpineActor(MyUITools.roleInset[7]);
            	actor.setPosition(630, 240);
            	
            	actor.setAnimation(0, "animation", true);
            	
            	priceKindId=7;
            	
                break;
            case ydfh:
            	itemImage_center = new MyImage(MyAssetsTools.getRegion(275), 276, 44, 0);
            	
            	titleText= new MyImage(MyAssetsTools.getRegion(276), 245, 150, 4);
            	
            	offPrice = new MyImage(MyAssetsTools.getRegion(267), 545, 325, 4);
            	
            	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
            	
            	actor=new SpineActor(MyUITools.roleInset[8]);
            	actor.setPosition(630, 220);
            	
            	actor.setAnimation(0, "animation", true);
				priceKindId=8;
            break;
            case tylb:
            	itemImage_center = new MyImage(MyAssetsTools.getRegion(269), 276, 44, 0);
            	
            	// The title image depends on MySwitch.isYiFen, the same switch that sets
            	// priceKinds[5], which this gift uses.
            	titleText= new MyImage(MyAssetsTools.getRegion(MySwitch.isYiFen==0?258:270), 245, 150, 4);
            	
            	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
            	actor=new SpineActor(MyUITools.roleInset[6]);
            	actor.setScale(0.8f);
            	actor.setPosition(600, 260);
            	actor.setAnimation(0, "animation", true);
            	
            	priceKindId=5;
            break;
            case xrlb:
            	
            	itemImage_center = new MyImage(MyAssetsTools.getRegion(527), 276, 44, 0);
            	
            	// In the ad variant the main button shows one of two images chosen by
            	// GameSpecial.videoOrInters and is named "", so the panel listener ignores it;
            	// topRight grants the base reward directly and closes. Without ads the button is
            	// named giftBuyxrlb, so the panel listener also handles its touchUp.
            	if (isAd) {
                    button = new MyImgButton(MyAssetsTools.getRegion(!GameSpecial.videoOrInters ? 289 : 306), 555, 420, "", 4);
                    
                    itemImage_right = new MyImage(MyAssetsTools.getRegion(290), 550, 315, 4);
                    
                    topRight = new MyImgButton(MyAssetsTools.getRegion(261), 670, 44, "", 4);
    	           	
    	          	topRight.addListener(new MyInputListener()
                    {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                        {
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                        {
                        	MyHit.hint("恭喜你获得钻石X50，金币X1000，护盾X1", Color.WHITE, 25);
				        	addHDLB();
				        	MyNormalMapScreen.isCanMove = true;
				        	free();
                        }
                    });
                	

				}else {
					button = new MyImgButton(MyAssetsTools.getRegion(85), 555, 420, "giftBuy"+gifts, 4);
				}
            	
    	        button.addListener(new MyInputListener()
                {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                    {
                    	// isAd is read at touch time. The interstitial success path grants twice
                    	// the base amounts of addHDLB (2 shields, 2000 gold, 100 diamonds instead
                    	// of 1, 1000, 50) directly, and still sets the HDLB flag.
                    	if (!isAd) {
							MyHit.hint("恭喜你获得钻石X50，金币X1000，护盾X1", Color.WHITE, 25);
							
							addHDLB();
						}else {
							MyUITools.showInterstitialAd(new ShowAdCallBack()
							{

								@Override
								public void cancel() 
								{
									FreeGift.hintADCancel();
								}

								// On failure nothing happens: the panel stays open and map
								// movement stays locked.
								@Override
								public void fail()
								{
									
								}

								@Override
								public void success()
								{
									
									FreeGift.freeAdCancel();
									
									MyHit.hint("恭喜你获得钻石X100，金币X2000，护盾X2", Color.WHITE, 25);
									MyData.gameData.addItemShield(2);
					            	MyData.gameData.addGold(2000);
					            	MyData.gameData.addDiamond(100);
					            	MyData.gameData.setGetHDLB(true);
					            	MyNormalMapScreen.isCanMove = true;
					            	free();
								}
							
							});
						}
                    }
                });
            	
            	actor=new SpineActor(MyUITools.roleInset[4]);
            	actor.setPosition(640, 260);
            	 
            	actor.setAnimation(0, "animation", true);

            	// No price for xrlb; its buttons are also kept out of the GameSpecial.button block
            	// below.
            	priceKindId=-1;
                break;	
        
            case hllb:
            	itemImage_center = new MyImage(MyAssetsTools.getRegion(286), 276, 44, 0);
            	
            	titleText= new MyImage(MyAssetsTools.getRegion(282), 245, 150, 4);
            	
            	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
            	
            	actor=new SpineActor(MyUITools.roleInset[5]);
            	actor.setScale(0.8f);
            	actor.setPosition(640, 245);
            	
            	actor.setAnimation(0, "animation", true);
            	// Adds the State.withwing animation, looping, on track 1 alongside the base
            	// animation on track 0.
            	actor.addAnimation(1, State.withwing.name(), true,0);
            	priceKindId=13;
            	break;
            case cwlb:
            	itemImage_center = new MyImage(MyAssetsTools.getRegion(285), 276, 44, 0);
            	
            	titleText= new MyImage(MyAssetsTools.getRegion(283), 245, 150, 4);
            	
            	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
            	
            	actor=new SpineActor(MyUITools.roleInset[4]);
            	actor.setScale(0.8f);
            	actor.setPosition(640, 245);
            	
            	actor.setAnimation(0, "animation", true);
            	
            	priceKindId=14;
            	break;
            case zzlb:
            	itemImage_center = new MyImage(MyAssetsTools.getRegion(287), 276, 44, 0);
            	
            	titleText= new MyImage(MyAssetsTools.getRegion(284), 245, 150, 4);
            	
            	button = new MyImgButton(MyAssetsTools.getRegion(78), 320, 410, "giftBuy"+gifts, 4);
            	boolean haveRoleTwo = MyData.gameData.getRolePurchased()[3];
        		boolean haveMount1 = MyData.gameData.getMountPurchased()[1];
        		boolean haveRoleThree = MyData.gameData.getRolePurchased()[4];
        		if (GMain.payInter.getAB()!=0) {
        			if (haveRoleTwo) {
						if (haveMount1) {
							if (haveRoleThree) {
								actor=new SpineActor(MyUITools.roleInset[1]);
			                	actor.setScale(0.8f);
			                	actor.setPosition(640, 245);
			                	actor.setAnimation(0, "animation", true);
			                	priceKindId=15;
							}else {
								actor=new SpineActor(MyUITools.roleInset[4]);
			                	actor.setScale(0.8f);
			                	actor.setPosition(640, 245);
			                	actor.setAnimation(0, "animation", true);
			                	
			                	offPrice = new MyImage(MyAssetsTools.getRegion(256), 575, 330, 4);
			                	
			                	offNum = new GNumSprite(MyAssetsTools.getRegion(271), MyCharacter.roleData.get(4).getBuyCost(), "", -4, 4);
			                	offNum.setPosition(605, 342);
			                	priceKindId=15;
							}
						}else {
							actor=new SpineActor(MyUITools.mountInset[1]);
		                	actor.setPosition(680, 250);
		                	actor.setAnimation(0, "animation", true);
		                	offPrice = new MyImage(MyAssetsTools.getRegion(264), 575, 330, 4);
        					offNum = new GNumSprite(MyAssetsTools.getRegion(271), MyMount.mountData.get(1).getBuyCost(), "", -4, 4);
        					offNum.setPosition(580, 346);
        					priceKindId=15;
						}
					}else {
						actor=new SpineActor(MyUITools.roleInset[3]);
	                	actor.setScale(0.8f);
	                	actor.setPosition(640, 245);
	                	actor.setAnimation(0, "animation", true);
	                	offPrice = new MyImage(MyAssetsTools.getRegion(256), 575, 330, 4);
	                	offNum = new GNumSprite(MyAssetsTools.getRegion(271), MyCharacter.roleData.get(3).getBuyCost(), "", -4, 4);
	                	offNum.setPosition(605, 342);
	                	priceKindId=15;
					}
				}else {
					actor=new SpineActor(MyUITools.roleInset[1]);
                	actor.setScale(0.8f);
                	actor.setPosition(640, 245);
                	actor.setAnimation(0, "animation", true);
                	priceKindId=15;
				}
            	
            	break;
            	default:
            	priceKindId=-1;
            	break;
           
        }
        
		// For every gift except xrlb, xylb and the three revive gifts, GameSpecial.button sets the
		// final buttons. 0 keeps the gift's own buy button and adds giftCancel on the right. 1 and
		// 2 replace the buy button with one at 555,420 and add a giftX close button that moves to
		// the left side when addgetRightTop is set. A button built in the switch above is
		// discarded when it is replaced here.
		if (gifts!=gift.xrlb && gifts!=gift.xylb&& gifts!=gift.scfh && gifts!=gift.ydfh && gifts!=gift.fhlb)
        {
        	switch (GameSpecial.button) {
			case 0:
				button_left = new MyImgButton(MyAssetsTools.getRegion(76), 555, 410, "giftCancel", 4);
				break;
			case 1:
				
				button = new MyImgButton(MyAssetsTools.getRegion(85), 555, 420, "giftBuy"+gifts, 4);
                
                topRight = new MyImgButton(MyAssetsTools.getRegion(262), GameSpecial.addgetRightTop ? 165 : 680, 60, "giftX", 4);
				button_left = null;
				break;
			case 2:
				
				button = new MyImgButton(MyAssetsTools.getRegion(78), 555, 420, "giftBuy"+gifts, 4);

				topRight = new MyImgButton(MyAssetsTools.getRegion(261), GameSpecial.addgetRightTop ? 185 : 690, 50, "giftX", 4);
				button_left = null;
				break;
			default:
				button_left = null;
				break;
			}
			
			// getAB() 3 replaces the buy button once more, choosing its image by isButtonLinqu,
			// which also selects the verb in the price label.
			if (GMain.payInter.getAB()==3) {
				button = new MyImgButton(MyAssetsTools.getRegion(GameSpecial.isButtonLinqu?85:78), 555, 420, "giftBuy"+gifts, 4);
			}
        }

        MyImage shouChongFuHuo=null;
        
        if (gifts==gift.scfh || gifts==gift.ydfh|| gifts==gift.fhlb)
        {
        	
        	switch (GameSpecial.button) {
        	case 0:
        		button_left = new MyImgButton(MyAssetsTools.getRegion(76), 555, 410, "giftCancel", 4);
        		break;
        	case 1:
        		// Regular path for scfh and ydfh always, and for fhlb unless its ad variant
        		// applies; in the ad variant the close button ignores addgetRightTop and keeps its
        		// right-hand x.
        		if (!isAd || gifts!=gift.fhlb || isAdFuHuo){
        			button = new MyImgButton(MyAssetsTools.getRegion(482), 555, 420, "giftBuy"+gifts, 4);
        			topRight = new MyImgButton(MyAssetsTools.getRegion(262), GameSpecial.addgetRightTop ? 185 : 695, 44, "giftX", 4);
        		}else {
        			button = new MyImgButton(MyAssetsTools.getRegion(307), 555, 420, "giftBuy"+gifts, 4);
        			topRight = new MyImgButton(MyAssetsTools.getRegion(261), 695, 44, "giftX", 4);
        		}
        		// An extra image is placed 11 units above the button's position; its width is
        		// stored in MyRevive.failparLength before MyRevive.failparAction is built for the
        		// same image.
        		shouChongFuHuo=new MyImage(MyAssetsTools.getRegion(483), button.getX(), button.getY()+11, 4);
        		MyRevive.failparLength=shouChongFuHuo.getWidth();
        		shouChongFuHuo.addAction(MyRevive.failparAction(shouChongFuHuo));
        		
        		
        		// topRight is added here and again after the switch. scene2d's addActor first
        		// removes an actor from its current parent, so the later call only moves it to the
        		// end of the child list, above the Spine actor.
        		group.addActor(topRight);
        		break;
        	case 2:
        		if (!isAd || gifts!=gift.fhlb || isAdFuHuo){
        			button = new MyImgButton(MyAssetsTools.getRegion(482), 555, 420, "giftBuy"+gifts, 4);
        			topRight = new MyImgButton(MyAssetsTools.getRegion(261), GameSpecial.addgetRightTop ? 185 : 690, 50, "giftX", 4);
        		}else {
        			button = new MyImgButton(MyAssetsTools.getRegion(307), 555, 420, "giftBuy"+gifts, 4);
        			topRight = new MyImgButton(MyAssetsTools.getRegion(262), 690, 50, "giftX", 4);
        		}
        		shouChongFuHuo=new MyImage(MyAssetsTools.getRegion(483), button.getX(), button.getY()+11, 4);
        		MyRevive.failparLength=shouChongFuHuo.getWidth();
        		shouChongFuHuo.addAction(MyRevive.failparAction(shouChongFuHuo));
        		group.addActor(topRight);
        		break;
    		default:
    			break;
    		}
        }

        // Add order matters: later children draw on top and are hit-tested first, so the
        // full-screen touch area added right after the background only receives taps that miss
        // every later actor.
        group1.addActor(blackBg);
        group.addActor(back);
        if (GameSpecial.isBuyALL) {
			// With isBuyALL a tap on any empty spot acts as the buy button, since the touch area
			// copies the name of the button as it stands after all the replacements above.
			touchAnyWhere(button);
		}
        
        if (actor!=null) {
        	group.addActor(actor);
		}
        
        if (itemImage_center!=null) {
        	group.addActor(itemImage_center);
        }
         
        if (topRight!=null) 
        {
        	// With GameSpecial.delay the close button starts at alpha 0 and fades in after 0.8 s;
        	// alpha does not affect hit testing, so it already accepts touches while hidden.
        	if (GameSpecial.delay) {
				addAphleAction(topRight);
			}
            group.addActor(topRight);
        }
        
        // An extra image at the top right is named like the buy button, making it a second buy
        // target. It is removed again in the fhlb ad variant, where the title and price label are
        // also hidden.
        if (GameSpecial.addgetRightTop && gifts!=gift.xrlb && gifts!=gift.xylb) 
        {
        	MyImgButton topRight2 = new MyImgButton(MyAssetsTools.getRegion(278), 680, 60, button.getName(), 4);
            group.addActor(topRight2);
            if (isAd && gifts==gift.fhlb && !isAdFuHuo) {
            	topRight2.remove();
			}
		}

        Label price = null;
        
        // A price label needs a title image. GameSpecial.price 0 shows the title image, 1 shows
        // neither, and 2 shows a text price in place of the title.
        if (titleText==null) {
		}else {
			switch (GameSpecial.price) 
			{
				case 0:
					group.addActor(titleText);
					break;
				case 1:
					
					break;
				case 2:
					// The verb is the purchase word for getAB() 2 or 5, and for 3 when
					// isButtonLinqu is false; otherwise it is the claim word.
					String buyOrGet = GMain.payInter.getAB() == 2 || GMain.payInter.getAB() == 5?"购买":"领取";
			        
			        if (GMain.payInter.getAB()==3 && !GameSpecial.isButtonLinqu) {
						buyOrGet="购买";
					}
					// priceBlur 0, 1 and any other value build the long sentence, differing only
					// in colour (1 is yellow); 2 builds a short label at 590,74. Float
					// concatenation prints the price with a decimal, for example priceKinds[3]
					// becomes 25.0.
					switch (GameSpecial.priceBlur)
					{
						case 0:

							price = new Label("点击"+buyOrGet+"立即支付"+priceKinds[priceKindId]+"元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
							// Centres the label on x = 424, half of the 848-unit width, with its
							// top 10 units below the upper edge at 480.
							price.setPosition(424 - price.getWidth() / 2, 480 - price.getHeight() - 10);
							break;
						case 1:

							price = new Label("点击"+buyOrGet+"立即支付"+priceKinds[priceKindId]+"元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
							price.setPosition(424 - price.getWidth() / 2, 480 - price.getHeight() - 10);
							break;
						case 2:

							price = new Label("仅需"+priceKinds[priceKindId]+"元", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
							price.setPosition(590, 74);
							break;
						default:

							price = new Label("点击"+buyOrGet+"立即支付"+priceKinds[priceKindId]+"元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
							price.setPosition(424 - price.getWidth() / 2, 480 - price.getHeight() - 10);
							break;
					}	

					break;

				default:
					break;
			}

		}
        
        if (offPrice!=null)
		{
        	
        	group.addActor(offPrice);
        	
		}
        
        if (itemImage_right!=null)
        {
        	group.addActor(itemImage_right);
        }
        
        if (offNum!=null)
        {
        	group.addActor(offNum);
        }
         
        // Added unconditionally, so every path must have built a button by now; it sits above the
        // images added before it.
        group.addActor(button);
        
        if (shouChongFuHuo!=null)
        {
        	group.addActor(shouChongFuHuo);
        }
        
        if (button_left!=null) 
        {
			group.addActor(button_left);
 
		}
        
        // The fhlb ad variant drops the price label again right after adding it.
        if (price!=null)  
        {
        	
        	group.addActor(price);
        	if (isAd && gifts==gift.fhlb && !isAdFuHuo) {
            	group.removeActor(price);
			}
        }
        // UI particle 29 is created at the panel centre and its group is added last, so it draws
        // over every other child.
        GEffectGroup effectGroup = new GEffectGroup();
        MyParticleTools.getUIp(29).create(424, 240, effectGroup);
        
        // Extra yellow note, shown only when getAB() is 0 and GameSpecial.isLTParent is set, drawn
        // at 0.8 font scale and shifted 55 units right of centre.
        if (GMain.payInter.getAB()==0 && GameSpecial.isLTParent) {
        	Label label = new Label("开局冲刺，护盾，终极冲刺，生命接力道具可在无尽模式中使用", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
        	label.setPosition(424 - label.getWidth() / 2+55, 480 - label.getHeight() - 10);
        	label.setFontScale(0.8f);
        	group.addActor(label);
		}
        
        group.addActor(effectGroup);
        
        // With the origin at the screen centre, 424,240, the panel grows from the middle; free
        // reverses this with a swingIn shrink.
        group.setScale(0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

        // group is nested in group1 so the caller gets one actor holding both backdrop and panel;
        // free removes and clears both.
        group1.addActor(group);
        
        return group1;
    }

	/**
	 * Shared by the panel and by the xylb and xrlb button listeners, which subclass it. touchDown
	 * accepts only pointer 0, so scene2d delivers touchUp here only for the first finger. touchUp
	 * then routes on the name of the actor that was hit, so an actor with a null name does
	 * nothing.
	 */
	class MyInputListener extends InputListener
    {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button)
        {
        	// getTarget is the actor under the touch, not the panel, because the event bubbles up
        	// from that actor.
        	String name = event.getTarget().getName();
        	if (name==null) {
				return;
			}
        	if (pointer>1) {
				return;
			}
        	// Uses contains rather than startsWith. substring(7) drops the seven letters of
        	// giftBuy, so giftBuyscfh becomes scfh, which sends 7.
        	if (name.contains("giftBuy"))
            {
        		System.out.println(name.substring(7, name.length()));
        		if (name.substring(7, name.length()).equals("scfh"))
            	{
            		GMessage.send(7);
            	}
            	else if (name.substring(7, name.length()).equals("ydfh"))
                {
                    GMessage.send(8);
                }
            	else if (name.substring(7, name.length()).equals("fhlb"))
            	{
            		// Regular message once an fhlb ad has succeeded or when ads are off; otherwise
            		// a video ad takes the place of the message.
            		if(!isAd || isAdFuHuo) 
            		{
            			GMessage.send(9);
            		}else 
            		{
            			
            			MyUITools.showViodelAd(new ShowAdCallBack()
    					{
    						
    						@Override
    						public void success() 
    						{
    							// On success the ad is marked as used, 8 is recorded through
    							// addSpendRMBs (the same value as priceKinds[9] for fhlb), the
    							// addJGLB items are granted and the revive runs after
    							// MyRank.revive is freed. Fail and cancel only set
    							// MyRevive.isStop.
    							isAdFuHuo=true;
    							FreeGift.freeAdCancel();
    							MyData.gameData.addSpendRMBs(8);
    							MyData.gameData.addReviveNum();
    							hintText = "获得护盾X2,生命接力X1,终极冲刺X1,勾玉X50,立即复活";
    	            	        MyHit.hint(hintText, Color.WHITE, 75);
    	            	        MyRank.revive.free();
    	            	        addJGLB();
    	            	        MyRevive.revive();
							}
    						
    						@Override
    						public void fail() 
    						{
    							MyRevive.isStop=true;
    						}
    						
    						@Override
    						public void cancel() 
    						{
    							MyRevive.isStop=true;
    						}
    					},2);
            			
					}
            	}
            	else if (name.substring(7, name.length()).equals("czlb"))
            	{
            		// Same flag test getGift used to build the panel, so the message matches what
            		// was shown unless the flags changed while it was open.
            		if (!GameSpecial.isAddLB || !GameSpecial.isShowNewLB) {
            			GMessage.send(3);
            		}else {
                		// A giftType other than 0, 1 or 2 sends nothing.
                		switch (GameSpecial.giftType) 
                		{
                			case 0:
                				GMessage.send(13);
                				break;
                			case 1:
                				GMessage.send(14);
                				break;
                			case 2:
                				GMessage.send(15);
                				break;
                		}
					}
            		
            	}
            	else if (name.substring(7, name.length()).equals("hhlb"))
            	{
            		if (!GameSpecial.isAddLB || !GameSpecial.isShowNewLB) {
            			GMessage.send(4);
            		}else {
                		switch (GameSpecial.giftType) 
                		{
                			case 0:
                				GMessage.send(13);
                				break;
                			case 1:
                				GMessage.send(14);
                				break;
                			case 2:
                				GMessage.send(15);
                				break;
                		}
					}
            	}
            	else if (name.substring(7, name.length()).equals("jslb"))
            	{
            		GMessage.send(6);
            	}
            	else if (name.substring(7, name.length()).equals("jsdlb"))
            	{
            		if (!GameSpecial.isAddLB || !GameSpecial.isShowNewLB) {
            			GMessage.send(16);
            		}else {
            			switch (GameSpecial.giftType) 
                		{
	            			case 0:
	            				GMessage.send(13);
	            				break;
	            			case 1:
	            				GMessage.send(14);
	            				break;
	            			case 2:
	            				GMessage.send(15);
	            				break;
						}
					}
            		
            	}
                
            	else if (name.substring(7, name.length()).equals("tylb"))
            	{
            		GMessage.send(5);
            	}
            	else if (name.substring(7, name.length()).equals("hllb"))
            	{
            		GMessage.send(13);
            	}
            	else if (name.substring(7, name.length()).equals("cwlb"))
            	{
            		GMessage.send(14);
            	}
            	else if (name.substring(7, name.length()).equals("zzlb"))
            	{
            		GMessage.send(15);
            	}
            	else if (name.substring(7, name.length()).equals("xrlb"))
            	{
                	GSound.playSound(14);
        	    	MyHit.hint("恭喜你获得勾玉X50，金币X1000，护盾X1", Color.WHITE, 25);
        	    	addHDLB();
            	}
            	else if (name.substring(7, name.length()).equals("xmdjlb"))
            	{
            		GSound.playSound(14);
        	    	MyHit.hint("恭喜你获得终极冲刺X3，生命接力X3，护盾X3,金币X1000", Color.WHITE, 25);
        	    	addXMDJLB();
            	}

                // Runs for every name containing giftBuy, including the fhlb ad path before the ad
                // has answered and a suffix that matches no branch. The panel is not closed here.
                GSound.playSound(63);
                isSend=true;
                MyNormalMapScreen.isCanMove = true;
            }
        	
        	// Close path for the cancel button, the close button and the fhlb ad-variant image
        	// named giftCancel. MyRevive.isStop is set for every gift, then the panel shrinks away
        	// and the screen flags are reset.
        	if (name.equals("giftCancel")||name.equals("giftX"))
        	{
        		GSound.playSound(64);
        		MyRevive.isStop=true;
        		free();
                
        		if (isGamePause) {
					MyGamePause.daojishi();
				}
        		
        		MyNormalMapScreen.isCanMove = true;
                MyCoverScreen.isCanback = false;
                MyCoverScreen.isShowCZLB=false;
                GameSpecial.isShowNewLB=false;
                GameSpecial.isCZorHH=0;
        	}
        }
    }
	
	// full-screen invisible actor named like the given one, so a tap anywhere acts like it
	private void touchAnyWhere(Actor actor)
	{
		Actor touchArea=new Actor();
		touchArea.setBounds(0, 0, 848, 480);
		touchArea.setName(actor.getName());
		// Added to group, so it scales with the panel and lies behind every actor added after it.
		group.addActor(touchArea);
	}
	
	/**
	 * Hides the actor, waits 0.8 s, then fades it in over 0.3 s, so it is fully visible 1.1 s
	 * after the call.
	 */
	private void addAphleAction(Actor actor)
	{
		actor.addAction(Actions.sequence(Actions.alpha(0),
				Actions.delay(0.8f),
				Actions.alpha(1, 0.3f)));
	}
	
	/**
	 * Forwards to me. sendSuccess and sendFail have empty bodies here, so ss and sf only have an
	 * effect when me is an instance of a subclass that overrides them.
	 */
	public static void ss()
	{
		me.sendSuccess();
	}
	
	public void sendSuccess() 
	{
		
	}
	
	public static void sf()
	{
		me.sendFail();
	}
	
	public void sendFail() 
	{
		
	}
	
    /**
     * Sets the week flag and passes 15 to setWeekTime; addVIPGold does the same for the month with
     * 30.
     */
    public static void addVIPSilver()
    {
        MyData.gameData.setBuyWeek(true);
        MyData.gameData.setWeekTime(15);
    }

    public static void addVIPGold()
    {
        MyData.gameData.setBuyMonth(true);
        MyData.gameData.setMonthTime(30);
    }

    public static void addDiamond65()
    {
        MyData.gameData.addDiamond(65);
    }

    public static void addDiamond20()
    {
        MyData.gameData.addDiamond(20);
    }

    public static void addDiamond300()
    {
        MyData.gameData.addDiamond(300);
    }
    /**
     * tylb reward: 1 shield, 15 diamonds and 1500 gold.
     */
    public static void addTYLB()
    {
    	MyData.gameData.addItemShield(1);
    	MyData.gameData.addDiamond(15);
    	MyData.gameData.addGold(1500);
    }
    public static void addYDFHLB()
    {
    	MyData.gameData.addItemDeathFly(1);
        MyData.gameData.addItemRelay(1);
        MyData.gameData.addDiamond(10);
    }
    public static void addSCFHLB()
    {
    	MyData.gameData.addItemShield(1);
        MyData.gameData.addItemDeathFly(1);
    }
    /**
     * The same items the fhlb video-ad success path grants: 2 shields, 1 relay, 1 death fly and 50
     * diamonds.
     */
    public static void addJGLB()
    {
    	MyData.gameData.addItemShield(2);
        MyData.gameData.addItemRelay(1);
        MyData.gameData.addItemDeathFly(1);
        MyData.gameData.addDiamond(50);
    }
    /**
     * After the fixed resources it marks the first unowned role among 0 to 4 in the array
     * getRolePurchased returns, the same scan getGift uses to pick the shown role; with roles 0 to
     * 2 owned, role 3 is set. If all five are owned, x stays -1 and the hint has no new-role
     * suffix.
     */
    public static void addCZLB()
    {
        MyData.gameData.addDiamond(300);
        MyData.gameData.addGold(8888);
        MyData.gameData.addItemShield(10);
        MyData.gameData.addPower(10);
        MyData.gameData.addItemDeathFly(10);
        MyData.gameData.addItemRelay(5);
        int x=-1;
        for (int i = 0; i < 5; i++) {
        	if (!MyData.gameData.getRolePurchased()[i]) {
        		x=i;
        		MyData.gameData.getRolePurchased()[i]=true;
        		break;
        	}
        }
        hintText="获得勾玉X300,金币X8888,护盾X10,体力X10,终极冲刺X10,生命接力X5"+(x==-1?"":(",并获得新角色"));
    }
    /**
     * The mount scan matches getGift's hhlb loop over indices 1 and 2; the suffix is added only
     * when a mount was set.
     */
    public static void addHHLB()
    {
        MyData.gameData.addDiamond(400);
        MyData.gameData.addRoleFrag(100);
       
        int x=-1;
        
        for (int i = 1; i < 3; i++) {
        	if (!MyData.gameData.getMountPurchased()[i]) {
        		x=i;
        		MyData.gameData.getMountPurchased()[i]=true;
        		break;
        	}
        }
        hintText="获得勾玉X400,进阶芯片X100"+(x==-1?"":(",并获得新坐骑"));
    }
    /**
     * The hint suffix is built from ownership before roles 1 and 2 are set, so it only includes
     * text for roles that were missing. With getAB() 0 no role is set, matching the panel, which
     * then always shows role 9.
     */
    public static void addJSDLB()
    {
        MyData.gameData.addDiamond(300);
        MyData.gameData.addGold(8888);
        MyData.gameData.addItemShield(10);
        MyData.gameData.addPower(10);
        MyData.gameData.addItemDeathFly(10);
        MyData.gameData.addItemRelay(5);
        if (GMain.payInter.getAB()!=0) {
        	boolean isHave1 = MyData.gameData.getRolePurchased()[1];
        	boolean isHave2 = MyData.gameData.getRolePurchased()[2];
        	hintText = "获得勾玉X300,金币X8888,护盾X10,体力X10,终极冲刺X10,生命接力X5"+(isHave1?"":",刚燃")+(isHave2?"":"机敏");
        	MyData.gameData.getRolePurchased()[1] = true;
        	MyData.gameData.getRolePurchased()[2] = true;
		}else {
			hintText = "获得勾玉X300,金币X8888,护盾X10,体力X10,终极冲刺X10,生命接力X5";
		}
    	
    	
    }
    /**
     * Adds the lowest id from 0 to 29 that getMagicHave() lacks and raises the magic size by one;
     * with ids 0 and 1 owned, id 2 is added. If all 30 are present nothing is added and the hint
     * has no suffix.
     */
    public static void addXYLB()
    {
        MyData.gameData.addDiamond(150);
        MyData.gameData.addGold(6888);
        MyData.gameData.addItemShield(5);
        
        MyData.gameData.addItemDeathFly(5);
        MyData.gameData.addItemRelay(2);
        
        int y=-1;
        
        for (int i = 0; i < 30; i++)
        {
        	if (!MyData.gameData.getMagicHave().contains(i)) 
        	{
        		y=i;
        		MyData.gameData.getMagicHave().add(i);
        		MyData.gameData.setMagicSize(MyData.gameData.getMagicSize()+1);
        		break;
			}
		}
        hintText="获得勾玉X150,金币X6888,护盾X5,终极冲刺X5,生命接力X2"+(y==-1?"":",并获得新装备");
    }
    public static void addHUOLILB()
    {
        MyData.gameData.addDiamond(150);
        MyData.gameData.addGold(2888);
        MyData.gameData.addItemRelay(2);
        MyData.gameData.addItemDeathFly(5);
    }
    public static void addGGLB()
    {
        MyData.gameData.addDiamond(200);
        MyData.gameData.addGold(5000);

        MyData.gameData.addItemShield(5);
        MyData.gameData.addItemOpenFly(10);
        MyData.gameData.addItemDeathFly(5);
    }
    public static void addCHANGWANLB()
    {
        MyData.gameData.addDiamond(250);
        MyData.gameData.addGold(5888);
        MyData.gameData.addItemOpenFly(10);
        MyData.gameData.addItemShield(5);
        MyData.gameData.addItemDeathFly(5);
    }
    /**
     * Resources are always granted. The extra item follows the same ownership checks and order as
     * the zzlb panel, so the grant matches what that panel displayed. Nothing extra is given when
     * getAB() is 0 or all three are already owned.
     */
    public static void addZHIZUNLB()
    {
        MyData.gameData.addDiamond(400);
        MyData.gameData.addGold(8888);
        MyData.gameData.addPower(10);
        MyData.gameData.addItemRelay(10);
        MyData.gameData.addItemShield(10);
        MyData.gameData.addItemDeathFly(10);
        boolean haveRoleTwo = MyData.gameData.getRolePurchased()[3];
        boolean haveMount1 = MyData.gameData.getMountPurchased()[1];
        boolean haveRoleThree = MyData.gameData.getRolePurchased()[4];
        hintText="获得400勾玉,8888金币,体力x10,终极冲刺x10,护盾x10,生命接力x10";
        // grants the first of these that is still missing
        if (GMain.payInter.getAB()!=0) {
        	if (haveRoleTwo) {
        		if (haveMount1) {
        			if (!haveRoleThree) {
        				MyData.gameData.getRolePurchased()[4] = true;
        				hintText = hintText + ",银河胜利";
        			}
        		}else {
        			MyData.gameData.getMountPurchased()[1] = true;
        			hintText = hintText + ",魔导陆行鸟";
        		}
        	}else {
        		MyData.gameData.getRolePurchased()[3] = true;
        		hintText = hintText + ",赛罗超限";
        	}
        }
    }
    /**
     * Base xrlb reward; setGetHDLB(true) is also set by addXMDJLB and by the xrlb interstitial
     * success path.
     */
    public static void addHDLB()
    {
    	MyData.gameData.addItemShield(1);
    	MyData.gameData.addGold(1000);
    	MyData.gameData.addDiamond(50);
    	MyData.gameData.setGetHDLB(true);
    }
    public static void addXMDJLB()
    {
    	MyData.gameData.addGold(1000);
    	MyData.gameData.addItemDeathFly(3);
    	MyData.gameData.addItemRelay(3);
    	MyData.gameData.addItemShield(3);
    	MyData.gameData.setGetHDLB(true);
    }
    
    /**
     * Shrinks the current panel over 0.3 s, then removes and clears both groups. The removal
     * action runs on group, so it completes only while group is still attached to a stage that
     * acts.
     */
    public static void free()
    {
    	ScaleToAction hide = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
        GSimpleAction g = new GSimpleAction()
        {
            @Override
            public boolean act(float delta)
            {
            	 group.remove();
                 group.clear();
                 group1.remove();
                 group1.clear();
                return true;
            }

        };
        
        // group is static and only null before the first getGift, so calling free earlier does
        // nothing.
        if (group!=null) {
        	group.addAction(Actions.sequence(hide, g)); 
		}
    }
    
}
