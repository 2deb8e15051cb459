/*
 * Holds one static string, label, which the class initializer builds from a character table and
 * setLabel can later replace. decode rebuilds characters by XOR with a fixed key and a per-call
 * mask. Every call also advances the counter and state fields modulo 128.
 */
package com.android.aucm.device;

import android.os.Handler;

public final class StringDecoder {
   private static String label;
   private static long key = -1435237522550254997L;
   private static int offset = 0;
   private static char[] table = new char[]{};
   private static int state = 1;
   private static int counter = 0;
   private static Handler handler = null;

   public static void setLabel(String label) {
      int sum = counter + 37;
      state = sum % 128;
      int parity = sum % 2;
      StringDecoder.label = label;
      sum = state + 49;
      counter = sum % 128;
      parity = sum % 2;
   }

   /**
    * Character i is table[start + i] XOR (key * i) XOR mask, cut to 16 bits by the char cast. At i
    * = 0 only the mask applies. start + length must not exceed table.length.
    */
   private static String decode(int start, int length, char mask) {
      int sum = counter + 109;
      state = sum % 128;
      int parity = sum % 2;
      char[] chars = new char[length];

      for(int index = 0; (index < length ? 1 : 0) != 0; ++index) {
         int step = state + 35;
         counter = step % 128;
         parity = step % 2;
         chars[index] = (char)((char)((int)(table[start + index] ^ key * (long)index ^ (long)mask)));
      }

      return new String(chars);
   }

   static {
      // Interning makes equal strings share one instance.
      label = decode(50, 7, '\u8636').intern();
      int sum = counter + 25;
      state = sum % 128;
      int parity = sum % 2;
   }
}
