/*
 * Folds several MyAttributes sources, such as equipment, pets or wishes, into one player's totals.
 * addAttributes merges one source into this object, and initPlayerAbility applies it to every
 * element of an array. Each field follows one of four rules: counts and percents are added, flags
 * are OR-ed, some counts keep the larger value, and some keep the smaller non-zero value. All four
 * rules are commutative, so the order of sources does not change the result.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.Array;

// 玩家的属性
public class MyPlayerAbility extends MyAttributes {

	// 取最大
	private float getMax(float first, float second) {
		// On a tie the first argument is returned, e.g. getMax(3, 3) gives 3.
		return first > second ? first : second;
	}

	// 取最小，0视为未设置
	private float getMin(float first, float second) {
		// Zero is skipped, so getMin(0, 4) = 4, getMin(6, 4) = 4 and getMin(0, 0) = 0.
		if (first == 0) {
			return second;
		} else if (second == 0) {
			return first;
		} else {
			return first > second ? second : first;
		}

	}

	// 对方的属性加到自己身上
	public void addAttributes(MyAttributes attribute) {
		// A null source leaves every value unchanged.
		if (attribute != null) {
			// Sums are narrowed to short and wrap past 32767.
			setCoinPercent((short) (getCoinPercent() + attribute.getCoinPercent()));
			setScorePercent((short) (getScorePercent() + attribute
					.getScorePercent()));
			setSnatchPercent((short) (getSnatchPercent() + attribute
					.getSnatchPercent()));
			setMagnetTime(getMagnetTime() + attribute.getMagnetTime());
			setGoldFrequently(getGoldFrequently()
					+ attribute.getGoldFrequently());
			setPowerTime(getPowerTime() + attribute.getPowerTime());
			setRushTime(getRushTime() + attribute.getRushTime());
			setEscalatorTime(getEscalatorTime() + attribute.getEscalatorTime());
			setHp((short) (getHp() + attribute.getHp()));
			// Flags only ever turn on: once any source sets one, it stays true.
			setCanGilde(isCanGilde() || attribute.isCanGilde());
			setCanJumpThice(isCanJumpThice() || attribute.isCanJumpThice());
			setCanJumpFour(isCanJumpFour() || attribute.isCanJumpFour());
			setReBrith(isReBrith() || attribute.isReBrith());
			setChangeGold(isChangeGold() || attribute.isChangeGold());

			setFastGoSky(isFastGoSky() || attribute.isFastGoSky());
			setGiantPoints(isGiantPoints() || attribute.isGiantPoints());
			setOpenShield(isOpenShield() || attribute.isOpenShield());
			setDeathFly(isDeathFly() || attribute.isDeathFly());
			setCoinPercentEquip((short) (getCoinPercentEquip() + attribute
					.getCoinPercentEquip()));
			setScorePercentEquip((short) (getScorePercentEquip() + attribute
					.getScorePercentEquip()));
			setSnatchPercentEquip((short) (getSnatchPercentEquip() + attribute
					.getSnatchPercentEquip()));
			setFlyScoreAdd((short) (getFlyScoreAdd() + attribute
					.getFlyScoreAdd()));
			// Max rule: with values 2 and 5 the result is 5, not 7.
			setRushAddNum((short) getMax((getRushAddNum()),
					attribute.getRushAddNum()));
			setOpenFlyLength((int) getMax(getOpenFlyLength(),
					attribute.getOpenFlyLength()));
			setInterceptMissileNum((short) getMax(
					getInterceptMissileNum(),
					attribute.getInterceptMissileNum()));
			// Min rule ignoring zero: values 0, 3 and 2 merged in any order give 2. The byte goes
			// through float and is cast back.
			setAutomaticScreen((byte) getMin(getAutomaticScreen(),
					attribute.getAutomaticScreen()));
			setTimeSpaceBig((byte) getMin(getTimeSpaceBig(),
					attribute.getTimeSpaceBig()));
			setInterceptionObstacleNum(((short) (getInterceptionObstacleNum() + attribute
					.getInterceptionObstacleNum())));
			// Byte sums wrap past 127; for example 100 + 50 becomes -106.
			setReduceCD((byte) (getReduceCD() + attribute.getReduceCD()));
			setBigScoreMultiple((byte) (getBigScoreMultiple() + attribute
					.getBigScoreMultiple()));
			setGoldMultiple((byte) (getGoldMultiple() + attribute
					.getGoldMultiple()));
			setBounsMultiple((byte) (getBounsMultiple() + attribute
					.getBounsMultiple()));
			setKillEnemyMultiple((byte) (getKillEnemyMultiple() + attribute
					.getKillEnemyMultiple()));
			setFlyCionMultiple((byte) (getFlyCionMultiple() + attribute
					.getFlyCionMultiple()));
			setArmorShield((byte) getMin(getArmorShield(),
					attribute.getArmorShield()));
			setMagicSprintNum((byte) getMin(getMagicSprintNum(),
					attribute.getMagicSprintNum()));
			setHelper(isHelper() || attribute.isHelper() ? true : false);
			setTreasureBox((byte) getMin(getTreasureBox(),
					attribute.getTreasureBox()));
			setJadeRuyi((byte) getMin(getJadeRuyi(), attribute.getJadeRuyi()));

		}
	}

	// 增加金币收益
	public short getGoldBonus() {
		// Base plus equipment coin percent, e.g. 10 + 5 gives 15.
		return (short) (getCoinPercent() + getCoinPercentEquip());

	}

	// 增加积分收益
	public short getScoreBonus() {
		return (short) (getScorePercent() + getScorePercentEquip());
	}

	// 初始化玩家信息
	public void initPlayerAbility(Array<MyAttributes> data) {
		// Adds onto the current values without resetting them, so a second call with the same
		// array counts additive fields twice.
		for (int i = 0; i < data.size; i++) {
			addAttributes(data.get(i));
		}
	}
}
