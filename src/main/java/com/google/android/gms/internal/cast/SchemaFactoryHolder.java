/*
 * Returns the shared SchemaSingletonE instance as its schema factory and holds a
 * MessageInfoFactoryK.
 */
package com.google.android.gms.internal.cast;

public final class SchemaFactoryHolder {

   private static final MessageInfoFactory messageInfoFactory = new MessageInfoFactoryK();

   public static SchemaFactory getSchemaFactory() {
      return SchemaSingletonE.INSTANCE;
   }

}
