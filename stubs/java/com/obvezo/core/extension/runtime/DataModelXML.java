/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.extension.runtime;

import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;

import java.io.OutputStream;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Writes a data model's fields as data model XML; no formats are written. */
public class DataModelXML {
	private static final DataModelXML INSTANCE = new DataModelXML();

	public static DataModelXML getInstance() {
		return INSTANCE;
	}

	public static Document getDataModelXML(DataModel model, boolean includeFormat) throws ParserConfigurationException {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element fields = doc.createElement("Fields");
		doc.appendChild(doc.createElement("DataModel")).appendChild(fields);
		for (int i = 0; i < model.getFieldCount(); i++) {
			Field field = model.getField(model.getFieldName(i));
			Element elem = (Element) fields.appendChild(doc.createElement("Field"));
			elem.setAttribute("name", field.getFieldName());
			if (field.getFieldLabel() != null)
				elem.setAttribute("label", field.getFieldLabel());
			elem.setAttribute("storage", field.getFieldStorage().name());
			elem.setAttribute("measurement", field.getFieldMeasurement().name());
			elem.setAttribute("role", field.getFieldRole().name());
			Iterator<Object> keys = field.getValueLabelKeys();
			while (keys != null && keys.hasNext()) {
				Object key = keys.next();
				Element valueLabel = (Element) elem.appendChild(doc.createElement("ValueLabel"));
				valueLabel.setAttribute("value", key.toString());
				valueLabel.setAttribute("label", field.getValueLabel(key));
			}
		}
		return doc;
	}

	public void writeDocument(OutputStream out, Document doc) throws TransformerException {
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
	}
}
