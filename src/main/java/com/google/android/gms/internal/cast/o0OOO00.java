/*
 * Empty d6 implementation with no members; o0OOO0OO keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class o0OOO00 implements d6 {
}
