/*
 * Empty d6 implementation with no members; o0OO0o00 keeps one instance privately.
 */
package com.google.android.gms.internal.cast;

final class o0OO0O0 implements d6 {
}
