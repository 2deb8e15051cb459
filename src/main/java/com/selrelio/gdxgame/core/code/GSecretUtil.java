package com.selrelio.gdxgame.core.code;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Activation codes: the check of a typed code and the record of the codes already redeemed
 * (one flag for each code index 0..34, kept inside MyGameData's record).
 * <p>
 * The valid codes are the maker's and are not known here, so the code table is empty and every
 * typed code is refused.
 */
public final class GSecretUtil {

    /** The number of code indexes the record keeps a flag for. */
    private static final int CODE_NUM = 35;

    /** Valid codes, by index. */
    private static final String[] CODES = {};

    private static boolean[] giftGet = new boolean[CODE_NUM];

    private GSecretUtil() {
    }

    /** The index of the typed code, or -1 when it is not a valid code. */
    public static int checkNum(String text) {
        if (text == null) {
            return -1;
        }
        String code = text.trim();
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /** True when code index has been redeemed already. */
    public static boolean isGiftGet(int index) {
        return giftGet[index];
    }

    /** Marks code index as redeemed. */
    public static void setGiftGet(int index) {
        giftGet[index] = true;
    }

    /** Reads the flags, exactly the bytes {@link #writeGiftGet} writes. */
    public static void readGiftGet(DataInputStream dis) throws IOException {
        for (int i = 0; i < CODE_NUM; i++) {
            giftGet[i] = dis.readBoolean();
        }
    }

    /** Writes the flags: one boolean for each code index. */
    public static void writeGiftGet(DataOutputStream dos) throws IOException {
        for (int i = 0; i < CODE_NUM; i++) {
            dos.writeBoolean(giftGet[i]);
        }
    }
}
