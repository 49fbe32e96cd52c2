/*
 * Holds the chat theme style id as a constant, with no instances.
 */
package com.galvivo.chat;

public final class R$style {
  public static final int chatTheme = 2131952508;

  private R$style() {
  }
}
