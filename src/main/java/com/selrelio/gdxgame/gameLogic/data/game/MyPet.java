/*
 * Holds a static catalogue of pet templates read from a JSON array, keyed by pet id. loadPetData
 * builds one template per element and puts it into the map. getPet never hands out a template: it
 * builds a fresh pet from one, so callers can change the result without touching the catalogue.
 * setPetData can swap the whole map, and both getPet and later loads then use the new one.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;

import java.util.Map;
import java.util.TreeMap;

public class MyPet extends MyAttributes {
	/**
	 * Public and replaceable through setPetData; getPet reads whichever map is current.
	 */
	public static Map<Integer,MyPet>petData=new TreeMap<Integer,MyPet>();
		
	private int id;
	private int star;
	private byte lv;
	private String name;
	private int canFly;
	
	
	public MyPet(int id, int star, byte lv, String name, int canFly) {
		super();
		this.id = id;
		this.star = star;
		this.lv = lv;
		this.name = name;
		this.canFly = canFly;
	}

	/**
	 * Id -1 means no pet and yields null; any other id must be present in petData. Only id, star,
	 * lv, name, canFly and the seven attributes below are copied; other MyAttributes fields of the
	 * template are not carried over.
	 */
	public static MyPet getPet(int id){
		if(id!=-1){
			MyPet data=petData.get(id);
			MyPet pet=new MyPet(data.getId(), data.getStar(), data.getLv(), data.getName(), data.getCanFly());
			pet.setCoinPercent(data.getCoinPercent());
			pet.setScorePercent(data.getScorePercent());
			pet.setFlyCionMultiple(data.getFlyCionMultiple());
			pet.setMagnetTime(data.getMagnetTime());
			pet.setPowerTime(data.getPowerTime());
			pet.setRushTime(data.getRushTime());
			pet.setEscalatorTime(data.getEscalatorTime());
			return pet;
		}
		return null;
	}
	
	public static Map<Integer, MyPet> getPetData() {
		return petData;
	}

	public static void loadPetData(String jsonName){
		String jsonPath = GRes.getDataPath(jsonName+".json");
		JsonReader jsonReader=new JsonReader();
		// Each array element must have all keys read below.
		JsonValue data=jsonReader.parse(GRes.readTextFile(jsonPath));
		for(int i=0;i<data.size;i++){
			JsonValue petJson=data.get(i);
			int id=petJson.getInt("id");
			int star=petJson.getInt("star");
			String name=petJson.getString("name");
			
			// Read as int and narrowed later to short or byte, so out-of-range values wrap; for
			// example a flyCionMultiple of 300 is stored as 44.
			int coinPercent=petJson.getInt("coinPercent");
			int scorePercent=petJson.getInt("scorePercent");
			int flyCionMultiple=petJson.getInt("flyCionMultiple");
			float magnetTime=petJson.getFloat("magnetTime");
			float powerTime=petJson.getFloat("powerTime");
			float rushTime=petJson.getFloat("rushTime");
			float escalatorTime=petJson.getFloat("escalatorTime");
			int canFly=petJson.getInt("canFly");
			byte lv=petJson.getByte("lv");
			MyPet pet=new MyPet(id, star, lv, name, canFly);
			pet.setCoinPercent((short)coinPercent);
			pet.setScorePercent((short)scorePercent);
			pet.setFlyCionMultiple((byte)flyCionMultiple);
			pet.setMagnetTime(magnetTime);
			pet.setPowerTime(powerTime);
			pet.setRushTime(rushTime);
			pet.setEscalatorTime(escalatorTime);
			
			// A repeated id replaces the earlier template.
			MyPet.petData.put(id, pet);
		}
	}
	
	
	
	public static void setPetData(Map<Integer, MyPet> petData) {
		MyPet.petData = petData;
	}

	public int getCanFly() {
		return canFly;
	}

	public int getId() {
		return id;
	}

	public byte getLv() {
		return lv;
	}

	public String getName() {
		return name;
	}

	public int getStar() {
		return star;
	}

	public void setCanFly(int canFly) {
		this.canFly = canFly;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLv(byte lv) {
		this.lv = lv;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStar(int star) {
		this.star = star;
	}
	
	
}
