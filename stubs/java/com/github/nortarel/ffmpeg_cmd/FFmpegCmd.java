// Stand-in for ffmpeg-cmd (com.github.nortarel.ffmpeg_cmd, a JNI wrapper): the native ffmpeg cannot run here.
package com.github.nortarel.ffmpeg_cmd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * exec copies the first input (the argument after the first "-i": a file, or an http(s) URL as
 * ffmpeg reads network input) to the output path (the
 * last argument), then reports onProgress(1f) and onSuccess(); if either path is missing or the
 * copy fails it reports onFailure(). Runs on the calling thread.
 */
public class FFmpegCmd {

    public interface OnCmdExecListener {
        void onSuccess();

        void onFailure();

        void onProgress(float progress);
    }

    public static void exec(String[] cmd, long duration, OnCmdExecListener listener) {
        String input = null;
        for (int i = 0; cmd != null && i < cmd.length - 1; i++) {
            if ("-i".equals(cmd[i])) {
                input = cmd[i + 1];
                break;
            }
        }
        String output = cmd != null && cmd.length > 0 ? cmd[cmd.length - 1] : null;
        boolean ok = false;
        if (input != null && output != null && !output.equals(input)) {
            try {
                File out = new File(output);
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = input.matches("(?i)https?://.*") ? new URL(input).openStream() : new FileInputStream(input);
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
        }
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onProgress(1f);
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
