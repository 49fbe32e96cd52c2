/*
 * Forwards task events to a TaskController: onStarted calls startTask and onComplete calls
 * finishTask.
 */
package com.google.android.gms.internal.cast;

public final class AdLoadCallback implements TaskListener {

   final TaskController controller;

   @Override
   public final void onStarted() {
      controller.startTask();
   }

   @Override
   public final void onComplete() {
      controller.finishTask();
   }

   AdLoadCallback(TaskController controller) {
      this.controller = controller;
   }
}
