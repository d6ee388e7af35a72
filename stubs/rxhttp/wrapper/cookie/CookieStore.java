// Stand-in for RxHttp's cookie store: an OkHttp CookieJar keeping cookies in a file of the folder.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    private final File file;

    public CookieStore(File dir) {
        file = new File(dir, "cookies");
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, String> kept = new LinkedHashMap<>();
        for (String line : lines()) {
            Cookie c = parse(line);
            if (c != null) kept.put(c.name() + c.domain() + c.path(), line);
        }
        for (Cookie c : cookies) kept.put(c.name() + c.domain() + c.path(), url + " " + c);
        kept.values().removeIf(line -> parse(line) == null);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), kept.values());
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : lines()) {
            Cookie c = parse(line);
            if (c != null && c.matches(url)) cookies.add(c);
        }
        return cookies;
    }

    private List<String> lines() {
        try {
            return Files.readAllLines(file.toPath());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** A stored line is the answering url and the cookie; expired cookies read as null. */
    private static Cookie parse(String line) {
        String[] parts = line.split(" ", 2);
        Cookie c = Cookie.parse(HttpUrl.get(parts[0]), parts[1]);
        return c != null && c.expiresAt() > System.currentTimeMillis() ? c : null;
    }
}
