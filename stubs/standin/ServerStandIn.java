/*
 * Stand-in for the servers MyCocktail calls, which can't be had here: the start-up check at
 * CHECK_URL, the ad server at AD_SERVER_URL and the images its ads name. It is not those servers,
 * only a small HTTP server on 127.0.0.1 that the MIDlet reaches as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so each request comes with its full URL.
 *
 *   java stubs/standin/ServerStandIn.java [PORT [ANSWER [ADS_FILE]]]
 *
 * PORT is 8642 by default. ANSWER is what the check replies, 1 by default. ADS_FILE (stubs/ads.txt
 * by default) holds the publisher it knows, the click base URL and the ads it hands out; an image
 * URL of an ad is answered with the file of the same name beside ADS_FILE. Any other URL gets 404.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ServerStandIn {
	static final String CHECK_URL = "http://www.midlet-site.example/getjar/mycocktail.php";
	static final String AD_SERVER_URL = "http://ad.getjar.com/export/";

	private final String answer;
	private final File adsFile;
	private String publisherId = "";
	private String link = "";
	private final List<String> ads = new ArrayList<>();
	private final Random random = new Random();

	private ServerStandIn(String answer, File adsFile) throws IOException {
		this.answer = answer;
		this.adsFile = adsFile;
		for (String line : Files.readAllLines(adsFile.toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("publisherID=")) publisherId = line.substring(12);
			else if (line.startsWith("link=")) link = line.substring(5);
			else if (line.startsWith("ad=")) ads.add(line.substring(3));
		}
	}

	/** Starts a stand-in on 127.0.0.1 (port 0: any free port) and returns its server. */
	public static HttpServer start(int port, String answer, String adsFile) throws IOException {
		ServerStandIn standIn = new ServerStandIn(answer, new File(adsFile));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", standIn::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		HttpServer server = start(port, args.length > 1 ? args[1] : "1", args.length > 2 ? args[2] : "stubs/ads.txt");
		System.out.println("Server stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		String url = "http://" + host + uri.getPath();
		byte[] body = readAll(exchange.getRequestBody());
		int status = 200;
		byte[] reply;

		if (url.equals(CHECK_URL)) {
			reply = answer.getBytes(StandardCharsets.UTF_8);
		} else if (url.equals(AD_SERVER_URL) && exchange.getRequestMethod().equals("POST")) {
			reply = adReply(new String(body, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
		} else {
			File image = imageFile(url);
			reply = image != null ? Files.readAllBytes(image.toPath()) : "Not found".getBytes(StandardCharsets.UTF_8);
			status = image != null ? 200 : 404;
		}
		System.out.println(exchange.getRequestMethod() + " " + url + " -> " + status);

		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	/** The ad server's reply to a form body: userID, link and ad lines, or "no publisher". */
	private String adReply(String form) {
		String publisher = "", userId = "";
		for (String field : form.split("&")) {
			if (field.startsWith("publisherID=")) publisher = field.substring(12);
			else if (field.startsWith("userID=")) userId = field.substring(7);
		}
		if (!publisher.equals(publisherId)) return "no publisher";
		if (userId.isEmpty()) userId = "user" + (100000 + random.nextInt(900000));

		StringBuilder reply = new StringBuilder("userID=" + userId + "\nlink=" + link + "\n");
		for (String ad : ads)
			reply.append("ad=").append(ad).append('\n');
		return reply.toString();
	}

	/** The file beside the ads file that an ad's image URL names, or null. */
	private File imageFile(String url) {
		for (String ad : ads) {
			String adUrl = ad.split("__")[1];
			if (!adUrl.isEmpty() && adUrl.equals(url)) {
				File file = new File(adsFile.getParentFile(), url.substring(url.lastIndexOf('/') + 1));
				return file.isFile() ? file : null;
			}
		}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}
}
