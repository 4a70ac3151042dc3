/*
 * Keeps a registry of shared field formats by name and, for each FIELD_FORMATS_ATT constant, the
 * name of the shared format used as a default. A default resolves only after setDefaultFormatName
 * and setSharedFieldFormat have both been called with matching names.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.data.format.FieldFormat;
import com.obvezo.framework.common.data.format.FieldFormats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CFFieldFormats implements FieldFormats {

    private Map<String, String> defaultFieldFormatNames;
    private Map<String, FieldFormat> sharedFieldFormats;

    public CFFieldFormats() {
        this.defaultFieldFormatNames = new HashMap<String, String>();
        this.sharedFieldFormats = new HashMap<String, FieldFormat>();
    }

    /**
     * Uses two lookups: storage type to default name, then name to format. Real and integer share
     * the number default, timestamp uses the time default, and any other type uses the string
     * default. A default name that was never set, or that names no registered format, normally
     * gives null.
     */
    public FieldFormat getDefaultFieldFormat(StorageType storageType) {
        if (storageType == StorageType.real || storageType == StorageType.integer) {
            return sharedFieldFormats.get(defaultFieldFormatNames
                    .get(CFXMLFormatConstants.FIELD_FORMATS_ATT.defaultNumberFormat.name()));
        } else if (storageType == StorageType.date) {
            return sharedFieldFormats
                    .get(defaultFieldFormatNames.get(CFXMLFormatConstants.FIELD_FORMATS_ATT.defaultDateFormat.name()));
        } else if (storageType == StorageType.time) {
            return sharedFieldFormats
                    .get(defaultFieldFormatNames.get(CFXMLFormatConstants.FIELD_FORMATS_ATT.defaultTimeFormat.name()));
        } else if (storageType == StorageType.string) {
            return sharedFieldFormats.get(defaultFieldFormatNames
                    .get(CFXMLFormatConstants.FIELD_FORMATS_ATT.defaultStringFormat.name()));
        } else if (storageType == StorageType.timestamp) {
            return sharedFieldFormats
                    .get(defaultFieldFormatNames.get(CFXMLFormatConstants.FIELD_FORMATS_ATT.defaultTimeFormat.name()));
        } else {
            return sharedFieldFormats.get(defaultFieldFormatNames
                    .get(CFXMLFormatConstants.FIELD_FORMATS_ATT.defaultStringFormat.name()));
        }
    }

    public FieldFormat getSharedFieldFormat(String name) {
        return sharedFieldFormats.get(name);
    }

    /**
     * The values are copied into a new list in HashMap order, so changing the list leaves the
     * registry as it is.
     */
    public List<FieldFormat> getSharedFieldFormats() {
        return new ArrayList<FieldFormat>(sharedFieldFormats.values());
    }

    public void setSharedFieldFormat(String name, FieldFormat format) {
        this.sharedFieldFormats.put(name, format);
    }

    /**
     * The name is stored under enu.name(), so getDefaultFieldFormat finds it only for constants
     * spelled like FIELD_FORMATS_ATT's. Setting the same constant again replaces the earlier name.
     */
    public void setDefaultFormatName(Enum<?> enu, String name) {
        this.defaultFieldFormatNames.put(enu.name(), name);

    }

    /**
     * Returns the live values view of the map, not a copy.
     */
    public Collection<String> getDefaultFormatName() {
        return this.defaultFieldFormatNames.values();
    }

}
