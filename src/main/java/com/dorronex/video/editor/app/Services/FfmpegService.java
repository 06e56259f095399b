package com.dorronex.video.editor.app.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorronex.video.editor.common.core.StickerItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs the ffmpeg job ProgressBarActivity hands over ("nonsticker", "speed" or "stickers") and
 * reports its progress: 0 to 99 while running, 100 when the output is written, -1 on failure.
 * Stopping the service ends the running ffmpeg.
 */
public class FfmpegService extends Service {
    final IBinder binder = new LocalBinder();
    /**
     * setValue is called only on the main thread and postValue from the progress thread. postValue
     * can drop values posted faster than they are delivered.
     */
    final MutableLiveData<Integer> progress = new MutableLiveData<>();
    ActivityHost activity;
    Process process;

    /**
     * The screen that shows this service's progress.
     */
    public interface ActivityHost {
    }

    public class LocalBinder extends Binder {
        public FfmpegService getService() {
            return FfmpegService.this;
        }
    }

    public void setActivity(ActivityHost activity) {
        this.activity = activity;
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String type = intent.getStringExtra("type");
        String destination = intent.getStringExtra("destination");
        String durationExtra = intent.getStringExtra("duration");
        // Seconds of output expected; 0 lets the thread take the input's duration from ffmpeg.
        double duration = durationExtra == null ? 0 : Double.parseDouble(durationExtra);
        String[] command = null;
        if (type.equals("stickers")) {
            ArrayList<StickerItem> allStickers = (ArrayList<StickerItem>) intent.getSerializableExtra("allStickers");
            // For stickers the output path comes from the first sticker, replacing the destination
            // extra.
            destination = allStickers.get(0).getDestinationPath();
            command = buildStickersCommand(allStickers, destination);
        } else if (type.equals("nonsticker")) {
            command = intent.getStringArrayExtra("command");
        } else if (type.equals("speed")) {
            float speed = intent.getFloatExtra("speed", 1);
            command = buildSpeedCommand(speed, intent.getStringExtra("path"), destination);
            // The progress duration is the output's length; for example, 20 s at speed 2 gives 10
            // s.
            duration = duration / speed;
        }
        // Reset before each job so an observer does not keep the last job's 100 or -1.
        progress.setValue(0);
        // ffmpeg prints its Duration and time= lines on stderr. redirectErrorStream merges them
        // into the stream the progress thread reads.
        try {
            // The command starts with "ffmpeg" itself, as every caller writes it.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            new FfmpegProgressThread(this, process, destination, duration).start();
        } catch (IOException e) {
            e.printStackTrace();
            progress.setValue(-1);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // destroy ends ffmpeg early. Its exit code is then not 0, so the progress thread posts -1.
        if (process != null) {
            process.destroy();
        }
        super.onDestroy();
    }

    /**
     * SpeedFragment's command: picture and sound both sped up by the factor; the sound through two
     * atempo filters of the factor's square root, so 0.25 stays in atempo's range.
     */
    String[] buildSpeedCommand(float speed, String inputPath, String destination) {
        // For example, speed 0.25 gives tempo 0.5 twice, and 0.5 × 0.5 = 0.25. setpts=PTS/0.25
        // stretches the picture to four times as long.
        double tempo = Math.sqrt(speed);
        return new String[]{"ffmpeg", "-y", "-i", inputPath,
                "-filter_complex", "[0:v]setpts=PTS/" + speed + "[v];[0:a]atempo=" + tempo
                + ",atempo=" + tempo + "[a]",
                "-map", "[v]", "-map", "[a]",
                "-b:v", "2097k", "-r", "60",
                "-vcodec", "mpeg4", destination};
    }

    /**
     * Inputs are the video, then one image per sticker; each image is scaled to its size and laid
     * over the result of the one before, at its x and y. The sound is copied when there is one.
     */
    String[] buildStickersCommand(ArrayList<StickerItem> stickers, String destination) {
        ArrayList<String> commandList = new ArrayList<>();
        commandList.add("ffmpeg");
        commandList.add("-y");
        commandList.add("-i");
        commandList.add(stickers.get(0).getVideoPath());
        StringBuilder filter = new StringBuilder();
        String last = "0:v";
        for (int i = 0; i < stickers.size(); i++) {
            StickerItem sticker = stickers.get(i);
            commandList.add("-i");
            commandList.add(sticker.getStickerPath());
            if (i > 0) {
                filter.append(";");
            }
            // For two stickers this gives
            // [1:v]scale=W:H[s0];[0:v][s0]overlay=X:Y[v0];[2:v]scale=…[s1];[v0][s1]overlay=…[v1],
            // and [v1] is mapped.
            filter.append("[").append(i + 1).append(":v]scale=").append(Math.round(sticker.getWidth()))
                    .append(":").append(Math.round(sticker.getHeight())).append("[s").append(i).append("];[")
                    .append(last).append("][s").append(i).append("]overlay=").append(sticker.getX())
                    .append(":").append(sticker.getY()).append("[v").append(i).append("]");
            last = "v" + i;
        }
        commandList.add("-filter_complex");
        commandList.add(filter.toString());
        commandList.add("-map");
        commandList.add("[" + last + "]");
        commandList.add("-map");
        // The trailing ? keeps ffmpeg from failing when the video has no audio stream.
        commandList.add("0:a?");
        commandList.add("-c:a");
        commandList.add("copy");
        commandList.add(destination);
        return commandList.toArray(new String[0]);
    }
}
