/*
 * Holds one mutable set of gameplay modifiers: boolean ability flags plus byte, short, int and
 * float bonus amounts, each with a plain getter and setter. setEquip is the only method with
 * logic. It turns a skill id and a level into a write to exactly one field, so a caller builds a
 * profile by calling setters and setEquip on the same instance in turn. Nothing is validated or
 * clamped, and fields start at Java defaults (false, 0, 0.0f). A later write to a field replaces
 * the earlier value rather than adding to it.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

/**
 * 游戏对象模型
 */
public class MyAttributes {
	/**
	 * setEquip only ever switches the six flags here, and fastGoSky, openShield, giantPoints and
	 * helper, to true (ids 0 to 5, 7, 15 and 21); only their setters can turn them back off.
	 */
	private boolean canJumpThice;/* 三级跳 */
	private boolean canJumpFour;/* 四级跳 */
	private boolean changeGold;/* 金币转换 */
	private boolean canGilde;/* 滑行 */
	private boolean reBrith;/* 反复生 */
	private boolean deathFly;/* 死亡飞行 */
	
	private boolean fastGoSky;/* 快速上天 */
	/**
	 * setEquip id 6 stores 60 here; as a byte this field holds at most 127.
	 */
	private byte timeSpaceBig;/* time穿越之巨大化时间 */
	private boolean openShield;/* 开启护盾 */
	/**
	 * setEquip id 8 stores 400 here, a value outside byte range.
	 */
	private int openFlyLength;/* 开启飞行长度 */
	
	/**
	 * 拦截导弹数
	 */
	private short interceptMissileNum;
	/**
	 * 冲刺加成数
	 */
	private short rushAddNum;

	/**
	 * 击杀倍数
	 */
	private byte killEnemyMultiple;
	/**
	 * 奖励倍数
	 */
	private byte bounsMultiple;
	/**
	 * 飞行金币倍数
	 */
	private byte flyCionMultiple;
	/**
	 * 自动屏幕滚动，时间
	 */
	private byte automaticScreen;
	/**
	 * 巨大化分数翻倍
	 */
	private boolean giantPoints;
	/**
	 * 巨大化分数倍数
	 */
	private byte bigScoreMultiple;
	/**
	 * 护甲时间
	 */
	private byte armorShield;
	/**
	 * 玉如意自动拾取
	 */
	private byte jadeRuyi;
	/**
	 * 移动迅捷技能
	 */
	private byte magicSprintNum;
	/**
	 * 宝箱概率提升
	 */
	private byte treasureBox;
	/**
	 * 副手
	 */
	private boolean helper;
	/**
	 * 开局金币加成
	 */
	private short coinPercent;
	/**
	 * 血量
	 */
	private short hp;
	/**
	 * 开局金币
	 */
	private short coinPercentEquip;
	/**
	 * 开局分数翻倍
	 */
	private short scorePercent;
	/**
	 * 开局分数
	 */
	private short scorePercentEquip;
	/**
	 * 吸魂概率提升
	 */
	private short snatchPercent;
	/**
	 * 吸魂概率提升
	 */
	private short snatchPercentEquip;
	/**
	 * 磁铁时间增加
	 */
	private float magnetTime;
	/**
	 * 金币掉落
	 */
	private int goldFrequently;
	/**
	 * 金币倍数
	 */
	private byte goldMultiple;
	/**
	 * 巨大化时间增加
	 */
	private float powerTime;
	/**
	 * 冲刺时间增加
	 */
	private float rushTime;
	/**
	 * 飞行中分数加成
	 */
	private short flyScoreAdd;
	/**
	 * 滚梯时间增加
	 */
	private float escalatorTime;
	/**
	 * 装备ID
	 */
	private int equipId;
	/**
	 * 技能冷却减时间减少
	 */
    private byte reduceCD;
    /**
	 * 拦截道具数
	 */
	private short interceptionObstacleNum;

	/**
	 * Getters return the stored value as is; zero or false means nothing has written the field
	 * yet, because no field has an initializer.
	 */
	public byte getArmorShield() {
		return armorShield;
	}

	public byte getAutomaticScreen() {
		return automaticScreen;
	}

	public byte getBigScoreMultiple() {
		return bigScoreMultiple;
	}

	public byte getBounsMultiple() {
		return bounsMultiple;
	}

