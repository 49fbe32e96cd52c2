/*
 * Message type with twelve int fields and one boolean. It has one shared default instance,
 * registered at class load, and a dynamicMethod switch that answers requests by number.
 */
package com.google.android.gms.internal.cast;

public final class NestedMessageField extends GeneratedMessageLite implements MessageOrBuilder {

   static final NestedMessageField DEFAULT_INSTANCE = new NestedMessageField();
   private int fieldD;

   private int fieldE;

   private int fieldF;

   private int fieldG;

   private int fieldH;

   private int fieldI;

   private int fieldJ;

   private int fieldK;

   private int fieldL;

   private int fieldM;

   private int fieldN;

   private int fieldO;
   private boolean fieldP;

   
   private NestedMessageField() {
   }

   @Override
   protected final Object dynamicMethod(int method, Object obj1, Object obj2) {
      // Request numbers are shifted down by one. 1 returns byte 1, 3 the message info, 4 a new
      // instance, 5 a new builder and 6 the default instance. 2 and any other number give null.
      switch(method - 1) {
      case 0:
         return (byte)1;
                     
      case 2:
         Object[] objects = {"", "", "", "", SchemaSingletonD.INSTANCE, "", SchemaSingletonF.INSTANCE, "", SchemaSingletonL.INSTANCE, "", SchemaSingletonG.INSTANCE, "", SchemaSingletonN.INSTANCE, "", SchemaSingletonC.INSTANCE, "", "", "", ""};
         String info = "";
         // Pairs the default instance with the info string and the objects array.
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                     
      case 3:
         return new NestedMessageField();
         
      case 4:
         return new NestedMessageBuilder((BuilderParent)null);
                     
      case 5:
         return DEFAULT_INSTANCE;
      }

      return null;
   }

   static {
      // Runs once at class initialization, after DEFAULT_INSTANCE has been assigned.
      GeneratedMessageLite.registerDefaultInstance(NestedMessageField.class, DEFAULT_INSTANCE);
   }
}
