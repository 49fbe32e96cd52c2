/*
 * Empty d6 implementation with no members; o0oo0000 keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class o0o0000 implements d6 {
}
