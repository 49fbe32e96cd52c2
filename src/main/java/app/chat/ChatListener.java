package app.chat;

import com.galvivo.plugin.chat.MessageException;

/**
 * Errors arrive as MessageException, both for general failures and for a failed send of a given
 * message.
 */
public interface ChatListener {

    void onOpen();

    /**
     * 显示消息内容
     * @param msg 消息对象
     */
    void onMessage(ChatMessage msg);

    /**
     * 出现错误
     * @param ex 错误对象
     */
    void onError(MessageException ex);

    /**
     * 消息发送失败
     * @param msg 消息内容
     * @param ex 异常对象
     */
    void onSendFailed(ChatMessage msg,MessageException ex);

    /**
     * 消息发送成功
     * @param msg 消息内容
     */
    void onSent(ChatMessage msg);

    /**
     * 消息已接收处理
     * @param msg 接收的消息
     */
    void onReceived(ChatMessage msg);
}
