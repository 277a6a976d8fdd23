// Stand-in for ffmpeg-cmd (com.github.nortarel.ffmpeg_cmd): a command line built one argument at a time.
package com.github.nortarel.ffmpeg_cmd;

import java.util.ArrayList;

public class CmdList extends ArrayList<String> {

    public CmdList append(String s) {
        add(s);
        return this;
    }

    public CmdList append(int i) {
        add(String.valueOf(i));
        return this;
    }
}
