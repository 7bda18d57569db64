/*
 * Serializable holder pairing a Header with menu rows keyed by string; as a LinkedHashMap, the
 * rows iterate in the order they were put in.
 */
package com.tordebex.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class WraperParser implements Serializable {

    private Header header;
    private LinkedHashMap<String, MenuRow> menuRowmap;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public LinkedHashMap<String, MenuRow> getMenuRowmap() {
        return menuRowmap;
    }

    public void setMenuRowmap(LinkedHashMap<String, MenuRow> menuRowmap) {
        this.menuRowmap = menuRowmap;
    }
}
