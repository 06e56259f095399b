/*
 * Host stand-in (not part of the app): what Android's media framework would answer, read off the
 * real files with Debian's ffprobe and ffmpeg. Used by the host shadows and the media provider.
 */
package host;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class Media {

    private Media() {}

    /** The file path behind a content, file or plain path URI ("" when the provider has none). */
    public static String path(Context context, Uri uri) {
        if (uri == null) return "";
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                return c != null && c.moveToFirst() ? c.getString(0) : "";
            }
        }
        return uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    /** ffprobe's answers for the file: duration (ms), width, height, rotation, title, has video/audio. */
    public static Map<String, String> probe(String path) {
        Map<String, String> info = new HashMap<>();
        if (path == null || !new File(path).isFile()) return info;
        String out = run("ffprobe", "-v", "error", "-show_entries",
                "format=duration:format_tags=title:stream=codec_type,width,height:stream_tags=rotate:stream_side_data=rotation",
                "-of", "default=noprint_wrappers=1", path);
        for (String line : out.split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = line.substring(0, eq).replace("TAG:", "").toLowerCase();
            String value = line.substring(eq + 1).trim();
            if (key.equals("codec_type")) info.put("has_" + value, "yes");
            else if (!value.isEmpty() && !value.equals("N/A")) info.putIfAbsent(key, value);
        }
        if (info.containsKey("duration")) {
            info.put("duration", String.valueOf(Math.round(Double.parseDouble(info.get("duration")) * 1000)));
        }
        return info;
    }

    /** Runs a program to its end and returns what it printed (standard output and error). */
    public static String run(String... command) {
        try {
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) out.append(line).append('\n');
            }
            p.waitFor();
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException("cannot run " + command[0], e);
        }
    }
}
