/*
 * A checked exception that carries only a message and no cause.
 */
package com.galvivo.exception;

/**
 * A failure whose message is shown to the user.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
