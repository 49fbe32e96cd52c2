// Stand-in for Cling support (org.fourthline.cling.support.avtransport.callback): the AVTransport
// action Stop; success only logs.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

import java.util.logging.Logger;

public abstract class Stop extends ActionCallback {

    public Stop(Service service) {
        // Sets no InstanceID input, unlike Cling's Stop, which defaults it to 0.
        super(new ActionInvocation(service, "Stop"));
    }

    @Override
    public void success(ActionInvocation invocation) {
        Logger.getLogger(Stop.class.getName()).fine("Stop done");
    }
}
