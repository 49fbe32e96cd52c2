/*
 * Exposes the fixed int ids of the chat room and chat input layouts as constants.
 */
package com.galvivo.chat;

/**
 * Layout resource ids of the chat module; each value is pinned in res/values/public.xml.
 */
public final class R$layout {
  public static final int chatRoomLayout = 2131559424;

  public static final int chatInputLayout = 2131559425;

  private R$layout() {
  }
}