	public short getCoinPercent() {
		return coinPercent;
	}

	public short getCoinPercentEquip() {
		return coinPercentEquip;
	}

	public int getEquipId() {
		return equipId;
	}

	public float getEscalatorTime() {
		return escalatorTime;
	}

	public byte getFlyCionMultiple() {
		return flyCionMultiple;
	}

	public short getFlyScoreAdd() {
		return flyScoreAdd;
	}

	public int getGoldFrequently() {
		return goldFrequently;
	}
    /**
     * Like hp, rushTime, coinPercent, scorePercent, snatchPercent, snatchPercentEquip and equipId,
     * goldMultiple is never written by setEquip and changes only through its own setter.
     */
    public byte getGoldMultiple() {
		return goldMultiple;
	}

	public short getHp() {
		return hp;
	}

	public short getInterceptMissileNum() {
		return interceptMissileNum;
	}

	public short getInterceptionObstacleNum() {
		return interceptionObstacleNum;
	}

	public byte getJadeRuyi() {
		return jadeRuyi;
	}

	public byte getKillEnemyMultiple() {
		return killEnemyMultiple;
	}

	public byte getMagicSprintNum() {
		return magicSprintNum;
	}

	public float getMagnetTime() {
		return magnetTime;
	}

	public int getOpenFlyLength() {
		return openFlyLength;
	}

	public float getPowerTime() {
		return powerTime;
	}

	public byte getReduceCD() {
		return reduceCD;
	}

	public short getRushAddNum() {
		return rushAddNum;
	}

	public float getRushTime() {
		return rushTime;
	}

	public short getScorePercent() {
		return scorePercent;
	}

	public short getScorePercentEquip() {
		return scorePercentEquip;
	}
	public short getSnatchPercent() {
		return snatchPercent;
	}

	public short getSnatchPercentEquip() {
		return snatchPercentEquip;
	}

	public byte getTimeSpaceBig() {
		return timeSpaceBig;
	}
	public byte getTreasureBox() {
		return treasureBox;
	}

	public boolean isCanGilde() {
		return canGilde;
	}
	public boolean isCanJumpFour() {
		return canJumpFour;
	}
	public boolean isCanJumpThice() {
		return canJumpThice;
	}

	public boolean isChangeGold() {
		return changeGold;
	}

	public boolean isDeathFly() {
		return deathFly;
	}

	public boolean isFastGoSky() {
		return fastGoSky;
	}
	public boolean isGiantPoints() {
		return giantPoints;
	}
	public boolean isHelper() {
		return helper;
	}

	public boolean isOpenShield() {
		return openShield;
	}

	public boolean isReBrith() {
		return reBrith;
	}

	
	/**
	 * Setters store the argument unchecked, so negative or out-of-range amounts are kept exactly
	 * as given.
	 */
	public void setArmorShield(byte armorShield) {
		this.armorShield = armorShield;
	}

	public void setAutomaticScreen(byte automaticScreen) {
		this.automaticScreen = automaticScreen;
	}
	public void setBigScoreMultiple(byte bigScoreMultiple) {
		this.bigScoreMultiple = bigScoreMultiple;
	}
	public void setBounsMultiple(byte bounsMultiple) {
		this.bounsMultiple = bounsMultiple;
	}

	public void setCanGilde(boolean canGilde) {
		this.canGilde = canGilde;
	}

	public void setCanJumpFour(boolean canJumpFour) {
		this.canJumpFour = canJumpFour;
	}

	public void setCanJumpThice(boolean canJumpThice) {
		this.canJumpThice = canJumpThice;
	}

	public void setChangeGold(boolean changeGold) {
		this.changeGold = changeGold;
	}

	public void setCoinPercent(short coinPercent) {
		this.coinPercent = coinPercent;
	}

	public void setCoinPercentEquip(short coinPercentEquip) {
		this.coinPercentEquip = coinPercentEquip;
	}

