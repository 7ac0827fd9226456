package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the news feeds the app reads (URLsMap), made from the data file news.json. A host
 * "label.domain" whose label the data lists (www, fr, de, ...) gets, at each feed path of the data,
 * an RSS 2.0 document with that feed's items in the label's language; an item's title is one text
 * for every language, or an object with a text for each label. Any other host or path gets 404.
 */
public class NewsFeeds implements HttpHandler {

    private final JsonObject data;

    public NewsFeeds(String dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String label = host.substring(0, Math.max(host.indexOf('.'), 0));
        JsonObject feed = data.getAsJsonObject("feeds").getAsJsonObject(exchange.getRequestURI().getPath());
        if (feed == null || !host.equals(label + "." + data.get("domain").getAsString())
                || !data.getAsJsonArray("languages").contains(new JsonPrimitive(label))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
                .append(element("title", feed.get("title").getAsString()))
                .append(element("link", "http://" + host + "/"))
                .append(element("description", feed.get("title").getAsString()));
        for (JsonElement each : feed.getAsJsonArray("items")) {
            JsonObject item = each.getAsJsonObject();
            JsonElement title = item.get("title");
            rss.append("<item>")
                    .append(element("title", (title.isJsonObject() ? title.getAsJsonObject().get(label) : title).getAsString()))
                    .append(element("link", "http://" + host + item.get("path").getAsString()))
                    .append("</item>");
        }
        byte[] body = rss.append("</channel></rss>\n").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }
}
