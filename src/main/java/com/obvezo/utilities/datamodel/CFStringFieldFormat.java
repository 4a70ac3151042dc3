/*
 * Exposes one string setting: hexadecimal display is on only when the attribute reads "true", in
 * any case.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.format.StringFieldFormat;

public class CFStringFieldFormat extends CFFieldFormat implements StringFieldFormat {
	
    public boolean isHexRep() {
    	return Boolean.parseBoolean(this.getAttribute(CFXMLFormatConstants.STRING_FORMAT_ATT.hexadecimal));
    }
}
