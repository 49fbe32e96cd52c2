/*
 * Empty d6 implementation with no members; oO0O00oO keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO0O00O implements d6 {
}
