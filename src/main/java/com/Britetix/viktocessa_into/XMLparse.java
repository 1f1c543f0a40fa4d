/*
 * Reads one language's strings from an internal XML file into a fresh map from each string
 * element's name to its text.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

/**
 * Reads the strings of one language from langs/&lt;locale&gt;.xml, as &lt;string name="Key"&gt;text&lt;/string&gt;.
 */
public class XMLparse {

    public HashMap<String,String> XMLparseLangs(String locale) {
        HashMap<String,String> strings = new HashMap<String,String>();
        XmlReader.Element root = new XmlReader().parse(Gdx.files.internal("langs/" + locale + ".xml"));
        for (XmlReader.Element string : root.getChildrenByName("string")) {
            // Only direct string children of the root are read; a repeated name keeps the later
            // text.
            strings.put(string.getAttribute("name"), string.getText());
        }
        return strings;
    }
}
