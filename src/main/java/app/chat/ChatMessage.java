/*
 * Chat message model mapped to short JSON keys through Gson SerializedName, such as uData for the
 * sender and mMsg for the text. toString serializes the whole object back through the shared
 * JsonParser. sendState is transient, so it is a local-only field that never reaches JSON in
 * either direction. The nested Sender carries the user id, name and icon; the nested CallData
 * holds the mCallData object.
 */
package app.chat;

import com.google.gson.annotations.SerializedName;

import json.JsonParser;

public class ChatMessage {
    @SerializedName("uData")
    private Sender userData;
    @SerializedName("mType")
    private int type;
    //消息内容
    @SerializedName("mMsg")
    private String message;
    @SerializedName("mData")
    private String data;
    //消息时间
    @SerializedName("mTime")
    private long time;
    @SerializedName("mCallData")
    private CallData callData;
    @SerializedName("mCallId")
    private int callId;
    @SerializedName("mCode")
    private int code;
    @SerializedName("rStatus")
    private int resultStatus;
    @SerializedName("rId")
    private int roomId;
    @SerializedName("mSource")
    private int source;
    //不参与序列化
    private transient int sendState = 0;

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public CallData getCallData() {
        return callData;
    }

    public int getCallId() {
        return callId;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public int getSendState() {
        return sendState;
    }

    public int getRoomId() {
        return roomId;
    }

    public Sender getUserData() {
        return userData;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setUserData(Sender userData) {
        this.userData = userData;
    }

    @Override
    public String toString() {
        // Serializes the current field values, so the output is JSON text rather than a readable
        // summary. Because sendState is transient, it is left out.
        return JsonParser.getInstance().toJson(this);
    }

    public static class CallData {

    }

    /**
     * Has only getters; values come from parsed JSON, or from the user info for own messages.
     */
    public static class Sender {
        @SerializedName("uId")
        private int userId;
        @SerializedName("uName")
        private String userName;
        @SerializedName("uIcon")
        private String userIcon;

        /**
         * Only the id and name are set here, so a Sender built this way has a null userIcon until
         * JSON supplies one.
         */
        public Sender(int userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
