/*
 * Reads the score table that the activity draws on a custom view, where drawn() maps each drawn
 * string to its position so that cells can be checked by text and tapped. Switching type tabs
 * changes which courses appear. Tapping a score cell opens a history page for that course,
 * identified by the subCourseId sent to getGxScorefinal.
 */
package com.lorrinor.eduol.ui.user.grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.UserTabTestCase;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class NewGradeResultActivityTest extends UserTabTestCase {

    @Test
    public void theResultsTableShowsEachTypeAndAScoreOpensItsHistory() {
        Activity results = service("13800138001", "成绩查询");
        Map<String, PointF> table = drawn(results.findViewById(R.id.stGradeResult_new));
        assertTrue(table.keySet().containsAll(List.of("课程名称", "最终成绩", "古代汉语", "86.0", "通过", "中国现代文学史", "53.0", "不通过")));
        // 写作实践 is missing from the first tab and shows up under rbTwo; rbThree has no rows and
        // shows the empty view.
        assertFalse(table.containsKey("写作实践"));
        click(results, R.id.rbTwo);
        assertTrue(drawn(results.findViewById(R.id.stGradeResult_new)).containsKey("写作实践"));
        click(results, R.id.rbThree);
        assertNotNull(results.findViewById(R.id.tv_empty_view));

        click(results, R.id.rbone);
        // Back on rbone the layout matches the one first recorded, so the saved 53.0 position
        // still hits that cell.
        tap(results.findViewById(R.id.stGradeResult_new), table.get("53.0"));
        Activity history = next(results);
        assertEquals("1101", server.lastRequest("getGxScorefinal").get("subCourseId"));
        Set<String> rows = drawn(history.findViewById(R.id.historyGradeResult_new)).keySet();
        assertTrue(rows.containsAll(List.of("考试批次", "2024年10月", "2024年4月", "41.0", "理论")));
        assertFalse(rows.contains("古代汉语"));

        tap(results.findViewById(R.id.stGradeResult_new), table.get("86.0"));
        Activity other = next(results);
        assertEquals("1102", server.lastRequest("getGxScorefinal").get("subCourseId"));
        rows = drawn(other.findViewById(R.id.historyGradeResult_new)).keySet();
        assertTrue(rows.containsAll(List.of("古代汉语", "2024年10月", "86.0", "60.0", "通过")));
        assertFalse(rows.contains("中国现代文学史") || rows.contains("2024年4月"));
    }
}
