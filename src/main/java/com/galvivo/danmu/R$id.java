/*
 * Holds the resource id that DanmuLayout uses to find its danmaku surface.
 */
package com.galvivo.danmu;

public final class R$id {
  public static final int danmuSurface=(int)0x7f0a0761  ;

  private R$id() { }
}
