package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the music servers that the app calls (QQ, Xiami, Baidu ting), over a song list of
 * its own. The app reaches it as its HTTP proxy: every host is answered by path.
 */
public class MusicServer {
    /** id (songmid, song_id and file name), singer, title */
    static final String[][] SONGS = {
            {"001", "Adele", "Hello"}, {"002", "Adele", "Skyfall"},
            {"003", "AC/DC", "Back in Black"}, {"004", "Queen", "Bohemian Rhapsody"}};
    /** Per search: the query parameter, the answer around the list, and a song in it. */
    static final Map<String, String[]> SEARCHES = new HashMap<>();

    static {
        SEARCHES.put("/soso/fcgi-bin/client_search_cp", new String[] {"w", "{\"data\":{\"song\":{\"list\":[%s]}}}",
                "{\"songname\":\"%3$s\",\"songmid\":\"%1$s\",\"singer\":[{\"name\":\"%2$s\"}]}"});
        SEARCHES.put("/web", new String[] {"key", "{\"data\":{\"songs\":[%s]}}",
                "{\"song_name\":\"%3$s\",\"artist_name\":\"%2$s\",\"listen_file\":\"http://m128.xiami.net/%1$s.mp3\"}"});
        SEARCHES.put("baidu.ting.search.merge", new String[] {"query", "{\"result\":{\"song_info\":{\"song_list\":[%s]}}}",
                "{\"title\":\"%3$s\",\"author\":\"%2$s\",\"song_id\":\"%1$s\"}"});
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = answer(exchange.getRequestURI());
            byte[] bytes = String.valueOf(body).getBytes("UTF-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String answer(URI uri) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
            params.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), "UTF-8"));
        }
        String path = uri.getPath();
        String[] search = SEARCHES.get(path.endsWith("/ting") ? params.get("method") : path);
        StringBuilder list = new StringBuilder();
        for (String[] song : SONGS) {
            if (path.endsWith("/ting") && song[0].equals(params.get("songid"))) {
                return "{\"bitrate\":{\"file_link\":\"http://yinyueshiting.baidu.com/data2/music/" + song[0] + ".mp3\"}}";
            }
            if (path.matches(".*/(C100|M500|M800)?" + song[0] + "\\.(mp3|m4a)")) {
                return path.substring(path.lastIndexOf('/') + 1) + ": " + song[1] + " - " + song[2];
            }
            String query = search == null ? null : params.get(search[0]);
            if (query != null && (song[1] + "\n" + song[2]).toLowerCase().contains(query.toLowerCase())) {
                list.append(list.length() == 0 ? "" : ",").append(String.format(search[2], (Object[]) song));
            }
        }
        return search != null ? String.format(search[1], list) : path.endsWith("/ting") ? "{\"error_code\":22005}" : null;
    }
}
