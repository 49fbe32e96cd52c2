// Stand-in for Cling support (org.fourthline.cling.support.avtransport.callback): the AVTransport
// action Pause; success only logs.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

import java.util.logging.Logger;

public abstract class Pause extends ActionCallback {

    public Pause(Service service) {
        // Sets no InstanceID input, unlike Cling's Pause, which defaults it to 0.
        super(new ActionInvocation(service, "Pause"));
    }

    @Override
    public void success(ActionInvocation invocation) {
        Logger.getLogger(Pause.class.getName()).fine("Pause done");
    }
}
