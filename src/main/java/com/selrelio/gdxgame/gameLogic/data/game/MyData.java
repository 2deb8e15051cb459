/*
 * Holds the game's static tables and save records in static fields and fills them from JSON files.
 * Each load method reads one table through a GRes or MyGRes path, turns each row into a small
 * holder object and puts it into its static map, so a map is only populated once its loader has
 * run. loadGameData builds default save objects, hands each to GRecord.readRecord with slot
 * numbers 0 to 4, then calls initPower to credit power regained while the game was closed and
 * updatatime to register a per-frame countdown. The countdown runTime and the two ad timers are
 * shared by initPower, that update service and saveTime, which writes the timestamp and timers
 * back into record slot 0.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.assets.MyGRes;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.data.record.MyAdRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyDailyData;
import com.selrelio.gdxgame.gameLogic.data.record.MyGameData;
import com.selrelio.gdxgame.gameLogic.data.record.MyTeachGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 存储游戏中各个资源
 */
public class MyData {
    private static final int INTERVAL_TIME = 10;
    
    /** 体力上限 */
    public final static int powerMAX = 10;
    /**
     * Seconds left until the next power point; set by initPower, counted down by the service from
     * updatatime, and copied into gameData as a whole number on each update while power is below
     * powerMAX, so the next initPower reads it back as the saved time.
     */
    public static float runTime;
    
    /**
     * Ad countdowns in seconds: decremented by the update service only while positive, reduced by
     * the time away in initPower when MyUITools.isNoAandBestirAd() holds, and truncated to long
     * when saveTime stores them.
     */
    public static double petADtime;
    public static double shopADtime;
    
    /** 主游戏存留数据 */
    public static MyGameData gameData;
    /** 成就奖励数据 */
    public static MyAchieventData achieventData;
    /** 每日奖励数据 */
    public static MyDailyData dailyData;
    /**
     * Tutorial flags, built with seven false values in loadGameData and handed to
     * GRecord.readRecord with slot 3.
     */
    public static MyTeachGroup teach;
    
    /** 广告数据 */
    public static MyAdRecord adRecord;
    
    /**
     * Selectors for loadObjData: 0 loads coin object definitions into coinData, 1 loads barrier
     * definitions into barrierData; any other value loads nothing.
     */
    public final static int LOAD_COIN = 0;
    public final static int LOAD_BARRIER = 1;
    
    /**
     * Background and plot tables keyed by the id field of each JSON entry, filled by loadBG and
     * loadPlot; a repeated id replaces the earlier entry.
     */
    public static IntMap<BGData> bgData = new IntMap<BGData>();
    public static IntMap<PlotData> plotData = new IntMap<PlotData>();
    /** 金币的静态数据 */
    public static IntMap<MapObjectData> coinData = new IntMap<MapObjectData>();
    /** 障碍物的静态数据 */
    public static IntMap<MapObjectData> barrierData = new IntMap<MapObjectData>();
    /**
     * Coin lumps keyed by their name field, one entry per file read by loadCoinLumpData; a later
     * file with the same name replaces the earlier one.
     */
    public static ObjectMap<String, CoinLumpData> coinLumpData = new ObjectMap<String, CoinLumpData>();
    /** 地图数据 */
    public static ObjectMap<Integer, MapData> mapdata = new ObjectMap<Integer, MapData>();
    
    /** 怪物爆率表 */
    public static Map<Integer, byte[]> dropRankID = new TreeMap<Integer, byte[]>(); 
    /** 日常模式地图位置点 */
    public static Map<Integer, BigMapPlace> generalModeMapPlace = new TreeMap<Integer, MyData.BigMapPlace>();
    /** 地狱模式地图位置点 */
    public static Map<Integer, BigMapPlace> infernoMapPlace = new TreeMap<Integer, MyData.BigMapPlace>();
    /** 日常模式表 */
    public static Map<Integer, GeneralModeTask> generalModeTaskData = new TreeMap<Integer, MyData.GeneralModeTask>();
    /** 地狱模式表 */
    public static Map<Integer, InfernoTask> infernoTaskTaskData = new TreeMap<Integer, MyData.InfernoTask>();
    /** 角色技能表 */
    public static Map<Integer, roleSkill> roleSkillData = new TreeMap<Integer, MyData.roleSkill>();
    /** 抽奖表 */
    public static Map<Integer, Lottery> lotteryData = new TreeMap<Integer, MyData.Lottery>();
    
    /**玩家状态数据*/
    public static MyPlayerAbility playerAbility;
    
    /**
     * 爆率表开始
     */
    public static void loadDropRankIDData(String itemTableName){
        //读入表文件
        String filename = GRes.getDataPath(itemTableName + ".json");
        //json解析器
        JsonReader jsonReader = new JsonReader();

        // Each row's comma-separated dropRankID text becomes a byte array stored under the row id.
        // If the file text is null, only a message is printed and dropRankID is left as it was.
        String text = GRes.readTextFile(filename);

        if(text != null){
            JsonValue jsonVal = jsonReader.parse(text);
            //json文件中的第i条信息
            for (int i = 0; i < jsonVal.size; i++) {
                JsonValue item = jsonVal.get(i);
                
                //策划表中id
                int id = item.getInt("id");
                
                byte[] mDropRankID = null;
                //以逗号分隔的一维数组
                String dropRankIDText = item.getString("dropRankID");
                // A JSON null or the literal text null means no drops; mDropRankID then stays null
                // and that null is what gets stored, so readers of dropRankID must allow a null
                // array.
                if(dropRankIDText != null && !dropRankIDText.equals("null")){
                    String[] dropRankIDTextDate = GTools.splitString(dropRankIDText, ",");
                    if(dropRankIDTextDate != null){
                        mDropRankID = new byte[dropRankIDTextDate.length];
                        for (int tmpI = 0; tmpI < dropRankIDTextDate.length; tmpI++) {
                        	// Each part must fit a byte, -128 to 127; text such as 200 throws
                        	// NumberFormatException, which is not caught, so loading stops and
                        	// later rows are not stored. Example: parts 3, 5 and 7 give the array
                        	// {3, 5, 7}.
                        	mDropRankID[tmpI] = Byte.parseByte(dropRankIDTextDate[tmpI]);
                        }
                    }
                }
                
                // Map.put replaces any earlier entry, so a duplicate id keeps the last row; the
                // TreeMap keeps ids in ascending order for iteration.
                dropRankID.put(id, mDropRankID);
            }
        }else
            System.out.println(filename + "  = null");
    }
    /**
     * 爆率表结束
     */
    //-----------------------------------------------
    /**
     * 日常模式地图位置开始
     */
    public static class BigMapPlace{
        /**
         * Image name and position of one map point; both map-point loaders set imgName to the row
         * id written as decimal text.
         */
        String imgName;
        int x,y;
        public BigMapPlace(String imgName, int x, int y) {
            this.imgName = imgName;
            this.x = x;
            this.y = y;
        }
        
