"""Stand-in for the host workbench's Python module modelerpy, which cannot be had here.

The host runs a node's script with MODELERPY_DATA_MODEL_ONLY set to 1 for a data model request.
Rows travel as JSON: {"fields": [{"name", "storage", "measurement"}, ...], "rows": [[...], ...]}.
"""
import json
import os
import sys
from xml.sax.saxutils import quoteattr


def isComputeDataModelOnly():
    return os.environ.get("MODELERPY_DATA_MODEL_ONLY") == "1"


def setOutputDataModel(fields):
    """Prints the fields as data model XML."""
    sys.stdout.write("<DataModel><Fields>")
    for field in fields:
        sys.stdout.write("<Field name=%s storage=%s measurement=%s role=\"none\"/>" % (
            quoteattr(field["name"]), quoteattr(field["storage"]), quoteattr(field["measurement"])))
    sys.stdout.write("</Fields></DataModel>\n")


def writeRows(fields, rows):
    """Prints the rows, one a line."""
    sys.stdout.write('{"fields": %s,\n"rows": [' % json.dumps(fields))
    sys.stdout.write(",".join("\n" + json.dumps(row) for row in rows))
    sys.stdout.write("]}\n")


def readRows():
    """Reads the input rows; gives the fields and the rows."""
    data = json.load(sys.stdin)
    return data["fields"], data["rows"]
