/*
 * Holds one player's saved game state and turns it into a fixed-order binary record through
 * GRecord's reader and writer interfaces. That state covers stamina, currencies, items, roles,
 * pets, mounts, login dates, stage progress, charms, and purchase and ad counters. read and write
 * walk the fields in the same sequence. Arrays are read back at hard-coded lengths, and the pet
 * and charm lists are prefixed by their counts, so any change to one method must be mirrored in
 * the other. Most add methods come in pairs: the singular form changes memory only, while the
 * plural form also saves MyData.gameData to record 0. The diamond methods and addGolds also update
 * MyData.achieventData, saved to record 1, or the spending counters in MyData.dailyData.
 */
package com.selrelio.gdxgame.gameLogic.data.record;

import com.selrelio.gdxgame.core.code.GSecretUtil;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements both GRecord interfaces, so one instance serves as the source for writeRecord and the
 * target for read. The save calls in this class always pass the shared MyData.gameData rather than
 * this.
 */
public class MyGameData implements GRecord.RecordReader, GRecord.RecordWriter {

	private long power;// 体力
	private int time;// 体力回复时间 毫秒
	private long diamond;// 钻石
	private long gold;// 金币？

	private boolean music;// 音乐开关
	private boolean sound;// 音效开关
	private boolean fluency;// 流畅度
	private boolean showButton;// 显示游戏的虚拟按键
	/**
	 * Unlabeled flag, stored as the fifth boolean right after showButton; it has only a getter and
	 * a setter here.
	 */
	private boolean operation;

	private int item_deathFly;// 道具不坚定之心
	private int item_relay;// 道具中继
	private int item_openfly;// 道具飞行
	private int item_shield;// 道具盾牌

	private int roleSelectId;// 当前出战的人物ID
	private int[] roleLev;// 每个人物的等级
	private boolean[] rolePurchased;// 每个人物是否有购买
	private int[] roleAdvance;// 每个人物的进阶
	private int roleFrag;// 檀木碎片
	private boolean[] roleBuyDressed;// 每个人物是否有穿戴装饰
	/**
	 * Filled in place by read, which loops over the array's existing length. It must therefore
	 * already be allocated with the serialized length before read runs. setRoleDressed changes it
	 * without saving.
	 */
	private boolean[] roleDressed;

	private int petSelectId;// 当前出战的宠物ID
	private int petSize;// 当前拥有的宠物数
	/**
	 * Owned pet ids. write emits only the first petSize entries, so petSize must not exceed the
	 * list size. addPets grows this list without touching petSize. The empty list set here is
	 * replaced by the constructor argument and again by read.
	 */
	private ArrayList<Integer> petHave = new ArrayList<Integer>();

	private int mountSelectId;// 当前出战的坐骑ID
	private int[] mountLev;// 每个坐骑的等级
	private boolean[] mountPurchased;// 每个坐骑是否有购买

	private String lastTime;// 最后一目登陆时间
	private int landingDays;// 登陆天数
	private boolean takenGiftToday;// 今天是否领取登陆礼物
	private int firstlandingDay;// 第一次登陆是几号
	private int firstlandingMounth;// 第一次登陆是几月
	private int firstlandingYear;// 第一次登陆是哪年

	private String playerName;// 玩家名称
	private int playerHeadId;// 玩家头像ID
	private int historyDistanceRoleId;// 最高距离使用的人物id
	private int spendRMB;// 花钱数
	private boolean isPlayCg;// 是否播放了cg

	private int[] rankStar;// 远征每关的星数
	private int[] rankOpen;// 远征每关是否开启
	private int[] rankScore;// 远征每关的分数
	private int[] bigRankOpen;// 远征第几大关开启
	private int[] infernoStar;// 地狱塔每关的星数
	private int[] infernoOpen;// 地狱塔每关是否开启
	private int[] infernoScore;// 地狱塔每关的分数
	private int[] bigInfernoOpen;// 地狱塔第几大关开启
	private boolean[] infernoBXopen;// 地狱塔每大关的宝箱是否开启

	private int mainQusetId;// 主线任务当前任务ID
	private int mainQusetFinishNum;// 主线任务当前完成的数量
	private int maxDistance;// 跑酷历史距离
	private int maxScore;// 远征历史分数

	private int[] magicSelect;// 符咒选择（3个）
	private int magicSize;// 拥有符咒的数量
	/**
	 * Owned charm ids, paired with magicSize the same way petHave pairs with petSize: only the
	 * first magicSize entries are written, and read rebuilds the list from that count.
	 */
	private ArrayList<Integer> magicHave = new ArrayList<Integer>();
	private int[] fragmentHave;// 拥有碎片的数量

