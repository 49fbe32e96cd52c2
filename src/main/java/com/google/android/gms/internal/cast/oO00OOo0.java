/*
 * Empty d6 implementation with no members; oO00Oo0 keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO00OOo0 implements d6 {
}
