/*
 * Builder over MessageDefault's shared default instance; the tag argument is not kept.
 */
package com.google.android.gms.internal.cast;

public final class MessageBuilderImpl extends AbstractMessageBuilder implements MessageOrBuilder {
            
   MessageBuilderImpl(BuilderTag tag) {
      super(MessageDefault.DEFAULT_INSTANCE);
   }
}