	private boolean isBuyWeek;// 是否购买了周卡
	private boolean isBuyMonth;// 是否购买了月卡
	private int weekTime;// 周卡购买时间
	private int monthTime;// 月卡购买时间
	private boolean isWeekGet;// 周卡今天是否领取了
	private boolean isMonthGet;// 月卡今天是否领取了
	private boolean isIndianaTeach;// 夺宝转盘是否完成新手引导
	private int reviveNum;// 复活币，从禁地获得
	private boolean isGetTYLB;// 是否领取试练礼包
	private int dailyShowTurntable;// 每日转盘是否转动过
	private int moonFreeTurntable;// 月神转盘今天的免费次数
	private boolean isUpdataJCHD;// 是否更新进程滑动
	private int moonTurntable;// 月神转盘次数
	private int[] fontShujia;// 在城市购买的游行数量
	private int fontReward;// 游行奖励领取到第几天
	private boolean[] fanliGet;// 返利是否购买了
	private int bossEndlessBallNum;// boss生化技能使用的数量
	/**
	 * Serialized as a single boolean right after bossEndlessBallNum.
	 */
	private boolean isCRJJ;
	private boolean isGetHDLB;// 是否获取了活动礼包
	private boolean isShow2Vma;// 是否防沉迷方法开了
	private boolean isGetFreebirth;// 是否领取了只领取一次的周年礼包
	private byte petTimes;// 宠物转蛋免费次数
	private int lookVideoTimes;// 看广告次数
	private int lookVideoStall;// 每个时间段看广告的次数
	/**
	 * Serialized as the boolean just before the two ad timestamps.
	 */
	private boolean isGetFreeLB;
	private long petAdtime;// 宠物免费单抽广告
	/**
	 * Not a constructor parameter: the constructor sets it to -1, and only read and setShopAdtime
	 * replace it. It is the final long in the record.
	 */
	private long shopAdtime;
	/**
	 * Stores each array and list reference as given, without copying, so the caller's arrays
	 * become this record's live state. The parameter order does not follow the field order
	 * (petHave comes before petSelectId), so positional arguments need care. The arrays passed in
	 * fix the lengths write emits, while read expects hard-coded lengths such as 30 role levels
	 * and 100 stage stars.
	 */
	public MyGameData(long power, int time, long diamond, long gold, boolean music, boolean sound, boolean fluency,
			boolean showButton, boolean operation, int item_deathFly, int item_relay, int item_openfly, int item_shield,
			int roleSelectId, int[] roleLev, boolean[] rolePurchased, int[] roleAdvance, int roleFrag,
			boolean[] roleBuyDressed, boolean[] roleDressed, ArrayList<Integer> petHave, int petSelectId, int petSize,
			int mountSelectId, int[] mountLev, boolean[] mountPurchased, String lastTime, int landingDays,
			boolean takenGiftToday, int firstlandingDay, int firstlandingMounth, int firstlandingYear,
			String playerName, int playerHeadId, int historyDistanceRoleId, int spendRMB, boolean isPlayCg,
			int[] rankStar, int[] rankOpen, int[] rankScore, int[] bigRankOpen, int[] infernoStar, int[] infernoOpen,
			int[] infernoScore, int[] bigInfernoOpen, boolean[] infernoBXopen, int mainQusetId, int mainQusetFinishNum,
			int maxDistance, int maxScore, int[] magicSelect, int magicSize, ArrayList<Integer> magicHave,
			int[] fragmentHave, boolean isBuyWeek, boolean isBuyMonth, int weekTime, int monthTime, boolean isWeekGet,
			boolean isMonthGet, boolean isIndianaTeach, int reviveNum, boolean isGetTYLB, int dailyShowTurntable,
			int moonFreeTurntable, boolean isUpdataJCHD, int moonTurntable, int[] fontShujia, int fontReward,
			boolean[] fanliGet, int bossEndlessBallNum, boolean isCRJJ, boolean isGetHDLB, boolean isShow2Vma,
			boolean isGetFreebirth, byte petTimes, int lookVideoTimes, int lookVideoStall, boolean isGetFreeLB,
			long petAdtime) {
		super();
		this.power = power;
		this.time = time;
		this.diamond = diamond;
		this.gold = gold;
		
		this.music = music;
		this.sound = sound;
		this.fluency = fluency;
		this.showButton = showButton;
		this.operation = operation;

		this.item_deathFly = item_deathFly;
		this.item_relay = item_relay;
		this.item_openfly = item_openfly;
		this.item_shield = item_shield;

		this.roleSelectId = roleSelectId;
		this.roleLev = roleLev;
		this.rolePurchased = rolePurchased;
		this.roleAdvance = roleAdvance;
		this.roleFrag = roleFrag;
		this.roleBuyDressed = roleBuyDressed;
		this.roleDressed = roleDressed;

		this.petHave = petHave;
		this.petSelectId = petSelectId;
		this.petSize = petSize;

		this.mountSelectId = mountSelectId;
		this.mountLev = mountLev;
		this.mountPurchased = mountPurchased;

		this.lastTime = lastTime;
		this.landingDays = landingDays;
		this.takenGiftToday = takenGiftToday;
		this.firstlandingDay = firstlandingDay;
		this.firstlandingMounth = firstlandingMounth;
		this.firstlandingYear = firstlandingYear;

		this.playerName = playerName;
		this.playerHeadId = playerHeadId;
		this.historyDistanceRoleId = historyDistanceRoleId;
		this.spendRMB = spendRMB;
		this.isPlayCg = isPlayCg;

		this.rankStar = rankStar;
		this.rankOpen = rankOpen;
		this.rankScore = rankScore;
		this.bigRankOpen = bigRankOpen;
		this.infernoStar = infernoStar;
		this.infernoOpen = infernoOpen;
		this.infernoScore = infernoScore;
		this.bigInfernoOpen = bigInfernoOpen;
		this.infernoBXopen = infernoBXopen;

		this.mainQusetId = mainQusetId;
		this.mainQusetFinishNum = mainQusetFinishNum;
		this.maxDistance = maxDistance;
		this.maxScore = maxScore;

		this.magicSelect = magicSelect;
		this.magicSize = magicSize;
		this.magicHave = magicHave;
		this.fragmentHave = fragmentHave;

		this.isBuyWeek = isBuyWeek;
		this.isBuyMonth = isBuyMonth;
		this.weekTime = weekTime;
		this.monthTime = monthTime;
		this.isWeekGet = isWeekGet;
		this.isMonthGet = isMonthGet;
		this.isIndianaTeach = isIndianaTeach;
		this.reviveNum = reviveNum;
		this.isGetTYLB = isGetTYLB;
		this.dailyShowTurntable = dailyShowTurntable;
		this.moonFreeTurntable = moonFreeTurntable;
		this.isUpdataJCHD = isUpdataJCHD;
		this.moonTurntable = moonTurntable;
		this.fontShujia = fontShujia;
		this.fontReward = fontReward;
		this.fanliGet = fanliGet;
		this.bossEndlessBallNum = bossEndlessBallNum;
		this.isCRJJ = isCRJJ;
		this.isGetHDLB = isGetHDLB;
		this.isShow2Vma = isShow2Vma;
		this.isGetFreebirth = isGetFreebirth;

		// The cast changes nothing, because the parameter is already a byte.
		this.petTimes = (byte) petTimes;
		this.lookVideoTimes = lookVideoTimes;
		this.lookVideoStall = lookVideoStall;
		this.isGetFreeLB = isGetFreeLB;
		// Starts at -1; the first write stores it as the trailing 8-byte long.
		this.shopAdtime = -1;
		this.petAdtime=petAdtime;
	}

