/*
 * Holds lottery reward entries, loaded from a JSON data file into the shared luckData map by id,
 * and draws one entry from a given set of ids by weight. getLuck lays the candidates' rp weights
 * end to end as half-open [min, max) ranges, picks a random number below the total and returns the
 * entry whose range holds it. loadLuckData must run before getLuck or getMyLuck, since both look
 * ids up in the map. getMyLuck returns a fresh copy, while getLuck returns and writes to the
 * shared entries.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.tools.GTools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * @说明 抽卡 数据
 */
public class MyLuck {
	/**
	 * Keyed by id; a later row with the same id replaces the earlier one.
	 */
	public static Map<Integer, MyLuck> luckData = new TreeMap<Integer, MyLuck>();
	
	private int id;							// id
	private MyReward.reward type;
	private String info;					// 名字
	private int rp;							// 权重
	private int num; 						// 数量
	private String image;					// 图片名字
	
	/**
	 * These are scratch bounds written by getLuck on the shared entry, meaningful only for the
	 * latest draw.
	 */
	private int min;						// 下限
	private int max;						// 上限
	
	public MyLuck(int id, MyReward.reward type, String info, int rp, int num, String image) {
		super();
		this.id = id;
		this.type = type;
		this.info = info;
		this.rp = rp;
		this.num = num;
		this.image = image;
	}

	/**
	 * 按照权重，随机得出一个奖励
	 * @param luck 候选的ID数组
	 * @return 抽中的数据
	 */
	public static MyLuck getLuck(int[] luck){
		MyLuck l = null;
		List<MyLuck> data = new ArrayList<MyLuck>();
		
		int rp = 0;
		// 装换
		for (int i = 0; i < luck.length; i++) {
			MyLuck ml = luckData.get(luck[i]);
			ml.setMin(rp);
			rp += ml.getRp();
			ml.setMax(rp);
			data.add(ml);
		}
			
		// 得到一个随机数
		int num = GTools.getRandom(0, rp - 1);
		for (int i = 0; i < data.size(); i++) {
			if (num >= data.get(i).getMin() && num < data.get(i).getMax()) {
				l = data.get(i);
				break;
			}
		}
		
		if (l == null) {
			l = data.get(num);
		}
		
		return l;
	}
	
	/**
	 * 根据ID 得到一个数据
	 * @param id
	 * @return
	 */
	public static MyLuck getMyLuck(int id){
		MyLuck l = null;
		// -1 means no entry and yields null; any other id must be present in luckData.
		if (id != -1) {
			l = new MyLuck(luckData.get(id).getId(), luckData.get(id).getType(),
					luckData.get(id).getInfo(), luckData.get(id).getRp(), luckData.get(id).getNum(),
					luckData.get(id).getImage());
		}
		return l;
	}
	
	public static void loadLuckData(String dataName){
		String url = "";
		JsonReader json = null;
		JsonValue baseClass = null;
		
		// The text is parsed as a JSON array whose elements each need id, type, info, rp, num and
		// image fields.
		url = GRes.getDataPath(dataName + ".json");
		json = new JsonReader();
		String text = GRes.readTextFile(url);
		baseClass = json.parse(text);
				
		String name = "";
		
		for (int i = 0; i < baseClass.size; i++) {
			JsonValue jsonData = baseClass.get(i);

			int id = jsonData.getInt("id");
			MyReward.reward type = MyReward.getReward(jsonData.getInt("type"));
			name = jsonData.getString("info");
			
			byte[] url1;
			try {
				// Encoding to UTF-8 and decoding back returns the same text; the name becomes null
				// only if the charset were unsupported.
				url1 = name.getBytes("UTF-8");
				name = new String(url1, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

				name = null;
			}
			
			int rp = jsonData.getInt("rp");
			int num = jsonData.getInt("num");
			String image = jsonData.getString("image");
			MyLuck al = new MyLuck(id, type, name, rp, num, image);
			
			luckData.put(id, al);
		}
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getInfo() {
		return info;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public int getNum() {
		return num;
	}

	public int getRp() {
		return rp;
	}

	public MyReward.reward getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setRp(int rp) {
		this.rp = rp;
	}

	public void setType(MyReward.reward type) {
		this.type = type;
	}

}
