/*
 * Builds ffmpeg argument arrays with CmdList, logs each one joined by spaces, and hands it to
 * FFmpegCmd.exec. setDuration must be called with a nonzero duration before cut, which trims the
 * clip given by videoPath into recordtest/web.mp4 under external storage without re-encoding.
 * scale resizes a fixed input file to 320x240 at a fixed output path and only logs the outcome.
 * merge checks that both inputs exist, deletes any old output and overlays the picture onto the
 * video at outputPath.
 */
package com.github.nortarel.ffmpeg_cmd;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class VedioManager {
    /**
     * Passed to ffmpeg as a plain integer after -t, which ffmpeg reads as seconds; 0 makes cut do
     * nothing.
     */
    private int duration;//这个是持续时间
    private int start;// 这个是开始时间

    /**
     * The start time comes first and the duration second, even though the method is named for the
     * duration.
     */
    public void setDuration(int start,int duration) {
        this.duration = duration;
        this.start = start;
    }

    public void cut(String videoPath, FFmpegCmd.OnCmdExecListener listener) {
        // Duration must be nonzero; otherwise nothing runs and the listener is never called.
        if (duration != 0) {
            // Multiplying and then dividing by 1000 gives back the same value, e.g. 5 → 5000 → 5.
            int startTime = start * 1000 / 1000;
            int duration1 = duration * 1000 / 1000;
            // mkdir creates only this one level directly under external storage.
            File file = new File(Environment.getExternalStorageDirectory(), "recordtest");
            if (!file.exists()) {
                file.mkdir();
            }
            //这个代表着ffmpeg -y -ss <start> -t <duration> -accurate_seek -i <videoPath> -codec copy <外部存储>/recordtest/web.mp4
            CmdList cmd = new CmdList();
            cmd.append("ffmpeg");
            cmd.append("-y");//覆盖已存在的输出文件
            // -ss and -accurate_seek come before -i, so ffmpeg applies them to the input and seeks
            // there before reading it.
            cmd.append("-ss").append(startTime).append("-t").append(duration1)
                    .append("-accurate_seek");/*提高seek的准确率*/
            cmd.append("-i").append(videoPath);
            // With -codec copy the streams are copied as they are, so the cut output keeps the
            // source's codecs.
            cmd.append("-codec").append("copy").append(file + "/web.mp4");
            String[] command = cmd.toArray(new String[cmd.size()]);
            //测试全部转成String更加便于阅读
            String content = "";
            // The joined string is used only for the log line and starts with a space, e.g. "
            // ffmpeg -y -ss 5 ...".
            for (String string : command) {
                content += " " + string;
            }
            Log.i("lyll", "cmd:" + content);
            FFmpegCmd.exec(command, 1L, listener);
        }
    }

    //调节视频分辨率大小
    public void scale() {
        //注意-s 后面的是输出视频的大小
        //ffmpeg -i /storage/emulated/0/111.mp4 -s 320x240 /storage/emulated/0/333.mp4
        CmdList cmd = new CmdList();
        cmd.append("ffmpeg");
        cmd.append("-y");//覆盖已存在的输出文件
        cmd.append("-i").append("/storage/emulated/0/111.mp4");
        cmd.append("-s").append("320x240").append("/storage/emulated/0/333.mp4");
        String[] command = cmd.toArray(new String[cmd.size()]);
        //测试全部转成String更加便于阅读
        String content = "";
        for (String string : command) {
            content += " " + string;
        }
        Log.i("lyll", "cmd:" + content);
        // This listener only logs, so callers of scale get no result back.
        FFmpegCmd.exec(command, 1L, new FFmpegCmd.OnCmdExecListener() {
            @Override
            public void onSuccess() {
                Log.d("lyll", "onSuccess");
            }

            @Override
            public void onFailure() {
                Log.d("lyll", "onFailure");
            }

            @Override
            public void onProgress(float progress) {
                Log.d("lyll", "progress is " + progress);
            }
        });
    }

    /**
     * 把图片叠加到视频上，输出到outputPath
     */
    public void merge(String videoPath, String picPath, String outputPath, FFmpegCmd.OnCmdExecListener listener) {
        // A missing video or picture reports failure to the listener and returns.
        if (!isExist(videoPath)) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        if (!isExist(picPath)) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        // This command has no -y, so an output file that already exists would otherwise make
        // ffmpeg ask before overwriting it.
        File file = new File(outputPath);
        if (file.exists()) {
            file.delete();
        }
        //ffmpeg -i /storage/emulated/0/222.mp4 -i /storage/emulated/0/1111.png -filter_complex overlay=W-w:56 /storage/emulated/0/333.mp4
        CmdList cmd = new CmdList();
        cmd.append("ffmpeg");
        cmd.append("-i").append(videoPath);
        cmd.append("-i").append(picPath);
        // overlay=W-w:56 sets x to the video width minus the picture width, so the picture sits at
        // the right edge, 56 pixels from the top; e.g. a 1280-wide video with a 200-wide picture
        // gives x=1080.
        cmd.append("-filter_complex").append("overlay=W-w:56").append(outputPath);
        String[] command = cmd.toArray(new String[cmd.size()]);
        //测试全部转成String更加便于阅读
        String content = "";
        for (String string : command) {
            content += " " + string;
        }
        Log.i("lyll", "cmd:" + content);
        FFmpegCmd.exec(command, 1L, listener);
    }

    /**
     * A null path makes new File throw NullPointerException, which is caught here, so the method
     * returns false.
     */
    private boolean isExist(String path) {
        File file = null;
        try {
            file = new File(path);
        } catch (Exception e) {
        }
        return file != null && file.exists();
    }
}
