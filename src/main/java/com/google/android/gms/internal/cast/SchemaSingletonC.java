/*
 * Shared SchemaFactory instance; the private constructor blocks other instances from outside.
 */
package com.google.android.gms.internal.cast;

final class SchemaSingletonC implements SchemaFactory {

   static final SchemaFactory INSTANCE = new SchemaSingletonC();

   private SchemaSingletonC() {
   }
}
