/*
 * Empty d6 implementation with no members; oO0O0O0o keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO0O0 implements d6 {
}
