/*
 * Stand-in for the slider image server (stubs/), which can't be had here. It answers
 * POST /client/image/service.php with {"name":[{"title":"<image URL>"}, ...]}, one entry for each
 * image file in its folder, the URLs under http://slider.example/client/image/, and serves those
 * images. The app reaches it through the JVM's proxy setting (http.proxyHost, http.proxyPort), so
 * the requests arrive with the absolute URI and getPath() is the path.
 */
package com.elverio.salary.tracker.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class SliderServer {
    static final String LIST_PATH = "/client/image/service.php";
    static final String IMAGE_PATH = "/client/image/";

    /**
     * Starts the server on the loopback address and the given port (0 picks a free one).
     */
    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(LIST_PATH)) {
                StringBuilder list = new StringBuilder();
                for (File image : images(folder)) {
                    list.append(list.length() == 0 ? "" : ",")
                            .append("{\"title\":").append(JSONObject.quote("http://slider.example" + IMAGE_PATH + image.getName())).append("}");
                }
                send(exchange, 200, "application/json", ("{\"name\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            File image = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            if (path.startsWith(IMAGE_PATH) && Arrays.asList(images(folder)).contains(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static File[] images(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
