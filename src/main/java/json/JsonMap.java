package json;

import org.json.simple.JSONObject;

/** A JSON object: json-simple's JSONObject does the work. */
public class JsonMap extends JSONObject {
}
