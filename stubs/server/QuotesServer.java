// Stand-in for the app's server, quotes-server.example, which can't be had here. It serves a data
// folder: GET /obtenerdatos.php?categoria=N answers the XML that TatuajesXMLParser reads, one
// element per image file in DATA_DIR/N in name order (an empty list where there is no such folder);
// any other GET serves the file at that path under DATA_DIR, else 404. The app reaches it through
// the JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), with no change to its
// URLs. Start it by hand with: java stubs/server/QuotesServer.java PORT DATA_DIR
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class QuotesServer {

    public static HttpServer start(int port, File datos) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> responder(exchange, datos));
        server.start();
        return server;
    }

    private static void responder(HttpExchange exchange, File datos) throws IOException {
        String ruta = exchange.getRequestURI().getPath();
        byte[] cuerpo;
        String tipo;
        if (ruta.equals("/obtenerdatos.php")) {
            String categoria = "";
            String consulta = exchange.getRequestURI().getQuery();
            for (String parametro : consulta == null ? new String[0] : consulta.split("&")) {
                if (parametro.startsWith("categoria=")) {
                    categoria = parametro.substring("categoria=".length());
                }
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + categoria + "/";
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tatuajes>\n");
            String[] ficheros = new File(datos, categoria).list();
            if (ficheros != null) {
                Arrays.sort(ficheros);
                for (String fichero : ficheros) {
                    xml.append("  <tatuaje url=\"").append(base).append(fichero)
                            .append("\" urlCompartir=\"").append(base).append(fichero).append("\"/>\n");
                }
            }
            cuerpo = xml.append("</tatuajes>\n").toString().getBytes(StandardCharsets.UTF_8);
            tipo = "text/xml; charset=utf-8";
        } else {
            File fichero = new File(datos, ruta);
            if (!fichero.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            cuerpo = Files.readAllBytes(fichero.toPath());
            tipo = ruta.endsWith(".png") ? "image/png" : "image/jpeg";
        }
        exchange.getResponseHeaders().set("Content-Type", tipo);
        exchange.sendResponseHeaders(200, cuerpo.length);
        try (OutputStream salida = exchange.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " as quotes-server.example on 127.0.0.1:" + args[0]);
    }
}
