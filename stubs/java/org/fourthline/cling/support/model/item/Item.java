// Stand-in for Cling support (org.fourthline.cling.support.model.item): a DIDL-Lite item of a
// UPnP class with its resources.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class Item {
    private final String id;
    private final String parentID;
    private final String title;
    private final String creator;
    private final String upnpClass;
    private final Res[] resources;

    public Item(String id, String parentID, String title, String creator, String upnpClass, Res... resources) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.upnpClass = upnpClass;
        this.resources = resources;
    }

    public String getId() {
        return id;
    }

    public String getParentID() {
        return parentID;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public String getUpnpClass() {
        return upnpClass;
    }

    /**
     * Gives the array held, where Cling's DIDLObject.getResources gives a List of Res.
     */
    public Res[] getResources() {
        return resources;
    }
}
