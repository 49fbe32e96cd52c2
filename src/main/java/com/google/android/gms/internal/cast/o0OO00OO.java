/*
 * Empty d6 implementation with no members; o0OO0 keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class o0OO00OO implements d6 {
}
