/*
 * Loads mount definitions from a JSON data file into mountData and builds copies for a given
 * level. getMount copies a template's identity fields and skill list, then fills the inherited
 * MyAttributes bonuses from MyUITools lookups keyed by id and level. It applies each listed skill
 * through setEquip with a multiplier of 1. loadMountData must run before getMount.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * @说明 坐骑数据
 */
public class MyMount extends MyAttributes{
	/**
	 * loadMountData stores templates here without setting bonus values; getMount computes those on
	 * each copy.
	 */
	public static Map<Integer, MyMount> mountData = new TreeMap<Integer, MyMount>();
	
	private int id;								// id
	private String name;						// 名字
	private int levelMax;						// 最大等级
	private int buyCost;						// 花费
	private MyReward.reward buyCostType;		// 花费的类型
	/**坐骑技能**/
	private int[] lvSkill0;
	
	public MyMount(int id, String name, int levelMax, int buyCost,
			MyReward.reward buyCostType, int[] myMountSkill) {
		super();
		this.id = id;
		this.name = name;
		this.levelMax = levelMax;
		this.buyCost = buyCost;
		this.buyCostType = buyCostType;
		lvSkill0 = myMountSkill;
	}
	/**
	 * 根据 id， level， quality  得到 	一个坐骑
	 */
	public static MyMount getMount(int id, int level, int quality){
		MyMount m = null;
		// -1 means no mount and yields null; any other id must be in mountData.
		if (id != -1) {
			m = new MyMount(mountData.get(id).getId(), mountData.get(id).getName(), mountData.get(id).getLevelMax(),
					mountData.get(id).getBuyCost(), mountData.get(id).getBuyCostType(), mountData.get(id).getLvSkill0());
			
			// 性能计算
			m.setCoinPercent((short)MyUITools.getGold(id, level));				// 金币百分比 - 百分化的数值
			m.setScorePercent((short)MyUITools.getScore(id, level));			// 分数百分比
			
			m.setMagnetTime(MyUITools.getMagnet(id, level));					// 吸铁石的时长
			m.setGoldFrequently((int)MyUITools.getFlyCoin(id, level));			// 金币
			
			m.setPowerTime(MyUITools.getBig(id, level));						// 加大
			m.setRushTime(MyUITools.getRush(id, level));						// 冲刺
			m.setEscalatorTime(MyUITools.getEscalator(id, level));				// 穿天梯
			
			// The multiplier is fixed at 1 here, unlike runes, which pass 2 for their owning role.
			for (int i = 0; i < m.getLvSkill0().length; i++) {
				m.setEquip(m.getLvSkill0()[i], (byte)1);					// 坐骑技能
			}

		}
		return m;
	}
	
	public static void loadMountData(String dataName){
		String url = "";
		JsonReader json = null;
		JsonValue baseClass = null;
		
		url = GRes.getDataPath(dataName + ".json");
		json = new JsonReader();
		String text = GRes.readTextFile(url);
		
		// Without text, the method returns and leaves mountData as it was.
		if (text != null) {
			baseClass = json.parse(text);
		}else{
			return;
		}
		
		for (int i = 0; i < baseClass.size; i++) {
			JsonValue jsonData = baseClass.get(i);

			int id = jsonData.getInt("id");
			String name = jsonData.getString("name");
			int levelMax = jsonData.getInt("levelMax");
			int buyCost = jsonData.getInt("buyCost");
			// buyCostType is stored as a numeric code and converted with MyReward.getReward when
			// the mount is built.
			int buyCostType = jsonData.getInt("buyCostType");
			
			// 显性技能
			int[] mySkill = null;
			// lvSkill0 must be a JSON array of integers; they are copied in order into the mount's
			// skill list.
			JsonValue temp = jsonData.get("lvSkill0");
			mySkill = new int[temp.size];
			for (int j = 0; j < temp.size; j++) {
				mySkill[j] = temp.getInt(j);
			}
			
			MyMount m = new MyMount(id, name, levelMax, buyCost, MyReward.getReward(buyCostType),
					mySkill);

			mountData.put(id, m);	// 注册到Map
		}
	}
	
	public int getBuyCost() {
		return buyCost;
	}

	public MyReward.reward getBuyCostType() {
		return buyCostType;
	}
	
	public int getId() {
		return id;
	}

	public int getLevelMax() {
		return levelMax;
	}

	public int[] getLvSkill0() {
		return lvSkill0;
	}

	public String getName() {
		return name;
	}

	public void setBuyCost(int buyCost) {
		this.buyCost = buyCost;
	}

	public void setBuyCostType(MyReward.reward buyCostType) {
		this.buyCostType = buyCostType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevelMax(int levelMax) {
		this.levelMax = levelMax;
	}

	public void setLvSkill0(int[] lvSkill0) {
		this.lvSkill0 = lvSkill0;
	}

	public void setName(String name) {
		this.name = name;
	}
}
