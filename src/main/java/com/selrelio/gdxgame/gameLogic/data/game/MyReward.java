/*
 * Defines every reward as an enum constant with a display name, a numeric id and an image name,
 * and grants rewards to the shared MyData.gameData. addReward switches on the constant and calls
 * the matching add method with the amount. Ids are grouped by range: 0-5 for gold, diamonds and
 * items, 10-39 for magic items, 100-135 for pets and 150 for Soul. Magic ids map to fragment slots
 * by subtracting 10, and pet ids map to pet indexes by subtracting 100. getReward turns a numeric
 * id back into its constant.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.HashMap;
import java.util.Map;

public class MyReward {
	/**
	 * Id-to-constant lookup, filled by getReward.
	 */
	private static Map<Integer, MyReward.reward> rewardData = new HashMap<Integer, MyReward.reward>();

	// rewardName 表示奖励物品，num 表示数量
	public static void addReward(MyReward.reward rewardName, int num) {
		// Every constant of the enum has a case, so default is reached only by a value not listed
		// here.
		switch (rewardName) {
		case Gold:
			MyData.gameData.addGolds(num);
			break;
		case Diamond:
			MyData.gameData.addDiamonds(num);
			break;
		case BeginRush:
			MyData.gameData.addItemOpenFlys(num);
			break;
		case DeathRush:
			MyData.gameData.addItemDeathFlys(num);
			break;
		case Shield:
			MyData.gameData.addItemShields(num);
			break;
		case RelayLife:
			MyData.gameData.addItemRelays(num);
			break;
		case Soul:
			MyData.gameData.addRoleFrags(num);
			break;
		case Magic0:
		case Magic1:
		case Magic2:
		case Magic3:
		case Magic4:
		case Magic5:
		case Magic6:
		case Magic7:
		case Magic8:
		case Magic9:
		case Magic10:
		case Magic11:
		case Magic12:
		case Magic13:
		case Magic14:
		case Magic15:
		case Magic16:
		case Magic17:
		case Magic18:
		case Magic19:
		case Magic20:
		case Magic21:
		case Magic22:
		case Magic23:
		case Magic24:
		case Magic25:
		case Magic26:
		case Magic27:
		case Magic28:
		case Magic29:
			// Magic ids start at 10, so Magic0 (10) gives fragment 0 and Magic29 (39) gives
			// fragment 29.
			int id = rewardName.getID() - 10;
			System.out.println(id);
			MyData.gameData.addFragments(id, num);
			break;
		case Pet0:
		case Pet1:
		case Pet2:
		case Pet3:
		case Pet4:
		case Pet5:
		case Pet6:
		case Pet7:
		case Pet8:
		case Pet9:
		case Pet10:
		case Pet11:
		case Pet12:
		case Pet13:
		case Pet14:
		case Pet15:
		case Pet16:
		case Pet17:
		case Pet18:
		case Pet19:
		case Pet20:
		case Pet21:
		case Pet22:
		case Pet23:
		case Pet24:
		case Pet25:
		case Pet26:
		case Pet27:
		case Pet28:
		case Pet29:
		case Pet30:
		case Pet31:
		case Pet32:
		case Pet33:
		case Pet34:
		case Pet35:
			// Pet ids start at 100, so Pet35 (135) gives index 35. num is not used here: each call
			// adds one pet and raises the pet count by one.
			int index = rewardName.getID() - 100;
			MyData.gameData.setPetSize(MyData.gameData.getPetSize() + 1);
			MyData.gameData.addPets(index);
			break;
		default:
			break;
		}
	}

	/**
	 * index must be a defined reward id, because the name is read from the constant getReward
	 * returns.
	 */
	public static String getName(int index) {
		return getReward(index).getName();
	}

	/**
	 * Refills the map from all constants on every call before the lookup; getReward(150) returns
	 * Soul, and an id with no constant, such as 7, returns null.
	 */
	public static reward getReward(int index) {
		for (int i = 0; i < reward.values().length; i++) {
			rewardData.put(reward.values()[i].getID(), reward.values()[i]);
		}
		return rewardData.get(index);
	}

	/**
	 * 奖励物品的类型名称
	 */
	public enum reward {
		// 金币、钻石的id为0，1
		Gold("金币", 0, "shop13"),
		// 0~9代表金币、钻石、道具奖励
		// 10~39代表魔法道具的奖励
		// 100~135代表宠物奖励
		Diamond("勾玉", 1, "shop19"),
		/**
		 * Ids 6-9 have no constant, and Soul uses 150, outside the ranges listed above.
		 */
		BeginRush("开局冲刺", 2, "equipment40"), DeathRush("终极冲刺", 3,
				"equipment41"), Shield("护盾", 4, "equipment42"), RelayLife(
				"生命接力", 5, "equipment43"),

		Magic0("雷欧臂环", 10, "treasureIcon0"), Magic1("奥特屏障", 11,
				"treasureIcon1"), Magic2("奥特之锤", 12, "treasureIcon2"), Magic3(
				"百万战斗仪", 13, "treasureIcon3"), Magic4("奥特眼镜", 14,
				"treasureIcon4"), Magic5("X奥特拳套", 15, "treasureIcon5"), Magic6(
				"奥特哑铃", 16, "treasureIcon6"), Magic7("梦比优斯光剑", 17,
				"treasureIcon7"), Magic8("王之手镯", 18, "treasureIcon8"), Magic9(
				"银河火花枪", 19, "treasureIcon9"), Magic10("权利手环", 20,
				"treasureIcon10"), Magic11("梦比优斯护腕", 21, "treasureIcon11"), Magic12(
				"马格玛锁链", 22, "treasureIcon12"), Magic13("UP-2雷达", 23,
				"treasureIcon13"), Magic14("神光棒", 24, "treasureIcon14"), Magic15(
				"奥特披风", 25, "treasureIcon15"), Magic16("奥特光剑", 26,
				"treasureIcon16"), Magic17("智慧水晶", 27, "treasureIcon17"), Magic18(
				"光之三叉戟", 28, "treasureIcon18"), Magic19("能量方块", 29,
				"treasureIcon19"), Magic20("奥特飞鞋", 30, "treasureIcon20"), Magic21(
				"红宝石项链", 31, "treasureIcon21"), Magic22("能量沙漏", 32,
				"treasureIcon22"), Magic23("骑士光剑", 33, "treasureIcon23"), Magic24(
				"奥特手镯", 34, "treasureIcon24"), Magic25("艾梅拉德矿石", 35,
				"treasureIcon25"), Magic26("奥特钥匙", 36, "treasureIcon26"), Magic27(
				"闪电球", 37, "treasureIcon27"), Magic28("蓝宝锥之戒", 38,
				"treasureIcon28"), Magic29("奥特之戒", 39, "treasureIcon29"),

		/**
		 * Six consecutive ids share one name and image, e.g. Pet0 to Pet5 (100-105) all use
		 * "pet22", yet each maps to its own pet index.
		 */
		Pet0("加恩Q", 100, "pet22"), Pet1("加恩Q", 101, "pet22"), Pet2("加恩Q", 102,
				"pet22"), Pet3("加恩Q", 103, "pet22"), Pet4("加恩Q", 104, "pet22"), Pet5(
				"加恩Q", 105, "pet22"),

		Pet6("杰顿", 106, "pet21"), Pet7("杰顿", 107, "pet21"), Pet8("杰顿", 108,
				"pet21"), Pet9("杰顿", 109, "pet21"), Pet10("杰顿", 110, "pet21"), Pet11(
				"杰顿", 111, "pet21"),

		Pet12("卡尼贡", 112, "pet23"), Pet13("卡尼贡", 113, "pet23"), Pet14("卡尼贡",
				114, "pet23"), Pet15("卡尼贡", 115, "pet23"), Pet16("卡尼贡", 116, "pet23"), Pet17(
				"卡尼贡", 117, "pet23"),

		Pet18("哈乃次郎", 118, "pet26"), Pet19("哈乃次郎", 119, "pet26"), Pet20("哈乃次郎",
				120, "pet26"), Pet21("哈乃次郎", 121, "pet26"), Pet22("哈乃次郎", 122, "pet26"), Pet23(
				"哈乃次郎", 123, "pet26"),

		Pet24("艾雷王", 124, "pet24"), Pet25("艾雷王", 125, "pet24"), Pet26("艾雷王",
				126, "pet24"), Pet27("艾雷王", 127, "pet24"), Pet28("艾雷王", 128, "pet24"), Pet29(
				"艾雷王", 129, "pet24"),

		Pet30("托塔斯王", 130, "pet25"), Pet31("托塔斯王", 131, "pet25"), Pet32("托塔斯王",
				132, "pet25"), Pet33("托塔斯王", 133, "pet25"), Pet34("托塔斯王", 134, "pet25"), Pet35(
				"托塔斯王", 135, "pet25"),

		Soul("进阶能量环", 150, "shop23");

		private String name;
		private int id;
		private String imageName;

		reward(String name, int id, String imageName) {
			this.name = name;
			this.id = id;
			this.imageName = imageName;
		}

		public int getID() {
			return this.id;
		}

		public String getImageName() {
			return imageName;
		}

		public String getName() {
			return this.name;
		}

		/**
		 * Returns the display name, so printing a constant or concatenating it into a string shows
		 * that name instead of the constant's identifier.
		 */
		@Override
		public String toString() {
			return getName();
		}
	}
}
