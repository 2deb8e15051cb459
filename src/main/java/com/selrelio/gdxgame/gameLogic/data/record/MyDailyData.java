/*
 * Tracks one day's task counters and a 50-entry table of reward-claim states, and saves them as
 * record slot 2. Every add method and setDailyGet changes one value and then calls
 * GRecord.writeRecord(2, MyData.dailyData), so each update is saved at once. clearData zeroes
 * everything for a new day and saves. read and write use a fixed layout of 50 claim ints followed
 * by ten counter ints, 240 bytes in all.
 */
package com.selrelio.gdxgame.gameLogic.data.record;

import com.selrelio.gdxgame.gameLogic.data.game.MyData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
* 每日任务数据
*/
public class MyDailyData implements GRecord.RecordReader, GRecord.RecordWriter {
	/** 普通关卡打过几个 */
	private int normalNum;
	/** 登陆场景点了几次 */
	private int landingNum;
	/** 地狱模式打了几次 */
	private int infernoNum;
	/** 角色进阶次数 */
	private int roleUpgradeNum;
	/** 获得宠物次数 */
	private int newPetNum;
	/** 打宝箱打过几个 */
	private int treasureNum;
	/** 坐骑升级的次数 */
	private int mountUpgradeNum;
	/** 钻石消耗的次数 */
	private int diamondUseNum;
	/** 金币消耗的次数 */
	private int goldUseNum;
	/** 最高解锁地图数 */
	private int endlessNum;
	/** 奖励领取情况 */
	private int[] dailyGet;

	/**
	 * The dailyGet array is stored by reference. write reads indexes 0 to 49 from it, so an array
	 * shorter than 50 makes write throw ArrayIndexOutOfBoundsException.
	 */
	public MyDailyData(int normalNum, int landingNum, int infernoNum,
	int roleUpgradeNum, int newPetNum, int treasureNum,
	int mountUpgradeNum, int diamondUseNum,
	int goldUseNum, int endlessNum, int[] dailyGet) {
		this.normalNum = normalNum;
		this.landingNum = landingNum;
		this.infernoNum = infernoNum;
		this.roleUpgradeNum = roleUpgradeNum;
		this.newPetNum = newPetNum;
		this.treasureNum = treasureNum;
		this.mountUpgradeNum = mountUpgradeNum;
		this.diamondUseNum = diamondUseNum;
		this.goldUseNum = goldUseNum;
		this.endlessNum = endlessNum;
		this.dailyGet = dailyGet;
	}

	/**
	 * A negative num lowers the counter. There is no bound check, so a large sum wraps past
	 * Integer.MAX_VALUE into negative values.
	 */
	public void addDiamondUseNum(int num) {
		this.diamondUseNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	/**
	 * This adds the argument to endlessNum, like the other add methods.
	 */
	public void addEndlessNum(int endlessNum) {
		this.endlessNum += endlessNum;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public void addGoldUseNum(int num) {
		this.goldUseNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public void addInfernoNum(int num) {
		this.infernoNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public void addLandingNum(int num) {
		this.landingNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public void addMountUpgradeNum(int num) {
		this.mountUpgradeNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public void addNewPetNum(int num) {
		this.newPetNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public void addNormalNum(int num) {
		this.normalNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public void addRoleUpgradeNum(int num) {
		this.roleUpgradeNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public void addTreasureNum(int num) {
		this.treasureNum += num;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	/**
	 * A fresh array of 50 zeros replaces the old one, so claim states reset and write's fixed
	 * 50-entry loop has enough elements.
	 */
	public void clearData() {
		this.normalNum = 0;
		this.landingNum = 0;
		this.infernoNum = 0;
		this.roleUpgradeNum = 0;
		this.newPetNum = 0;
		this.treasureNum = 0;
		this.mountUpgradeNum = 0;
		this.diamondUseNum = 0;
		this.goldUseNum = 0;
		this.endlessNum = 0;
		this.dailyGet = new int[50];
		GRecord.writeRecord(2, MyData.dailyData);
	}

	public int[] getDailyGet() {
		return dailyGet;
	}

	public int getDiamondUseNum() {
		return diamondUseNum;
	}

	public int getEndlessNum() {
		return endlessNum;
	}

	public int getGoldUseNum() {
		return goldUseNum;
	}

	public int getInfernoNum() {
		return infernoNum;
	}

	public int getLandingNum() {
		return landingNum;
	}

	public int getMountUpgradeNum() {
		return mountUpgradeNum;
	}

	public int getNewPetNum() {
		return newPetNum;
	}

	public int getNormalNum() {
		return normalNum;
	}

	public int getRoleUpgradeNum() {
		return roleUpgradeNum;
	}

	public int getTreasureNum() {
		return treasureNum;
	}

	/**
	 * A new 50-element array is made before reading, so the load never depends on the length of
	 * the array passed to the constructor. Claims come first, then the ten counters in the same
	 * order as write.
	 */
	public void read(DataInputStream in) throws IOException {
		dailyGet = new int[50];
		for (int i = 0; i < dailyGet.length; i++) {
			dailyGet[i] = in.readInt();
		}
		normalNum = in.readInt();
		landingNum = in.readInt();
		infernoNum = in.readInt();
		roleUpgradeNum = in.readInt();
		newPetNum = in.readInt();
		treasureNum = in.readInt();
		mountUpgradeNum = in.readInt();
		diamondUseNum = in.readInt();
		goldUseNum = in.readInt();
		endlessNum = in.readInt();
	}

	/**
	 * index must be 0 to 49, or the array access throws before anything is saved.
	 */
	public void setDailyGet(int index, int dailyGet) {
		this.dailyGet[index] = dailyGet;
		GRecord.writeRecord(2, MyData.dailyData);
	}

	/**
	 * Uses the fixed count 50 rather than dailyGet.length. This keeps the layout at 200 bytes of
	 * claims, but it needs the array to hold at least 50 entries.
	 */
	public void write(DataOutputStream out) throws IOException {
		for (int i = 0; i < 50; i++) {
			out.writeInt(dailyGet[i]);
		}
		out.writeInt(normalNum);
		out.writeInt(landingNum);
		out.writeInt(infernoNum);
		out.writeInt(roleUpgradeNum);
		out.writeInt(newPetNum);
		out.writeInt(treasureNum);
		out.writeInt(mountUpgradeNum);
		out.writeInt(diamondUseNum);
		out.writeInt(goldUseNum);
		out.writeInt(endlessNum);
	}
}
