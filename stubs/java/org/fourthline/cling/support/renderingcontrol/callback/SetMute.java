// Stand-in for Cling support (org.fourthline.cling.support.renderingcontrol.callback): the RenderingControl
// action SetMute; success only logs.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

import java.util.logging.Logger;

public abstract class SetMute extends ActionCallback {

    public SetMute(Service service, boolean desiredMute) {
        // Sets no InstanceID input, unlike Cling's SetMute, which defaults InstanceID to 0.
        super(new ActionInvocation(service, "SetMute"));
        actionInvocation.setInput("Channel", "Master");
        actionInvocation.setInput("DesiredMute", desiredMute);
    }

    @Override
    public void success(ActionInvocation invocation) {
        Logger.getLogger(SetMute.class.getName()).fine("SetMute done");
    }
}
