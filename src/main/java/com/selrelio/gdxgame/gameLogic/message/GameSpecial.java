/*
 * Holds shared static flags and settings that other game code reads and writes, such as isCZorHH,
 * isShowNewLB and kbz1, which GiftAdRank and MyGamePause use. initCaseA maps an integer mode to a
 * preset mix of price, button and pop-up flags. getChannel reads one key from a properties file
 * opened through GRes. initCloudNew asks GMain.payInter to load its data and then query its AB
 * value. All state here is static and process-wide, so the last call to write a field decides what
 * every reader sees.
 */
package com.selrelio.gdxgame.gameLogic.message;

import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.assets.GRes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GameSpecial {
    public static final boolean isDebugMode = false;

    public static boolean isParent;
    public static boolean isExit;
    public static boolean isButtonLinqu = false;
    public static boolean isCRJJ = false;
    public static boolean getRightCorner;
    public static boolean XLeftTop;
    public static boolean bestirAd;
    public static boolean isNoSdk;
    public static boolean autoPop;

    /**
     * 是否是OPPO出包
     */
    public static boolean isOppo;

    /**
     * 是否是vivo出包
     */
    public static boolean isVIVO;

    /**
     * 是否是华为出包
     */
    public static boolean isHuaWei;

    /**
     * 是否是腾讯出包
     */
    public static boolean isTencent;

    public static boolean isBANHAO;
    public static boolean delay;
    public static boolean isBuyALL;
    public static boolean continuousPop;
    public static boolean landPop;
    public static boolean hand;
    public static boolean isFShowTurntable;
    public static boolean shopPop;
    public static int price;
    public static boolean isDXParent;
    public static int isSimId = 0;
    public static boolean isLTParent;
    public static boolean isAddLB = true;
    public static boolean isHaveInternet;
    public static int giftType = 0;
    public static int button;

    /**
     * CZLB, HHLB and GGLB are the values 1 to 3 stored in isCZorHH. GiftAdRank and MyGamePause set
     * it to CZLB when they show the gift panel, and GiftAdRank resets it to 0 on cancel, so 0
     * means none of the three.
     */
    public static final int CZLB = 1;
    public static final int HHLB = 2;
    public static final int GGLB = 3;

    /**
     * @see GameSpecial#CZLB
     */
    public static int isCZorHH = 1;

    public static boolean isShowNewLB;
    public static boolean isMoreGame;
    public static int priceBlur = 0;
    public static String isFail;
    public static boolean kbz1 = false;
    static String isABCDEF;

    /**
     * When isParent is set, every preset flag is cleared first, but the switch below still runs,
     * so for kbz 1 to 5 the preset overwrites that reset. For example, isParent true with kbz 2
     * ends with price 2 and button 2. For kbz outside 0 to 5, nothing below changes, and the
     * values are whatever the isParent block or earlier calls left.
     */
    public static void initCaseA(int kbz) {
        if (isParent) {
            price = 0;
            button = 0;
            continuousPop = false;
            delay = false;
            isBuyALL = false;
            landPop = false;
            hand = false;
            autoPop = false;
            shopPop = false;
        }
        // Each case writes only some fields and leaves the rest at their current values. Case 0
        // does not touch XLeftTop, addgetRightTop or getRightCorner.
        switch (kbz) {
            case 0:
                price = 0;
                button = 0;
                continuousPop = false;
                delay = false;
                isBuyALL = false;
                landPop = false;
                hand = false;
                autoPop = false;
                shopPop = false;
                break;
            case 1:
                price = 2;
                button = 1;
                delay = true;
                isBuyALL = true;
                landPop = false;

                continuousPop = false;
                hand = true;
                autoPop = true;
                shopPop = true;

                XLeftTop = true;
                addgetRightTop = true;

                getRightCorner = true;
                break;
            case 2:
                price = 2;
                button = 2;

                continuousPop = false;
                delay = false;
                isBuyALL = false;
                landPop = false;
                hand = true;
                autoPop = true;
                shopPop = true;

                XLeftTop = false;
                addgetRightTop = false;

                getRightCorner = true;
                break;
            // Unlike case 1, this case leaves isBuyALL as it was.
            case 3:
                price = 2;
                button = 1;

                continuousPop = false;
                delay = true;
                landPop = false;
                hand = true;
                autoPop = true;
                shopPop = true;

                XLeftTop = true;
                addgetRightTop = true;

                getRightCorner = true;
                break;
            // Cases 4 and 5 assign identical values, and both leave XLeftTop and addgetRightTop
            // unchanged.
            case 4:
                price = 0;
                button = 2;

                continuousPop = false;
                delay = false;
                isBuyALL = false;
                landPop = true;
                hand = true;
                autoPop = true;
                shopPop = true;

                getRightCorner = true;
                break;
            case 5:
                price = 0;
                button = 2;

                continuousPop = false;
                delay = false;
                isBuyALL = false;
                landPop = true;
                hand = true;
                autoPop = true;
                shopPop = true;

                getRightCorner = true;
                break;
        }
    }

    static String isMMorJD;

    // 读取配置文件中指定键的值，读取失败时返回null
    public static String getChannel(String file, String s) {
        String s1 = null;
        InputStream read = GRes.openFileHandle(file).read();
        Properties properties = new Properties();
        try {
            // Only an IOException from load is caught, which leaves s1 null. A key missing from
            // the file also gives null through getProperty. The finally block closes the stream on
            // both paths.
            properties.load(read);
            s1 = properties.getProperty(s);
        } catch (IOException e) {
        } finally {
            try {
                read.close();
            } catch (IOException e) {
            }
        }
        return s1;
    }

    /**
     * loadData runs before getAB. The AB value returned here is discarded, and MyGamePause calls
     * getAB again whenever it needs the value.
     */
    public static void initCloudNew() {
        GMain.payInter.loadData();
        GMain.payInter.getAB();
    }

    /**
     * Set together with XLeftTop by initCaseA cases 1 to 3.
     */
    public static boolean addgetRightTop;
    public static boolean extendedX;
    public static boolean deathRevivePop;
    public static boolean videoOrInters = false;
    public static boolean treasureHuntPop;
    public static boolean inGame;
    public static float videoRate;
}
