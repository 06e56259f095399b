// Stand-in for the VideoCompressor library (com.vincent.videocompressor): compressVideoLow writes a
// smaller copy of a video by running the `ffmpeg` program on a worker thread: the long side is
// scaled down to at most 640 pixels (even dimensions, aspect kept), the picture re-encoded with
// libx264 and the sound with AAC. The listener is called from that worker thread: onStart first,
// then onProgress with the percentage done (ffmpeg's `time=` against the input's duration), then
// onSuccess when ffmpeg exits 0 and the copy exists, else onFail.
package com.vincent.videocompressor;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCompress {

    private static final String TAG = "VideoCompress";

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Returns nothing, and every callback runs on the worker thread. The library returns an
     * AsyncTask whose callbacks run on the main thread, so UI work in them must be posted to it
     * here.
     */
    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        new Thread(new CompressRunnable(srcPath, destPath, listener), TAG).start();
    }

    static class CompressRunnable implements Runnable {
        private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
        private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

        final String srcPath;
        final String destPath;
        final CompressListener listener;

        CompressRunnable(String srcPath, String destPath, CompressListener listener) {
            this.srcPath = srcPath;
            this.destPath = destPath;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onStart();
            List<String> command = Arrays.asList("ffmpeg", "-nostdin", "-y", "-i", srcPath,
                    "-vf", "scale='if(gte(iw,ih),trunc(min(640,iw)/2)*2,-2)':'if(gte(iw,ih),-2,trunc(min(640,ih)/2)*2)'",
                    "-c:v", "libx264", "-preset", "veryfast", "-crf", "28", "-pix_fmt", "yuv420p",
                    "-c:a", "aac", "-b:a", "128k", destPath);
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                readOutput(process.getInputStream());
                int exitCode = process.waitFor();
                File dest = new File(destPath);
                if (exitCode == 0 && dest.isFile() && dest.length() > 0) {
                    listener.onSuccess();
                } else {
                    Log.e(TAG, "ffmpeg exited with " + exitCode);
                    listener.onFail();
                }
            } catch (IOException e) {
                Log.e(TAG, "ffmpeg could not run", e);
                listener.onFail();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                listener.onFail();
            }
        }

        /**
         * Reads ffmpeg's log line by line (its progress lines end in '\r'): the input's duration
         * first, then each `time=` as a percentage of it.
         */
        private void readOutput(InputStream output) throws IOException {
            double durationSeconds = 0;
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = output.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                Matcher duration = DURATION.matcher(text);
                if (durationSeconds == 0 && duration.find()) {
                    durationSeconds = seconds(duration);
                }
                Matcher time = TIME.matcher(text);
                if (durationSeconds > 0 && time.find()) {
                    listener.onProgress((float) Math.min(100.0, seconds(time) * 100.0 / durationSeconds));
                }
            }
        }

        private static double seconds(Matcher matcher) {
            return Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                    + Double.parseDouble(matcher.group(3));
        }
    }
}
