package stub;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the outside servers the app talks to, run as its own JVM process on 127.0.0.1: the
 * scores service over HTTPS on port 443 (ScoresService) and the news feeds over HTTP on port 80
 * (NewsFeeds). Arguments: the key store holding the key for api.scores.example, and the folder of
 * the data files. It ends when its standard input closes, that is when the process that started
 * it ends.
 */
public class StubServers {

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), null, null);

        HttpsServer scores = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        scores.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        scores.createContext("/", new ScoresService(args[1] + "/euro2016.json"));
        scores.start();

        HttpServer news = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        news.createContext("/", new NewsFeeds(args[1] + "/news.json"));
        news.start();

        System.out.println("Stub servers ready");
        while (System.in.read() != -1) {
            // runs until the starting process closes the pipe
        }
        System.exit(0);
    }
}
