/*
 * Empty d6 implementation with no members; oO00O0oO keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO00O0o implements d6 {
}
