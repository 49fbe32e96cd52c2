/*
 * Empty d6 implementation with no members; oO00OOOo keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO00OO0O implements d6 {
}
