package com.ralrobex.spaceplus.setting;

import com.apps.go.clean.boost.master.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

import appserver.AppServerStandIn;

/** The app's server stand-in at the app's server_base_url, serving the given files before its own. */
final class LocalAppServer {

    /** names and texts alternate: "update.json", "{...}", ... */
    static AppServerStandIn start(String... namesAndTexts) throws Exception {
        File dir = Files.createTempDirectory("appserver").toFile();
        for (int i = 0; i + 1 < namesAndTexts.length; i += 2) {
            File file = new File(dir, namesAndTexts[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return AppServerStandIn.start(RuntimeEnvironment.getApplication().getString(R.string.server_base_url), dir);
    }
}
