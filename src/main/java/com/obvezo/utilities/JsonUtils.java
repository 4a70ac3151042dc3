/*
 * Builds one text of comma-terminated `"key" : 'message'` entries from an extension's localized
 * messages for a fixed key set. Each message is escaped so it can sit inside single-quoted
 * Python-style string literals.
 */
package com.obvezo.utilities;

import com.obvezo.framework.common.extension.ExtensionObject;

public class JsonUtils {
    /**
     * Fixed lookup keys; output entries appear in this order.
     */
    private static String[] LOCAL_MESSAGES_KEYS = { "failedToOpenJsonFile", "failedToParseJsonFile",
            "failedToWriteJsonFile", "fileNotFound" };

    public static String getAllLocalMessage(ExtensionObject extensionObject) {
        StringBuffer msgs = new StringBuffer();
        for (String key : LOCAL_MESSAGES_KEYS) {
            // A key with no localized message gives an empty value, since escapePython maps null
            // to "".
            addPara(msgs, getDefinition(key, escapePython(extensionObject.getLocalizedMessage(key))));
        }
        return msgs.toString();
    }

    public static String escapePython(String py) {
        if (py == null) {
            return "";
        }
        // Backslashes are doubled first; doing it later would double the backslashes just added
        // before the quotes. Example: a'b\c becomes a\'b\\c.
        return py.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'");
    }

    public static void addPara(StringBuffer sb, String s) {
        sb.append(s);
        // Every entry, the last included, is followed by a comma.
        sb.append(",");
    }

    public static String getDefinition(String name, String value) {
        return wrapperName(name) + " : '" + value + "'";
    }

    public static String wrapperName(String name) {
        return "\"" + name + "\"";
    }
}