        public int getX() {
            return this.x;
        }
        public int getY() {
            return this.y;
        }
        
        public String getImgName() {
            return this.imgName;
        }
    }
    
    /**
     * Reads the general-mode map points from the data array under the root object. Entries are
     * keyed by their position in that array, starting at 0, not by id, so reordering the file
     * changes each point's key; keys already present are overwritten and others left by an earlier
     * call remain.
     */
    public static void loadGeneralModeMapPlaceData(String mapPlaceDataName) {
        //读入mapPlace表文件
        String filename = MyGRes.getDataPath(mapPlaceDataName + ".json");
        //json解析器
        JsonReader jsonReader = new JsonReader();
        String text = GRes.readTextFile(filename);
        
        if(text != null){
            
            // The root must be an object holding a data array; rows are taken from it in file
            // order.
            JsonValue jsonVal = jsonReader.parse(text).get("data");
            
            //json文件中的第i条信息
            for(int i = 0 ; i < jsonVal.size; i++){
                JsonValue item = jsonVal.get(i);
                
                // The id becomes the image name as text, for example id 12 gives "12".
                String imgName = "" + item.getInt("id");
                int x = item.getInt("x");
                int y = item.getInt("y");

                generalModeMapPlace.put(i, new BigMapPlace(imgName, x, y));
            }
        }else
            System.out.println(mapPlaceDataName + ".json not found!");
    }
    /**
     * 日常模式地图位置结束
     */
    //-----------------------------------------------
    /**
     * 日常模式表开始
     */
    public static class GeneralModeTask{
        /**
         * One row of the general-mode task table, filled by loadGeneralModeTaskData; type is
         * already converted to a TaskType and enemy holds a single id.
         */
        int id;//任务ID
        int score;//积分
        MyJudgeTask.TaskType type;//任务类型
        int target;//任务目标：
        String info;//描述
        int length;//地图长度
        String[] map;//地块表
        float speed;//速度
        byte bgId;//大背景ID
        byte floorAndHangId;//地板悬挂物ID
        byte enemyTallId;//高怪ID
        byte[] enemy;//怪物ID
        
        public GeneralModeTask(int id, int score, MyJudgeTask.TaskType type, int target,
                String info,int length, String[] map, float speed, byte bgId,
                byte floorAndHangId, byte enemyTallId, byte[] enemy) {
            this.id = id;
            this.score = score;
            this.type = type;
            this.target = target;
            this.info = info;
            this.length = length;
            this.map = map;
            this.speed = speed;
            this.bgId = bgId;
            this.floorAndHangId = floorAndHangId;
            this.enemyTallId = enemyTallId;
            this.enemy = enemy;
        }


