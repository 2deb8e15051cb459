/*
 * Builds the status panel for the character picked on the selection screen. init reads the
 * selected role ID from saved game data and looks up its MyCharacter. It then adds, in order, a
 * background, a quality badge, a name image, a row of hearts and a green level label. The order
 * matters because the name is placed from the badge's position and the hearts from the name's. The
 * whole group then bounces up from below the screen; only screenId 0 builds any layout.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 
 * @ClassName:     MyCharacterStatus.java
 * @Description:   角色选择界面中  初始进入的角色状态信息
 */
public class MyCharacterStatus extends MyGroup{
	//角色ID
	private int roleID;
	//角色等级
	private int roleLev;
	//角色等级UI screenID
	private int qualityId;
	//角色名UI screenID
	private int nameId;
	//页面 screen UI ID
	private int screenId;
	//背景图UI screenID
	private int backgroundId;
	//血量
	private int heartNums;
	//人物等级
	private int roleLevel;
	private MyImage image_roleQuality;
	private MyImage image_roleName;
	private MyImage image_heart;
	private MyCharacter character;
	
	/**
	 * 获取当前角色的进阶等级
	 * @return
	 */
	private int getRoleLev(){
		// Reads the advance level for the current roleID from saved data and caches it in roleLev.
		// roleID must already be set, which init does before any image is built.
		roleLev=MyData.gameData.getRoleAdvance()[roleID];
		
		return roleLev;
	}
	
	/**
	 * 初始化背景图片
	 */
	private void initBackground(){
		MyImage image=null;
		if(screenId==0){
			// A background image is only created for screen 0.
			image=new MyImage(MyAssetsTools.getRegion(543),450,85,4);
		} 
		addActor(image);
	}
	
	/**
	 * 初始化生命值图片
	 */
	private void initHeart(){
		// The heart count is recomputed from the character before the icons are drawn.
		setHeartNums(character);
		if (screenId==0) {
			for(int i=0;i<heartNums;i++){
				// Hearts start at the name image's horizontal center and are spaced 38 units
				// apart; a name at x 400 with width 100 puts three hearts at 450, 488 and 526.
				image_heart=new MyImage(MyAssetsTools.getRegion(164), image_roleName.getX()+image_roleName.getWidth()/2+i*38, 75,4);
				addActor(image_heart);
			}
		}
	}
	
	/**
	 * 初始化人物等级
	 */
	private void initRoleLevel(){
		roleLevel=character.getLev();
		if(screenId==0){
			Label label=new Label("等级:"+roleLevel+"级", new Label.LabelStyle(MyAssets.font,Color.GREEN));
			label.setPosition(460, 92);
			addActor(label);
		}
		
	}
	
	/**
	 * 初始化角色名
	 */
	private void initRoleName(){
		if(screenId==0){
			// The name's x is the badge's center plus half the name region's width. This needs
			// image_roleQuality, so initRoleQuality must run first.
			image_roleName=new MyImage(MyAssetsTools.getRegion(MyUITools.roleName[roleID]), 
					image_roleQuality.getX()+image_roleQuality.getWidth()/2+MyAssetsTools.getRegion(MyUITools.roleName[roleID]).getRegionWidth()/2, 85,4);
		}
		addActor(image_roleName);
	}
	
	/**
	 * 初始化角色等级图标
	 */
	private void initRoleQuality(){
		if (screenId==0) {
			// The advance level is used as an index into MyUITools.roleLev to pick the badge
			// region.
			image_roleQuality=new MyImage(MyAssetsTools.getRegion(MyUITools.roleLev[getRoleLev()]), 285, 90,4);
		}
		
		addActor(image_roleQuality);
	}
	

	@Override
	public void exit() {
		
	}

	@Override
	public void init() {
		// The role ID must be read before the init steps, because every step indexes by it or uses
		// the character looked up from it.
		roleID=MyData.gameData.getRoleSelectId();
		character=MyCharacter.roleData.get(roleID);
		initBackground();
		initRoleQuality();
		initRoleName();
		initHeart();
		initRoleLevel();
		//移动
		super.setY(-480);
		// The group starts 480 below its place and bounces up 480 over 0.6 seconds, so it ends at
		// y 0.
		addAction(Actions.moveBy(0, 480, 0.6f,Interpolation.bounceOut));
	}
	
	/**
	 * 设置血量
	 * @param character
	 */
	public void setHeartNums(MyCharacter character) {
		// Base hearts come from getHpMin, plus one for each threshold in getHpLevAdd that the
		// level reaches or passes. For example, a minimum of 3, thresholds {5, 10, 20} and level
		// 12 give 3 + 2 = 5; a level equal to a threshold counts.
		this.heartNums = character.getHpMin();
		int[] heartLev=character.getHpLevAdd();
		int count=0;
		for(int i=0;i<heartLev.length;i++){
			if (character.getLev()>=heartLev[i]) {
				count++;
			}
			
		}
		this.heartNums+=count;
	}

	/**
	 * 设置角色名ID
	 * @param nameId
	 */
	public void setNameId(int nameId) {
		this.nameId = nameId;
	}

	/**
	 * 设置人物星级ID
	 * @param qualityId
	 */
	public void setQualityId(int qualityId) {
		this.qualityId = qualityId;
	}

	/**
	 * 设置页面ID
	 * @param screenId
	 */
	public void setScreenId(int screenId) {
		this.screenId = screenId;
	}


}
