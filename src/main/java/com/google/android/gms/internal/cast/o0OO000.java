/*
 * Empty d6 implementation that declares no fields or methods of its own.
 */
package com.google.android.gms.internal.cast;

final class o0OO000 implements d6 {
}
