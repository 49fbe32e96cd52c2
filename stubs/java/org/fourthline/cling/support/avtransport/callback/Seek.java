// Stand-in for Cling support (org.fourthline.cling.support.avtransport.callback): the AVTransport
// action Seek; success only logs.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.SeekMode;

import java.util.logging.Logger;

public abstract class Seek extends ActionCallback {

    public Seek(Service service, SeekMode mode, String target) {
        // Sets no InstanceID input, unlike Cling's Seek, which defaults InstanceID to 0.
        super(new ActionInvocation(service, "Seek"));
        actionInvocation.setInput("Unit", mode.name());
        actionInvocation.setInput("Target", target);
    }

    @Override
    public void success(ActionInvocation invocation) {
        Logger.getLogger(Seek.class.getName()).fine("Seek done");
    }
}
