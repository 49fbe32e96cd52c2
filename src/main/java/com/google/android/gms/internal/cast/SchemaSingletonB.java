/*
 * Shared SchemaFactory instance; the private constructor blocks other instances from outside.
 */
package com.google.android.gms.internal.cast;

final class SchemaSingletonB implements SchemaFactory {

   static final SchemaFactory INSTANCE = new SchemaSingletonB();

   private SchemaSingletonB() {
   }
}
