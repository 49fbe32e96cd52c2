// Stand-in for Cling support (org.fourthline.cling.support.model.item): a DIDL-Lite item of class
// object.item.videoItem.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class VideoItem extends Item {

    public VideoItem(String id, String parentID, String title, String creator, Res... resources) {
        super(id, parentID, title, creator, "object.item.videoItem", resources);
    }
}
