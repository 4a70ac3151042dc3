/*
 * Checks CFDataModel.setDataModelXml with and without formats and on bad input, using the XML
 * constant that CFDataModelProviderTest also reads.
 */
package com.obvezo.utilities.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.data.format.DecimalSymbol;

import org.junit.Test;

public class CFDataModelTest {
	/**
	 * The XML has three fields. price is real, with a label, one value label and the shared format
	 * n2; count is an integer flag whose value labels are written 10 before 9, with an inline
	 * one-decimal NumberFormat; name is a string field. n2 is the default number format, and d1, a
	 * date format holding a padded time format, is the default date format.
	 */
	public static final String XML = "<DataModel>"
			+ "<FieldFormats defaultNumberFormat=\"n2\" defaultDateFormat=\"d1\">"
			+ "<NumberFormat name=\"n2\" decimalPlaces=\"2\" decimalSymbol=\"comma\"/>"
			+ "<DateFormat name=\"d1\" formatType=\"D_M_Y\"><TimeFormat paddedHMS=\"true\"/></DateFormat>"
			+ "</FieldFormats><Fields>"
			+ "<Field name=\"price\" label=\"Price\" storage=\"real\" measurement=\"continuous\" role=\"none\" format=\"n2\">"
			+ "<ValueLabel value=\"1.5\" label=\"low\"/></Field>"
			+ "<Field name=\"count\" storage=\"integer\" measurement=\"flag\">"
			+ "<ValueLabel value=\"10\" label=\"yes\"/><ValueLabel value=\"9\" label=\"no\"/>"
			+ "<NumberFormat decimalPlaces=\"1\"/></Field>"
			+ "<Field name=\"name\" storage=\"string\" measurement=\"nominal\"><ValueLabel value=\"a\" label=\"A\"/></Field>"
			+ "</Fields></DataModel>";

	@Test
	public void readsFieldsValueLabelsAndFormats() {
		CFDataModel model = new CFDataModel();
		assertTrue(model.setDataModelXml(XML, true));

		assertEquals(3, model.getFieldCount());
		assertEquals("name", model.getFieldName(2));
		CFFormattedField price = (CFFormattedField) model.getField("price");
		assertEquals("Price", price.getFieldLabel());
		assertEquals(StorageType.real, price.getFieldStorage());
		assertEquals(MeasurementType.continuous, price.getFieldMeasurement());
		assertEquals(RoleType.none, price.getFieldRole());
		// The key is the Double 1.5 parsed under real storage, so a Double lookup finds it.
		assertEquals("low", price.getValueLabel(1.5));
		assertEquals("A", model.getField("name").getValueLabel("a"));

		// integer keys are Longs, so 9 sorts before 10
		CFFormattedField count = (CFFormattedField) model.getField("count");
		assertEquals(9L, ((CFValidValues) count.getValidValueDescriptor()).getFlagFalse());
		assertEquals(10L, ((CFValidValues) count.getValidValueDescriptor()).getFlagTrue());

		assertEquals("n2", price.getSharedFormatName());
		CFNumberFieldFormat shared = (CFNumberFieldFormat) model.getSharedFieldFormat("n2");
		assertEquals(2, shared.getDecimals());
		assertEquals(DecimalSymbol.comma, shared.getDecimalSymbol());
		// The default number format, named n2, is the very shared n2 object, and integer storage
		// gets it.
		assertSame(shared, model.getDefaultFieldFormat(StorageType.integer));
		assertTrue(((CFTimeFieldFormat) ((CFDateFieldFormat) model.getDefaultFieldFormat(StorageType.date))
				.getTimeFieldFormat()).isPaddedHMS());
		assertEquals(1, ((CFNumberFieldFormat) count.getFieldFormat()).getDecimals());
		// count's inline format gives one decimal place and carries no shared format name.
		assertNull(count.getSharedFormatName());

		CFField renamed = count.changeFieldName("total");
		assertEquals("total", renamed.getFieldName());
		assertEquals("no", renamed.getValueLabel(9L));
		// changeFieldName gives a new field with the new name that keeps the value labels and
		// shares the valid values descriptor.
		assertSame(count.getValidValueDescriptor(), renamed.getValidValueDescriptor());
	}

	@Test
	public void withoutFormatsGivesPlainFields() {
		CFDataModel model = new CFDataModel();
		assertTrue(model.setDataModelXml(XML, false));
		assertEquals(3, model.getFieldCount());
		// Exactly CFField, not a subclass, when formats are left out.
		assertSame(CFField.class, model.getField("count").getClass());
	}

	@Test
	public void badXmlGivesFalse() {
		CFDataModel model = new CFDataModel();
		assertFalse(model.setDataModelXml(null, true));
		assertFalse(model.setDataModelXml("<DataModel><Fields>", true));
		// Unclosed XML fails, and so does an unknown storage name, even with formats left out.
		assertFalse(model.setDataModelXml("<DataModel><Fields><Field name=\"a\" storage=\"bits\" measurement=\"flag\"/></Fields></DataModel>", false));
		// None of the failed calls set any fields.
		assertEquals(0, model.getFieldCount());
	}
}
