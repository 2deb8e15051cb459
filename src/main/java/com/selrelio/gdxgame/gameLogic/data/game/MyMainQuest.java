/*
 * Main quest definitions. loadMainQuestData reads a JSON array into mainQuestData, mapping the
 * numeric reward and target codes through MyReward.getReward and getTargetTye. getMainQuest
 * returns a fresh copy of a definition with isGet and isDone both false, so progress flags set on
 * a copy do not touch the shared template. The Type constants name the kinds of target, and their
 * texts carry an X placeholder.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @说明 主线任务数据
 */
public class MyMainQuest {
	
	/**
	 * Each id equals the constant's declaration position. getTargetTye indexes by position, so the
	 * two line up only while this order and these ids agree.
	 */
	public enum Type{
		Type0("通过闯关模式第X关",0),
		Type1("通过冒险模式第X关",1),
		Type2("任意角色升到X级",2),
		Type3("任意坐骑升到X级",3),
		Type4("闯关模式X关解锁",4),
		Type5("解锁冒险模式第X关",5),
		Type6("任意角色进阶X次",6),
		Type7("成功夺宝X次",7);
		
		private String name;
		private int id;
		Type(String name, int id) {
			this.name = name;
			this.id = id;
		}
		public int getID(){
			return id;
		}
		public String getName(){
			return name;
		}
		
		/**
		 * Returns the display text, so string concatenation of a Type shows the task wording.
		 */
		public String toString(){
			return getName();
		}
	}
	
	/**
	 * Keyed by id; a duplicate id in the data replaces the earlier entry.
	 */
	public static Map<Integer, MyMainQuest> mainQuestData = new HashMap<Integer, MyMainQuest>();
	/**
	 * Maps position to Type; getTargetTye fills it on each call.
	 */
	private static Map<Integer, Type> typeData = new HashMap<Integer, MyMainQuest.Type>();
	
	int id;									// id
	MyReward.reward rewardType;
	int rewardNum;
	Type targetType;
	int targetNum;
	String info;							// 描述
	
	/**
	 * Both flags default to false, and getMainQuest does not copy them from the template.
	 */
	boolean isGet;							// 是否领取过
	boolean isDone;							// 是否 完成 这个任务
	
	public MyMainQuest() {
		super();
	}

	public MyMainQuest(int id, MyReward.reward rewardType, int rewardNum,
			Type targetType, int targetNum, String info) {
		super();
		this.id = id;
		this.rewardType = rewardType;
		this.rewardNum = rewardNum;
		this.targetType = targetType;
		this.targetNum = targetNum;
		this.info = info;
	}

	public static MyMainQuest getMainQuest(int id){
		MyMainQuest mq = null;
		// -1 means no quest and returns null; any other id must be present in mainQuestData.
		if (id != -1) {
			mq = new MyMainQuest(mainQuestData.get(id).getId(), mainQuestData.get(id).getRewardType(),
					mainQuestData.get(id).getRewardNum(), mainQuestData.get(id).getTargetType(),
					mainQuestData.get(id).getTargetNum(), mainQuestData.get(id).getInfo());
		}
		return mq;
	}
	
	public static Type getTargetTye(int index){
		// Every call rewrites the same position entries before the lookup. An index outside 0..7
		// returns null: 3 yields Type3, while 8 yields null.
		for (int i = 0; i < Type.values().length; i++) {
			typeData.put(i, Type.values()[i]);
		}
		return typeData.get(index);
	}
	
	public static void loadMainQuestData(String dataName){
		String url = "";
		JsonReader json = null;
		JsonValue baseClass = null;
		
		url = GRes.getDataPath(dataName + ".json");
		json = new JsonReader();
		String text = GRes.readTextFile(url);
		
		// If no text is read, the method returns early and existing entries stay in place.
		if (text != null) {
			baseClass = json.parse(text);
		}else{
			return;
		}
		
		for (int i = 0; i < baseClass.size; i++) {
			JsonValue jsonData = baseClass.get(i);
			
			int id = jsonData.getInt("id");
			MyReward.reward rewardType = MyReward.getReward(jsonData.getInt("rewardType"));
			int rewardNum = jsonData.getInt("reward");
			// An unknown targetType code leaves the quest with a null targetType instead of
			// failing.
			Type targetType = getTargetTye(jsonData.getInt("targetType"));
			int targetNum = jsonData.getInt("target");
			String info = jsonData.getString("info");
			
			byte[] url1;
			try {
				// The UTF-8 round trip keeps the text unchanged; info becomes null only if UTF-8
				// were unsupported.
				url1 = info.getBytes("UTF-8");
				info = new String(url1, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

				info = null;
			}
			
			MyMainQuest mq = new MyMainQuest(id, rewardType, rewardNum, targetType, targetNum, info);
			mainQuestData.put(id, mq);
		}
	}
	
	public int getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public int getRewardNum() {
		return rewardNum;
	}

	public MyReward.reward getRewardType() {
		return rewardType;
	}

	public int getTargetNum() {
		return targetNum;
	}

	public Type getTargetType() {
		return targetType;
	}

	public boolean isDone() {
		return isDone;
	}

	public boolean isGet() {
		return isGet;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	public void setGet(boolean isGet) {
		this.isGet = isGet;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setRewardNum(int rewardNum) {
		this.rewardNum = rewardNum;
	}

	public void setRewardType(MyReward.reward rewardType) {
		this.rewardType = rewardType;
	}

	public void setTargetNum(int targetNum) {
		this.targetNum = targetNum;
	}

	public void setTargetType(Type targetType) {
		this.targetType = targetType;
	}

	
}
