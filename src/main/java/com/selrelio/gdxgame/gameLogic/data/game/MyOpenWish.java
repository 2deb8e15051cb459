/*
 * Keeps a table of wish data loaded from JSON and, when a wish object is built from an id, applies
 * that wish's effect. Some effects set attribute values inherited from MyAttributes on the new
 * object. Others write shared static pet, mount or role selections in MyGamePlayData, so they act
 * on global state rather than on this instance. loadOpenWish must fill the table before any
 * constructor call, because the constructor only looks the id up there.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

//开启心愿
public class MyOpenWish extends MyAttributes {
	/**
	 * Registry keyed by wish id and filled by loadOpenWish; TreeMap keeps the ids in ascending
	 * signed byte order.
	 */
	public static Map<Byte,WishData>openWish=new TreeMap<Byte,WishData>();
	private WishData wish;
	
	/**
	 * Precondition: the id must already be loaded, otherwise wish is null and initOpenWish
	 * dereferences it.
	 */
	public MyOpenWish(byte id) {
		wish=openWish.get(id);
		initOpenWish(wish);
	}

	// 初始化心愿的属性
	private void initOpenWish(WishData wish) {
		// Ids 0-3 set one flag each, 4-9 change MyGamePlayData selections, 10-23 set numeric
		// values and 26 combines several effects; any other id, for example 24 or 25, changes
		// nothing.
		switch (wish.getId()) {
		case 0:
			setOpenShield(true);
			break;
		case 1:
			setHelper(true);
			break;
		case 2:
			setDeathFly(true);
			break;
		case 3:
			setChangeGold(true);
			break;
		case 4:
			// Shared static state: a later wish that sets a different pet id, such as 9, replaces
			// this value.
			MyGamePlayData.pet_playId=12;
			break;
		case 5:
			MyGamePlayData.mount_playId=0;
			MyGamePlayData.mount_playLv=35;
			break;
		case 6:
			MyGamePlayData.mount_playId=1;
			MyGamePlayData.mount_playLv=50;
			break;
		case 7:
			MyGamePlayData.role_playId=3;
			MyGamePlayData.role_playLv=35;
			break;
		case 8:
			MyGamePlayData.role_playId=4;
			MyGamePlayData.role_playLv=50;
			break;
		case 9:
			MyGamePlayData.pet_playId=5;
			break;
		case 10:
			setGoldMultiple((byte) 2);
			break;
		case 11:
			setGoldFrequently(85);
			break;
		case 12:
			setKillEnemyMultiple((byte) 3);
			break;
		case 13:
			setScorePercent((short) 5);
			break;
		case 14:
			setScorePercent((short) 10);
			break;
		case 15:
			setScorePercent((short) 15);
			break;
		case 16:
			setScorePercent((short) 20);
			break;
		case 17:
			// Fly length grows with the id, from 200 at id 17 up to 2000 at id 23.
			setOpenFlyLength(200);
			break;
		case 18:
			setOpenFlyLength(400);
			break;
		case 19:
			setOpenFlyLength(600);
			break;
		case 20:
			setOpenFlyLength(800);
			break;
		case 21:
			setOpenFlyLength(1000);
			break;
		case 22:
			setOpenFlyLength(1500);
			break;
		case 23:
			setOpenFlyLength(2000);
			break;
		// Gives the effects of ids 0, 1 and 2 together with the length from id 18 (400).
		case 26:
			setOpenFlyLength(400);
			setDeathFly(true);
			setHelper(true);
			setOpenShield(true);
			break;
		default:
			break;
		}
	}
	// 从json载入心愿的数据
	public static void loadOpenWish(String jsonName){
		// Expects a JSON array whose objects each have id, name and imgName keys.
		String jsonFile = GRes.getDataPath(jsonName + ".json");
		JsonReader jsonReader = new JsonReader();
		JsonValue openWishJson=jsonReader.parse(GRes.readTextFile(jsonFile));
		for(int i=0;i<openWishJson.size;i++){
			JsonValue value = openWishJson.get(i);
			byte id = value.getByte("id");
			String tempName=value.getString("name");
			String tempImgName=value.getString("imgName");
			String name = null;
			String imgName = null;
			try {
				// Encodes and decodes with the same charset; if it were unsupported, the trace is
				// printed and a WishData with null name and imgName is still stored.
				byte[] ss = tempName.getBytes("UTF-8");
				name=new String(ss,"UTF-8");
				ss = tempImgName.getBytes("UTF-8");
				imgName = new String(ss, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			WishData wishData=new WishData();
			wishData.id = id;
			wishData.imgName=imgName;
			wishData.name=name;
			// For a duplicate id the later entry replaces the earlier one; entries from an earlier
			// load stay unless overwritten.
			openWish.put(id, wishData);
		}
	}
	/**
	 * Fields are package-private so loadOpenWish can fill them directly.
	 */
	public static class WishData{
		byte id;
		String imgName;
		String name;
		public byte getId() {
			return id;
		}
		public String getImgName() {
			return imgName;
		}
		public String getName() {
			return name;
		}
	}
	public WishData getWish() {
		return wish;
	}
	
	
}
