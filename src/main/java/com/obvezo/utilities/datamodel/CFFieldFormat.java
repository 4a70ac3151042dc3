/*
 * Stores a format's settings as a string map keyed by enum constant name, then parses the name,
 * alignment and width from that map. Each getter falls back to a default when a value is missing
 * or cannot be parsed, and subclasses add typed getters over the same map.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.format.Alignment;
import com.obvezo.framework.common.data.format.FieldFormat;
import com.obvezo.framework.common.data.format.ValueUnits;

import java.util.HashMap;
import java.util.Map;

/**
 * Parent of all field formats. Has common attribute handling methods.
 * 
 */
public abstract class CFFieldFormat implements FieldFormat {

    /**
     * Keys are constant names only, so COMM_FORMAT_ATT.width and NUMBER_FORMAT_ATT.width address
     * the same entry.
     */
    private Map<String, String> attributes = new HashMap<String, String>();

    public String getAttribute(Enum<?> attribute) {
        return this.attributes.get(attribute.name());
    }

    public void setAttribute(Enum<?> attribute, String value) {
        this.attributes.put(attribute.name(), value);
    }

    public Alignment getAlignment() {
        String align = getAttribute(CFXMLFormatConstants.COMM_FORMAT_ATT.alignment);
        // valueOf(null) also throws, so an unset alignment yields auto just as an unknown one
        // does.
        try {
            return Alignment.valueOf(align);
        } catch (Exception e) {
            return Alignment.auto;
        }
    }

    public String getName() {
        return getAttribute(CFXMLFormatConstants.COMM_FORMAT_ATT.name);
    }

    public int getWidth() {
        String wid = getAttribute(CFXMLFormatConstants.COMM_FORMAT_ATT.width);
        try {
            return Integer.parseInt(wid);
        } catch (Exception e) {
            return -1;
        }
    }

    public String format(Object o, ValueUnits valueUnits) {
        return null;
    }
}
