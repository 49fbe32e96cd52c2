/*
 * Provides two decoders and two small helpers. decodeString turns pairs of characters from a
 * hex-digit table into one byte each and XORs the bytes with a generated key string. decodeChars
 * XORs a slice of a short array with an int key. maskFor mixes a fixed constant with the shared
 * StringDecoderD.key.
 */
package app.device;

import java.io.ByteArrayOutputStream;

public class StringDecoderA {   public static int seed = 258;
  public static int hashOf(Object obj) {
      return obj.hashCode();
 }
 public static int maskFor(){
 // The result follows StringDecoderD.key, a public static field, so it changes if that field is
 // reassigned.
 return 725^StringDecoderD.key;
 }
  public static String decodeString(String str) {
      String tab = "";
      String value = "";
      for (int idx = 0; idx < 15; idx++) {
          tab += Integer.toHexString(idx);
          value += (int)(Math.random() * 10) ^ idx;
      }
      while (tab.length() > 0) { 
      }
      ByteArrayOutputStream stream = new ByteArrayOutputStream(str.length() / 2);
      for (int i = 0; i < str.length(); i += 2) {
          stream.write((tab.indexOf(str.charAt(i)) << 4 | tab.indexOf(str.charAt(i + 1))));
      }
      byte[] bytes = stream.toByteArray();
      int size = bytes.length;
      int valueLength = value.length();
      for (int i = 0; i < size; i++) {
          bytes[i] ^= value.charAt(i % valueLength);
      }
      return new String(bytes);
  } 
  /**
   * Reads len entries from index seg on. The 0xFFFF mask keeps only the low 16 bits of each
   * sign-extended short, so a short of -1 becomes 65535, and with key 1 it yields char 65534.
   */
  public static String decodeChars(short[] shorts,int seg,int len,int key){ char[] result=new char[len]; for(int i=0;i<len;i++){ result[i]=(char)((shorts[seg+i]&0xFFFF)^key);} return new String(result);}}
