#!/usr/bin/env python3
"""Writes a values/public.xml that pins every resource that res/ defines and R.java names to
R.java's number, so that the numeric ids of R.java keep their values in the R that aapt makes.
usage: public-xml.py R.java res-dir out.xml"""
import os, re, sys

rjava, resdir, out = sys.argv[1:4]
defined = set()
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
	"string-array": "array", "integer-array": "array", "array": "array", "bool": "bool", "integer": "integer"}
for d in os.listdir(resdir):
	kind = d.split("-")[0]
	for f in os.listdir(os.path.join(resdir, d)):
		path = os.path.join(resdir, d, f)
		if kind == "values":
			text = open(path, encoding="utf-8").read()
			for tag, name in re.findall(r'<([a-z-]+)\s[^>]*?name="([^"]+)"', text):
				if tag == "item":
					continue
				if tag in VALUE_TAGS:
					defined.add((VALUE_TAGS[tag], name.replace(".", "_")))
			for name in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text) + re.findall(r'<item\s+name="([^"]+)"\s+type="id"', text):
				defined.add(("id", name))
		else:
			defined.add((kind, f.split(".")[0]))
			if f.endswith(".xml"):
				for name in re.findall(r'@\+id/([A-Za-z0-9_]+)', open(path, encoding="utf-8").read()):
					defined.add(("id", name))

styles = {}
for d in os.listdir(resdir):
	if d.startswith("values"):
		for f in os.listdir(os.path.join(resdir, d)):
			for name in re.findall(r'<style\s[^>]*?name="([^"]+)"', open(os.path.join(resdir, d, f), encoding="utf-8").read()):
				styles[name.replace(".", "_")] = name

lines, used, rtype = [], set(), None
for l in open(rjava, encoding="utf-8"):
	m = re.search(r'static final class (\w+)', l)
	if m:
		rtype = m.group(1)
		continue
	m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', l)
	if not m or rtype == "styleable" or (rtype, m.group(1)) not in defined or m.group(2) in used:
		continue
	name, value = m.group(1), m.group(2)
	used.add(value)
	if rtype == "style":
		name = styles[name]
	if rtype == "id":
		lines.append('  <item type="id" name="%s"/>' % name)
	lines.append('  <public type="%s" name="%s" id="%s"/>' % (rtype, name, value))
with open(out, "w", encoding="utf-8") as o:
	o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "\n".join(lines) + "\n</resources>\n")
