/*
 * Builder over NestedMessageField's shared default instance; the parent argument is not kept.
 */
package com.google.android.gms.internal.cast;

public final class NestedMessageBuilder extends AbstractMessageBuilder implements MessageOrBuilder {

   
   NestedMessageBuilder(BuilderParent parent) {
      super(NestedMessageField.DEFAULT_INSTANCE);
   }

   
}
