/*
 * Returns the shared SchemaSingletonB instance as its schema factory and holds a
 * NullMessageInfoFactory.
 */
package com.google.android.gms.internal.cast;

public final class SchemaFactories {

   private static final MessageInfoFactory messageInfoFactory = new NullMessageInfoFactory();

   public static SchemaFactory getSchemaFactory() {
      return SchemaSingletonB.INSTANCE;
   }


}
