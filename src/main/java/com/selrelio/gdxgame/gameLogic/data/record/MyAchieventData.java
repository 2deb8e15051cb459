/*
 * Keeps a player's running achievement counters, checks them against achievement definitions
 * loaded from JSON, and saves or restores them as a fixed run of ints. loadAchievementData fills a
 * static id-to-definition map that every instance shares; each definition pairs a target kind with
 * a threshold. Game code reports progress through saveAchievementData, which routes the value to
 * one counter and then runs medalJudge. medalJudge compares each still-flagged definition with its
 * counter and clears the flag once the threshold is met. read and write use a 275-int layout whose
 * order must be the same in both methods.
 */
package com.selrelio.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.game.TargetType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:成就数据
 **/
public class MyAchieventData implements GRecord.RecordReader, GRecord.RecordWriter {

    /**
     * Static, so one table of definitions serves every instance. Keys are the ids from the JSON
     * file, and medalJudge looks them up by the keys 0 up to size minus one.
     */
    public static Map<Integer, MyAchievement> achievenmentData = new HashMap<Integer, MyAchievement>();

    // 记录成就完成数据
    private int[] achievementGet;

    // 记录主线任务完成数据
    private int[] mainQuestGet;

    // 记录获取不同金钱数量
    private int goldGetNums;
    /**
     * Like goldGetNums, these two are raised only through the add and set methods. write stores
     * them as the second and third counters after the two flag arrays.
     */
    private int silverGetNums;
    private int copperGetNums;
    // 获取葫芦的次数
    private int calabashGetNums;
    // 获得冲刺的时间
    private int rushTime;
    // 巨人时间
    private int biggerTime;
    // 磁铁时间
    private int magnetTime;
    //踩怪次数
    private int treadMonsterNums;
    //拦截飞剑次数
    private int interceptMissilesNums;
    // 下划
    private int squatTimes;
    // 跳跃次数
    private int jumpTimes;
    // 二连跳次数
    private int doubleJumpTimes;
    // 拥有角色次数
    private int roleHaveNums;
    // 拥有装备次数
    private int clothesHaveNums;
    // 获取游戏币次数
    private int coinGetNums;
    // 获取钻石次数
    private int diamondGetNums;
    // 拥有骑乘次数
    private int mountGetNums;
    // 拥有宠物次数
    private int petGetNums;
    // 拥有人物满级次数
    private int maxRoleGetNums;
    // 拥有骑乘满级次数
    private int maxMountGetNums;
    // 累计奔跑长度
    private int runLength;
    // 单局最高分数
    private int singleScore;
    // 抢夺宝物成功次数
    private int treasurePlunderedTimes;
    // 找到隐藏的奖励次数
    private int bounsGetNums;
    // 抢夺宝物
    private int treasureStartTimes;

    /**
     * Both arrays are kept by reference, so later changes made through the caller's arrays or by
     * medalJudge are seen on both sides. write later needs them to hold at least 200 and 50
     * entries.
     */
    public MyAchieventData(int[] achievementGet, int[] mainQuestGet, int goldGetNums, int silverGetNums, int copperGetNums,
                           int calabashGetNums, int rushTime, int biggerTime, int magnetTime, int treadMonsterNums,
                           int interceptMissilesNums, int squatTimes, int jumpTimes, int doubleJumpTimes, int roleHaveNums,
                           int clothesHaveNums, int coinGetNums, int diamondGetNums, int mountGetNums, int petGetNums, int maxRoleGetNums, int maxMountGetNums,
                           int runLength, int singleScore, int treasurePlunderedTimes, int bounsGetNums,int treasureStartTimes) {
        this.achievementGet = achievementGet;
        this.mainQuestGet = mainQuestGet;
        this.goldGetNums = goldGetNums;
        this.silverGetNums = silverGetNums;
        this.copperGetNums = copperGetNums;
        this.calabashGetNums = calabashGetNums;
        this.rushTime = rushTime;
        this.biggerTime = biggerTime;
        this.magnetTime = magnetTime;
        this.treadMonsterNums = treadMonsterNums;
        this.interceptMissilesNums = interceptMissilesNums;
        this.squatTimes = squatTimes;
        this.jumpTimes = jumpTimes;
        this.doubleJumpTimes = doubleJumpTimes;
        this.roleHaveNums = roleHaveNums;
        this.clothesHaveNums = clothesHaveNums;
        this.coinGetNums = coinGetNums;
        this.diamondGetNums = diamondGetNums;
        this.mountGetNums = mountGetNums;
        this.petGetNums = petGetNums;
        this.maxRoleGetNums = maxRoleGetNums;
        this.maxMountGetNums =maxMountGetNums;
        this.runLength = runLength;
        this.singleScore = singleScore;
        this.treasurePlunderedTimes =treasurePlunderedTimes;
        this.bounsGetNums = bounsGetNums;
        this.treasureStartTimes = treasureStartTimes;
    }

