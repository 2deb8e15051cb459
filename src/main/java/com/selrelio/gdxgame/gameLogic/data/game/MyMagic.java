/*
 * Loads rune definitions from a JSON data file into the shared magicData map and hands out copies
 * for a given role. getMagic copies a rune's identity fields, then multiplies its inherited
 * MyAttributes bonus values by 2 when the rune belongs to the given role and by 1 otherwise. It
 * passes the same multiplier to setEquip for each listed skill. loadMagicData must run before
 * getMagic. If the data file yields no text, the map is left unchanged.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * @说明 神符数据
 */
public class MyMagic extends MyAttributes{
	/**
	 * Keyed by id; these are the templates read by getMagic, which leaves them unmodified.
	 */
	public static Map<Integer, MyMagic> magicData = new TreeMap<Integer, MyMagic>();
	
	private int id;								// id
	private String name;						// 名字
	private String imgName;						// 图片名字
	/**技能**/
	private int[] skill;
	private int level;							// 等级
	/**所属角色**/
	private int belongRoleID;
	private int flag;							// 标志
	
	public MyMagic(int id, String name, String imgName, int[] skill,
			int level, int belongRoleID, int flag) {
		super();
		this.id = id;
		this.name = name;
		this.imgName = imgName;
		this.skill = skill;
		this.level = level;
		this.belongRoleID = belongRoleID;
		this.flag = flag;
	}

	/**
	 * 获取 一个请求
	 * @param magic	则个 神符ID
	 * @param roleId 角色ID
	 * @return	返回的是被改成有能力的 神符(神符数数值 百分比已经更改)
	 */
	public static MyMagic getMagic(int magic, int roleId){
		MyMagic m = null;
		// -1 means no rune and yields null; any other id must be in magicData.
		if (magic != -1) {
			m = new MyMagic(magicData.get(magic).getId(),magicData.get(magic).getName(), 
					magicData.get(magic).getImgName(), magicData.get(magic).getSkill(),
					magicData.get(magic).getLevel(), magicData.get(magic).getBelongRoleID(),
					magicData.get(magic).getFlag());
			
			// The multiplier is 2 for the owning role, else 1. Example: a template coin percent of
			// 15 becomes 30 for the owner and stays 15 for any other role. The three percent
			// fields are cast back to short after scaling.
			byte percent = 2;
			if (m.getBelongRoleID() != roleId) {
				percent = 1;
			}
			
			m.setCoinPercent((short)(magicData.get(magic).getCoinPercent() * percent));	// 金币百分比 - 百分化的数值
			m.setScorePercent((short)(magicData.get(magic).getScorePercent() * percent));	// 分数百分比
			m.setSnatchPercent((short)(magicData.get(magic).getSnatchPercent() * percent));	// 吸附百分比
			
			m.setMagnetTime(magicData.get(magic).getMagnetTime() * percent);				// 吸铁石的时长
			m.setGoldFrequently(magicData.get(magic).getGoldFrequently() * percent);		// 金币的概率
			m.setPowerTime(magicData.get(magic).getPowerTime() * percent);				// 加大
			m.setRushTime(magicData.get(magic).getRushTime() * percent);					// 冲刺
			m.setEscalatorTime(magicData.get(magic).getEscalatorTime() * percent);		// 穿天梯
			
			// Each listed skill id is passed to setEquip with the same multiplier as the numeric
			// bonuses.
			for (int i = 0; i < m.getSkill().length; i++) {
				m.setEquip(m.getSkill()[i], percent);									// 为角色 添加 加成
			}
		}
		return m;
	}

	public static void loadMagicData(String dataName){
		String url = "";
		JsonReader json = null;
		JsonValue baseClass = null;
		
		url = GRes.getDataPath(dataName + ".json");
		json = new JsonReader();
		String text = GRes.readTextFile(url);
		
		// A null read means no file; the method returns, and magicData keeps whatever it already
		// held.
		if (text != null) {
			baseClass = json.parse(text);
		}else{
			return;
		}
		
		for (int i = 0; i < baseClass.size; i++) {
			JsonValue jsonData = baseClass.get(i);
			
			int id = jsonData.getInt("id");
			
			String name = jsonData.getString("name");
			byte[] url1;
			try {
				url1 = name.getBytes("UTF-8");
				name = new String(url1, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

				name = null;
			}
			
			String imgName = jsonData.getString("imgName");
			int[] skill = null;
			
			// skill must be a JSON array; its integers are copied in order.
			JsonValue temp1 = jsonData.get("skill");
			skill = new int[temp1.size];
			
			for (int j = 0; j < temp1.size; j++) {
				skill[j] = temp1.getInt(j);
			}
			
			// The level is read from the JSON field named lev.
			int level = jsonData.getInt("lev");
			int belongRoleID = jsonData.getInt("belongRoleID");
			int flag = jsonData.getInt("flag");
			
			MyMagic m = new MyMagic(id, name, imgName, skill, level, belongRoleID, flag);
			
			magicData.put(id, m);
		}
	}
	
	public int getBelongRoleID() {
		return belongRoleID;
	}

	public int getFlag() {
		return flag;
	}
	public int getId() {
		return id;
	}

	public String getImgName() {
		return imgName;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public int[] getSkill() {
		return skill;
	}

	public void setBelongRoleID(int belongRoleID) {
		this.belongRoleID = belongRoleID;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSkill(int[] skill) {
		this.skill = skill;
	}

}
