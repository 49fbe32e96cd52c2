/*
 * Base callback with empty handlers, so a caller overrides only the outcome it cares about.
 */
package com.galvivo.request.utils;

import androidx.annotation.NonNull;

/**
 * The answer of a RequestManager request, on the main thread: onSuccess with the answer, or
 * onError.
 */
public class RequestCallback<T> {

    public void onSuccess(T resp) {
    }

    public void onError(@NonNull Throwable t) {
    }
}
