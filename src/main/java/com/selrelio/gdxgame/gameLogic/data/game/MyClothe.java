/*
 * Describes a purchasable outfit loaded from JSON into the static clotheData map. The map is keyed
 * by id so that MyCharacter.getLevelMax can add an outfit's extra levels to the role with the same
 * id. The class extends MyCharacter but keeps its own private name, id, levelMax, buyCost,
 * buyCostType and skill0, and overrides those getters and setters to use them.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;

import java.util.Map;
import java.util.TreeMap;

public class MyClothe extends MyCharacter {
	private String name;// 名字
	private int id;// ID
	private int levelMax;// 等级上限
	private int buyCost;// 购买成本
	private MyReward.reward buyCostType;// 购买成本类型
	private int[] skill0;									//被动技能
	
	public static Map<Integer, MyClothe> clotheData = new TreeMap<Integer, MyClothe>();

	/**
	 * The implicit super() runs MyCharacter's no-arg constructor, so inherited fields stay at
	 * defaults. Inherited methods not overridden here, such as getClothesCost or getSkill1, read
	 * those defaults.
	 */
	public MyClothe(String name,int id,int levelMax,int buyCost,MyReward.reward buyCostType,int[]skill0) {
		this.name = name;
		this.id = id;
		this.levelMax = levelMax;
		this.buyCost = buyCost;
		this.buyCostType = buyCostType;
		this.skill0 = skill0;
	}

	public static void loadClotheData(String data){
		String path = GRes.getDataPath(data + ".json");
		JsonReader json = new JsonReader();
		JsonValue val;
		String jsons = GRes.readTextFile(path);
		if (jsons != null) {
			val = json.parse(jsons);
			for (int i = 0; i < val.size; i++) {
				JsonValue value = val.get(i);
				
				int id = value.getInt("id");
				String name = value.getString("name");
				// The JSON key levelMaxAdd fills levelMax, so getLevelMax here returns the bonus
				// added on top of a role's own cap, not a full cap.
				int levelMax = value.getInt("levelMaxAdd");
				int buyCost = value.getInt("buyCost");
				int buyCostType = value.getInt("buyCostType");
				JsonValue skill0value = value.get("lvSkill0");
				
				int[] skill0 = new int[skill0value.size];
				for(int j =0;j<skill0value.size;j++){
					skill0[j]=skill0value.getInt(j);
				}
				MyClothe clothe = new MyClothe(name, id, levelMax, buyCost, MyReward.getReward(buyCostType), skill0);
				// A repeated id replaces the earlier entry; the map is not cleared before loading.
				clotheData.put(id, clothe);
				
			}
		}
	}
	
	@Override
	public int getBuyCost() {
		return buyCost;
	}

	@Override
	public MyReward.reward getBuyCostType() {
		return buyCostType;
	}

	@Override
	public int getId() {
		return id;
	}

	/**
	 * Without this override, the inherited MyCharacter.getLevelMax would return the other levelMax
	 * field and would itself look up clotheData.
	 */
	@Override
	public int getLevelMax() {
		return levelMax;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int[] getSkill0() {
		return skill0;
	}

	@Override
	public void setBuyCost(int buyCost) {
		this.buyCost = buyCost;
	}

	@Override
	public void setBuyCostType(MyReward.reward buyCostType) {
		this.buyCostType = buyCostType;
	}

	
	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public void setLevelMax(int levelMax) {
		this.levelMax = levelMax;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setSkill0(int[] skill0) {
		this.skill0 = skill0;
	}
	
}
