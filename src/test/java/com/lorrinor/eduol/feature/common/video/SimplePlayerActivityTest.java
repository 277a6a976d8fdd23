/*
 * Opens SimplePlayerActivity for a trial lesson as the ZGZ_PHONE user and checks that it reports
 * the video's start to the server and plays. It then seeks to 90 s and taps the start button,
 * after which the progress post carries the video id and the watch time.
 */
package com.lorrinor.eduol.feature.common.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.StudyTestCase;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SimplePlayerActivityTest extends StudyTestCase {

    @Test
    public void aTrialLessonPlaysOnceTheServerAllowsAndItsProgressIsPosted() {
        login(ZGZ_PHONE);
        Activity simple = launch(SimplePlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SimplePlayerActivity.class).putExtra("VIDEO_TITLE", "试听 教育观")
                .putExtra("VIDEO_URL", "http://tk.courses.example/video/5201/6001.mp4").putExtra("VIDEO_ID", 6001));
        assertEquals("6001", server.lastRequest("saveStartTimeBeforePlay").get("videoId"));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player(simple).getCurrentState());
        // 90_000 ms is posted as watchTime "90", i.e. in seconds.
        player(simple).seekTo(90_000);
        // Tapping start while playing is what leads to the progress post checked below.
        click(simple, R.id.start);
        settle();
        assertEquals("6001", server.lastRequest("updateVideoLearningProgress").get("videoId"));
        assertEquals("90", server.lastRequest("updateVideoLearningProgress").get("watchTime"));
    }
}
