/*
 * Empty d6 implementation with no members; o0OOo000 keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class o0OOOO00 implements d6 {
}
