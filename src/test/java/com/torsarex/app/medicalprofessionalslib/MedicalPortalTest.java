package com.torsarex.app.medicalprofessionalslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalPersonalHomePageActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalProfessionalPreviousActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalProfessionalsHomeActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.PreviousListActivity;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The "中国好医工" portal (job 35), reached by its haoyigong:// link: the season's counts and its
 * experts; an expert's page (job 37) whose like is counted once the server has recorded it; past
 * seasons (job 38) and one season's list.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalPortalTest {

    private static final String DATA = "medical-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    private static MedicalProfessionalsHomeActivity openPortal() throws Exception {
        return TechScreens.openByLink("haoyigong://open/MedicalProfessionalsLib/MedicalProfessionalsHomeActivity",
                MedicalProfessionalsHomeActivity.class);
    }

    @Test
    public void portalListsTheExpertsAndAnExpertsLikeIsCounted() throws Exception {
        MedicalProfessionalsHomeActivity portal = openPortal();
        TextView counts = portal.findViewById(R.id.tv_excellent_view);
        RecyclerView list = portal.findViewById(R.id.rlv_square_message);
        TechScreens.waitFor(portal, () -> Rows.texts(list).contains("Li Na") && counts.length() > 0);
        assertEquals("本届最终获奖：个人组12个，团队组3个", counts.getText().toString());

        Rows.row(list, "Zhang Wei").findViewById(R.id.ll_layout_item).performClick();
        MedicalPersonalHomePageActivity expert = TechScreens.follow(portal, MedicalPersonalHomePageActivity.class);
        TextView likes = expert.findViewById(R.id.tv_zan_text);
        TechScreens.waitFor(expert, () -> "点赞(4)".equals(likes.getText().toString()));
        assertEquals("Zhang Wei", ((TextView) expert.findViewById(R.id.tv_name)).getText().toString());

        expert.findViewById(R.id.ll_zan).performClick();
        TechScreens.waitFor(expert, () -> "点赞(5)".equals(likes.getText().toString()));
        assertEquals("点赞(5)", likes.getText().toString());
        List<Map<String, Object>> liked = backend.records("like");
        assertEquals(1, liked.size());
        assertEquals("1", String.valueOf(liked.get(0).get("businessId")).replace(".0", ""));
    }

    @Test
    public void pastSeasonsOpenTheirList() throws Exception {
        MedicalProfessionalsHomeActivity portal = openPortal();
        portal.findViewById(R.id.view_previous).performClick();
        MedicalProfessionalPreviousActivity previous = TechScreens.follow(portal, MedicalProfessionalPreviousActivity.class);
        RecyclerView seasons = previous.findViewById(R.id.rlv_square_message);
        TechScreens.waitFor(previous, () -> Rows.texts(seasons).contains("第八届"));
        assertTrue(Rows.texts(seasons).toString(), Rows.texts(seasons).contains("第八届"));

        Rows.row(seasons, "第八届").findViewById(R.id.tl_layout_produce).performClick();
        PreviousListActivity season = TechScreens.follow(previous, PreviousListActivity.class);
        RecyclerView experts = season.findViewById(R.id.rlv_square_message);
        TechScreens.waitFor(season, () -> Rows.texts(experts).contains("Zhang Wei"));
        assertTrue(Rows.texts(experts).contains("Zhang Wei"));
    }
}
