/*
 * Builds field and format objects from data model XML through a DOM parse, and stores them on the
 * model only once all are read. parseDataModelXml passes the first FieldFormats element to
 * readFieldFormats and each Field element to readField. Both of these use readFormat, which picks
 * a format class by tag and fills it through setAttributes. XML names become enum constants
 * through valueOf, and numbers go through Long and Double valueOf, so an unknown name or a bad
 * number throws and surfaces as false.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.data.format.TimeFieldFormat;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads data model XML into a CFDataModel: its fields in document order and, when formats are
 * included, the shared, default and field formats. Null or unparsable XML gives false and leaves
 * the model as it was.
 */
public class CFDataModelParser {

	public static boolean parseDataModelXml(CFDataModel model, String dataModelXml, boolean includeFormat) {
		if (dataModelXml == null)
			return false;
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setIgnoringComments(true);
		// External entities and DTDs are disabled, as in JsonImportPeer.parseErrorMessage.
		try {
			f.setFeature("http://xml.org/sax/features/external-general-entities", false);
			f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		f.setXIncludeAware(false);
		f.setExpandEntityReferences(false);

		try {
			Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(dataModelXml)))
					.getDocumentElement();
			CFFieldFormats fieldFormats = new CFFieldFormats();
			// getElementsByTagName searches every descendant in document order and matches the tag
			// exactly, so only the first FieldFormats element is used, and only when formats are
			// wanted.
			NodeList formatsElems = root.getElementsByTagName("FieldFormats");
			if (includeFormat && formatsElems.getLength() > 0)
				readFieldFormats((Element) formatsElems.item(0), fieldFormats);

			List<Field> fields = new ArrayList<Field>();
			NodeList fieldElems = root.getElementsByTagName("Field");
			for (int i = 0; i < fieldElems.getLength(); i++)
				fields.add(readField((Element) fieldElems.item(i), includeFormat));

			model.setFields(fields);
			if (includeFormat)
				model.setToolFieldFormats(fieldFormats);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static void readFieldFormats(Element elem, CFFieldFormats fieldFormats) {
		NamedNodeMap attributes = elem.getAttributes();
		// Each attribute name must be a FIELD_FORMATS_ATT constant, or valueOf throws and the
		// parse fails; defaultNumberFormat="n2" sets n2 as the default number format name.
		for (int i = 0; i < attributes.getLength(); i++) {
			Node att = attributes.item(i);
			fieldFormats.setDefaultFormatName(CFXMLFormatConstants.FIELD_FORMATS_ATT.valueOf(att.getNodeName()),
					att.getNodeValue());
		}
		// Each child becomes a shared format under its own name attribute; a child readFormat does
		// not know gives null, getName then throws, and the parse returns false.
		for (Element child : children(elem)) {
			CFFieldFormat format = readFormat(child);
			fieldFormats.setSharedFieldFormat(format.getName(), format);
		}
	}

	private static CFField readField(Element elem, boolean includeFormat) {
		// getAttribute gives an empty string for a missing attribute, so storage and measurement
		// are required, since valueOf("") throws; label uses hasAttribute to keep absent (null)
		// apart from empty, and a missing role means none.
		String name = elem.getAttribute("name");
		String label = elem.hasAttribute("label") ? elem.getAttribute("label") : null;
		StorageType storage = StorageType.valueOf(elem.getAttribute("storage"));
		MeasurementType measurement = MeasurementType.valueOf(elem.getAttribute("measurement"));
		RoleType role = elem.hasAttribute("role") ? RoleType.valueOf(elem.getAttribute("role")) : RoleType.none;

		// Keys are typed by storage so the TreeMap orders them as values rather than as text; a
		// repeated value replaces the earlier label.
		TreeMap<Object, String> valueLabels = new TreeMap<Object, String>();
		CFFormattedFieldFormat formattedFieldFormat = new CFFormattedFieldFormat();
		for (Element child : children(elem)) {
			if (child.getTagName().equals("ValueLabel"))
				valueLabels.put(typedValue(storage, child.getAttribute("value")), child.getAttribute("label"));
			else if (includeFormat)
				formattedFieldFormat.setFieldFormat(readFormat(child));
		}

		// Without formats the field is a plain CFField, and neither its non-ValueLabel children
		// nor its format attribute are read.
		if (!includeFormat)
			return new CFField(name, label, measurement, storage, valueLabels, role, null, null, null, 0, 0, null);
		CFFormattedField field = new CFFormattedField(name, label, measurement, storage, valueLabels, role, null,
				null, null, 0, 0, null);
		if (elem.hasAttribute("format"))
			formattedFieldFormat.setSharedFormatName(elem.getAttribute("format"));
		field.setFormattedField(formattedFieldFormat);
		return field;
	}

	/**
	 * "1.5" under real gives Double 1.5 and "10" under integer gives Long 10; other storages keep
	 * the text, and a non-number under integer or real throws NumberFormatException.
	 */
	private static Object typedValue(StorageType storage, String value) {
		if (storage == StorageType.integer)
			return Long.valueOf(value);
		if (storage == StorageType.real)
			return Double.valueOf(value);
		return value;
	}

	/**
	 * Makes the CF format matching the element's name, with every attribute set under the constant
	 * of the same name; an element that is no format gives null.
	 */
	private static CFFieldFormat readFormat(Element elem) {
		String tag = elem.getTagName();
		if (tag.equals("NumberFormat"))
			return setAttributes(new CFNumberFieldFormat(), elem, CFXMLFormatConstants.NUMBER_FORMAT_ATT.class);
		if (tag.equals("TimeFormat"))
			return setAttributes(new CFTimeFieldFormat(), elem, CFXMLFormatConstants.TIME_FORMAT_ATT.class);
		if (tag.equals("StringFormat"))
			return setAttributes(new CFStringFieldFormat(), elem, CFXMLFormatConstants.STRING_FORMAT_ATT.class);
		if (tag.equals("DecoratedFormat"))
			return setAttributes(new CFDecoratedFieldFormat(), elem, CFXMLFormatConstants.DECORATED_FORMAT_ATT.class);
		if (tag.equals("DateFormat")) {
			CFDateFieldFormat dateFormat = new CFDateFieldFormat();
			// Child elements are cast to TimeFieldFormat, so a child of another format type fails
			// the cast and the parse; the date format's own attributes are set after its children.
			for (Element child : children(elem))
				dateFormat.setTimeFieldFormat((TimeFieldFormat) readFormat(child));
			return setAttributes(dateFormat, elem, CFXMLFormatConstants.DATE_FORMAT_ATT.class);
		}
		return null;
	}

	private static <E extends Enum<E>> CFFieldFormat setAttributes(CFFieldFormat format, Element elem,
			Class<E> attributeNames) {
		NamedNodeMap attributes = elem.getAttributes();
		// Each name must be a constant of attributeNames or Enum.valueOf throws; the call order
		// follows the DOM attribute map, not the document.
		for (int i = 0; i < attributes.getLength(); i++) {
			Node att = attributes.item(i);
			format.setAttribute(Enum.valueOf(attributeNames, att.getNodeName()), att.getNodeValue());
		}
		return format;
	}

	private static List<Element> children(Element parent) {
		// Direct element children only: whitespace text is skipped and grandchildren are not
		// reached.
		List<Element> elems = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element)
				elems.add((Element) n);
		}
		return elems;
	}
}
