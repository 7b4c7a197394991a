/*
 * Opens the general tips dialog the way the order list's receipt confirmation does, then walks the
 * dialog window's whole view tree. The walk collects the resource names of every visible view that
 * carries an app id and checks that no visible button is blank. The test then asserts that the
 * collected set is exactly the dialog's own six views and that the title, content and both button
 * texts are the ones passed in.
 */
package com.galtatec.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galtatec.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * The common tips dialog, opened as the order list opens its receipt confirmation, shows its title,
 * content, two buttons with the divider between them and its close, and no view of another dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTipsDialogTest {

    @Test
    public void theTipsDialogShowsOnlyItsOwnViews() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments go in this order: title, content, the string "center", cancel text,
        // confirm text, a boolean and the click listener. The test checks only the texts.
        AlertDialog dialog = CommonAlertDialog.showDialogGeneralTips(host, "确认收货",
                "您确认收到货了吗？为保障您的售后权益，请检查后再确认收货", "center", "取消", "确认收货", false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                    }
                });
        assertTrue(dialog.isShowing());

        // A sorted set makes the comparison below ignore visiting order and repeated ids.
        TreeSet<String> shown = new TreeSet<>();
        // Starts from the decor view so that views outside the dialog's content layout are also
        // checked.
        visit(dialog.getWindow().getDecorView(), host, shown);
        // Equality means both directions: a missing view fails, and so does any extra visible app
        // view, such as one from another dialog's layout.
        assertEquals(new TreeSet<>(Arrays.asList("dialog_information_title", "dialog_information_content",
                "dialog_information_cancel", "v_alert_line", "dialog_information_ok", "dialog_information_close")), shown);

        assertEquals("确认收货", ((TextView) dialog.findViewById(R.id.dialog_information_title)).getText().toString());
        assertEquals("您确认收到货了吗？为保障您的售后权益，请检查后再确认收货",
                ((TextView) dialog.findViewById(R.id.dialog_information_content)).getText().toString());
        assertEquals("取消", ((Button) dialog.findViewById(R.id.dialog_information_cancel)).getText().toString());
        assertEquals("确认收货", ((Button) dialog.findViewById(R.id.dialog_information_ok)).getText().toString());
    }

    /** Collects the app's ids of the shown views; a shown button must carry a word. */
    private static void visit(View v, Activity host, TreeSet<String> shown) {
        // isShown is false when this view or any ancestor is hidden, so returning here skips a
        // whole hidden subtree, including views the layout holds but keeps GONE.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof Button) {
            // Trimming first makes a button showing only spaces count as empty.
            assertFalse("empty button shown", ((Button) v).getText().toString().trim().isEmpty());
        }
        if (v.getId() != View.NO_ID && isAppId(v.getId(), host)) {
            // Stores only the entry name, for example "dialog_information_ok", without the package
            // and type prefix.
            shown.add(host.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                visit(g.getChildAt(i), host, shown);
            }
        }
    }

    /** An id of the app's resources, not the framework's (the window's own frames). */
    private static boolean isAppId(int id, Activity host) {
        try {
            // Ids that belong to no resource table make getResourcePackageName throw
            // Resources.NotFoundException, a RuntimeException. The catch below treats those ids as
            // not the app's, so generated ids are left out of the set.
            return !"android".equals(host.getResources().getResourcePackageName(id));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
