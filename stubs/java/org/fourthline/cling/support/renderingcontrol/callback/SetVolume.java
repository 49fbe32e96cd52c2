// Stand-in for Cling support (org.fourthline.cling.support.renderingcontrol.callback): the RenderingControl
// action SetVolume; success only logs.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

import java.util.logging.Logger;

public abstract class SetVolume extends ActionCallback {

    public SetVolume(Service service, long newVolume) {
        // Sets no InstanceID input, unlike Cling's SetVolume, which defaults InstanceID to 0.
        super(new ActionInvocation(service, "SetVolume"));
        actionInvocation.setInput("Channel", "Master");
        actionInvocation.setInput("DesiredVolume", newVolume);
    }

    @Override
    public void success(ActionInvocation invocation) {
        Logger.getLogger(SetVolume.class.getName()).fine("SetVolume done");
    }
}
