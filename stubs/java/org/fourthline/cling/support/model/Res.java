// Stand-in for Cling support (org.fourthline.cling.support.model): a resource of a DIDL item, its
// address with the protocol info built from the MIME type.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class Res {
    private final String protocolInfo;
    private final Long size;
    private final String value;

    public Res(MimeType mimeType, Long size, String value) {
        this.protocolInfo = "http-get:*:" + mimeType + ":*";
        this.size = size;
        this.value = value;
    }

    public String getProtocolInfo() {
        return protocolInfo;
    }

    public Long getSize() {
        return size;
    }

    public String getValue() {
        return value;
    }
}
