// A small working stand-in for the video site's REST API, which these machines can't reach. On a loopback port it
// answers GET /playlist/<id>/videos?fields=...&page=N with that page (10 a page) of the videos in <id>.tsv beside
// it, each with only the fields asked for, and serves thumb.png at every video's thumbnail_url.
package videoapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

public class VideoApiServer {

	private static final Path DIR = Paths.get("stubs/videoapi");
	/**
	 * The page size is fixed, and a limit parameter in the query is ignored.
	 */
	private static final int LIMIT = 10;

	private final HttpServer server;

	/** Starts serving on the given loopback port, 0 for a free one. */
	public VideoApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/playlist/", this::playlist);
		server.createContext("/thumbnail/", exchange -> send(exchange, Files.readAllBytes(DIR.resolve("thumb.png"))));
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void playlist(HttpExchange exchange) throws IOException {
		List<String> rows = Files.readAllLines(DIR.resolve(exchange.getRequestURI().getPath().split("/")[2] + ".tsv"));
		Map<String, String> query = new HashMap<>();
		for (String pair : exchange.getRequestURI().getQuery().split("&")) {
			String[] kv = pair.split("=");
			query.put(kv[0], kv[1]);
		}
		int page = Integer.parseInt(query.get("page"));
		List<String> columns = Arrays.asList(rows.get(0).split("\t"));
		int total = rows.size() - 1;
		// Thumbnail URLs point back at this server through the request's Host header, and every
		// one serves the same thumb.png.
		String thumbnails = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/thumbnail/";
		List<Map<String, String>> list = new ArrayList<>();
		for (int i = (page - 1) * LIMIT + 1; i <= Math.min(page * LIMIT, total); i++) {
			String[] values = rows.get(i).split("\t");
			Map<String, String> video = new LinkedHashMap<>();
			for (String field : query.get("fields").split(",")) {
				int column = columns.indexOf(field);
				if (field.equals("thumbnail_url")) {
					video.put(field, thumbnails + values[0]);
				} else if (column >= 0) {
					video.put(field, values[column]);
				}
			}
			list.add(video);
		}
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("page", page);
		response.put("limit", LIMIT);
		// Always false here.
		response.put("explicit", false);
		response.put("has_more", page * LIMIT < total);
		response.put("list", list);
		send(exchange, new Gson().toJson(response).getBytes("UTF-8"));
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
