/*
 * Exposes the fixed int ids of two chat dimension resources as constants; the class cannot be
 * instantiated.
 */
package com.galvivo.chat;

/**
 * Dimension resource ids of the chat module; each value is pinned in res/values/public.xml.
 */
public final class R$dimen {
  public static final int menuExpandedHeight = 2131166208;

  public static final int inputBarHeight = 2131166209;

  private R$dimen() {
  }
}
