/*
 * Reads a date field format from string attributes inherited from CFFieldFormat. Each getter
 * parses one attribute and falls back to a fixed default when it is absent or unparsable. The
 * matching time format is a separate object that must be set explicitly.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.format.DateFieldFormat;
import com.obvezo.framework.common.data.format.DateFormatType;
import com.obvezo.framework.common.data.format.TimeFieldFormat;
import com.obvezo.framework.common.data.format.UnitsSeparator;

public class CFDateFieldFormat extends CFFieldFormat implements DateFieldFormat {
	private TimeFieldFormat timeFieldFormat ;
	
	public void setTimeFieldFormat(TimeFieldFormat timeFieldFormat) {
		this.timeFieldFormat = timeFieldFormat;
	}
	public TimeFieldFormat getTimeFieldFormat() {
		return timeFieldFormat;
	}
	public DateFormatType getDateFormatType() {
		// valueOf throws on null or an unknown name; both cases fall back to D_M_Y.
		String formatType = getAttribute(CFXMLFormatConstants.DATE_FORMAT_ATT.formatType);
		try {
			return DateFormatType.valueOf(formatType);
		} catch (Exception e) {
			return DateFormatType.D_M_Y;
		}
	}

	public int getDecimals() {
		String places = getAttribute(CFXMLFormatConstants.DATE_FORMAT_ATT.decimalPlaces);
		try {
			// An absent or non-numeric attribute gives -1: "3" gives 3, "x" gives -1.
			return Integer.parseInt(places);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public UnitsSeparator getUnitsSeparator() {
		String sep = getAttribute(CFXMLFormatConstants.DATE_FORMAT_ATT.separator);
		try {
			// An absent or unknown separator name falls back to dash.
			return UnitsSeparator.valueOf(sep);
		} catch (Exception e) {
			return UnitsSeparator.dash;
		}
	}

	public boolean isNamesLocal() {
		// Only "true", in any case, gives true; absent or other text gives false.
		return Boolean.parseBoolean(getAttribute(CFXMLFormatConstants.DATE_FORMAT_ATT.namesLocal));
	}

	public boolean isTwoDigitYear() {
		return Boolean.parseBoolean(getAttribute(CFXMLFormatConstants.DATE_FORMAT_ATT.twoDigitYear));
	}
	
	  
}
