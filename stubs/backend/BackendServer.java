/*
 * Small working replacement of the app's backend server, written for this project from the
 * client's calls (com.prirarix.car.lizi.jsonoverhttp.asyc); it is not the real server.
 * This file is the HTTP side: JSON bodies {"parameterMap":{...}}, lenient multipart uploads and
 * GET of stored files at /clz/files/<name>. Listens on 127.0.0.1 only; all data is in memory.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

	private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name\\s*=\\s*\"?([^\";\\r\\n]*)");
	private static final Pattern FILENAME = Pattern.compile("(?i)filename\\s*=\\s*\"?([^\";\\r\\n]*)");

	private final int port;
	private final Api api = new Api();
	private HttpServer server;
	private ExecutorService pool;

	/** @param port the port to listen on, 0 for any free port */
	public BackendServer(int port) {
		this.port = port;
	}

	public void start() {
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::serve);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			pool.shutdownNow();
			server = null;
		}
	}

	public int getPort() {
		return server == null ? port : server.getAddress().getPort();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public static void main(String[] args) {
		BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		s.start();
		System.out.println(s.getUrl());
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			// Collapse duplicate slashes as a servlet container would. The client sends one
			// "//clz/..." path, which java.net.URI reads as authority "clz" plus a path.
			URI uri = ex.getRequestURI();
			String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
					+ (uri.getRawPath() == null ? "" : uri.getRawPath());
			path = path.replaceAll("/+", "/");
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("clz/files/")) {
				byte[] file = api.file(path.substring("clz/files/".length()));
				if (file == null) {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, contentType(path), file);
				}
				return;
			}
			Api.Req req;
			if (path.equals("clz/upImage") || path.equals("clz/image") || path.equals("clz/saveGroupNoticeServlet")) {
				req = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
			} else {
				req = new Api.Req();
				readParams(req, new String(body, StandardCharsets.UTF_8));
			}
			JSONObject answer = api.handle(path, req);
			if (answer == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json;charset=UTF-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			JSONObject o = new JSONObject(true);
			o.put("statusCode", 1);
			o.put("message", "请求数据有误");
			send(ex, 200, "application/json;charset=UTF-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static String contentType(String name) {
		String n = name.toLowerCase();
		return n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
				: n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
	}

	/** {"parameterMap":{...}}; an empty body means no parameters. */
	private static void readParams(Api.Req req, String json) {
		if (json.trim().isEmpty()) {
			return;
		}
		JSONObject params = JSON.parseObject(json).getJSONObject("parameterMap");
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (e.getValue() != null) {
					req.p.put(e.getKey(), e.getValue().toString());
				}
			}
		}
	}

	/**
	 * Lenient multipart/form-data: the client's boundary is "*****" (not an RFC 2046 character),
	 * parts carry no Content-Type. The boundary comes from the header or else from the first line.
	 * The part "param1" holds the JSON request; the first part with a filename is the file.
	 */
	static Api.Req multipart(String contentType, byte[] body) {
		Api.Req req = new Api.Req();
		String s = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = null;
		int b = contentType == null ? -1 : contentType.toLowerCase().indexOf("boundary=");
		if (b >= 0) {
			boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
		}
		if ((boundary == null || boundary.isEmpty() || !s.contains("--" + boundary)) && s.startsWith("--")) {
			int eol = s.indexOf('\n');
			boundary = s.substring(2, eol < 0 ? s.length() : eol).trim();
		}
		if (boundary == null || boundary.isEmpty()) {
			return req;
		}
		String delim = "--" + boundary;
		int pos = s.indexOf(delim);
		while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
			int start = pos + delim.length();
			int end = s.indexOf("\r\n" + delim, start);
			if (end < 0) {
				end = s.indexOf("\n" + delim, start);
			}
			int nextPos = end < 0 ? -1 : s.indexOf(delim, end);
			if (end < 0) {
				end = s.length();
			}
			String part = s.substring(start, end);
			int headEnd = part.indexOf("\r\n\r\n");
			int skip = 4;
			if (headEnd < 0) {
				headEnd = part.indexOf("\n\n");
				skip = 2;
			}
			if (headEnd >= 0) {
				String head = part.substring(0, headEnd);
				byte[] content = Arrays.copyOfRange(body, start + headEnd + skip, end);
				Matcher name = NAME.matcher(head), file = FILENAME.matcher(head);
				if (file.find() || name.find() && "file1".equals(name.group(1))) {
					if (req.file == null) {
						req.file = content;
						req.fileName = file.find(0) ? file.group(1) : "";
					}
				} else if (name.find(0) && "param1".equals(name.group(1))) {
					readParams(req, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = nextPos;
		}
		return req;
	}
}
