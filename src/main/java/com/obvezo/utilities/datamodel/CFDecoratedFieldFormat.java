/*
 * Reads a number-decoration format from string attributes inherited from CFFieldFormat. This
 * covers currency id, decimal places, decimal and grouping symbols, and prefix and suffix text.
 * Unparsable or absent values fall back to -1, comma, none or null, while the affix getters return
 * the attribute unchanged.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.format.DecimalSymbol;
import com.obvezo.framework.common.data.format.DecoratedFieldFormat;
import com.obvezo.framework.common.data.format.DecoratedFormatType;
import com.obvezo.framework.common.data.format.GroupingSymbol;

public class CFDecoratedFieldFormat extends CFFieldFormat implements DecoratedFieldFormat {
	
	public int getCustomCurrencyId() {
		String id = getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.customCurrType);
		try {
			// Absent or non-numeric ids give -1, e.g. "12" gives 12 and "" gives -1.
			return Integer.parseInt(id);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public DecimalSymbol getDecimalSymbol() {
		String symbol = getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.decimalSymbol);
		try {
			return DecimalSymbol.valueOf(symbol);
		} catch (Exception e) {
			// Any absent or unknown symbol name falls back to comma.
			return DecimalSymbol.comma;
		}
	}

	public int getDecimals() {
		String places = getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.decimalPlaces);
		try {
			return Integer.parseInt(places);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Unlike the other enum getters this has no default: an absent or unknown type returns null,
	 * so callers must check.
	 */
	public DecoratedFormatType getDecoratedFormatType() {
		String type= getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.formatType);
		try {
			return DecoratedFormatType.valueOf(type);
		} catch (Exception e) {
			return null;
		}
	}

	public GroupingSymbol getGroupingSymbol() {
		String symbol = getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.groupingSymbol);
		try {
			return GroupingSymbol.valueOf(symbol);
		} catch (Exception e) {
			// Any absent or unknown symbol falls back to none, meaning no grouping.
			return GroupingSymbol.none;
		}
	}

	public String getNegativePrefix() {
		// The four affix getters apply no parsing or fallback.
		return getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.negPrefix);
	}

	public String getNegativeSuffix() {
		return getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.negSuffix);
	}

	public String getPrefix() {
		return getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.prefix);
	}

	public String getSuffix() {
		return getAttribute(CFXMLFormatConstants.DECORATED_FORMAT_ATT.suffix);
	}

}
