/*
 * Holds the counters and flags for ad-based rewards and saves them as one binary record. read and
 * write walk the fields in the same order, so a stream written by one loads back correctly with
 * the other. Each setter stores its value and then calls GRecord.writeRecord(4, MyData.adRecord),
 * so every change is saved at once to slot 4, using whatever object MyData.adRecord holds. Getters
 * for the two arrays return the live arrays.
 */
package com.selrelio.gdxgame.gameLogic.data.record;

import com.selrelio.gdxgame.gameLogic.data.game.MyData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MyAdRecord implements GRecord.RecordReader, GRecord.RecordWriter{
	/**
	 * 金币翻倍次数
	 */
	private int adGold;
	/**
	 * 钻石翻倍次数
	 */
	private int adDiam;
	private boolean adMount;
	private int adPet;
	private int adPower;
	/** 单次抽卡  adLuckDraw1*/
	public int adLuckDraw1;
	/** 10次抽卡  adLuckDraw10*/
	public int adLuckDraw10;
	/** 开放进阶  adAdvance*/
	private boolean[] adAdvance = new boolean[30];
	/** 视频奖励  adItem*/
	private int[] adItem = new int[5];

	/**
	 * The caller gets the stored array itself. Changing an element through it is not saved until
	 * some setter here calls writeRecord.
	 */
	public boolean[] getAdAdvance() {
		return adAdvance;
	}

	public int getAdDiam() {
		return adDiam;
	}

	public int getAdGold() {
		return adGold;
	}

	public int[] getAdItem() {
		return adItem;
	}

	public int getAdLuckDraw1() {
		return adLuckDraw1;
	}

	public int getAdLuckDraw10() {
		return adLuckDraw10;
	}

	public int getAdPet() {
		return adPet;
	}

	public int getAdPower() {
		return adPower;
	}

	public boolean isAdMount() {
		return adMount;
	}

	/**
	 * The byte layout is two ints, one boolean per adAdvance element, then gold, diam and power
	 * ints, the mount boolean, the pet int, and one int per adItem element. With the default
	 * lengths of 30 and 5 that is 8 + 30 + 12 + 1 + 4 + 20 = 75 bytes.
	 */
	public void read(DataInputStream in) throws IOException {
		adLuckDraw1 = in.readInt();
		adLuckDraw10 = in.readInt();
		// The loop count comes from the array's current length. If a setter has replaced the array
		// with one of another length, this count changes and the stream no longer lines up with
		// the default layout.
		for(int i = 0; i < adAdvance.length; i++){
			adAdvance[i] = in.readBoolean();
		}
		adGold = in.readInt();
		adDiam = in.readInt();
		adPower = in.readInt();
		adMount = in.readBoolean();
		adPet = in.readInt();
		for(int i = 0; i < adItem.length; i++){
			adItem[i] = in.readInt();
		}
	}

	/**
	 * Only the reference is stored. Its length then sets how many booleans write emits.
	 */
	public void setAdAdvance(boolean[] adAdvance) {
		this.adAdvance = adAdvance;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	public void setAdDiam(int adDiam) {
		this.adDiam = adDiam;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	public void setAdGold(int adGold) {
		this.adGold = adGold;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	public void setAdItem(int[] adItem) {
		this.adItem = adItem;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	public void setAdLuckDraw1(int adLuckDraw1) {
		this.adLuckDraw1 = adLuckDraw1;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	public void setAdLuckDraw10(int adLuckDraw10) {
		this.adLuckDraw10 = adLuckDraw10;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	public void setAdMount(boolean adMount) {
		this.adMount = adMount;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	public void setAdPet(int adPet) {
		this.adPet = adPet;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	public void setAdPower(int adPower) {
		this.adPower = adPower;
		GRecord.writeRecord(4, MyData.adRecord);
	}

	/**
	 * Must mirror read field for field. Any reorder here breaks loading of saved data.
	 */
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(adLuckDraw1);
		out.writeInt(adLuckDraw10);
		for(int i = 0; i < adAdvance.length; i++){
			out.writeBoolean(adAdvance[i]);
		}
		out.writeInt(adGold);
		out.writeInt(adDiam);
		out.writeInt(adPower);
		out.writeBoolean(adMount);
		out.writeInt(adPet);
		for(int i = 0; i < adItem.length; i++){
			out.writeInt(adItem[i]);
		}
	}
}
