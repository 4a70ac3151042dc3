/*
 * Plain mutable holder for a field's own FieldFormat and the name of a shared format. Both stay
 * null until set, and nothing checks that the name matches a registered format.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.format.FieldFormat;
import com.obvezo.framework.common.data.format.FormattedField;

public class CFFormattedFieldFormat implements FormattedField {

    private String sharedFormatName;
    private FieldFormat fieldFormat;

    public CFFormattedFieldFormat() {

    }

    public FieldFormat getFieldFormat() {
        return this.fieldFormat;
    }

    public String getSharedFormatName() {
        return this.sharedFormatName;
    }

    public void setFieldFormat(FieldFormat fieldFormat) {
        this.fieldFormat = fieldFormat;
    }

    public void setSharedFormatName(String sharedFormatName) {
        this.sharedFormatName = sharedFormatName;
    }

}
