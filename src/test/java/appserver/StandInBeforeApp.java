package appserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's server stand-in started before the app is (from a test's @BeforeClass), so that the
 * app's start reaches it: the address is the server_base_url setting, read from its resource file.
 */
public final class StandInBeforeApp {

    public static AppServerStandIn start() throws Exception {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings_base.xml")),
                StandardCharsets.UTF_8);
        Matcher url = Pattern.compile("name=\"server_base_url\"[^>]*>([^<]+)<").matcher(strings);
        if (!url.find()) {
            throw new AssertionError("no server_base_url in strings_base.xml");
        }
        return AppServerStandIn.start(url.group(1), null);
    }
}
