/*
 * Exposes the fixed int id of the danmu module's layout as a constant.
 */
package com.galvivo.danmu;

/**
 * Layout resource ids of the danmu module; each value is pinned in res/values/public.xml.
 */
public final class R$layout {
  public static final int danmuLayout = 2131560960;

  private R$layout() {
  }
}
