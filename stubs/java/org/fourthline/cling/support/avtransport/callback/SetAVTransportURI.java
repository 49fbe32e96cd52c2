// Stand-in for Cling support (org.fourthline.cling.support.avtransport.callback): the AVTransport
// action SetAVTransportURI; success only logs.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

import java.util.logging.Logger;

public abstract class SetAVTransportURI extends ActionCallback {

    public SetAVTransportURI(Service service, String uri, String metadata) {
        // Sets no InstanceID input, unlike Cling's SetAVTransportURI, which defaults InstanceID to
        // 0.
        super(new ActionInvocation(service, "SetAVTransportURI"));
        actionInvocation.setInput("CurrentURI", uri);
        actionInvocation.setInput("CurrentURIMetaData", metadata);
    }

    @Override
    public void success(ActionInvocation invocation) {
        Logger.getLogger(SetAVTransportURI.class.getName()).fine("SetAVTransportURI done");
    }
}
