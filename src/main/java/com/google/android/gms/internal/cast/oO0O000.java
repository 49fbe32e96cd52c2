/*
 * Empty d6 implementation with no members; oO0O00 keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class oO0O000 implements d6 {
}
