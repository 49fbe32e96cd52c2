/*
 * A named group of dramas, with maxRow and cardStyle settings.
 */
package com.galvivo.request.net.data;

import java.util.List;

public class SectionsCardInfo {
    public String sectionName;
    public int maxRow;
    public int cardStyle;
    public List<DramaBean> vodList;
}
