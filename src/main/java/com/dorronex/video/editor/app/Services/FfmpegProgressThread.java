package com.dorronex.video.editor.app.Services;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a running ffmpeg's output, posts its "time=" against the expected duration as 0 to 99,
 * then 100 when ffmpeg exits 0 and the output exists, -1 otherwise.
 */
class FfmpegProgressThread extends Thread {
    static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    final FfmpegService service;
    final Process process;
    final String destination;
    double duration;

    FfmpegProgressThread(FfmpegService service, Process process, String destination, double duration) {
        this.service = service;
        this.process = process;
        this.destination = destination;
        this.duration = duration;
    }

    /**
     * For example, 00:01:30.50 gives 0×3600 + 1×60 + 30.5 = 90.5 seconds.
     */
    static double seconds(Matcher matcher) {
        return Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                + Double.parseDouble(matcher.group(3));
    }

    @Override
    public void run() {
        try {
            // Nothing is typed to ffmpeg; closing its input keeps it from waiting on a question.
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // readLine returns null once ffmpeg closes its output. With no duration known, no
            // progress is posted until then.
            while ((line = reader.readLine()) != null) {
                Matcher durationMatcher = DURATION.matcher(line);
                // Without a duration given, the first input's (the first "Duration:" line) is used.
                if (duration <= 0 && durationMatcher.find()) {
                    duration = seconds(durationMatcher);
                }
                Matcher timeMatcher = TIME.matcher(line);
                if (duration > 0 && timeMatcher.find()) {
                    // For example, time 45 s of 90 gives 50. The cap at 99 keeps 100 for the exit
                    // check below.
                    int percent = (int) (seconds(timeMatcher) * 100 / duration);
                    service.progress.postValue(Math.min(percent, 99));
                }
            }
            // The output is read to its end before waiting, so ffmpeg never stalls on a full pipe.
            int exitCode = process.waitFor();
            service.progress.postValue(exitCode == 0 && new File(destination).exists() ? 100 : -1);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            service.progress.postValue(-1);
        }
    }
}
