/*
 * SAX callbacks turn matching programme elements into JSON objects appended to out. startElement
 * opens current for a programme whose channel attribute equals channelId and starts a text buffer
 * for its title or desc; characters fills that buffer; endElement stores the trimmed text or, at
 * the programme's end, appends current. Children of other channels' programmes are skipped because
 * current stays null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects one channel's XMLTV programmes as {title, description, start_timestamp, stop_timestamp}.
 */
public final class EpgHandler extends DefaultHandler {
    public final String channelId;
    public final JSONArray out;
    private JSONObject current;
    private StringBuilder text;

    public EpgHandler(String channelId, JSONArray out) {
        this.channelId = channelId;
        this.out = out;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        String name = localName.isEmpty() ? qName : localName;
        // A programme with no channel attribute never matches, since equals(null) is false.
        if (name.equals("programme") && channelId.equals(attributes.getValue("channel"))) {
            try {
                current = new JSONObject().put("title", "").put("description", "")
                        .put("start_timestamp", IptvSession.parseDate(attributes.getValue("start")))
                        .put("stop_timestamp", IptvSession.parseDate(attributes.getValue("stop")));
            } catch (JSONException e) {throw new SAXException(e);}
        } else if (current != null && (name.equals("title") || name.equals("desc"))) text = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one element's text across several calls, hence the append.
        if (text != null) text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String name = localName.isEmpty() ? qName : localName;
        if (current == null) return;
        try {
            if (name.equals("programme")) {out.put(current); current = null;}
            else if (text != null && (name.equals("title") || name.equals("desc"))) {
                // A later title or desc in the same programme overwrites the earlier value.
                current.put(name.equals("title") ? "title" : "description", text.toString().trim());
                text = null;
            }
        } catch (JSONException e) {throw new SAXException(e);}
    }
}
