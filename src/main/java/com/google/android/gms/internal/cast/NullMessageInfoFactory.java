/*
 * MessageInfoFactory with no members of its own; SchemaFactories keeps one instance.
 */
package com.google.android.gms.internal.cast;

final class NullMessageInfoFactory implements MessageInfoFactory {
}
