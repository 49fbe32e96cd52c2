/*
 * Iterator over one element. hasNext is true until the first next call, which returns the element,
 * even if it is null. Any later next call throws NoSuchElementException.
 */
package com.google.android.gms.internal.cast;

import java.util.NoSuchElementException;

final class SingletonIterator extends UnmodifiableIterator {

   boolean consumed;
   final Object element;

   @Override
   public final Object next() {
      if(this.consumed) {
         throw new NoSuchElementException();
      } else {
         this.consumed = true;
         return this.element;
      }
   }

   SingletonIterator(Object obj) {
      this.element = obj;
   }

   @Override
   public final boolean hasNext() {
      return !this.consumed;
   }
}
