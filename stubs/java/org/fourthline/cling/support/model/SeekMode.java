// Stand-in for Cling support (org.fourthline.cling.support.model): the unit of a Seek target.
package org.fourthline.cling.support.model;

public enum SeekMode {
    /**
     * REL_TIME only; Cling's SeekMode has the other units too.
     */
    REL_TIME
}
