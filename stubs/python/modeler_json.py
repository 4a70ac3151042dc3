"""Stand-in for the host workbench's Python module modeler_json, which cannot be had here."""
import json
import os
import sys

import modelerpy


class ModelerJson:
    def __init__(self, messages):
        self.messages = messages

    def fail(self, key):
        sys.exit(self.messages[key])

    def read_json(self, path, dataModelOnly=False, orient="records"):
        if not os.path.exists(path):
            self.fail("fileNotFound")
        try:
            jsonFile = open(path, encoding="utf-8")
        except OSError:
            self.fail("failedToOpenJsonFile")
        try:
            with jsonFile:
                data = json.load(jsonFile)
        except ValueError:
            self.fail("failedToParseJsonFile")
        itemType = dict if orient == "records" else list
        if not isinstance(data, list) or not all(isinstance(item, itemType) for item in data):
            self.fail("failedToParseJsonFile")

        if orient == "records":
            names = []
            for record in data:
                names.extend(key for key in record if key not in names)
            rows = [[record.get(name) for name in names] for record in data]
        else:
            width = max([len(item) for item in data] + [0])
            names = [str(i) for i in range(width)]
            rows = [item + [None] * (width - len(item)) for item in data]
        fields = [self.field(name, [row[i] for row in rows]) for i, name in enumerate(names)]

        if dataModelOnly:
            modelerpy.setOutputDataModel(fields)
        else:
            modelerpy.writeRows(fields, rows)

    @staticmethod
    def field(name, values):
        values = [value for value in values if value is not None]
        if values and all(type(value) is int for value in values):
            storage = "integer"
        elif values and all(type(value) in (int, float) for value in values):
            storage = "real"
        else:
            storage = "string"
        measurement = "nominal" if storage == "string" else "continuous"
        return {"name": name, "storage": storage, "measurement": measurement}

    def write_json(self, path, orient="records"):
        fields, rows = modelerpy.readRows()
        names = [field["name"] for field in fields]
        data = [dict(zip(names, row)) for row in rows] if orient == "records" else rows
        try:
            with open(path, "w", encoding="utf-8") as jsonFile:
                json.dump(data, jsonFile)
        except OSError:
            self.fail("failedToWriteJsonFile")
