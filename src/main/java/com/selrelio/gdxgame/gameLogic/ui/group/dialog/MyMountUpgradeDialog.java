/*
 * Shows an upgrade panel for the mount selected in MyMountDialog. The panel has a hexagon chart of
 * six ability values, clipped progress bars with numbers, and an upgrade button whose price and
 * currency depend on the current level. init reads the mount id and creates the sub-groups.
 * getGroup then builds the fixed art and calls initShape, initButton and initProgress in that
 * order, because initShape loads lev and fills the static ability arrays that the other two read.
 * A successful purchase, or a touch on any other named actor, rebuilds all three parts in the same
 * order. run hides the purchase controls each frame once the level reaches the mount's maximum.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.text.DecimalFormat;

public class MyMountUpgradeDialog extends MyGroup implements MyDialog{
	private Group group,group_button,group_shape,group_progress;
	private MyImgButton button_gold;
	private int mountID,lev,cost;
	private MyImage image_diamond;
	/**
	 * Static, so shared by every instance. Slots 0 to 5 hold each ability scaled to a chart radius
	 * where the ability's maximum maps to 105. Slots 6 and 7 hold raw score and gold values shown
	 * as whole numbers, and slots 8 and 9 stay zero.
	 */
	private static float[] ability=new float[10];
	/**
	 * 显示各自数值
	 */
	private static float[] ability1=new float[12];
	/**
	 * 绘制多边形所用
	 */
	private static float[][] position=new float[6][2];
	/**
	 * Price label and upgrade particle from the latest initButton call. run uses num_ability
	 * without a null check, so getGroup must have run before the first frame.
	 */
	private GNumSprite num_ability;
	private GParticleSprite particleUpgrade;
	@Override
	public Group getGroup() {
		
		// The dim full-screen rectangle goes on this actor, not on group, so it stays out of the
		// scale animation.
		GShapeSprite sprite=new GShapeSprite();
		sprite.createRectangle(true, 0, 0, 848, 480);
		sprite.setColor(MyGamePlayData.mengBanColor);
		addActor(sprite);
		
		MyImage image_title=new MyImage(MyAssetsTools.getRegion(248), 424, 230, 4);
		group.addActor(image_title);
		
		MyImage image_peng=new MyImage(MyAssetsTools.getRegion(249), 258, 252, 4);
		group.addActor(image_peng);
		
		MyImage image_upgradeTitle=new MyImage(MyAssetsTools.getRegion(251), 607, 223, 4);
		group.addActor(image_upgradeTitle);
		
		MyImage image_logo1=new MyImage(MyAssetsTools.getRegion(250), 424, 53, 4);
		group.addActor(image_logo1);
		
		MyImgButton button_close	=new MyImgButton(MyAssetsTools.getRegion(41), 660, 110,"upgradeCancel",4);
		button_close.setPosition(765, 52);
		group.addActor(button_close);
		
		initShape();
		initButton();
		initProgress();
		
		// Starts at zero scale around the screen centre (424, 240) and grows to full size over 0.3
		// seconds with an overshoot.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		return group;
	}

	private void initButton() {
		// Detaches and empties the old buttons so that repeated calls after an upgrade do not
		// stack actors.
		group_button.remove();
		group_button.clear();
		// Below level 61 the plain button is shown; from 61 the other button art and the diamond
		// icon are shown.
		if(lev<61){
			button_gold=new MyImgButton(MyAssetsTools.getRegion(97),640,390,"upbygold",4);
			group_button.addActor(button_gold);
		}else{
			button_gold=new MyImgButton(MyAssetsTools.getRegion(98),640,390,"upbygold",4);
			image_diamond=new MyImage(MyAssetsTools.getRegion(136),600,390,4);
			group_button.addActor(button_gold);
			group_button.addActor(image_diamond);
		}
		
		// Only i == 1 gets past the continue, so one price label is built, using region 404 at x =
		// 630. Price rule: level 61 and above costs 20, levels 26 to 60 cost 2500, and lower
		// levels cost 100 per level, so level 10 costs 1000.
		for (int i = 0; i < 2; i++) {
			if(i==0)continue;
			if(lev>=26){
				if(lev>=61){
					cost=20;
				}else{
					cost=2500;
				}
			}else{
				cost=100*lev;
			}
			num_ability=new GNumSprite(MyAssetsTools.getRegion(i>0?404:403), cost, "",-4,4);
			num_ability.setOrigin(num_ability.getWidth()/2, num_ability.getHeight()/2);
			num_ability.setScale(0.8f);
			num_ability.setPosition(400+i*230, 388);
			// The particle is created inside group_button at the button's position, so the next
			// rebuild removes it along with the button.
			particleUpgrade=MyParticleTools.getUIp(40).create(button_gold.getX(), button_gold.getY(), group_button);
			group_button.addActor(num_ability);
		}
		group.addActor(group_button);
	}
	
	
	private void initGroup() {
		group_button=new Group();
		group_shape=new Group();
		group_progress=new Group();
		
	}

	private void initProgress() {
		group_progress.remove();
		group_progress.clear();
		// Rows 0 to 5 are ability bars; i = 6 and 7 show the score and gold values held in
		// ability.
		for (int i = 0; i < 8; i++) {
			if(i<=5){
				GClipGroup group=new GClipGroup();
				MyImage image_energy=new MyImage(MyAssetsTools.getRegion(185+i), 557.5f, 115+i*34.5f, 4);
				group.addActor(image_energy);
				// Clip width is 1 plus the image width times value over maximum from ability1. A
				// magnet of 3.5 out of 7 on a 100-pixel bar shows 51 pixels, and a zero value
				// still gives a 1-pixel clip.
				group.setClip((int)(image_energy.getX()-image_energy.getWidth()/2),(int)(image_energy.getY()-image_energy.getHeight()/2), 1+(int)(image_energy.getWidth()*(ability1[i*2]/ability1[i*2+1])), (int)image_energy.getHeight());
				// Row 5 always shows "0.0" whatever its value. Other rows use DecimalFormat(".0"),
				// which drops the leading zero, so 0.5 becomes ".5".
				GNumSprite sprite=new GNumSprite(MyAssetsTools.getRegion(408), i!=5?new DecimalFormat(".0").format(ability1[i*2]):"0.0", ".", -2,4);
				sprite.setPosition(726, 118+i*33.5f);
				group.addActor(image_energy);
				group_progress.addActor(sprite);
				group_progress.addActor(group);
			}else{
				GNumSprite sprite=new GNumSprite(MyAssetsTools.getRegion(409), (int)ability[i], "", -2,4);
				sprite.setPosition(544+(i-6)*152, 324);
				group_progress.addActor(sprite);
			}
		}
		
		MyImage image_energyArrows=new MyImage(MyAssetsTools.getRegion(144),755,152,4);
		MyImage image_iconArrows=new MyImage(MyAssetsTools.getRegion(144),716,350,4);
		// The energy arrow row is level mod 5 minus 1, with multiples of 5 mapped to the last row
		// 4. Level 7 gives row 1 at y = 151, and level 10 gives row 4. The icon arrow sits at x =
		// 600 for odd levels and at 750 for even ones.
		image_energyArrows.setPosition(770, 117+(MyData.gameData.getMountLev()[mountID]%5!=0?MyData.gameData.getMountLev()[mountID]%5-1:4)*34);
		// touchUp finds this actor by name to place an upgrade particle, so the name has to stay.
		image_energyArrows.setName("arrows");
		image_iconArrows.setPosition(600+(MyData.gameData.getMountLev()[mountID]%2==1?0:1)*150,326);
		group_progress.addActor(image_energyArrows);
		group_progress.addActor(image_iconArrows);
		group.addActor(group_progress);
	}

	private void initShape() {
		if(group_shape!=null){
			group_shape.remove();
			group_shape.clear();
		}
		// Refreshing lev here is what initButton and the listener rely on for price and currency.
		lev=MyData.gameData.getMountLev()[mountID];
		// Each ability is divided by its maximum (7, 100 or 450) and multiplied by 105, so a
		// magnet of 3.5 becomes a radius of 52.5. ability1 keeps each raw value and its maximum in
		// pairs for the bars.
		for (int i = 0; i < ability.length; i++) {
			switch (i) {
			case 0:
				float magnet=MyUITools.getMountMagnet(mountID, lev);
				ability[i]=(magnet/7f)*105;
				ability1[i*2]=magnet;
				ability1[i*2+1]=7;
				break;
			case 1:
				float coinWave=MyUITools.getMountFlyCoin(mountID, lev);
				ability[i]=(coinWave/100f)*105;
				ability1[i*2]=coinWave;
				ability1[i*2+1]=100;
				break;
			case 2:
				float length=MyUITools.getMountBig(mountID, lev);
				ability[i]=(length/7f)*105;
				ability1[i*2]=length;
				ability1[i*2+1]=7;
				break;
			case 3:
				float space=MyUITools.getMountEscalator(mountID, lev);
				ability[i]=(space/7f)*105;
				ability1[i*2]=space;
				ability1[i*2+1]=7;
				break;
			case 4:
				float rushT=MyUITools.getMountRush(mountID, lev);
				ability[i]=(rushT/7f)*105;
				ability1[i*2]=rushT;
				ability1[i*2+1]=7;
				break;
			case 5:
				float hunt=MyUITools.getMountHunt(mountID, lev);
				ability[i]=(hunt/450f)*105;
				ability1[i*2]=hunt;
				ability1[i*2+1]=450;
				break;
			case 6:
				float score=MyUITools.getScore(-1, lev);
				ability[i]=score;
				break;
			case 7:
				float coinNum=MyUITools.getGold(-1, lev);
				ability[i]=coinNum;
				break;
			case 8:
				float superEnergy=0;
				ability[i]=superEnergy;
				break;
			case 9:
				float movie=0;
				ability[i]=movie;
				break;
			default:
				break;
			}
		}
		// Places vertex i at distance ability[i] from (256, 243) on a regular hexagon. Vertices 0
		// and 1 are offset by half the radius on x and by the radius times √3/2 on y in one
		// direction, 3 and 4 the same in the other, and 2 and 5 lie straight right and left.
		for (int i = 0; i < 6; i++) {
			float x=0,y=0;
			switch (i) {
			case 0: 
				x=248+8-ability[i]/2;
				y=(float) (243-ability[i]*Math.sqrt(3)/2);
				break;
			case 1:
				x=248+8+ability[i]/2;
				y=(float) (243-ability[i]*Math.sqrt(3)/2);
				break;
			case 2:
				x=248+8+ability[i];
				y=243;
				break;
			case 3:
				x=248+8+ability[i]/2;
				y=(float) (243+ability[i]*Math.sqrt(3)/2);
				break;
			case 4:
				x=248+8-ability[i]/2;
				y=(float) (243+ability[i]*Math.sqrt(3)/2);
				break;
			case 5:
				x=248+8-ability[i];
				y=243;
				break;
			}
			position[i][0]=x;
			position[i][1]=y;
			GShapeSprite sprite=new GShapeSprite();
			sprite.setColor(MyUITools.color_point);
			sprite.createCircle(true, x, y, 2.5f);
			group_shape.addActor(sprite);
		}
		// Draws a fan of six triangles from (248, 243) to each pair of neighbouring vertices, with
		// vertex 5 wrapping to vertex 0 to close the shape.
		for (int i = 0; i < 6; i++) {
			GShapeSprite sprite=new GShapeSprite();
			sprite.setColor(MyUITools.color_triangle);
			sprite.createTriangle(true, 248, 243, position[i][0], position[i][1],
					position[i+1<=5?i+1:0][0],position[i+1<=5?i+1:0][1]);
			group_shape.addActor(sprite);
		}
		group.addActor(group_shape);
	}

	@Override
	public void exit() {
	
	}

	@Override
	public void init() {
		me = this;
		group=new Group();
		mountID=MyMountDialog.mountID;
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());
	}

	@Override
	public void run(float delta) {
		super.run(delta);
		// lev is refreshed from game data every frame, so the listener's price check sees the
		// current level. At or above the mount's maximum, the purchase controls are hidden,
		// including any rebuilt after the last upgrade.
		lev = MyData.gameData.getMountLev()[MyMountDialog.mountID];
			if (lev >= MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()) {
				button_gold.setVisible(false);
				if (image_diamond != null) {
					image_diamond.setVisible(false);
				}
				num_ability.setVisible(false);
				if (particleUpgrade != null) {
					particleUpgrade.setVisible(false);
				}
			}
	}
	
	class MyInputListener extends InputListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Claiming only pointer 0 means touchUp arrives only for the first finger.
			if(pointer==0){
				return true;
			}
			return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor actor=(Actor) event.getTarget();
			String name=actor.getName();
			boolean isUpgrade=false;
			if(name==null||pointer>1)return;
			System.out.println(actor.getName());
			if(name.equals("upgradeCancel")){
				GSound.playSound(64);
				// Closing shrinks the group over 0.3 seconds, then frees this dialog and redraws
				// the parent's chart so it shows the new level.
				ScaleToAction action=Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction act_free=new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						free();//	界面退画退出
						MyMountDialog.initShape();//显示上一级变化
						return true;
					}
				};
				group.addAction(Actions.sequence(action,act_free));
				isUpgrade=true;
			}else if(name.equals("upbygold")){
				// From level 61 the price of 20 is paid in diamonds; below that it is paid in
				// gold. A shortfall plays sound 63, shows a hint and calls the matching lock
				// helper, and leaves isUpgrade false so nothing is rebuilt.
				if(lev>=61){
					boolean isLock=MyData.gameData.getDiamond()-cost<0;
					if(!isLock){
						MyData.gameData.addDiamonds(-cost);
						MyData.gameData.addMountLevs(MyMountDialog.mountID, 1);
						MyData.dailyData.addMountUpgradeNum(1);
						isUpgrade=true;
						GSound.playSound(66);
						// When the new level equals the maximum, the GetMaxMount achievement is
						// saved and written to record 1.
						if(MyData.gameData.getMountLev()[MyMountDialog.mountID]!=MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()){
							
						}else{
							MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxMount, 1);
							GRecord.writeRecord((byte) 1, MyData.achieventData);
						}
					}else{
						GSound.playSound(63);
						MyHit.hint("勾玉不足", new Color(Color.WHITE), 25);
						MyUITools.lockOfDiam();
					}
				}else{
					boolean isLock=MyData.gameData.getGold()-cost<0;
					if(!isLock){
						MyData.gameData.addGolds(-cost);
						MyData.gameData.addMountLevs(MyMountDialog.mountID, 1);
						MyData.dailyData.addMountUpgradeNum(1);
						isUpgrade=true;
						GSound.playSound(66);
						if(MyData.gameData.getMountLev()[MyMountDialog.mountID]!=MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()){
							
						}else{
							MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxMount, 1);
							GRecord.writeRecord((byte) 1, MyData.achieventData);
						}
					}else{
						GSound.playSound(63);
						MyHit.hint("金币不足", new Color(Color.WHITE), 25);
						MyUITools.lockOfGold();
					}
				}
				
			}else{
				// Any other named target still triggers a rebuild.
				isUpgrade=true;
			}
			
			if(isUpgrade){
				// Uses the same order as getGroup: initShape reloads lev before initButton
				// reprices it.
				initShape();
				initButton();
				initProgress();
				// Particle 41 is placed 255 to the left of the arrow named in initProgress, so
				// initProgress must run before this.
				if(name.equals("upbygold")){
					GEffectGroup group_particle=new GEffectGroup();
					MyParticleTools.getUIp(42).create(425,230, group_particle);
					MyParticleTools.getUIp(41).create(group.findActor("arrows").getX()-255, group.findActor("arrows").getY(), group_particle);
					group.addActor(group_particle);
					MyParticleTools.getUIp(43).create(424,240, group);
				}
			}
		}
	}
}