	/**
	 * Clamps at 0. With diamond 50, addDiamond(-80) leaves 0. Gains count toward the diamond
	 * achievement and negative amounts count as spending, as in addDiamonds. Only the achievement
	 * record (1) is saved here, not this one.
	 */
	public void addDiamond(int n) {
		diamond = Math.max(0, n + diamond);
		// Zero counts as a gain, so addDiamond(0) still reaches the achievement data and saves
		// record 1 with amount 0.
		if (n >= 0) {
			MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetDiamond, n);
			GRecord.writeRecord(1, MyData.achieventData);// 存沙盒
		} else {
			// The negated amount is recorded, not the amount actually removed. With diamond 50,
			// addDiamond(-80) records 80 diamonds used for the day even though the clamp only took
			// away 50.
			MyData.dailyData.addDiamondUseNum(-n);
		}
	}

	/**
	 * Unclamped counterpart of addDiamond that also saves the game record. With diamond 50,
	 * addDiamonds(-80) records 80 as spent today, leaves diamond at -30, then writes record 0. For
	 * a gain, record 1 is written first, so two records are saved.
	 */
	public void addDiamonds(int n) {
		if (n >= 0) {
			MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetDiamond, n);
			GRecord.writeRecord(1, MyData.achieventData);// 存沙盒
		} else {
			MyData.dailyData.addDiamondUseNum(-n);
		}
		diamond += n;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Memory-only. i must index fragmentHave, which read sizes to 100; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void addFragment(int i, int num) {
		fragmentHave[i] += num;
	}

	/**
	 * Same update as addFragment, followed by a save of record 0.
	 */
	public void addFragments(int i, int num) {
		fragmentHave[i] += num;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Clamps at 0 like addDiamond, but updates no achievement or daily counter and saves nothing.
	 * With gold 20, addGold(-30) gives 0.
	 */
	public void addGold(int n) {
		gold = Math.max(0, n + gold);
	}

	/**
	 * A gain counts toward the GetGameCOIN achievement and saves record 1; a loss adds its
	 * magnitude to daily gold use. gold then changes with no floor, and record 0 is saved. With
	 * gold 20, addGolds(-30) records 30 used and leaves gold at -10.
	 */
	public void addGolds(int n) {
		if (n >= 0) {
			MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetGameCOIN, n);
			GRecord.writeRecord(1, MyData.achieventData);// 存沙盒
		} else {
			MyData.dailyData.addGoldUseNum(-n);
		}
		gold += n;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Item counters have no bounds check: a negative num subtracts and can drive the count below
	 * zero. The plural item methods apply the same change and then save record 0.
	 */
	public void addItemDeathFly(int num) {
		item_deathFly += num;
	}

	public void addItemDeathFlys(int num) {
		item_deathFly += num;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	public void addItemOpenFly(int num) {
		item_openfly += num;
	}

	public void addItemOpenFlys(int num) {
		item_openfly += num;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	public void addItemRelay(int num) {
		item_relay += num;
	}

	public void addItemRelays(int num) {
		item_relay += num;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	public void addItemShield(int num) {
		item_shield += num;
	}

	public void addItemShields(int num) {
		item_shield += num;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Memory-only; the change is stored only when some later call saves record 0.
	 */
	public void addMoonTurntable(int n) {
		moonTurntable += n;
	}

	/**
	 * i indexes mountLev, which holds 30 entries after read. The level is raised by num with no
	 * cap before saving.
	 */
	public void addMountLevs(int i, int num) {
		mountLev[i] += num;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Appends to petHave and saves, but leaves petSize unchanged. Because write emits only petSize
	 * entries, the new pet reaches disk only if petSize also covers it.
	 */
	public void addPets(int pedId) {
		petHave.add(pedId);
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * No cap or floor on stamina; addPowers applies the same change and then saves record 0.
	 */
	public void addPower(int n) {
		power += n;
	}

	public void addPowers(int n) {
		power += n;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Memory-only increment by exactly one.
	 */
	public void addReviveNum() {
		reviveNum += 1;
	}

	/**
	 * i indexes roleAdvance, which holds 30 entries after read; each call raises it by one and
	 * saves.
	 */
	public void addRoleAdvances(int i) {
		roleAdvance[i] += 1;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	public void addRoleFrag(int num) {
		roleFrag += num;
	}

	public void addRoleFrags(int num) {
		roleFrag += num;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * i indexes roleLev (30 entries after read); num is added without a cap and record 0 is saved.
	 */
	public void addRoleLevs(int i, int num) {
		roleLev[i] += num;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Accumulates the amount spent and saves record 0; there is no clamp, so negative n lowers the
	 * total.
	 */
	public void addSpendRMBs(int n) {
		spendRMB += n;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Array getters return the live arrays. Callers that modify elements change this record
	 * directly, and the change is stored on the next write.
	 */
	public int[] getBigInfernoOpen() {
		return bigInfernoOpen;
	}

	public int[] getBigRankOpen() {
		return bigRankOpen;
	}

	public int getBossEndLessBallNum() {
		return bossEndlessBallNum;
	}

	public int getDailyShowTurntable() {
		return dailyShowTurntable;
	}

	public long getDiamond() {
		return diamond;
	}

	public boolean[] getFanliGet() {
		return fanliGet;
	}

	public int getFirstlandingDay() {
		return firstlandingDay;
	}

	public int getFirstlandingMounth() {
		return firstlandingMounth;
	}

	public int getFirstlandingYear() {
		return firstlandingYear;
	}

	public int getFontReward() {
		return fontReward;
	}

	public int[] getFontShujia() {
		return fontShujia;
	}

	public int[] getFragmentHave() {
		return fragmentHave;
	}

	public long getGold() {
		return gold;
	}

	public int getHistoryDistanceRoleId() {
		return historyDistanceRoleId;
	}

	public boolean[] getInfernoBXopen() {
		return infernoBXopen;
	}

	public int[] getInfernoOpen() {
		return infernoOpen;
	}

	public int[] getInfernoScore() {
		return infernoScore;
	}

	public int[] getInfernoStar() {
		return infernoStar;
	}

	public int getItem_deathFly() {
		return item_deathFly;
	}

	public int getItem_openfly() {
		return item_openfly;
	}

	public int getItem_relay() {
		return item_relay;
	}

	public int getItem_shield() {
		return item_shield;
	}

	public int getLandingDays() {
		return landingDays;
	}

	public String getLastTime() {
		return lastTime;
	}

	public int getLookVideoStall() {
		return lookVideoStall;
	}

	public int getLookVideoTimes() {
		return lookVideoTimes;
	}

	public ArrayList<Integer> getMagicHave() {
		return magicHave;
	}

	public int[] getMagicSelect() {
		return magicSelect;
	}

	public int getMagicSize() {
		return magicSize;
	}

	public int getMainQusetFinishNum() {
		return mainQusetFinishNum;
	}

	public int getMainQusetId() {
		return mainQusetId;
	}

	public int getMaxDistance() {
		return maxDistance;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public int getMonthTime() {
		return monthTime;
	}

	public int getMoonFreeTurntable() {
		return moonFreeTurntable;
	}

	public int getMoonTurntable() {
		return moonTurntable;
	}

	public int[] getMountLev() {
		return mountLev;
	}

	public boolean[] getMountPurchased() {
		return mountPurchased;
	}

	public int getMountSelectId() {
		return mountSelectId;
	}

	public long getPetAdtime() {
		return petAdtime;
	}

	/**
	 * Returns the live list, so adding to it has the same effect on petSize as addPets.
	 */
	public ArrayList<Integer> getPetHave() {
		return petHave;
	}

	public int getPetSelectId() {
		return petSelectId;
	}

	public int getPetSize() {
		return petSize;
	}

	public byte getPetTimes() {
		return petTimes;
	}

	public int getPlayerHeadId() {
		return playerHeadId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public long getPower() {
		return power;
	}

	public int[] getRankOpen() {
		return rankOpen;
	}

	public int[] getRankScore() {
		return rankScore;
	}

	public int[] getRankStar() {
		return rankStar;
	}

	public int getReviveNum() {
		return reviveNum;
	}

	public int[] getRoleAdvance() {
		return roleAdvance;
	}

	public boolean[] getRoleBuyDressed() {
		return roleBuyDressed;
	}

	public boolean[] getRoleDressed() {
		return roleDressed;
	}

	public int getRoleFrag() {
		return roleFrag;
	}

	public int[] getRoleLev() {
		return roleLev;
	}

	public boolean[] getRolePurchased() {
		return rolePurchased;
	}

	public int getRoleSelectId() {
		return roleSelectId;
	}

	public long getShopAdtime() {
		return shopAdtime;
	}

	public int getSpendRMB() {
		return spendRMB;
	}

	public int getTime() {
		return time;
	}

	public int getWeekTime() {
		return weekTime;
	}
	public boolean isBuyMonth() {
		return isBuyMonth;
	}

	public boolean isBuyWeek() {
		return isBuyWeek;
	}

	public boolean isCRJJ() {
		return isCRJJ;
	}

	public boolean isFluency() {
		return fluency;
	}

	// 是否全集齐坐骑
	public boolean isGetAllMount() {
		// Checks only indexes 0 to 2 of mountPurchased, although read allocates 30 entries; later
		// entries do not affect the result.
		for (int i = 0; i < 3; i++) {
			if (!mountPurchased[i])
				return false;
		}
		return true;
	}

	// 是否购买全宠物
	public boolean isGetAllPet() {
		// True only at exactly 36 entries. Duplicate ids count toward the size, and 37 or more
		// returns false.
		return petHave.size() == 36;
	}

	public boolean isGetFreeLB() {
		return isGetFreeLB;
	}

	public boolean isGetFreebirth() {
		return isGetFreebirth;
	}

	public boolean isGetHDLB() {
		return isGetHDLB;
	}

	public boolean isGetTYLB() {
		return isGetTYLB;
	}

	public boolean isIndianaTeach() {
		return isIndianaTeach;
	}

	public boolean isMonthGet() {
		return isMonthGet;
	}

	public boolean isMusic() {
		return music;
	}

	public boolean isOperation() {
		return operation;
	}

	public boolean isPlayCg() {
		return isPlayCg;
	}

	public boolean isShow2Vma() {
		return isShow2Vma;
	}

	public boolean isShowButton() {
		return showButton;
	}

	public boolean isSound() {
		return sound;
	}

	public boolean isTakenGiftToday() {
		return takenGiftToday;
	}

	public boolean isUpdataJCHD() {
		return isUpdataJCHD;
	}

	public boolean isWeekGet() {
		return isWeekGet;
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		// Fields are consumed in exactly the order write emits them, at their fixed widths: 8
		// bytes per long, 4 per int, 1 per boolean. Reading time before diamond, for example,
		// depends on write also putting the int between the first two longs.
		power = dis.readLong();
		time = dis.readInt();
		diamond = dis.readLong();
		gold = dis.readLong();

		music = dis.readBoolean();
		sound = dis.readBoolean();
		fluency = dis.readBoolean();
		showButton = dis.readBoolean();
		operation = dis.readBoolean();

		item_deathFly = dis.readInt();
		item_relay = dis.readInt();
		item_openfly = dis.readInt();
		item_shield = dis.readInt();

		roleSelectId = dis.readInt();
		// Lengths are fixed here, not read from the stream, so write must emit exactly 30 role
		// levels. A 25-element roleLev written out would shift every later field on the next read.
		roleLev = new int[30];
		for (int i = 0; i < roleLev.length; i++) {
			roleLev[i] = dis.readInt();
		}
		rolePurchased = new boolean[30];
		for (int i = 0; i < rolePurchased.length; i++) {
			rolePurchased[i] = dis.readBoolean();
		}
		roleAdvance = new int[30];
		for (int i = 0; i < roleAdvance.length; i++) {
			roleAdvance[i] = dis.readInt();
		}

		roleFrag = dis.readInt();
		// roleBuyDressed and roleDressed are not reallocated. Their existing arrays are filled
		// over their current lengths, so both must be non-null and match the lengths that were
		// written.
		for (int i = 0; i < roleBuyDressed.length; i++) {
			roleBuyDressed[i] = dis.readBoolean();
		}
		for (int i = 0; i < roleDressed.length; i++) {
			roleDressed[i] = dis.readBoolean();
		}
		// petSize is read first and sets how many ids follow. A value of 0 or less yields an empty
		// list and consumes no ids.
		petSize = dis.readInt();
		petHave = new ArrayList<Integer>();
		for (int i = 0; i < petSize; i++) {
			int pet = dis.readInt();
			petHave.add(pet);
		}

		petSelectId = dis.readInt();

		mountSelectId = dis.readInt();
		// Mounts use 30 levels and 30 purchase flags, the same fixed size as roles.
		mountLev = new int[30];
		for (int i = 0; i < mountLev.length; i++) {
			mountLev[i] = dis.readInt();
		}
		mountPurchased = new boolean[30];
		for (int i = 0; i < mountPurchased.length; i++) {
			mountPurchased[i] = dis.readBoolean();
		}

		// readUTF expects a 2-byte length followed by modified UTF-8, the format writeUTF
		// produces.
		lastTime = dis.readUTF();
		landingDays = dis.readInt();
		takenGiftToday = dis.readBoolean();
		firstlandingDay = dis.readInt();
		firstlandingMounth = dis.readInt();
		firstlandingYear = dis.readInt();

		playerName = dis.readUTF();
		playerHeadId = dis.readInt();
		historyDistanceRoleId = dis.readInt();
		spendRMB = dis.readInt();
		isPlayCg = dis.readBoolean();

		// Expedition and inferno data each use 100 per-stage entries and 10 per-chapter entries,
		// and these lengths must match the arrays held when the record was written.
		rankStar = new int[100];
		for (int i = 0; i < rankStar.length; i++) {
			rankStar[i] = dis.readInt();
		}
		rankOpen = new int[100];
		for (int i = 0; i < rankOpen.length; i++) {
			rankOpen[i] = dis.readInt();
		}
		rankScore = new int[100];
		for (int i = 0; i < rankScore.length; i++) {
			rankScore[i] = dis.readInt();
		}
		bigRankOpen = new int[10];
		for (int i = 0; i < bigRankOpen.length; i++) {
			bigRankOpen[i] = dis.readInt();
		}
		infernoStar = new int[100];
		for (int i = 0; i < infernoStar.length; i++) {
			infernoStar[i] = dis.readInt();
		}
		infernoOpen = new int[100];
		for (int i = 0; i < infernoOpen.length; i++) {
			infernoOpen[i] = dis.readInt();
		}
		infernoScore = new int[100];
		for (int i = 0; i < infernoScore.length; i++) {
			infernoScore[i] = dis.readInt();
		}
		bigInfernoOpen = new int[10];
		for (int i = 0; i < bigInfernoOpen.length; i++) {
			bigInfernoOpen[i] = dis.readInt();
		}
		infernoBXopen = new boolean[10];
		for (int i = 0; i < infernoBXopen.length; i++) {
			infernoBXopen[i] = dis.readBoolean();
		}

		mainQusetId = dis.readInt();
		mainQusetFinishNum = dis.readInt();
		maxDistance = dis.readInt();
		maxScore = dis.readInt();

		// Exactly 3 charm slots are read, regardless of how many charms are owned.
		magicSelect = new int[3];
		for (int i = 0; i < magicSelect.length; i++) {
			magicSelect[i] = dis.readInt();
		}
		// Same count-then-entries layout as the pet list; a count of 0 or less leaves magicHave
		// empty.
		magicSize = dis.readInt();
		magicHave = new ArrayList<Integer>();
		for (int i = 0; i < magicSize; i++) {
			int magic = dis.readInt();
			magicHave.add(magic);
		}

		fragmentHave = new int[100];
		for (int i = 0; i < fragmentHave.length; i++) {
			fragmentHave[i] = dis.readInt();
		}

		isBuyWeek = dis.readBoolean();
		isBuyMonth = dis.readBoolean();
		weekTime = dis.readInt();
		monthTime = dis.readInt();
		isWeekGet = dis.readBoolean();
		isMonthGet = dis.readBoolean();
		isIndianaTeach = dis.readBoolean();
		reviveNum = dis.readInt();
		isGetTYLB = dis.readBoolean();
		dailyShowTurntable = dis.readInt();
		moonFreeTurntable = dis.readInt();
		isUpdataJCHD = dis.readBoolean();
		moonTurntable = dis.readInt();
		fontShujia = new int[10];
		for (int i = 0; i < fontShujia.length; i++) {
			fontShujia[i] = dis.readInt();
		}
		fontReward = dis.readInt();
		// 20 rebate flags, one boolean each.
		fanliGet = new boolean[20];
		for (int i = 0; i < fanliGet.length; i++) {
			fanliGet[i] = dis.readBoolean();
		}
		bossEndlessBallNum = dis.readInt();
		isCRJJ = dis.readBoolean();
		isGetHDLB = dis.readBoolean();
		isShow2Vma = dis.readBoolean();
		// GSecretUtil consumes its own bytes at this exact spot, between isShow2Vma and
		// isGetFreebirth. Nothing it returns is stored in this object.
		GSecretUtil.readGiftGet(dis);
		isGetFreebirth = dis.readBoolean();
		// readByte already returns a byte, so the cast changes nothing.
		petTimes = (byte) dis.readByte();
		lookVideoTimes = dis.readInt();
		lookVideoStall = dis.readInt();
		isGetFreeLB = dis.readBoolean();
		petAdtime = dis.readLong();
		// If the stream ends before any field, DataInputStream throws EOFException, leaving every
		// earlier field already overwritten with the new values.
		shopAdtime=dis.readLong();
	}

	public void setBigInfernoOpen(int[] bigInfernoOpen) {
		this.bigInfernoOpen = bigInfernoOpen;
	}

	public void setBigRankOpen(int[] bigRankOpen) {
		this.bigRankOpen = bigRankOpen;
	}

	public void setBossEndLessBallNum(int bossEndlessBallNum) {
		this.bossEndlessBallNum = bossEndlessBallNum;
	}

	public void setBuyMonth(boolean isBuyMonth) {
		this.isBuyMonth = isBuyMonth;
	}

	public void setBuyWeek(boolean isBuyWeek) {
		this.isBuyWeek = isBuyWeek;
	}

	public void setCRJJ(boolean isCRJJ) {
		this.isCRJJ = isCRJJ;
	}

	public void setDailyShowTurntable(int dailyShowTurntable) {
		this.dailyShowTurntable = dailyShowTurntable;
	}

	public void setFanliGet(boolean[] fanliGet) {
		this.fanliGet = fanliGet;
	}

	public void setFirstlandingDay(int firstlandingDay) {
		this.firstlandingDay = firstlandingDay;
	}

	public void setFirstlandingMounth(int firstlandingMounth) {
		this.firstlandingMounth = firstlandingMounth;
	}

	public void setFirstlandingYear(int firstlandingYear) {
		this.firstlandingYear = firstlandingYear;
	}

	public void setFluency(boolean fluency) {
		this.fluency = fluency;
	}

	public void setFontReward(int fontReward) {
		this.fontReward = fontReward;
	}

	public void setFontShujia(int[] fontShujia) {
		this.fontShujia = fontShujia;
	}

	public void setFragmentHave(int[] fragmentHave) {
		this.fragmentHave = fragmentHave;
	}

	public void setGetFreeLB(boolean isGetFreeLB) {
		this.isGetFreeLB = isGetFreeLB;
	}

	public void setGetFreebirth(boolean isGetFreebirth) {
		this.isGetFreebirth = isGetFreebirth;
	}

	public void setGetHDLB(boolean isGetHDLB) {
		this.isGetHDLB = isGetHDLB;
	}

	public void setGetTYLB(boolean isGetTYLB) {
		this.isGetTYLB = isGetTYLB;
	}

	public void setHistoryDistanceRoleId(int historyDistanceRoleId) {
		this.historyDistanceRoleId = historyDistanceRoleId;
	}

	public void setIndianaTeach(boolean isIndianaTeach) {
		this.isIndianaTeach = isIndianaTeach;
	}

	public void setInfernoBXopen(boolean[] infernoBXopen) {
		this.infernoBXopen = infernoBXopen;
	}

	public void setInfernoOpen(int[] infernoOpen) {
		this.infernoOpen = infernoOpen;
	}

	public void setInfernoScore(int[] infernoScore) {
		this.infernoScore = infernoScore;
	}

	public void setInfernoStar(int[] infernoStar) {
		this.infernoStar = infernoStar;
	}

	public void setLandingDays(int landingDays) {
		this.landingDays = landingDays;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setLookVideoStall(int lookVideoStall) {
		this.lookVideoStall = lookVideoStall;
	}

	public void setLookVideoTimes(int lookVideoTimes) {
		this.lookVideoTimes = lookVideoTimes;
	}

	public void setMagicHave(ArrayList<Integer> magicHave) {
		this.magicHave = magicHave;
	}

	public void setMagicSelect(int[] magicSelect) {
		this.magicSelect = magicSelect;
	}

	public void setMagicSize(int magicSize) {
		this.magicSize = magicSize;
	}

	public void setMainQusetFinishNum(int mainQusetFinishNum) {
		this.mainQusetFinishNum = mainQusetFinishNum;
	}

	public void setMainQusetId(int mainQusetId) {
		this.mainQusetId = mainQusetId;
	}

	public void setMaxDistance(int maxDistance) {
		this.maxDistance = maxDistance;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public void setMonthGet(boolean isMonthGet) {
		this.isMonthGet = isMonthGet;
	}

	public void setMonthTime(int monthTime) {
		this.monthTime = monthTime;
	}

	public void setMoonFreeTurntable(int moonFreeTurntable) {
		this.moonFreeTurntable = moonFreeTurntable;
	}

	public void setMoonTurntable(int moonTurntable) {
		this.moonTurntable = moonTurntable;
	}

	public void setMountLev(int[] mountLev) {
		this.mountLev = mountLev;
	}

	/**
	 * Sets a single index and saves record 0; unlike the array setters, it does not replace the
	 * array.
	 */
	public void setMountPurchased(int i, boolean bool) {
		mountPurchased[i] = bool;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	public void setMountSelectId(int mountSelectId) {
		this.mountSelectId = mountSelectId;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}

	public void setOperation(boolean operation) {
		this.operation = operation;
	}

	public void setPetAdtime(long petAdtime) {
		this.petAdtime = petAdtime;
	}

	public void setPetHave(ArrayList<Integer> petHave) {
		this.petHave = petHave;
	}

	public void setPetSelectId(int petSelectId) {
		this.petSelectId = petSelectId;
	}

	public void setPetSize(int petSize) {
		this.petSize = petSize;
	}

	/**
	 * The cast changes nothing, because the parameter is already a byte.
	 */
	public void setPetTimes(byte petTimes) {
		this.petTimes = (byte) petTimes;
	}

	public void setPlayCg(boolean isPlayCg) {
		this.isPlayCg = isPlayCg;
	}

	public void setPlayerHeadId(int playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	/**
	 * Takes a boxed Long, so passing null throws NullPointerException when it is unboxed.
	 */
	public void setPower(Long value) {
		power = value;
	}

	public void setRankOpen(int[] rankOpen) {
		this.rankOpen = rankOpen;
	}

	public void setRankScore(int[] rankScore) {
		this.rankScore = rankScore;
	}

	public void setRankStar(int[] rankStar) {
		this.rankStar = rankStar;
	}

	public void setRoleAdvance(int[] roleAdvance) {
		this.roleAdvance = roleAdvance;
	}

	
	/**
	 * Sets a single index and saves record 0 at once.
	 */
	public void setRoleBuyDressed(int i, boolean bool) {
		roleBuyDressed[i] = bool;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	/**
	 * Sets a single index like setRoleBuyDressed but does not save; the change is stored only by a
	 * later write.
	 */
	public void setRoleDressed(int i, boolean bool) {
		roleDressed[i] = bool;
	}

	public void setRoleLev(int[] roleLev) {
		this.roleLev = roleLev;
	}

	
	/**
	 * Sets a single index and saves record 0.
	 */
	public void setRolePurchased(int i, boolean bool) {
		rolePurchased[i] = bool;
		GRecord.writeRecord(0, MyData.gameData);// 存沙盒
	}

	public void setRoleSelectId(int roleSelectId) {
		this.roleSelectId = roleSelectId;
	}

	public void setShopAdtime(long shopAdtime) {
		this.shopAdtime = shopAdtime;
	}

	public void setShow2Vma(boolean isShow2Vma) {
		this.isShow2Vma = isShow2Vma;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public void setSpendRMB(int spendRMB) {
		this.spendRMB = spendRMB;
	}

	public void setTakenGiftToday(boolean takenGiftToday) {
		this.takenGiftToday = takenGiftToday;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setUpdataJCHD(boolean isUpdataJCHD) {
		this.isUpdataJCHD = isUpdataJCHD;
	}

	public void setWeekGet(boolean isWeekGet) {
		this.isWeekGet = isWeekGet;
	}

	public void setWeekTime(int weekTime) {
		this.weekTime = weekTime;
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		dos.writeLong(power);
		dos.writeInt(time);
		dos.writeLong(diamond);
		dos.writeLong(gold);

		dos.writeBoolean(music);
		dos.writeBoolean(sound);
		dos.writeBoolean(fluency);
		dos.writeBoolean(showButton);
		dos.writeBoolean(operation);

		dos.writeInt(item_deathFly);
		dos.writeInt(item_relay);
		dos.writeInt(item_openfly);
		dos.writeInt(item_shield);

		dos.writeInt(roleSelectId);
		// These loops use the in-memory array lengths, while read uses fixed ones. The two agree
		// only if roleLev, rolePurchased and roleAdvance each hold 30 entries.
		for (int i = 0; i < roleLev.length; i++) {
			dos.writeInt(roleLev[i]);
		}
		for (int i = 0; i < rolePurchased.length; i++) {
			dos.writeBoolean(rolePurchased[i]);
		}
		for (int i = 0; i < roleAdvance.length; i++) {
			dos.writeInt(roleAdvance[i]);
		}
		dos.writeInt(roleFrag);
		// roleBuyDressed and roleDressed are written at their own lengths, and read refills the
		// same arrays, so they round-trip only if their sizes are unchanged between saving and
		// loading.
		for (int i = 0; i < roleBuyDressed.length; i++) {
			dos.writeBoolean(roleBuyDressed[i]);
		}
		for (int i = 0; i < roleDressed.length; i++) {
			dos.writeBoolean(roleDressed[i]);
		}
		// Writes the count, then petHave.get(i) for each i below petSize. A petSize above the list
		// size throws IndexOutOfBoundsException partway through the stream, and list entries
		// beyond petSize are not saved.
		dos.writeInt(petSize);
		for (int i = 0; i < petSize; i++) {
			dos.writeInt(petHave.get(i));
		}
		dos.writeInt(petSelectId);

		dos.writeInt(mountSelectId);
		for (int i = 0; i < mountLev.length; i++) {
			dos.writeInt(mountLev[i]);
		}
		for (int i = 0; i < mountPurchased.length; i++) {
			dos.writeBoolean(mountPurchased[i]);
		}

		// writeUTF throws NullPointerException for a null string and UTFDataFormatException if the
		// encoded form exceeds 65535 bytes. lastTime and playerName must therefore be set before
		// any save.
		dos.writeUTF(lastTime);
		dos.writeInt(landingDays);
		dos.writeBoolean(takenGiftToday);
		dos.writeInt(firstlandingDay);
		dos.writeInt(firstlandingMounth);
		dos.writeInt(firstlandingYear);

		dos.writeUTF(playerName);
		dos.writeInt(playerHeadId);
		dos.writeInt(historyDistanceRoleId);
		dos.writeInt(spendRMB);
		dos.writeBoolean(isPlayCg);
		for (int i = 0; i < rankStar.length; i++) {
			dos.writeInt(rankStar[i]);
		}
		for (int i = 0; i < rankOpen.length; i++) {
			dos.writeInt(rankOpen[i]);
		}
		for (int i = 0; i < rankScore.length; i++) {
			dos.writeInt(rankScore[i]);
		}
		for (int i = 0; i < bigRankOpen.length; i++) {
			dos.writeInt(bigRankOpen[i]);
		}
		for (int i = 0; i < infernoStar.length; i++) {
			dos.writeInt(infernoStar[i]);
		}
		for (int i = 0; i < infernoOpen.length; i++) {
			dos.writeInt(infernoOpen[i]);
		}
		for (int i = 0; i < infernoScore.length; i++) {
			dos.writeInt(infernoScore[i]);
		}
		for (int i = 0; i < bigInfernoOpen.length; i++) {
			dos.writeInt(bigInfernoOpen[i]);
		}
		for (int i = 0; i < infernoBXopen.length; i++) {
			dos.writeBoolean(infernoBXopen[i]);
		}
		dos.writeInt(mainQusetId);
		dos.writeInt(mainQusetFinishNum);
		dos.writeInt(maxDistance);
		dos.writeInt(maxScore);

		for (int i = 0; i < magicSelect.length; i++) {
			dos.writeInt(magicSelect[i]);
		}
		// Same rule as the pet list: magicSize must not exceed magicHave's size, or the loop
		// throws before the remaining fields are written.
		dos.writeInt(magicSize);
		for (int i = 0; i < magicSize; i++) {
			dos.writeInt(magicHave.get(i));
		}
		for (int i = 0; i < fragmentHave.length; i++) {
			dos.writeInt(fragmentHave[i]);
		}
		dos.writeBoolean(isBuyWeek);
		dos.writeBoolean(isBuyMonth);
		dos.writeInt(weekTime);
		dos.writeInt(monthTime);
		dos.writeBoolean(isWeekGet);
		dos.writeBoolean(isMonthGet);
		dos.writeBoolean(isIndianaTeach);
		dos.writeInt(reviveNum);
		dos.writeBoolean(isGetTYLB);
		dos.writeInt(dailyShowTurntable);
		dos.writeInt(moonFreeTurntable);
		dos.writeBoolean(isUpdataJCHD);
		dos.writeInt(moonTurntable);
		for (int i = 0; i < fontShujia.length; i++) {
			dos.writeInt(fontShujia[i]);
		}
		dos.writeInt(fontReward);
		for (int i = 0; i < fanliGet.length; i++) {
			dos.writeBoolean(fanliGet[i]);
		}
		dos.writeInt(bossEndlessBallNum);
		dos.writeBoolean(isCRJJ);
		dos.writeBoolean(isGetHDLB);
		dos.writeBoolean(isShow2Vma);
		// Must stay at the same position as GSecretUtil.readGiftGet in read, or every later field
		// shifts.
		GSecretUtil.writeGiftGet(dos);
		dos.writeBoolean(isGetFreebirth);
		// writeByte keeps the low 8 bits, so a byte value is written unchanged.
		dos.writeByte(petTimes);
		dos.writeInt(lookVideoTimes);
		dos.writeInt(lookVideoStall);
		dos.writeBoolean(isGetFreeLB);
		dos.writeLong(petAdtime);
		// The last 8 bytes of the record; read's final readLong expects them here.
		dos.writeLong(shopAdtime);
	}

}
