/*
 * Reads number settings from the inherited attribute map and turns each string into an enum or
 * int. Each getter has a fixed fallback: a local decimal symbol, no grouping, the standard type,
 * or -1 decimals.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.format.DecimalSymbol;
import com.obvezo.framework.common.data.format.GroupingSymbol;
import com.obvezo.framework.common.data.format.NumberFieldFormat;
import com.obvezo.framework.common.data.format.NumberFormatType;

public class CFNumberFieldFormat extends CFFieldFormat implements NumberFieldFormat {

    public DecimalSymbol getDecimalSymbol() {
        String symbol = getAttribute(CFXMLFormatConstants.NUMBER_FORMAT_ATT.decimalSymbol);
        try {
            // valueOf needs the exact constant name, so "Local" or a missing value throws and
            // falls back to local.
            return DecimalSymbol.valueOf(symbol);
        } catch (Exception e) {
            return DecimalSymbol.local;
        }
    }

    public int getDecimals() {
        String places = getAttribute(CFXMLFormatConstants.NUMBER_FORMAT_ATT.decimalPlaces);
        // parseInt(null) also throws NumberFormatException, so an unset value gives -1 just as
        // "two" does; "2" gives 2.
        try {
            return Integer.parseInt(places);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public GroupingSymbol getGroupingSymbol() {
        String symbol = getAttribute(CFXMLFormatConstants.NUMBER_FORMAT_ATT.groupingSymbol);
        try {
            return GroupingSymbol.valueOf(symbol);
        } catch (Exception e) {
            return GroupingSymbol.none;
        }
    }

    public NumberFormatType getNumberFormatType() {
        String type = getAttribute(CFXMLFormatConstants.NUMBER_FORMAT_ATT.formatType);
        try {
            return NumberFormatType.valueOf(type);
        } catch (Exception e) {
            return NumberFormatType.standard;
        }
    }

}
