/*
 * Implements d6 without adding any fields or methods of its own.
 */
package com.google.android.gms.internal.cast;

final class oOO0O000 implements d6 {
}
