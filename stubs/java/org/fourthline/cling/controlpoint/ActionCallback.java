// Stand-in for Cling (org.fourthline.cling.controlpoint): sends one action to the device of its
// service and reports the answer: success, or failure with the device's error.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    @Override
    public void run() {
        String error;
        try {
            // Calls the device's invoke in this process; Cling's callback sends the action as a
            // SOAP request instead.
            error = actionInvocation.getService().getDevice().invoke(actionInvocation);
        } catch (RuntimeException e) {
            error = String.valueOf(e.getMessage());
        }
        if (error == null) {
            success(actionInvocation);
        } else {
            failure(actionInvocation, new UpnpResponse(500, "Internal Server Error"),
                    "Error: " + error + " (HTTP response was: 500 Internal Server Error)");
        }
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
