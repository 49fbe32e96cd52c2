/*
 * Empty d6 implementation with no members; o0O0OO0 keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class o0O0O0Oo implements d6 {
}
