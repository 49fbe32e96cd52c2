/*
 * Empty d6 implementation with no members; oO00O0o0 keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO000o00 implements d6 {
}
