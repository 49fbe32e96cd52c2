/*
 * Wraps one Cling item in a DIDLContent and serializes it with DIDLParser.generate. Any exception
 * is printed and turned into null, so callers must handle a null metadata string.
 */
package didl;

import org.fourthline.cling.support.contentdirectory.DIDLParser;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.item.Item;

/**
 * DIDL-Lite metadata of one item, as SetAVTransportURI carries it; null when it cannot be written.
 */
public class DidlWriter {

    public static String write(Item item) {
        try {
            return new DIDLParser().generate(new DIDLContent().addItem(item));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
