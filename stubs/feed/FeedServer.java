// Stand-in for the public earthquake summary feed, which can't be reached here: a loopback server
// that answers GET /{magnitude}_{period}.geojson from a catalogue file with a quake a line,
// "minutes ago;magnitude;latitude;longitude;place;link", newest first as the real feed.
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {
	private static final Pattern PATH = Pattern.compile("/(all|1\\.0|2\\.5|4\\.5)_(hour|day|week|month)\\.geojson");
	private static final Map<String, Integer> MINUTES = Map.of("hour", 60, "day", 1440, "week", 10080, "month", 43200);
	private static final String FEATURE = "{\"type\":\"Feature\",\"properties\":{\"mag\":%s,\"place\":\"%s\",\"time\":%d,"
			+ "\"url\":\"%s\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[%s,%s,10.0]}}";

	/** Starts the server on 127.0.0.1 at a free port. */
	public static HttpServer start(File catalogue) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
			if (!m.matches()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			double minMagnitude = m.group(1).equals("all") ? Double.NEGATIVE_INFINITY : Double.parseDouble(m.group(1));
			long now = System.currentTimeMillis();
			// The collection holds only its type and features, while the public feed also sends a
			// metadata object and a bounding box.
			StringJoiner features = new StringJoiner(",", "{\"type\":\"FeatureCollection\",\"features\":[", "]}");
			List<String> lines = Files.readAllLines(catalogue.toPath());
			lines.sort(Comparator.comparingInt(line -> Integer.parseInt(line.split(";")[0])));
			for (String line : lines) {
				String[] f = line.split(";");
				int minutes = Integer.parseInt(f[0]);
				if (minutes <= MINUTES.get(m.group(2)) && Double.parseDouble(f[1]) >= minMagnitude) {
					// Every feature gets a fixed depth of 10.0 as its third coordinate, unlike the
					// public feed, which gives each quake's own depth.
					features.add(String.format(FEATURE, f[1], f[4], now - minutes * 60000L, f[5], f[3], f[2]));
				}
			}
			byte[] body = features.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
