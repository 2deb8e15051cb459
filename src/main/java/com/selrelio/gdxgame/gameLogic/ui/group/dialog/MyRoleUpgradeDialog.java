/*
 * Shows a modal upgrade panel for the role whose id is in MyRoleDiaog.roleID: a hexagon chart of
 * six abilities, bar and number readouts, and a paid upgrade button. Below level 61 an upgrade
 * costs gold, and from 61 it costs diamonds. At every fifth level below the maximum, when
 * MyUITools.isNoAandBestirAd() holds, a video-ad button replaces the paid one. getGroup builds the
 * static frame and then calls initShape, initButton and initProgress in that order, because
 * initShape sets lev and fills the static arrays the other two read. Touch releases on named
 * actors drive the upgrade, and a successful upgrade sets isRefresh so the panel is rebuilt either
 * at once or on the next run frame.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.text.DecimalFormat;

public class MyRoleUpgradeDialog extends MyGroup implements MyDialog {
		
	private Group group;
	/**
	 * Hexagon radius per ability, scaled so a full value reaches 105 px; slots 6 and 7 instead
	 * hold getScore/getGold for id -1, and slots 8 and 9 are zero.
	 */
	private static float ability[] = new float [10];
	/**
	 * Value/maximum pairs at 2i and 2i+1 for the six hexagon abilities; for score and gold only
	 * the value is stored, at index 12 and 14. Static, so every instance shares it.
	 */
	private static float ability1[] = new float [16];
	/**
	 * Price shown and charged: 100*lev below level 26 (lev 10 costs 1000), 2500 for 26 to 60, and
	 * 20 diamonds from 61.
	 */
	private int cost;
	private MyImgButton button_gold;
	private Group group_button;
	/**
	 * Screen coordinates of the six hexagon vertices, kept so initShape's second loop can join
	 * neighbouring vertices.
	 */
	private static float position[][] = new float[6][2];
	private Group group_progress;
	private GParticleSprite particleUpgrade;
	private int roleID;
	private MyImage image_diamond;
	private int lev;
	private GNumSprite num_ability;
	private Group group_shape;
	private GParticleSprite particleMax;
	/**
	 * Set after a successful upgrade so the panel is rebuilt; run also checks it, which covers the
	 * ad callback.
	 */
	boolean isRefresh =false;
	/**
	 * Rebuilds the purchase area from scratch; removing and clearing first keeps repeated
	 * refreshes from stacking buttons. It reads lev, so initShape must have run first.
	 */
	private void initButton(){
		group_button.remove();
		group_button.clear();
		group.addActor(group_button);
		// Ad branch: lev must be a multiple of 5 (0 counts) and below the role's maximum level.
		if(MyUITools.isNoAandBestirAd()&&lev%5==0&&lev<MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
		MyImgButton button =new MyImgButton(MyAssetsTools.getRegion(15),615, 386, "upbygoldAd", 4);
		button.standOut(1.1f);
		group_button.addActor(button);
		
		}else{
		
		// Region 97 is the gold button; at level 61 and above region 98 is used together with a
		// diamond icon to its left.
		if(lev<61){button_gold = new MyImgButton(MyAssetsTools.getRegion(97),615, 383, "upbygold", 4);
		group_button.addActor(button_gold);
		}else{
			button_gold = new MyImgButton(MyAssetsTools.getRegion(98),615, 383, "upbygold", 4);
			image_diamond = new MyImage(MyAssetsTools.getRegion(136),575,383,4);
			group_button.addActor(button_gold);
			
			group_button.addActor(image_diamond);
		}
		// Only i == 1 draws anything, so a single cost number appears at x 605 with region 404.
		for (int i = 0; i < 2; i++) {
			if(i!=0){
			if(lev>=26){
				if(lev<61){
				cost=2500;
				}else{
					cost=20;
				}
			}else{
				cost=100*lev;
			}
			num_ability =new GNumSprite(MyAssetsTools.getRegion(i>0?404:403), cost, "", -4, 4);
			num_ability.setPosition(375+i*230, 383);
			num_ability.setOrigin(num_ability.getWidth()/2, num_ability.getHeight()/2);
			num_ability.setScale(0.8f);
			group_button.addActor(num_ability);
			}
		}
		// The glow particle is anchored on the gold button; the ad branch creates none, so
		// particleUpgrade keeps its previous value there.
		particleUpgrade= MyParticleTools.getUIp(40).create(button_gold.getX(),button_gold.getY(), group_button);
		}
	}
	//初始化节点
	private void initGroup(){
		group_button=new Group();
		group_shape=new Group();
		group_progress=new Group();
	}
	
	//初始化属性条
	private void initProgress(){
		group_progress.remove();
		group_progress.clear();
		
	for (int i = 0; i < 8; i++) {
			
			if(i<=5){
				GClipGroup group = new GClipGroup();
				MyImage image = new MyImage(MyAssetsTools.getRegion(i+185), 557,i*34.5f+109, 4);
				group.addActor(image);
				// The clip width reveals value/maximum of the bar image; a magnet of 3.5 out of 7
				// shows half the bar.
				group.setClip((int)(image.getX()-image.getWidth()/2), (int)(image.getY()-image.getHeight()/2), 
				(int)(image.getWidth()*(ability1[i*2]/ability1[i*2+1])),(int) image.getHeight());
				GNumSprite sprite =new GNumSprite(MyAssetsTools.getRegion(408), new DecimalFormat(".0").format(ability1[i*2]), ".", -2, 4);
				sprite.setPosition(728,110+i*34);
				sprite.setScale(0.9f);
				group.addActor(image);
				group_progress.addActor(sprite);
				group_progress.addActor(group);
				continue;
			}
			// i = 6 and 7 show score and gold as integers at x 540 and 696.
			GNumSprite sprite =new GNumSprite(MyAssetsTools.getRegion(409), (int)ability1[i*2], "", -2, 4);
			sprite.setPosition(540+156*(i-6),318);
			group_progress.addActor(sprite);
			
		}
		MyImage image_turnLeft = new MyImage(MyAssetsTools.getRegion(144), 763,146, 4);
		MyImage image_turnRight = new MyImage(MyAssetsTools.getRegion(144), 715,350, 4);
		// Maps lev % 6 to a row: 1 to 5 give rows 0 to 4 and 0 gives row 5, so lev 7 puts the
		// arrow at y 111 and lev 12 at y 276.
		image_turnLeft.setPosition(780, 111+(MyData.gameData.getRoleLev()[roleID]%6!=0? MyData.gameData.getRoleLev()[roleID]%6-1:5)*33);
		// Named so run and touchUp can find it and place the upgrade particle next to it.
		image_turnLeft.setName("arrows");
		// The lower arrow sits at x 756 for an even level and at 598 for an odd one.
		image_turnRight.setPosition(598+158*(MyData.gameData.getRoleLev()[roleID]%2!=1?1:0), 318);
		group_progress.addActor(image_turnLeft);
		group_progress.addActor(image_turnRight);
		group.addActor(group_progress);
	}
	
	//初始化技能图形
	private void initShape(){
		if(group_shape!=null){group_shape.remove();group_shape.clear();}
		// Sets the field that initButton, run and the touch handler read.
		lev = MyData.gameData.getRoleLev()[roleID];
			for (int i = 0; i < 10; i++) {
				
				switch (i) {
					case 0://磁铁
						float magnet=  MyUITools.getMagnet(roleID,lev);
						// Scales the value to a radius, so a magnet of 3.5 gives 52.5 px.
						ability[i]=magnet/7*105;
						ability1[i*2]=magnet;
						ability1[i*2+1]=7;
						break;
					case 1://飞币
						float flyCoin=MyUITools.getFlyCoin(roleID,lev);
						ability[i]=flyCoin/100*105;
						ability1[i*2]=flyCoin;
						ability1[i*2+1]=100;
						break;
					case 2://巨大
						float big =MyUITools. getBig(roleID,lev);
						ability[i]=big/7*105;
						ability1[i*2]=big;
						ability1[i*2+1]=7;
						break;
					case 3://电梯
						float escalator  = MyUITools.getEscalator(roleID,lev);
						ability[i]=escalator/7*105;
						ability1[i*2]=escalator;
						ability1[i*2+1]=7;
						break;
					case 4://急速
						float rush = MyUITools.getRush(roleID,lev);
						ability[i]=rush/7*105;
						ability1[i*2]=rush;
						ability1[i*2+1]=7;
						break;
					case 5://恶魔
						float hunt = MyUITools.getHunt(roleID,lev);
						ability[i]=hunt/450*105;
						ability1[i*2]=hunt;
						ability1[i*2+1]=450;
						break;
					case 6://分数
						// Id -1 is passed for the chart slot, and the role's own id gives the
						// number shown in initProgress.
						ability[i]=MyUITools.getScore(-1,lev);
						ability1[i*2]=MyUITools.getScore(roleID,lev);
						break;
					case 7://金钱
						ability[i]=MyUITools.getGold(-1,lev);
						ability1[i*2]=MyUITools.getGold(roleID,lev);
						break;
					case 8://体积
						ability[i]=0f;
						break;
					case 9://质量
						ability[i]=0f;
				}
				
			}
			float x=0f;
			float y =0f;
		// Vertices lie at 60° steps around (248, 243), starting upper-left and going clockwise;
		// with r = 105, vertex 0 is (195.5, about 152.1).
		for (int i = 0; i < 6; i++) {
			switch (i) {
				case 0:
					x = 248-ability[i]/2;
				    y = (float) (243.0-ability[i]*Math.sqrt(3.0)/2);
					break;
				case 1:
					x = 248+ability[i]/2;
				    y = (float) (243.0-ability[i]*Math.sqrt(3.0)/2);
					break;
				case 2:
					x = 248+ability[i];
				    y = 243;
					break;
				case 3:
					x = 248+ability[i]/2;
				    y = (float) (243.0+ability[i]*Math.sqrt(3.0)/2);
					break;
				case 4:
					x = 248-ability[i]/2;
				    y = (float) (243.0+ability[i]*Math.sqrt(3.0)/2);
					break;
				case 5:
					x = 248-ability[i];
				    y = 243;
					break;
			}
		position[i][0]=x;
		position[i][1]=y;
		GShapeSprite sprite = new GShapeSprite();
		sprite.setColor(MyUITools.color_point);
		sprite.createCircle(true, x, y, 2.5f);
		group_shape.addActor(sprite);
	}
		// Fills a triangle fan from the centre through each pair of neighbouring vertices; index 5
		// wraps to 0 to close the hexagon.
		for (int i = 0; i < 6; i++) {
			GShapeSprite sprite = new GShapeSprite();
			sprite.setColor(MyUITools.color_triangle);
			sprite.createTriangle(true, 248, 243, position[i][0], position[i][1],
					position[i+1>5?0:i+1][0],position[i+1>5?0:i+1][1]);
			group_shape.addActor(sprite);
		}
		MyImage image = new MyImage(MyAssetsTools.getRegion(143), 245,395, 4);
		group_shape.addActor(image);
		
		int lev = MyData.gameData.getRoleLev()[roleID];
		int hpLevAdd[]=MyCharacter.roleData.get(roleID).getHpLevAdd();
		int hpAdd=0;
		// Takes the first entry, in array order, greater than the level; if none is greater, hpAdd
		// stays 0 and the max-level text is shown.
		for (int i = 0; i < hpLevAdd.length; i++) {
			if(lev<hpLevAdd[i]){
				hpAdd=hpLevAdd[i];
				break;
			}
		}
		
		Label label =new Label("人物将在" +hpAdd+"级提升血量",new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		if(hpAdd==0||lev==MyCharacter.roleData.get(roleID).getLevelMax()){
			label.setText("您当前等级已达最高级");
		}
		label.setPosition(140,382);
		group_shape.addActor(label);
		
		group.addActor(group_shape);
	}
	@Override
	public void exit() {
		
	}
	/**
	 * Adds an 848x480 dimming rectangle to the dialog itself, adds the frame parts to group, and
	 * builds the dynamic parts. The group then scales from 0 to 1 over 0.3 s around the screen
	 * centre.
	 */
	@Override
	public Group getGroup() {
		
		
		GShapeSprite sprite = new GShapeSprite();
		sprite.createRectangle(true,0, 0, 848, 480);
		sprite.setColor(MyGamePlayData.mengBanColor);
		
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(248), 424,230, 4);
		MyImage image_bg = new MyImage(MyAssetsTools.getRegion(249), 250,252, 4);
		MyImage image_skill = new MyImage(MyAssetsTools.getRegion(251), 607,217, 4);
		MyImage image_quantity = new MyImage(MyAssetsTools.getRegion(250), 424,53, 4);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(41), 765, 52, "upgradeCancel", 4);
		
		addActor(sprite);
		group.addActor(image_frame);
		group.addActor(image_bg);
		group.addActor(image_skill);
		group.addActor(image_quantity);
		group.addActor(button_cancel);
		
		initShape();
		initButton();
		initProgress();
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f,Interpolation.swingOut));
		return group;
	}
	/**
	 * group must exist and initGroup must run before getGroup, since getGroup adds children to
	 * both. roleID is read once here.
	 */
	@Override
	public void init() {

		me =this;
		group = new Group();
		roleID = MyRoleDiaog.roleID;
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());
		
		// During the tutorial, points at the upgrade button until the role-upgrade step is done.
		if(MyData.teach.isPlayGame() && !MyData.teach.isRoleUp()){
			MyData.teach.teach(616, 382);
		}
		
	}
	@Override
	public void run(float delta) {
		super.run(delta);
		lev =MyData.gameData.getRoleLev()[MyRoleDiaog.roleID];
		if(lev>=MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
			 button_gold.setVisible(false);
			 if(image_diamond!=null)
			 image_diamond.setVisible(false);
			 num_ability.setVisible(false);
			 if(particleMax!=null)
			 particleMax.setVisible(false);
			 if(particleUpgrade!=null)
			 particleUpgrade.setVisible(false);
		}
		if(isRefresh ){
			isRefresh=false;
			initShape();
			initButton();
			initProgress();
			GEffectGroup group = new GEffectGroup();
			MyParticleTools.getUIp(42).create(425, 230, group);
			// Places the particle 269 px left of the row arrow, so it sits in the matching bar
			// area.
			MyParticleTools.getUIp(41).create(this.group.findActor("arrows").getX()-269, this.group.findActor("arrows").getY()-1, group);
			this.group.addActor(group);
			MyParticleTools.getUIp(43).create(424, 240, this.group);
		}
	}
	class MyInputListener extends InputListener {
		
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer starts a touch, so touchUp fires only for it.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
				String name = event.getTarget().getName();
				// Unnamed targets are ignored; names identify buttons.
				if(name == null || pointer > 1) return;
				System.out.println(name);
				if(name.equals("upgradeCancel")){
					GSound.playSound(64);
					// Shrinks the panel, then frees it and redraws the parent role dialog so it
					// shows the new level.
					ScaleToAction action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction closeAction = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
								MyRoleUpgradeDialog.this.free();
								MyRoleDiaog.initShape();
								MyRoleDiaog.initSkills();
								MyRoleDiaog.setHeartNums(MyCharacter.roleData.get(MyRoleDiaog.roleID));
								MyRoleDiaog.initRoleStatus();
								if(MyData.teach.isRoleUp() && !MyData.teach.isPlaySecondRank()){
									MyData.teach.teach(63, 28);
								}
						return true;}};
						group.addAction(Actions.sequence(action, closeAction));
				}else if(name.equals("upbygold")){
					
					// Uses lev from the last initShape or run call to pick diamonds or gold.
					if(lev >= 61){
						boolean num = MyData.gameData.getDiamond() - cost < 0;
						// Also blocks buying past the maximum level, even when the button is still
						// visible.
						if(!num && MyData.gameData.getRoleLev()[MyRoleDiaog.roleID]<MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
							MyData.gameData.addDiamonds(-cost);
							MyData.gameData.addRoleLevs(MyRoleDiaog.roleID, 1);
							MyData.dailyData.addRoleUpgradeNum(1);
							// Reaching the maximum saves the GetMaxRole achievement and writes it
							// to record 1.
							if(MyData.gameData.getRoleLev()[MyRoleDiaog.roleID]==MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
								MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxRole, 1);
								GRecord.writeRecord(1, MyData.achieventData);
							}
							GSound.playSound(66);
							isRefresh=true;
						}else{
							MyHit.hint("勾玉不足", new Color(Color.WHITE), 25);
							MyUITools.lockOfDiam();
							isRefresh=false;
							GSound.playSound(63);
						}
					}else{
						boolean booy = MyData.gameData.getGold() - cost < 0;
						if(!booy && MyData.gameData.getRoleLev()[MyRoleDiaog.roleID]<MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
							MyData.gameData.addGolds(-cost);
							MyData.gameData.addRoleLevs(MyRoleDiaog.roleID, 1);
							MyData.dailyData.addRoleUpgradeNum(1);
							if(MyData.gameData.getRoleLev()[MyRoleDiaog.roleID]==MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
								MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxRole, 1);
								GRecord.writeRecord(1, MyData.achieventData);
							}
							GSound.playSound(66);
							isRefresh=true;
						}else{
							MyHit.hint("金币不足", new Color(Color.WHITE), 25);
							MyUITools.lockOfGold();
							isRefresh=false;
							GSound.playSound(63);
						}
						
						// The tutorial moves on once role 0 reaches level 5, pointing at the
						// cancel button and saving that the step is done.
						if(!MyData.teach.isRoleUp() && MyData.gameData.getRoleLev()[0] == 5){
							MyData.teach.teach(765, 50);
							MyData.teach.setRoleUp(true);
							GRecord.writeRecord(3, MyData.teach);
						}
					}
					
				}else if(name.equals("upbygoldAd")){
					// On success the level rises without charging anything; setting isRefresh lets
					// run rebuild the panel even when the callback comes later.
					MyUITools.showViodelAd(new ShowAdCallBack() {
						
						@Override
						public void success() {
							isRefresh=true;
							MyData.gameData.addRoleLevs(MyRoleDiaog.roleID, 1);
							MyData.dailyData.addRoleUpgradeNum(1);
							if(MyData.gameData.getRoleLev()[MyRoleDiaog.roleID]==MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
								MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxRole, 1);
								GRecord.writeRecord(1, MyData.achieventData);
							}
							GSound.playSound(66);
						}
						
						@Override
						public void fail() {
							
							
						}
						
						@Override
						public void cancel() {
						}
					}, 0);
					
				}else if(name.equals("promptcancel")){
					isRefresh = false;
					GSound.playSound(64);
				}
				
				
				// For upbygold the flag is cleared here and the particles play now. For the ad
				// path the flag is true here only if the callback already ran, and it is left set
				// so run rebuilds again.
				if(isRefresh){
					initShape();
					initButton();
					initProgress();	
					if(name.equals("upbygold")){
					isRefresh=false;
					GEffectGroup group = new GEffectGroup();
					MyParticleTools.getUIp(42).create(425, 230, group);
					MyParticleTools.getUIp(41).create(MyRoleUpgradeDialog.this.group.findActor("arrows").getX()-269, MyRoleUpgradeDialog.this.group.findActor("arrows").getY()-1, group);
					MyRoleUpgradeDialog.this.group.addActor(group);
					MyParticleTools.getUIp(43).create(424, 240, MyRoleUpgradeDialog.this.group);
					}
				}
			}
	}
}
