/*
 * Lists attribute names for each format kind. The format classes use a constant's name as the map
 * key, so constants spelled alike in different enums, such as width, read and write the same
 * entry.
 */
package com.obvezo.utilities.datamodel;

public interface CFXMLFormatConstants {
    public enum DECORATED_FORMAT_ATT {
        name, alignment, width, formatType, decimalPlaces, decimalSymbol, groupingSymbol, prefix, suffix, negPrefix, negSuffix, customCurrType
    }

    public enum TIME_FORMAT_ATT {
        name, alignment, width, formatType, decimalPlaces, separator, paddedHMS
    }

    public enum NUMBER_FORMAT_ATT {
        name, alignment, width, formatType, decimalPlaces, decimalSymbol, groupingSymbol
    }

    public enum DATE_FORMAT_ATT {
        name, alignment, width, formatType, decimalPlaces, separator, twoDigitYear, namesLocal
    }

    public enum STRING_FORMAT_ATT {
        name, alignment, width, hexadecimal
    }

    public enum COMM_FORMAT_ATT {
        name, alignment, width
    }

    /**
     * Names the slots CFFieldFormats uses to choose a default shared format for a storage type.
     */
    public enum FIELD_FORMATS_ATT {
        defaultDateFormat, defaultNumberFormat, defaultStringFormat, defaultTimeFormat, sharedDecoratedFormat
    }

}
