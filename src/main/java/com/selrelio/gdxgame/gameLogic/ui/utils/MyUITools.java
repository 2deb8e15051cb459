/*
 * Static helpers and tables shared by the game's menus: ad gating through GMain.payInter,
 * switching screens by ScreenID, display constants, per-role and per-mount stat formulas, a
 * daily-login counter and simulated leaderboard ranks. All state here is static, so every caller
 * reads and changes the same flags, screen ids and ranking caches. Each stat getter adds a base
 * value from a roleBase or mountBase row to a bonus from getAddTime, which turns a level into a
 * count of increments. judgeWhatDay reads and writes MyData.gameData, so that object must be set
 * before it runs. The two ranking methods fix their simulated totals on their first call and reuse
 * them afterwards.
 */
package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.GetName;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.LockGD;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCornucopiaScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyGamePrepareScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyInfernoMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyMountScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPetScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPropScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyRoleScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyShopScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyTaskScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyTreasureScreen;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MyUITools {

    public static final int[] headRoleID = {
            122, 123, 124,
            125, 127,
            128, 129, 130
    };
    /**
     * goBack maps only some of these values to screens; MyZhongGao, MyLoading, MySignIn, MyMagic,
     * MyFragment, MyMagicBook and MyRank reach its default branch and leave the current screen
     * unchanged.
     */
    public static enum ScreenID {
        MyZhongGao,
        MyLoading,
        MyCover,
        Mydisplay,//游戏展示界面
        MyRole,//人物选择界面
        MyShop,
        MyPet,
        MyTreasure,
        MyCornucopia,
        MyTask,//任务界面
        MyNoramlMap,
        MyGamePrepare,
        MyProp,
        MySignIn,
        MyMount,//坐骑界面
        MyMagic,//法术界面
        MyFragment,//碎片转换
        MyInferno,
        MyMagicBook,//魔法书
        MyRank//排行榜
    }
    /**
     * Dialog ids run from 0 to 23 with no gaps or repeats, so a new id should take the next free
     * number to keep existing values distinct.
     */
    public static final int DIALOG_HELP_AND_ABOUT = 0;
    public static final int DIALOG_PAUSE = 1;
    public static final int DIALOG_PROMPT = 2;
    public static final int DIALOG_LUCKYDRAW = 3;
    public static final int DIALOG_HEADCHOICE = 4;
    public static final int DIALOG_NOTICE = 5;
    public static final int DIALOG_SETTING = 6;
    public static final int DIALOG_TREASUREIFO = 7;
    public static final int DIALOG_SHOP = 8;
    public static final int DIALOG_ROLEUPGRADE = 9;
    public static final int DIALOG_SIGNIN = 10;
    public static final int DIALOG_Task = 11;
    public static final int DIALOG_PET = 12;
    public static final int DIALOG_MAGIC = 13;
    public static final int DIALOG_GAMEPREPARE = 14;
    public static final int DIALOG_PROP = 15;
    public static final int DIALOG_ROLE = 16;
    public static final int DIALOG_MAGICBOOK = 17;
    public static final int DIALOG_FRAGMENT = 18;
    public static final int DIALOG_ADVANCE = 19;
    public static final int DIALOG_MOUNT = 20;
    public static final int DIALOG_MOUNTUPGRADE = 21;
    public static final int DIALOG_SKILLINFO = 22;
    public static final int DIALOG_CUSTOMER = 23;
    /**
     * Ad ids form their own 0 to 3 range, which overlaps the dialog ids numerically, so the two
     * sets must not be mixed in one lookup.
     */
    public static final int AD_GUOGUAN = 0;
    public static final int AD_SHOP = 1;
    public static final int AD_FUHUO = 2;
    public static final int AD_LUCKY = 3;
    public static boolean isTeachFinished = false;
    public static boolean isRole = false;

    /**
     * True only when the payment interface reports both isPopAd() and a non-zero getAB(); either
     * check failing gives false.
     */
    public static boolean isNoAandAD() {
        if (GMain.payInter.isPopAd() && GMain.payInter.getAB() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns GMain.payInter.isAD() unchanged; lockOfGold and lockOfDiam use it as their gate.
     */
    public static boolean isNoAandBestirAd() {
        if (GMain.payInter.isAD()) {
            return true;
        }
        return false;
    }

    public static void showViodelAd(ShowAdCallBack callBack, int where) {
        GMain.payInter.showViodelAd(callBack, where);
    }

    public static void showInterstitialAd(ShowAdCallBack callBack) {
        GMain.payInter.showInterstitialAd(callBack);
    }

    /**
     * Does nothing unless isAD() is true; otherwise it shows an interstitial with no callback and
     * then places a LockGD built with true on the top layer. lockOfDiam follows the same steps
     * with false.
     */
    public static void lockOfGold() {
        if (!isNoAandBestirAd()) return;
        showInterstitialAd(null);
        GStage.addToLayer(GLayer.top, new LockGD(true));
    }

    public static void lockOfDiam() {
        if (!isNoAandBestirAd()) return;
        showInterstitialAd(null);
        GStage.addToLayer(GLayer.top, new LockGD(false));
    }


    public static void lockOfDG() {
        if (GMain.payInter.getAB() != 0) return;
    }


    public static ScreenID screenTempID;

    public static ArrayList<ScreenID> list_screen = new ArrayList<ScreenID>();

    /**
     * Each call builds a new screen object, so nothing from an earlier instance of that screen
     * carries over.
     */
    public static void goBack(GScreen gScreen, ScreenID screenID) {
        switch (screenID) {
            case MyCover:
                gScreen.setScreen(new MyCoverScreen());
                break;
            case Mydisplay:
                gScreen.setScreen(new MyDisplayScreen());
                break;
            case MyGamePrepare:
                gScreen.setScreen(new MyGamePrepareScreen());
                break;
            case MyMount:
                gScreen.setScreen(new MyMountScreen());
                break;
            case MyNoramlMap:
                gScreen.setScreen(new MyNormalMapScreen());
                break;
            case MyPet:
                gScreen.setScreen(new MyPetScreen());
                break;
            case MyProp:
                gScreen.setScreen(new MyPropScreen());
                break;
            case MyRole:
                gScreen.setScreen(new MyRoleScreen());
                break;
            case MyShop:
                gScreen.setScreen(new MyShopScreen());
                break;
            case MyTask:
                gScreen.setScreen(new MyTaskScreen());
                break;
            case MyTreasure:
                gScreen.setScreen(new MyTreasureScreen());
                break;
            case MyInferno:
                gScreen.setScreen(new MyInfernoMapScreen());
                break;
            case MyCornucopia:
                gScreen.setScreen(new MyCornucopiaScreen());
                break;
            default:
                break;
        }
    }


    /**
     * Fixed layout size of 848 by 480 used as the UI reference resolution.
     */
    public static final int SCREEN_HEIGHT = 480;

    public static final int SCREEN_WIDTH = 848;

    public static final float dragFlag = 20;

    public static final float dragFlag1 = 5;
    public static final int[] roleBelong = {109, 108, 110, 111, 112};
    public static final String gameName = "游戏名称: 葫芦娃-酷跑金刚新版";
    public static final String gameType = "游戏类型: 跑酷类";
    public static final String gameProducer = "开发公司: 示例工作室";
    public static final String contactNums = "客服电话: 4000000000";
    public static final String gameReturnMain = "是否返回主菜单？";
    public static final String gameHelp = "下铲: 点击下铲按钮人物下铲。\n"
            + "跳跃: 点击跳跃按钮人物跳跃。\n"
            + "二段跳跃: 人物在空中时继续点击跳跃按钮,人物二\n       段跳。\n"
            + "滑翔: 人物在二段跳后长按跳跃按钮,人物滑翔(角色\n       需要拥有滑翔技能)。\n"
            + "三段跳跃: 人物二段跳后继续点击跳跃按钮,人物三\n      段跳(角色需要拥有三段跳技能)。\n"
            + "道具: 点击道具图标,使用道具。\n"
            + "暂停: 点击右上角暂停图标,暂停游戏进入系统选择\n       菜单。";
    public static final String rewardGet = "已领取";

    public static ScreenID screenCurrentID;
    public static ScreenID screenLastID;
    public static int screenIndex;

    public static final Color color_price = new Color(1, 1, 1, 0.6f);
    /**
     * Components are given as fractions of 255; the libGDX Color constructor clamps each to the 0
     * to 1 range, so the blue value of 255 here acts as 1.
     */
    public static final Color color_text = new Color(
            150.0f / 255.0f, 246.0f / 255.0f, 255, 1);
    public static final Color color_text1 = new Color(
            119.0f / 255.0f, 217.0f / 255.0f, 28.0f / 255.0f, 1);
    public static final Color color_text2 = new Color(
            169.0f / 255.0f, 64.0f / 255.0f, 101.0f / 255.0f, 1);
    public static final Color color_text3 = new Color(
            254.0f / 255.0f, 246.0f / 255.0f, 109.0f / 255.0f, 1);
    public static final Color color_text4 = new Color(
            186.0f / 255.0f, 90.0f / 255.0f, 48.0f / 255.0f, 1);
    public static final Color color_text5 = new Color(
            180.0f / 255.0f, 160.0f / 255.0f, 211.0f / 255.0f, 1);
    public static final Color color_text6 = new Color(
            250.0f / 255.0f, 235.0f / 255.0f, 150.0f / 255.0f, 1);
    public static final Color color_text7 = new Color(
            145.0f / 255.0f, 79.0f / 255.0f, 106.0f / 255.0f, 1);
    public static final Color color_text8 = new Color(
            11.0f / 255f, 66.0f / 255.0f, 182.0f / 255.0f, 1);
    public static final Color color_text9 = new Color(
            150.0f / 255.0f, 246.0f / 255.0f, 255f, 1);
    public static final Color color_text10 = new Color(
            80.0f / 255.0f, 143.0f / 255.0f, 246.0f / 255.0f, 1);
    public static final Color color_text11 = new Color(
            17.0f / 255f, 228.0f / 255.0f, 253.0f / 255.0f, 1);
    public static final Color color_number = new Color(225.0f / 255f,
            225.0f / 255f, 8.0f / 255.0f, 1);
    public static final Color color_blue = new Color(81.0f / 255f,
            77.0f / 255f, 143.0f / 255.0f, 1);
    public static final Color color_point = new Color(0f, 1f, 198f / 255f, 1);
    public static final Color color_triangle = new Color(0f, 1f, 246f / 255f, 0.6f);
    //点击特效颜色
    public static final Color color_magic = new Color(249f / 255f, 124f / 255f,
            41f / 255f, 1);

    /**
     * Indexed by role type 0 to 4, the same order as roleBase rows and roleName entries.
     */
    public static final String[] roleString = {"七娃", "蝎子大王", "金蛇夫人",
            "葫芦金刚", "蝴蝶妹妹"};
    public static final String[] mountStrings = {"南极仙鹿", "九尾天狐", "天凤神鸟"};

    /**
     * Ten entries: indices 0 to 4 are per role, and 5 to 9 hold the dressed variants at role index
     * plus 5, the offset getRoleName uses with roleSpine.
     */
    public static final String[] roleInset = {"renwu01", "renwu02", "renwu03",
            "renwu04", "renwu05", "renwu01", "renwu02", "renwu03",
            "renwu04", "renwu05"};

    public static final int[] clothes = {138, 140, 139, 142, 141};

    public static final String[] roleSpine = {"qiwaskin0", "xiezidawangskin0",
            "shejingskin0", "jingangwaskin0", "hudieskin0", "qiwaskin0",
            "xiezidawangskin0", "shejingskin0", "jingangwaskin0",
            "hudieskin0"};
    public static final String[] mountSpine = {"hulu", "xiongmao", "qilin"};
    /**
     * Six boss entries line up by index with the six values of bossFly.
     */
    public static final String[] bossSpine = {"boss_wugong", "xiezidawangskin0",
            "shejingskin0", "boss_bihu", "boss_qianjilaoren", "boss_jinchibang"};
    //飞行配置
    public static final int[] bossFly = {0, 0, 0, 0, 0, 0};

    public static final String[] mountInset = {"zuoqi1", "zuoqi2", "zuoqi3"};
    /**
     * petInset, petName and petNames each have six entries and share the same pet index.
     */
    public static final int[] petInset = {426, 427, 428, 431, 429, 430};
    public static final int[] petName = {424, 421, 422, 420, 425, 423};
    public static final String[] petNames = {"胖宝", "森林鼠", "莲藕娃", "孙小圣",
            "天狼王", "火麒麟"};
    public static final int[] petLevel = {436, 435, 434, 433, 432};
    public static final int roleName[] = {118, 113, 114, 116, 117};
    public static final int mountName[] = {119, 120, 121};
    /**
     * One row per role type. By the getters below, column 0 feeds getMagnet, 1 getFlyCoin, 2
     * getBig, 3 getRush, 4 getEscalator and 5 getHunt.
     */
    public static final float[][] roleBase = {
            {3, 20, 4, 3, 2, 100},
            {4, 30, 5, 4, 3, 200},
            {5, 40, 3, 3, 2.5f, 200},
            {2.5f, 35, 5, 3, 3, 300},
            {3, 50, 4, 2.5f, 5, 300}
    };

    /**
     * One row per mount type, with the same column order as roleBase. getMountHunt does not read
     * column 5, but its fixed returns of 100, 150 and 200 match that column.
     */
    public static final float[][] mountBase = {
            {5, 50, 2, 3, 2, 100},
            {3, 30, 5, 4.5f, 3, 150},
            {4, 45, 5, 5, 5, 200}
    };

    public static final int[] wishIcons = {223, 221, 225, 224, 227,
            222, 226, 234, 235, 236, 237, 238, 239, 240};

    /**
     * Adds 0.10 per increment, with increments counted every 6 levels from a remainder of 1. For
     * example, type 0 at level 7 gives 7/6 = 1 plus 1 because 7 % 6 = 1, so 3 + 2 * 0.10 = 3.2.
     */
    public static final float getMagnet(int type, int level) {
        return roleBase[type][0] + getAddTime(1, level, 6) * 0.10f;
    }

    /**
     * Ignores type. With a step of 2 and a threshold of 1 this is level rounded up by half, so
     * level 5 gives 2 + 1 = 3.
     */
    public static final float getScore(int type, int level) {
        return getAddTime(1, level, 2) * 1.0f;
    }

    /**
     * Ignores type. The remainder of a step of 2 never reaches 3, so the result is just level / 2,
     * and level 5 gives 2.
     */
    public static final float getGold(int type, int level) {
        return getAddTime(3, level, 2) * 1.0f;
    }

    public static final float getFlyCoin(int type, int level) {
        return roleBase[type][1] + getAddTime(2, level, 6) * 1.0f;
    }

    public static final float getBig(int type, int level) {
        return roleBase[type][2] + getAddTime(3, level, 6) * 0.10f;
    }

    public static final float getRush(int type, int level) {
        return roleBase[type][3] + getAddTime(5, level, 6) * 0.10f;
    }

    public static final float getEscalator(int type, int level) {
        return roleBase[type][4] + getAddTime(4, level, 6) * 0.10f;
    }

    /**
     * The remainder of a step of 6 never reaches 6, so only full multiples of 6 levels add 10
     * each. Type 1 at level 13 gives 200 + 2 * 10 = 220.
     */
    public static final float getHunt(int type, int level) {
        return roleBase[type][5] + getAddTime(6, level, 6) * 10.0f;
    }

    public static final float getMountMagnet(int type, int level) {
        return mountBase[type][0] + getAddTime(1, level, 5) * 0.10f;
    }

    public static final float getMountFlyCoin(int type, int level) {
        return mountBase[type][1] + getAddTime(2, level, 5) * 1.0f;
    }

    public static final float getMountBig(int type, int level) {
        return mountBase[type][2] + getAddTime(3, level, 5) * 0.10f;
    }

    public static final float getMountEscalator(int type, int level) {
        return mountBase[type][4] + getAddTime(4, level, 5) * 0.10f;
    }

    /**
     * The remainder of a step of 5 never reaches 5, so rush grows only every full 5 levels.
     */
    public static final float getMountRush(int type, int level) {
        return mountBase[type][3] + getAddTime(5, level, 5) * 0.10f;
    }

    /**
     * Level has no effect here. Any type outside 0 to 2 returns 0.
     */
    public static final float getMountHunt(int type, int level) {
        switch (type) {
            case 0:
                return 100.0f;
            case 1:
                return 150.0f;
            case 2:
                return 200.0f;
        }
        return 0.0f;
    }

    // 每满 max 级加一次，余数达到 pass 时再加一次
    private static final int getAddTime(int pass, int lev, int max) {
        // For pass 3 and max 6, level 8 gives 1 with remainder 2, so it stays 1; level 9 leaves
        // remainder 3 and returns 2.
        int t1 = lev / max;
        if (lev % max >= pass) {
            t1 += 1;
        }
        return t1;
    }

    /**
     * Counts every threshold in levs that add meets or exceeds, in any order, and adds that count
     * to lev. For levs {10, 20, 30} and add 25 the result is lev + 2. An empty levs array returns
     * lev.
     */
    public static final int getHp(int lev, int[] levs, int add) {
        int l = 0;
        for (int i = 0; i < levs.length; i++) {
            if (add >= levs[i]) {
                l++;
            }
        }
        return lev + l;
    }


    /**
     * This returns the day gap from the given date to cal, with fmoth 1-based. Whole months are
     * counted at the length of the starting month (31, 30, or 28 or 29 for February). A gap of two
     * months or more returns 100, and a cal date before the given one gives zero or less.
     */
    public static final int checkDay(Calendar cal, int fyear, int fmoth, int fday) {
        // Calendar months are 0-based, hence the +1 that brings them into the 1-based range used
        // for fmoth. A year gap of 2 or more skips straight to 100. In the month tests, 8 matches
        // the first branch, so August counts 31 days. Any month not listed in either test falls to
        // the February length for fyear. For example, from 30 April to 2 May the gap is 1 * 30 + 2
        // - 30 = 2.
        int c_year = cal.get(Calendar.YEAR);
        int c_mouth = cal.get(Calendar.MONTH) + 1;
        int c_day = cal.get(Calendar.DATE);
        if (c_year - fyear < 2) {
            if (((c_year - fyear) * 12 + c_mouth - fmoth) < 2) {
                // For example, from 28 Feb to 1 Mar 2023 the month gap is 1, giving 1*28 + 1 - 28 = 1.
                return fmoth == 1 || fmoth == 3 || fmoth == 5 || fmoth == 7 || fmoth == 8 || fmoth == 10 || fmoth == 12 ? ((c_year - fyear) * 12 + c_mouth - fmoth) * 31 + c_day - fday
                        : fmoth == 4 || fmoth == 6 || fmoth == 8 || fmoth == 9 || fmoth == 11 ? ((c_year - fyear) * 12 + c_mouth - fmoth) * 30 + c_day - fday
                        : ((c_year - fyear) * 12 + c_mouth - fmoth) * (new java.util.GregorianCalendar().isLeapYear(fyear) ? 29 : 28) + c_day - fday;
            }
        }
        return 100;
    }

    /**
     * Copy of the stored landing-day count after judgeWhatDay clamps it.
     */
    public static int whatDay = 0;

    /**
     * Updates the consecutive-login counter from the gap to the first landing date. A gap of zero
     * or less marks today's gift as taken and keeps the count. A gap of 1 adds one day and clears
     * the flag. Any larger gap, including the 100 from checkDay, resets the count to 0. It returns
     * the stored taken flag.
     */
    public static final boolean judgeWhatDay() {
        int dayOfMon = MyData.gameData.getLandingDays();
        int year, mouth, day;
        year = MyData.gameData.getFirstlandingYear();
        mouth = MyData.gameData.getFirstlandingMounth();
        day = MyData.gameData.getFirstlandingDay();
        if (checkDay(Calendar.getInstance(), year, mouth, day) < 2) {
            if (checkDay(Calendar.getInstance(), year, mouth, day) <= 0) {
                MyData.gameData.setTakenGiftToday(true);
            } else {
                dayOfMon += 1;
                MyData.gameData.setTakenGiftToday(false);
            }
        } else {
            MyData.gameData.setTakenGiftToday(false);
            dayOfMon = 0;
        }
        int asd = 0;
        // Caps the count at 8, so a stored 8 followed by another one-day gap stays at 8 instead of
        // reaching 9.
        if (dayOfMon > 8) {
            asd = 8;
        } else {
            asd = dayOfMon;
        }
        MyData.gameData.setLandingDays(asd);
        whatDay = MyData.gameData.getLandingDays();
        return MyData.gameData.isTakenGiftToday();
    }

    public static final boolean isTeachFinish() {
        return isTeachFinished;
    }

    /**
     * Out-of-range numbers fall back to the first skin without reading the dressed flags.
     * Otherwise a true entry in getRoleDressed() moves the index up by 5 into the second half of
     * roleSpine, so that array must have at least number + 1 entries.
     */
    public static final String getRoleName(int number) {
        if (number < 0 || number > 4) {
            return roleSpine[0];
        }
        return roleSpine[number + (MyData.gameData.getRoleDressed()[number] ? 5 : 0)];
    }

    /**
     * Builds a name of 2 to 6 two-byte units, since Math.random() * 5 + 2 truncates to a value
     * from 2 to 6. Each unit is decoded with the GBK charset.
     */
    public static final String getRandomName() {
        int length = (int) (Math.random() * 5 + 2);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            Random random = new Random();
            // nextInt never returns a negative value, so the first byte falls in 176 to 214 and
            // the second in 161 to 253.
            int a0 = 176 + Math.abs(random.nextInt(39));
            int a1 = 161 + Math.abs(random.nextInt(93));
            byte[] b = new byte[2];
            b[0] = new Integer(a0).byteValue();
            b[1] = new Integer(a1).byteValue();
            String s = null;
            try {
                s = new String(b, "GBk");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append(s);
        }
        System.out.println(sb.toString());
        return sb.toString();
    }

    /**
     * Clamps any type outside 0 to 4 to 0 and always returns a base skin, ignoring dressed state.
     */
    public static final String getRoleName1(int type) {
        if (type < 0 || type > 4) {
            type = 0;
        }
        return roleSpine[type];
    }

    public static final int[] roleLev = {166, 167, 168, 170};
    public static int[] mountLev = new int[0];

    /**
     * Returns GetName.getUserName() whichever value the random draw gives.
     */
    public static final String getMyName() {
        Random random = new Random();
        int index = random.nextInt(10);
        if (index <= 5) {
            return GetName.getUserName();
        } else {
            return GetName.getUserName();
        }
    }

    /**
     * Simulates a field of players by taking random steps of 700 to 900 off 10,000,000 until the
     * total reaches zero or below, counting those steps in a. The summed rank scores are used up
     * step by step, and b counts the steps they can cover. The rank is a minus b, at least 1.
     */
    public static final int getGeneralRanking() {
        int myScore = 0;
        for (int i = 0; i < MyData.gameData.getRankScore().length; i++) {
            myScore += MyData.gameData.getRankScore()[i];
        }
        System.out.println(myScore + "=============score");
        int sum = 10000000;
        int a = 0;
        int b = 0;
        // Counts calls so that only the first one stores the simulated total in data.
        time++;
        for (; ; ) {
            int randomNum = GTools.getRandom(700, 900);
            sum -= randomNum;
            a = a + 1;
            // A step counts only while the remaining score stays strictly above it. A score of
            // 1600 against two draws of 800 counts the first (leaving 800) but not the second,
            // since 800 - 800 = 0.
            int num = myScore - randomNum;
            if (num > 0) {
                myScore -= randomNum;
                b++;
            }
            if (sum <= 0) {
                break;
            }
        }
        // 只在第一次计算时记录总人数，之后沿用
        if (time != 1) {
            a = data;
        } else {
            data = a;
        }
        // A higher score covers more steps, so b is larger and the rank is closer to 1.
        int endRanking = a - b;
        return endRanking < 1 ? 1 : endRanking;
    }

    /**
     * Shared cache and call counter for getGeneralRanking; they are separate from data1 and time1,
     * which getEndlessRanking uses.
     */
    static int data = 0;
    static int time = 0;

    /**
     * Same simulation as getGeneralRanking but with the given score, a total of 1,000,000 and
     * steps of 50 to 150, with its own first-call cache.
     */
    public static final int getEndlessRanking(int myScore) {
        int sum = 1000000;
        int a = 0;
        int b = 0;
        time1++;
        for (; ; ) {
            a += 1;
            int randomNum = GTools.getRandom(50, 150);
            sum -= randomNum;
            int num = myScore - randomNum;
            if (num > 0) {
                myScore -= randomNum;
                b++;
            }
            if (sum <= 0) {
                break;
            }
        }

        // After the first call the step count from that call is reused, so a and b here can come
        // from different draws.
        if (time1 != 1) {
            a = data1;
        } else {
            data1 = a;
        }
        int endRanking = a - b;
        return endRanking < 1 ? 1 : endRanking;
    }

    /**
     * State for getEndlessRanking only; time1 grows by one on every call.
     */
    static int data1 = 0;
    static int time1 = 0;

}
