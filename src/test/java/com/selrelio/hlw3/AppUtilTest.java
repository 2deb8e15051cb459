/*
 * Drives the start-up agreement of Mainaaaa under Robolectric. One test opens and closes the
 * agreement text, accepts it, then checks that the agreement stays away on a later start. The
 * other test declines and expects the activity to finish.
 */
package com.selrelio.hlw3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sg.telraFen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The user agreement that Mainaaaa's message 2 shows at the start (AppUtil.checkInfo). */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Test
    public void freshInstallShowsTheAgreementAndAgreeingKeepsItAway() {
        // setup() takes the activity through create, start and resume, so the agreement views are
        // laid out and can report isShown() before any click.
        ActivityController<Mainaaaa> first = Robolectric.buildActivity(Mainaaaa.class).setup();
        View agree = first.get().findViewById(R.id.btnTy);
        assertTrue(agree.isShown());

        first.get().findViewById(R.id.yhxyTxt).performClick();
        assertTrue(first.get().findViewById(R.id.xyTxt).isShown());
        first.get().findViewById(R.id.btnClose).performClick();
        assertEquals(View.GONE, first.get().findViewById(R.id.xyfl).getVisibility());

        agree.performClick();
        // Accepting removes btnTy from the view tree rather than hiding it, so findViewById
        // answers null.
        assertNull(first.get().findViewById(R.id.btnTy));

        // The player leaves; the next start is a new process, so Mainaaaa's statics start afresh.
        first.pause().stop();
        // Only isReset is cleared by hand. The null check below therefore tests what outlives the
        // first activity.
        Mainaaaa.isReset = false;
        Mainaaaa next = Robolectric.buildActivity(Mainaaaa.class).setup().get();
        assertNull(next.findViewById(R.id.btnTy));
    }

    @Test
    public void refusingLeavesTheGame() {
        Mainaaaa main = Robolectric.buildActivity(Mainaaaa.class).setup().get();
        main.findViewById(R.id.btnJj).performClick();
        assertTrue(main.isFinishing());
    }
}
