// Stand-in for Cling support (org.fourthline.cling.support.contentdirectory): writes DIDL-Lite
// XML of the items: id, parent, title, creator, UPnP class and each resource.
package org.fourthline.cling.support.contentdirectory;

import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.Item;

public class DIDLParser {

    public String generate(DIDLContent content) throws Exception {
        StringBuilder xml = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        // Writes only items with these fields; Cling's parser also writes containers and the
        // items' other properties.
        for (Item item : content.getItems()) {
            xml.append("<item id=\"").append(escape(item.getId())).append("\" parentID=\"")
                    .append(escape(item.getParentID())).append("\" restricted=\"1\">")
                    .append("<dc:title>").append(escape(item.getTitle())).append("</dc:title>")
                    .append("<dc:creator>").append(escape(item.getCreator())).append("</dc:creator>")
                    .append("<upnp:class>").append(item.getUpnpClass()).append("</upnp:class>");
            for (Res res : item.getResources()) {
                xml.append("<res protocolInfo=\"").append(escape(res.getProtocolInfo())).append("\" size=\"")
                        .append(res.getSize()).append("\">").append(escape(res.getValue())).append("</res>");
            }
            xml.append("</item>");
        }
        return xml.append("</DIDL-Lite>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