    /**
     * 达到    给予提示
     */
    private void hint(MyAchievement a) {
    }

    /**
     * Reads a JSON array of definitions from the data folder and adds each one to the static map.
     * Nothing is cleared first, so loading a second file merges its entries into those already
     * loaded.
     */
    public static void loadAchievementData(String file) {
        String devVersions = GRes.getDataPath(file + ".json");
        JsonReader reader = new JsonReader();
        String jsonText = GRes.readTextFile(devVersions);
        if (jsonText != null) {
            JsonValue rootMap = reader.parse(jsonText);
            // Each top-level element of the parsed array is one definition. Every field below is
            // required, and the named getInt and getString lookups throw when one is missing.
            for (int i = 0; i < rootMap.size; i++) {
                JsonValue child = rootMap.get(i);
                int id = child.getInt("id");
                int rewardType = child.getInt("rewardType");
                int reward = child.getInt("reward");
                // targetType is used as an ordinal: 0 selects the first TargetType constant. A
                // value at or beyond the number of constants makes values()[targetType] throw
                // ArrayIndexOutOfBoundsException.
                int targetType = child.getInt("targetType");
                int target = child.getInt("target");
                String info = child.getString("info");
                String result = null;
                try {
                    // Encoding to UTF-8 and decoding with the same charset gives back an equal
                    // string for well-formed text. If the exception path is taken, result stays
                    // null and the definition is stored with null text.
                    byte[] bytes = info.getBytes("UTF-8");
                    result = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // MyReward.getReward turns the numeric rewardType into a reward object, while
                // reward itself is passed on as the raw int.
                MyAchievement data = new MyAchievement(id, MyReward.getReward(rewardType), reward, TargetType.values()[targetType], target, result);
                // put replaces any earlier definition with the same id, whether it came from this
                // file or from an earlier load.
                achievenmentData.put(id, data);
            }

        } else {
            // When the file text comes back null, the map is left exactly as it was and only this
            // message is printed.
            System.out.println(devVersions + "  = null");
        }

    }

    /**
     * 增加极大时间
     */
    public void addBiggerNum(int num) {
        // Every adder works the same way: num is added as given, so a negative num lowers the
        // total. A sum past Integer.MAX_VALUE wraps to a negative value under Java int arithmetic,
        // and medalJudge would then see a small counter.
        this.biggerTime += num;
    }

    public void addBounsNum(int num) {
        // Reached from saveAchievementData through AchievementType.GetBouns, and checked in
        // medalJudge under the GetBouns target.
        this.bounsGetNums += num;
    }


    public void addCalabashGetNum(int num) {
        // Reached through AchievementType.GetCalabash; the total only grows by the amounts passed
        // in.
        this.calabashGetNums += num;
    }

    public void addClothesHaveNum(int num) {
        // Reached through AchievementType.HaveClothes. It adds to the stored count, so the caller
        // must pass only the newly gained amount, not a full total.
        this.clothesHaveNums += num;
    }

    /**
     * 单独增加获取游戏币
     */
    public void addCoinGetNum(int num) {
        // Reached through AchievementType.GetGameCOIN and compared in medalJudge under the
        // GetGameCOIN case.
        this.coinGetNums += num;
    }

    // 获取不同金钱
    public void addCopperGetNum(int num) {
        this.copperGetNums += num;
    }

    // 获取钻石的次数
    public void addDiamondGetNum(int num) {
        this.diamondGetNums += num;
    }

    /**
     * 二连跳加数
     *
     * @param num
     */
    public void addDoubleJumpNum(int num) {
        this.doubleJumpTimes += num;
    }

    public void addGoldGetNum(int num) {
        // Reached through AchievementType.GetGold; this is the first counter that read and write
        // handle after the arrays.
        this.goldGetNums += num;
    }

    /**
     * 拦截飞剑次数
     *
     * @param num
     */
    public void addInterceptMissilesNum(int num) {
        this.interceptMissilesNums += num;
    }

    /**
     * 跳跃次数
     */
    public void addJumpNum(int num) {
        this.jumpTimes += num;
    }

    /**
     * 增加吸铁石时间
     */
    public void addMagnetNum(int num) {
        // Reached through AchievementType.MagnetTime and compared under the MagnetTime case.
        magnetTime += num;
    }

    /**
     * 最大坐骑++
     */
    public void addMaxMountGetNum(int num) {
        // Counts, not levels: each call adds num to the stored count, reached through
        // AchievementType.GetMaxMount.
        maxMountGetNums += num;
    }

    /**
     * 最大角色++
     */
    public void addMaxRoleGetNum(int num) {
        this.maxRoleGetNums += num;
    }

    // 拥有骑乘
    public void addMountGetNum(int num) {
        this.mountGetNums += num;
    }

    /**
     * 拥有宠物
     */
    public void addPetGetNum(int num) {
        this.petGetNums += num;
    }

    /**
     * 单独增加拥有角色
     */
    public void addRoleHaveNum(int num) {
        this.roleHaveNums += num;
    }

    /**
     * 单独增加累计奔跑长度
     *
     * @param num
     */
    public void addRunLengthNum(int num) {
        // Accumulates across all runs, unlike singleScore, so a RunLength target can be reached
        // over many runs.
        this.runLength += num;
    }

    /**
     * 增加冲刺时间
     */
    public void addRushNum(int num) {
        this.rushTime += num;
    }

    public void addSilverGetNum(int num) {
        this.silverGetNums += num;
    }

    /**
     * 单局最大分数
     *
     * @param num
     */
    public void addSingleScore(int num) {
        // Keeps the best value instead of adding. For example, with a best of 1200, num 900 leaves
        // 1200 and num 1500 stores 1500; equal values change nothing.
        if (num > this.singleScore) {
            this.singleScore = num;
        }
    }

    public void addSquatNum(int num) {
        this.squatTimes += num;
    }

    /**
     * 增加踩怪次数
     */
    public void addTreadMonsterNum(int num) {
        this.treadMonsterNums += num;
    }

    /**
     * 抢取宝物成功次数
     *
     * @param num
     */
    public void addTreasurePlunderedNum(int num) {
        // Reached through AchievementType.PlunderedTreasure and kept apart from
        // treasureStartTimes, which StartTreasure raises.
        this.treasurePlunderedTimes += num;
    }

    public void addTreasureStartTimes(int num) {
        // The last counter in the saved layout; both read and write handle it at the end.
        this.treasureStartTimes += num;
    }

    public int[] getAchievementGet() {
        // Returns the live array, not a copy. medalJudge clears flags through this reference, so
        // any write a caller makes here also lands in the saved state.
        return achievementGet;
    }

    public int getBiggerTime() {
        return biggerTime;
    }

    public int getBounsGetNums() {
        return bounsGetNums;
    }

    public int getCalabashGetNums() {
        return calabashGetNums;
    }

    public int getClothesHaveNums() {
        return clothesHaveNums;
    }

    public int getCoinGetNums() {
        return coinGetNums;
    }

    public int getCopperGetNums() {
        return copperGetNums;
    }

    public int getDiamondGetNums() {
        return diamondGetNums;
    }

    public int getDoubleJumpTimes() {
        return doubleJumpTimes;
    }

    public int getGoldGetNums() {
        return goldGetNums;
    }

    public int getInterceptMissilesNums() {
        return interceptMissilesNums;
    }

    public int getJumpTimes() {
        return jumpTimes;
    }

    public int getMagnetTime() {
        return magnetTime;
    }


    public int[] getMainQuestGet() {
        // Also the live array. Within this class its values are read only by write.
        return mainQuestGet;
    }

    public int getMaxMountGetNums() {
        return maxMountGetNums;
    }

    public int getMaxRoleGetNums() {
        return maxRoleGetNums;
    }

    public int getMountGetNums() {
        return mountGetNums;
    }

    public int getPetGetNums() {
        return petGetNums;
    }

    public void getRewardType(int rewardType) {
    }

    public int getRoleHaveNums() {
        return roleHaveNums;
    }

    public int getRunLength() {
        return runLength;
    }

    public int getRushTime() {
        return rushTime;
    }

    public int getSilverGetNums() {
        return silverGetNums;
    }

    public int getSingleScore() {
        return singleScore;
    }

    public int getSquatTimes() {
        return squatTimes;
    }

    public int getTreadMonsterNums() {
        return treadMonsterNums;
    }

    public int getTreasurePlunderedTimes() {
        return treasurePlunderedTimes;
    }

    public int getTreasureStartTimes() {
        return treasureStartTimes;
    }


    /**
     * 判断勋章发放
     */
    public void medalJudge() {
        // Looks up keys 0 through size minus one, so it expects the loaded ids to be exactly those
        // numbers.
        for (int i = 0; i < achievenmentData.size(); i++) {
            // get returns null when no definition has key i, and the call to a.getId() on the next
            // line then throws NullPointerException.
            MyAchievement a = achievenmentData.get(i);
            // Only a flag of exactly 1 sends a definition on to its check; 0 or any other value
            // skips it. The id is used as the index, so it must be below the array length, which
            // is 200 after read.
            if (getAchievementGet()[a.getId()] == 1) {
                // Each case compares one counter with the threshold using >=. For example, take a
                // Jump definition with target 100 and a flag of 1: at jumpTimes 99 nothing
                // changes, and at 100 the flag becomes 0 and hint runs. Later passes then skip
                // that definition.
                switch (a.getTargetType()) {
                    case GetGold: {
                        if (getGoldGetNums() >= a.getTargetNum()) {
                            // 完成了
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetSilver: {
                        if (getSilverGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetCopper: {
                        if (getCopperGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetCalabash: {
                        if (getCalabashGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case RushTime: {
                        if (getRushTime() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case BiggerTime: {
                        if (getBiggerTime() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case MagnetTime: {
                        if (getMagnetTime() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case TreadMonster: {
                        if (getTreadMonsterNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case InterceptMissiles: {
                        if (getInterceptMissilesNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case Squat: {
                        if (getSquatTimes() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case Jump: {
                        if (getJumpTimes() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case DoubleJump: {
                        if (getDoubleJumpTimes() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case HaveRole: {
                        if (getRoleHaveNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case HaveClothes: {
                        if (getClothesHaveNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetGameCOIN: {
                        if (getCoinGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetDiamond: {
                        if (getDiamondGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetMount: {
                        if (getMountGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetPet: {
                        if (getPetGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetMaxRole: {
                        if (getMaxRoleGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetMaxMount: {
                        if (getMaxMountGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case RunLength: {

                        if (getRunLength() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case SingleScore: {
                        // singleScore holds the best single run rather than a sum, so this case is
                        // met as soon as any one run reaches the target.
                        if (getSingleScore() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case PlunderedTreasure: {
                        if (getTreasurePlunderedTimes() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    case GetBouns: {
                        if (getBounsGetNums() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                        break;
                    }
                    // This case ends without its own break and continues into default, which only
                    // breaks, so the effect matches the other cases.
                    case StartTreasure:{
                        if (getTreasureStartTimes() >= a.getTargetNum()) {
                            getAchievementGet()[a.getId()] = 0;
                            hint(a);
                        }
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The layout is fixed: 200 flag ints, then 50 quest ints, then 25 counters. That makes 275
     * ints, or 1100 bytes. The order must match write exactly, or every field after a mismatch is
     * read into the wrong variable.
     */
    @Override
    public void read(DataInputStream dis) throws IOException {
        // 获取成就列表
        achievementGet = new int[200]; // 设置最多200成就
        // The array was just replaced, so any reference a caller took earlier from
        // getAchievementGet no longer sees the loaded data.
        for (int i = 0; i < achievementGet.length; i++) {
            achievementGet[i] = dis.readInt();
        }
        // Likewise replaced with a fresh 50-entry array, so earlier references from
        // getMainQuestGet become detached.
        mainQuestGet = new int[50]; // 设置最多50任务
        for (int i = 0; i < mainQuestGet.length; i++) {
            mainQuestGet[i] = dis.readInt();
        }
        // If the stream ends early, readInt throws EOFException. The fields read before that point
        // have already been overwritten, and the rest keep their old values.
        goldGetNums = dis.readInt();
        silverGetNums = dis.readInt();
        copperGetNums = dis.readInt();
        calabashGetNums = dis.readInt();
        rushTime = dis.readInt();
        biggerTime = dis.readInt();
        magnetTime = dis.readInt();
        treadMonsterNums = dis.readInt();
        interceptMissilesNums = dis.readInt();
        squatTimes = dis.readInt();
        jumpTimes = dis.readInt();
        doubleJumpTimes = dis.readInt();
        roleHaveNums = dis.readInt();
        clothesHaveNums = dis.readInt();
        coinGetNums = dis.readInt();
        diamondGetNums = dis.readInt();
        mountGetNums = dis.readInt();
        petGetNums = dis.readInt();
        maxRoleGetNums = dis.readInt();
        maxMountGetNums = dis.readInt();
        runLength = dis.readInt();
        singleScore = dis.readInt();
        treasurePlunderedTimes = dis.readInt();
        bounsGetNums = dis.readInt();
        treasureStartTimes = dis.readInt();
    }

    /**
     * Every AchievementType constant has its own case, so each call changes exactly one counter.
     * SingleScore keeps the larger value instead of adding to it. A null type makes the switch
     * throw NullPointerException before any counter changes.
     */
    public void saveAchievementData(AchievementType achievementType, int value) {
        switch (achievementType) {
            case GetGold:
                addGoldGetNum(value);
                break;
            case GetSilver:
                addSilverGetNum(value);
                break;
            case GetCopper:
                addCopperGetNum(value);
                break;
            case GetCalabash:
                addCalabashGetNum(value);
                break;
            case RushTime:
                addRushNum(value);
                break;
            case BiggerTime:
                addBiggerNum(value);
                break;
            case MagnetTime:
                addMagnetNum(value);
                break;
            case TreadMonster:
                addTreadMonsterNum(value);
                break;
            case InterceptMissiles:
                addInterceptMissilesNum(value);
                break;
            case Squat:
                addSquatNum(value);
                break;
            case Jump:
                addJumpNum(value);
                break;
            case DoubleJump:
                addDoubleJumpNum(value);
                break;
            case HaveRole:
                addRoleHaveNum(value);
                break;
            case HaveClothes:
                addClothesHaveNum(value);
                break;
            case GetGameCOIN:
                addCoinGetNum(value);
                break;
            case GetDiamond:
                addDiamondGetNum(value);
                break;
            case GetMount:
                addMountGetNum(value);
                break;
            case GetPet:
                addPetGetNum(value);
                break;
            case GetMaxRole:
                addMaxRoleGetNum(value);
                break;
            case GetMaxMount:
                addMaxMountGetNum(value);
                break;
            case RunLength:
                addRunLengthNum(value);
                break;
            case SingleScore:
                // Unlike every other case, this one goes through the max rule. For example, a
                // value of 800 after a best of 1000 leaves 1000.
                addSingleScore(value);
                break;
            case PlunderedTreasure:
                addTreasurePlunderedNum(value);
                break;
            case GetBouns:
                addBounsNum(value);
                break;
            case StartTreasure:
                addTreasureStartTimes(value);
                break;
        }
        // This runs after every update.
        medalJudge();
    }

    public void setAchievementGet(int[] achievementGet) {
        // Replaces the flag array by reference. medalJudge and write then use this array, so it
        // needs at least 200 entries for write and an index for every loaded id.
        this.achievementGet = achievementGet;
    }

    public void setBiggerTime(int biggerTime) {
        this.biggerTime = biggerTime;
    }

    public void setBounsGetNums(int bounsGetNums) {
        this.bounsGetNums = bounsGetNums;
    }

    public void setCalabashGetNums(int calabashGetNums) {
        this.calabashGetNums = calabashGetNums;
    }

    public void setClothesHaveNums(int clothesHaveNums) {
        this.clothesHaveNums = clothesHaveNums;
    }

    public void setCoinGetNums(int coinGetNums) {
        this.coinGetNums = coinGetNums;
    }

    public void setCopperGetNums(int copperGetNums) {
        this.copperGetNums = copperGetNums;
    }

    public void setDiamondGetNums(int diamondGetNums) {
        this.diamondGetNums = diamondGetNums;
    }

    public void setDoubleJumpTimes(int doubleJumpTimes) {
        this.doubleJumpTimes = doubleJumpTimes;
    }

    public void setGoldGetNums(int goldGetNums) {
        this.goldGetNums = goldGetNums;
    }

    public void setInterceptMissilesNums(int interceptMissilesNums) {
        this.interceptMissilesNums = interceptMissilesNums;
    }

    public void setJumpTimes(int jumpTimes) {
        this.jumpTimes = jumpTimes;
    }

    public void setMagnetTime(int magnetTime) {
        this.magnetTime = magnetTime;
    }

    public void setMainQuestGet(int[] mainQuestGet) {
        // write reads the first 50 entries of whatever array is set here, so a shorter array makes
        // the next save throw.
        this.mainQuestGet = mainQuestGet;
    }

    public void setMaxMountGetNums(int maxMountGetNums) {
        this.maxMountGetNums = maxMountGetNums;
    }

    public void setMaxRoleGetNums(int maxRoleGetNums) {
        this.maxRoleGetNums = maxRoleGetNums;
    }

    public void setMountGetNums(int mountGetNums) {
        this.mountGetNums = mountGetNums;
    }

    public void setPetGetNums(int petGetNums) {
        this.petGetNums = petGetNums;
    }

    public void setRoleHaveNums(int roleHaveNums) {
        this.roleHaveNums = roleHaveNums;
    }

    public void setRunLength(int runLength) {
        this.runLength = runLength;
    }

    public void setRushTime(int rushTime) {
        this.rushTime = rushTime;
    }

    public void setSilverGetNums(int silverGetNums) {
        this.silverGetNums = silverGetNums;
    }

    public void setSingleScore(int singleScore) {
        // Unlike addSingleScore, this sets the value directly, so it can also lower the stored
        // best score.
        this.singleScore = singleScore;
    }

    public void setSquatTimes(int squatTimes) {
        this.squatTimes = squatTimes;
    }

    public void setTreadMonsterNums(int treadMonsterNums) {
        this.treadMonsterNums = treadMonsterNums;
    }

    public void setTreasurePlunderedTimes(int treasurePlunderedTimes) {
        this.treasurePlunderedTimes = treasurePlunderedTimes;
    }

    public void setTreasureStartTimes(int treasureStartTimes) { this.treasureStartTimes = treasureStartTimes;}

    /**
     * Always writes exactly 200 and then 50 array entries, whatever the array lengths are. A
     * shorter array throws ArrayIndexOutOfBoundsException partway through the stream, and a longer
     * one has its extra entries dropped.
     */
    @Override
    public void write(DataOutputStream dos) throws IOException {
        // 写入成就列表
        for (int i = 0; i < 200; i++) {
            dos.writeInt(achievementGet[i]);
        }
        for (int i = 0; i < 50; i++) {
            dos.writeInt(mainQuestGet[i]);
        }
        // The 25 counters follow in the order read expects. A new field has to go at the same
        // position in both methods, and data saved with the old layout will then no longer line
        // up.
        dos.writeInt(goldGetNums);
        dos.writeInt(silverGetNums);
        dos.writeInt(copperGetNums);
        dos.writeInt(calabashGetNums);
        dos.writeInt(rushTime);
        dos.writeInt(biggerTime);
        dos.writeInt(magnetTime);
        dos.writeInt(treadMonsterNums);
        dos.writeInt(interceptMissilesNums);
        dos.writeInt(squatTimes);
        dos.writeInt(jumpTimes);
        dos.writeInt(doubleJumpTimes);
        dos.writeInt(roleHaveNums);
        dos.writeInt(clothesHaveNums);
        dos.writeInt(coinGetNums);
        dos.writeInt(diamondGetNums);
        dos.writeInt(mountGetNums);
        dos.writeInt(petGetNums);
        dos.writeInt(maxRoleGetNums);
        dos.writeInt(maxMountGetNums);
        dos.writeInt(runLength);
        dos.writeInt(singleScore);
        dos.writeInt(treasurePlunderedTimes);
        dos.writeInt(bounsGetNums);
        dos.writeInt(treasureStartTimes);
    }

    /**
     * Names the counters that saveAchievementData can raise. Each constant carries a display
     * label.
     */
    public enum AchievementType {
        GetGold("获取金币"),
        GetSilver("获取银币"),
        GetCopper("获取铜币"),
        GetCalabash("获取葫芦"),
        RushTime("冲刺时间"),
        BiggerTime("巨人时间"),
        MagnetTime("磁铁时间"),
        TreadMonster("踩怪"),
        InterceptMissiles("拦截飞剑"),
        Squat("下滑"),
        Jump("跳跃"),
        DoubleJump("二段跳"),
        HaveRole("拥有角色"),
        HaveClothes("获得时装"),
        GetGameCOIN("获取游戏币"),
        GetDiamond("获取勾玉"),
        GetMount("拥有坐骑"),
        GetPet("获得宠物"),
        GetMaxRole("拥有满级人物"),
        GetMaxMount("拥有满级坐骑"),
        RunLength("累计跑的长度"),
        SingleScore("单局超过分数"),
        PlunderedTreasure("成功抢夺宝物"),
        GetBouns("获取Bouns"),
        StartTreasure("抢夺宝物");

        private AchievementType(String name) {
            // The label is fixed per constant and is never changed after construction.
            this.name = name;
        }

        private String name;

        @Override
        public String toString() {
            // Returns the label rather than the constant name, so code that needs the identifier
            // for lookup or storage should use name() instead.
            return this.name;
        }

    }
}