	public void setDeathFly(boolean deathFly) {
		this.deathFly = deathFly;
	}
	/**
	 * 设置技能
	 * @param equipId
	 * @param level
	 */
	public void setEquip(int equipId,byte level){
		// Ids 0 to 21 set a fixed flag or amount and ignore level; ids 22 to 51 multiply level by
		// a per-id factor. Any other id, including a negative one, matches no case and leaves
		// every field unchanged.
		switch (equipId) {
		case 0:
			this.setCanGilde(true);
			break;
		case 1:
			this.setCanJumpThice(true);
			break;
		case 2:
			this.setCanJumpFour(true);
			break;
		case 3:
			this.setReBrith(true);
			break;
		case 4:
			this.setChangeGold(true);
			break;
		case 5:
			this.setFastGoSky(true);
			break;
		
		case 6:
			this.setTimeSpaceBig((byte) 60);
			break;
		case 7:
			this.setOpenShield(true);
			break;
		case 8:
			this.setOpenFlyLength(400);
			break;
			
		case 9:
			this.setInterceptMissileNum((short) 1000);
			break;
		case 10:
			this.setRushAddNum((short) 1000);
		    break;
		case 11:
			this.setKillEnemyMultiple((byte) 2);
			break;
		case 12:
			this.setBounsMultiple((byte) 5);
			break;
		case 13:
			// Ids 26 and 42 also write flyCionMultiple, as level times 2 and level times 3.
			// Whichever of the three ids is applied last decides the value.
			this.setFlyCionMultiple((byte) 1);
			break;
		case 14:
			this.setAutomaticScreen((byte) 30);
		    break;
		case 15:
			this.setGiantPoints(true);
		    break;
		case 16:
			this.setBigScoreMultiple((byte) 2);
		    break;
		case 17:
			this.setArmorShield((byte) 45);
			break;
		case 18:
			this.setJadeRuyi((byte) 30);
			break;
		case 19:
			this.setMagicSprintNum((byte) 60);
			break;
		case 20:
			this.setTreasureBox((byte) 30);
			break;
		case 21:
			this.setHelper(true);
			break;
		case 22:
			// Several ids share one target. scorePercentEquip is written by ids 22, 27, 30, 34, 49
			// and 51 with factors 5, 6, 7, 10, 15 and 20. Each write replaces the field, so
			// applying 22 and then 27 at level 2 leaves 12, not 10 plus 12.
			this.setScorePercentEquip((short) (level*5));
			break;
		case 23:
			// flyScoreAdd is likewise shared by ids 23, 35 and 40 (factors 5, 10 and 2), and
			// coinPercentEquip by ids 32, 38, 48 and 50 (factors 10, 5, 15 and 20).
			this.setFlyScoreAdd((short) (level*5));
			break;
		case 24:
			// The byte level is promoted to int before the multiply, and the int product widens to
			// float with no cast, so level 3 stores 30.0f.
			this.setMagnetTime(level*10);
			break;
		case 25:
			this.setEscalatorTime(level*10);
			break;
		case 26:
			this.setFlyCionMultiple((byte) (level*2));
			break;
		case 27:
			this.setScorePercentEquip((short) (level*6));
			break;
		case 28:
			// level * 400 is narrowed to short. Levels up to 81 fit (81 * 400 = 32400), while
			// level 82 gives 32800, which is stored as -32736.
			this.setInterceptionObstacleNum((short) (level*400));
			break;
		case 29:
			this.setPowerTime(level*10);
			break;
		case 30:
			this.setScorePercentEquip((short) (level*7));
			break;
		case 31:
			this.setGoldFrequently(level*20);
			break;
		case 32:
			this.setCoinPercentEquip((short) (level*10));
			break;
		case 33:
			// The cast keeps only the low 8 bits of the product. Level 12 gives 120, but level 13
			// gives 130, which is stored as -126. Ids 39 and 46 write the same field with factors
			// 5 and 2.
			this.setReduceCD((byte) (level*10));
			break;
		case 34:
			this.setScorePercentEquip((short) (level*10));
			break;
		case 35:
			this.setFlyScoreAdd((short) (level*10));
			break;
		case 36:
			// The short cast happens before the widening to float. For ordinary levels this is
			// just level * 5, so level 2 stores 10.0f. Ids 29 and 44 write the same field.
			this.setPowerTime((short) (level*5));
			break;
		case 37:
			this.setKillEnemyMultiple((byte) (level*3));
			break;
		case 38:
			this.setCoinPercentEquip((short) (level*5));
			break;
		case 39:
			this.setReduceCD((byte) (level*5));
			break;
		case 40:
			this.setFlyScoreAdd((short) (level*2));
			break;
		case 41:
			this.setInterceptionObstacleNum((short) (level*150));
			break;
		case 42:
			this.setFlyCionMultiple((byte) (level*3));
			break;
		case 43:
			// Here the product is narrowed to byte before it widens to float. Levels above 25 (25
			// * 5 = 125) therefore wrap, while id 25 writes the same field without a byte cast.
			this.setEscalatorTime((byte) (level*5));
			break;
		case 44:
			this.setPowerTime((byte) (level*5));
			break;
		case 45:
			// goldFrequently is also written by id 31 with factor 20; the later call wins.
			this.setGoldFrequently(level*10);
			break;
		case 46:
			this.setReduceCD((byte) (level*2));
			break;
		case 47:
			this.setKillEnemyMultiple((byte) (level*4));
			break;
		case 48:
			this.setCoinPercentEquip((short) (level*15));
			break;
		case 49:
			this.setScorePercentEquip((short) (level*15));
			break;
		case 50:
			this.setCoinPercentEquip((short) (level*20));
			break;
		case 51:
			this.setScorePercentEquip((short) (level*20));
			break;
		}
		
	}
	
