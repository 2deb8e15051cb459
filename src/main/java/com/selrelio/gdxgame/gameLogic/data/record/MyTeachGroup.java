/*
 * Keeps seven tutorial-progress flags that are saved as seven booleans, and draws the tutorial
 * overlay. teach builds a group on the top layer with a particle effect, a hint image and four
 * invisible actors. Together they leave only a 60x60 area around the target open. It also clears
 * MyUITools.isTeachFinished and sets the current interface to Teach. removeTeach takes the group
 * down and sets the finished flag back. Unlike the other record classes, the setters here do not
 * call writeRecord.
 */
package com.selrelio.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MyTeachGroup extends Group implements GRecord.RecordReader, GRecord.RecordWriter{
	/** 是不是刚打开游戏  isPlayGame*/
	private boolean playGame;
	/** 二阶段是否引导过  isPlaySecondRank*/
	private boolean playSecondRank;
	/** 是不是打开角色界面  isRoleUp*/
	private boolean isRoleUp;
	/** 寻宝引导  isXunbao*/
	private boolean xunbao;
	/** 主线副本  isMainQuest*/
	private boolean mainQuest;
	/** 宠物引导 isPet*/
	private boolean pet;
	/** 是否引导过商店  isShop*/
	private boolean isShop;
	private Group group;
	/**
	 * The parameter order differs from the stream order: playSecondRank is sixth here but second
	 * in read and write.
	 */
	public MyTeachGroup(boolean playGame, boolean isRoleUp, boolean xunbao ,boolean mainQuest ,boolean pet ,boolean playSecondRank,boolean isShop){
		
		this.playGame = playGame;
		this.isRoleUp = isRoleUp;
		this.xunbao = xunbao;
		this.mainQuest = mainQuest;
		this.pet = pet;
		this.playSecondRank = playSecondRank;
		this.isShop = isShop;
	}
	public boolean isMainQuest() {
		return mainQuest;
	}
	public boolean isPet() {
		return pet;
	}
	public boolean isPlayGame() {
		return playGame;
	}
	public boolean isPlaySecondRank() {
		return playSecondRank;
	}
	public boolean isRoleUp() {
		return isRoleUp;
	}
	public boolean isShop() {
		return isShop;
	}
	public boolean isXunbao() {
		return xunbao;
	}
	/**
	 * Reads in the same order that write emits, which is not the constructor's order.
	 */
	public void read(DataInputStream in)throws IOException{
		playGame = in.readBoolean();
		playSecondRank = in.readBoolean();
		isRoleUp = in.readBoolean();
		xunbao = in.readBoolean();
		mainQuest = in.readBoolean();
		pet = in.readBoolean();
		isShop = in.readBoolean();
	}
	/**
	 * Safe to call when teach never ran, because of the null check. The finished flag is set
	 * either way.
	 */
	public void removeTeach() {
		if (group != null) {
			group.remove();
			group.clear();
		}
		MyUITools.isTeachFinished = true;
	}
	
	public void setMainQuest(boolean mainQuest) {
		this.mainQuest = mainQuest;
	}
	public void setPet(boolean pet) {
		this.pet = pet;
	}

	public void setPlayGame(boolean playGame) {
		this.playGame = playGame;
	}

	public void setPlaySecondRank(boolean playSecondRank) {
		this.playSecondRank = playSecondRank;
	}

	public void setRoleUp(boolean isRoleUp) {
		this.isRoleUp = isRoleUp;
	}

	public void setShop(boolean isShop) {
		this.isShop = isShop;
	}

	public void setXunbao(boolean xunbao) {
		this.xunbao = xunbao;
	}

	/**
	 * Any earlier overlay is removed first, so only one exists at a time.
	 */
	public void teach(float teachX, float teachY) {
		MyUITools.isTeachFinished = false;
		if (group != null) {
			group.remove();
			group.clear();
		}
		group = new Group();
		GStage.addToLayer(GLayer.top, group);
		MyImage teachImage = new MyImage(580, 424.0F, 240.0F, 4, Touchable.disabled);
		teachImage.setTouchable(Touchable.disabled);
		teachImage.setPosition(teachX, teachY);
		// blockers covering the screen around a 60x60 opening at the target
		Actor leftActor = new Actor();
		Actor downActor = new Actor();
		Actor rightActor = new Actor();
		Actor upActor = new Actor();
		// The four blockers assume an 848x480 screen. For a target at (400, 240), leftActor covers
		// the full-width strip with y from 0 to 210, and upActor covers y from 270 to 480.
		// downActor covers x from 0 to 370 and rightActor x from 430 to 848 inside the y band 210
		// to 270. That leaves the 60x60 square at 370–430 by 210–270 open. Plain actors are
		// touchable by default, so taps inside these bounds hit them instead of the UI below.
		leftActor.setBounds(0, 0, 848, teachY - 30);
		
		downActor.setBounds(0, teachY - 30, teachX - 30, 60);
		
		rightActor.setBounds(teachX + 30, teachY - 30,
		848 - (teachX + 30), 60);
		
		upActor.setBounds(0, teachY + 30, 848, 480
		- (teachY + 30));
		MyParticleTools.getUIp(55).create(teachX, teachY, group);
		group.addActor(teachImage);
		group.addActor(leftActor);
		group.addActor(downActor);
		group.addActor(rightActor);
		group.addActor(upActor);
		MyGamePlayData.face = MyConstant.MyInterface.Teach;
	}
	/**
	 * Must stay in step with read. Reordering these lines would swap flags in existing saves.
	 */
	public void write(DataOutputStream out)throws IOException{
		out.writeBoolean(playGame);
		out.writeBoolean(playSecondRank);
		out.writeBoolean(isRoleUp);
		out.writeBoolean(xunbao);
		out.writeBoolean(mainQuest);
		out.writeBoolean(pet);
		out.writeBoolean(isShop);
	}
}
