/*
 * Single-method callback that receives one text message.
 */
package com.galvivo.player;

public interface MessageCallback {

    void onMessage(String message);

}
