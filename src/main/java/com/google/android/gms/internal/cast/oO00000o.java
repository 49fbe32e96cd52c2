/*
 * Empty d6 implementation with no members; oO0000Oo keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO00000o implements d6 {
}
