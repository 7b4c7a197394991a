package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.ui.OAHomeActivity;
import com.galtatec.oa.ui.view.ViewImageUpload;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * A project's meeting materials: three venue photos picked go up through the Aliyun OSS
 * client (its STS key points it at the backend stand-in), and the submit saves them to the project,
 * where they are served back.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadMeetingMaterialsTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedPhotosGoUpThroughOssAndAreSavedToTheProject() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        JumpHelp.uploadMeetingMaterials("90");
        Intent route = Routes.next(home);
        UploadMeetingMaterialsActivity screen = OaWorkbench.open(UploadMeetingMaterialsActivity.class, route);
        ViewImageUpload photos = screen.findViewById(R.id.lv_meeting_zhaopian);
        // photos are picked once the screen shows the project's materials: the load's answer
        // refills every section, and one taken after the pick would drop the picked photos
        ViewImageUpload notice = screen.findViewById(R.id.lv_meeting_tongzhi);
        OaWorkbench.waitFor(() -> notice.getAdapter().getList().stream().anyMatch(u -> u.startsWith("http")));

        List<String> picked = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            File photo = new File(screen.getCacheDir(), "venue-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            picked.add(photo.getAbsolutePath());
        }
        photos.setListUrl(picked);
        OaWorkbench.waitFor(() -> photos.getListUrl().size() == 3 && photos.getListUrl().stream().allMatch(u -> u.startsWith("http")));
        List<String> urls = photos.getListUrl();
        assertEquals(3, urls.size());
        try (InputStream in = new URL(urls.get(1)).openStream()) {
            assertEquals(5, in.read(new byte[16]));
        }

        screen.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Map<String, Object> saved = backend.records("meeting_attachment").get(1);
        Map<String, Object> pic = (Map<String, Object>) ((Map<String, Object>) saved.get("meetingAttachment")).get("meetingPic");
        List<Map<String, Object>> images = (List<Map<String, Object>>) pic.get("imageList");
        assertEquals(3, images.size());
        assertTrue(String.valueOf(images.get(0).get("url")).startsWith(backend.url() + "/oa-files/oa/"));
    }
}
