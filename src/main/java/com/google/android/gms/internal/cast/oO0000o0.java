/*
 * Empty d6 implementation with no members; oO000O0O keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO0000o0 implements d6 {
}