        public int getId() {
            return this.id;
        }
        public int getScore() {
            return this.score;
        }
        public MyJudgeTask.TaskType getType() {
            return this.type;
        }
        public int getTarget() {
            return this.target;
        }
        public String getInfo() {
            return this.info;
        }
        public int getLength() {
            return this.length;
        }
        public String[] getMap() {
            return this.map;
        }
        public float getSpeed() {
            return this.speed;
        }
        public byte getBgId() {
            return this.bgId;
        }
        public byte getFloorAndHangId() {
            return this.floorAndHangId;
        }
        public byte getEnemyTallId() {
            return this.enemyTallId;
        }
        public byte[] getEnemy() {
            return this.enemy;
        }
        
        
        public void setId(int id) {
            this.id = id;
        }
        public void setScore(int score) {
            this.score = score;
        }
        public void setType(MyJudgeTask.TaskType type) {
            this.type = type;
        }
        public void setTarget(int target) {
            this.target = target;
        }
        public void setInfo(String info) {
            this.info = info;
        }
        public void setLength(int length) {
            this.length = length;
        }
        public void setMap(String[] map) {
            this.map = map;
        }
        public void setSpeed(float speed) {
            this.speed = speed;
        }
        public void setBgId(byte bgId) {
            this.bgId = bgId;
        }
        public void setFloorAndHangId(byte floorAndHangId) {
            this.floorAndHangId = floorAndHangId;
        }
        public void setEnemyTallId(byte enemyTallId) {
            this.enemyTallId = enemyTallId;
        }
        public void setEnemy(byte[] enemy) {
            this.enemy = enemy;
        }
    }
    //读入日常模式表
    public static void loadGeneralModeTaskData(String generalModeTaskDataName) {
        //读入表文件
        String filename = GRes.getDataPath(generalModeTaskDataName + ".json");
        //json解析器
        JsonReader jsonReader = new JsonReader();
        // Reads the general-mode task table, a root JSON array, into generalModeTaskData keyed by
        // row id; a null file text only prints a message.
        String text = GRes.readTextFile(filename);
        
        if(text != null){
            
            JsonValue jsonVal = jsonReader.parse(text);
            
            //json文件中的第i条信息
            for(int i = 0 ; i < jsonVal.size; i++){
                JsonValue item = jsonVal.get(i);
                //策划表中id
                int id = item.getInt("id");
                int score = item.getInt("score");
                // The task type is read as a byte code and turned into a TaskType by
                // MyJudgeTask.exchange when the task is built below.
                byte typenew = item.getByte("type");
                int target = item.getInt("target");
                String infoText = item.getString("info");
                String infonew = null;
                byte[] infoformuat = null;
                // The info text is encoded to UTF-8 and decoded back, giving a string with the
                // same characters; a null infoText throws NullPointerException from getBytes,
                // which this catch does not cover.
                try {
                    infoformuat = infoText.getBytes("UTF-8");
                    infonew = new String(infoformuat,"UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    // Every Java platform is required to support UTF-8, so this branch is not
                    // expected to run; if it did, infonew would stay null.
                    e2.printStackTrace();
                }
                int length = item.getInt("length");
                //地图表
                String[] mapData = null;
                String mapName = item.getString("map");
                // A JSON null or the text null leaves mapData null; otherwise the split parts are
                // copied one by one into a new array of the same length.
                if(mapName != null && !mapName.equals("null")){
                    String[] mapNames = GTools.splitString(mapName, ",");
                    if(mapNames != null){
                        mapData = new String[mapNames.length];
                        for (int tmpI = 0; tmpI < mapNames.length; tmpI++) {
                            mapData[tmpI] = mapNames[tmpI];
                        }
                    }
                }
                
                //速度
                float speed = item.getFloat("speed");
                //大背景ID
                byte bgId = item.getByte("bg");
                //地板悬挂物ID
                byte floorAndHangId = item.getByte("floorAndHang");
                //高怪ID
                byte enemyTallId = item.getByte("enemyTall");
                //普通怪物ID
                byte[] enemy = new byte[1];//注意集合为1时候，使用byte[]
                // Only enemy1 is read, so general-mode tasks carry a one-element enemy array.
                enemy[0] = (byte) item.getByte("enemy1");
                // Keyed by the row id; a repeated id keeps the last row.
                generalModeTaskData.put(id, new GeneralModeTask(id, score, MyJudgeTask.exchange(typenew), target, infonew, length, mapData, speed, bgId, floorAndHangId, enemyTallId, enemy));
            }
        }else
            System.out.println(filename + "  = null");
    }
    /**
     * 日常模式表结束
     */
    //-----------------------------------------------
    /**
     * 地狱模式地图位置开始
     */
    public static void loadInfernoMapPlaceData(String mapPlaceDataName) {
        //读入mapPlace表文件
        String filename = MyGRes.getDataPath(mapPlaceDataName + ".json");
        //json解析器
        JsonReader jsonReader = new JsonReader();
        // Same layout and steps as the general-mode map-point loader but fills infernoMapPlace:
        // points keyed by array position from 0, image name taken from the id.
        String text = GRes.readTextFile(filename);
        
        if(text != null){
            
            JsonValue jsonVal = jsonReader.parse(text).get("data");
            
            //json文件中的第i条信息
            for(int i = 0 ; i < jsonVal.size; i++){
                JsonValue item = jsonVal.get(i);
                
                String imgName = "" + item.getInt("id");
                int x = item.getInt("x");
                int y = item.getInt("y");

                infernoMapPlace.put(i, new BigMapPlace(imgName, x, y));
            }
        }else
            System.out.println(mapPlaceDataName + ".json not found!");
    }
    /**
     * 地狱模式地图位置结束
     */
    //-----------------------------------------------
    /**
     * 地狱模式表开始
     */
    public static class InfernoTask{
        /**
         * One inferno task row: a play mode, three goal types with targets, role, mount and pet
         * ids, two rewards with amounts, and the same map, speed, background and enemy fields as a
         * general-mode task, except that enemy holds two ids.
         */
        int id;//任务ID
        MyConstant.PlayMode playMode;
        MyJudgeTask.TaskType taskType1;
        int target1;//任务目标1：
        MyJudgeTask.TaskType taskType2;
        int target2;//任务目标2：
        MyJudgeTask.TaskType taskType3;
        int target3;//任务目标3：
        byte roleID;//人物ID
        byte mountID;//坐骑ID
        byte petID;//宠物ID
        MyReward.reward rewardType1;
        int rewardNum1;
        MyReward.reward rewardType2;
        int rewardNum2;
        String[] map;//地块表
        float speed;//速度
        byte bg;//大背景ID
        byte floorAndHang;//地板悬挂物ID
        byte enemyTall;//高怪ID
        byte[] enemy;//怪物ID
        
        public InfernoTask(int id, MyConstant.PlayMode playMode, MyJudgeTask.TaskType taskType1, int target1,
                MyJudgeTask.TaskType taskType2, int target2, MyJudgeTask.TaskType taskType3,
                int target3, byte roleID, byte mountID, byte petID,
                MyReward.reward rewardType1, int rewardNum1, MyReward.reward rewardType2,
                int rewardNum2, String[] map, float speed, byte bg,
                byte floorAndHang, byte enemyTall, byte[] enemy) {
            this.id = id;
            this.playMode = playMode;
            this.taskType1 = taskType1;
            this.target1 = target1;
            this.taskType2 = taskType2;
            this.target2 = target2;
            this.taskType3 = taskType3;
            this.target3 = target3;
            this.roleID = roleID;
            this.mountID = mountID;
            this.petID = petID;
            this.rewardType1 = rewardType1;
            this.rewardNum1 = rewardNum1;
            this.rewardType2 = rewardType2;
            this.rewardNum2 = rewardNum2;
            this.map = map;
            this.speed = speed;
            this.bg = bg;
            this.floorAndHang = floorAndHang;
            this.enemyTall = enemyTall;
            this.enemy = enemy;
        }

        public int getId() {
            return id;
        }

        public MyConstant.PlayMode getPlayMode() {
            return playMode;
        }

        public MyJudgeTask.TaskType getTaskType1() {
            return taskType1;
        }

        public int getTarget1() {
            return target1;
        }

        public MyJudgeTask.TaskType getTaskType2() {
            return taskType2;
        }

        public int getTarget2() {
            return target2;
        }

        public MyJudgeTask.TaskType getTaskType3() {
            return taskType3;
        }

        public int getTarget3() {
            return target3;
        }

        public byte getRoleID() {
            return roleID;
        }

        public byte getMountID() {
            return mountID;
        }

        public byte getPetID() {
            return petID;
        }

        public MyReward.reward getRewardType1() {
            return rewardType1;
        }

        public int getRewardNum1() {
            return rewardNum1;
        }

        public MyReward.reward getRewardType2() {
            return rewardType2;
        }

        public int getRewardNum2() {
            return rewardNum2;
        }

        public String[] getMap() {
            return map;
        }

        public float getSpeed() {
            return speed;
        }

        public byte getBg() {
            return bg;
        }

        public byte getFloorAndHang() {
            return floorAndHang;
        }

        public byte getEnemyTall() {
            return enemyTall;
        }

        public byte[] getEnemy() {
            return enemy;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlayMode(MyConstant.PlayMode playMode) {
            this.playMode = playMode;
        }

        public void setTaskType1(MyJudgeTask.TaskType taskType1) {
            this.taskType1 = taskType1;
        }

        public void setTarget1(int target1) {
            this.target1 = target1;
        }

        public void setTaskType2(MyJudgeTask.TaskType taskType2) {
            this.taskType2 = taskType2;
        }

        public void setTarget2(int target2) {
            this.target2 = target2;
        }

        public void setTaskType3(MyJudgeTask.TaskType taskType3) {
            this.taskType3 = taskType3;
        }

        public void setTarget3(int target3) {
            this.target3 = target3;
        }

        public void setRoleID(byte roleID) {
            this.roleID = roleID;
        }

        public void setMountID(byte mountID) {
            this.mountID = mountID;
        }

        public void setPetID(byte petID) {
            this.petID = petID;
        }

        public void setRewardType1(MyReward.reward rewardType1) {
            this.rewardType1 = rewardType1;
        }

        public void setRewardNum1(int rewardNum1) {
            this.rewardNum1 = rewardNum1;
        }

        public void setRewardType2(MyReward.reward rewardType2) {
            this.rewardType2 = rewardType2;
        }

        public void setRewardNum2(int rewardNum2) {
            this.rewardNum2 = rewardNum2;
        }

        public void setMap(String[] map) {
            this.map = map;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public void setBg(byte bg) {
            this.bg = bg;
        }

        public void setFloorAndHang(byte floorAndHang) {
            this.floorAndHang = floorAndHang;
        }

        public void setEnemyTall(byte enemyTall) {
            this.enemyTall = enemyTall;
        }

        public void setEnemy(byte[] enemy) {
            this.enemy = enemy;
        }
    }
    //读入地狱模式表
    public static void loadInfernoTaskData(String infernoTaskDataName) {
        //读入表文件
        String filename = GRes.getDataPath(infernoTaskDataName + ".json");
        //json解析器
        JsonReader jsonReader = new JsonReader();
        // Reads the inferno task table, a root JSON array, into infernoTaskTaskData; a null file
        // text only prints a message.
        String text = GRes.readTextFile(filename);
        
        if(text != null){
            
            JsonValue jsonVal = jsonReader.parse(text);
            
            //json文件中的第i条信息
            for(int i = 0 ; i < jsonVal.size; i++){
                JsonValue item = jsonVal.get(i);
                //策划表中id
                int id = item.getInt("id");
                
                MyConstant.PlayMode playMode = null;
                // modeType 0, 1 and 2 choose GeneralMode, AttackMode and bossMode; any other
                // number leaves playMode null, and the task is still stored with that null mode.
                switch (item.getInt("modeType")) {
                case 0:
                    playMode = MyConstant.PlayMode.GeneralMode;
                    break;
                case 1:
                    playMode = MyConstant.PlayMode.AttackMode;
                    break;
                case 2:
                    playMode = MyConstant.PlayMode.bossMode;
                    break;
                default:
                    break;
                }
                
                // Each of the three goal types is a byte code passed through MyJudgeTask.exchange.
                MyJudgeTask.TaskType taskType1 = MyJudgeTask.exchange(item.getByte("taskType1"));
                int target1 = item.getInt("target1");
                MyJudgeTask.TaskType taskType2 = MyJudgeTask.exchange(item.getByte("taskType2"));
                int target2 = item.getInt("target2");
                MyJudgeTask.TaskType taskType3 = MyJudgeTask.exchange(item.getByte("taskType3"));
                int target3 = item.getInt("target3");
                byte roleID = item.getByte("roleID");
                byte mountID = item.getByte("mountID");
                byte petID = item.getByte("petID");
                
                // Reward types are read as shorts and converted by MyReward.getReward; the amounts
                // are kept as read.
                MyReward.reward rewardType1 = MyReward.getReward(item.getShort("rewardType1"));
                int rewardNum1 = item.getInt("rewardNum1");
                MyReward.reward rewardType2 = MyReward.getReward(item.getShort("rewardType2"));
                int rewardNum2 = item.getInt("rewardNum2");
                
                //地图表
                String[] mapData = null;
                String mapName = item.getString("map");
                // Same map parsing as the general-mode loader: a JSON null or the text null leaves
                // mapData null.
                if(mapName != null && !mapName.equals("null")){
                    String[] mapNames = GTools.splitString(mapName, ",");
                    if(mapNames != null){
                        mapData = new String[mapNames.length];
                        for (int tmpI = 0; tmpI < mapNames.length; tmpI++) {
                            mapData[tmpI] = mapNames[tmpI];
                        }
                    }
                }
                
                //速度
                float speed = item.getFloat("speed");
                //大背景ID
                byte bg = item.getByte("bg");
                //地板悬挂物ID
                byte floorAndHang = item.getByte("floorAndHang");
                //高怪ID
                byte enemyTall = item.getByte("enemyTall");
                //普通怪物ID
                byte[] enemy = new byte[2];
                // Two enemy ids, enemy1 and enemy2, are read here, against one in the general-mode
                // loader.
                enemy[0] = (byte) item.getByte("enemy1");
                enemy[1] = (byte) item.getByte("enemy2");
                // The map key is id + 1 while the task keeps id itself: a row with id 0 is stored
                // under key 1 and its getId() returns 0, so lookups in infernoTaskTaskData must
                // add one to the row id.
                infernoTaskTaskData.put(id + 1, new InfernoTask(id, playMode, taskType1, target1, taskType2, target2, taskType3, target3, roleID, mountID, petID, rewardType1, rewardNum1, rewardType2, rewardNum2, mapData, speed, bg, floorAndHang, enemyTall, enemy));
            }
        }else
            System.out.println(filename + "  = null");
    }
    /**
     * 地狱模式表结束
     */
    //-----------------------------------------------
    /**
     * 角色技能表开始
     */
    public static class roleSkill{
        /**
         * One role skill row: its id, two image names and the description text.
         */
        int id;//技能ID
        String imgName;//图标
        String info;//描述
        String imgName1;
        public roleSkill(int id, String imgName, String info, String imgName1) {
            this.id = id;
            this.imgName = imgName;
            this.info = info;
            this.imgName1 = imgName1;
        }
        
        public int getId() {
            return id;
        }
        public String getImgName() {
            return imgName;
        }
        public String getInfo() {
            return info;
        }
        public String getImgName1() {
            return imgName1;
        }
        
        public void setId(int id) {
            this.id = id;
        }
        public void setImgName(String imgName) {
            this.imgName = imgName;
        }
        public void setInfo(String info) {
            this.info = info;
        }
        public void setImgName1(String imgName1) {
            this.imgName1 = imgName1;
        }
    }
    //读入角色技能表
    public static void loadRoleSkillData(String roleSkillDataName) {
        //读入表文件
        String filename = GRes.getDataPath(roleSkillDataName + ".json");
        //json解析器
        JsonReader jsonReader = new JsonReader();
        // Reads the role skill table, a root JSON array, into roleSkillData keyed by id; a
        // repeated id keeps the last row and a null file text only prints a message.
        String text = GRes.readTextFile(filename);
        
        if(text != null){
            
            JsonValue jsonVal = jsonReader.parse(text);
            
            //json文件中的第i条信息
            for(int i = 0 ; i < jsonVal.size; i++){
                JsonValue item = jsonVal.get(i);
                //策划表中id
                int id = item.getInt("id");
                String infoText = item.getString("info");
                String infonew = null;
                byte[] infoformuat = null;
                // Same UTF-8 encode and decode as in the task loader; a null info text throws
                // before the catch is reached.
                try {
                    infoformuat = infoText.getBytes("UTF-8");
                    infonew = new String(infoformuat,"UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                }
                //图标
                String imgName = item.getString("imgName");
                String imgName1 = item.getString("imgName1");
                roleSkillData.put(id, new roleSkill(id, imgName, infonew, imgName1));
            }
        }else
            System.out.println(filename + "  = null");
    }
    /**
     * 角色技能表结束
     */
    //-----------------------------------------------
    /**
     * 抽奖表开始
     */
    public static class Lottery{
        /**
         * One lottery prize row; percentMin and percentMax are stored as read from the table, and
         * isGet has a getter but no setter in this class.
         */
        int id;//ID
        int type;//类型
        int num;//数量
        int value;//价值
        int percentMin;//几率最小
        int percentMax;//几率最大
        String info;//描述
        String image;//图标
        boolean isGet;//是否获得
        /**
         * Leaves every field at its default: 0, null or false.
         */
        public Lottery(){
            
        }
        public Lottery(int id, int type, int num, int value,int percentMin,int percentMax,
                String info, String image, boolean isGet) {
            this.id = id;
            this.type = type;
            this.num = num;
            this.value = value;
            this.percentMin = percentMin;
            this.percentMax = percentMax;
            this.info = info;
            this.image = image;
            this.isGet = isGet;
        }
        public int getId() {
            return id;
        }
        public int getType() {
            return type;
        }
        public int getNum() {
            return num;
        }
        public int getValue() {
            return value;
        }
        public int getPercentMin() {
            return percentMin;
        }

        public int getPercentMax() {
            return percentMax;
        }
        public String getInfo() {
            return info;
        }
        public String getImage() {
            return image;
        }
        public boolean getIsGet() {
            return isGet;
        }
    }
    //------------------------------------------------
    public static void loadLotteryData(String lotteryDataName) {
        //读入抽奖表文件
        String filename = GRes.getDataPath(lotteryDataName + ".json");
        //json解析器
        JsonReader jsonReader = new JsonReader();
        // Reads the lottery table, a root JSON array, into lotteryData keyed by id; info and image
        // both go through a UTF-8 encode and decode, and a null file text only prints a message.
        String text = GRes.readTextFile(filename);
        
        if(text != null){
            
            JsonValue jsonVal = jsonReader.parse(text);
            
            //json文件中的第i条信息
            for(int i = 0 ; i < jsonVal.size; i++){
                JsonValue item = jsonVal.get(i);
                //策划表中id
                int id = item.getInt("id");
                int type = item.getInt("type");
                int num= item.getInt("num");
                int value = item.getInt("value");
                int percentMin = item.getInt("percentMin");
                int percentMax = item.getInt("percentMax");
                
                String infoText = item.getString("info");
                String infonew = null;
                byte[] infoformuat = null;
                try {
                    infoformuat = infoText.getBytes("UTF-8");
                    infonew = new String(infoformuat,"UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                }
                
                String imageText = item.getString("image");
                String imagee = null;
                byte[] imageformuat = null;
                try {
                    imageformuat = imageText.getBytes("UTF-8");
                    imagee = new String(imageformuat,"UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                }

                // isGet starts false for every loaded prize; a repeated id keeps the last row.
                lotteryData.put(id, new Lottery(id, type, num, value,percentMin,percentMax,infonew,imagee, false));
            }
        }else
            System.out.println(filename + "  = null");
    }
    /**
     * 抽奖表结束
     */
    //-----------------------------------------------
    /**
     * 两个时间相隔的秒数，不返回负数
     */
    public static int getDistanceTimes(String str1, String str2) {
        // Parses both strings with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and
        // subtracts the first from the second in milliseconds. Example: a second time 90 s after
        // the first gives 90000 ms, then 90. If either string fails to parse, the stack trace is
        // printed and the difference is 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
        Date one;     
        Date two;     
        long difference;
        try {     
            one = df.parse(str1);     
            two = df.parse(str2);     
            long time1 = one.getTime();     
            long time2 = two.getTime();     
            difference = time2 - time1;     
        } catch (ParseException e) {     
            e.printStackTrace();     
            difference = 0;
        }    
        // Integer division keeps whole seconds, so 1999 ms gives 1; Math.max turns a negative
        // result, such as a first time later than the second, into 0, and the long is then cast to
        // int.
        return (int) Math.max(0, difference / 1000);
    }   
    /**
     * Credits power for time spent outside the game and sets the countdown. It must run after
     * GRecord.readRecord(0, gameData), since it reads the saved last time, the saved seconds left
     * (getTime) and the power.
     */
    private static void initPower() {
        long throughTime;
        long offTime;
        int addPowerNum;
        
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String disTime = simpleDateFormat.format(date);
        // Seconds between the saved last time and now; 0 if the saved time is later than the clock
        // or cannot be parsed.
        throughTime = getDistanceTimes(gameData.getLastTime(), disTime);
        
        // gameData time holds the seconds left in the running cycle, so 600 minus it is the part
        // of the cycle already used before leaving. Example: 100 s left gives offTime 500.
        offTime = 600 - gameData.getTime();
        // Whole 600-second cycles completed, counting the used part. Example: offTime 500 and 250
        // s away give 750 / 600 = 1 point; 50 s away gives 550 / 600 = 0.
        addPowerNum = (int) ((throughTime + offTime) / 600);
        
        // Power is raised only when below powerMAX, and the sum is capped there: power 8 plus 5
        // gained becomes 10. A stored power above powerMAX is left unchanged.
        if (!(gameData.getPower() >= powerMAX ? true : false)) {
            gameData.setPower(Math.min(addPowerNum + gameData.getPower() , powerMAX));
        }
        
        // Seconds left until the next power point: what is left of the cycle running now, counted
        // from the saved remainder plus the time spent away. Example: saved time 500 and 100 s
        // away give offTime 100 and 600 - 200 = 400, so 6 * 60 + 40 = 400; saved time 100
        // and 200 s away give one point and 600 - 100 = 500. A full 600 stays 600, so the next
        // point needs a whole cycle. At or above powerMAX the value is a full cycle, 600.
        runTime = ((gameData.getPower() < powerMAX ? true : false) ? (int)(((600 - 
                                (offTime + throughTime) % 600) / 60)) * 60
                        + (int)((600 - (offTime + throughTime) % 600) % 60) : 600) ;
        
        
        // The ad timers lose the time spent away only when MyUITools.isNoAandBestirAd() returns
        // true; otherwise they keep their current values. The result can fall below zero, and the
        // update service only decrements a timer while it is positive.
        if(MyUITools.isNoAandBestirAd()){
                petADtime = gameData.getPetAdtime() - throughTime;
                shopADtime = gameData.getShopAdtime() - throughTime;
        }
    }
    
    /**
     * Each root array entry gives an id, an atlas name, an animation pack name and a data array of
     * elements, stored in bgData by id. The file must exist, since its text goes to the parser
     * with no null check.
     */
    public static void loadBG(String name) {
        String filenm = GRes.getDataPath(name + ".json");
        JsonValue jsonVal = new JsonReader().parse(GRes.readTextFile(filenm));
        
        for (int i = 0; i < jsonVal.size; i++) {
            BGData bg = new BGData();
            JsonValue item = jsonVal.get(i);
            bg.id = item.getInt("id");
            bg.textureAtlas = item.getString("textureAtlas");
            bg.animationPack = item.getString("animationPack");
            
            JsonValue array = item.get("data");
            // The element array is sized from the data array, so an entry with an empty data array
            // gets a zero-length bgElement array.
            bg.bgElement = new BGElement[array.size];
            
            for (int k = 0; k < array.size; k++) {
                JsonValue item2 = array.get(k);
                bg.bgElement[k] = new BGElement();
                bg.bgElement[k].type = item2.getInt("type");
                bg.bgElement[k].loopLength = item2.getInt("loopLength");
                bg.bgElement[k].loopTime = item2.getFloat("loopTime");
                bg.bgElement[k].x = item2.getFloat("x");
                bg.bgElement[k].y = item2.getFloat("y");
                bg.bgElement[k].imageName = item2.getString("imageName");
                bg.bgElement[k].loopNum = item2.getInt("loopNum");
            }
            bgData.put(bg.id, bg);
        }
    }

    /**
     * load Plot data
     * 
     * @param name
     */
    public static void loadPlot(String name) {
        // Works like loadBG: each entry's data array becomes PlotElement objects in file order,
        // stored in plotData by id; the file must exist.
        String filenm = GRes.getDataPath(name + ".json");
        JsonValue jsonVal = new JsonReader().parse(GRes.readTextFile(filenm));
        
        for (int i = 0; i < jsonVal.size; i++) {
            PlotData plot = new PlotData();
            JsonValue item = jsonVal.get(i);
            plot.id = item.getInt("id");
            
            JsonValue array = item.get("data");
            plot.plotElement = new PlotElement[array.size];
            
            for (int k = 0; k < array.size; k++) {
                JsonValue item2 = array.get(k);
                plot.plotElement[k] = new PlotElement();
                plot.plotElement[k].imgtype = (byte) item2.getByte("imgtype");
                plot.plotElement[k].imgname = item2.getString("imgname");
                plot.plotElement[k].weizhi = (byte) item2.getByte("weizhi");
                plot.plotElement[k].name = item2.getString("name");
                plot.plotElement[k].font = item2.getString("font");
            }
            plotData.put(plot.id, plot);
        }
    }

    /**
     * 解析金币.json数据表
     * 
     * @param name
     */
    public static void loadCoinLumpData(String name) {
        // Loads one coin lump file from the coin data path. Unlike the table loaders, its root is
        // a single object: a name, an id stored as score, and a data array of coin positions.
        String filenm = MyGRes.getDataCoinPath(name + ".json");
        JsonReader jsonReader = new JsonReader();
        String text = GRes.readTextFile(filenm);
        if (text != null) {
            JsonValue jsonVal = jsonReader.parse(text);
            CoinLumpData cl = new CoinLumpData();
            
            cl.name = jsonVal.getString("name");
            cl.score = jsonVal.getInt("id");
            
            JsonValue aArray = jsonVal.get("data");
            cl.coinData = new CoinData[aArray.size];
            
            for (int j = 0; j < aArray.size; j++) {
                JsonValue Jval = aArray.get(j);
                cl.coinData[j] = new CoinData();
                cl.coinData[j].id = Jval.getInt("id");
                cl.coinData[j].x = Jval.getFloat("x");
                cl.coinData[j].y = Jval.getFloat("y");
            }
            // Stored by name, so each lump name maps to the last file read with that name.
            coinLumpData.put(cl.name, cl);
        } else
            System.out.println(name + ".json not found!");
        
    }

    /**
     * 加载金币或者障碍物的静态数据
     * 
     * @param type
     */
    public static void loadObjData(int type) {
        // Reads objDef.json from the coin or the map data path, chosen by type, and fills the
        // matching map by id. An unknown type leaves filenm null and the method does nothing.
        String filenm = null;
        IntMap<MapObjectData> temp = null;
        switch (type) {
        case LOAD_COIN:
            filenm = MyGRes.getDataCoinPath("objDef.json");
            // temp refers to the static map itself, so the puts below fill coinData or barrierData
            // directly.
            temp = coinData;
            break;
        case LOAD_BARRIER:
            filenm = GRes.getDataMapPath("objDef.json");
            temp = barrierData;
            break;
        default:
            break;
        }
        
        if (filenm != null) {
            // The file must exist: its text goes straight to the parser.
            JsonValue jsonVal = new JsonReader().parse(GRes.readTextFile(filenm));
            for (int j = 0; j < jsonVal.size; j++) {
                MapObjectData mapObjData = new MapObjectData();
                JsonValue Jval = jsonVal.get(j);
                mapObjData.id = Jval.getInt("id");
                // The JSON keys differ from the field names: imageID fills imageName and layer
                // fills type.
                mapObjData.imageName = Jval.getString("imageID");
                mapObjData.type = Jval.getInt("layer");
                mapObjData.offsetX = Jval.getInt("offsetX");
                mapObjData.offsetY = Jval.getInt("offsetY");
                mapObjData.width = Jval.getInt("width");
                mapObjData.height = Jval.getInt("height");
                String ex = Jval.getString("datEx");
                // datEx holds an extra offset as two comma-separated integers. Example: parts 12
                // and -4 give ox 12 and oy -4. A JSON null, the text null, or any other part count
                // leaves ox and oy at 0; non-numeric parts throw NumberFormatException.
                if (ex != null && !ex.equals("null")) {
                    String[] exArr = GTools.splitString(ex, ",");
                    if (exArr != null && exArr.length == 2) {
                        mapObjData.ox = Integer.parseInt(exArr[0]);
                        mapObjData.oy = Integer.parseInt(exArr[1]);
                    }
                }
                temp.put(mapObjData.id, mapObjData);
            }
        }
    }
    
    /**
     * 地图数据表存入mapdata hash表中
     * 
     * @param data
     *            所有区域数组
     */
    public static void loadMapData(String[] data) {
        // Replaces the whole map table: mapdata is cleared first, then area file i of data is
        // stored under key i. If a file cannot be read, a message is printed and the method
        // returns at once, so earlier areas stay loaded and later ones are skipped. Example: with
        // three names and the second unreadable, mapdata holds only key 0.
        mapdata.clear();
        /** 解析存入JSON格式的地图数据 */
        for (int i = 0; i < data.length; i++) {
            String filename = GRes.getDataMapPath(data[i] + ".json");
            JsonReader jsonReader = new JsonReader();
            String text = GRes.readTextFile(filename);
            if (text != null) {
                JsonValue jsonVal = jsonReader.parse(text);
                
                MapData data2 = new MapData();
                // The name field must be an integer in text form; it becomes the area length, and
                // other text throws NumberFormatException.
                data2.length = Integer.parseInt(jsonVal.getString("name"));
                
                JsonValue aArray = jsonVal.get("data");
                data2.mapElement = new MapElement[aArray.size];
                
                for (int j = 0; j < aArray.size; j++) {
                    JsonValue Jval = aArray.get(j);
                    // Only id, x and y are set here; offX keeps its default 0.
                    data2.mapElement[j] = new MapElement();
                    data2.mapElement[j].id = Jval.getInt("id");
                    data2.mapElement[j].x = Jval.getFloat("x");
                    data2.mapElement[j].y = Jval.getFloat("y");
                }
                mapdata.put(i, data2);
            } else {
                System.out.println(data[i] + " can not found!");
                return;
            }
        }
    }
    
    /**
     * Registers an update service named runTime with GStage, called with the elapsed time t. It
     * relies on initPower having set runTime and on gameData existing, since each call reads and
     * writes it.
     */
    private static void updatatime() {
        GStage.registerUpdateService("runTime", new GStage.GUpdateService() {
            @Override
            public boolean update(float t) {
                
                // While power is below powerMAX, runTime counts down; on reaching 0 it restarts at
                // 600 and one power point is added. Example: runTime 0.5 and t 0.6 give -0.1, so
                // runTime becomes 600 and power rises by one. The whole seconds left are written
                // to gameData on each such call, which initPower reads after the next load.
                if (!(gameData.getPower() >= powerMAX ? true : false)) {
                    runTime -= t;
                    if (runTime <= 0) {
                        runTime = 600.0f;
                        gameData.addPowers(1);
                    }
                    gameData.setTime((int) runTime);
                } 
                // The ad timers count down whether or not power is full and stop once at 0 or
                // below; the last step can leave them slightly negative.
                if(petADtime>0) petADtime -= t;
                if(shopADtime>0) shopADtime -= t;
                return false;
            }
        });
    }

    /**
     * Stamps the current time as lastTime, stores the ad timers cut to whole seconds and writes
     * gameData to record slot 0. Does nothing before loadGameData has created gameData. The stamp
     * uses the pattern getDistanceTimes parses, which initPower relies on after the next load.
     */
    public static void saveTime() {
        Date date = new Date();
        String endTime;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endTime = simpleDateFormat.format(date);
        
        
        if(gameData != null){
                gameData.setLastTime(endTime);
                gameData.setPetAdtime((long)petADtime);
                gameData.setShopAdtime((long)shopADtime);
                GRecord.writeRecord(0, gameData);
        }
    }

    /**
     * Builds default save objects and gives each to GRecord.readRecord with its slot: 0 game data,
     * 1 achievements, 2 daily rewards, 3 tutorial flags, 4 ad record. The sizes x, y and z give
     * 30-entry level arrays, 100-entry item arrays and 10-entry pet arrays.
     */
    public static void loadGameData() {
        int x = 30;
        int y = 100;
        int z = 10;

        /* MyGameData数组数据　*/
        // 星星总数
        int stars[] = new int[x];
        // Every level starts with 1 in stars, and only level 0 starts open.
        for (int i = 0; i < stars.length; i++) {
            stars[i] = 1;
        }
        // 打开状态
        boolean[] isOpen = new boolean[x];
        boolean[] isOverBarrier = new boolean[x];
        boolean[] isOverBarrierAdvance = new boolean[x];
        isOpen[0] = true;
        // 每关分数
        int[] barrierScore = new int[x];
        // 接收每日任务ID的集合
        ArrayList<Integer> DailyTaskId = new ArrayList<Integer>();

        int[] PlayKinLv = new int[x];
        for (int i = 0; i < PlayKinLv.length; i++) {// 默认第一级是解锁的
            PlayKinLv[i] = 1;
        }
        boolean[] isPass = new boolean[x];

        int[] itemKinLv = new int[y];
        int[] isUnlock = new int[y];
        isUnlock[0] = 1; // 默认第一个是解锁的
        int[] isBuy = new int[y];
        int[] isUseItem = new int[y];
        int[] seletPetid = new int[y];
        // Entry 0 of the pet selection array starts at 1 and all others at 0.
        seletPetid[0] = 1;
        int[] mainglodPetState = new int[y];

        int[] petLvResult = new int[z];
        boolean[] petLock = new boolean[z];
        int[] barrierNum = new int[z];

        // Three slots start at -1, while GoddesList starts empty and GoddessBuy has 20 entries,
        // all false.
        int GoddessArray[] = { -1, -1, -1 };

        ArrayList<Integer> GoddesList = new ArrayList<Integer>();

        int[] GoddessLvid = new int[y];
        int[] petGemNum = new int[z];

        final int GoddessTotal = 20;
        boolean[] GoddessBuy = new boolean[GoddessTotal];

        gameData = new MyGameData(10L, 600 ,40L, 7500L, true, true,
                false, true, true, 0, 0, 0, 0, 0, stars, isOpen,
                barrierScore, 0, isOverBarrier, isOverBarrierAdvance,
                DailyTaskId, -1, 0, -1, PlayKinLv, isPass,
                "2016-01-10 12:37:10", 0,
                false, 6, 12, 2015, "", 0, 0,
                0, false, itemKinLv, isUnlock, isBuy, petLvResult,
                isUseItem, seletPetid, mainglodPetState, barrierNum, petLock,
                -1, 0, 0, 0, GoddessArray, 0, GoddesList, GoddessLvid, false, false, 0, 0,
                false, false, false, 0,
                false, 0, 0, false, 1, petGemNum, 0,
                GoddessBuy, 0, false, false, false, false,
                (byte) 0, 0, 0, false, -1L);

        // Slot 0 is the same slot saveTime writes.
        GRecord.readRecord(0, gameData);

        /* MyAchieventData数组数据　*/
        int[] buffer4_el = new int[200];
        // Achievement arrays of 200 and 50 entries start with every value 1.
        for (int i = 0; i < buffer4_el.length; i++) {
            buffer4_el[i] = 1;
        }
        int[] ihe = new int[50];
        for (int i = 0; i < ihe.length; i++) {
            ihe[i] = 1;
        }
        achieventData = new MyAchieventData(buffer4_el, ihe, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        GRecord.readRecord(1, achieventData);

        // 每日奖励商品表
        int[] dailyReward = new int[50];
        dailyData = new MyDailyData(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, dailyReward);
        
        GRecord.readRecord(2, dailyData);

        teach = new MyTeachGroup(false, false, false, false, false, false, false);
        
        GRecord.readRecord(3, teach);
        
        adRecord = new MyAdRecord();
        
        GRecord.readRecord(4, adRecord);
        
        playerAbility = new MyPlayerAbility();

        
        // Order matters: initPower reads gameData after it has been passed to readRecord, and the
        // service from updatatime counts down the runTime that initPower has just set.
        initPower();
        updatatime();

    }

    /**
     * One background entry from loadBG: its atlas and animation pack names plus its elements in
     * file order.
     */
    public static class BGData {
        public int id;
        public BGElement[] bgElement;
        public String textureAtlas;
        public String animationPack;
    }
    
    /**
     * Filled one-for-one by loadBG from the JSON keys of the same names.
     */
    public static class BGElement {
        public int type;
        public int loopLength;
        public float loopTime;
        public float x;
        public float y;
        public String imageName;
        public int loopNum;
    }
    
    /**
     * 剧情数据包ID索引存储对象
     */
    public static class PlotData {
        /**
         * Plot entry stored under id in plotData, holding its elements in file order.
         */
        public int id;
        public PlotElement[] plotElement;
    }
    
    /**
     * 剧情数据包所含元素JSON表解析存储对象
     * 
     */
    public static class PlotElement {
        /**
         * Filled by loadPlot from the keys imgtype, imgname, weizhi, name and font.
         */
        public byte imgtype;
        public String imgname;
        public byte weizhi;
        public String name;
        public String font;
    }
    
    /**
     * 金币数据索引Object
     */
    public static class CoinData {
        /**
         * One coin of a lump: its object id and position, read from a data entry by
         * loadCoinLumpData.
         */
        public int id;
        public float x;
        public float y;
    }
    
    /**
     * 金币JSON解析Object
     */
    public static class CoinLumpData {
        /**
         * score holds the file's id value, and name is the key in coinLumpData.
         */
        public String name;
        public int score;
        public CoinData[] coinData;
    }
    
    /**
     * 地图JSON解析Object
     */
    public static class MapElement {
        /**
         * One placed object in a map area; loadMapData sets id, x and y.
         */
        public int id;
        public float x;
        public float y;
        public float offX;
    }

    /**
     * One area from loadMapData: length parsed from the file's name field and the placed elements
     * in file order.
     */
    public static class MapData {
        public int length;
        public MapElement[] mapElement;
    }

    /**
     * 金币或者障碍物静态JSON解析Object
     */
    public static class MapObjectData {
        /**
         * Definition of a coin or barrier object from objDef.json; type holds the layer value, and
         * ox and oy hold the two datEx numbers, 0 when absent.
         */
        public int id;
        public String imageName;
        public int type;
        public int offsetX;
        public int offsetY;
        public int width;
        public int height;
        public int ox;
        public int oy;
    }
    
}