	/**
	 * This setter alone changes equipId; setEquip never calls it.
	 */
	public void setEquipId(int equipId) {
		this.equipId = equipId;
	}
	public void setEscalatorTime(float escalatorTime) {
		this.escalatorTime = escalatorTime;
	}
	public void setFastGoSky(boolean fastGoSky) {
		this.fastGoSky = fastGoSky;
	}
	public void setFlyCionMultiple(byte flyCionMultiple) {
		this.flyCionMultiple = flyCionMultiple;
	}
	public void setFlyScoreAdd(short flyScoreAdd) {
		this.flyScoreAdd = flyScoreAdd;
	}
	public void setGiantPoints(boolean giantPoints) {
		this.giantPoints = giantPoints;
	}

	public void setGoldFrequently(int goldFrequently) {
		this.goldFrequently = goldFrequently;
	}

	public void setGoldMultiple(byte goldMultiple) {
		this.goldMultiple = goldMultiple;
	}

	public void setHelper(boolean helper) {
		this.helper = helper;
	}
	public void setHp(short hp) {
		this.hp = hp;
	}
	public void setInterceptMissileNum(short interceptMissileNum) {
		this.interceptMissileNum = interceptMissileNum;
	}
	public void setInterceptionObstacleNum(
			short interceptionObstacleNum) {
		this.interceptionObstacleNum = interceptionObstacleNum;
	}
	public void setJadeRuyi(byte jadeRuyi) {
		this.jadeRuyi = jadeRuyi;
	}
	public void setKillEnemyMultiple(byte killEnemyMultiple) {
		this.killEnemyMultiple = killEnemyMultiple;
	}
	public void setMagicSprintNum(byte magicSprintNum) {
		this.magicSprintNum = magicSprintNum;
	}
	public void setMagnetTime(float magnetTime) {
		this.magnetTime = magnetTime;
	}
	public void setOpenFlyLength(int openFlyLength) {
		this.openFlyLength = openFlyLength;
	}

	public void setOpenShield(boolean openShield) {
		this.openShield = openShield;
	}
	public void setPowerTime(float powerTime) {
		this.powerTime = powerTime;
	}
	public void setReBrith(boolean reBrith) {
		this.reBrith = reBrith;
	}

	public void setReduceCD(byte reduceCD) {
		this.reduceCD = reduceCD;
	}
	
	public void setRushAddNum(short rushAddNum) {
		this.rushAddNum = rushAddNum;
	}
	public void setRushTime(float rushTime) {
		this.rushTime = rushTime;
	}
	public void setScorePercent(short scorePercent) {
		this.scorePercent = scorePercent;
	}
	public void setScorePercentEquip(short scorePercentEquip) {
		this.scorePercentEquip = scorePercentEquip;
	}
	public void setSnatchPercent(short snatchPercent) {
		this.snatchPercent = snatchPercent;
	}

	public void setSnatchPercentEquip(short snatchPercentEquip) {
		this.snatchPercentEquip = snatchPercentEquip;
	}

	public void setTimeSpaceBig(byte timeSpaceBig) {
		this.timeSpaceBig = timeSpaceBig;
	}
	public void setTreasureBox(byte treasureBox) {
		this.treasureBox = treasureBox;
	}
}
