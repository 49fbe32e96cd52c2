// Stand-in for Cling support (org.fourthline.cling.support.avtransport.callback): the AVTransport
// action Play; success only logs.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

import java.util.logging.Logger;

public abstract class Play extends ActionCallback {

    public Play(Service service) {
        // Sets no InstanceID input, unlike Cling's Play, which defaults it to 0.
        super(new ActionInvocation(service, "Play"));
        actionInvocation.setInput("Speed", "1");
    }

    @Override
    public void success(ActionInvocation invocation) {
        Logger.getLogger(Play.class.getName()).fine("Play done");
    }
}
