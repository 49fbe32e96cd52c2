/*
 * A checked exception for chat calls, built either from a message or by wrapping another exception
 * as its cause.
 */
package com.galvivo.plugin.chat;

/**
 * A chat failure: a connection error, a refused join or a call that timed out.
 */
public class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }

    public MessageException(Exception cause) {
        super(cause);
    }
}
