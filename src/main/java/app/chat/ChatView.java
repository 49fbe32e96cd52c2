/*
 * Chat widget contract: set profile config, enter a room, clear, expose View.
 */
package app.chat;

import android.view.View;

public interface ChatView {

    void setConfig(ProfileInfo config);

    void enterRoom(int roomId);

    void clearChat();

    View getChatView();
}
