/*
 * Describes one playable role loaded from JSON and builds per-run copies of it. loadCharacterData
 * parses the data file into template objects kept in the static roleData map, keyed by role id.
 * getCharacter then copies a template, caps its level, fills the inherited MyAttributes fields
 * from MyUITools lookups and applies one of the four skill lists through setEquip. getLevelMax,
 * getHpMax and getLev read MyData.gameData's per-role dressed and level arrays. Their results
 * therefore follow saved state, and dressed roles also need MyClothe.clotheData loaded.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.Map;
import java.util.TreeMap;

public class MyCharacter extends MyAttributes {
	private String name;// 名字
	private int id;// ID
	private int levelMax;// 等级上限
	private int buyCost;// 购买成本
	private MyReward.reward buyCostType;// 购买成本类型
	private int clothesCost;// 装备成本

	private int HpMax;// 血量上限
	private int HpMin;// 初始血量
	/**
	 * Arrays are stored by reference, so copies made by getCharacter share these same arrays with
	 * their roleData template. Writing into one changes both.
	 */
	private int[] HpLevAdd;// 随着等级增加的血量
	
	private int[] advance;//进阶需要消耗
	/**
	 * Each skill array lists ids understood by MyAttributes.setEquip; getCharacter picks one of
	 * the four by its equipId argument.
	 */
	private int[] skill0;/* 被动技能 */ 
	private int[] skill1;/* 被动技能 */
	private int[] skill2;/* 被动技能 */
	private int[] skill3;/* 被动技能 */

	/**
	 * loadCharacterData fills this map. A repeated id replaces the earlier entry, and nothing here
	 * clears the map between loads.
	 */
	public static Map<Integer, MyCharacter> roleData = new TreeMap<Integer, MyCharacter>();/* 所有角色技能Map<角色ID,角色属性> */
	
	/**
	 * Leaves every field at its default; MyClothe's constructor reaches it through the implicit
	 * super() call.
	 */
	public MyCharacter(){
		
	}
	public MyCharacter(String name,int id,int levelMax,int buyCost,MyReward.reward buyCostType,int clothesCost,int HpMax,int HpMin,int[]HpLevAdd,int[] advance,int[]skill0,
			int[]skill1,int[]skill2,int[]skill3) {
		// 基础属性赋值
		this.name = name;
		this.id = id;
		this.levelMax = levelMax;
		this.buyCost = buyCost;
		this.buyCostType = buyCostType;
		this.clothesCost = clothesCost;
		this.HpMax = HpMax;
		this.HpMin = HpMin;
		this.HpLevAdd = HpLevAdd;
		
		this.advance = advance;
		
		this.skill0 = skill0;
		this.skill1 = skill1;
		this.skill2 = skill2;
		this.skill3 = skill3;		
	}
	

	public static MyCharacter getCharacter(int id, int lev, int equipId) {
		// An id of -1 means no role and yields null. Any other id must already be a key of
		// roleData, or role is null and the next dereference throws NullPointerException.
		if (id == -1){
			return null;
		}
		//*******  角色原始属性  *********
		MyCharacter role = roleData.get(id);
		// levelMax and HpMax are read from the fields, not through getLevelMax and getHpMax, so
		// the copy holds the raw template values. Using the getters would bake in the dressed
		// bonus, and the copy's own getters would then add it a second time.
		MyCharacter character = new MyCharacter(role.getName(), role.getId(), role.levelMax, role.getBuyCost(), role.getBuyCostType(), role.getClothesCost(),
				role.HpMax, role.getHpMin(), role.getHpLevAdd(),role.getAdvance(), role.getSkill0(), role.getSkill1(), role.getSkill2(), role.getSkill3());
		//********* 角色等级上限 **********
		if (lev > character.getLevelMax() && MyData.gameData.getRoleDressed()[id] == false) {
			lev = character.getLevelMax();
		}
		//********* 根据角色等级设置游戏对象模型 **********
		character.setCoinPercent((short) MyUITools.getGold(id, lev));
		character.setScorePercent((short) MyUITools.getScore(id, lev));
		character.setSnatchPercent((short) MyUITools.getHunt(id,lev));
		character.setMagnetTime(MyUITools.getMagnet(id,lev));
		character.setGoldFrequently((int) MyUITools.getFlyCoin(id,lev));
		character.setPowerTime(MyUITools.getBig(id, lev));
		character.setRushTime(MyUITools.getRush(id, lev));
		character.setEscalatorTime(MyUITools.getEscalator(id, lev));
		character.setHp((short)MyUITools.getHp(character.getHpMin(),character.getHpLevAdd(), lev));
		//********* 设置角色携带的技能 **********
		switch (equipId) {
		case 0:
			for (int i = 0; i < role.getSkill0().length; i++) {
				character.setEquip(role.getSkill0()[i], (byte) 1);
			}
			break;
		case 1:
			for (int i = 0; i < role.getSkill1().length; i++) {
				character.setEquip(role.getSkill1()[i], (byte) 1);
			}
			break;
		case 2:
			for (int i = 0; i < role.getSkill2().length; i++) {
				character.setEquip(role.getSkill2()[i], (byte) 1);
			}
			break;
		case 3:
			for (int i = 0; i < role.getSkill3().length; i++) {
				character.setEquip(role.getSkill3()[i], (byte) 1);
			}
			break;
		default:
			break;
	}
	return character;
}

	//********* 加载角色属性数据 **********
	public static void loadCharacterData(String data) {
		// The path is built from the given base name plus .json. If readTextFile returns null,
		// nothing is parsed and roleData is left as it was.
		String path = GRes.getDataPath(data + ".json");
		JsonReader json = new JsonReader();
		JsonValue val;
		String jsons = GRes.readTextFile(path);
		if (jsons != null) {
			val = json.parse(jsons);
			// The parsed root is walked as an array. Every element must carry all the keys read
			// below, or the load fails at that element.
			for (int i = 0; i < val.size; i++) {
				JsonValue value = val.get(i);

				int id = value.getInt("id");
				String name = value.getString("name");
				int levelMax = value.getInt("levelMax");
				int buyCost = value.getInt("buyCost");
				int buyCostType = value.getInt("buyCostType");
				int clothesCost = value.getInt("clothesCost");
				int HpMax = value.getInt("HpMax");
				int HpMin = value.getInt("HpMin");
				JsonValue HpLevAddvalue = value.get("HpLevAdd");
				JsonValue advancevalue = value.get("advance");
				JsonValue skill0value = value.get("lvSkill0");
				JsonValue skill1value = value.get("lvSkill1");
				JsonValue skill2value = value.get("lvSkill2");
				JsonValue skill3value = value.get("lvSkill3");

				int[] HpLevAdd = new int[HpLevAddvalue.size];
				for (int j = 0; j < HpLevAddvalue.size; j++) {
					HpLevAdd[j] = HpLevAddvalue.getInt(j);
				}
				
				int[] advance = new int[advancevalue.size];
				for (int j = 0; j < advancevalue.size; j++) {
					advance[j] = advancevalue.getInt(j);
				}

				int[] skill0 = new int[skill0value.size];
				for (int j = 0; j < skill0value.size; j++) {
					skill0[j] = skill0value.getInt(j);
				}
				
				int[] skill1 = new int[skill1value.size];
				for (int j = 0; j < skill1value.size; j++) {
					skill1[j] = skill1value.getInt(j);
				}
				int[] skill2 = new int[skill2value.size];
				for (int j = 0; j < skill2value.size; j++) {
					skill2[j] = skill2value.getInt(j);
				}
				int[] skill3 = new int[skill3value.size];
				for (int j = 0; j < skill3value.size; j++) {
					skill3[j] = skill3value.getInt(j);
				}

				// buyCostType is stored as whatever MyReward.getReward returns for the numeric
				// code in the file.
				MyCharacter character = new MyCharacter(name, id, levelMax, buyCost, MyReward.getReward(buyCostType), clothesCost,HpMax,HpMin,HpLevAdd,advance, skill0, skill1, skill2, skill3);

				roleData.put(id, character);
			}
		}
	}
	
	public int[] getAdvance() {
		return advance;
	}

	public int getBuyCost() {
		return buyCost;
	}

	public MyReward.reward getBuyCostType() {
		return buyCostType;
	}

	public int getClothesCost() {
		return clothesCost;
	}

	public int[] getHpLevAdd() {
		return HpLevAdd;
	}

	public int getHpMax() {
		// Being dressed adds exactly one to the template maximum, so HpMax 5 reads as 6.
		if(MyData.gameData.getRoleDressed()[id]==false){
			return HpMax;
		}else{
			return HpMax+1;
		}
	}

	public int getHpMin() {
		return HpMin;
	}

	public int getId() {
		return id;
	}

	public int getLev() {
		// Undressed roles report the stored level capped at levelMax, so a stored 14 with cap 10
		// gives 10. Dressed roles report the stored level uncapped.
		if(MyData.gameData.getRoleDressed()[id]==false){
			if (MyData.gameData.getRoleLev()[id] <= getLevelMax()) {
				return MyData.gameData.getRoleLev()[id];
			} else {
				return getLevelMax();
			}
			
		}else{
			return MyData.gameData.getRoleLev()[id];
		}
		
	}

	public int getLevelMax() {
		if(MyData.gameData.getRoleDressed()[id]==false){
			return levelMax;
		}else{
			// The clothe with the same id as this role supplies the extra levels, so levelMax 10
			// and a clothe bonus of 5 give 15. That clothe must be in MyClothe.clotheData, or get
			// returns null and this call throws.
			return levelMax + MyClothe.clotheData.get(id).getLevelMax();
		}		
	}

	public String getName() {
		return name;
	}

	public int[] getSkill0() {
		return skill0;
	}

	public int[] getSkill1() {
		return skill1;
	}

	public int[] getSkill2() {
		return skill2;
	}

	public int[] getSkill3() {
		return skill3;
	}

	public void setAdvance(int[] advance) {
		this.advance = advance;
	}

	public void setBuyCost(int buyCost) {
		this.buyCost = buyCost;
	}

	public void setBuyCostType(MyReward.reward buyCostType) {
		this.buyCostType = buyCostType;
	}

	public void setClothesCost(int clothesCost) {
		this.clothesCost = clothesCost;
	}

	public void setHpLevAdd(int[] hpLevAdd) {
		HpLevAdd = hpLevAdd;
	}

	public void setHpMax(int hpMax) {
		HpMax = hpMax;
	}

	public void setHpMin(int hpMin) {
		HpMin = hpMin;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevelMax(int levelMax) {
		this.levelMax = levelMax;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSkill0(int[] skill0) {
		this.skill0 = skill0;
	}

	public void setSkill1(int[] skill1) {
		this.skill1 = skill1;
	}

	public void setSkill2(int[] skill2) {
		this.skill2 = skill2;
	}

	public void setSkill3(int[] skill3) {
		this.skill3 = skill3;
	}




}
