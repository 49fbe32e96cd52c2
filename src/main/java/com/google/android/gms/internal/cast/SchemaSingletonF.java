/*
 * Shared SchemaFactory instance; the private constructor blocks other instances from outside.
 */
package com.google.android.gms.internal.cast;

final class SchemaSingletonF implements SchemaFactory {

   static final SchemaFactory INSTANCE = new SchemaSingletonF();

   private SchemaSingletonF() {
   }
}
