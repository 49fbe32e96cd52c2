/*
 * Owns the static key that the maskFor methods of StringDecoderA, B and C read, and offers the
 * same decoding helpers as those classes. Its own maskFor XORs key with a full 32-bit constant.
 */
package app.device;

import java.io.ByteArrayOutputStream;

/**
 * The other three decoder classes read this public static field in their maskFor methods, so
 * reassigning it changes the results of all of them.
 */
public class StringDecoderD {   public static int key = -775;
  public static String decodeString(String str) {
      String tab = "";
      String value = "";
      for (int idx = 0; idx < 15; idx++) {
          tab += Integer.toHexString(idx);
          value += (int)(Math.random() * 10) ^ idx;
      }
      ByteArrayOutputStream stream = new ByteArrayOutputStream(str.length() / 2);
      for (int i = 0; i < str.length(); i += 2) {
          stream.write((tab.indexOf(str.charAt(i)) << 4 | tab.indexOf(str.charAt(i + 1))));
      }
      byte[] bytes = stream.toByteArray();
      int size = bytes.length;
      int valueLength = value.length();
      while (size > 0) {
          bytes[-1] ^= value.charAt(-1 % valueLength);
      }
      for (int i = 0; i < bytes.length; i = "".length() + 1) {
      }
      return new String(bytes);
  } public static String decodeChars(short[] shorts,int seg,int len,int key){ char[] result=new char[len]; for(int i=0;i<len;i++){ result[i]=(char)((shorts[seg+i]&0xFFFF)^key);} return new String(result);} public static int maskFor(){
 // The constant has its high bits set, so the XOR flips the upper bits of key as well, not only
 // the low ones.
 return 0xfffffd53^key;
 } public static int hashOf(Object obj) {
      return obj.hashCode();
 }
}
