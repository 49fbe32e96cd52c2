/*
 * Sums the hash codes of a set's elements, counting a null element as 0.
 */
package com.google.android.gms.internal.cast;

import java.util.Iterator;
import java.util.Set;

public final class SetHashCodes {

   static int hashCodeOf(Set set) {
      int total = 0;
      Iterator it = set.iterator();
      Object obj;
      for (;;) {
         if (!it.hasNext())
            break;
         obj = it.next();
         int sub = obj != null ? obj.hashCode() : 0;
         // int addition wraps on overflow. For example, Integers 1 and 2 give 3, and an empty set
         // gives 0.
         total += sub;
      }

      return total;
   }

}
