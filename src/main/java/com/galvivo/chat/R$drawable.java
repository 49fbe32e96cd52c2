/*
 * Exposes the fixed int id of the chat module's default avatar drawable.
 */
package com.galvivo.chat;

/**
 * Drawable resource ids of the chat module; each value is pinned in res/values/public.xml.
 */
public final class R$drawable {
  public static final int defaultAvatar = 2131231744;

  private R$drawable() {
  }
}
