/*
 * Holds the integer view ids that the chat layouts pass to findViewById and compare with
 * View.getId in click handlers. Each constant must equal the id of the matching view in the
 * inflated layouts. The private constructor keeps the class from being instantiated.
 */
package com.galvivo.chat;

public final class R$id {
  public static final int avatarView = 2131362411;

  public static final int backgroundView = 2131362385;

  public static final int chatEditText = 2131362144;

  public static final int chatInputBar = 2131362476;

  public static final int chatMenuAnchor = 2131362164;

  public static final int chatRootView = 2131363955;

  public static final int closeButton = 2131364041;

  public static final int emojiHost = 2131362163;

  public static final int liveRoomButton = 2131363166;

  /**
   * ChatRoomLayout looks up its clickable room entry by this id, not by liveRoomButton.
   */
  public static final int liveRoomLayout = 2131363197;

  /**
   * ChatInputLayout.onClick tells the toggle apart from the edit text and the send button by
   * comparing against these ids.
   */
  public static final int menuToggleButton = 2131362404;

  public static final int messageList = 2131363521;

  public static final int notifyView = 2131363239;

  public static final int onlineText = 2131363872;

  public static final int sendButton = 2131364012;

  public static final int statefulLayout = 2131363251;

  public static final int statusText = 2131364026;

  public static final int titleText = 2131363960;

  public static final int descriptionText = 2131363921;

  private R$id() {
  }
}
