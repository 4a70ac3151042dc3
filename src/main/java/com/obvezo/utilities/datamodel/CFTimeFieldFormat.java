/*
 * Reads time settings from the inherited attribute map, with fixed fallbacks for missing or
 * unparsable values: -1 decimals, the H_M_S layout and a comma separator.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.format.TimeFieldFormat;
import com.obvezo.framework.common.data.format.TimeFormatType;
import com.obvezo.framework.common.data.format.UnitsSeparator;

public class CFTimeFieldFormat extends CFFieldFormat implements TimeFieldFormat {

    public int getDecimals() {
        String places = getAttribute(CFXMLFormatConstants.TIME_FORMAT_ATT.decimalPlaces);
        // Any parse failure, including an unset value, gives -1; "3" gives 3.
        try {
            return Integer.parseInt(places);
        } catch (Exception e) {
            return -1;
        }
    }

    public TimeFormatType getTimeFormatType() {
        String formatType = getAttribute(CFXMLFormatConstants.TIME_FORMAT_ATT.formatType);
        try {
            return TimeFormatType.valueOf(formatType);
        } catch (Exception e) {
            return TimeFormatType.H_M_S;
        }
    }

    public UnitsSeparator getUnitsSeparator() {
        String sep = getAttribute(CFXMLFormatConstants.TIME_FORMAT_ATT.separator);
        try {
            return UnitsSeparator.valueOf(sep);
        } catch (Exception e) {
            return UnitsSeparator.comma;
        }
    }

    /**
     * Boolean.parseBoolean returns true only for "true", ignoring case, so an unset or misspelled
     * paddedHMS means no padding.
     */
    public boolean isPaddedHMS() {
    	return Boolean.parseBoolean(getAttribute(CFXMLFormatConstants.TIME_FORMAT_ATT.paddedHMS));
    }

}
