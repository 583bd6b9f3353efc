/*
 * Stand-in for the app's backend, which can't be had here: a small local HTTP server that serves
 * the HttpApiService endpoints the app calls, keeping its data in memory and computing each answer
 * from the request and what it holds. The start and the tests run it on 127.0.0.1.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubBackend {

  /** One request as a handler sees it. */
  public static class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public final String body;
    /** The body as it was sent, byte for byte. */
    final byte[] bytes;
    public final String[] pathParams;

    Request(String method, String path, String rawQuery, byte[] bytes, String[] pathParams) {
      this.method = method;
      this.path = path;
      this.bytes = bytes;
      this.body = new String(bytes, StandardCharsets.UTF_8);
      this.pathParams = pathParams;
      if (rawQuery != null) {
        for (String pair : rawQuery.split("&")) {
          String[] kv = pair.split("=", 2);
          // A list sent as repeated keys (Retrofit's @Query List) arrives joined with commas.
          query.merge(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "", (a, b) -> a + "," + b);
        }
      }
    }

    public JsonElement json() {
      return body == null || body.isEmpty() ? null : JsonParser.parseString(body);
    }

    /** The bytes of each file sent under this name in a multipart body, in the order sent. */
    List<byte[]> files(String name) {
      List<byte[]> files = new ArrayList<>();
      for (DocumentRoutes.Part part : DocumentRoutes.parts(this)) {
        if (part.name.equals(name) && part.fileName != null) {
          files.add(part.bytes);
        }
      }
      return files;
    }

    private static String decode(String s) {
      return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
  }

  /** An answer: a status and a body that Gson writes as JSON. */
  public static class Reply {
    final int status;
    final Object body;
    /** The body's content type where it is not JSON or a file (a web page). */
    String contentType;

    public Reply(int status, Object body) {
      this.status = status;
      this.body = body;
    }
  }

  /** An answer that is a web page (an outside site's page that the stand-in serves). */
  static Reply page(String html) {
    return page(200, html);
  }

  static Reply page(int status, String html) {
    Reply reply = new Reply(status, html.getBytes(StandardCharsets.UTF_8));
    reply.contentType = "text/html; charset=utf-8";
    return reply;
  }

  /** An answer that is a file: its bytes, with the content type that its name tells. */
  static Reply file(String name, byte[] bytes) {
    Reply reply = new Reply(200, bytes);
    reply.contentType = URLConnection.guessContentTypeFromName(name);
    return reply;
  }

  /** An answer that is an image drawn here, as a PNG. */
  static Reply png(BufferedImage image) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(image, "png", out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return file("image.png", out.toByteArray());
  }

  /** The text with the characters that HTML reads as markup written as entities. */
  static String escape(String text) {
    return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public interface Handler {
    Reply handle(Request request);
  }

  private static class Route {
    final String method;
    final String[] parts;
    final Handler handler;

    Route(String method, String pattern, Handler handler) {
      this.method = method;
      this.parts = pattern.split("/");
      this.handler = handler;
    }

    String[] match(String method, String path) {
      String[] given = path.split("/");
      if (!this.method.equals(method) || given.length != parts.length) return null;
      List<String> params = new ArrayList<>();
      for (int i = 0; i < parts.length; i++) {
        if (parts[i].startsWith("{")) params.add(given[i]);
        else if (!parts[i].equals(given[i])) return null;
      }
      return params.toArray(new String[0]);
    }
  }

  public final StubData data = new StubData();
  public final List<Request> received = new java.util.concurrent.CopyOnWriteArrayList<>();
  private final List<Route> routes = new ArrayList<>();
  private final Gson gson = new Gson();
  private HttpServer server;

  public StubBackend() {
    StubRoutes.register(this);
  }

  public void route(String method, String pattern, Handler handler) {
    routes.add(new Route(method, pattern, handler));
  }

  /** Starts on 127.0.0.1 at a free port and returns the base URL to point the app at. */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::serve);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void serve(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    byte[] body = exchange.getRequestBody().readAllBytes();
    Reply reply = new Reply(404, Map.of("message", "No route for " + method + " " + path));
    for (Route route : routes) {
      String[] params = route.match(method, path);
      if (params == null) continue;
      Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), body, params);
      exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
      request.headers.put("x-remote-address", exchange.getRemoteAddress().getAddress().getHostAddress());
      synchronized (this) {
        received.add(request);
        reply = route.handler.handle(request);
      }
      break;
    }
    // A body of bytes is a file, sent as it is.
    byte[] out = reply.body instanceof byte[] ? (byte[]) reply.body : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", reply.contentType != null ? reply.contentType
        : reply.body instanceof byte[] ? "application/octet-stream" : "application/json");
    exchange.sendResponseHeaders(reply.status, out.length);
    try (OutputStream stream = exchange.getResponseBody()) {
      stream.write(out);
    }
  }
}
