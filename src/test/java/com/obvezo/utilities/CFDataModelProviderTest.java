/*
 * Checks CFDataModelProvider on the shared CFDataModelTest XML. It expects one AddFieldImpl per
 * field in document order, each carrying the model's own field object, and an XML round trip that
 * gives an equal model.
 */
package com.obvezo.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvezo.core.datamodel.AddFieldImpl;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.utilities.datamodel.CFDataModelTest;
import com.obvezo.utilities.datamodel.CFField;

import java.util.List;

import org.junit.Test;

public class CFDataModelProviderTest {
	@Test
	public void givesOneAddFieldAFieldInOrder() {
		CFDataModelProvider provider = new CFDataModelProvider();
		provider.setDataModelXml(CFDataModelTest.XML, true);
		List<DataModelOperation> operations = provider.getDataModelOperation();
		assertEquals(3, operations.size());
		AddFieldImpl second = (AddFieldImpl) operations.get(1);
		assertEquals("count", second.getName());
		// assertSame: the operation holds the very field object the model holds, not an equal one.
		assertSame(provider.getDataModel().getField("count"), second.getField());
	}

	@Test
	public void dataModelXmlParsesBackToAnEqualModel() {
		CFDataModelProvider provider = new CFDataModelProvider();
		provider.setDataModelXml(CFDataModelTest.XML, true);
		CFDataModelProvider parsedBack = new CFDataModelProvider();
		assertTrue(parsedBack.setDataModelXml(CFDataModelProvider.getDataModelXML(provider.getDataModel()), true));
		// The round trip equals the source, and changing count's storage on the copy from integer
		// to real makes isDataModelEqual tell them apart.
		assertTrue(CFDataModelProvider.isDataModelEqual(provider.getDataModel(), parsedBack.getDataModel()));

		((CFField) parsedBack.getDataModel().getField("count")).setFieldStorage(StorageType.real);
		assertFalse(CFDataModelProvider.isDataModelEqual(provider.getDataModel(), parsedBack.getDataModel()));
	}
}
